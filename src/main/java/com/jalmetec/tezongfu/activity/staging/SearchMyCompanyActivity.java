/*
 * Searches the organizations tied to the current user by name and routes a tapped row to a
 * certification screen chosen by its created status. Each edit of the search box posts the text to
 * a paged user-organization endpoint and replaces the list with the returned rows. The request
 * body is built with fastjson and the response is parsed with Gson. A status of "70" opens
 * RenZhengResultActivity, and any other status opens RenZhengDetailActivity with the status
 * attached. Both screens receive the row's process id.
 */
package com.jalmetec.tezongfu.activity.staging;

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
import com.jalmetec.tezongfu.activity.staging.bean.MyCompanyResponse;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchMyCompanyActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private SearchAdapter adapter;
    /**
     * The adapter was built with this list, and searchMyCompanies clears and refills it in place
     * so click positions stay valid.
     */
    private List<MyCompanyResponse.DataBean> companies;
    private EditText searchEditText;
    private ImageView clearIcon;

    class SearchAdapter extends BaseQuickAdapter<MyCompanyResponse.DataBean, BaseViewHolder> {

        public SearchAdapter(@Nullable List<MyCompanyResponse.DataBean> data) {
            super(R.layout.item_search_company, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyCompanyResponse.DataBean item) {
            helper.setText(R.id.tv_company_name, item.getOrgName());
        }
    }

    /**
     * Posts {"orgName": name} to the user's organization list. Only a code of 200 updates the
     * screen; other codes and failures leave the current rows.
     */
    private void searchMyCompanies(String name) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orgName", name);
        String parms = JSON.toJSONString(params);
        Api.createForPath("zsap-platform-user/adlOrgInfo/app/pageUserOrgList", null).postRawJson(parms, SearchMyCompanyActivity.this, new ApiCallback() {
            @Override
            public void onSuccess(String data) {
                final MyCompanyResponse response = new Gson().fromJson(data, MyCompanyResponse.class);
                // `response` is final so the UI-thread runnable can read it.
                if (response.getCode() == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Refilling the shared instance rather than assigning a new list keeps
                            // `companies` and the adapter's data the same object.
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
     * The clear icon's visibility tracks whether the box is non-empty, and every text change
     * triggers a search.
     */
    private void initListeners() {
        clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setText("") fires the watcher too, so clearing also searches with an empty name.
                searchEditText.setText("");
                clearIcon.setVisibility(View.GONE);
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString();
                if (!TextUtils.isEmpty(str)) {
                    clearIcon.setVisibility(View.VISIBLE);
                } else {
                    clearIcon.setVisibility(View.GONE);
                }
                // Runs for each edit, including the empty string, so deleting the last character
                // still issues a request.
                searchMyCompanies(str);
            }
        });
    }

    /**
     * Views, the list and the adapter are set up before initListeners, since the text watcher
     * calls into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_my_company);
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
                Intent intent;
                // Comparing with the literal first avoids a NullPointerException when a row has no
                // created status; null falls to the detail screen.
                if ("70".equals(companies.get(position).getCreatedStatus())) {
                    intent = new Intent(SearchMyCompanyActivity.this, RenZhengResultActivity.class);
                } else {
                    intent = new Intent(SearchMyCompanyActivity.this, RenZhengDetailActivity.class);
                    // Only the detail screen gets the status; the result screen is reached only
                    // for "70", so it needs no status.
                    intent.putExtra("status", companies.get(position).getCreatedStatus());
                }
                // Both destinations receive the row's process id under the key "id".
                intent.putExtra("id", companies.get(position).getProcessId());
                startActivity(intent);
            }
        });
        initListeners();
    }
}
