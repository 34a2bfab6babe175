package com.jalmetec.madp.container.control;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bumptech.glide.Glide;
import com.jalmetec.madp.container.R;
import com.jalmetec.madp.container.bridge.Callback;
import com.jalmetec.madp.container.view.AirspaceWebLoader;
import com.jalmetec.madp.container.view.IAirspaceFragment;
import com.jalmetec.madp.container.view.webview.IFileChooser;
import com.jalmetec.madp.container.view.webview.ILoadPage;
import com.jalmetec.madp.framework.ui.app.IErrorControl;
import com.jalmetec.madp.framework.ui.app.INbControl;
import com.jalmetec.madp.framework.util.common.DialogUtil;
import com.jalmetec.madp.framework.util.common.LogUtils;
import com.jalmetec.madp.framework.util.common.NetUtils;
import com.jalmetec.madp.framework.util.device.DeviceUtil;
import com.jalmetec.madp.framework.util.io.IOUtil;
import com.jalmetec.madp.upgrade.bean.DomainConfig;
import com.jalmetec.madp.upgrade.common.SafeConfigHelper;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

/**
 * 页面加载控制类实现类
 */
public class PageLoad implements ILoadPage {

    private IFileChooser fileChooser;
    private IAirspaceFragment fragment;

    /**
     * Holds the pending load timeout and is null whenever none is pending; both cancelTimer and
     * the timer task itself clear it.
     */
    private Timer progressTimer;
    /**
     * Load timeout in milliseconds, so 60000 gives 60 s before the timeout error screen appears.
     */
    private int timeoutMillis = 60000;
    /**
     * Only written through setLoading and read through isLoading; nothing in this class changes it
     * on its own.
     */
    private boolean loading = false;
    /**
     * Full-screen view handed over by onShowCustomView; it is non-null exactly while that view is
     * attached beside the WebView.
     */
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;

    //加载图片URL的图片后缀
    private String[] imageExtensions = {".bmp", ".dib", ".gif", ".jfif", ".jpe", ".jpeg", ".jpg", ".png", ".tif", ".tiff"};

    /**
     * Package-private; the file chooser is created once here for the same fragment.
     */
    PageLoad(IAirspaceFragment fragment) {
        this.fragment = fragment;
        this.fileChooser = new FileChooser(fragment);
    }

    @Override
    public IAirspaceFragment getAirspaceFragment() {
        return this.fragment;
    }

    @Override
    public IFileChooser getFileChooser() {
        return this.fileChooser;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    /**
     * Sets the page title only when url is not the reset URL, title is non-empty, url does not end
     * with title, and title does not look like a host path. The pattern needs two to four "word."
     * groups, an optional port, then "/" and a word character, so "m.site.com/x" and
     * "a.b.c:8080/p" are rejected while "Order list" is accepted.
     */
    @Override
    public void onJsCallback(String url, String title) {
        Pattern pattern = Pattern.compile("(\\w+\\.){2,4}\\w+(\\:\\d{1,9})?\\/\\w");
        if (!WebloaderControl.resetURL.equals(url) && !pattern.matcher(title).find() && !TextUtils.isEmpty(title) && !url.endsWith(title)) {
            fragment.getPageControl().setTitle(title);
        }
    }

    /**
     * The load ended normally, so the pending timeout must not fire.
     */
    @Override
    public void onPageFinished(WebView webView, String url) {
        cancelTimer();
    }

    /**
     * Makes the WebView visible again, since onReceivedError may have hidden it; the reset URL
     * skips both the domain check and the timer.
     */
    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        webView.setVisibility(View.VISIBLE);
        if (WebloaderControl.resetURL.equals(url)) {
            return;
        }
        // The timer is still armed even when checkDomain has stopped the load.
        checkDomain(webView, url);
        startTimer(webView);
    }

