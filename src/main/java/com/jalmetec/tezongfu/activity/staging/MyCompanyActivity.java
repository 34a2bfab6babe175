/*
 * Lists the companies linked to the user and lets joining or creating one proceed only for a given
 * real-name status. onCreate reads authStatus from the userMassage preferences, builds the adapter
 * over the companies list, and loadMyCompanies fills that list from the pageUserOrgList endpoint.
 * Tapping a company opens a result or detail page through activityLauncher, and a result code of
 * 200 reloads the list. The add and create buttons open their pages only when authStatus is "20";
 * otherwise they show certifyDialog, whose confirm opens the personalCertification web page. A
 * UserInfoEvent on EventBus refetches the user info and updates authStatus, so the next click sees
 * it.
 */
package com.jalmetec.tezongfu.activity.staging;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.dialog.NormalDialog;
import com.jalmetec.tezongfu.activity.staging.bean.MyCompanyResponse;
import com.jalmetec.tezongfu.adapter.MyCompanyAdapter;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.event.UserInfoEvent;
import com.jalmetec.tezongfu.response.UserInfoResponse;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCompanyActivity extends BaseActivity {


    private TextView titleView;
    private EditText searchView;
    private RecyclerView recyclerView;

    private List<MyCompanyResponse.DataBean> companies;
    private MyCompanyAdapter adapter;
    /**
     * Real-name status string; only "20" lets the add and create buttons open their pages.
     */
    private String authStatus ;
    /**
     * One dialog shared by the add and create buttons; onClick sets its message before each show.
     */
    private NormalDialog certifyDialog;
    /**
     * Registered in onCreate and used by the item click listener; pages it opens can trigger a
     * reload by returning result code 200.
     */
    private ActivityResultLauncher activityLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_company);

        // Guarded so a repeated register is skipped; onDestroy unregisters to match.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        // Read once at creation. userInfoChange updates both the stored value and this field.
        authStatus = SharedPreferencesManager.getPreferences(
                this, "userMassage").getString2("authStatus","");

        createCertifyDialog();
        titleView = findViewById(R.id.tv_title);
        titleView.setText("我的企业");

        searchView = findViewById(R.id.tv_search);
        // 仅作为搜索入口，不可输入
        searchView.setFocusable(false);
        searchView.setFocusableInTouchMode(false);
        searchView.setOnClickListener(this);

        companies = new ArrayList<>();

        adapter = new MyCompanyAdapter(companies);
        // Shown by the adapter while companies is empty, including before the first load returns.
        View emptyView = View.inflate(this, R.layout.empty_wy_company_layout, null);
        adapter.setEmptyView(emptyView);
        recyclerView = findViewById(R.id.rv_my_company);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        findViewById(R.id.btn_create_company).setOnClickListener(this);
        findViewById(R.id.btn_add_company).setOnClickListener(this);
        findViewById(R.id.fl_search).setOnClickListener(this);
        findViewById(R.id.img_close).setOnClickListener(this);

        loadMyCompanies();

        // createdStatus "70" opens RenZhengResultActivity with no status extra; any other value
        // opens RenZhengDetailActivity with the status. Both get the processId as "id".
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = null;
                if ("70".equals(companies.get(position).getCreatedStatus())) {
                    intent = new Intent(MyCompanyActivity.this, RenZhengResultActivity.class);
                } else {
                    intent = new Intent(MyCompanyActivity.this, RenZhengDetailActivity.class);
                    intent.putExtra("status",companies.get(position).getCreatedStatus());
                }

                intent.putExtra("id",companies.get(position).getProcessId());
                activityLauncher.launch(intent);
            }
        });

        // Registered during onCreate because registerForActivityResult must be called before the
        // activity is started; the item listener uses it only after a tap, by which time it is
        // set.
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {

                // Only result code 200 reloads; any other code leaves the list as it is.
                if (result.getResultCode() == 200) {
                    loadMyCompanies();
                }
            }
        });
    }

    private void loadMyCompanies() {

        HashMap<String, Object> map = new HashMap<>();
        // Gson omits null fields by default, so the body sent is {}.
        map.put("orgName", null);

        String requestJson = new Gson().toJson(map);
        Api api = Api.createForPath("zsap-platform-user/adlOrgInfo/app/pageUserOrgList", null);
        api.postRawJson(requestJson, this, new ApiCallback() {
            @Override
            public void onSuccess(String json) {

                MyCompanyResponse response = new Gson().fromJson(json, MyCompanyResponse.class);
                // Only code 200 updates the list, and the update runs on the UI thread because the
                // adapter is touched.
                if (response.getCode() == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // companies is the list the adapter was built with. It is refilled
                            // in place, then handed back to the adapter.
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
     * Confirm opens the personalCertification web page; cancel does nothing.
     */
    private void createCertifyDialog() {

        certifyDialog = new NormalDialog(this, 0,"去认证" , new NormalDialog.OnClickListener() {
            @Override
            public void onConfirm() {
                new WebApi(MyCompanyActivity.this, "personalCertification").startPage();
            }
            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.btn_add_company:
                //加入公司
                if("20".equals(authStatus)) {
                    intent = new Intent(this, AddCompanyActivity.class);
                    startActivity(intent);
                }else{
                    certifyDialog.setMessage("您还未完成实名认证，无法加入企业\n点击去认证按钮进行实名认证");
                    certifyDialog.show();
                }
                break;
            case R.id.btn_create_company:
                //创建公司
                if("20".equals(authStatus)) {
                    intent = new Intent(this, CreateCompanyTwoActivity.class);
                    startActivity(intent);
                }else{
                    certifyDialog.setMessage("您还未完成实名认证，无法创建企业\n点击去认证按钮进行实名认证");
                    certifyDialog.show();
                }
                break;
            // Both the search frame and the non-editable field open the search page with fromType
            // 1.
            case R.id.fl_search:
            case R.id.tv_search:
                //搜索
                intent = new Intent(this, SearchMyCompanyActivity.class);
                intent.putExtra("fromType", 1);
                startActivity(intent);
                break;
            case R.id.img_close:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread for each UserInfoEvent and refetches the login user info with the
     * staging token and an empty body.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userInfoChange(UserInfoEvent event) {

        Api api = Api.createForPath("zsap-platform-user/login/getLoginUserInfo", null);
        api.postWithStagingToken("", this, new ApiCallback() {
            @Override
            public void onSuccess(String json) {
                UserInfoResponse response = new Gson().fromJson(json, UserInfoResponse.class);
                // A non-200 response leaves both the stored value and the field unchanged.
                if (response.getCode() != 200) return;

                UserInfoResponse.DataDTO data = response.getData();
                // A null status is stored as an empty string, which fails the "20" check.
                String authStatus = data.getAuthStatus() == null ? "" : data.getAuthStatus();

                MADPSharedPreferences preferences = SharedPreferencesManager.getPreferences(MyCompanyActivity.this, "userMassage");
                preferences.putString("authStatus",authStatus);
                preferences.apply();
                // The local variable shadows the field, so the field is set through
                // MyCompanyActivity.this.
                MyCompanyActivity.this.authStatus = authStatus;
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }
}
