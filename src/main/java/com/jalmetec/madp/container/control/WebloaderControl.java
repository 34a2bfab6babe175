package com.jalmetec.madp.container.control;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.belnevex.imageloader.utils.ZoomUtil;
import com.jalmetec.madp.container.bean.AirspaceBean;
import com.jalmetec.madp.container.callback.IWebViewLoaderCallbackManager;
import com.jalmetec.madp.container.contact.ContactAccessorImpl;
import com.jalmetec.madp.container.manager.MADPAirspaceImpl;
import com.jalmetec.madp.container.utils.ResultHandle;
import com.jalmetec.madp.container.view.IAirspaceFragment;
import com.jalmetec.madp.container.view.webview.AirspaceWebChromeClient;
import com.jalmetec.madp.container.view.webview.AirspaceWebView;
import com.jalmetec.madp.container.view.webview.AirspaceWebviewClient;
import com.jalmetec.madp.framework.util.device.PhotoSelector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面加载控制：为WebView装配客户端，加载在线页面或离线应用，分发页面事件与Activity回调
 */
public class WebloaderControl {

    public static final String resetURL = "about:blank";

    public static final int CAMERA_REQUEST_CODE = 0x3EA;
    public static final int WRITE_SIGN_REQUEST_CODE = 0x3EB;
    public static final int REQUEST_CODE_PICK_CONTACT = 0x3EC;
    public static final int REQUEST_CODE_OPEN_MAP = 0x3ED;
    public static final int REQUEST_CODE_MAP = REQUEST_CODE_OPEN_MAP;
    public static final int REQUEST_CODE_CARD_DISCERN = 0x3EE;
    public static final int REQUEST_CODE_OPEN_LOCAL = 0x3EF;
    /**
     * 图片选择（见 PictureApi.selectImage）
     */
    public static final int REQUEST_CODE_CHOOSE_PIC = 8961;

    /**
     * 离线包路径等待时间（秒）
     */
    private static final int ROOT_PATH_TIMEOUT = 10;

    public final EventHandler eventHandler;

    private final IAirspaceFragment fragment;
    private final AirspaceBean bean;
    private final AirspaceWebView webView;
    private final PageLoad pageLoad;
    private final PhotoSelector photoSelector = new PhotoSelector();

    public WebloaderControl(IAirspaceFragment fragment, AirspaceBean bean, AirspaceWebView webView, IWebViewLoaderCallbackManager callbackManager) {
        this.fragment = fragment;
        this.bean = bean;
        this.webView = webView;
        this.eventHandler = new EventHandler(webView);
        this.pageLoad = new PageLoad(fragment);
        webView.setWebViewClient(new AirspaceWebviewClient(pageLoad, callbackManager));
        webView.setWebChromeClient(new AirspaceWebChromeClient(pageLoad));
    }

    /**
     * 加载页面：有appId时加载离线应用（页面地址相对于应用根路径），否则加载pageUrl
     */
    public void loadPage() {
        if (TextUtils.isEmpty(bean.appId)) {
            webView.loadUrl(bean.pageUrl);
            return;
        }
        MADPAirspaceImpl.getInstance().getOfflineRootPathAsync(bean.appId, ROOT_PATH_TIMEOUT, (appId, baseUrl, mainUrl) -> {
            if (webView.getContext() instanceof Activity && ((Activity) webView.getContext()).isFinishing()) {
                return;
            }
            if (TextUtils.isEmpty(baseUrl)) {
                fragment.getPageControl().getErrorControl().showErrorType(3);
                return;
            }
            String page = TextUtils.isEmpty(bean.pageUrl) ? mainUrl : bean.pageUrl;
            webView.loadUrl(TextUtils.isEmpty(page) ? baseUrl : baseUrl + "/" + page);
        });
    }

    /**
     * @return 是否在网页历史中后退
     */
    public boolean goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public PhotoSelector getPhotoSelector() {
        return photoSelector;
    }

    public void registerCallback(String event, String port) {
        eventHandler.registerPort(event, port);
    }

    public void registerEventPort(String event, String port) {
        eventHandler.registerPort(event, port);
    }

    public void sendEvent(String event, String port) {
        eventHandler.registerPort(event, port);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        pageLoad.getFileChooser().onChooseFileResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            String path = ResultHandle.addWateMark(photoSelector, photoSelector.getCurrentPhotoPath(), fragment);
            if (photoSelector.isSplice()) {
                // the crop screen writes over the photo; the page is answered when it returns
                new ResultHandle().splice(fragment.getPageControl().getContext(), path, fragment.getHostFragment());
            } else {
                eventHandler.send("OnChoosePic", new JSONArray().put(path));
            }
        }
        if (requestCode == ZoomUtil.ZOOM_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            eventHandler.send("OnChoosePic", new JSONArray().put(photoSelector.getCurrentPhotoPath()));
        }
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case WRITE_SIGN_REQUEST_CODE:
                byte[] bitmap = data.getByteArrayExtra("bitmap");
                if (bitmap != null) {
                    eventHandler.send("onWriteSgin", android.util.Base64.encodeToString(bitmap, android.util.Base64.NO_WRAP));
                }
                break;
            case REQUEST_CODE_PICK_CONTACT:
                if (resultCode == Activity.RESULT_OK && data.getData() != null) {
                    eventHandler.send("OnChooseContact", new ContactAccessorImpl(fragment.getPageControl().getContext()).getPhoneContact(data.getData()));
                }
                break;
            case REQUEST_CODE_OPEN_MAP:
                eventHandler.send("onMapOpen", extras(data));
                break;
            case REQUEST_CODE_CARD_DISCERN:
                eventHandler.send("onCardDiscern", extras(data));
                break;
            case REQUEST_CODE_CHOOSE_PIC:
                if (resultCode == Activity.RESULT_OK) {
                    eventHandler.send("OnChoosePic", pickedUris(data));
                }
                break;
            case REQUEST_CODE_OPEN_LOCAL:
                if (resultCode == Activity.RESULT_OK) {
                    eventHandler.send("OnOpenLocal", data.getStringExtra("resultData"));
                }
                break;
            default:
                break;
        }
    }

    private static JSONArray pickedUris(Intent data) {
        JSONArray uris = new JSONArray();
        Uri[] picked = FileChooser.pickedUris(Activity.RESULT_OK, data);
        if (picked != null) {
            for (Uri uri : picked) {
                uris.put(uri.toString());
            }
        }
        return uris;
    }

    private static JSONObject extras(Intent data) {
        JSONObject result = new JSONObject();
        Bundle extras = data.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                try {
                    result.put(key, JSONObject.wrap(extras.get(key)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public void onResume() {
        webView.onResume();
    }

    public void onPause() {
        webView.onPause();
    }

    public void onDestroy() {
        webView.stopLoading();
        webView.setWebChromeClient(null);
    }
}
