/*
 * Contract, implemented by AirspaceFragment, for reaching the hosted web view, its
 * WebloaderControl and event handler, the page's bean and UI pieces, and for routing back presses
 * and activity results.
 */
package com.jalmetec.madp.container.view;

import android.widget.ImageView;
import android.widget.ProgressBar;

import com.jalmetec.madp.container.bean.AirspaceBean;
import com.jalmetec.madp.container.control.ActivityResultListener;
import com.jalmetec.madp.container.control.EventHandler;
import com.jalmetec.madp.container.control.WebloaderControl;
import com.jalmetec.madp.container.view.webview.AirspaceWebView;
import com.jalmetec.madp.framework.baseapp.baseactivity.FrmBaseFragment;
import com.jalmetec.madp.framework.ui.app.IPageControl;

/**
 * Fragment统一接口
 *
 */
public interface IAirspaceFragment {
    WebloaderControl getWebloaderControl();

    AirspaceBean getAirspaceBean();

    void setEnabled(boolean enabled);

    ImageView getBgImage();

    IPageControl getPageControl();

    void setActivityResultListener(ActivityResultListener resultListener);

    ProgressBar getProgressBar();

    boolean isEnabled();

    AirspaceWebView getWebView();

    /**
     * AirspaceWebLoader's onBackPressed delegates to this method.
     */
    void handleBackPress();

    /**
     * AirspaceFragment returns itself here.
     */
    FrmBaseFragment getHostFragment();

    EventHandler getEventDispatcher();
}
