/*
 * Runs a company-creation step that is gated by a face check. On start, it requests the logged-in
 * user's certification and the company details by organisation name, and stores each reply in a
 * field when it arrives. Tapping the shoot button starts face verification, built from the legal
 * person's name and ID taken from the intent. A pass code from the verifier calls submitOrg, which
 * builds a nested JSON request from both stored replies and posts it. A 200 reply broadcasts a
 * user-info event and opens the detail screen for the new record.
 */
package com.jalmetec.tezongfu.activity.staging;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.face.api.ZIMResponse;
import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.staging.bean.CompanyDetailResponse;
import com.jalmetec.tezongfu.activity.staging.bean.UserMsgResponse;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.event.UserInfoEvent;
import com.jalmetec.tezongfu.utils.FaceUtils;
import com.jalmetec.tezongfu.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：创建企业  - 扫描人脸
 *
 */
public class CreateCompanyActivity extends BaseActivity {

    private ConstraintLayout rootLayout;
    private TextView titleView;
    FragmentManager fragmentManager;
    FaceUtils faceUtils;

    /**
     * Filled asynchronously by loadUserCertification; stays null until that request succeeds, and
     * a failed request leaves it unchanged.
     */
    private UserMsgResponse userMsg;
    private String orgName;
    private String legalId;
    private String legalName;
    /**
     * Filled asynchronously by loadCompanyDetail; submitOrg reads it without waiting for it.
     */
    private CompanyDetailResponse companyDetail;

