/*
 * Serves a web page's calls for native device features: contacts, clipboard, files, location,
 * maps, sensors, network status, screen flags, recording, scanning and vibration. Every handler is
 * static and takes the page fragment, the WebView, a JSON options object and a Callback. Each one
 * reads its options, often asks PermissionsManager for a grant first, and then answers through
 * applySuccess or applyFail. Some handlers answer at once, some answer later from worker threads,
 * sensor listeners or activity results, and listener handlers answer repeatedly until their
 * matching off handler is called. Process-wide state sits in static fields. downloadFile fills
 * filePath, which getSavedFileList reads and removeSavedFile checks against. stop fills mCallback,
 * which the listener installed by start reports to. The network callback feeds the shared
 * receiver.
 */
package com.jalmetec.madp.container.api;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.google.gson.Gson;
import com.jalmetec.madp.container.MemoryListener;
import com.jalmetec.madp.container.R;
import com.jalmetec.madp.container.bridge.Callback;
import com.jalmetec.madp.container.bridge.IBridgeImpl;
import com.jalmetec.madp.container.contact.ContactAccessorImpl;
import com.jalmetec.madp.container.control.WebloaderControl;
import com.jalmetec.madp.container.map.LocationManager;
import com.jalmetec.madp.container.map.MapActivity;
import com.jalmetec.madp.container.utils.CallListUtil;
import com.jalmetec.madp.container.utils.SaveUtil;
import com.jalmetec.madp.container.utils.ScreenShot;
import com.jalmetec.madp.container.utils.ZipUtil;
import com.jalmetec.madp.container.utils.voice.VoiceAudioRecord;
import com.jalmetec.madp.container.view.IAirspaceFragment;
import com.jalmetec.madp.container.view.PreviewAttachmentActivity;
import com.jalmetec.madp.framework.baseapp.component.FileChooseActivity;
import com.jalmetec.madp.framework.permissions.OnPermission;
import com.jalmetec.madp.framework.permissions.Permission;
import com.jalmetec.madp.framework.permissions.PermissionsManager;
import com.jalmetec.madp.framework.ui.widget.ToastUtil;
import com.jalmetec.madp.framework.util.app.AppUtil;
import com.jalmetec.madp.framework.util.common.AccelerometerSensorUtils;
import com.jalmetec.madp.framework.util.common.DirectionSensorUtils;
import com.jalmetec.madp.framework.util.common.GyroscopeSensorUtils;
import com.jalmetec.madp.framework.util.common.NetUtils;
import com.jalmetec.madp.framework.util.common.SoftKeyboardUtil;
import com.jalmetec.madp.framework.util.common.ThreadPoolManager;
import com.jalmetec.madp.framework.util.device.BitmapUtils;
import com.jalmetec.madp.framework.util.device.DeviceUtil;
import com.jalmetec.madp.framework.util.device.SimUtil;
import com.jalmetec.madp.framework.util.io.FileUtil;
import com.jalmetec.madp.network.RpcRequest;
import com.jalmetec.madp.network.bean.RpcRequestParam;
import com.jalmetec.madp.zxing.MADPZxingDelegeate;
import com.jalmetec.madp.zxing.OnMADPZxingCallBack;

import io.card.payment.CardIOActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The WebView argument is not read by any handler here. Because all state is static, a second page
 * registering the same listener replaces the first page's callback rather than adding to it.
 */
public class UtilApi implements IBridgeImpl {
    /**
     * The one callback that NetWorkStateReceiver reports to. onNetworkStatusChange overwrites it
     * and offNetworkStatusChange nulls it, after which broadcasts are ignored.
     */
    private static Callback networkStatusChangeCallback;
    /**
     * Created lazily on the first onNetworkStatusChange and reused by every later call.
     */
    private static NetWorkStateReceiver netWorkStateReceiver;
    /**
     * Download directory, set by downloadFile to the external files dir plus "/Temp/". It stays
     * null until the first download in this process, so getSavedFileList reports an empty list
     * before then.
     */
    private static String filePath;
    /**
     * Set by stop just before the recorder is released. The completion listener installed by start
     * reads it, so the recording result goes to the stop caller's callback, not to start's.
     */
    private static Callback mCallback;
    /**
     * Public single slot for the memory-trim listener. Each onMemoryWarning call overwrites it
     * through setMemoryListener.
     */
    public static MemoryListener mListener;
    /**
     * Public name string; nothing in this class reads it.
     */
    public static String RegisterName = "util";

    /**
     * 添加通讯录
     */
    public static void addPhoneContact(IAirspaceFragment fragment, final WebView webView, final JSONObject contactJson, final Callback callback) {
        // Asks for WRITE_CONTACTS. On a full grant, ContactAccessorImpl adds the contact described
        // by contactJson, and its boolean picks success or failure, both with an empty message.
        PermissionsManager.with(fragment.getPageControl().getActivity())
                .permission(Manifest.permission.WRITE_CONTACTS)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> permissions, boolean all) {
                        if (all) {
                            boolean flag = new ContactAccessorImpl(fragment.getPageControl().getContext()).addContact(contactJson);
                            if (flag) {
                                callback.applySuccess("");
                            } else {
                                callback.applyFail("");
                            }
                        }
                    }

