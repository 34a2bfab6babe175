/*
 * Base fragment that, on creation, looks up asset dictionaries from AppConfig by their dictKey and
 * exposes each dictionary's children as public lists for subclasses to fill pickers and labels. It
 * stamps resume and pause times and reports a page view on pause once both pageCode and pageName
 * are set. It also offers helpers for subclasses: a fingerprint capability check, an activity
 * launch, an async fetch of the service-major tree into majorChildrenDTOS, a clickable agreement
 * text, and two-way wiring of a CommonTabLayout to a ViewPager2. Subclasses must let
 * super.onCreate run before reading the dictionary lists. majorChildrenDTOS stays null until
 * majorList's request returns successfully.
 */
package com.jalmetec.tezongfu.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.adapter.MyPagerAdapter;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.entity.ConfigAddressInfo;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.entity.TabEntity;
import com.jalmetec.tezongfu.response.ServiceMajorResponse;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.StatisticsUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseFragment extends Fragment {

    // 指纹识别弹窗提示
    public static final int FACE_REMIND = 100;
    public static final int FACE_UNREMIND = 101;
    /**
     * These carry the same values, 100 and 101, as the face constants above, so callers compare
     * against the numbers themselves.
     */
    public static final int FINGERPRINT_REMIND = 100;
    public static final int FINGERPRINT_UNREMIND = 101;

    /**
     * Read once when the fragment is constructed and read again in onCreate, so the dictionary
     * lookup uses whatever AppConfig holds at creation time.
     */
    private List<ConfigAssetInfo> configInfoList = AppConfig.getAssetInfos(); //配置的资产信息集合
    /**
     * Read only at construction; onCreate hands this same list reference out as pubDistrictDTOS.
     */
    private List<ConfigAddressInfo> configAddressInfoList = AppConfig.getAddressInfos(); //配置的地址信息集合

    /**
     * Raw dictionary entries, one per dictKey, set by onCreate's loop; if a key appears twice in
     * the config, the later entry wins.
     */
    private ConfigAssetInfo conServNeedTypeConfigInfo; //服务需求类型配置信息
    private ConfigAssetInfo adlServIndustryConfigInfo; //服务行业配置信息
    private ConfigAssetInfo adlQualifyTypeConfigInfo; //资质信息配置信息
    private ConfigAssetInfo auctionTypeConfigInfo; //标的分类配置信息
    private ConfigAssetInfo auctionSortTypeConfigInfo; //拍卖类型配置信息
    private ConfigAssetInfo assetPartyTypeConfigInfo; //资产持有人信息配置信息
    private ConfigAssetInfo astPartyTypeConfigInfo; //委托人类型配置信息
    private ConfigAssetInfo astStatusConfigInfo; //财产状态配置信息
    private ConfigAssetInfo astGuarModeConfigInfo; //处置方式配置信息
    private ConfigAssetInfo adlFundScalTypeConfigInfo; //资金实力配置信息
    private ConfigAssetInfo conEnrollStatusConfigInfo; //合作状态配置信息
    private ConfigAssetInfo auctionStatusConfigInfo; //拍卖状态配置信息
    private ConfigAssetInfo astMrtgTypeConfigInfo; //抵质押类型配置信息
    private ConfigAssetInfo auctionHallStatusConfigInfo; //拍场状态配置信息
    private ConfigAssetInfo coopContentConfigInfo; //合作内容

    private List<ServiceMajorResponse.DataDTO> majorDataDTOS; //服务专业服务信息
    private ServiceMajorResponse.DataDTO majorDataDTO; //服务专业父级信息
    /**
     * Holds only the children of the first top-level category returned by majorList, and is null
     * until that request succeeds.
     */
    public List<ServiceMajorResponse.DataDTO.ChildrenDTO> majorChildrenDTOS; //服务专业子集信息
    private ServiceMajorResponse serviceMajorResponse; //服务专业模型

    /**
     * Public so subclasses can read them directly; each is the children list of the matching
     * dictionary entry and is assigned in onCreate.
     */
    public List<ConfigAssetInfo.ChildrenDTO> conServNeedTypeDTOS; //服务需求类型信息集合
    public List<ConfigAssetInfo.ChildrenDTO> adlServIndustryDTOS; //服务行业信息配置信息集合
    public List<ConfigAssetInfo.ChildrenDTO> adlQualifyTypeDTOS; //资质信息集合
    public List<ConfigAssetInfo.ChildrenDTO> auctionTypeDTOS; //标的分类集合
    public List<ConfigAssetInfo.ChildrenDTO> auctionSortTypeDTOS; //拍卖类型集合
    public List<ConfigAssetInfo.ChildrenDTO> assetPartyTypeDTOS; ///资产持有人信息集合
    public List<ConfigAssetInfo.ChildrenDTO> astPartyTypeDTOS; //委托人类型集合
    public List<ConfigAssetInfo.ChildrenDTO> astStatusDTOS; //财产状态集合
    public List<ConfigAssetInfo.ChildrenDTO> astGuarModeDTOS; //处置方式集合
    public List<ConfigAssetInfo.ChildrenDTO> adlFundScalTypeDTOS; // 资金实力集合
    public List<ConfigAssetInfo.ChildrenDTO> conEnrollStatusDTOS; // 合作状态集合
    public List<ConfigAssetInfo.ChildrenDTO> auctionStatusDTOS;// 拍卖状态集合
    public List<ConfigAssetInfo.ChildrenDTO> astMrtgTypeDTOS; //  抵质押类型集合
    public List<ConfigAssetInfo.ChildrenDTO> coopContentDTOS; //  合作内容
    public List<ConfigAddressInfo> pubDistrictDTOS; //  地区集合
    public List<ConfigAssetInfo.ChildrenDTO> auctionHallStatusDTOS;// 拍场状态集合

    /**
     * Both must be non-empty for onPause to report a page view; with these empty defaults nothing
     * is reported until a subclass sets them.
     */
    public String pageName = ""; //页面名称
    public String pageCode = ""; //页面编码
    /**
     * Epoch milliseconds; reportPageView is handed the whole fragment, so these public stamps
     * travel with pageCode and pageName.
     */
    public Long resumeTime = 0L, pauseTime = 0L; //onResume和onPause的时间

    /**
     * 检测系统是否支持指纹识别
     */
    public boolean checkFingerprint() {
        // FingerprintManager exists only from API 23 (M), so earlier versions report no support.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // getContext is null while the fragment is detached, in which case support is reported
            // as false.
            if (getContext() == null)
                return false;
            FingerprintManager fingerprintManager = (FingerprintManager) getContext().getSystemService(Context.FINGERPRINT_SERVICE);
            // True only when the service exists, hardware is detected and at least one fingerprint
            // is enrolled.
            return fingerprintManager != null && fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints();
        } else {
            return false;
        }
    }

    /**
     * 获取页面名称
     *
     * @return 页面名称
     */
    public String getPageName() {
        return pageName;
    }

    /**
     * Fragment跳转activity
     *
     * @param activity 当前上下文
     * @param cls      要跳转的类
     */
    public void jump(Context activity, Class<?> cls) {
        // The Intent is built from the passed context but started through the fragment's own
        // startActivity, so the fragment must be attached.
        Intent intent = new Intent(activity, cls);
        startActivity(intent);
    }

    /**
     * 服务专业列表
     */
    protected void majorList() {
        // Sends an empty JSON object as the body; the result is handled only in the callback, so
        // callers cannot read majorChildrenDTOS right after this returns.
        Api majorList = Api.createForPath("zsap-platform-user/adlProductCategory/selectCategoryTreeList", null);
        majorList.postJsonString("{}",
                getActivity(), new ApiCallback() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            Gson gson = new Gson();
                            serviceMajorResponse = gson.fromJson(result, ServiceMajorResponse.class);
                            // Fields change only on response code 200; any exception during
                            // parsing or lookup is caught and leaves the previous values in place,
                            // and onFailure changes nothing.
                            if (serviceMajorResponse.getCode() == 200) {
                                majorDataDTOS = serviceMajorResponse.getData();
                                // Only the first top-level category is kept; its children become
                                // majorChildrenDTOS.
                                majorDataDTO = majorDataDTOS.get(0);
                                majorChildrenDTOS = majorDataDTO.getChildren();
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {

                    }
                });
    }

    // 初始化
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-reading here picks up config loaded after the field initializer ran.
        configInfoList = AppConfig.getAssetInfos();
        // 循环集合,根据dictKey取出对应的配置信息
        for (int i = 0; i < configInfoList.size(); i++) {
            ConfigAssetInfo configAssetInfo = configInfoList.get(i);
            if (configAssetInfo.getDictKey().equals("conServNeedType"))
                conServNeedTypeConfigInfo = configInfoList.get(i);
            if (configAssetInfo.getDictKey().equals("adlServIndustry"))
                adlServIndustryConfigInfo = configInfoList.get(i);
            if (configAssetInfo.getDictKey().equals("adlQualifyType"))
                adlQualifyTypeConfigInfo = configInfoList.get(i);
            if (configAssetInfo.getDictKey().equals("auctionType"))
                auctionTypeConfigInfo = configInfoList.get(i);
            if (configAssetInfo.getDictKey().equals("auctionSortType"))
                auctionSortTypeConfigInfo = configInfoList.get(i);
            if (configAssetInfo.getDictKey().equals("astPartyType"))
                astPartyTypeConfigInfo = configInfoList.get(i);
            if (configAssetInfo.getDictKey().equals("assetPartyType"))
                assetPartyTypeConfigInfo = configInfoList.get(i);
            if (configAssetInfo.getDictKey().equals("astStatus"))
                astStatusConfigInfo = configInfoList.get(i);
            if (configAssetInfo.getDictKey().equals("astGuarMode"))
                astGuarModeConfigInfo = configInfoList.get(i);
            if (configAssetInfo.getDictKey().equals("adlFundScalType"))
                adlFundScalTypeConfigInfo = configInfoList.get(i);
            if (configAssetInfo.getDictKey().equals("conEnrollStatus"))
                conEnrollStatusConfigInfo = configInfoList.get(i);
            if (configAssetInfo.getDictKey().equals("auctionStatus"))
                auctionStatusConfigInfo = configInfoList.get(i);
            if (configAssetInfo.getDictKey().equals("astMrtgType"))
                astMrtgTypeConfigInfo = configInfoList.get(i);
            if (configAssetInfo.getDictKey().equals("auctionHallStatus"))
                auctionHallStatusConfigInfo = configInfoList.get(i);
            if (configAssetInfo.getDictKey().equals("coopContent"))
                coopContentConfigInfo = configInfoList.get(i);
        }
        // Only coopContent is checked for null below, so the other fourteen dictKeys must be
        // present in the config before any fragment is created.
        conServNeedTypeDTOS = conServNeedTypeConfigInfo.getChildren();
        adlServIndustryDTOS = adlServIndustryConfigInfo.getChildren();
        adlQualifyTypeDTOS = adlQualifyTypeConfigInfo.getChildren();
        auctionTypeDTOS = auctionTypeConfigInfo.getChildren();
        auctionSortTypeDTOS = auctionSortTypeConfigInfo.getChildren();
        astPartyTypeDTOS = astPartyTypeConfigInfo.getChildren();
        assetPartyTypeDTOS = assetPartyTypeConfigInfo.getChildren();
        astStatusDTOS = astStatusConfigInfo.getChildren();
        astGuarModeDTOS = astGuarModeConfigInfo.getChildren();
        adlFundScalTypeDTOS = adlFundScalTypeConfigInfo.getChildren();
        conEnrollStatusDTOS = conEnrollStatusConfigInfo.getChildren();
        auctionStatusDTOS = auctionStatusConfigInfo.getChildren();
        astMrtgTypeDTOS = astMrtgTypeConfigInfo.getChildren();
        // Same list reference as configAddressInfoList, not a copy.
        pubDistrictDTOS = configAddressInfoList;
        auctionHallStatusDTOS = auctionHallStatusConfigInfo.getChildren();
        // coopContent is optional; when absent, coopContentDTOS stays null and subclasses must
        // allow for that.
        if (coopContentConfigInfo != null) {
            coopContentDTOS = coopContentConfigInfo.getChildren();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stamped before reporting so the report sees this visit's pause time next to the
        // resumeTime set in onResume.
        pauseTime = System.currentTimeMillis();
        // TextUtils.isEmpty treats null and "" alike, so a null code or name also skips the
        // report.
        if (!TextUtils.isEmpty(pageCode) && !TextUtils.isEmpty(pageName)) {
            StatisticsUtils statisticsUtils = new StatisticsUtils();
            statisticsUtils.reportPageView(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, so after returning to the page the pair measures only the latest
        // visible span.
        resumeTime = System.currentTimeMillis();
    }

    /**
     * 设置协议的文本样式
     *
     * @param context  上下文
     * @param textView 要使用的TextView
     * @param agree    是否同意协议的选框
     */
    public void setAgreementTextStyle(Context context, TextView textView, CheckBox agree) {
        // The three link strings must each occur inside agreement_text, since indexOf returns -1
        // for a missing one and setSpan rejects a negative start.
        String scopeString = getString(R.string.agreement_text);
        String serviceAgreementString = getString(R.string.service_agreement);
        String privacyAgreementString = getString(R.string.privacy_agreement);
        String legalNoticeString = getString(R.string.legal_notice);

        // indexOf marks only the first occurrence; if a link phrase appeared twice, only the first
        // would be clickable.
        int legalNoticeIndex = scopeString.indexOf(legalNoticeString);
        int serviceAgreementIndex = scopeString.indexOf(serviceAgreementString);
        int privacyAgreementIndex = scopeString.indexOf(privacyAgreementString);

        scopeString.substring(serviceAgreementIndex, serviceAgreementIndex + serviceAgreementString.length());

        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(scopeString);
        ClickableSpan serviceSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Each span opens an in-app web page through WebApi, chosen by the page name
                // passed here.
                WebApi webApi = new WebApi(context, "UserAgreementDitl");
                webApi.startPage();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Calling super first and then setting the color and underline overrides the
                // default link look with a fixed color and no underline.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#1F5ECA"));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Unlike the other two spans, this one also passes a fixed address through
                // appendUrl before starting the page.
                WebApi webApi = new WebApi(context, "PrivacyAgreement");
                webApi.appendUrl("https://uat.app.example/mobile/#/PrivacyAgreementV2");
                webApi.startPage();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#1F5ECA"));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan legalNoticeSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebApi webApi = new WebApi(context, "LegalNotice");
                webApi.startPage();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#1F5ECA"));
                ds.setUnderlineText(false);
            }
        };
        // Each span covers exactly the phrase, from its index to index plus length; for example, a
        // phrase found at 7 with length 6 spans [7, 13).
        style.setSpan(serviceSpan, serviceAgreementIndex, serviceAgreementIndex + serviceAgreementString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(privacySpan, privacyAgreementIndex, privacyAgreementIndex + privacyAgreementString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(legalNoticeSpan, legalNoticeIndex, legalNoticeIndex + legalNoticeString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(style);
        // A white highlight hides the default tap highlight color, and LinkMovementMethod is what
        // lets ClickableSpan receive taps at all.
        textView.setHighlightColor(Color.WHITE);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(style);
    }

    /**
     * 设置页面编码和名称
     *
     * @param pageCode 页面编码
     * @param pageName 页面名称
     */
    public void setPageCodeAndName(String pageCode, String pageName) {
        this.pageCode = pageCode;
        this.pageName = pageName;
    }

    /**
     * 设置页面名称
     *
     * @param pageName 页面名称
     */
    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * 初始化Vp2配置
     *
     * @param fragList      TabLayout内容
     * @param tabList       切换菜单列表
     * @param tabLayout     切换菜单
     * @param titleText     切换菜单列表对应的文字
     * @param viewPager2Tab VP2
     */
    public void viewPagerConfig(ArrayList<Fragment> fragList, ArrayList<CustomTabEntity> tabList, CommonTabLayout tabLayout, String[] titleText, ViewPager2 viewPager2Tab) {
        //数据填充
        for (int i = 0; i < titleText.length; i++) {
            // tabList is appended to and never cleared, so pass it empty; tab i is built from
            // titleText[i], and its two icon arguments are 0.
            tabList.add(new TabEntity(titleText[i], 0, 0));
        }
        // Tabs and pages are matched by index, so titleText and fragList must line up one to one.
        tabLayout.setTabData(tabList);
        //点击监听
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Passing false jumps straight to the page without a smooth scroll.
                viewPager2Tab.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // 预加载所有页面
        viewPager2Tab.setOffscreenPageLimit(fragList.size());
        // 滑动监听
        viewPager2Tab.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Syncing the tab on swipe, together with onTabSelect, keeps tab and page
                // selection in step in both directions.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // 适配器
        MyPagerAdapter vp2Adapter = new MyPagerAdapter(getChildFragmentManager(), titleText, fragList, getLifecycle());
        // The adapter uses the child fragment manager and this fragment's lifecycle, so the pages
        // live as nested fragments of this one.
        viewPager2Tab.setAdapter(vp2Adapter);
    }
}
