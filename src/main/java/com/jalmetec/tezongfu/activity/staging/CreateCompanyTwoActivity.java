/*
 * Second step of creating an organization: the user types a company name, picks a match, and the
 * screen fills in its code, type and legal person before checking whether it can settle in. Each
 * edit of the name box clears those three fields, shows or hides the result list, and sends a name
 * search whose results replace searchResults. Tapping a result puts its name in the box, hides the
 * list and loads its details. The next button needs the legal-person field filled, then asks the
 * server; a true "data" opens AuthenticationMethodActivity with the name, code and legal name, and
 * otherwise a toast is shown.
 */
package com.jalmetec.tezongfu.activity.staging;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.staging.adapter.SearchCompanyListAdapter;
import com.jalmetec.tezongfu.activity.staging.bean.CompanyDetailResponse;
import com.jalmetec.tezongfu.activity.staging.bean.SearchCompanyListResponse;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：创建组织 -第二步
 *
 */
public class CreateCompanyTwoActivity extends BaseActivity {

    private TextView titleView;
    private EditText companyNameEdit;

    private RecyclerView companyList;

    /**
     * The adapter is built on this same list instance and each search reply refills it in place;
     * item clicks index into it by adapter position.
     */
    private List<SearchCompanyListResponse.DataBean> searchResults;
    private SearchCompanyListAdapter adapter;

    private EditText companyCodeEdit;
    private EditText companyTypeEdit;
    private EditText legalNameEdit;

    private void checkSettleIn() {
        Map<String, String> params = new HashMap<>();
        // Sends the boxes' current text, not values captured when the company was picked.
        params.put("orgName", companyNameEdit.getText().toString());
        params.put("usccCode", companyCodeEdit.getText().toString());
        Gson gson = new Gson();
        String json = gson.toJson(params);
        Api api = Api.createForPath("zsap-platform-user/adlOrgInfo/app/canSettleIn", null);
        api.postRawJson(json, this, new ApiCallback() {
            @Override
            public void onFailure(Exception e) {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean data = false;
                    // contains is a substring test over the whole body, so "data" appearing
                    // anywhere passes it; getBoolean then throws if the key is absent or not a
                    // boolean, and that exception is swallowed with no message.
                    if (response.contains("data")) {
                        data = jsonObject.getBoolean("data");
                    }
                    if (data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(CreateCompanyTwoActivity.this, AuthenticationMethodActivity.class);
                                // Extras are read from the boxes when the reply arrives, so edits
                                // made while the request was pending are what get passed on.
                                intent.putExtra("legalName", legalNameEdit.getText().toString())
                                        .putExtra("orgName", companyNameEdit.getText().toString())
                                        .putExtra("usccCode", companyCodeEdit.getText().toString());
                                startActivity(intent);
                                finish();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showBottomToast(CreateCompanyTwoActivity.this, "不能入驻");
                            }
                        });
                    }
                } catch (JSONException e) {
                }

            }
        });
    }

    /**
     * 根据企业名称获取企业详情，填入组织编码、类型和法人
     */
    private void loadCompanyDetail(String orgName) {

        Map<String, String> map = new HashMap<>();
        map.put("orgName", orgName);
        Gson gson = new Gson();

        Api api = Api.createForPath("zsap-platform-user/adlOrgInfo/selectOrgDetailInfoInOut", null);
        String json = gson.toJson(map);
        api.postRawJson(json, this, new ApiCallback() {
            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onSuccess(String response) {
                CompanyDetailResponse companyDetailResponse = gson.fromJson(response, CompanyDetailResponse.class);
                // Fields are filled only on code 200, and getData is then assumed to be non-null.
                if (companyDetailResponse.getCode() == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // These boxes have no text watcher, so setting them does not start a
                            // new search.
                            companyCodeEdit.setText(companyDetailResponse.getData().getUsccCode());
                            companyTypeEdit.setText(companyDetailResponse.getData().getOrgType());
                            legalNameEdit.setText(companyDetailResponse.getData().getLegalPerson());
                        }
                    });
                }

            }
        });
    }

    /**
     * Called on every edit, including an empty name, with no debounce; replies can arrive out of
     * order, and whichever lands last sets the list.
     */
    private void searchCompanies(String companyName) {

        Map<String, String> params = new HashMap<>();
        params.put("orgName", companyName);
        Gson gson = new Gson();
        String jsonData = gson.toJson(params);
        Api api = Api.createForPath("zsap-platform-user/adlOrgInfo/nameSearchByOut", null);
        api.postRawJson(jsonData, this, new ApiCallback() {
            @Override
            public void onFailure(Exception e) {
            }

            @Override
            public void onSuccess(String response) {
                SearchCompanyListResponse searchCompanyListResponse = gson.fromJson(response, SearchCompanyListResponse.class);
                if (searchCompanyListResponse.getCode() == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing and refilling in place keeps the adapter's list the same
                            // object as searchResults.
                            searchResults.clear();
                            searchResults.addAll(searchCompanyListResponse.getData());
                            adapter.setNewData(searchResults);
                        }
                    });
                }


            }
        });

    }

    private void bindListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // setText fires the name watcher at once, which clears the three fields, shows the
                // list and starts another search.
                companyNameEdit.setText(searchResults.get(position).getOrgName());
                // Must come after setText, because the watcher has just made the list visible
                // again.
                companyList.setVisibility(View.GONE);
                // 选择企业之后，根据名字获取企业的法人和组织编码
                loadCompanyDetail(searchResults.get(position).getOrgName());
            }
        });
        companyNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit discards the previous pick; an empty legal-name box makes the next
                // button refuse until a company is chosen again.
                companyCodeEdit.setText("");
                companyTypeEdit.setText("");
                legalNameEdit.setText("");
                String name = s.toString();
                if (TextUtils.isEmpty(name)) {
                    companyList.setVisibility(View.GONE);
                } else {
                    companyList.setVisibility(View.VISIBLE);
                }
                searchCompanies(name);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // An empty legal-person box is taken to mean no company was picked, because
                // loadCompanyDetail fills it and each name edit clears it.
                if (TextUtils.isEmpty(legalNameEdit.getText().toString())) {
                    ToastUtil.showBottomToast(CreateCompanyTwoActivity.this, "请先选择企业");
                } else {
                    checkSettleIn();
                }
                break;
            case R.id.img_close:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_company_two);
        titleView = findViewById(R.id.tv_title);
        companyNameEdit = findViewById(R.id.et_company_name);

        titleView.setText("组织信息核验");
        findViewById(R.id.img_close).setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);


        companyCodeEdit = findViewById(R.id.et_company_code);
        companyTypeEdit = findViewById(R.id.et_company_type);
        legalNameEdit = findViewById(R.id.et_legal_name);

        // 显示企业列表
        companyList = findViewById(R.id.rv_company_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        companyList.setLayoutManager(linearLayoutManager);

        // Created before the adapter and bindListeners, since both use this instance.
        searchResults = new ArrayList<>();
        adapter = new SearchCompanyListAdapter(searchResults);
        companyList.setAdapter(adapter);
        bindListeners();
    }
}
