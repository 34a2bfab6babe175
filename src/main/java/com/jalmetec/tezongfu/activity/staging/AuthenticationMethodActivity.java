/*
 * Runs a form where the user proves authority over a company, either as its legal representative
 * or through an authorization letter, and then submits it. onCreate reads orgName, legalName and
 * usccCode from the intent and binds views. It then starts three requests whose callbacks fill the
 * shared fields userMsg, legalAuth and companyDetail. The next button validates the authorization
 * fields when legalAuth is false, then checkFourFactor posts ID, name, company name and credit
 * code. A true result opens CreateCompanyActivity in legal mode; otherwise submitOrg sends the
 * full record and opens RenZhengResultActivity with the returned id.
 */
package com.jalmetec.tezongfu.activity.staging;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.staging.bean.CompanyDetailResponse;
import com.jalmetec.tezongfu.activity.staging.bean.UserMsgResponse;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.utils.CardIDCheck;
import com.jalmetec.tezongfu.utils.StrUtil;
import com.jalmetec.tezongfu.utils.TimeUtil;
import com.jalmetec.tezongfu.utils.ToastUtil;
import com.jalmetec.tezongfu.utils.VerifyUtil;

import java.util.HashMap;

/**
 * @Description: 认证方式
 */
public class AuthenticationMethodActivity extends BaseActivity {
    /**
     * Panels of the two modes; the check box listeners show one and hide the other.
     */
    private LinearLayout llLegalAuthentication, llEmpowerAuthentication;
    private TextView tvAuthMethod, tvOrgName, tvCompany;
    private LinearLayout llDate;
    private EditText etLegalName, etLegalId, etPhoneNum, etDate;
    private TextView tvHint, tvTitle;
    /**
     * In legal mode these show the logged-in user's masked ID and phone, written by loadUserInfo.
     */
    private EditText etCardId, etPhone;
    // 是否是法代认证
    private boolean legalAuth = false;
    private CheckBox cbLegal, cbEmpower;
    /**
     * Intent extras read once in onCreate; checkFourFactor and loadCompanyDetail use them as they
     * are.
     */
    private String orgName, legalName, usccCode;
    /**
     * Null until the loadUserInfo response arrives; submitOrg dereferences it inside its try
     * block, so an early submit ends in the failure toast.
     */
    private UserMsgResponse userMsg;
    /**
     * Stays null if loadCompanyDetail has not returned; submitOrg then sends an empty
     * adlOrgBasicInfoReq.
     */
    private CompanyDetailResponse companyDetail;


