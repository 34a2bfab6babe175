/*
 * Lists the organizations the logged-in user can choose and opens face verification for the one
 * they tap. The list is fetched once in onCreate with an empty POST and handed to the adapter. The
 * row whose orgId matches the one saved in the "userMassage" preferences shows the
 * tv_history_login marker. A tap passes that row's deptId, orgId and org name to
 * FaceVerificationActivity. A static `instance` points at the live activity between onCreate and
 * onDestroy.
 */
package com.jalmetec.tezongfu.activity.staging;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.api.response.CompanyListResponseBean;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectIDActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private SelectIdAdapter adapter;
    /**
     * Package-private, and unlike the search screens it is replaced wholesale by loadCompanyList
     * rather than refilled.
     */
    List<CompanyListResponseBean.DataBean> companies;
    /**
     * Set in onCreate and cleared in onDestroy, so it is non-null only while this screen exists.
     */
    public static SelectIDActivity instance;
    private SharedPreferences sharedPreferences;
    /**
     * Starts as "" and is read from preferences with "" as the default, so it is never null and
     * the equals call in convert cannot throw.
     */
    private String orgId="";


    class SelectIdAdapter extends BaseQuickAdapter<CompanyListResponseBean.DataBean, BaseViewHolder> {

        public SelectIdAdapter(@Nullable List<CompanyListResponseBean.DataBean> data) {
            super(R.layout.item_select_id, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, CompanyListResponseBean.DataBean item) {
            // A row whose orgId is null simply does not match, because equals returns false for
            // null.
            if (orgId.equals(item.getOrgId())){
                helper.getView(R.id.tv_history_login).setVisibility(View.VISIBLE);
            }else {
                helper.getView(R.id.tv_history_login).setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_title, item.getOrgName());
        }
    }

    /**
     * Requests the selectable organizations without a body. A null response or a non-200 code
     * shows the server message, when there is one, and keeps the current list.
     */
    private void loadCompanyList() {
        Api.createForPath("zsap-platform-user/adlEmployeeInfo/getLoginUserChoiceListInDesk",null).postEmptyQuiet(SelectIDActivity.this,
                new ApiCallback() {
                    @Override
                    public void onSuccess(String data) {
                        CompanyListResponseBean responseBean = new Gson().fromJson(data, CompanyListResponseBean.class);
                        if (responseBean == null || responseBean.getCode() != 200) {
                            if (responseBean != null) {
                                ToastUtil.showBottomToast(SelectIDActivity.this,responseBean.getMessage());
                            }
                            return;
                        }
                        // Assigning the returned list here and then passing it to setNewData keeps
                        // click positions indexing the same list the adapter shows.
                        companies = responseBean.getData();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.setNewData(companies);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception e) {

                    }
                });
    }


    /**
     * Only the back arrow is handled; clicks from other views are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_id);
        instance = this;
        // The activity itself is passed as the click listener, so taps on img_back arrive in
        // onClick.
        findViewById(R.id.img_back).setOnClickListener(this);
        sharedPreferences = getSharedPreferences("userMassage", MODE_PRIVATE);
        // Read before any rows are bound, so convert compares each row against the stored
        // organization.
        orgId = sharedPreferences.getString("orgId", "");
        recyclerView = findViewById(R.id.rv_id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        companies = new ArrayList<>();
        adapter = new SelectIdAdapter(companies);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SelectIDActivity.this, FaceVerificationActivity.class);
                intent.putExtra("deptId", companies.get(position).getDeptId());
                intent.putExtra("orgId", companies.get(position).getOrgId());
                intent.putExtra("companyName", companies.get(position).getOrgName());
                startActivity(intent);
            }
        });
        // Called last, after the adapter exists, because the success callback calls
        // adapter.setNewData.
        loadCompanyList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static reference after destruction keeps it from holding a finished
        // activity.
        instance = null;
    }
}
