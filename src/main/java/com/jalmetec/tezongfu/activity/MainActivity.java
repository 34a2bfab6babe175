/*
 * Runs the app's five-tab main screen and routes work from the network, EventBus, QR scans and the
 * update download onto it. initView sets the layout and registers with EventBus. It then shows or
 * skips the splash depending on a first-launch flag, starts the version check, and 200 ms later
 * builds the fragments, tab bar and ViewPager2 in setupMainPages. The version check fills
 * versionInfo on BackgroundTasks and can open a regular or forced update dialog. That dialog
 * starts UpdateService, whose progress returns through the local broadcast receiver registered in
 * onCreate. Sticky web-to-app events wait in pendingWebTask until the splash is hidden, while
 * onActivityResult sends crop and camera results to the "my" fragment and scan results to
 * live-room, invite, web-page or scan-login flows.
 */
package com.jalmetec.tezongfu.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.widget.ViewPager2;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.application.AppLifeManager;
import com.jalmetec.tezongfu.activity.application.MyApplication;
import com.jalmetec.tezongfu.activity.dialog.ForcedUpdateDialog;
import com.jalmetec.tezongfu.activity.dialog.PermissionRemindDialog;
import com.jalmetec.tezongfu.activity.dialog.TickDialog;
import com.jalmetec.tezongfu.activity.dialog.UpdateDialog;
import com.jalmetec.tezongfu.activity.dialog.UpdateProgressDialog;
import com.jalmetec.tezongfu.activity.home.SearchActivity;
import com.jalmetec.tezongfu.activity.loginactivity.LoginActivity;
import com.jalmetec.tezongfu.adapter.MyPagerAdapter;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.api.ApiConfig;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.entity.TabEntity;
import com.jalmetec.tezongfu.event.AssetPageEvent;
import com.jalmetec.tezongfu.event.H5GoAssetPageEvent;
import com.jalmetec.tezongfu.event.HideAuctionEvent;
import com.jalmetec.tezongfu.event.HideHomeAuction;
import com.jalmetec.tezongfu.event.LoginSettingEvent;
import com.jalmetec.tezongfu.event.LogoutEvent;
import com.jalmetec.tezongfu.event.PushClickEvent;
import com.jalmetec.tezongfu.event.WebGoAppPageEvent;
import com.jalmetec.tezongfu.fragment.PropertyFragment;
import com.jalmetec.tezongfu.fragment.RecruitFragment;
import com.jalmetec.tezongfu.fragment.ServiceFragment;
import com.jalmetec.tezongfu.fragment.home.HomeRecommendFragment;
import com.jalmetec.tezongfu.fragment.my.MyTwoFragment;
import com.jalmetec.tezongfu.response.NormalResponse;
import com.jalmetec.tezongfu.response.VersionResponse;
import com.jalmetec.tezongfu.service.UpdateService;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.DictionaryManager;
import com.jalmetec.tezongfu.utils.StatisticsUtils;
import com.jalmetec.tezongfu.utils.ToastUtil;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页面，显示底部导航栏
 */
public class MainActivity extends BaseActivity {

    /**
     * Bottom tab bar, kept in step with viewPager both ways: a tab selection moves the pager, and
     * the pager's page-change callback moves the tab back to match.
     */
    private CommonTabLayout commonTabLayout;

    /**
     * Found in initView, but its adapter and page callback are only attached in setupMainPages;
     * swiping is disabled there, so pages change only through tabs, back press, events and the
     * public switch methods.
     */
    private ViewPager2 viewPager;

    /**
     * Static flag set to true in initView and to false in onDestroy, so other classes can read
     * whether this screen currently exists.
     */
    public static boolean isActive = false;
    //常规更新弹窗
    private UpdateDialog updateDialog;

    /**
     * The fragment fields are created in setupMainPages and are null before that delayed call
     * runs; onActivityResult reaches myFragment directly for request codes 102 and 103.
     */
    private HomeRecommendFragment homeFragment;

    private ServiceFragment serviceFragment;

    private RecruitFragment recruitFragment;

    private MyTwoFragment myFragment;


    /**
     * Splash overlay: hidden at once on the first launch, otherwise hidden 1000 ms after initView,
     * but only if no permission dialog is showing at that moment.
     */
    private RelativeLayout splashScreen; // 闪屏页

