/*
 * Base screen class that other activities extend to get shared setup and helpers. onCreate
 * registers the activity with AppLifeManager, locks portrait and sets up a translucent status bar.
 * It then calls the overridable hooks initView, setListeners, initListener, loadData and initData
 * in that order, and finally BackgroundTasks.initInstance. The lifecycle methods keep the
 * AppLifeManager list and the resume and pause timestamps current, and onPause passes the activity
 * to StatisticsUtils when both stat fields are filled. The other methods help start activities,
 * check fingerprint hardware and running services, link a tab bar to a ViewPager2, and make parts
 * of the agreement text clickable.
 */
package com.jalmetec.tezongfu.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.fingerprint.FingerprintManager;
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
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.application.AppLifeManager;
import com.jalmetec.tezongfu.adapter.MyPagerAdapter;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.entity.TabEntity;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.StatisticsUtils;
import com.jalmetec.tezongfu.utils.StatusBarUtil;
import com.jalmetec.tezongfu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 统一封装Activity的基类页面
 * 包括：
 * 1、Activity的栈管理
 * 2、底部导航栏的视图绑定
 * 3、状态栏的透明处理
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Built per instance from the runtime class, so a subclass named LoginActivity gets the tag
     * "oylLoginActivity".
     */
    public String pageTag="oyl"+this.getClass().getSimpleName();
    /**
     * Both stat fields start empty; onPause records the page stay only after a subclass sets both
     * to non-empty values.
     */
    public String statPageName="";//要统计的页面名称
    public String statPageId="";//要统计的页面ID
    /**
     * Epoch milliseconds from System.currentTimeMillis(), set in onResume and onPause; boxed Long
     * fields starting at 0L.
     */
    public Long resumeTime=0L;
    public Long pauseTime=0L;
    /**
     * Runs once from onCreate. The five hooks run inside super.onCreate, so in a subclass any code
     * after its own super.onCreate call runs only after initView through initData have returned.
     */
    private void setupWindow() {
        // 开启沉浸模式（状态栏透明+状态栏文字颜色设置）
        StatusBarUtil.setFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        applyStatusBarMode(isNightMode(this));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        initView();
        setListeners();
        initListener();
        loadData();
        initData();
    }

    /**
     * Masks uiMode down to the night bits. Only UI_MODE_NIGHT_YES gives true; UI_MODE_NIGHT_NO and
     * UI_MODE_NIGHT_UNDEFINED both give false.
     */
    private boolean isNightMode(Context context) {
        int result = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (result == Configuration.UI_MODE_NIGHT_YES) {
            // 夜晚模式
            return true;
        }
        // 白天模式
        return false;
    }

    /**
     * Tries the dark-theme status bar first; when StatusBarUtil.setStatusBarDarkTheme returns
     * false, the bar gets a fixed colour instead.
     */
    private void applyStatusBarMode(boolean darkIcon) {
        if (!StatusBarUtil.setStatusBarDarkTheme(this, darkIcon)) {  // 即：设置不过则采用改透明度的方法实现
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The activity is registered with AppLifeManager on every create; onDestroy removes it,
        // as onBackPressed and onBackClick do.
        super.onCreate(savedInstanceState);
        //将activity加入到堆栈中管理
        AppLifeManager.getInstance().addActivity(this);
        /**强制竖屏**/
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // setupWindow runs after addActivity, so the activity is already in AppLifeManager's list
        // while the subclass hooks execute. BackgroundTasks.initInstance is called only after all
        // hooks have returned.
        setupWindow();
        //在页面创建时需要进行初始化后台线程
        initBackgroundTasks();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pauseTime is stamped before recordPageStay is called. That call gets this activity, so
        // it can read the public timing and stat fields.
        pauseTime=System.currentTimeMillis();
        //如果传入的统计参数不为空，则执行统计逻辑
        if(!TextUtils.isEmpty(statPageName)&&!TextUtils.isEmpty(statPageId)){
            new StatisticsUtils().recordPageStay(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each onResume overwrites this value, so at the next onPause the pair spans only the
        // latest visible period. For example, a resume at 1000 ms and a pause at 4000 ms give 3000
        // ms.
        resumeTime=System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //将activity从堆栈中删除
        // Not finished here: after a configuration change the recreated screen must stay.
        AppLifeManager.getInstance().activities.remove(this);
    }

    /**初始化后台线程**/
    private void initBackgroundTasks() {
        BackgroundTasks.initInstance();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs the default back handling first, and the activity is then taken
        // out of AppLifeManager's list. onDestroy later removes it from the same list again;
        // removing an object that is no longer there leaves a List unchanged.
        super.onBackPressed();
        //将activity从堆栈中删除
        AppLifeManager.getInstance().removeActivity(BaseActivity.this);
        List<Activity> lst=AppLifeManager.getInstance().activities;
    }

    /**通用返回*/
    public void onBackClick(View v) {
        //将activity从堆栈中删除
        AppLifeManager.getInstance().removeActivity(BaseActivity.this);
    }

    /**分享*/
    public void onShareClick(View v){
        ToastUtil.showCenterToast(this,"分享");
    }

    /**
     * 判断是否有指纹采集设备且已录入指纹
     */
    public boolean hasFingerprint(){
        // The fingerprint API exists only from API 23 (M), so older devices get false. All three
        // checks must pass: the service is present, hardware is detected, and at least one
        // fingerprint is enrolled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintManager fmgr = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);          //获取FingerprintManager类
            //通过getSystemService来获取FingerprintManager对象，判断是否有指纹采集设备 和 判断是否录入指纹
            return fmgr != null && fmgr.isHardwareDetected() && fmgr.hasEnrolledFingerprints();
        }
        return false;
    }

    /**
     * 获取Service是否正在运行
     */
    public boolean isServiceRunning(String ServiceName){
        boolean isRun = false;
        // The query is capped at 50 entries, so a service beyond the first 50 returned is reported
        // as not running.
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(50);

        if(serviceList.size() <= 0)
            return false;

        // Compares the fully qualified class name exactly. The loop does not stop at a match, but
        // the result is the same: true if any entry matches.
        for(int i= 0; i<serviceList.size(); i++){
            if(serviceList.get(i).service.getClassName().equals(ServiceName))
                isRun = true;
        }
        return isRun;
    }

    /**
     * 打开指定的Activity
     */
    public void openActivity(Context context, Class pClass){
        // The Intent targets pClass through the given context, but it is always started through
        // this activity's startActivity.
        Intent intent=new Intent(context,pClass);
        startActivity(intent);
    }

    /**
     * 打开指定的Activity
     */
    public void openActivityWithBundle(Context context, Class pClass,Bundle extras){
        Intent intent=new Intent(context,pClass);
        intent.putExtras(extras);
        startActivity(intent);
    }

    /**
     * 打开指定Activity，并返回其值
     */
    public void openActivityForResult(Context context, Class pClass, ActivityResultLauncher<Intent> launcher){
        Intent intent=new Intent(context,pClass);
        // The result arrives in the callback given when the launcher was registered with
        // registerForActivityResult, which must happen before the owning activity reaches STARTED.
        launcher.launch(intent);
    }

    /**
     * Empty default for View.OnClickListener; subclasses override it to handle clicks on views
     * they pass this listener to.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Empty here; it is the first of the five hooks that setupWindow calls.
     */
    protected void initView(){

    }

    /**
     * Runs after initView: a screen hooks its views' listeners here.
     */
    protected void setListeners(){

    }

    /**
     * Runs after setListeners, for the listeners a screen sets up apart from its views.
     */
    protected void initListener(){

    }

    /**
     * Runs after the listeners are set: a screen fills its views from its extras or stored data.
     */
    protected void loadData(){

    }

    /**
     * Runs last during onCreate.
     */
    protected void initData(){

    }

    /**
     * A screen that shows stored settings re-reads them here.
     */
    protected void refreshState(){

    }

    /**
     * 底部导航栏视图的绑定
     */
    public void bindTabsWithPager(ArrayList<Fragment> fs,ArrayList<CustomTabEntity> mTabEntities,CommonTabLayout tabLayout,String[] mTitles,ViewPager2 viewPager){
        // New tabs are appended, so any entries already in mTabEntities stay in front of them.
        // Each title becomes one TabEntity with zeros for its other two arguments; for example,
        // titles {"Home","Me"} add two tabs. fs must hold at least one fragment, because
        // ViewPager2 rejects an offscreen limit of 0.
        for (String mTitle : mTitles) {
            mTabEntities.add(new TabEntity(mTitle, 0, 0));
        }
        //绑定CommonTabLayout的监听
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Passing false jumps straight to the page without the smooth-scroll animation.
                viewPager.setCurrentItem(position,false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        //缓存全部页面，实现页面切换无需重新加载的效果
        viewPager.setOffscreenPageLimit(fs.size());

        //ViewPage添加滑动事件
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors swipes back to the tab bar, which pairs with onTabSelect above so tab
                // taps and swipes stay in step.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //为ViewPage绑定适配器
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(),mTitles,fs,getLifecycle()));
    }

    /**
     * Turns the service and privacy phrases inside the agreement string into tappable links. Both
     * phrases must occur in the agreement text, because indexOf otherwise returns -1 and setSpan
     * rejects the resulting range.
     */
    public void setAgreementText(Activity mActivity, TextView view, CheckBox checkBox){
        //1.定义多组文字
        String agreementText  = getString(R.string.all_agreement_text);
        String adsService = getString(R.string.all_service_text);
        final String adsPrivacy = getString(R.string.all_privacy_text);
        //2.找出特殊文字对应的位置
        int start_1 = agreementText.indexOf(adsService);
        // Example: agreement "Read A and B" with service text "A" gives start 5 and end 6. The end
        // index is exclusive, as setSpan expects.
        int end_1 = start_1 + adsService.length();

        // indexOf finds only the first occurrence, so if the privacy phrase also appears earlier
        // in the text, the link lands on that earlier copy.
        int start_2 = agreementText.indexOf(adsPrivacy);
        int end_2 = start_2 + adsPrivacy.length();

        //3.给指定文字添加点击事件

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(agreementText);
        ClickableSpan serviceSpan  = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebApi webApi = new WebApi(BaseActivity.this, "UserAgreementDitl");
                webApi.startPage();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super sets the link colour and underline on the paint; the two lines after it
                // replace the colour and turn the underline off.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#1F5ECA"));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan privacySpan  = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Unlike the service link, this page gets an explicit address appended before
                // startPage.
                WebApi webApi = new WebApi(BaseActivity.this, "PrivacyAgreement");
                webApi.appendUrl("https://uat.service.example/mobile/#/PrivacyAgreementV2");
                webApi.startPage();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#1F5ECA"));
                ds.setUnderlineText(false);
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of a phrase out of its
        // link.
        spannableString.setSpan(serviceSpan , start_1, end_1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
        spannableString.setSpan(privacySpan , start_2, end_2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
        //4.设置超链接
        view.setText(spannableString);
        // Sets the colour drawn behind a link while it is pressed.
        view.setHighlightColor(Color.WHITE);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans, so
        // taps on the links would do nothing.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(spannableString);
    }
}
