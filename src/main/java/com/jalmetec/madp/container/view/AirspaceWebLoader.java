/*
 * Activity that hosts a single AirspaceFragment in frgContent and relays activity results, back
 * presses and phone-state broadcasts to it. The AirspaceBean comes from saved state first, then
 * from the intent's "bean" extra; without one, the activity shows an error toast and finishes
 * before any layout is set. onStart and onStop report foreground and background through
 * AppStateApi's listener, and onTrimMemory passes memory levels to UtilApi's listener. The
 * status-bar helpers are called by the fragment, for example setTransparentStatusBar from
 * onActivityCreated.
 */
package com.jalmetec.madp.container.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.jalmetec.madp.container.R;
import com.jalmetec.madp.container.api.AppStateApi;
import com.jalmetec.madp.container.api.UtilApi;
import com.jalmetec.madp.container.bean.AirspaceBean;
import com.jalmetec.madp.container.utils.StatusBarUtil;
import com.jalmetec.madp.framework.baseapp.baseactivity.FrmBaseActivity;

/**
 * 通用加载web页面Activity
 *
 */
public class AirspaceWebLoader extends FrmBaseActivity {
    /**
     * Assigned in addFragment. Every method that forwards to the fragment assumes onCreate got
     * that far.
     */
    public AirspaceFragment fragment;
    public AirspaceBean airspaceBean;
    private FrameLayout statusBarLayout;// 沉浸式状态栏

    private CallReceiver callReceiver;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        fragment.handleBackPress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏标题栏
        pageControl.getNavBarControl().hide();
        // loadBean may call finish, and the return below then skips the layout and fragment setup.
        loadBean(savedInstanceState);
        if (airspaceBean == null) {
            return;
        }
        setLayout(R.layout.airspace_activity);
        // After recreation the fragment manager has already restored the fragment. addFragment
        // reuses it instead of adding a second one.
        addFragment(R.id.frgContent);
        statusBarLayout = (FrameLayout) findViewById(R.id.status_bar);
    }

    @Override
    protected void onDestroy() {
        if (callReceiver != null) {
            unregisterReceiver(callReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate and resets the field to the saved bean. The fragment keeps the copy
        // from its own arguments.
        if (savedInstanceState.containsKey("bean")) {
            airspaceBean = (AirspaceBean) savedInstanceState.getSerializable("bean");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (airspaceBean != null) {
            outState.putSerializable("bean", airspaceBean);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The receiver is registered on the first onStart only and stays registered until
        // onDestroy, so a call that ends while the dialer is in front still reaches the page.
        if (null == callReceiver) {
            callReceiver = new CallReceiver();
            IntentFilter callFilter = new IntentFilter("android.intent.action.PHONE_STATE");
            registerReceiver(callReceiver, callFilter);
        }
        // onStateChanged is called with true on every start and with false on every stop.
        if (AppStateApi.mListener != null) {
            AppStateApi.mListener.onStateChanged(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (AppStateApi.mListener != null) {
            AppStateApi.mListener.onStateChanged(false);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (UtilApi.mListener != null) {
            UtilApi.mListener.onMemoryWarning(level);
        }
    }

    public void addFragment(int layoutId) {
        if (getSupportFragmentManager().findFragmentById(layoutId) instanceof AirspaceFragment) {
            fragment = (AirspaceFragment) getSupportFragmentManager().findFragmentById(layoutId);
            return;
        }
        String navBar = getIntent().getStringExtra("navBar");
        String errorControl = getIntent().getStringExtra("errorControl");
        String otherControl = getIntent().getStringExtra("otherControl");
        fragment = AirspaceFragment.newInstance(airspaceBean, navBar, errorControl, otherControl);
        getSupportFragmentManager().beginTransaction().add(layoutId, fragment).commit();
    }

    public FrameLayout getStatusBarLayout() {
        return statusBarLayout;
    }

    /**
     * Saved state takes precedence over the intent extra. When neither holds a bean, the activity
     * finishes.
     */
    public void loadBean(Bundle savedInstanceState) {
        if ((savedInstanceState != null) && (savedInstanceState.containsKey("bean"))) {
            airspaceBean = (AirspaceBean) savedInstanceState.getSerializable("bean");
        } else if (getIntent().hasExtra("bean")) {
            airspaceBean = (AirspaceBean) getIntent().getSerializableExtra("bean");
        }
        if (airspaceBean == null) {
            showToast(getString(R.string.status_data_error));
            finish();
        }
    }

    public void clearStatusBar() {
        // After this call the container is empty.
        statusBarLayout.removeAllViews();
    }

    public void setStatusBarView(LinearGradientView statusBarView) {
        // Clearing first leaves the container holding only the given view.
        statusBarLayout.removeAllViews();
        statusBarLayout.addView(statusBarView);
    }

    public void setTransparentStatusBar() {
        statusBarLayout.removeAllViews();
        StatusBarUtil.setTransparentForWindow(this);
    }

    /**
     * 电话状态监控
     *
     */
    private class CallReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast arrives on every phone-state change. The page's callDisconnected() is
            // invoked only when the reported state is idle.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // 手机处于待机状态，才能执行回调
            if (tm.getCallState() == TelephonyManager.CALL_STATE_IDLE) {
                fragment.getWebView().evaluateJavascript("callDisconnected()", null);
            }
        }
    }
}
