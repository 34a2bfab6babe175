/*
 * Bottom sheet that lets the user choose enterprise or lawyer (personal) service-provider
 * onboarding, checking the settlement flags in a CheckServiceProviderEntity before allowing
 * either. The constructor sets up the layout, window placement and listeners, so the dialog is
 * ready before show. A blocked choice opens a ServiceProviderErrorDialog that gives the reason,
 * and an allowed choice opens the matching WebApi page. Each choice dismisses this sheet
 * afterwards, whatever the outcome.
 */
package com.jalmetec.tezongfu.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.entity.CheckServiceProviderEntity;
import com.jalmetec.tezongfu.utils.CommonUtils;
import com.jalmetec.tezongfu.utils.DensityUtil;

public class ServiceProviderDialog extends Dialog {
    /**
     * checkServiceProviderEntity must be non-null, since both click handlers call getData on it;
     * when getData returns null, a click falls through to the onboarding page.
     */
    public ServiceProviderDialog(@NonNull Context context, int themeResId, CheckServiceProviderEntity checkServiceProviderEntity) {
        super(context,themeResId);
        setContentView(R.layout.layout_service_provider);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // Tapping outside the sheet closes it.
        setCanceledOnTouchOutside(true);

        LinearLayout llBtn = findViewById(R.id.ll_btn);
        LinearLayout llCompanyService = findViewById(R.id.ll_company_service);
        LinearLayout llPersonService = findViewById(R.id.ll_person_service);

        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) llBtn.getLayoutParams();
        // Sets the button row's height to half of (screen width minus 33dp of margins), scaled by
        // 736/684 so each half-width card keeps that aspect ratio. Multiplying before dividing
        // limits integer rounding; for example, a width of 1080 with 99px of margin gives 981/2 =
        // 490, then 490*736/684 = 527.
        linearLayoutParams.height = ((CommonUtils.getScreenWidth(context)-DensityUtil.dipToPx(33.0F)) / 2)*736/684;
        llBtn.setLayoutParams(linearLayoutParams);

        llCompanyService.setOnClickListener((v)->onEnterpriseClick(checkServiceProviderEntity,context,v));
        llPersonService.setOnClickListener((v)->onLawyerClick(checkServiceProviderEntity,context,v));

        TextView tvBtn = findViewById(R.id.tv_btn);
        tvBtn.setOnClickListener(this::onCloseClick);

    }

    private void onEnterpriseClick(CheckServiceProviderEntity checkServiceProviderEntity, Context context, View v) {
        // The Boolean flags are null-checked before unboxing, and a pending enterprise review
        // takes priority over every other state.
        if(null!= checkServiceProviderEntity.getData() && null!=checkServiceProviderEntity.getData().isVerifySettleCompany()
                && checkServiceProviderEntity.getData().isVerifySettleCompany()){
            //入驻信息审核
            new ServiceProviderErrorDialog(context, R.style.BottomNoBackDialogHasBg,"已有服务商入驻信息\n请勿重复提交\n请前往工作台查看入驻结果").show();
        }else if(null!= checkServiceProviderEntity.getData() && null!=checkServiceProviderEntity.getData().isSettleCompany() && !checkServiceProviderEntity.getData().isSettleCompany()){
            // When the company is not settled, a law-firm company gets an invitation to join as a
            // lawyer; any other company is told it has already become a provider.
            if(null!=checkServiceProviderEntity.getData().isLawFirmFlag() && checkServiceProviderEntity.getData().isLawFirmFlag()){
                new ServiceProviderErrorDialog(context, R.style.BottomNoBackDialogHasBg,"您创建/加入的企业为律师事务所，\n特此邀请您以律师身份加入示例平台").show();
            }else{
                new ServiceProviderErrorDialog(context, R.style.BottomNoBackDialogHasBg,"很抱歉！\n您加入的企业已成为服务商\n您不可再认证为企业服务商").show();
            }
        }else{
            // Reached when getData is null or neither blocking case applies; the page name
            // includes its trailing question mark as given.
            WebApi webApi = new WebApi(getContext(), "enterpriseChoose?");
            webApi.startPage();
        }
        // Runs on every branch, so the error dialog replaces this sheet rather than stacking on
        // top of it.
        this.dismiss();
    }

    private void onLawyerClick(CheckServiceProviderEntity checkServiceProviderEntity, Context context, View v) {
        // A pending lawyer review is checked first.
        if(null!= checkServiceProviderEntity.getData() && null!=checkServiceProviderEntity.getData().isVerifySettle()
                && checkServiceProviderEntity.getData().isVerifySettle()){
            //入驻信息审核
            new ServiceProviderErrorDialog(context, R.style.BottomNoBackDialogHasBg,"您已提交律师入驻申请\n请勿重复提交").show();
        }else if(null!= checkServiceProviderEntity.getData()
                && ((null!=checkServiceProviderEntity.getData().isSettleBusiness() && !checkServiceProviderEntity.getData().isSettleBusiness()) ||
                (null!=checkServiceProviderEntity.getData().isSettleLawyer() && checkServiceProviderEntity.getData().isSettleLawyer()))){
            // The choice is blocked when the business is not settled or the user is already a
            // settled lawyer; either flag alone is enough.
            new ServiceProviderErrorDialog(context, R.style.BottomNoBackDialogHasBg,"很抱歉！\n您加入的企业已成为服务商\n您不可再认证为个人服务商").show();
        }else{
            WebApi webApi = new WebApi(getContext(), "lawyerCertificationForm1?");
            webApi.startPage();
        }
        this.dismiss();
    }

    private void onCloseClick(View v) {
        this.dismiss();
    }
}
