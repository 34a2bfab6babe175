/*
 * Fragment that shows one web page, described by an AirspaceBean taken from its arguments.
 * onActivityCreated reads the bean, sets the layout and calls initViews. initViews applies the
 * bean's orientation, background, status-bar and title-bar settings, creates the WebloaderControl
 * and loads the page. Pause, resume, activity results, nav-bar and menu clicks and back presses
 * are then forwarded to that control or its eventHandler, so these callbacks depend on initViews
 * having run. onDestroyView reports the last URL through the "webViewUrl" callback and then
 * empties and destroys the WebView.
 */
package com.jalmetec.madp.container.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalmetec.madp.container.R;
import com.jalmetec.madp.container.bean.AirspaceBean;
import com.jalmetec.madp.container.callback.DefaultWebViewLoaderCallbackManager;
import com.jalmetec.madp.container.callback.IWebViewLoaderCallbackManager;
import com.jalmetec.madp.container.control.ActivityResultListener;
import com.jalmetec.madp.container.control.EventHandler;
import com.jalmetec.madp.container.control.WebloaderControl;
import com.jalmetec.madp.container.manager.MADPAirspaceImpl;
import com.jalmetec.madp.container.utils.StatusBarUtil;
import com.jalmetec.madp.container.utils.WebViewKeyBoardListener;
import com.jalmetec.madp.container.view.webview.AirspaceWebView;
import com.jalmetec.madp.framework.baseapp.baseactivity.FrmBaseFragment;
import com.jalmetec.madp.framework.ui.app.IPageControl;
import com.jalmetec.madp.framework.util.common.DialogUtil;
import com.jalmetec.madp.zxing.util.CommonUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 通用加载web页面Fragment
 *
 */
public class AirspaceFragment extends FrmBaseFragment implements IAirspaceFragment {
    /**
     * Left at package visibility so it can be set before initViews. If it is still null there, the
     * default singleton manager is used.
     */
    IWebViewLoaderCallbackManager callbackManager;
    /**
     * Only stored and returned here; nothing in this class reads it to change behaviour.
     */
    private boolean enabled = true;//默认可用

    private ImageView bgImage;
    private ProgressBar progressBar;

    private ConstraintLayout titleBar;
    private ImageView backImage;
    private TextView titleText;

    private WebloaderControl webloaderControl;
    private ActivityResultListener resultListener;
    private final Map<String, Object> cache = new ConcurrentHashMap<>();

    private AirspaceWebView webView;
    private AirspaceBean airspaceBean;