    /**
     * The progress value always goes to the bar, but visibility only changes while the fragment is
     * enabled.
     */
    @Override
    public void onProgressChanged(WebView webView, int progress) {

        fragment.getProgressBar().setProgress(progress);
        if (fragment.isEnabled()) {
            if (progress == 100) {
                // At 100 the bar and any visible background image are hidden after 500 ms, so the
                // full bar shows briefly; any later value below 100 makes a hidden bar visible
                // again.
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fragment.getProgressBar().setVisibility(View.GONE);
                        if (fragment.getBgImage().getVisibility() == View.VISIBLE) {
                            fragment.getBgImage().setVisibility(View.GONE);
                        }
                    }
                }, 500);
            } else if (fragment.getProgressBar().getVisibility() == View.GONE) {
                fragment.getProgressBar().setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onUrlLoading(WebView mWebView, String url) {
        // For "tel:10086" the four-character prefix is stripped and "10086" is dialed; nothing is
        // loaded in the WebView.
        if (url.startsWith("tel:")) {//拨打电话
            String phone = url.substring(4);
            DeviceUtil.callPhone(fragment.getPageControl().getActivity(), phone);
            return;
        }

        // Same handling for "sms:": the text after the prefix goes to DeviceUtil.sendMsg and the
        // method returns.
        if (url.startsWith("sms:")) {//发送短信
            String message = url.substring(4);
            DeviceUtil.sendMsg(fragment.getPageControl().getActivity(), message);
            return;
        }

        // The "http" prefix also covers https; URLs with other schemes are not loaded but still
        // reach the nav bar step below.
        if (url.startsWith("http") || url.startsWith("https")) {
            mWebView.loadUrl(url);
        }

        // On any navigation other than tel or sms while the nav bar is visible, the second left
        // icon becomes a close button tagged "close", but only if neither left icon is showing.
        if (fragment.getPageControl() != null && fragment.getPageControl().getNavBarControl() != null) {
            if (fragment.getPageControl().getNavBarControl().isVisible()) {
                INbControl.ViewHolder holder = fragment.getPageControl().getNavBarControl().getViewHolder();
                if (holder != null) {
                    if (holder.nbLeftIv2 != null && !holder.nbLeftIv2.isShown() && !holder.nbLeftIv1.isShown()) {
                        holder.nbLeftIv2.setTag("close");
                        holder.nbLeftIv2.setVisibility(View.VISIBLE);
                        holder.nbLeftIv2.setImageResource(R.mipmap.img_exit_nav_btn);
                    }
                }
            }
        }
    }

    /**
     * Restores the nav bar, WebView and status bar on every call, even when no full-screen view
     * exists, and only then tears down the custom view.
     */
    @Override
    public void onHideCustomView() {
        INbControl controller = fragment.getPageControl().getNavBarControl();
        if (controller != null) {
            controller.show();
        }
        fragment.getWebView().setVisibility(View.VISIBLE);
        if (fragment.getPageControl().getActivity() instanceof AirspaceWebLoader) {
            ((AirspaceWebLoader) fragment.getPageControl().getActivity()).getStatusBarLayout().setVisibility(View.VISIBLE);
        }
        DeviceUtil.setStatusBarVisibility(fragment.getPageControl().getActivity(), true);

        // 不是全屏播放状态
        if (customView == null) {
            return;
        }

        // The view is removed from the WebView's parent, where onShowCustomView added it, and
        // WebView is notified before both fields are cleared, so the next onShowCustomView is
        // accepted again.
        customView.setVisibility(View.GONE);
        ViewGroup parent = (ViewGroup) fragment.getWebView().getParent();
        parent.removeView(customView);
        customViewCallback.onCustomViewHidden();
        customViewCallback = null;
        customView = null;
        fragment.getPageControl().getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onReceivedError(WebView view, String url, int errorCode, String description) {
        // Browsers request favicon.ico on their own, and a missing icon gives a 404 here; it is
        // ignored so that no error screen appears.
        if (url.endsWith("favicon.ico") && errorCode == 404) {
            //忽略WebView请求favicon产生的404错误
            return;
        }
        LogUtils.d("onReceivedError::view = " + view + ", url = " + url + ", errorCode = " + errorCode + ", errorDescription = " + description);
        fragment.getProgressBar().setProgress(0);
        fragment.getPageControl().hideLoading();

        // The error code is passed as a string and reported to the page through applyNativeError
        // before any screen is chosen.
        Callback callback = new Callback(String.valueOf(errorCode), fragment.getWebView());
        callback.applyNativeError(url, description);

        // A failure of the fragment's own page URL, with or without a trailing slash, always hides
        // the WebView and shows error type 3, whatever the code.
        if (url.equals(fragment.getAirspaceBean().pageUrl) || url.equals(fragment.getAirspaceBean().pageUrl + "/")) {
            view.setVisibility(View.INVISIBLE);
            fragment.getPageControl().getErrorControl().showErrorType(3);
        } else if (errorCode == WebViewClient.ERROR_UNKNOWN || errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_TIMEOUT) {
            //-1表示未知错误 -2表示找不到服务器 -6表示服务器连接失败 -8表示连接超时
            //显示重新加载
            view.setVisibility(View.INVISIBLE);
            // Other URLs get the error screen only for unknown, host lookup, connect or timeout
            // codes, with the detail text; any other code on another URL is only logged and
            // reported.
            IErrorControl errorControl = fragment.getPageControl().getErrorControl();
            errorControl.showErrorDetail("errorUrl:" + url + "\nerrorCode:" + errorCode + "\nerrorDescription:" + description);
            errorControl.showErrorType(3);
        }
        // The timer is cancelled on every error except the ignored favicon one, so the timeout
        // screen (type 2) cannot later replace the error screen.
        cancelTimer();
    }

    /**
     * Case-insensitive suffix match on the whole string, so "A.PNG" counts as an image but
     * "a.png?v=1" does not, because the query follows the extension.
     */
    public boolean isImageUrl(String url) {
        for (String item : imageExtensions) {
            if (url.toLowerCase().endsWith(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Cancelling the handler makes WebView abort the load on any certificate error; no error
     * screen is shown here.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();//证书校验失败时停止加载页面内容
    }

    /**
     * Only one full-screen view is allowed at a time; a second request is answered by calling its
     * callback right away.
     */
    @Override
    public void onShowCustomView(View v, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        this.customView = v;
        // The view is added as a sibling of the WebView, which is then hidden along with the nav
        // bar and status bar, and the screen is forced to landscape; onHideCustomView reverses
        // each step.
        ViewGroup parent = (ViewGroup) fragment.getWebView().getParent();
        parent.addView(customView);
        this.customViewCallback = callback;

        INbControl controller = fragment.getPageControl().getNavBarControl();

        if (controller != null) {
            controller.hide();
        }

        DeviceUtil.setStatusBarVisibility(fragment.getPageControl().getActivity(), false);
        fragment.getWebView().setVisibility(View.GONE);
        if (fragment.getPageControl().getActivity() instanceof AirspaceWebLoader) {
            ((AirspaceWebLoader) fragment.getPageControl().getActivity()).getStatusBarLayout().setVisibility(View.GONE);
        }
        // 强制横屏
        fragment.getPageControl().getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        boolean isImg = isImageUrl(url);
        if (isImg && url.startsWith("http://localhost/")) {
            WebResourceResponse result = null;
            PipedInputStream inputStream = null;
            PipedOutputStream os = null;
            try {
                String nativeUrl = url.replace("http://localhost/", "");
                if (nativeUrl.startsWith("file/")) {
                    nativeUrl = nativeUrl.replace("file/", "file:///");
                } else if (nativeUrl.startsWith("assets/")) {
                    nativeUrl = nativeUrl.replace("assets/", "assets://");
                }

                // submit().get() blocks the calling thread until the bitmap is decoded; any
                // failure lands in the catch, and the method then returns null.
                Bitmap bitmap = Glide.with(getAirspaceFragment().getPageControl().getContext()).asBitmap()
                        .centerCrop()
                        .load(nativeUrl).submit().get();

                byte[] bytes = bitmap != null ? IOUtil.bitmap2Bytes(bitmap) : new byte[0];
                os = new PipedOutputStream();
                // The pipe buffer is sized to the whole image so that the single write below fits
                // without blocking; Math.max keeps the size at least 1, because PipedInputStream
                // rejects 0 when the byte array is empty.
                inputStream = new PipedInputStream(os, Math.max(1, bytes.length));

                if (bitmap != null) {
                    os.write(bytes);
                }
                // The response is always labelled image/png, whatever the source extension.
                result = new WebResourceResponse("image/png", "UTF-8", inputStream);

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // Closing the writer marks the end of the stream after the buffered bytes; the
                    // reader is closed only when no response was built, otherwise it goes out with
                    // the response.
                    if (os != null) {
                        os.close();
                    }
                    if (inputStream != null && result == null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return result;
        }

        return null;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * 域名安全性检测
     *
     * @param url 源URL地址
     */
    private void checkDomain(WebView webView, String url) {
        //获取缓存的域名授权配置文件
        if (!SafeConfigHelper.getInstance().getDomainState()) {
            // When domain checking is off in the safety config, every URL passes.
            return;
        }
        Context context = webView.getContext();
        // Local file and content URLs skip the check.
        if (url.startsWith("file://") || url.startsWith("content://")) {
            //本地文件不做域名校验
            return;
        }
        // An empty level-1 domain counts as untrusted, so the dialog is shown and the load is
        // stopped.
        String siteDomain = NetUtils.extractDomain(url, 1);
        LogUtils.d(String.format("DomainCheck:url=%s domain=%s", url, siteDomain));
        if (TextUtils.isEmpty(siteDomain)) {
            LogUtils.d("DomainCheck:url=" + url + " 未提取出一级域名");
            DialogUtil.showConfirmDialog(context,
                    context.getResources().getString(R.string.container_domain_dialog_title),
                    context.getResources().getString(R.string.container_domain_dialog_content));
            //停止Web加载，并提示对话框
            webView.stopLoading();
        } else {
            List<DomainConfig> domainList = SafeConfigHelper.getInstance().getDomainConfigs();
            // A missing or empty allowlist blocks every page that reaches this point, the same as
            // a failed match.
            if (null == domainList || domainList.size() == 0 || !validateDomainTrust(domainList, siteDomain)) {
                //停止Web加载，并提示对话框
                DialogUtil.showConfirmDialog(context,
                        context.getResources().getString(R.string.container_domain_dialog_title),
                        context.getResources().getString(R.string.container_domain_dialog_content));
                webView.stopLoading();
            }
        }
    }

    /**
     * 校验域名是否为授权域名
     *
     * @param domainList 域名授权配置列表
     * @param siteDomain 当前页面的一级域名
     * @return 是否匹配到配置的域名
     */
    private boolean validateDomainTrust(List<DomainConfig> domainList, String siteDomain) {
        // Each configured name is reduced to its level-1 domain the same way as the site; the
        // first one equal to the site's domain, ignoring case, grants trust.
        for (DomainConfig entity : domainList) {
            String configDomain = entity.getDomainName();
            String configTopOneLevelDomain = NetUtils.extractDomain(configDomain, 1);
            LogUtils.d(String.format("DomainCheck:configDomain=%s configTopOneLevelDomain=%s", configDomain, configTopOneLevelDomain));
            if (!TextUtils.isEmpty(siteDomain) && siteDomain.equalsIgnoreCase(configTopOneLevelDomain)) {
                //授权类型的判断结果未被使用，匹配到即视为已授权
                "2".equals(entity.getTrustType());
                return true;
            }
        }
        return false;
    }

    /**
     * 使用线程进行网页加载计时
     *
     * @param view 用于切回主线程的视图
     */
    private void startTimer(final View view) {
        // Any earlier timer is cancelled first, so a new page start restarts the full timeout
        // instead of stacking timers.
        cancelTimer();
        if (progressTimer == null) {
            progressTimer = new Timer();
        }
        // The 1 ms period never repeats, because the task cancels and clears its own timer on the
        // first run; the UI work is posted to the view, since Timer runs on its own thread.
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                progressTimer.cancel();
                progressTimer.purge();
                progressTimer = null;
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        fragment.getPageControl().hideLoading();
                        fragment.getProgressBar().setProgress(0);
                        fragment.getPageControl().getErrorControl().showErrorType(2);
                    }
                });
            }
        }, timeoutMillis, 1);
    }

    /**
     * 取消计时器
     */
    private void cancelTimer() {
        // Does nothing when no timer is pending.
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer.purge();
            progressTimer = null;
        }
    }
}
