/*
 * Lets the user search organizations by name and pick one to join. Every edit of the search box
 * posts the text to a name-search endpoint and replaces the list with the rows it returns. Tapping
 * a row posts that name to an existence check. Depending on the answer, it either opens the
 * join-application screen with the name or shows a dialog offering to create an organization. The
 * `companies` list is the same object the adapter was built with, so searches refill it in place,
 * and list updates and the dialog run through runOnUiThread.
 */
package com.jalmetec.tezongfu.activity.staging;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.dialog.NormalDialog;
import com.jalmetec.tezongfu.activity.staging.bean.SearchCompanyListResponse;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchCompanyActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private SearchAdapter adapter;
    /**
     * Backing list shared with the adapter: created once in onCreate, then cleared and refilled in
     * place by searchCompanies, so row positions from item clicks index straight into it.
     */
    private List<SearchCompanyListResponse.DataBean> companies;
    private EditText searchEditText;
    private ImageView clearIcon;
    /**
     * Kept in a field so the dialog's own confirm and cancel callbacks can dismiss it.
     */
    private NormalDialog dialog;

    /**
     * Posts {"orgName": name} as raw JSON to the existence check. Only a response with code 200
     * acts: an empty or missing "data" value shows the create dialog, and any other value opens
     * ApplyAddCompanyActivity. Other codes and failures leave the screen as it is.
     */
    private void checkOrgExists(String orgName) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orgName", orgName);
        Api.createForPath("zsap-platform-user/adlOrgInfo/hasCreatedByOrgName",null)
                .postRawJson(JSON.toJSONString(params), SearchCompanyActivity.this, new ApiCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (JSON.parseObject(data).getIntValue("code") == 200) {
                            // TextUtils.isEmpty covers both null and "". For example,
                            // {"code":200,"data":""} leads to the dialog, while
                            // {"code":200,"data":"x"} leads to the application screen.
                            if (TextUtils.isEmpty(JSON.parseObject(data).getString("data"))) {
                                // The dialog is a view, so it is built and shown on the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showCreateCompanyDialog();
                                    }
                                });
                            } else {
                                Intent intent = new Intent(SearchCompanyActivity.this, ApplyAddCompanyActivity.class);
                                // Passes the tapped row's name, the same value that was just
                                // checked, to the application screen.
                                intent.putExtra("orgName", orgName);
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {

                    }
                });
    }

    /**
     * Wires the clear icon and the search box; onCreate calls it only after the views, list and
     * adapter exist, because the watcher's first run uses all of them.
     */
    private void initListeners() {
        clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting the text fires afterTextChanged, which also hides the icon and runs a
                // search with the empty string.
                searchEditText.setText("");
                clearIcon.setVisibility(View.GONE);
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString();
                // The clear icon is shown exactly while the box holds at least one character.
                if (!TextUtils.isEmpty(str)) {
                    clearIcon.setVisibility(View.VISIBLE);
                } else {
                    clearIcon.setVisibility(View.GONE);
                }
                // Each change, including clearing to empty, sends one request, so typing "abc"
                // character by character sends three searches: "a", "ab" and "abc".
                searchCompanies(str);
            }
        });
    }

    /**
     * Both buttons dismiss the dialog and close this screen. Confirm first starts
     * CreateCompanyTwoActivity, so the user lands on the create flow with the search screen gone
     * from the back stack.
     */
    private void showCreateCompanyDialog() {
        dialog = new NormalDialog(this, 0, "创建企业", new NormalDialog.OnClickListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(SearchCompanyActivity.this, CreateCompanyTwoActivity.class);
                startActivity(intent);
                dialog.dismiss();
                SearchCompanyActivity.this.finish();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
                SearchCompanyActivity.this.finish();
            }
        });
        dialog.setTitleColor("#E00427")
                .setTitleText("提示！")
                .setMessage("您申请加入的企业目前尚未入驻平台\n您可以申请创建企业")
                .setCancelOnOutside(false)
                .setTextSize(15.0F);
        dialog.show();
    }

    /**
     * Binds each result row in item_search_company, showing only the organization name.
     */
    class SearchAdapter extends BaseQuickAdapter<SearchCompanyListResponse.DataBean, BaseViewHolder> {

        public SearchAdapter(@Nullable List<SearchCompanyListResponse.DataBean> data) {
            super(R.layout.item_search_company, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchCompanyListResponse.DataBean item) {
            helper.setText(R.id.tv_company_name, item.getOrgName());
        }
    }

    /**
     * Serializes {"orgName": name} with Gson and posts it to the name search. On code 200, the
     * list is replaced on the UI thread; other codes and failures keep the previous results.
     */
    public void searchCompanies(String name) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orgName", name);
        String parms = new Gson().toJson(params);
        Api.createForPath("zsap-platform-user/adlOrgInfo/nameSearchByOut", null).postRawJson(parms, SearchCompanyActivity.this, new ApiCallback() {
            @Override
            public void onSuccess(String data) {
                SearchCompanyListResponse response = new Gson().fromJson(data, SearchCompanyListResponse.class);
                if (response.getCode() == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing and refilling the same list, then handing it back through
                            // setNewData, keeps the field and the adapter on one list instance,
                            // which the item-click handler relies on.
                            companies.clear();
                            companies.addAll(response.getData());
                            adapter.setNewData(companies);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }


    /**
     * Finds the views, hides the clear icon until there is text, then builds the list and adapter
     * before attaching listeners, since a text change immediately calls searchCompanies.
     */
    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_company);
        recyclerView = findViewById(R.id.recyclerview);
        searchEditText = findViewById(R.id.search_et);
        clearIcon = findViewById(R.id.iv_delete);
        clearIcon.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        companies = new ArrayList<>();
        adapter = new SearchAdapter(companies);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position indexes `companies` directly because the adapter was
                // constructed with this same list.
                checkOrgExists(companies.get(position).getOrgName());
            }
        });
        initListeners();
    }
}
