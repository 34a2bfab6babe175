/*
 * Shows the details of an organization's certification request. onCreate binds the views, reads
 * the "id" extra and calls loadOrgInfo, which posts that id to the queryOrgBasicInfo endpoint. On
 * a 200 response with data, it fills the screen on the main thread in three steps: review status
 * (top image, result text, rejection opinion), company details with section visibility chosen by
 * auth mode, and then legal-person, agent and authorization-file fields. Names and certificate or
 * phone numbers are passed through StrUtil masking before display. A failed request, a non-200
 * code or missing data leaves every view as the layout defines it.
 */
package com.jalmetec.tezongfu.activity.staging;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.dialog.ImageDialog;
import com.jalmetec.tezongfu.activity.staging.bean.CreateResultCompanyDetailBean;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.entity.ConfigAddressInfo;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.listener.LoadBitmapCallback;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.PicassoUtil;
import com.jalmetec.tezongfu.utils.StrUtil;
import com.jalmetec.tezongfu.utils.TimeUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RenZhengDetailActivity extends BaseActivity {

    private TextView titleText;
    private TextView resultText;
    private TextView opinionText;

    private TextView orgName;
    private TextView companyCode;

    private TextView legalPersonName;
    private TextView legalId;
    private TextView legalPhone;
    private TextView legalPersonType;

    private TextView buildAddress;

    private TextView companyAddress;
    private TextView companyType;
    private TextView industryType;
    private TextView foundDate;
    private TextView registeredCapital;

    private TextView authorName;
    private TextView authorPhone;
    private TextView authorId;

    private ImageView logoImage;
    private ImageView fileImage;

    private List<ConfigAssetInfo> assetInfos = AppConfig.getAssetInfos();
    /**
     * Region lookup table. renderCompanyInfo matches its division codes against the province, city
     * and county codes in the response to build a readable address.
     */
    private List<ConfigAddressInfo> addressInfos = AppConfig.getAddressInfos();

    private LinearLayout opinionLayout;

    private LinearLayout authLayout;
    private LinearLayout logoLayout;
    private LinearLayout fileLayout;
    private LinearLayout areaLayout;

    /**
     * Organization id taken from the launching Intent's "id" extra and sent unchanged as the "id"
     * field of the detail request.
     */
    private String orgId;

    private ImageView topImage;

    /**
     * Only the close icon is registered with this listener. The logo and file images get their own
     * listeners once their content is known.
     */
    @Override
    public void onClick(View view) {
        if(view.getId()== R.id.img_close){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ren_zheng_detail);
        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText("认证详情");
        orgId = getIntent().getStringExtra("id");

        resultText = (TextView) findViewById(R.id.tv_result);
        opinionText = (TextView) findViewById(R.id.tv_opinion);
        orgName = (TextView) findViewById(R.id.tv_org_name);
        companyCode = (TextView) findViewById(R.id.tv_company_code);
        legalPersonName = (TextView) findViewById(R.id.tv_legal_person_name);
        legalId = (TextView) findViewById(R.id.tv_legal_id);
        opinionLayout = (LinearLayout) findViewById(R.id.ll_opinion);
        legalPersonType = (TextView) findViewById(R.id.tv_legal_person_type);
        logoLayout = (LinearLayout) findViewById(R.id.ll_company_logo);
        fileLayout = (LinearLayout) findViewById(R.id.ll_company_file);
        authLayout = (LinearLayout) findViewById(R.id.ll_auth);
        topImage = (ImageView) findViewById(R.id.img_top);

        legalPhone = (TextView) findViewById(R.id.tv_legal_phone);

        buildAddress = (TextView) findViewById(R.id.tv_company_build_address);

        companyAddress = (TextView) findViewById(R.id.tv_company_address);
        companyType = (TextView) findViewById(R.id.tv_company_type);
        industryType = (TextView) findViewById(R.id.tv_company_work_type);
        foundDate = (TextView) findViewById(R.id.tv_company_build_date);
        registeredCapital = (TextView) findViewById(R.id.tv_company_build_money);

        authorName = (TextView) findViewById(R.id.tv_author_name);
        authorId = (TextView) findViewById(R.id.tv_author_id);
        authorPhone = (TextView) findViewById(R.id.tv_author_phone);

        logoImage = (ImageView) findViewById(R.id.img_company_logo);

        fileImage = (ImageView) findViewById(R.id.img_company_file);

        areaLayout = (LinearLayout) findViewById(R.id.ll_area);

        assetInfos = (AppConfig.getAssetInfos());
        findViewById(R.id.img_close).setOnClickListener(this);

        // The request runs on every onCreate, so a recreated activity fetches the details again
        // instead of restoring them.
        loadOrgInfo();
    }

    /**
     * Builds a one-field JSON body {"id": orgId} and posts it. All view updates happen inside the
     * success callback.
     */
    private void loadOrgInfo(){
        Map<String,Object> map = new HashMap<>();
        map.put("id",orgId);
        // View work is posted with runOnUiThread, so it runs on the main thread whichever thread
        // delivers onSuccess.
        Api.createForPath("zsap-platform-user/adlOrgInfo/queryOrgBasicInfo",null).postJsonString(JSON.toJSONString(map), this, new ApiCallback() {
            @Override
            public void onSuccess(String json) {
                CreateResultCompanyDetailBean createResultCompanyDetailBean = JSON.parseObject(json,CreateResultCompanyDetailBean.class);
                // Any other code, or a 200 with null data, renders nothing and shows no message.
                if(createResultCompanyDetailBean .getCode() == 200){
                    //详情数据回来
                    if(createResultCompanyDetailBean.getData() != null){
                        runOnUiThread(() -> {
                            // Status is rendered before company info. renderCompanyInfo can return
                            // early, but the legal-person and agent block below still runs because
                            // it depends only on getAdlOrgAuthCreateInfoVO.
                            renderApproveStatus(createResultCompanyDetailBean);

                            renderCompanyInfo(createResultCompanyDetailBean);

                            if(createResultCompanyDetailBean.getData().getAdlOrgAuthCreateInfoVO() != null){
                                //法人信息
                                if(!TextUtils.isEmpty(createResultCompanyDetailBean.getData().getAdlOrgAuthCreateInfoVO().getLegalCertNo())){
                                    // Each field below is set only when its value is non-empty, so
                                    // a missing value keeps the layout's default text.
                                    legalId.setText(StrUtil.maskCertNo(createResultCompanyDetailBean.getData().getAdlOrgAuthCreateInfoVO().getLegalCertNo()));
                                }
                                if(!TextUtils.isEmpty(createResultCompanyDetailBean.getData().getAdlOrgAuthCreateInfoVO().getLegalCertType())){
                                    // Only the code "110" gets the ID-card label. Every other
                                    // non-empty code shows the generic "other certificate" label.
                                    legalPersonType.setText(createResultCompanyDetailBean.getData().getAdlOrgAuthCreateInfoVO().getLegalCertType().equals("110") ? "身份证" : "其他证件");
                                }

                                if(!TextUtils.isEmpty(createResultCompanyDetailBean.getData().getAdlOrgAuthCreateInfoVO().getLegalMobile())){
                                    // Both phone numbers, legal and agent, use the same mask
                                    // arguments 3 and 4.
                                    legalPhone.setText(StrUtil.mask(createResultCompanyDetailBean.getData().getAdlOrgAuthCreateInfoVO().getLegalMobile(),3,4));
                                }

                                //经办人信息
                                if(!TextUtils.isEmpty(createResultCompanyDetailBean.getData().getAdlOrgAuthCreateInfoVO().getAgentName())){
                                    // The second argument depends on the name's length. For a
                                    // three-character name the call is mask(name, 1, 2).
                                    authorName.setText(StrUtil.mask(createResultCompanyDetailBean.getData().getAdlOrgAuthCreateInfoVO().getAgentName(),1,createResultCompanyDetailBean.getData().getAdlOrgAuthCreateInfoVO().getAgentName().length() - 1));
                                }

                                if(!TextUtils.isEmpty(createResultCompanyDetailBean.getData().getAdlOrgAuthCreateInfoVO().getAgentMobile())){
                                    authorPhone.setText(StrUtil.mask(createResultCompanyDetailBean.getData().getAdlOrgAuthCreateInfoVO().getAgentMobile(),3,4));
                                }

                                if(!TextUtils.isEmpty(createResultCompanyDetailBean.getData().getAdlOrgAuthCreateInfoVO().getAgentCertNo())){
                                    authorId.setText(StrUtil.maskCertNo(createResultCompanyDetailBean.getData().getAdlOrgAuthCreateInfoVO().getAgentCertNo()));
                                }

                                //授权文件
                                if(createResultCompanyDetailBean.getData().getAdlOrgAuthCreateInfoVO().getAuthFileInfo() != null && !TextUtils.isEmpty(createResultCompanyDetailBean.getData().getAdlOrgAuthCreateInfoVO().getAuthFileInfo().getFilePath())){
                                    String filePath = createResultCompanyDetailBean.getData().getAdlOrgAuthCreateInfoVO().getAuthFileInfo().getFilePath();
                                    // The suffix check is case-sensitive for exactly these two
                                    // spellings. A path ending in ".Pdf" goes to the image branch.
                                    if(filePath.endsWith(".pdf") || filePath.endsWith(".PDF")){
                                        //pdf文件
                                        fileImage.setImageResource(R.mipmap.icon_pdf);
                                        // A PDF is not rendered in place. The view shows a PDF
                                        // icon, and tapping it sends the path as a URI in an
                                        // ACTION_VIEW intent, handing it to whatever app can open
                                        // it.
                                        fileImage.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent();
                                                intent.setData(Uri.parse(filePath));
                                                intent.setAction(Intent.ACTION_VIEW);
                                                startActivity(intent);
                                            }
                                        });
                                    }else{
                                        // For non-PDF files the image is loaded from the path.
                                        // Tapping is enabled only after a non-null bitmap arrives,
                                        // so before loading ends, or if it yields null, taps do
                                        // nothing.
                                        PicassoUtil.loadBitmapWithCallback(RenZhengDetailActivity.this,createResultCompanyDetailBean.getData().getAdlOrgAuthCreateInfoVO().getAuthFileInfo().getFilePath(), fileImage, -1, new LoadBitmapCallback() {
                                            @Override
                                            public void onBitmapLoaded(Bitmap bitmap) {
                                                if(bitmap != null){
                                                    fileImage.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            // The dialog receives the bitmap already loaded
                                                            // here, so opening it triggers no new download.
                                                            new ImageDialog(RenZhengDetailActivity.this,R.style.CenterNoBackDialogHasBg,bitmap).show();
                                                        }
                                                    });
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        });
                    }
                }
            }

            // Failures are ignored, leaving the screen at its layout defaults.
            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    /**
     * Fills the company section from getAdlOrgCreateInfoVO. If that object or its auth mode is
     * null, the method returns before touching any view. In that case the section keeps its layout
     * text and visibility, including the address.
     */
    private void renderCompanyInfo(CreateResultCompanyDetailBean detailBean){
        if(detailBean.getData().getAdlOrgCreateInfoVO() == null){
            return;
        }

        if(detailBean.getData().getAdlOrgCreateInfoVO().getAuthMode() == null){
            return;
        }

        if(!TextUtils.isEmpty(detailBean.getData().getAdlOrgCreateInfoVO().getRegAddress())){
            buildAddress.setText(detailBean.getData().getAdlOrgCreateInfoVO().getRegAddress());
        }

        if(!TextUtils.isEmpty(detailBean.getData().getAdlOrgCreateInfoVO().getOrgName())){
            orgName.setText(detailBean.getData().getAdlOrgCreateInfoVO().getOrgName());
        }

        if(!TextUtils.isEmpty(detailBean.getData().getAdlOrgCreateInfoVO().getUsccCode())){
            companyCode.setText(StrUtil.maskCertNo(detailBean.getData().getAdlOrgCreateInfoVO().getUsccCode()));
        }

        if(!TextUtils.isEmpty(detailBean.getData().getAdlOrgCreateInfoVO().getLegalPerson())){
            legalPersonName.setText(StrUtil.mask(detailBean.getData().getAdlOrgCreateInfoVO().getLegalPerson(),1,detailBean.getData().getAdlOrgCreateInfoVO().getLegalPerson().length() - 1));
        }

        // Address is built by scanning the whole table once. Each entry is compared with all three
        // codes, and if a code appears more than once, the last matching entry's name wins.
        String address = "";
        String provinceName = "";
        String cityName = "";
        String countyName = "";
        for (ConfigAddressInfo addressInfo : addressInfos) {
            if (!TextUtils.isEmpty(detailBean.getData().getAdlOrgCreateInfoVO().getProvince()) && addressInfo.getDivisionCode().equals(detailBean.getData().getAdlOrgCreateInfoVO().getProvince())) {
                provinceName = addressInfo.getDivisionName();
            }

            if (!TextUtils.isEmpty(detailBean.getData().getAdlOrgCreateInfoVO().getCity()) && addressInfo.getDivisionCode().equals(detailBean.getData().getAdlOrgCreateInfoVO().getCity())) {
                cityName = addressInfo.getDivisionName();
            }

            if (!TextUtils.isEmpty(detailBean.getData().getAdlOrgCreateInfoVO().getCounty()) && addressInfo.getDivisionCode().equals(detailBean.getData().getAdlOrgCreateInfoVO().getCounty())) {
                countyName = addressInfo.getDivisionName();
            }
        }

        // The parts are joined with "·". For province "P", city "C" and an unmatched county, the
        // result is "P·C". If only the city and county match, the text starts with the separator,
        // as "·C·X".
        if (!TextUtils.isEmpty(provinceName)) {
            address = provinceName;
        }

        if (!TextUtils.isEmpty(cityName)) {
            address = address + "·" + cityName;
        }

        if (!TextUtils.isEmpty(countyName)) {
            address = address + "·" + countyName;
        }
        // Unlike the other fields, this one is always set, so when nothing matches it is cleared
        // to an empty string.
        companyAddress.setText(address);

        if(!TextUtils.isEmpty(detailBean.getData().getAdlOrgCreateInfoVO().getOrgType())){
            companyType.setText(detailBean.getData().getAdlOrgCreateInfoVO().getOrgType());
        }

        if(!TextUtils.isEmpty(detailBean.getData().getAdlOrgCreateInfoVO().getIndustryType())){
            industryType.setText(detailBean.getData().getAdlOrgCreateInfoVO().getIndustryType());
        }

        if(!TextUtils.isEmpty(detailBean.getData().getAdlOrgCreateInfoVO().getFoundDate())){
            // foundDate must hold a numeric string, since Long.parseLong throws
            // NumberFormatException on anything else. The number is handed to
            // TimeUtil.formatDateMarked with 0 as the second argument.
            foundDate.setText(TimeUtil.formatDateMarked(Long.parseLong(detailBean.getData().getAdlOrgCreateInfoVO().getFoundDate()),0));
        }

        // Only null is filtered here, so an empty capital string replaces the layout text with
        // nothing.
        if(detailBean.getData().getAdlOrgCreateInfoVO().getRegisteredCapital() != null){
            registeredCapital.setText(detailBean.getData().getAdlOrgCreateInfoVO().getRegisteredCapital());
        }

        // The logo path is checked for null only, not emptiness. As with the authorization file,
        // the logo becomes clickable only after a non-null bitmap loads.
        if(detailBean.getData().getAdlOrgCreateInfoVO().getLogoFileInfo() != null && detailBean.getData().getAdlOrgCreateInfoVO().getLogoFileInfo().getFilePath() != null){
            PicassoUtil.loadBitmapWithCallback(this,detailBean.getData().getAdlOrgCreateInfoVO().getLogoFileInfo().getFilePath(), logoImage, -1, new LoadBitmapCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    if(bitmap != null){
                        logoImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new ImageDialog(RenZhengDetailActivity.this,R.style.CenterNoBackDialogHasBg,bitmap).show();
                            }
                        });
                    }
                }
            });
        }

        // getAuthMode is known to be non-null at this point, so this check only skips the empty
        // string. "10" shows all four sections, "30" shows the auth and file sections, and "20"
        // hides all four. Any other value leaves visibility as the layout sets it.
        if(!TextUtils.isEmpty(detailBean.getData().getAdlOrgCreateInfoVO().getAuthMode())){
            switch (detailBean.getData().getAdlOrgCreateInfoVO().getAuthMode()){
                case "10":
                    authLayout.setVisibility(View.VISIBLE);
                    logoLayout.setVisibility(View.VISIBLE);
                    fileLayout.setVisibility(View.VISIBLE);
                    areaLayout.setVisibility(View.VISIBLE);
                    break;
                case "30":
                    authLayout.setVisibility(View.VISIBLE);
                    logoLayout.setVisibility(View.GONE);
                    fileLayout.setVisibility(View.VISIBLE);
                    areaLayout.setVisibility(View.GONE);
                    break;
                case "20":
                    authLayout.setVisibility(View.GONE);
                    logoLayout.setVisibility(View.GONE);
                    fileLayout.setVisibility(View.GONE);
                    areaLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Sets the top image, result text and opinion block from getAdlApproveInfovo. If that object
     * or its status is null, the method returns without changes. A status outside 10, 20, 30 and
     * 40 is also left at layout defaults.
     */
    private void renderApproveStatus(CreateResultCompanyDetailBean detailBean){
        if(detailBean.getData().getAdlApproveInfovo() == null){
            return;
        }
        if(detailBean.getData().getAdlApproveInfovo().getApproveStatus() == null){
            return;
        }
        switch (detailBean.getData().getAdlApproveInfovo().getApproveStatus()){
            case "10":
            case "20":
                //审核中
                resultText.setVisibility(View.VISIBLE);
                // For a pending status, the message depends on auth mode. Mode "30" shows the
                // authorization-signing text. Every other mode, or missing create info, shows the
                // generic under-review text.
                if(detailBean.getData().getAdlOrgCreateInfoVO() != null && detailBean.getData().getAdlOrgCreateInfoVO().getAuthMode() != null){
                    if(detailBean.getData().getAdlOrgCreateInfoVO().getAuthMode().equals("30")){
                        resultText.setText("授权书签署中！");
                    }else{
                        resultText.setText("您的企业认证信息正在审核中！");
                    }
                }else{
                    resultText.setText("您的企业认证信息正在审核中！");
                }
                topImage.setImageResource(R.mipmap.icon_company_auth_ing);
                opinionLayout.setVisibility(View.GONE);
                break;
            case "30":
                //审核已通过
                topImage.setImageResource(R.mipmap.icon_company_auth_suc);
                resultText.setVisibility(View.GONE);
                opinionLayout.setVisibility(View.GONE);
                break;
            case "40":
                //审核不通过
                topImage.setImageResource(R.mipmap.icon_company_auth_error);
                resultText.setVisibility(View.VISIBLE);
                resultText.setText("您的企业认证未通过！");
                // The opinion block is shown only when the rejection carries a non-empty opinion.
                // Otherwise it is hidden, and only the rejection text remains.
                if(!TextUtils.isEmpty(detailBean.getData().getAdlApproveInfovo().getApproveOpinion())){
                    opinionText.setText(detailBean.getData().getAdlApproveInfovo().getApproveOpinion());
                    opinionLayout.setVisibility(View.VISIBLE);
                }else{
                    opinionLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
