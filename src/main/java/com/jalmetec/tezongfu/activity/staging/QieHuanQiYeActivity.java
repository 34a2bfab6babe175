/*
 * Shows the companies the logged-in user can choose from and switches the active company when one
 * is tapped. onCreate reads the current org id from shared preferences, then setupList builds the
 * adapter with that id marked and starts loadCompanyList, whose successful reply replaces the
 * shared data list and refills the adapter. A tap passes that row's org, department and name to
 * switchCompany, which posts them to the server. On a 200 reply it saves the new organization
 * fields, closes any open StagingActivity through its static instance, opens a new one with the
 * returned flags and finishes itself.
 */
package com.jalmetec.tezongfu.activity.staging;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.staging.adapter.SelectCompanyAdapter;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.api.response.CompanyListResponseBean;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.response.ChangeOrgBean;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.GsonUtils;
import com.jalmetec.tezongfu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QieHuanQiYeActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private SelectCompanyAdapter adapter;
    private ImageView imgClose;
    /**
     * Starts empty so that, when no "orgId" is stored, the adapter gets an empty selected id
     * rather than null.
     */
    private String currentOrgId="";
    private TextView tvTitle;
    private SharedPreferences sharedPreferences;

    /**
     * Shared by loadCompanyList and the item click listener: the click handler looks up positions
     * in whichever list this field holds, which after a successful load is the same list handed to
     * the adapter.
     */
    List<CompanyListResponseBean.DataBean> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qie_huan_qi_ye);
        // The same preferences file and "orgId" key that switchCompany writes back after a
        // successful switch.
        sharedPreferences = getSharedPreferences("userMassage", MODE_PRIVATE);
        currentOrgId = sharedPreferences.getString("orgId", "");
        recyclerView = findViewById(R.id.recyclerview);
        imgClose = findViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ll_create_company).setOnClickListener(this);
        findViewById(R.id.ll_add_company).setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("切换企业");
        findViewById(R.id.ll_create_company).setVisibility(View.GONE);
        findViewById(R.id.ll_add_company).setVisibility(View.GONE);
        setupList();
    }

    /**
     * Posts an empty request and replaces the list only when the body parses and its code is 200.
     * Another code shows the server message as a toast, a null body does nothing, and network
     * failure is silently ignored, so the list stays empty.
     */
    private void loadCompanyList() {
        Api.createForPath("zsap-platform-user/adlEmployeeInfo/getLoginUserChoiceListInDesk", null).postEmptyQuiet(this,new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                CompanyListResponseBean body = gson.fromJson(response, CompanyListResponseBean.class);
                if (body != null && body.getCode() == 200) {
                    data  = body.getData();
                    // The adapter is refreshed through runOnUiThread because the callback result
                    // is applied to views.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setNewData(data);
                        }
                    });
                } else if (body != null) {

                    ToastUtil.showBottomToast(QieHuanQiYeActivity.this, body.getMessage());
                }
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }


    protected void setupList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        data = new ArrayList<>();
        // Adapter marks the current organization as selected
        adapter = new SelectCompanyAdapter(data);
        // Must be set before the list loads so the first rendered rows already show the current
        // company as selected.
        adapter.setSelectedId(currentOrgId);
        recyclerView.setAdapter(adapter);
        loadCompanyList();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the field, not the adapter's copy, so the two must stay the
                // same list for the tapped row to match.
                CompanyListResponseBean.DataBean dataBean = data.get(position);
                switchCompany(dataBean.getOrgId(), dataBean.getDeptId(), dataBean.getOrgName());
            }
        });
    }


    /**
     * 切换主体接口
     */
    public void switchCompany(String orgId, String deptId, String orgName) {
        // 请求参数的JSON对象
        Map<String, Object> jsonObject = new HashMap<>();
        jsonObject.put("channel", "iPad");
        jsonObject.put("orgId", orgId);
        // The server key is "depId" even though the value comes from getDeptId.
        jsonObject.put("depId", deptId);
        Gson gson = new Gson();
        String json = gson.toJson(jsonObject);
        Api.createForPath("zsap-platform-user/login/ChangeOrgDept", null).postRawJson(json,this, new ApiCallback() {
            @Override
            public void onSuccess(String json) {
                BackgroundTasks.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ChangeOrgBean changeOrgBean = new GsonUtils().fromJson(json, ChangeOrgBean.class);
                            Integer code = changeOrgBean.getCode();
                            // Checking for null first avoids an unboxing NullPointerException when
                            // the reply has no code. Any other code leaves the screen unchanged
                            // with no message.
                            if (code!=null && code == 200){
                                adapter.setSelectedId(orgId);
                                adapter.notifyDataSetChanged();
                                // Result code 1 tells the caller a switch happened, though this
                                // activity is finished right after.
                                setResult(1);
                                String empId = "";
                                // When the reply has no data, empId falls back to an empty string.
                                // The later getData() calls in this block are not guarded this
                                // way, and any exception they raise is caught and printed, which
                                // skips the remaining steps.
                                if (changeOrgBean.getData() != null) {
                                    empId = changeOrgBean.getData().getEmpId();
                                }
                                // apply() updates the in-memory values at once and writes to disk
                                // asynchronously, so the new StagingActivity reads the switched
                                // organization.
                                sharedPreferences.edit().putString("companyName", orgName)
                                        .putString("deptId", deptId)
                                        .putString("empId", empId)
                                        .putString("oprConfigFlag", changeOrgBean.getData().getOprConfigFlag())
                                        .putString("migrateFlag", changeOrgBean.getData().getMigrateFlag())
                                        .putString("selfSupportFlag", changeOrgBean.getData().getSelfSupportFlag())
                                        .putString("orgId", orgId)
                                        .apply();
                                //关闭之前上一个页面
                                if (StagingActivity.instance != null) {
                                    // The running StagingActivity is finished through its static
                                    // instance so only the freshly started one, built for the new
                                    // organization, stays on the back stack.
                                    StagingActivity.instance.finish();
                                }
                                Intent intent = new Intent(QieHuanQiYeActivity.this, StagingActivity.class);
                                intent.putExtra("empId", empId);
                                intent.putExtra("migrateFlag", changeOrgBean.getData().getMigrateFlag());
                                intent.putExtra("selfSupportFlag", changeOrgBean.getData().getSelfSupportFlag());
                                intent.putExtra("oprConfigFlag", changeOrgBean.getData().getOprConfigFlag());
                                startActivity(intent);
                                QieHuanQiYeActivity.this.finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {

            }
        });

    }



    @Override
    public void onClick(View v) {
        // Only the two hidden create and join rows are handled here. Any other view id falls
        // through and does nothing.
        switch (v.getId()) {
            case R.id.ll_create_company:
                Intent intent = new Intent(this, CreateCompanyTwoActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_add_company:
                Intent intent1 = new Intent(this, AddCompanyActivity.class);
                startActivity(intent1);
                break;
        }
    }
}