    /**
     * When the bean allows back navigation and the web history is not empty, this steps back one
     * page; in every other case it finishes the activity. The unused View parameter lets this
     * method serve as a click listener.
     */
    private void goBackOrFinish(View view) {
        if (airspaceBean.isCanGoBack()) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                this.requireActivity().finish();
            }
        } else {
            this.requireActivity().finish();
        }
    }

    /**
     * pageStyle and pageTitle are stored again next to the whole bean; of these keys, only "bean"
     * is read back in this class.
     */
    public static AirspaceFragment newInstance(AirspaceBean airspaceBean, String navBar, String errorControl, String otherControl) {
        AirspaceFragment fragment = new AirspaceFragment();
        Bundle args = new Bundle();
        args.putSerializable("bean", airspaceBean);
        args.putInt("pageStyle", airspaceBean.pageStyle);
        args.putString("pageTitle", airspaceBean.pageTitle);
        args.putString("navBar", navBar);
        args.putString("errorControl", errorControl);
        args.putString("otherControl", otherControl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public WebloaderControl getWebloaderControl() {
        return webloaderControl;
    }

    @Override
    public AirspaceBean getAirspaceBean() {
        return airspaceBean;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public ImageView getBgImage() {
        return bgImage;
    }

    @Override
    public IPageControl getPageControl() {
        return pageControl;
    }

    @Override
    public void setActivityResultListener(ActivityResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * Back handling has three steps in order. First the global page control's onSysBack may
     * consume the press. Next, a page-registered "OnClickNbBack" handler takes it. Otherwise web
     * history is tried, and the activity finishes only when webloaderControl.goBack returns false.
     */
    @Override
    public void handleBackPress() {
        //点击back后，优先使用回调
        if(MADPAirspaceImpl.getInstance().getAirspacePageControl() != null){
            if(MADPAirspaceImpl.getInstance().getAirspacePageControl().onSysBack(pageControl, this.getWebView())){
                return;
            }
        }
        if (webloaderControl.eventHandler.hasEvent("OnClickNbBack")) {
            webloaderControl.eventHandler.onNbBack();
        } else if (!webloaderControl.goBack()) {
            getPageControl().getActivity().finish();
        }
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTheme(R.style.ActionSheetStyleIOS7);
        airspaceBean = (AirspaceBean) getArguments().getSerializable("bean");
        try {
            // The cast throws when the host is not an AirspaceWebLoader. The exception is caught
            // and printed, and the status bar is left unchanged.
            final AirspaceWebLoader airspaceWebLoader = (AirspaceWebLoader) getActivity();
            if (!airspaceBean.isHasStatusBar) {
                airspaceWebLoader.setTransparentStatusBar();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        setLayout(R.layout.airspace_fragment);

        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The loader control sees the result before any external listener does.
        webloaderControl.onActivityResult(requestCode, resultCode, data);
        if (resultListener != null) {
            resultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        // The URL is read before the WebView is cleared and destroyed. The view is removed from
        // its parent before destroy, and webView is nulled, so getWebView returns null afterwards.
        webloaderControl.onDestroy();
        if (callbackManager != null) {
            if (callbackManager.getCallbackByKey("webViewUrl") != null) {
                callbackManager.getCallbackByKey("webViewUrl").onResult(webView.getUrl());
            }
        }
        cache.clear();
        webView.clearCache(true);
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        webView.clearHistory();
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
        webView = null;
        super.onDestroyView();
    }

    @Override
    public void onNbLeft(View v) {
        super.onNbLeft(v);
        // A "close" tag goes to the base class's handleBackPress, which bypasses the onSysBack and
        // OnClickNbBack steps of this class's override.
        if (v.getTag() != null && "close".equals(v.getTag().toString())) {
            super.handleBackPress();
        } else {
            webloaderControl.eventHandler.onNbLeft();
        }
    }

    @Override
    public void onNbTitle(View v) {
        super.onNbTitle(v);
        webloaderControl.eventHandler.onNbTitle(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        webloaderControl.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webloaderControl.onResume();
    }

    @Override
    public AirspaceWebView getWebView() {
        return webView;
    }

    @Override
    public FrmBaseFragment getHostFragment() {
        return this;
    }

    @Override
    public EventHandler getEventDispatcher() {
        return webloaderControl.eventHandler;
    }

    @Override
    public void onItemClick(View v, int pos) {
        super.onItemClick(v, pos);
        // Style 1 hands the index to the page's menu handler. Style 2 ignores the click. Style 3
        // finishes on item 0 and shows the applet dialog on item 1.
        switch (airspaceBean.pageStyle) {
            case 1://h5
                webloaderControl.eventHandler.onMenuItemClick(pos);
                break;
            case 2://原生控件加载
                break;
            case 3://小程序
                if (pos == 0) {
                    pageControl.getActivity().finish();
                } else if (pos == 1) {
                    DialogUtil.showAppletDialog(pageControl.getActivity());
                }
                break;
            default:
                break;
        }
    }

    public TextView getTitleText() {
        return titleText;
    }

    protected void initViews() {
        progressBar = (ProgressBar) pageControl.findViewById(R.id.pb);
        webView = (AirspaceWebView) pageControl.findViewById(R.id.wv);
        bgImage = (ImageView) pageControl.findViewById(R.id.iv_bg);
        titleBar = (ConstraintLayout) pageControl.findViewById(R.id.titleBar);
        backImage = (ImageView) pageControl.findViewById(R.id.back_image);
        titleText = (TextView) pageControl.findViewById(R.id.title);

        if (callbackManager == null) {
            callbackManager = DefaultWebViewLoaderCallbackManager.getInstance();
        }
        this.requireActivity().setRequestedOrientation(airspaceBean.orientation);
        // A resId of 0 means no background image is set.
        if (airspaceBean.resId != 0) {
            bgImage.setImageResource(airspaceBean.resId);
        }
        StatusBarUtil.setColor(this.requireActivity(), airspaceBean.statusBarColor);
        // true selects dark mode and false selects light mode, on top of the bean's status-bar
        // colour.
        if (airspaceBean.statusBarMode) {
            StatusBarUtil.setDarkMode(this.requireActivity());
        } else {
            StatusBarUtil.setLightMode(this.requireActivity());
        }
        if (airspaceBean.isHasTitleBar) {
            titleBar.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
            int marginTop;
            // With a visible status bar, the bar sits 44 dp below the top, minus the status-bar
            // height and never below 0: if 44 dp is 132 px and the status bar is 72 px, the margin
            // is 60 px. Without a status bar the full 44 dp is used.
            if (airspaceBean.isHasStatusBar) {

                if (CommonUtils.dp2px(getActivity(), 44) >= StatusBarUtil.getStatusBarHeight(getActivity())) {
                    marginTop = CommonUtils.dp2px(getActivity(), 44) - StatusBarUtil.getStatusBarHeight(getActivity());
                } else {
                    marginTop = 0;
                }
            } else {
                marginTop = CommonUtils.dp2px(getActivity(), 44);
            }
            params.setMargins(0, marginTop, 0, 0);
            titleBar.setLayoutParams(params);
            backImage.setOnClickListener(this::goBackOrFinish);
            // This runs before loadPage, so the title is whatever the WebView holds at this point.
            titleText.setText(webView.getTitle());
        } else {
            titleBar.setVisibility(View.GONE);
        }
        // Built only after the views and callbackManager are ready, because it receives both.
        webloaderControl = new WebloaderControl(this, airspaceBean, webView, callbackManager);
        // Style 3 forces a white status bar with dark icons, overriding the bean's settings, and
        // shows a loading status before the load. The other styles load first and then install a
        // retry button.
        if (airspaceBean.pageStyle == 3) {
            StatusBarUtil.setColor(this.requireActivity(), Color.WHITE);
            StatusBarUtil.setDarkMode(this.requireActivity());
            pageControl.getErrorControl().showStatus(R.mipmap.img_applet_logo, " \u6b63\u5728\u52a0\u8f7dMADP...");
            webloaderControl.loadPage();
        } else {
            webloaderControl.loadPage();
            pageControl.getErrorControl().setRetryButton(this.getString(R.string.status_page_reload), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry reloads the page that is current after stepping back when there is
                    // history to go back to; otherwise it loads the initial page again.
                    if (webloaderControl.goBack()) {
                        webView.reload();
                        return;
                    }
                    webloaderControl.loadPage();
                }
            });
        }
        WebViewKeyBoardListener.assistActivity(this.getActivity());
    }
}