    /**
     * Tab order shared by tabIcons, tabIconsSelected and the fragments list, so the three arrays
     * must keep the same length and order; index 1 is the asset page used by goAssetPage, and
     * index 4 is the login-gated "my" tab.
     */
    private String[] tabTitles = {"首页", "资产", "星圈", "招募", "我的"};

    private int[] tabIcons = {
            R.mipmap.home,
            R.mipmap.asset,
            R.mipmap.service,
            R.mipmap.app_recruit,
            R.mipmap.me
    };

    private int[] tabIconsSelected = {
            R.mipmap.home_on,
            R.mipmap.asset_on,
            R.mipmap.service_on,
            R.mipmap.app_recruit_on,
            R.mipmap.me_on
    };


    //缓存页面
    private ArrayList<Fragment> fragments = new ArrayList<>();
    //底部tab数据
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    public boolean pageReady = true;
    //保存版本信息
    private HashMap<String, String> versionInfo = new HashMap<>();
    //Gson
    private Gson gson = new Gson();

    /**
     * Time of the last "press again to exit" toast; the starting value of zero makes the first
     * back press on the home tab always show the toast.
     */
    private long lastBackTime = 0;

    /**
     * Mirrors the pager's selected index, written by onPageSelected and goAssetPage and read by
     * onBackPressed.
     */
    private int currentPage = 0;

    /**
     * While this is non-null and showing, the update dialogs are built but not shown and the
     * delayed splash hide is skipped; onDestroy dismisses it and clears it.
     */
    private PermissionRemindDialog permissionDialog;
    /**
     * Kept so the download receiver can call showInstallButton on it once progress reaches 100.
     */
    private ForcedUpdateDialog forcedUpdateDialog;

    /**
     * Created before the receiver in registerDownloadReceiver, because every received broadcast
     * shows this dialog.
     */
    private UpdateProgressDialog progressDialog;
    private BroadcastReceiver downloadReceiver;

    /**
     * Set to true only at the end of setupMainPages, after the adapter is attached.
     */
    private boolean fragmentsReady = false; // 标记 Fragment 是否已创建

    /**
     * Run once at the end of setupMainPages if set, for work that needs the fragments and adapter
     * to exist.
     */
    private Runnable pendingPagesTask;

    /**
     * Set by webGoAppPageListener and run only at the points where the splash is hidden;
     * handleWebGoAppPage clears it so it runs once.
     */
    private Runnable pendingWebTask;

    /**
     * Posts the uuid from a login QR code as JSON. On code 200 it opens ScanFinishActivity with
     * the same uuid; any other code shows the server's message as a toast. Request failures are
     * only logged.
     */
    private void checkLoginScan(final String uuid){
        //调用扫码登陆接口
        String url = "zsap-platform-user/login/regexCode";
        HashMap<String, Object> map = new HashMap<>();
        map.put("uuid", uuid);
        Api.createForPath(url,map).postJsonParams(this, new ApiCallback() {
            @Override
            public void onFailure(Exception e) {
                Log.d(pageTag, "scanApiError: " + e.toString());
            }

            @Override
            public void onSuccess(String info) {
                Log.d(pageTag, "checkScanResult: " + info);
                //Gson解析
                NormalResponse response = gson.fromJson(info, NormalResponse.class);
                if (response.getCode() == 200){
                    //扫码成功
                    Bundle bundle = new Bundle();
                    bundle.putString("uuid", uuid);
                    openActivityWithBundle(MainActivity.this, ScanFinishActivity.class, bundle);
                } else {
                    //扫码失败，提示错误信息
                    ToastUtil.showCenterToast(MainActivity.this, response.getMessage());
                }
            }
        });
    }