                    @Override
                    public void noPermission(List<String> permissions, boolean never) {
                        // A denial always fails with the no-permission message, whether or not the
                        // user chose never to be asked again.
                        callback.applyFail("没有权限");
                    }
                });
    }

    /**
     * 将 ArrayBuffer 转换成 Base64
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void arrayBufferToBase64(IAirspaceFragment fragment, WebView webView, JSONObject params, Callback callback) {
        try {
            // Encodes the characters of the given string, not numeric buffer contents, using the
            // platform default charset. For example, "AB" becomes bytes 65 and 66 and answers
            // "QUI=". A missing key throws JSONException and fails with an empty message.
            byte[] data = params.getString("arrayBuffer").getBytes();
            String base64 = Base64.getEncoder().encodeToString(data);
            callback.applySuccess(base64);
        } catch (JSONException e) {
            callback.applyFail("");
            e.printStackTrace();
        }
    }

    /**
     * 将 Base64 转换成 ArrayBuffer
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void base64ToArrayBuffer(IAirspaceFragment fragment, WebView webView, JSONObject params, Callback callback) {
        try {
            // A missing key throws JSONException, and an empty value is rejected explicitly. Both
            // fail with an empty message.
            String base64 = params.getString("base64");
            if(TextUtils.isEmpty(base64)){
                callback.applyFail("");
                return;
            }
            // The decoded bytes are turned back into text with the default charset, so "QUI="
            // answers "AB"; the page receives a string, not a byte array.
            byte[] arrayBuffer = Base64.getDecoder().decode(base64);
            callback.applySuccess(new String(arrayBuffer));
        } catch (JSONException e) {
            callback.applyFail("");
            e.printStackTrace();
        }

    }

    /**
     * 银行卡识别
     */
    public static void cardDiscern(IAirspaceFragment fragment, WebView webView, JSONObject params, Callback callback) {
        // Sends the onCardDiscern event carrying the callback's port before the scanner opens.
        // This method sends no answer itself; the scan outcome comes back as an activity result
        // under REQUEST_CODE_CARD_DISCERN.
        fragment.getWebloaderControl().sendEvent("onCardDiscern", callback.getPort());
        // The extras tell card.io to skip the expiry and postal code, hide its logo, suppress
        // manual entry, use Simplified Chinese and accept the result automatically.
        Intent scanIntent = new Intent(fragment.getPageControl().getActivity(), CardIOActivity.class)
                .putExtra("io.card.payment.requireExpiry", false)
                .putExtra("io.card.payment.requirePostalCode", false)
                .putExtra("io.card.payment.hideLogo", true)
                .putExtra("io.card.payment.suppressManual", true)
                .putExtra("io.card.payment.languageOrLocale", "zh-Hans")
                .putExtra("debug_autoAcceptResult", true);
        fragment.getPageControl().getActivity().startActivityForResult(scanIntent, WebloaderControl.REQUEST_CODE_CARD_DISCERN);
    }

    /**
     * 压缩图片
     */
    public static void compressImage(IAirspaceFragment fragment, WebView webView, JSONObject params, Callback callback) {
        // ZipUtil.getBitmap reads the image options from params and returns Base64 text. An empty
        // or null result becomes a failure with an empty message.
        String base64 = ZipUtil.getBitmap(params);
        if (TextUtils.isEmpty(base64)) {
            callback.applyFail("");
        } else {
            callback.applySuccess(base64);
        }
    }

    /**
     * 允许截屏
     */
    public static void defaultScreenShot(IAirspaceFragment fragment, WebView webView, JSONObject params, Callback callback) {
        Activity activity = fragment.getPageControl().getActivity();
        Window window = activity.getWindow();
        // Clearing FLAG_SECURE reverses refuseScreenShot, so screenshots can capture the window
        // again. No callback is answered.
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * 下载文件
     */
    public static void downloadFile(IAirspaceFragment fragment, WebView webView, JSONObject param, Callback callback) {
        PermissionsManager.with(fragment.getPageControl().getActivity())
                .permission(Permission.Group.STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> permissions, boolean all) {
                        if (all) {
                            // The download runs on the shared thread pool, so the answer is sent
                            // from a worker thread, not the one that granted permission.
                            ThreadPoolManager.newInstance().addExecuteTask(() -> {
                                try {
                                    // A missing url becomes "". A missing timeOut becomes -1 and
                                    // is handed unchanged to RpcRequestParam.
                                    String url = param.optString("url", "");
                                    long timeOut = param.optLong("timeOut", -1);
                                    JSONObject headers = param.optJSONObject("headers");
                                    // Written to the static field so that getSavedFileList lists
                                    // this same Temp folder and removeSavedFile accepts paths
                                    // inside it.
                                    filePath = AppUtil.getApplicationContext().getExternalFilesDir("").getAbsolutePath() + "/Temp/";
                                    // The name comes from the URL, so two URLs that resolve to the
                                    // same file name write to the same path.
                                    String fileName = FileUtil.getFileName(url);
                                    RpcRequestParam requestParam = new RpcRequestParam();
                                    requestParam.setMethod("GET");
                                    requestParam.setTimeOut(timeOut);
                                    requestParam.setHeaders(headers);
                                    requestParam.setGateway(url);
                                    requestParam.setPath("");
                                    // The whole URL goes into the gateway with an empty path. The
                                    // returned pair's second element is the body stream that
                                    // writeToLocal copies into filePath plus fileName.
                                    Pair<?, InputStream> download = RpcRequest.getInstance().download(requestParam);
                                    FileUtil.writeToLocal(filePath, fileName, download.second);
                                    callback.applySuccess(filePath + fileName);
                                } catch (Exception e) {
                                    // Any failure, such as an unavailable external dir or a
                                    // network error, is reported with the exception's message.
                                    callback.applyFail(e.getMessage());
                                }
                            });
                        }
                    }

                    @Override
                    public void noPermission(List<String> permissions, boolean never) {
                        callback.applyFail("没有权限");
                    }
                });

    }

    /**
     * 逆地址解析
     */
    public static void geocodeSearch(IAirspaceFragment fragment, WebView webView, JSONObject params, Callback callback) {
        Context context = fragment.getPageControl().getContext();
        // optDouble returns NaN for a missing key, and that NaN is passed to reverse geocoding
        // unchanged.
        double latitude = params.optDouble("latitude");
        double longitude = params.optDouble("longitude");
        PermissionsManager.with(fragment.getPageControl().getActivity())
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        if (all) {
                            // The geocoder answers asynchronously; its result reaches the page
                            // through onRegeocodeResult.
                            LocationManager.getInstance().reverseGeocode(context, latitude, longitude,
                                    regeocodeResult -> onRegeocodeResult(callback, regeocodeResult));
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        callback.applyFail("无定位权限");
                    }
                });
    }

    private static void onRegeocodeResult(Callback callback, RegeocodeResult regeocodeResult) {
        // The whole RegeocodeResult is serialized by Gson, so the page receives the map SDK
        // object's field layout as JSON text.
        callback.applySuccess(new Gson().toJson(regeocodeResult));
    }


    /**
     * 获取系统剪切板的内容
     */
    public static void getClipboardData(IAirspaceFragment fragment, WebView webView, JSONObject params, Callback callback) {
        Activity activity = fragment.getPageControl().getActivity();
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        CharSequence text = cmb.getText();
        // When the clipboard holds no text, getText returns null, and the page receives ""
        // instead.
        String string = text == null ? "" : text.toString();
        callback.applySuccess(string);
    }

    /**
     * 获取文件信息
     */
    public static void getFileInfo(IAirspaceFragment fragment, WebView webView, JSONObject param, Callback callback) {
        PermissionsManager.with(fragment.getPageControl().getActivity())
                .permission(Permission.Group.STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> permissions, boolean all) {
                        // A missing filePath becomes "". FileUtil.getFileData builds the answer.
                        String filePath = param.optString("filePath", "");
                        callback.applySuccess(FileUtil.getFileData(filePath));
                    }

                    @Override
                    public void noPermission(List<String> permissions, boolean never) {
                        callback.applyFail("没有权限");
                    }
                });
    }


    /**
     * 获取本地数据
     */
    public static void getLocalData(IAirspaceFragment fragment, WebView webView, JSONObject params, Callback callback) {
        PermissionsManager.with(fragment.getPageControl().getActivity())
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        if (all) {
                            // locate delivers its fix as a JSON string, which parseLocalData turns
                            // into an object for the page.
                            LocationManager.getInstance().locate(data -> parseLocalData(callback, data));
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                    }
                });
    }

    private static void parseLocalData(Callback callback, String data) {
        try {
            // Parsing here lets the page receive a JSON object rather than a quoted string.
            // Malformed text fails with "获取失败!".
            JSONObject jsonObject = new JSONObject(data);
            callback.applySuccess(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.applyFail("获取失败!");
        }
    }

    /**
     * 获取网络类型
     */
    public static void getNetWorkName(IAirspaceFragment fragment, WebView webView, JSONObject params, Callback callback) {
        String netWorkName = NetUtils.getNetWorkName(fragment.getPageControl().getContext());
        callback.applySuccess(netWorkName);
    }

    /**
     * 获取该小程序下的 本地缓存文件信息
     */
    public static void getSavedFileInfo(IAirspaceFragment fragment, WebView webView, JSONObject params, Callback callback) {
        try {
            // A missing filePath throws and fails with the exception message.
            String filePath = params.getString("filePath");
            // For a file that does not exist, File reports 0 for both lastModified and length. The
            // answer then carries createTime 0 and the formatted size of 0 rather than an error.
            File file = new File(filePath);
            JSONObject jsonObject = new JSONObject();
            // createTime is the last-modified time in milliseconds since the epoch, as File
            // reports it.
            jsonObject.put("createTime", file.lastModified());
            jsonObject.put("size", FileUtil.formetFileSize(file.length()));
            callback.applySuccess(jsonObject.toString());
        } catch (JSONException e) {
            callback.applyFail(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 获取该小程序下已保存的本地缓存文件列表
     */
    public static void getSavedFileList(IAirspaceFragment fragment, WebView webView, JSONObject params, Callback callback) {
        // Lists only the folder that downloadFile writes to. listFiles returns null for a missing
        // folder, and that null is replaced by an empty array, so the answer becomes
        // {"fileList":[]}.
        File[] files = filePath == null ? null : new File(filePath).listFiles();
        if (files == null) {
            files = new File[0];
        }
        JSONObject fileJson = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // Each entry has the same createTime and size fields as getSavedFileInfo, plus its
        // absolute filePath, so either answer can feed the other handler.
        for (File file : files) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("filePath", file.getAbsolutePath());
                jsonObject.put("createTime", file.lastModified());
                jsonObject.put("size", FileUtil.formetFileSize(file.length()));
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                callback.applyFail(e.getMessage());
                e.printStackTrace();
            }
        }
        try {
            fileJson.put("fileList", jsonArray);
        } catch (JSONException e) {
            callback.applyFail(e.getMessage());
            e.printStackTrace();
        }
        // The list is sent as a JSON string, not an object.
        callback.applySuccess(fileJson.toString());
    }

    /**
     * 获取屏幕亮度
     */
    public static void getScreenBrightness(IAirspaceFragment fragment, WebView webView, JSONObject params, Callback callback) {
        Map<String, Object> result = new HashMap<>();
        // The brightness is wrapped as {"value": ...} and sent as Gson text.
        result.put("value", DeviceUtil.getScreenBrightness(fragment.getPageControl().getActivity()));
        callback.applySuccess(new Gson().toJson(result));
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(IAirspaceFragment fragment, WebView webView, JSONObject params, Callback callback) {
        Context context = fragment.getPageControl().getContext();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and the activity has a focused
        // view; otherwise nothing is answered. getContext is cast to Activity, so it must return
        // the activity.
        if (imm.isActive()) {
            View currentFocus = ((Activity) context).getCurrentFocus();
            if (currentFocus != null) {
                imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                callback.applySuccess();
            }
        }
    }

    /**
     * 取消监听加速度数据
     */
    public static void offAccelerometerChange(IAirspaceFragment fragment, WebView webView, JSONObject params, Callback callback) {
        // The sensor helper is a singleton, so this stops the one accelerometer registration
        // whichever page made it.
        AccelerometerSensorUtils.getInstance().unregisterSensor();
        callback.applySuccess();
    }

    /**
     * 取消监听罗盘数据
     */
    public static void offCompassChange(IAirspaceFragment fragment, WebView webView, JSONObject params, Callback callback) {
        // Stops the single compass registration held by the DirectionSensorUtils singleton.
        DirectionSensorUtils.getInstance().unregisterSensor();
        callback.applySuccess();
    }

    /**
     * 取消监听键盘高度变化事件
     */
    public static void offKeyboardHeightChange(IAirspaceFragment fragment, WebView webView, JSONObject params, Callback callback) {
        // Clears only the listener set by onKeyboardHeightChange. The observation started by
        // observeSoftKeyboard is left in place and simply has no one to report to.
        SoftKeyboardUtil.getInstance().setListener(null);
        callback.applySuccess();
    }

    /**
     * 取消监听网络状态变化事件
     */
    public static void offNetworkStatusChange(IAirspaceFragment fragment, WebView webView, JSONObject params, Callback callback) {
        // The receiver stays registered; nulling the callback makes onReceive drop later
        // broadcasts.
        networkStatusChangeCallback = null;
        callback.applySuccess();
    }

    /**
     * 监听加速度数据
     *
     */
    public static void onAccelerometerChange(IAirspaceFragment fragment, WebView webView, JSONObject params, Callback callback) {
        Context context = fragment.getPageControl().getContext();
        // "game" and "ui" select the faster delays. Any other value, for example "fastest", keeps
        // SENSOR_DELAY_NORMAL.
        String interval = params.optString("interval", "normal");
        int type = SensorManager.SENSOR_DELAY_NORMAL;
        switch (interval) {
            case "game":
                type = SensorManager.SENSOR_DELAY_GAME;
                break;
            case "ui":
                type = SensorManager.SENSOR_DELAY_UI;
                break;
        }

        // The same callback is answered on every sensor event with {"x","y","z"} taken from values
        // 0 to 2. The page receives a stream of successes until offAccelerometerChange.
        AccelerometerSensorUtils.getInstance().registerSensor(context, type, event -> {
            float[] values = event.values;
            Map<String, Object> result = new HashMap<>();
            result.put("x", values[0]);
            result.put("y", values[1]);
            result.put("z", values[2]);
            callback.applySuccess(new Gson().toJson(result));
        });
    }

    /**
     * 监听罗盘数据
     */
    public static void onCompassChange(IAirspaceFragment fragment, WebView webView, JSONObject params, Callback callback) {
        Context context = fragment.getPageControl().getContext();
        // Each direction update is wrapped as {"direction": value} and sent on the same callback
        // until offCompassChange.
        DirectionSensorUtils.getInstance().registerSensor(context, direction -> {
            Map<String, Object> result = new HashMap<>();
            result.put("direction", direction);
            callback.applySuccess(new Gson().toJson(result));
        });
    }

    /**
     * 监听陀螺仪数据
     *
     */
    public static void onGyroscopeChange(IAirspaceFragment fragment, WebView webView, JSONObject params, Callback callback) {
        Context context = fragment.getPageControl().getContext();
        // Uses the same interval mapping as onAccelerometerChange: "game" and "ui" are faster, and
        // anything else is normal.
        String interval = params.optString("interval", "normal");
        int type = SensorManager.SENSOR_DELAY_NORMAL;
        switch (interval) {
            case "game":
                type = SensorManager.SENSOR_DELAY_GAME;
                break;
            case "ui":
                type = SensorManager.SENSOR_DELAY_UI;
                break;
        }

        // Streams x, y and z readings on this callback until stopGyroscope unregisters the sensor.
        GyroscopeSensorUtils.getInstance().registerSensor(context, type, event -> {
            float[] values = event.values;
            Map<String, Object> result = new HashMap<>();
            result.put("x", values[0]);
            result.put("y", values[1]);
            result.put("z", values[2]);
            callback.applySuccess(new Gson().toJson(result));
        });
    }

    /**
     * 监听键盘高度变化事件
     */
    public static void onKeyboardHeightChange(IAirspaceFragment fragment, WebView webView, JSONObject params, Callback callback) {
        Activity activity = fragment.getPageControl().getActivity();
        // The listener is installed before observation starts, and each change sends a map with
        // height and isVisible. A later call replaces the earlier page's listener.
        SoftKeyboardUtil.getInstance().setListener((height, isShow) -> {
            Map<String, Object> result = new HashMap<>();
            result.put("height", height);
            result.put("isVisible", isShow);
            callback.applySuccess(result);
        });
        SoftKeyboardUtil.observeSoftKeyboard(activity);
    }

    /**
     * 内存告警处理事件
     */
    public static void onMemoryWarning(IAirspaceFragment fragment, WebView webView, JSONObject params, Callback callback) {
        // Only stores a listener; answers come later, whenever whatever holds mListener reports a
        // trim level.
        setMemoryListener(level -> onMemoryWarningLevel(callback, level));
    }

    private static void onMemoryWarningLevel(Callback callback, int level) {
        // Forwards only the three RUNNING trim levels, sending the level as a decimal string.
        // Others, such as TRIM_MEMORY_UI_HIDDEN or TRIM_MEMORY_BACKGROUND, are dropped.
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            callback.applySuccess(String.valueOf(level));
        }
    }

    /**
     * 监听网络状态变化事件
     */
    public static void onNetworkStatusChange(IAirspaceFragment fragment, WebView webView, JSONObject params, Callback callback) {
        // The latest caller wins; an earlier page's callback stops receiving events.
        networkStatusChangeCallback = callback;
        if (netWorkStateReceiver == null) {
            netWorkStateReceiver = new NetWorkStateReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        Context context = fragment.getPageControl().getContext();
        // Registers the shared receiver for CONNECTIVITY_ACTION on the page context every time
        // this handler runs.
        context.registerReceiver(netWorkStateReceiver, filter);
    }


    /**
     * Static nested receiver that reads the static callback, so it holds no reference to any page.
     */
    public static class NetWorkStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Skips broadcasts while no callback is set. Otherwise it sends a map with isConnected
            // and netWorkName, both read at the moment the broadcast arrives.
            if (networkStatusChangeCallback != null) {
                Map<String, Object> result = new HashMap<>();
                boolean connected = NetUtils.isConnected(context);
                result.put("isConnected", connected);
                String netWorkName = NetUtils.getNetWorkName(context);
                result.put("netWorkName", netWorkName);
                networkStatusChangeCallback.applySuccess(result);
            }
        }

    }

    /**
     * 监听用户截屏事件
     */
    public static void onUserCaptureScreen(IAirspaceFragment fragment, WebView webView, JSONObject params, Callback callback) {
        Context context = fragment.getPageControl().getContext();
        // The ScreenShot singleton reports each detected capture. The string it passes is ignored,
        // and the page receives a bare success per capture.
        ScreenShot.getInstance().register(context, s -> callback.applySuccess());
    }

    /**
     * 打开文件
     */
    public static void openFile(IAirspaceFragment fragment, WebView webView, JSONObject params, Callback callback) {
        // optString turns a missing path into "". new File("") does not exist, so the check below
        // fails it with status_request_error.
        String path = params.optString("path");
        File file = new File(path);

        // Directories are rejected as well as missing paths.
        if (!file.exists() || file.isDirectory()) {
            callback.applyFail(fragment.getPageControl().getContext().getString(R.string.status_request_error));
            return;
        }
        // Success is sent once FileUtil.openFile returns, not when the file is actually shown.
        FileUtil.openFile(fragment.getPageControl().getActivity(), file);
        callback.applySuccess();
    }

    /**
     * 打开文件内部
     */
    public static void openFileInside(IAirspaceFragment fragment, WebView webView, JSONObject params, Callback callback) {
        String path = params.optString("path");
        File file = new File(path);

        if (!file.exists() || file.isDirectory()) {
            callback.applyFail(fragment.getPageControl().getContext().getString(R.string.status_request_error));
            return;
        }
        Activity activity = fragment.getPageControl().getActivity();
        // Opens the in-app PreviewAttachmentActivity with the absolute path, instead of handing
        // the file to FileUtil.openFile.
        PreviewAttachmentActivity.start(activity, file.getAbsolutePath());
        callback.applySuccess();
    }

    /**
     * 打开地图

     */
    public static void openMap(IAirspaceFragment fragment, WebView webView, JSONObject params, Callback callback) {
        Context context = fragment.getPageControl().getContext();
        // Sends onMapOpen with the callback's port before the map activity starts.
        fragment.getWebloaderControl().sendEvent("onMapOpen", callback.getPort());

        // scale defaults to 18. A missing latitude or longitude becomes NaN and is put into the
        // extras as is.
        int scale = params.optInt("scale", 18);
        double latitude = params.optDouble("latitude");
        double longitude = params.optDouble("longitude");
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("scale", scale);
        // After the map starts for result, a static search listener on MapActivity is set. Each
        // openMap call replaces it, and the chosen place string goes to onMapSelected.
        fragment.getPageControl().getActivity().startActivityForResult(intent, WebloaderControl.REQUEST_CODE_OPEN_MAP);
        // 地图搜索回调
        MapActivity.setSearchListener(string -> onMapSelected(callback, string));
    }

    private static void onMapSelected(Callback callback, String string) {
        // Passes the map's selection string to the page unchanged.
        callback.applySuccess(string);
    }

    /**
     * 搜索附近的POI兴趣点
     */
    public static void poiSearchNearBy(IAirspaceFragment fragment, WebView webView, JSONObject params, Callback callback) {
        Context context = fragment.getPageControl().getContext();
        // Sends the same onMapOpen event that openMap uses, before any permission is asked.
        fragment.getWebloaderControl().sendEvent("onMapOpen", callback.getPort());

        // bound is the search radius, defaulting to 3000. A missing key becomes an empty keyword.
        int bound = params.optInt("bound", 3000);
        String keyword = params.optString("key");
        double latitude = params.optDouble("latitude");
        double longitude = params.optDouble("longitude");
        PermissionsManager.with(fragment.getPageControl().getActivity())
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        if (all) {
                            // The builder combines the keyword, centre and radius. The search
                            // answers asynchronously through onPoiResult.
                            new LocationManager.Builder(context)
                                    .setKeyword(keyword)
                                    .setLatitude(latitude)
                                    .setLongitude(longitude)
                                    .setRadius(bound)
                                    .build()
                                    .searchPoisNearby(poiResult -> onPoiResult(callback, poiResult));
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        callback.applyFail("无定位权限");
                    }
                });
    }

    private static void onPoiResult(Callback callback, PoiResult poiResult) {
        // Only the POI list is serialized, not paging or suggestion data from PoiResult.
        ArrayList<PoiItem> pois = poiResult.getPois();
        callback.applySuccess(new Gson().toJson(pois));
    }

    /**
     * 调用手机通讯录读取联系人
     */
    public static void readContact(IAirspaceFragment fragment, WebView webView, JSONObject params, Callback callback) {
        PermissionsManager.with(fragment.getPageControl().getActivity())
                .permission(Manifest.permission.READ_CONTACTS)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> permissions, boolean all) {
                        if (all) {
                            // Sends OnChooseContact with the port, then opens a picker limited to
                            // phone-number entries. The choice returns as an activity result under
                            // REQUEST_CODE_PICK_CONTACT.
                            fragment.getWebloaderControl().sendEvent("OnChooseContact", callback.getPort());
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_PICK);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                            fragment.getPageControl().getActivity().startActivityForResult(intent, WebloaderControl.REQUEST_CODE_PICK_CONTACT);
                        } else {
                            callback.applyFail("没有权限");
                        }
                    }

                    @Override
                    public void noPermission(List<String> permissions, boolean never) {
                        callback.applyFail("没有权限");
                        // After a denial, the app's permission settings screen is also opened, so
                        // the user can grant the permission by hand.
                        PermissionsManager.gotoPermissionSettings(fragment.getPageControl().getActivity());
                    }
                });
    }

    /**
     * 读取通话记录
     */
    public static void readContactList(IAirspaceFragment fragment, WebView webView, JSONObject params, Callback callback) {
        // num defaults to 10 and is handed to CallListUtil as the number of call records to read.
        int num = params.optInt("num", 10);
        Activity activity = fragment.getPageControl().getActivity();
        CallListUtil callListUtil = new CallListUtil();
        callListUtil.getCallHistoryList(activity, num, s -> {
            try {
                // The call list text is parsed as a JSON array and wrapped as
                // {"code":1,"msg":"","result":[...]} through callback.apply. This handler builds
                // that envelope itself instead of relying on applySuccess.
                JSONArray jsonArray = new JSONArray(s);
                JSONObject result = new JSONObject();
                result.put("code", 1);
                result.put("msg", "");
                result.put("result", jsonArray);
                callback.apply(result);
            } catch (Exception e) {
                e.printStackTrace();
                callback.applyFail(e.getMessage());
            }
        });
    }


    /**
     * 禁止截屏
     */
    public static void refuseScreenShot(IAirspaceFragment fragment, WebView webView, JSONObject params, Callback callback) {
        Activity activity = fragment.getPageControl().getActivity();
        Window window = activity.getWindow();
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays until
        // defaultScreenShot clears it. No callback is answered.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * 删除该小程序下已保存的本地缓存文件
     */
    public static void removeSavedFile(IAirspaceFragment fragment, WebView webView, JSONObject params, Callback callback) {
        try {
            String filePath = params.getString("filePath");
            File file = new File(filePath);
            // Refuses any path outside the download folder before touching it, with an empty
            // failure message.
            if (!isInSavedFileDir(file)) {
                callback.applyFail("");
                return;
            }
            // A file that is already gone counts as removed, so deleting the same path twice
            // succeeds both times.
            if (file.exists()) {
                boolean delete = file.delete();
                if (!delete) {
                    callback.applyFail("");
                    return;
                }
            }
            callback.applySuccess("");
        } catch (JSONException e) {
            callback.applyFail(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Canonical paths resolve ".." and links. For example, ".../files/Temp/../x" becomes
     * ".../files/x" and fails the prefix test. The appended separator stops ".../files/TempOld/a"
     * from matching, and the Temp folder itself never matches. A missing external dir or an
     * IOException answers false.
     */
    private static boolean isInSavedFileDir(File file) {
        File externalDir = AppUtil.getApplicationContext().getExternalFilesDir("");
        if (externalDir == null) {
            return false;
        }
        try {
            String base = new File(externalDir.getAbsolutePath(), "Temp").getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 把一张图片保存到相册
     */
    public static void saveImageToAlbum(IAirspaceFragment fragment, WebView webView, JSONObject param, Callback callback) {
        PermissionsManager.with(fragment.getPageControl().getActivity())
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> permissions, boolean all) {
                        if (all) {
                            String urlOrPath = param.optString("url", "");
                            // The "http" prefix also covers "https". Anything else is treated as a
                            // local file path.
                            if (urlOrPath.startsWith("http")) {
                                ThreadPoolManager.newInstance().addExecuteTask(() -> {
                                    try {
                                        // The download lands in DCIM/Camera under a random UUID
                                        // name with a .jpg suffix, whatever the source format, and
                                        // the full path is answered from the worker thread.
                                        String path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/";
                                        String fileName = UUID.randomUUID().toString() + ".jpg";
                                        RpcRequestParam param = new RpcRequestParam();
                                        param.setMethod("GET");
                                        param.setGateway(urlOrPath);
                                        param.setPath("");
                                        Pair<?, InputStream> download = RpcRequest.getInstance().download(param);
                                        FileUtil.writeToLocal(path, fileName, download.second);
                                        callback.applySuccess(path + fileName);
                                    } catch (Exception e) {
                                        callback.applyFail(e.getMessage());
                                    }
                                });
                            } else {
                                // A local path is decoded into a Bitmap, and BitmapUtils saves it;
                                // the value it returns is what the page receives.
                                Bitmap bitmap = BitmapFactory.decodeFile(urlOrPath);
                                try {
                                    callback.applySuccess(BitmapUtils.saveBitmapToLocal(fragment.getPageControl().getActivity(), bitmap));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            callback.applyFail("没有权限");
                        }

                    }

                    @Override
                    public void noPermission(List<String> permissions, boolean never) {
                        callback.applyFail("没有权限");
                        PermissionsManager.gotoPermissionSettings(fragment.getPageControl().getActivity());
                    }
                });

    }


    /**
     * 保存视频到系统相册
     */
    public static void saveVideoToPhotosAlbum(IAirspaceFragment fragment, WebView webView, JSONObject jsonObject, Callback callback) {
        PermissionsManager.with(fragment.getPageControl().getActivity())
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> permissions, boolean all) {
                        if (all) {
                            String path = jsonObject.optString("filePath");
                            // As with images, an "http" prefix means a download on the thread pool
                            // and anything else means a local file.
                            if (path.startsWith("http")) {
                                ThreadPoolManager.newInstance().addExecuteTask(() -> {
                                    try {
                                        String dirPath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/";
                                        // The file gets a random UUID name with an .mp4 suffix in
                                        // DCIM/Camera, and the full path is answered.
                                        String fileName = UUID.randomUUID().toString() + ".mp4";
                                        RpcRequestParam param = new RpcRequestParam();
                                        param.setMethod("GET");
                                        param.setGateway(path);
                                        param.setPath("");
                                        Pair<?, InputStream> download = RpcRequest.getInstance().download(param);
                                        FileUtil.writeToLocal(dirPath, fileName, download.second);
                                        callback.applySuccess(dirPath + fileName);
                                    } catch (Exception e) {
                                        callback.applyFail(e.getMessage());
                                    }
                                });
                            } else {
                                // A local video is handed to SaveUtil.saveVideo, and success
                                // carries an empty string rather than a path.
                                SaveUtil.saveVideo(fragment.getPageControl().getContext(), new File(path));
                                callback.applySuccess("");
                            }
                        } else {
                            callback.applyFail("没有权限");
                        }

                    }

                    @Override
                    public void noPermission(List<String> permissions, boolean never) {
                        callback.applyFail("没有权限");
                        PermissionsManager.gotoPermissionSettings(fragment.getPageControl().getActivity());
                    }
                });
    }

    /**
     * 扫一扫
     */
    public static void scan(IAirspaceFragment fragment, WebView webView, JSONObject params, Callback callback) {
        PermissionsManager.with(fragment.getPageControl().getActivity())
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> permissions, boolean all) {
                        if (all) {
                            // Each scan result is sent as success and also shown to the user as a
                            // toast.
                            MADPZxingDelegeate pdZxingDelegeate = new MADPZxingDelegeate();
                            pdZxingDelegeate.startScan(fragment.getPageControl().getActivity(), new OnMADPZxingCallBack() {
                                @Override
                                public void onResultCallback(String msg) {
                                    callback.applySuccess(msg);
                                    ToastUtil.show(fragment.getPageControl().getActivity(), "扫描的结果为：" + msg);
                                }
                            });
                        } else {
                            callback.applyFail("没有权限");
                        }
                    }

                    @Override
                    public void noPermission(List<String> permissions, boolean never) {
                        callback.applyFail("没有权限");
                        PermissionsManager.gotoPermissionSettings(fragment.getPageControl().getActivity());
                    }
                });
    }

    /**
     * 选择文件
     */
    public static void selectFile(IAirspaceFragment fragment, WebView webView, JSONObject params, Callback callback) {
        try {
            // putOpt adds className to the caller's own params object, so PageApi.openLocal opens
            // FileChooseActivity and is the one that answers the callback.
            params.putOpt("className", FileChooseActivity.class.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PageApi.openLocal(fragment, webView, params, callback);
    }

    /**
     * 设置系统剪切板的内容
     */
    public static void setClipboardData(IAirspaceFragment fragment, WebView webView, JSONObject params, Callback callback) {
        Activity activity = fragment.getPageControl().getActivity();
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // A missing data key copies "" to the clipboard.
        cmb.setText(params.optString("data", ""));
        callback.applySuccess();
    }

    /**
     * 保持屏幕常亮
     */
    public static void setKeepScreenOn(IAirspaceFragment fragment, WebView webView, JSONObject params, Callback callback) {
        Activity activity = fragment.getPageControl().getActivity();
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Keeps the screen from dimming while this window is shown; nothing here clears the flag
        // again.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        callback.applySuccess();
    }

    public static void setMemoryListener(MemoryListener listener) {
        // Replaces any previous listener, so only the latest onMemoryWarning caller is notified.
        mListener = listener;
    }

    /**
     * 设置屏幕亮度
     */
    public static void setScreenBrightness(IAirspaceFragment fragment, WebView webView, JSONObject params, Callback callback) {
        // The brightness is passed as a string, defaulting to "0.6"; how it is read and bounded is
        // left to DeviceUtil.setBrightness.
        String value = params.optString("value", "0.6");
        Activity activity = fragment.getPageControl().getActivity();
        DeviceUtil.setBrightness(activity, value);
        callback.applySuccess();
    }

    /**
     * 获取sim卡信息
     */
    public static void simInfo(IAirspaceFragment fragment, WebView webView, JSONObject params, Callback callback) {
        PermissionsManager.with(fragment.getPageControl().getActivity())
                .permission(Manifest.permission.READ_PHONE_STATE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> permissions, boolean all) {
                        try {
                            // SimUtil returns JSON text, which is parsed so the page gets an
                            // object. Unparseable text fails with "获取失败!".
                            JSONObject jsonObject = new JSONObject(SimUtil.getSimInfo(fragment.getPageControl().getActivity()));
                            callback.applySuccess(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.applyFail("获取失败!");
                        }
                    }

                    @Override
                    public void noPermission(List<String> permissions, boolean never) {
                        callback.applyFail("没有权限");
                    }
                });
    }

    /**
     * 语音识别录制
     */
    public static void start(IAirspaceFragment fragment, WebView webView, JSONObject param, Callback callback) {
        PermissionsManager.with(fragment.getPageControl().getActivity())
                .permission(Manifest.permission.RECORD_AUDIO)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> permissions, boolean all) {
                        if (all) {
                            // Recording starts with the page's options, then the completion
                            // listener is attached. start's own callback is never answered on
                            // success.
                            VoiceAudioRecord.getInstance().start(param);
                            VoiceAudioRecord.getInstance().setListener(new VoiceAudioRecord.OnTimeUpdateListener() {
                                @Override
                                public void onVoiceComplete(String filePath) {
                                    // An empty path means no recording was produced and is
                                    // reported as failure. stop must already have run, so that
                                    // mCallback holds the caller to answer.
                                    if (TextUtils.isEmpty(filePath)) {
                                        mCallback.applyFail(filePath);
                                        return;
                                    }
                                    mCallback.applySuccess(filePath);
                                }

                                @Override
                                public void onVoiceTimeUpdate(long milliSeconds) {

                                }
                            });
                        } else {
                            callback.applyFail("没有权限");
                        }
                    }

                    @Override
                    public void noPermission(List<String> permissions, boolean never) {
                        callback.applyFail("没有权限");
                        PermissionsManager.gotoPermissionSettings(fragment.getPageControl().getActivity());
                    }
                });
    }

    /**
     * 结束录制
     */
    public static void stop(IAirspaceFragment fragment, WebView webView, JSONObject param, Callback callback) {
        // Stored before release is called, so a completion reported during or after release
        // reaches this caller.
        mCallback = callback;
        VoiceAudioRecord.getInstance().release();
    }

    /**
     * 关闭陀螺仪
     */
    public static void stopGyroscope(IAirspaceFragment fragment, WebView webView, JSONObject params, Callback callback) {
        // Ends the stream started by onGyroscopeChange; the singleton holds only one registration.
        GyroscopeSensorUtils.getInstance().unregisterSensor();
        callback.applySuccess();
    }

    /**
     * 使手机发生震动
     */
    public static void vibrate(IAirspaceFragment fragment, WebView webView, JSONObject params, Callback callback) {
        Activity activity = fragment.getPageControl().getActivity();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates once for 200 milliseconds, between vibrateShort's 15 and vibrateLong's 400.
        vibrator.vibrate(200);
        callback.applySuccess();
    }

    /**
     * 使手机发生较长时间的震动
     */
    public static void vibrateLong(IAirspaceFragment fragment, WebView webView, JSONObject params, Callback callback) {
        Activity activity = fragment.getPageControl().getActivity();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates once for 400 milliseconds.
        vibrator.vibrate(400);
        callback.applySuccess();
    }

    /**
     * 使手机发生较短时间的震动
     */
    public static void vibrateShort(IAirspaceFragment fragment, WebView webView, JSONObject params, Callback callback) {
        Activity activity = fragment.getPageControl().getActivity();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates once for 15 milliseconds, a short tap.
        vibrator.vibrate(15);
        callback.applySuccess();
    }




}
