/*
 * Sets up the process when it starts: it puts the framework in debug mode, registers services,
 * checks the app signature and kills the process on a failed check. It then initialises density,
 * background tasks, certificates, a global typeface and an activity lifecycle listener. JS API
 * registration runs on a pool thread, and web view setup plus dictionary loading run on a new
 * thread, so these may finish after onCreate returns. The lifecycle listener counts started
 * activities to record foregroundStartTime when the app returns to view.
 */
package com.jalmetec.tezongfu.activity.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Process;

import com.google.gson.Gson;
import com.jalmetec.madp.container.bridge.JSBridge;
import com.jalmetec.madp.framework.application.MadpApplication;
import com.jalmetec.madp.framework.manager.MadpManager;
import com.jalmetec.madp.framework.util.common.ThreadPoolManager;
import com.jalmetec.tezongfu.callback.madpWebview.MadpWebViewManager;
import com.jalmetec.tezongfu.jsapi.MapLocationApi;
import com.jalmetec.tezongfu.jsapi.ScanApi;
import com.jalmetec.tezongfu.jsapi.UserApi;
import com.jalmetec.tezongfu.jsapi.ZsAssetApi;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.DensityUtil;
import com.jalmetec.tezongfu.utils.HandSSL;
import com.jalmetec.tezongfu.utils.ShareUtil;
import com.jalmetec.tezongfu.utils.SignCheck;

import java.util.HashMap;

public class MyApplication  extends MadpApplication {
    //后台到前台的时间
    public static Long foregroundStartTime;
    public static Long lastStartTime = Long.valueOf(-1L);
    /**
     * Static application context, assigned before any other setup step so that code started later
     * in onCreate can reach it.
     */
    public static Context context;
    public static Typeface typeface;
    public static long lastVerifyTime;
    /**
     * Number of activities started but not yet stopped; only the lifecycle callbacks below change
     * it.
     */
    private int activityCount;
    private boolean foreground;

    private HashMap<String,String> stringMap=new HashMap<>();
    private Gson gson=new Gson();
    /**
     * Passed to SignCheck; when check() returns false with this value, onCreate kills the process.
     */
    private String expectedSignature = "95:99:74:10:37:3F:B3:E8:32:07:1E:0A:89:D3:E2:4A:C5:5A:5B:29";
    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned first so that everything started further down already sees a non-null context.
        context = this;

        // enable debug mode
        MadpManager.getInstance().setDebug(true);

        initNoop();

        initServices();
        //校验app签名信息
        boolean ision = new SignCheck(this, expectedSignature).check();
        // On a failed check the process is killed at once, before density, SSL, lifecycle and font
        // setup run.
        if (ision== false){
            // 关闭后退出应用程序

            Process.killProcess(Process.myPid());
        }
        initDensity();
        initBackgroundTasks();
        //添加证书
        HandSSL.init();

        //注册监听事件
        registerActivityLifecycleCallbacks(lifecycleCallbacks);

        //全局字体
        typeface = Typeface.createFromAsset(getAssets(), "DingTalk_JinBuTi.ttf");



        // Runs off the main thread so startup isn't delayed; callers can't assume web view setup
        // or dictionaries are ready when onCreate returns.
        new Thread(){
            @Override
            public void run() {
                super.run();

                MadpWebViewManager.getInstance().setup();

                AppConfig.loadDictionaries();
            }
        }.start();
    }

    private void initNoop() {
    }

    private void initServices() {
        MadpManager.getInstance().setUserId("123");
        // Bridge registration runs as a pool task, so the JS APIs exist only once that task has
        // run.
        ThreadPoolManager.newInstance().addExecuteTask(() -> initJsBridge());
        ShareUtil.init(this);
    }

    private void initJsBridge() {
        registerJsApis();
    }

    private void registerJsApis() {
        // Register all available JsApis
        JSBridge.register(MapLocationApi.apiName, MapLocationApi.class);

        JSBridge.register(UserApi.apiName, UserApi.class);
        JSBridge.register(ScanApi.apiName, ScanApi.class);
        JSBridge.register(ZsAssetApi.apiName, ZsAssetApi.class);

    }

    private void initDensity() {
        DensityUtil.init(this);
    }

    private void initBackgroundTasks() {
        BackgroundTasks.initInstance();
    }

    Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Records the time only when the count comes up from zero and the flag is clear; on
            // first launch the count is 0 and the flag false, so the time is set, the flag becomes
            // true and the count becomes 1.
            if (activityCount == 0) {
                //从后台到前台
                if (!foreground) {
                    foregroundStartTime = System.currentTimeMillis();
                }
                foreground = true;
            }
            activityCount = activityCount + 1;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Any stop clears the flag, but the time is recorded again only after the count
            // returns to zero: A starts (1), B starts (2), A stops (1, flag false), B stops (0),
            // and B's next start records the time.
            activityCount = activityCount - 1;
            if(foreground){
                foreground = false;
            }

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };
}