    /**
     * 处理版本校验信息
     * @param versionInfo 版本信息
     */
    private void handleVersionInfo(HashMap<String, String> versionInfo) {
        //发布版本号，为空表示没有版本发布
        String versionNo = versionInfo.get("versionNo") == null ? "" : versionInfo.get("versionNo");
        //发布版本状态
        String versionSts = versionInfo.get("versionSts") == null ? "" : versionInfo.get("versionSts");
        //app下载包名
        String fileName = versionInfo.get("fileName") == null ? "" : versionInfo.get("fileName");
        //app下载地址
        String filePath = versionInfo.get("filePath") == null ? "" : versionInfo.get("filePath");
        //app 更新内容描述
        String updateContent = versionInfo.get("updateContent") == null ? "" : versionInfo.get("updateContent");
        // Prompts only when a version is published and its number differs from the installed
        // version name; any difference counts, not only a higher one. For example, with 1.2.0
        // installed, a server reply of 1.3.0 with status "03" opens the forced dialog. An empty
        // status or an unmatched one such as "04" shows nothing.
        if (!TextUtils.isEmpty(versionNo) && !AppConfig.getVersionName(this).equals(versionNo)){
            //有版本更新
            if (!TextUtils.isEmpty(versionSts)) {
                switch (versionSts){
                    case "02":
                        //提示非强制更新
                        showUpdateAsync(versionNo, filePath, fileName, updateContent);
                        break;
                    case "03":
                        //强制更新
                        showForcedUpdateAsync(versionNo, filePath, fileName, updateContent);
                        break;
                }
            }
        }
    }

    /**
     * 通过 BackgroundTasks 投递显示强制更新弹窗
     */
    private void showForcedUpdateAsync(String versionNo, String filePath, String fileName, String updateContent) {
        // The argument order changes here: fileName becomes the dialog's appName and filePath
        // becomes appUrl, and these are passed on to UpdateService.
        BackgroundTasks.getInstance().post(() -> showForcedUpdate(versionNo, updateContent, fileName, filePath));
    }

    /**
     * 显示强制更新弹窗
     */
    private void showForcedUpdate(String versionNo, String updateContent, String appName, String appUrl) {
        // The update button starts UpdateService with appName and appUrl extras. If the service is
        // already running, it only shows a wait toast, so repeated taps don't start a second
        // download.
        forcedUpdateDialog = new ForcedUpdateDialog(this, versionNo, updateContent, new ForcedUpdateDialog.ForcedUpdateClickListener() {
            @Override
            public void onUpdate() {
                //进行更新
                //启动下载服务
                Intent intent = new Intent(MainActivity.this, UpdateService.class);
                Bundle bundle = new Bundle();
                bundle.putString("appName", appName);
                bundle.putString("appUrl", appUrl);
                intent.putExtras(bundle);
                // The service is looked up by its full class name as a string, so this literal
                // must be changed if UpdateService is renamed or moved.
                if(!isServiceRunning("com.jalmetec.tezongfu.service.UpdateService")){
                    startService(intent);
                } else {
                    ToastUtil.showCenterToast(MainActivity.this, "下载中请稍后");
                }
            }
        });

        // If a permission dialog is showing, the forced dialog is created but never shown by this
        // method, and nothing in this class shows it later.
        if (permissionDialog == null) {
            forcedUpdateDialog.show();
        } else if (!permissionDialog.isShowing()) {
            forcedUpdateDialog.show();
        }
    }

    /**
     * 通过 BackgroundTasks 投递显示普通更新弹窗
     */
    private void showUpdateAsync(String versionNo, String filePath, String fileName, String updateContent) {
        BackgroundTasks.getInstance().post(() -> showUpdateDialog(versionNo, updateContent, fileName, filePath));
    }

    /**
     * Regular update dialog, using the same download path as the forced one. onSkip records
     * nothing, so the checkVersion call in every initView will offer the update again.
     */
    private void showUpdateDialog(String versionNo, String updateContent, String appName, String appUrl) {
        updateDialog = new UpdateDialog(this, versionNo, updateContent, new UpdateDialog.UpdateListener() {
            @Override
            public void onUpdate() {
                //进行更新
                //启动下载服务
                Intent intent = new Intent(MainActivity.this, UpdateService.class);
                Bundle bundle = new Bundle();
                bundle.putString("appName", appName);
                bundle.putString("appUrl", appUrl);
                intent.putExtras(bundle);
                if(!isServiceRunning("com.jalmetec.tezongfu.service.UpdateService")){
                    startService(intent);
                } else {
                    ToastUtil.showCenterToast(MainActivity.this, "下载中请稍后");
                }
            }

            @Override
            public void onSkip() {
                //取消更新
            }
        });

        if (permissionDialog == null) {
            updateDialog.show();
        } else if (!permissionDialog.isShowing()) {
            updateDialog.show();
        }

    }