    private void submitOrg() {
        // User data is required, so a missing reply aborts the submit, shows a wait message and
        // re-requests it; the user must pass the face check again to retry.
        if (userMsg == null || userMsg.getData() == null) {
            ToastUtil.showBottomToast(this, "正在获取用户信息，请稍后重试");
            loadUserCertification();
            return;
        }
        Map<String, Object> params = new HashMap<>();

        Map<String, Object> adlOrgAuthInfoDetailReq = new HashMap<>();
        // The agent and legal certificate fields both take the same user's ID number and mobile.
        adlOrgAuthInfoDetailReq.put("agentCertNo", userMsg.getData().getIdCardNo()); // 证件号码
        adlOrgAuthInfoDetailReq.put("agentMobile", userMsg.getData().getMobile()); // 电话号
        adlOrgAuthInfoDetailReq.put("agentName", userMsg.getData().getUserName());
        adlOrgAuthInfoDetailReq.put("legalCertNo", userMsg.getData().getIdCardNo());
        adlOrgAuthInfoDetailReq.put("legalMobile", userMsg.getData().getMobile());
        params.put("adlOrgAuthInfoDetailReq", adlOrgAuthInfoDetailReq);
        Map<String, Object> adlOrgBasicInfoReq = new HashMap<>();
        // If the company details have not arrived yet, no fields are added here and
        // adlOrgBasicInfoReq is posted as an empty object.
        if (companyDetail != null) {
            if (companyDetail.getData() != null) {

                adlOrgBasicInfoReq.put("foundDate", companyDetail.getData().getFoundDate());
                adlOrgBasicInfoReq.put("businessStartDate", companyDetail.getData().getBusinessStartDate());
                adlOrgBasicInfoReq.put("businessEndDate", companyDetail.getData().getBusinessEndDate());
                adlOrgBasicInfoReq.put("industryType", companyDetail.getData().getIndustryType());
                adlOrgBasicInfoReq.put("legalPerson", companyDetail.getData().getLegalPerson());
                adlOrgBasicInfoReq.put("orgCode", companyDetail.getData().getOrgCode());
                adlOrgBasicInfoReq.put("orgName", companyDetail.getData().getOrgName());
                // An empty or null orgType falls back to the literal "一般企业"; any other value is
                // passed through unchanged.
                if (!TextUtils.isEmpty(companyDetail.getData().getOrgType())) {
                    adlOrgBasicInfoReq.put("orgType", companyDetail.getData().getOrgType());
                } else {
                    adlOrgBasicInfoReq.put("orgType", "一般企业");
                }
                adlOrgBasicInfoReq.put("regAddress", companyDetail.getData().getRegAddress());
                adlOrgBasicInfoReq.put("regCapital", companyDetail.getData().getRegCapital());
                adlOrgBasicInfoReq.put("regCurrency", companyDetail.getData().getRegCurrency());
                adlOrgBasicInfoReq.put("usccCode", companyDetail.getData().getUsccCode());
            }
        }

        params.put("adlOrgBasicInfoReq", adlOrgBasicInfoReq);
        // The fixed operation type sent with every submit from this screen.
        params.put("operationType", "legalAdd");

        // fastjson serialises the nested maps into one object, e.g.
        // {"adlOrgAuthInfoDetailReq":{...},"adlOrgBasicInfoReq":{...},"operationType":"legalAdd"}.
        String json = JSON.toJSONString(params);
        Api createApi = Api.createForPath("zsap-platform-user/adlOrgInfo/saveOrSubmitOrg", null);
        createApi.postRawJson(json, this, new ApiCallback() {
            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onSuccess(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                // getIntValue yields 0 when "code" is absent, so only an explicit 200 leads to
                // navigation; any other code is silently ignored.
                int code = jsonObject.getIntValue("code");

                if (code == 200) {
                    // The event post, activity start and finish are all posted to the UI thread
                    // through runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            EventBus.getDefault().post(new UserInfoEvent());
                            Intent intent = new Intent(CreateCompanyActivity.this, RenZhengDetailActivity.class);
                            JSONObject responseObject = JSON.parseObject(response);
                            // The "data" value is read as a string and parsed again, so the new
                            // record's "id" is taken from the nested object.
                            JSONObject data = JSON.parseObject(responseObject.getString("data"));
                            intent.putExtra("id", data.getString("id"));
                            // The detail screen is always opened with status "10" after a
                            // successful submit.
                            intent.putExtra("status", "10");
                            startActivity(intent);
                            // Closing this screen keeps the face step from being repeated with the
                            // back button.
                            finish();

                        }
                    });
                }

            }
        });

    }

    /**
     * 获取刷脸用户的身份信息
     */
    private void loadUserCertification() {
        Api api = Api.createForPath("zsap-platform-user/login/getLoginUserCertification", null);
        api.postEmptyQuiet(this, new ApiCallback() {
            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onSuccess(String response) {
                // The whole reply is stored as-is, so userMsg can be non-null while getData() is
                // null; submitOrg checks both.
                UserMsgResponse userMsgResponse = JSON.parseObject(response, UserMsgResponse.class);
                userMsg = userMsgResponse;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The submit is not sent here; it starts only from the verifier callback on code 1000.
            case R.id.btn_pai_she:
                // 刷脸通过后才提交
                if (faceUtils != null) {
                    // faceUtils stays null if its constructor threw in onCreate, and then the
                    // button does nothing.
                    faceUtils.verify();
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
        setContentView(R.layout.activity_create_company);

        // These three extras drive both requests: orgName selects the company, while legalName and
        // legalId feed the face verifier.
        orgName = getIntent().getStringExtra("orgName");
        legalId = getIntent().getStringExtra("legalId");
        legalName = getIntent().getStringExtra("legalName");

        titleView = findViewById(R.id.tv_title);
        rootLayout = findViewById(R.id.cl_layout);

        titleView.setText("人脸识别");
        findViewById(R.id.btn_pai_she).setOnClickListener(this);
        findViewById(R.id.img_close).setOnClickListener(this);
        fragmentManager = getSupportFragmentManager();

        // Both loads start at once and may finish in either order; their results are only needed
        // when submitOrg runs.
        loadUserCertification();
        // 获取参数
        loadCompanyDetail(orgName);

        try {
            // 初始化SDK
            faceUtils = new FaceUtils(this, legalName, legalId);
            faceUtils.setCallBack(new FaceUtils.FaceCallBack() {
                @Override
                public void response(ZIMResponse response) {
                    // Only the listed codes show a message; any other code is ignored without
                    // feedback.
                    switch (response.code) {
                        // The only code that proceeds to submitOrg.
                        case 1000:
                            ToastUtil.showBottomToast(CreateCompanyActivity.this, "刷脸通过");
                            submitOrg();
                            break;
                        case 1001:
                            ToastUtil.showBottomToast(CreateCompanyActivity.this, "法人身份验证失败");
                            break;
                        case 2006:
                            ToastUtil.showBottomToast(CreateCompanyActivity.this, "刷脸失败");
                            break;
                        case 1003:
                            ToastUtil.showBottomToast(CreateCompanyActivity.this, "验证中断");
                            break;
                        case 2002:
                            ToastUtil.showBottomToast(CreateCompanyActivity.this, "网络错误");
                            break;
                    }
                }
            });
        } catch (Exception e) {
            // A failed verifier setup is only shown as a toast, and the screen stays open without
            // verification.
            ToastUtil.showBottomToast(this, e.toString());
        }
    }


    /**
     * 根据企业名称获取企业详情
     */
    private void loadCompanyDetail(String orgName) {

        // The body is a single-key object, e.g. {"orgName":"..."}; Gson drops the entry when
        // orgName is null, so an empty object is sent.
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
                // Gson maps the reply onto CompanyDetailResponse; the parsed result is stored even
                // when its data is null, which submitOrg treats as no details.
                CompanyDetailResponse companyDetailResponse = gson.fromJson(response, CompanyDetailResponse.class);
                companyDetail = companyDetailResponse;

            }
        });
    }
}