    /**
     * Dispatches the close, next and date-row clicks that onCreate registered on this activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.btn_next:
                // Only authorization mode is checked locally, in the order ID, phone, date; the
                // first failure shows a toast and returns before any request. Legal mode goes
                // straight to checkFourFactor.
                if (!legalAuth) {
                    if (CardIDCheck.isValid(etLegalId.getText().toString())) {
                        if (VerifyUtil.isPhoneNumber(etPhoneNum.getText().toString())) {
                            if (TextUtils.isEmpty(etDate.getText().toString())) {
                                ToastUtil.showCenterToast(this, "有效期不能为空");
                                return;
                            }
                        } else {
                            ToastUtil.showCenterToast(this, "手机号有误");
                            return;
                        }
                    } else {
                        ToastUtil.showCenterToast(this, "身份证号有误");
                        return;
                    }
                }
                // 先做四要素校验
                checkFourFactor();
                break;
            case R.id.ll_date:
                // 日期选择器
                showDatePicker();
                break;
        }
    }

    /**
     * Views are bound before any request starts, because the callbacks write into etLegalName,
     * etPhone, etCardId and the check boxes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_method);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("认证方式");
        legalName = getIntent().getStringExtra("legalName");
        orgName = getIntent().getStringExtra("orgName");
        usccCode = getIntent().getStringExtra("usccCode");

        findViewById(R.id.img_close).setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
        etCardId = findViewById(R.id.et_card_id);
        etPhone = findViewById(R.id.et_phone);
        tvHint = findViewById(R.id.tv_hint);
        cbLegal = findViewById(R.id.cb_legal);
        cbEmpower = findViewById(R.id.cb_shou_quan);

        etLegalName = findViewById(R.id.et_legal_name);
        etLegalId = findViewById(R.id.et_legal_id);
        etPhoneNum = findViewById(R.id.et_phone_num);
        tvOrgName = findViewById(R.id.tv_org_name);
        tvCompany = findViewById(R.id.tv_company);
        // Shows the legalName extra at first; a successful loadUserInfo response later replaces it
        // with the logged-in user's name.
        etLegalName.setText(legalName);
        tvOrgName.setText(orgName);
        tvCompany.setText(orgName);

        llLegalAuthentication = findViewById(R.id.ll_legal_authentication);
        llEmpowerAuthentication = findViewById(R.id.ll_empower_authentication);
        tvAuthMethod = findViewById(R.id.tv_auth_method);
        llDate = findViewById(R.id.ll_date);
        etDate = findViewById(R.id.et_date);
        llDate.setOnClickListener(this);

        setupAgreementText(tvHint);

        loadUserInfo();

        // Listeners are attached synchronously, before checkCurrentUserIsLegal's response can
        // arrive. Its setChecked calls therefore run these listeners, which switch the panels and
        // title.
        setupCheckListeners();

        checkCurrentUserIsLegal();

        // 公司详细信息
        loadCompanyDetail(orgName);
    }

    // 四要素校验
    private void checkFourFactor() {
        // 法定代表人身份证号
        // 法定代表人姓名
        // 企业名称
        // 统一社会信用代码
        HashMap<String, Object> params = new HashMap<>();
        // The ID comes from the field of the current mode; while etCardId still holds the masked ID
        // loadUserInfo put there, the user's full ID is sent. The name sent is always the legalName
        // extra, not the text of etLegalName, which loadUserInfo may overwrite.
        if (legalAuth) {
            // Compares the field with the masked ID loadUserInfo wrote. If they are equal the user
            // has not edited the field, so the unmasked ID from userMsg is sent instead.
            String cardId = etCardId.getText().toString();
            if (userMsg != null && userMsg.getData() != null && cardId.equals(StrUtil.mask(userMsg.getData().getIdCardNo(), 0, 4))) {
                cardId = userMsg.getData().getIdCardNo();
            }
            params.put("legalPersonIdCardNo", cardId);
        } else {
            params.put("legalPersonIdCardNo", etLegalId.getText().toString());
        }
        // Built from the extra and the field loaded in the intent, not from what is typed into
        // etLegalName.
        params.put("legalPersonName", legalName);
        params.put("orgName", orgName);
        params.put("usccCode", usccCode);
        Api.createForPath("zsap-platform-user/adlOrgInfo/app/fourFactorAuth", null)
                .postJsonString(JSON.toJSONString(params), this, new ApiCallback() {

                    @Override
                    public void onFailure(Exception e) {
                        ToastUtil.showCenterToast(AuthenticationMethodActivity.this, "验证失败，请核对输入信息");
                    }

                    @Override
                    public void onSuccess(String result) {
                        JSONObject jsonObject = JSON.parseObject(result);
                        // 是否一致：true(一致）:false(不一致）
                        boolean data = jsonObject.getBoolean("data");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (data) {
                                    // legalAuth is read when the response arrives, so switching
                                    // the check boxes while the request is pending changes which
                                    // path runs.
                                    if (legalAuth) {
                                        // 法定代表人认证
                                        Intent intent = new Intent(AuthenticationMethodActivity.this, CreateCompanyActivity.class);
                                        intent.putExtra("orgName", orgName);
                                        // Forwards the exact ID that was sent, i.e. the unmasked
                                        // one after substitution.
                                        intent.putExtra("legalId", (String) params.get("legalPersonIdCardNo"));
                                        intent.putExtra("legalName", legalName);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        // 授权认证
                                        submitOrg();
                                    }
                                } else {
                                    ToastUtil.showCenterToast(AuthenticationMethodActivity.this, "验证失败，请核对输入信息");
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Builds a nested body: adlOrgAuthInfoDetailReq carries the logged-in user as agent, the legal
     * person's ID and phone, and an authorization period from today to the chosen date.
     * adlOrgBasicInfoReq copies companyDetail.
     */
    private void submitOrg() {
        // Any exception while building or posting, such as userMsg or its data being null, ends in
        // the generic failure toast.
        try {
            HashMap<String, Object> hashMap = new HashMap<>();
            HashMap<String, Object> adlOrgAuthInfoDetailReq = new HashMap<>();
            adlOrgAuthInfoDetailReq.put("agentCertNo", userMsg.getData().getIdCardNo());
            adlOrgAuthInfoDetailReq.put("agentMobile", userMsg.getData().getMobile());
            adlOrgAuthInfoDetailReq.put("agentName", userMsg.getData().getUserName());
            adlOrgAuthInfoDetailReq.put("legalCertNo", etLegalId.getText().toString());
            adlOrgAuthInfoDetailReq.put("legalMobile", etPhoneNum.getText().toString());
            // Formatted yyyy-MM-dd, the same shape showDatePicker writes into etDate for the end
            // date.
            adlOrgAuthInfoDetailReq.put("authStartDate", TimeUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd"));
            adlOrgAuthInfoDetailReq.put("authEndDate", etDate.getText().toString());
            hashMap.put("adlOrgAuthInfoDetailReq", adlOrgAuthInfoDetailReq);

            HashMap<String, Object> adlOrgBasicInfoReq = new HashMap<>();
            if (companyDetail != null && companyDetail.getData() != null) {
                adlOrgBasicInfoReq.put("foundDate", companyDetail.getData().getFoundDate());
                adlOrgBasicInfoReq.put("businessStartDate", companyDetail.getData().getBusinessStartDate());
                adlOrgBasicInfoReq.put("businessEndDate", companyDetail.getData().getBusinessEndDate());
                adlOrgBasicInfoReq.put("industryType", companyDetail.getData().getIndustryType());
                adlOrgBasicInfoReq.put("legalPerson", companyDetail.getData().getLegalPerson());
                adlOrgBasicInfoReq.put("orgCode", companyDetail.getData().getOrgCode());
                adlOrgBasicInfoReq.put("orgName", companyDetail.getData().getOrgName());
                // A null or empty organization type is replaced by a fixed default string.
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
            hashMap.put("adlOrgBasicInfoReq", adlOrgBasicInfoReq);

            // The operation type follows the current mode: legalAdd in legal mode, bookAdd in
            // authorization mode.
            if (legalAuth) {
                hashMap.put("operationType", "legalAdd");
            } else {
                hashMap.put("operationType", "bookAdd");
            }

            Api.createForPath("zsap-platform-user/adlOrgInfo/saveOrSubmitOrg", null)
                    .postJsonString(JSON.toJSONString(hashMap), this, new ApiCallback() {

                        @Override
                        public void onFailure(Exception e) {
                        }

                        @Override
                        public void onSuccess(String result) {
                            JSONObject jsonObject = JSON.parseObject(result);
                            // Only code 200 continues. The data member is read as a string and
                            // parsed again to extract the new record's id.
                            if (jsonObject.getIntValue("code") == 200) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent resultIntent = new Intent(AuthenticationMethodActivity.this, RenZhengResultActivity.class);
                                        resultIntent.putExtra("id", JSON.parseObject(JSON.parseObject(result).getString("data")).getString("id"));
                                        startActivity(resultIntent);
                                        finish();
                                    }
                                });
                            } else {
                                // Any other code shows the server's message field as a toast.
                                ToastUtil.showCenterToast(AuthenticationMethodActivity.this, JSON.parseObject(result).getString("message"));
                            }
                        }
                    });
        } catch (Exception e) {
            ToastUtil.showCenterToast(this, "验证失败，请核对输入信息");
        }
    }


    /**
     * Looks up the company by name alone. The parsed response is stored without checking its code,
     * and a failure leaves companyDetail unchanged.
     */
    private void loadCompanyDetail(String orgName) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("orgName", orgName);
        String body = new Gson().toJson(hashMap);
        Api.createForPath("zsap-platform-user/adlOrgInfo/selectOrgDetailInfoInOut", null)
                .postJsonString(body, this, new ApiCallback() {

                    @Override
                    public void onFailure(Exception e) {

                    }

                    @Override
                    public void onSuccess(String result) {
                        companyDetail = new Gson().fromJson(result, CompanyDetailResponse.class);
                    }
                });
    }

    /**
     * Fetches the logged-in user's certification record. It fills the name field in full and shows
     * the phone and ID masked, while the raw values stay in userMsg for submission.
     */
    private void loadUserInfo() {

        Api.createForPath("zsap-platform-user/login/getLoginUserCertification", null)
                .getRequest(this, new ApiCallback() {
                    @Override
                    public void onFailure(Exception e) {

                    }

                    @Override
                    public void onSuccess(String result) {
                        // userMsg is assigned before the code check, so it is non-null even for an
                        // error response; its data may still be null.
                        userMsg = JSON.parseObject(result, UserMsgResponse.class);
                        if (userMsg.getCode() == 200 && userMsg.getData() != null) {
                            etLegalName.setText(userMsg.getData().getUserName());
                            // Only the display is masked; submitOrg reads the unmasked mobile and
                            // ID from userMsg.
                            etPhone.setText(StrUtil.mask(userMsg.getData().getMobile(),3, 4));
                            etCardId.setText(StrUtil.mask(userMsg.getData().getIdCardNo(), 0, 4));
                        }
                    }

                });
    }

    /**
     * Asks whether the logged-in user is the company's legal person and stores the answer in
     * legalAuth. It then checks the matching box on the UI thread, which fires the listeners that
     * show the right panel.
     */
    private void checkCurrentUserIsLegal() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orgName", orgName);

        Api.createForPath("zsap-platform-user/adlOrgInfo/app/checkCurrentUserIsLegalPerson", null)
                .postJsonString(new Gson().toJson(params), this, new ApiCallback() {

                    @Override
                    public void onFailure(Exception e) {

                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            legalAuth = JSON.parseObject(result).getBoolean("data");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (legalAuth) {
                                        // 是法定代表人,法定代表人认证
                                        cbLegal.setChecked(true);
                                        cbEmpower.setChecked(false);
                                    } else {
                                        // A user who is not the legal person loses the legal-mode
                                        // option, leaving only authorization mode.
                                        cbLegal.setVisibility(View.GONE);
                                        cbLegal.setChecked(false);
                                        cbEmpower.setChecked(true);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }

                });
    }


    /**
     * 日期选择器
     */
    private void showDatePicker() {
        // The dialog is created only on API 24 and above, where the DatePickerDialog constructor
        // without a preset date and listener exists. Below that, a tap on the date row does
        // nothing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // 主题资源 id 3
            DatePickerDialog datePickerDialog = new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT);
            datePickerDialog.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                    // monthOfYear is zero-based and both parts are zero-padded. For example,
                    // monthOfYear 2 and day 5 give the suffix -03-05.
                    int month = monthOfYear + 1;
                    String monthStr = String.valueOf(month);
                    String dayStr = String.valueOf(dayOfMonth);
                    if (month < 10) {
                        monthStr = "0" + monthStr;
                    }
                    if (dayOfMonth < 10) {
                        dayStr = "0" + dayStr;
                    }
                    etDate.setText(year + "-" + monthStr + "-" + dayStr);
                }
            });
            datePickerDialog.show();
        }
    }

    /**
     * The two boxes stay mutually exclusive. Checking cbLegal sets legalAuth true and unchecks
     * cbEmpower. cbEmpower's listener then sets legalAuth to true again and calls
     * cbLegal.setChecked(true), which is already true, so no further callback fires and the chain
     * stops.
     */
    private void setupCheckListeners() {
        cbLegal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                legalAuth = isChecked;
                cbEmpower.setChecked(!isChecked);
                // Panels and title change only in the listener whose box became checked, so each
                // toggle switches the layout once.
                if (isChecked) {
                    llLegalAuthentication.setVisibility(View.VISIBLE);
                    llEmpowerAuthentication.setVisibility(View.GONE);
                    tvAuthMethod.setText("法定代表人认证");
                }
            }
        });
        cbEmpower.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // legalAuth is the inverse of this box, matching the inverse state of cbLegal.
                legalAuth = !isChecked;
                cbLegal.setChecked(!isChecked);
                if (isChecked) {
                    llLegalAuthentication.setVisibility(View.GONE);
                    llEmpowerAuthentication.setVisibility(View.VISIBLE);
                    tvAuthMethod.setText("授权书认证");
                }
            }
        });
    }

    /**
     * Sets a fixed hint sentence whose last phrase is a tappable link that opens PDFActivity.
     */
    public void setupAgreementText(TextView tvHint) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("根据当前组织机构信息自动生成授权书发送给法定代表人，法定代表人本人签署后可完成企业认证查看授权书");

        // Finds the five-character link phrase at the end of the sentence; start+5 below covers
        // exactly that phrase.
        int start = spannableString.toString().indexOf("查看授权书");
        // 设置点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Colors the link text and drops the default underline that ClickableSpan would
                // draw.
                ds.setColor(Color.parseColor("#3074E8"));
                ds.setUnderlineText(false); // 取消下划线
            }

            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(AuthenticationMethodActivity.this, PDFActivity.class);
                startActivity(intent);
            }
        };
        spannableString.setSpan(clickableSpan, start, start + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvHint.setText(spannableString);
        // A white highlight keeps a pressed link from showing the default tinted background.
        tvHint.setHighlightColor(Color.WHITE);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        tvHint.setMovementMethod(LinkMovementMethod.getInstance());
        tvHint.setText(spannableString);
    }
}