    /**
     * The "userMassage" preferences, assigned in initView before checkVersion runs, because the
     * version-check success handler reads token and id from it.
     */
    private MADPSharedPreferences userPrefs;

    /**
     * Sends the platform type and the installed version name. On success, the reply is handled on
     * BackgroundTasks: versionInfo is filled and then passed to handleVersionInfo. A request
     * failure or a non-200 reply only writes "04" as the status, which handleVersionInfo ignores.
     */
    private void checkVersion() {
        try {
            String url = "zsap-system-server/sysAppVersion/getLatestApp";
            HashMap<String, Object> map = new HashMap<>();
            map.put("platformType", "01");
            map.put("appVersion", AppConfig.getVersionName(this));
            Api.createForPath(url,map).postFormWithQuery(this, new ApiCallback() {
                @Override
                public void onFailure(Exception e) {
                    versionInfo.put("versionSts", "04");
                }

                @Override
                public void onSuccess(String info) {
                    BackgroundTasks.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(pageTag, "checkVersion: " + info);
                            VersionResponse response = gson.fromJson(info, VersionResponse.class);

                            if (response.getCode() == 200 && response.getData() != null) {
                                String versionNo = "", fileNme = "", filePath = "", updateContent = "", versionSts = "";
                                VersionResponse.DataDTO data = response.getData();
                                // If arriveFlag is true, sticky events are posted so auction views
                                // can hide themselves even if they register later. Otherwise push
                                // is initialised and, for a logged-in user, an alias is set. So
                                // push starts only on a successful reply with the flag false.
                                if (data != null && data.isArriveFlag()) {
                                    EventBus.getDefault().postSticky(new HideAuctionEvent());
                                    EventBus.getDefault().postSticky(new HideHomeAuction());
                                } else {
                                    // 初始化极光推送
                                    initJPush();
                                    String token = userPrefs.getString2("token", "");
                                    String id = userPrefs.getString2("id", "");
                                    if (!TextUtils.isEmpty(token)) {
                                        // The alias is ApiConfig.environment followed by the
                                        // stored user id; for example, environment "dev" and id
                                        // "42" give the alias "dev42". It is set only when a token
                                        // is stored, and 0 is the sequence number passed to JPush.
                                        JPushInterface.setAlias(MainActivity.this, 0, ApiConfig.environment + id);
                                        Log.e(pageTag, ApiConfig.environment + id);
                                    }
                                }
                                //发布版本号，为空表示没有版本发布
                                versionNo = data.getVersionNo() == null ? "" : data.getVersionNo();
                                versionInfo.put("versionNo", versionNo);
                                List<VersionResponse.DataDTO.FileInfoVOSDTO> fileInfo = data.getFileInfoVOS();
                                // Only the first file entry is used. If the list is empty,
                                // fileName and filePath keep whatever versionInfo already held,
                                // which on the first check means they are absent and read as "".
                                if (fileInfo != null && fileInfo.size() > 0) {
                                    VersionResponse.DataDTO.FileInfoVOSDTO fileVO = fileInfo.get(0);
                                    //app下载包名
                                    fileNme = fileVO.getFileName() == null ? "" : fileVO.getFileName();
                                    filePath = fileVO.getFilePath() == null ? "" : fileVO.getFilePath();
                                    versionInfo.put("fileName", fileNme);
                                    versionInfo.put("filePath", filePath);
                                }
                                //app 更新内容描述
                                updateContent = data.getUpdateContent() == null ? "" : data.getUpdateContent();
                                versionInfo.put("updateContent", updateContent);
                                versionSts = data.getVersionSts() == null ? "" : data.getVersionSts();
                                versionInfo.put("versionSts", versionSts);
                                handleVersionInfo(versionInfo);
                            } else {
                                //异常重置版本状态
                                versionInfo.put("versionSts", "04");
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Jumps without animation; currentPage and the tab bar are updated by the page-change
     * callback, not here.
     */
    public void switchToPage(int position) {
        viewPager.setCurrentItem(position, false);
    }

    /**
     * Sets the pager, the tab and currentPage directly to the asset index, then re-posts the
     * event's type as an AssetPageEvent so the asset page can choose what to show.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goAssetPage(H5GoAssetPageEvent event) {
        viewPager.setCurrentItem(1, false);
        commonTabLayout.setCurrentTab(1);
        currentPage = 1;
        EventBus.getDefault().post(new AssetPageEvent(event.getType()));
    }

    /**
     * Callback a page can install through setJumpPropertyItem; this class only stores it in a
     * public field.
     */
    public interface JumpPropertyItem {
        void onJump();

        void onReset();
    }

    public JumpPropertyItem jumpPropertyItem;

    public void setJumpPropertyItem(JumpPropertyItem jumpPropertyItem) {
        this.jumpPropertyItem = jumpPropertyItem;
    }

    private PropertyFragment propertyFragment;

    /**
     * Same pattern as JumpPropertyItem, for the service page.
     */
    public interface JumpServiceItem {
        void onJump();

        void onReset();
    }

    public JumpServiceItem jumpServiceItem;

    public void setJumpServiceItem(JumpServiceItem jumpServiceItem) {
        this.jumpServiceItem = jumpServiceItem;
    }

    public interface JumpRecruitItem {

    }

    public JumpRecruitItem jumpRecruitItem;

    public void setJumpRecruitItem(JumpRecruitItem jumpRecruitItem) {
        this.jumpRecruitItem = jumpRecruitItem;
    }

    /**
     * Returns to the home tab on logout and sets MyApplication.lastStartTime to -1L.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logOutEvent(LogoutEvent logoutEvent) {
        viewPager.setCurrentItem(0, false);
        MyApplication.lastStartTime = -1L;
    }

    /**
     * OK results with codes 102 and 103 go to myFragment first. The same result is then always
     * offered to ZXing's parser, which returns null for codes that are not scans, and only then is
     * super called.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 102:
                    // 处理裁剪结果
                    myFragment.onCropResult(data);
                    break;
                case 103:
                    // 处理拍照结果
                    myFragment.onCameraImageCaptured();
                    break;
                default:
                    break;
            }
        }

        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // Null contents from the scanner means the user backed out of scanning.
            if (result.getContents() == null) {
                ToastUtil.showCenterToast(this, "取消扫描");
            } else {
                //扫描结果
                String scanInfo =result.getContents();
                Log.d(pageTag, "onScanResult: " +scanInfo);
                // http content is parsed as a query string: module=live opens the live room,
                // inviteCode opens login, and anything else opens as a web page. Content that is
                // not http goes to handleScanResult as JSON.
                if (scanInfo.startsWith("http")) {
                    // http链接
                    try {
                        // For example, "page?module=live&liveRoomId=9" gives params
                        // "module=live&liveRoomId=9" and the map {module=live, liveRoomId=9},
                        // which opens LoadingActivity for room 9.
                        int startIndex = scanInfo.indexOf("?"); // 找到?这个符号的位置
                        if (startIndex != -1) {
                            String params = scanInfo.substring(startIndex + 1);
                            String[] paramArray = params.split("&");
                            Map<String, String> paramMap = new HashMap<>();
                            for (String param : paramArray) {
                                // The pair is split on every '=', so only the text between the
                                // first and second '=' becomes the value. A pair with no '='
                                // throws, the catch below absorbs it, and nothing opens.
                                String[] keyValue = param.split("=");
                                paramMap.put(keyValue[0], keyValue[1]);
                            }
                            if (paramMap.containsKey("module")) {
                                String module = paramMap.get("module");
                                if (!TextUtils.isEmpty(module)) {
                                    // A module value other than "live" opens nothing.
                                    if (module.equals("live")) {
                                        String liveRoomId = paramMap.get("liveRoomId");
                                        startActivity(new Intent(MainActivity.this, LoadingActivity.class).putExtra("module", module).putExtra("liveRoomId", liveRoomId));
                                    }
                                }
                            } else if (paramMap.containsKey("inviteCode")) {
                                String inviteCode = paramMap.get("inviteCode");
                                // Invite codes apply only to users with no stored token; a
                                // logged-in user gets a toast instead of the login page.
                                String token = userPrefs.getString2("token", "");
                                if (!TextUtils.isEmpty(token)){
                                    ToastUtil.showCenterToast(this, "已注册用户暂不参与该活动");
                                } else {
                                    startActivity(new Intent(MainActivity.this, LoginActivity.class).putExtra("inviteCode", inviteCode));
                                }
                            } else {
                                // This branch is reached only after a '?' was found, so it always
                                // appends "&isApp=1": "page?x=1" becomes "page?x=1&isApp=1".
                                String pageUrl = "";
                                if (scanInfo.contains("?")) {
                                    pageUrl = scanInfo + "&isApp=1";
                                } else {
                                    pageUrl = scanInfo + "?isApp=1";
                                }
                                new WebApi(this, pageUrl, true).startAppPage();
                            }
                        } else {
                            // No '?' was found here, so this always produces "page?isApp=1" from
                            // "page".
                            String pageUrl = "";
                            if (scanInfo.contains("?")) {
                                pageUrl = scanInfo + "&isApp=1";
                            } else {
                                pageUrl = scanInfo + "?isApp=1";
                            }
                            new WebApi(this, pageUrl, true).startAppPage();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    //扫码登陆
                    handleScanResult(scanInfo);
                }
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * On tabs 1–3, back returns to home. On tab 0 or 4, two presses within 2000 ms close the
     * screen. For example, a press at 10000 ms shows the toast; a second press at 11500 ms (1500
     * ms later) calls finish; a second press at 12500 ms shows the toast again and resets the
     * timer.
     */
    @Override
    public void onBackPressed() {
        if (currentPage > 0 && currentPage < 4) {
            // Both are set; setCurrentItem then fires onPageSelected, which writes currentPage
            // back to 0.
            commonTabLayout.setCurrentTab(0);
            viewPager.setCurrentItem(0, false);
        } else if (System.currentTimeMillis() - lastBackTime > 2000) {
            // 显示提示信息
            ToastUtil.showCenterToast(this, "再按一次退出");
            lastBackTime = System.currentTimeMillis();
        } else {
            // 如果在2000毫秒内再次按下退出键，退出应用
            finish();
        }
    }


    /**
     * The download receiver is registered here and released in onDestroy.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册广播接收器
        registerDownloadReceiver();
    }

    /**
     * 注册接收器监听
     */
    private void registerDownloadReceiver() {
        //先创建进度条对话框
        progressDialog = new UpdateProgressDialog(this);
        // Every delivered broadcast shows the progress dialog, but only the progress action
        // updates it. At 100 the dialog closes and the forced dialog, if any, gets its install
        // button; the regular update dialog gets no such call.
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                progressDialog.show();
                if ("com.jalmetec.tezongfu.DOWNLOAD_PROGRESS".equals(intent.getAction())) {
                    int progress = intent.getIntExtra("progress", 0);
                    progressDialog.updateProgress(progress);
                    if (progress == 100) {
                        progressDialog.dismiss();
                        if (forcedUpdateDialog != null) forcedUpdateDialog.showInstallButton();
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter("com.jalmetec.tezongfu.DOWNLOAD_PROGRESS");
        // Registered with LocalBroadcastManager, so only broadcasts sent through
        // LocalBroadcastManager in this process reach it; UpdateService's progress must be sent
        // that way.
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Undoes what initView and onCreate set up: clears isActive, unregisters the receiver,
        // dismisses the permission dialog and unregisters from EventBus.
        super.onDestroy();
        isActive = false;
        if (downloadReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        permissionDialog = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * An empty hint is ignored; otherwise the tick dialog opens 500 ms later through
     * BackgroundTasks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSettingEvent(LoginSettingEvent event) {
        String hint = event.getHint();
        if (!TextUtils.isEmpty(hint)) {
            BackgroundTasks.getInstance().postDelayed(() -> showTickDialog(event), 500);
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * The dialog is local and not kept, so nothing else in this class can dismiss it.
     */
    private void showTickDialog(LoginSettingEvent event) {
        TickDialog tickDialog = new TickDialog(this);
        tickDialog.setMessage(event.getHint());
        tickDialog.show();
    }

    /**
     * Order matters here. setContentView must run before findViewById, and userPrefs must be
     * assigned before checkVersion because its success handler reads it. When more than one
     * tracked activity exists, all but the last are finished first.
     */
    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_main);
        isActive = true;
        if (AppLifeManager.getInstance().activities.size() > 1) {
            AppLifeManager.getInstance().finishAllExceptLast();
        }

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        viewPager = findViewById(R.id.viewpager);
        commonTabLayout = findViewById(R.id.commonTabLayout);
        splashScreen = findViewById(R.id.splash_screen);

        // 共享变量
        userPrefs = SharedPreferencesManager.getPreferences(this, "userMassage");
        // 用来只加载一次的
        MADPSharedPreferences appPrefs = SharedPreferencesManager.getPreferences(this, "appConfigInfo");
        // The flag defaults to true and is written as false straight away, so only the very first
        // launch skips the splash; the version check runs on both paths.
        isFirstLaunch = appPrefs.getBoolean2("isFirst", true);
        if (isFirstLaunch) {
            // 第一次启动，直接隐藏闪屏页
            splashScreen.setVisibility(View.GONE);
            if (pendingWebTask != null) {
                runOnUiThread(pendingWebTask); // 执行pendingWebTask
            }
            appPrefs.putBoolean("isFirst", false);
            appPrefs.apply();
            checkVersion();
        } else {
            splashScreen.setVisibility(View.VISIBLE);
            // After 1000 ms the splash is hidden and any pending web task runs, unless a
            // permission dialog is showing; in that case the splash stays visible.
            BackgroundTasks.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (permissionDialog == null) {
                        splashScreen.setVisibility(View.GONE);
                        if (pendingWebTask != null) {
                            runOnUiThread(pendingWebTask); // 执行pendingWebTask
                        }
                    }
                    else if (!permissionDialog.isShowing()) {
                        splashScreen.setVisibility(View.GONE);
                        if (pendingWebTask != null) {
                            runOnUiThread(pendingWebTask); // 执行pendingWebTask
                        }
                    }
                }
            }, 1000);
            checkVersion();
        }
        // Pages are built 200 ms later through BackgroundTasks; until then viewPager has no
        // adapter and fragmentsReady is false.
        BackgroundTasks.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                setupMainPages(); // 初始化子页面
            }
        }, 200);
        StatisticsUtils.init();
        DictionaryManager.getInstance(this);
    }

    private boolean isFirstLaunch;

    /**
     * Called only from the version-check success path when arriveFlag is false. It turns on debug
     * mode, disables auto wakeup, initialises push, clears the badge count, and grants collection
     * auth, in that order.
     */
    private void initJPush() {
        JPushInterface.setDebugMode(true); // 开启调试模式
        JCollectionAuth.enableAutoWakeup(this, false);
        JPushInterface.init(this); // 初始化 JPush
        JPushInterface.setBadgeNumber(this, 0);// 隐藏角标数及清零
        JCollectionAuth.setAuth(this, true);
    }

    /**
     * Sticky, so a push click posted before this screen registered is still delivered on
     * registration. Only the "h5" type opens a page. The sticky event is then removed so it is not
     * delivered again on a later registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void pushClick(PushClickEvent pushClickEvent) {
        if (pushClickEvent.getType().equals("h5")) {
            new WebApi(this, pushClickEvent.getUrl()).startPage();
        }
        EventBus.getDefault().removeStickyEvent(pushClickEvent);
    }

    /**
     * 二维码扫描结果
     */
    private void handleScanResult(String scanInfo){
        // Content that is not http must be a JSON object. optString gives "" for a missing key, so
        // a missing or unknown type falls to the default branch, and invalid JSON also opens
        // ScanFailActivity.
        try {
            JSONObject jsonObj = new JSONObject(scanInfo);
            String type = jsonObj.optString("type");
            String value = jsonObj.optString("value");
            Log.d(pageTag, "scanType: " + type);
            Log.d(pageTag, "scanValue: " + value);
            switch (type) {
                case "login":
                    //扫码登陆
                    checkLoginScan(value);
                    break;
                default:
                    //扫描错误，其他扫码方式
                    startActivity(new Intent(MainActivity.this, ScanFailActivity.class));
                    break;
            }
        } catch (JSONException e) {
            startActivity(new Intent(MainActivity.this, ScanFailActivity.class));
            e.printStackTrace();
            Log.d(pageTag, "scanError: " + e.getMessage());
        }
    }

    /**
     * A link takes priority. A link that does not start with "http" opens nothing and does not
     * fall through to the module branch; the live-room branch needs both module and liveRoomId.
     */
    private void handleWebGoAppPage(WebGoAppPageEvent webGoAppPageEvent) {
        if (!TextUtils.isEmpty(webGoAppPageEvent.getLink())) {
            if (webGoAppPageEvent.getLink().startsWith("http")) {
                new WebApi(MainActivity.this, webGoAppPageEvent.getLink(), true).startPage();
            }
        } else if (!TextUtils.isEmpty(webGoAppPageEvent.getModule()) && !TextUtils.isEmpty(webGoAppPageEvent.getLiveRoomId())) {
            startActivity(new Intent(MainActivity.this, LoadingActivity.class).putExtra("module", webGoAppPageEvent.getModule()).putExtra("liveRoomId", webGoAppPageEvent.getLiveRoomId()));
        }
        // Clearing the task makes sure a single event runs at most once, even though several
        // splash-hide points check it.
        pendingWebTask = null;
    }

    /**
     * The event is stored rather than acted on, so it waits until the splash is hidden; a newer
     * event replaces an older pending one.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void webGoAppPageListener(WebGoAppPageEvent webGoAppPageEvent) {
        pendingWebTask = () -> handleWebGoAppPage(webGoAppPageEvent);
        EventBus.getDefault().removeStickyEvent(webGoAppPageEvent);
    }

    /**
     * The order the fragments are added must match tabTitles, because tab index, pager position
     * and fragment index are treated as the same number everywhere.
     */
    private void setupMainPages() {
        homeFragment = HomeRecommendFragment.newInstance();
        propertyFragment = PropertyFragment.newInstance();
        serviceFragment = ServiceFragment.newInstance();
        recruitFragment = RecruitFragment.newInstance();
        myFragment = MyTwoFragment.newInstance();

        fragments.add(homeFragment);
        fragments.add(propertyFragment);
        fragments.add(serviceFragment);
        fragments.add(recruitFragment);
        fragments.add(myFragment);

        for (int i = 0; i < tabTitles.length; i++) {
            // TabEntity takes the title, then the selected icon, then the normal icon.
            tabEntities.add(new TabEntity(tabTitles[i], tabIconsSelected[i], tabIcons[i]));
        }
        commonTabLayout.setTabData(tabEntities);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Preferences are read again on each tap, so the login check sees the current
                // token.
                MADPSharedPreferences userPrefs = SharedPreferencesManager.getPreferences(MainActivity.this, "userMassage");
                // The "my" tab requires a token. Without one, the tab bar is set back to the
                // pager's current page and the login screen opens.
                if (position == 4) {
                    String token = userPrefs.getString2("token", "");
                    if (!TextUtils.isEmpty(token)) {
                        viewPager.setCurrentItem(position, false);
                    } else {
                        commonTabLayout.setCurrentTab(viewPager.getCurrentItem());
                        openActivity(MainActivity.this, LoginActivity.class);
                    }
                } else {
                    viewPager.setCurrentItem(position, false);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // A limit equal to the page count keeps all five pages alive once created.
        viewPager.setOffscreenPageLimit(fragments.size()); // 设置 ViewPager2 缓存页面
        viewPager.setUserInputEnabled(false); // 禁止左右滑动
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                 currentPage = position;
                commonTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter gets the same fragments list and titles, and the activity's lifecycle.
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), tabTitles, fragments, getLifecycle());
        viewPager.setAdapter(pagerAdapter);
        fragmentsReady = true; // 标记 Fragment 已初始化
        // Any work deferred until the pages exist runs here, right after fragmentsReady becomes
        // true.
        if (pendingPagesTask != null) {
            pendingPagesTask.run(); // 执行延迟的逻辑
        }
    }

    /**
     * Takes a View, as a click handler does, and returns to the home tab without animation.
     */
    public void onPageBackClick(View view) {
        viewPager.setCurrentItem(0, false);
    }

    public void onPageSearchClick(View view) {
        openActivity(this, SearchActivity.class);
    }

}
