/*
 * Exposes static bridge handlers that a web page in the app container calls by name. Each handler
 * receives the hosting fragment, the WebView, the page's JSON arguments and a Callback, and
 * answers through applySuccess or applyFail. Most handlers read arguments with optString, so a
 * missing key becomes an empty string. They then reply at once, post an EventBus event, start an
 * activity, or start asynchronous work whose result reaches the callback later. Both
 * company-switching flows fetch the company list, pick one, may route through face verification,
 * then call the org-change endpoint and open StagingActivity. Shared state lives in the
 * "userMassage" and "STATE_DATA" preferences and in static fields of MyApplication and
 * StagingActivity.
 */
package com.jalmetec.tezongfu.jsapi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.Address;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.jalmetec.madp.container.bridge.Callback;
import com.jalmetec.madp.container.bridge.IBridgeImpl;
import com.jalmetec.madp.container.control.ActivityResultListener;
import com.jalmetec.madp.container.view.IAirspaceFragment;
import com.jalmetec.madp.framework.permissions.OnPermission;
import com.jalmetec.madp.framework.permissions.PermissionsManager;
import com.jalmetec.madp.framework.util.app.AppUtil;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.MainActivity;
import com.jalmetec.tezongfu.activity.MineRequirementActivity;
import com.jalmetec.tezongfu.activity.ScanActivity;
import com.jalmetec.tezongfu.activity.TaobaoAuctionActivity;
import com.jalmetec.tezongfu.activity.application.MyApplication;
import com.jalmetec.tezongfu.activity.dialog.LoadingDialog;
import com.jalmetec.tezongfu.activity.dialog.ShareDialog;
import com.jalmetec.tezongfu.activity.liveTelecast.LiveTelecastActivity;
import com.jalmetec.tezongfu.activity.liveTelecast.LiveTelecastShareActivity;
import com.jalmetec.tezongfu.activity.loginactivity.LoginActivity;
import com.jalmetec.tezongfu.activity.setting.SettingMsgActivity;
import com.jalmetec.tezongfu.activity.staging.FaceVerificationActivity;
import com.jalmetec.tezongfu.activity.staging.PDFActivity;
import com.jalmetec.tezongfu.activity.staging.StagingActivity;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.api.ApiConfig;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.api.response.CompanyListResponseBean;
import com.jalmetec.tezongfu.callback.LocationCallback;
import com.jalmetec.tezongfu.event.H5GoAssetPageEvent;
import com.jalmetec.tezongfu.event.LogoutEvent;
import com.jalmetec.tezongfu.event.PushApproveManageEvent;
import com.jalmetec.tezongfu.event.RefreshProjectListEvent;
import com.jalmetec.tezongfu.event.StagingMessageBackEvent;
import com.jalmetec.tezongfu.event.StagingMessageCountEvent;
import com.jalmetec.tezongfu.event.UserInfoEvent;
import com.jalmetec.tezongfu.response.ChangeOrgBean;
import com.jalmetec.tezongfu.response.StatisticsRequest;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.CommonUtils;
import com.jalmetec.tezongfu.utils.GetFilePathFromUri;
import com.jalmetec.tezongfu.utils.GsonUtils;
import com.jalmetec.tezongfu.utils.LocationUtil;
import com.jalmetec.tezongfu.utils.OSUtil;
import com.jalmetec.tezongfu.utils.OpenCameraUtil;
import com.jalmetec.tezongfu.utils.PicassoUtil;
import com.jalmetec.tezongfu.utils.ShareUtil;
import com.jalmetec.tezongfu.utils.StatisticsUtils;
import com.jalmetec.tezongfu.utils.ToastUtil;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Every public handler uses the same four-argument signature (fragment, webView, param, callback).
 * Handlers that start an activity for a result register an ActivityResultListener on the fragment,
 * so their answer arrives later through that listener rather than as a return value.
 */
@SuppressWarnings({"ResultOfMethodCallIgnored", "unchecked", "rawtypes"})
public class ZsAssetApi implements IBridgeImpl {
    // Public, non-final static string holding "zsAsset", so other code can read or reassign it.
    public static String apiName = "zsAsset";

//    浏览器当前页面是否可以后退
    public static void canGoBack(IAirspaceFragment fragment, WebView webView, JSONObject param, Callback callback) {
        // Concatenating the boolean with an empty string sends the text "true" or "false" rather
        // than a boolean value.
        callback.applySuccess(webView.canGoBack() + "");
    }
//    清空本地用户信息
    public static void cleanUserMessage(IAirspaceFragment fragment, WebView webView, JSONObject param, Callback callback) {
        Context context = webView.getContext();
        MADPSharedPreferences preferences = SharedPreferencesManager.getPreferences(context, "userMassage");
        // The clear and the JPush alias deletion both run before commit, so the alias is removed
        // even if the preference write then fails.
        preferences.clear();
        JPushInterface.deleteAlias(context, 0);
        // commit writes synchronously and reports success. LogoutEvent is posted only after a
        // successful write, so subscribers reacting to it find the user preferences already
        // cleared.
        if (preferences.commit()) {
            EventBus.getDefault().post(new LogoutEvent());
            callback.applySuccess("清空用户信息成功");
        } else {
            callback.applyFail("清空用户信息失败");
        }
    }
//    上報h5点击事件
    public static void clickH5Event(IAirspaceFragment fragment, WebView webView, JSONObject param, Callback callback) {
        // Reads the event code and name, plus eventList, which arrives as JSON text rather than a
        // nested array, and reports them through StatisticsUtils; the page gets no reply through
        // callback.
        String eventCode = param.optString("code");
        String eventName = param.optString("name");
        String eventListString = param.optString("eventList");

        // Each element of eventList becomes a raw Map; a key absent from an element leaves that
        // DTO field unset instead of failing.
        List<Map> eventList = JSON.parseArray(eventListString, Map.class);
        List<StatisticsRequest.EventListDTO> eventListDTOS = new ArrayList<>();
        for (Map map : eventList) {
            StatisticsRequest.EventListDTO eventDTO = new StatisticsRequest.EventListDTO();
            if (map.containsKey("code")) {
                eventDTO.setCode(map.get("code").toString());
            }
            if (map.containsKey("type")) {
                eventDTO.setType(map.get("type").toString());
            }
            if (map.containsKey("param")) {
                // param is round-tripped through text: a nested array such as ["a","b"] is turned
                // back into JSON text by toString and reparsed into a List<String> holding a and
                // b.
                eventDTO.setParam(JSON.parseArray(map.get("param").toString(), String.class));
            }
            eventListDTOS.add(eventDTO);
        }
        new StatisticsUtils().reportH5Click(eventCode, eventName, eventListDTOS, webView.getContext());
    }
//    暂停h5事件
    public static void pauseH5Event(IAirspaceFragment fragment, WebView webView, JSONObject param, Callback callback) {
        // All values stay strings as sent, including resumeTime and pauseTime; no time parsing
        // happens here, they go straight to reportH5Pause.
        String currentPageUrl = param.optString("url");
        String currentPageCode = param.optString("pageCode");
        String currentPageName = param.optString("pageName");
        String startTime = param.optString("resumeTime");
        String pauseTime = param.optString("pauseTime");
        String eventListString = param.optString("eventList");
        List<StatisticsRequest.EventListDTO> eventListDTOS = new ArrayList<>();
        // An empty or missing eventList skips parsing, so the pause report is still sent, with an
        // empty DTO list.
        if (!TextUtils.isEmpty(eventListString)) {
            List<Map> eventList = JSON.parseArray(eventListString, Map.class);

            for (Map map : eventList) {
                StatisticsRequest.EventListDTO eventDTO = new StatisticsRequest.EventListDTO();
                if (map.containsKey("code")) {
                    eventDTO.setCode(map.get("code").toString());
                }
                if (map.containsKey("type")) {
                    eventDTO.setType(map.get("type").toString());
                }
                if (map.containsKey("param")) {
                    eventDTO.setParam(JSON.parseArray(map.get("param").toString(), String.class));
                }
                eventListDTOS.add(eventDTO);
            }
        }

        new StatisticsUtils().reportH5Pause(currentPageUrl, currentPageCode, currentPageName, startTime, pauseTime, eventListDTOS, webView.getContext());
    }
//    恢复h5事件（暂无处理）
    public static void resumeH5Event(IAirspaceFragment fragment, WebView webView, JSONObject param, Callback callback) {
    }
//    刷新项目列表回调
    public static void refreshProjectListCallBack(IAirspaceFragment fragment, WebView webView, JSONObject param, Callback callback) {
        // Forwards tabKey, empty when absent, in a RefreshProjectListEvent; the page receives no
        // reply.
        String tabKey = param.optString("tabKey");
        EventBus.getDefault().post(new RefreshProjectListEvent(tabKey));
    }
//    获取应用信息
    public static void getAppHeaderInfo(IAirspaceFragment fragment, WebView webView, JSONObject param, Callback callback) {
        // Replies with a map rather than a string: installed version name, fixed mode "android",
        // Build brand and model, and the Android ID from OSUtil.
        Map<String, Object> params = new HashMap<>();
        params.put("version", AppConfig.getVersionName(webView.getContext()));
        params.put("mode", "android");
        params.put("deviceBrand", Build.BRAND);
        params.put("deviceModel", Build.MODEL);
        params.put("deviceId", OSUtil.getAndroidId(webView.getContext()));
        callback.applySuccess(params);
    }
//    判断调用的平台
    public static void getChannel(IAirspaceFragment fragment, WebView webView, JSONObject param, Callback callback) {
        callback.applySuccess("android");
    }
//    获取位置信息
    public static void getLocation(IAirspaceFragment fragment, WebView webView, JSONObject param, Callback callback) {
        // LocationUtil is built on the hosting activity and reports through onAddressesFound, so
        // the callback is answered only when that listener fires after startLocating.
        LocationUtil locationUtil = new LocationUtil(fragment.getPageControl().getActivity(), new LocationCallback() {
            @Override
            public void onAddressesFound(List<Address> addresses) {
                if (addresses != null && addresses.size() > 0) {
                    Address address = addresses.get(0);
                    Map<String, Object> params = new HashMap<>();
                    // Only the first address is used; its first two address lines go under keys
                    // "0" and "1", and a line the Address lacks is stored as null.
                    params.put("0", address.getAddressLine(0));
                    params.put("1", address.getAddressLine(1));
                    if (!params.isEmpty()) {
                        callback.applySuccess(params);
                    } else {
                        callback.applyFail("获取定位信息失败");
                    }
                } else {
                    callback.applyFail("获取定位信息失败");
                }
            }
        });
        // Started after the listener is wired in, so the first result has a receiver.
        locationUtil.startLocating();
    }
//    获取ToKen
    public static void getToken(IAirspaceFragment fragment, WebView webView, JSONObject param, Callback callback) {
        Context context = webView.getContext();
        MADPSharedPreferences userMessage = SharedPreferencesManager.getPreferences(context, "userMassage");

        // getString2 with an empty default treats a missing token and an empty stored token alike;
        // both produce applyFail.
        String token = userMessage.getString2("token", "");
        if (!TextUtils.isEmpty(token)) {
            callback.applySuccess(token);
        } else {
            callback.applyFail("获取失败，Token不存在");
        }
    }
//    获取traceId
    public static void getTraceId(IAirspaceFragment fragment, WebView webView, JSONObject param, Callback callback) {
        // The trace id is MyApplication's static foregroundStartTime turned into decimal text, so
        // it changes only when that field is updated.
        callback.applySuccess("" + MyApplication.foregroundStartTime);
    }
//    获取wkToken
    public static void getWkToken(IAirspaceFragment fragment, WebView webView, JSONObject param, Callback callback) {
        // Reads the static StagingActivity.workFlowToken, so the reply depends on whatever was
        // last stored there; null or empty fails.
        if (!TextUtils.isEmpty(StagingActivity.workFlowToken)) {
            callback.applySuccess(StagingActivity.workFlowToken);
        } else {
            callback.applyFail("获取失败，WkToken不存在");
        }
    }
//    跳转回资产页面
    public static void h5GoAssetPage(IAirspaceFragment fragment, WebView webView, JSONObject param, Callback callback) {
        // The event carries type, empty when absent, and is posted before MainActivity starts and
        // the current activity finishes.
        String type = param.optString("type");
        EventBus.getDefault().post(new H5GoAssetPageEvent(type));
        Intent intent = new Intent(webView.getContext(), MainActivity.class);
        fragment.getPageControl().getActivity().startActivity(intent);
        // Finishing the hosting activity takes this web page off the back stack. No reply is sent.
        fragment.getPageControl().getActivity().finish();
    }
//    跳转订单抢单详情
    public static void goOrderGrabbingDetail(IAirspaceFragment fragment, WebView webView, JSONObject param, Callback callback) {
        // orgId may be empty; dispatchOrderGrabbing then falls back to the orgId stored in
        // userMassage when several companies exist.
        String orgId = param.optString("orgId");
        String projId = param.optString("projId");
        // This flow owns the loading dialog, which must be dismissed on every exit. Here it is
        // dismissed on request failure or a non-200 body. Otherwise dispatchOrderGrabbing or
        // openStagingForOrgProject dismisses it.
        LoadingDialog loadingDialog = new LoadingDialog(webView.getContext(), R.style.CenterNoBackDialog);
        loadingDialog.show();
        // Posts an empty body to the company-list endpoint; the response text is read as
        // CompanyListResponseBean.
        Api.createForPath("zsap-platform-user/adlEmployeeInfo/getLoginUserChoiceListInDesk", null).postEmptyQuiet(webView.getContext(), new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                CompanyListResponseBean companyListResponseBean = new Gson().fromJson(response, CompanyListResponseBean.class);
                // Any code other than 200 shows the server message and stops the flow.
                if (companyListResponseBean == null || companyListResponseBean.getCode() != 200 ) {
                    ToastUtil.showCenterToast(webView.getContext(), companyListResponseBean.getMessage());
                    loadingDialog.dismiss();
                    return;
                }

                List<CompanyListResponseBean.DataBean> list = companyListResponseBean.getData();
                // The list, dialog and ids are handed on through BackgroundTasks rather than
                // handled inside the API callback.
                BackgroundTasks.getInstance().post(() -> dispatchOrderGrabbing(webView, list, loadingDialog, projId, orgId));
            }

            @Override
            public void onFailure(Exception e) {
                loadingDialog.dismiss();
            }
        });
    }
    // Chooses a company from list, then either opens FaceVerificationActivity or switches to that
    // company and opens the workbench for projId. Example: with state 100 stored and
    // MyApplication.lastStartTime 40 minutes ago, elapsed is 2,400,000 ms, above the 1,800,000 ms
    // limit, so verification opens. At 10 minutes, 600,000 ms, the switch proceeds directly.
    private static void dispatchOrderGrabbing(WebView webView, List<CompanyListResponseBean.DataBean> list,
                                              LoadingDialog loadingDialog, String projId, String orgId) {
        // Missing keys default to 101, which never equals 100, so a device with none of the three
        // values stored always takes the direct switch path.
        SharedPreferences sharedPreferences = webView.getContext().getSharedPreferences("STATE_DATA", Context.MODE_PRIVATE);
        int state = sharedPreferences.getInt("state", 101);
        int faceState = sharedPreferences.getInt("face_state", 101);
        int fingerprintState = sharedPreferences.getInt("fingerprint_state", 101);
        // A null or empty list ends the flow silently after closing the dialog.
        if (list == null || list.size() <= 0) {
            loadingDialog.dismiss();
            return;
        }

        // With a single company there is nothing to match, so index 0 is used whatever orgId
        // holds.
        if (list.size() == 1) {
            if (state == 100 || faceState == 100 || fingerprintState == 100) {
                // Holds elapsed milliseconds since MyApplication.lastStartTime, not a start time,
                // despite the variable name.
                long lastStartTime = System.currentTimeMillis() - MyApplication.lastStartTime;
                long thirtyMinutesInMillis = 30 * 60 * 1000;
                if (lastStartTime > thirtyMinutesInMillis) {
                    // lastStartTime 超过 30 分钟
                    loadingDialog.dismiss();
                    // The dialog is closed here because this branch never reaches
                    // switchOrgDeptForProject, whose response handlers would otherwise dismiss it.
                    Intent intent = new Intent(webView.getContext(), FaceVerificationActivity.class);
                    intent.putExtra("deptId", list.get(0).getDeptId());
                    intent.putExtra("orgId", list.get(0).getOrgId());
                    intent.putExtra("projId", projId);
                    intent.putExtra("companyName", list.get(0).getOrgName());
                    webView.getContext().startActivity(intent);
                } else {
                    // lastStartTime 未超过 30 分钟
                    switchOrgDeptForProject(webView.getContext(), list.get(0).getOrgId(),
                            list.get(0).getDeptId(), list.get(0).getOrgName(), loadingDialog, projId);
                }
            } else {
                switchOrgDeptForProject(webView.getContext(), list.get(0).getOrgId(),
                        list.get(0).getDeptId(), list.get(0).getOrgName(), loadingDialog, projId);
            }
        } else {
            // 匹配orgId
            if (TextUtils.isEmpty(orgId)) {
                // With no orgId from the page, the orgId stored in userMassage is used; the
                // org-change handlers below write that key. If nothing is stored, the empty
                // default is matched.
                SharedPreferences userPreferences = webView.getContext().getSharedPreferences("userMassage", Context.MODE_PRIVATE);
                orgId = userPreferences.getString("orgId", "");
            }
            // Linear search for the first company whose orgId equals the wanted one. Example: for
            // orgIds A, B, C and wanted B, the loop breaks with companyIndex 1; for wanted D it
            // runs off the end with companyIndex 3.
            int companyIndex = 0;
            for (CompanyListResponseBean.DataBean bean : list) {
                if (bean.getOrgId().equals(orgId)) {
                    break;
                }
                companyIndex++;
            }
            // Reaching list.size() means no match, so the first company is chosen; with D above, 3
            // becomes 0.
            if (companyIndex == list.size()) {
                if (list.size() > 0) {
                    companyIndex = 0;
                }
            }
            // Same verification gate as the single-company branch, applied to the chosen index.
            if (state == 100 || faceState == 100 || fingerprintState == 100) {
                long lastStartTime = System.currentTimeMillis() - MyApplication.lastStartTime;
                long thirtyMinutesInMillis = 30 * 60 * 1000;
                if (lastStartTime > thirtyMinutesInMillis) {
                    // lastStartTime 超过 30 分钟
                    loadingDialog.dismiss();
                    Intent intent = new Intent(webView.getContext(), FaceVerificationActivity.class);
                    intent.putExtra("deptId", list.get(companyIndex).getDeptId());
                    intent.putExtra("orgId", list.get(companyIndex).getOrgId());
                    intent.putExtra("projId", projId);
                    intent.putExtra("companyName", list.get(companyIndex).getOrgName());
                    webView.getContext().startActivity(intent);
                } else {
                    switchOrgDeptForProject(webView.getContext(), list.get(companyIndex).getOrgId(),
                            list.get(companyIndex).getDeptId(), list.get(companyIndex).getOrgName(), loadingDialog, projId);
                }
            } else {
                switchOrgDeptForProject(webView.getContext(), list.get(companyIndex).getOrgId(),
                        list.get(companyIndex).getDeptId(), list.get(companyIndex).getOrgName(), loadingDialog, projId);
            }
        }

    }
//    打开新的 web 页面
    public static void openNewWebView(IAirspaceFragment fragment, WebView webView, JSONObject param, Callback callback) {
        // link is taken as given; showStatusBar defaults to false when the page omits it.
        String url = param.optString("link");
        boolean showStatusBar = param.optBoolean("showStatusBar", false);
        // WebView.post queues the page opening on the UI thread, so applySuccess below replies
        // before the new page is actually shown.
        webView.post(() -> openWebView(webView, url, showStatusBar));
        callback.applySuccess();
    }
//    打开淘宝拍卖页面
    public static void openTaobaoAuction(IAirspaceFragment fragment, WebView webView, JSONObject param, Callback callback) {
        String url = param.optString("link");
        // Opens the link in a WebApi page first. TaobaoAuctionActivity with the same link follows
        // after the delay, and success is reported at once without waiting for either.
        WebApi webApi = new WebApi(webView.getContext(), url, true, true, true, false);
        webApi.startPage();
        // 等待 2.5 秒后跳转到 TaobaoAuctionActivity
        webView.postDelayed(() -> openTaobaoAuctionActivity(webView, url), 2500); // 2500 毫秒 = 2.5 秒
        callback.applySuccess();
    }
//    打开文件管理器选择文件并上传
    public static void openFileManager(IAirspaceFragment fragment, WebView webView, JSONObject param, Callback callback) {

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        // Request code 101 is the one the listener below checks; results with other codes are
        // ignored there.
        fragment.getPageControl().getActivity().startActivityForResult(intent, 101);
        // fileType is captured for the listener and compared with the lower-cased extension, so it
        // must be passed in lower case to match.
        String fileType = param.optString("fileType");
        // 注册 ActivityResultListener
        fragment.setActivityResultListener(new ActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // 处理 onActivityResult 方法中的数据
                if (requestCode == 101) {
                    if (data == null) {
                        return;
                    }
                    // The content URI is turned into a file-system path; a null intent or empty
                    // path ends the flow without replying to the page.
                    String path = GetFilePathFromUri.getFilePath(fragment.getPageControl().getContext(), data.getData());
                    if (TextUtils.isEmpty(path)) {
                        return;
                    }
                    // The extension is everything after the last dot. Example:
                    // "/sdcard/a.b/Invoice.PDF" gives "PDF", lower-cased to "pdf", which passes
                    // when fileType is "pdf"; a path with no dot yields the whole path.
                    String suffix = path.substring(path.lastIndexOf(".") + 1);
                    if (!TextUtils.isEmpty(fileType) && !fileType.equals(suffix.toLowerCase())) {
                        ToastUtil.showCenterText(fragment.getPageControl().getContext(), "请选择" + fileType + "文件");
                        return;
                    }
                    // Uploaded under fileNo "invoice_file"; uploadInvoiceFile answers the page's
                    // callback once the HTTP call ends.
                    uploadInvoiceFile(path, "invoice_file", callback);

                }
            }
        });
    }
//    打开相机
    public static void openCamera(IAirspaceFragment fragment, WebView webView, JSONObject param, Callback callback) {
        // OpenCameraUtil shows a choice dialog and launches either the album or the camera; the
        // listener tells them apart by request code.
        OpenCameraUtil camera = new OpenCameraUtil(fragment.getPageControl().getActivity());
        camera.showPictureDialog();
        fragment.setActivityResultListener(new ActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                String picturePath = "";
                // Album results need the returned intent to find the path. Camera results are read
                // from camera.photoUri, so they do not depend on data. Any other request code
                // leaves picturePath empty.
                switch (requestCode) {
                    case OpenCameraUtil.REQUEST_ALBUM:
                        if (data == null) {
                            return;
                        }
                        picturePath = CommonUtils.getPathFromIntent(webView.getContext(), data);
                        break;
                    case OpenCameraUtil.REQUEST_CAMERA:
                        picturePath = PicassoUtil.resolveFilePath(camera.photoUri);
                        break;
                }
                // A missing file, including the case where no path was resolved, ends the flow
                // without a reply.
                File file = new File(picturePath);
                if (!file.exists()) {
                    return;
                }

                // Same upload as openFileManager, tagged "invoice_img".
                uploadInvoiceFile(picturePath, "invoice_img", callback);
            }
        });
    }
//    打开登录页面
    public static void openLogin(IAirspaceFragment fragment, WebView webView, JSONObject param, Callback callback) {
        // LoginActivity gets loginType true in its extras. Request code 100 is used, though the
        // listener below does not check it.
        Intent intent = new Intent(webView.getContext(), LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("loginType", true);
        intent.putExtras(bundle);
        fragment.getPageControl().getActivity().startActivityForResult(intent, 100);

        // 注册 ActivityResultListener
        fragment.setActivityResultListener(new ActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // 处理 onActivityResult 方法中的数据
                if (data != null && data.getExtras() != null) {
                    // Only a result carrying extras answers the page. loginStatus defaults to
                    // false, so extras without it count as a failed login; a result with no extras
                    // leaves the callback unanswered.
                    boolean loginStatus = data.getBooleanExtra("loginStatus", false);
                    if (loginStatus) {
                        callback.applySuccess();
                    } else {
                        callback.applyFail("登录失败");
                    }
                }
            }
        });
    }
//    预览 pdf
    public static void previewPDF(IAirspaceFragment fragment, WebView webView, JSONObject param, Callback callback) {
        // url is handed to PDFActivity unchanged; no reply is sent.
        String url = param.optString("url");
        webView.getContext().startActivity(new Intent(webView.getContext(), PDFActivity.class).putExtra("url", url));
    }
//    推送至待审管理页面
    public static void pushApproveManage(IAirspaceFragment fragment, WebView webView, JSONObject param, Callback callback) {
        String listType = param.optString("listType");//listType  string
        String objectNo = param.optString("objectNo");//objectNo string
        // listType and objectNo go out as strings, empty when absent; no reply is sent.
        EventBus.getDefault().post(new PushApproveManageEvent(listType, objectNo));
    }

//    跳转到直播间
    public static void pushLive(IAirspaceFragment fragment, WebView webView, JSONObject param, Callback callback) {
        String liveRoomId = param.optString("liveRoomId");
        String status = param.optString("status");
        // The activity start is queued on the UI thread via WebView.post, with liveRoomId and
        // status as string extras.
        webView.post(() -> openLiveTelecast(fragment, liveRoomId, status));
    }

    //跳转到消息设置
    public static void pushMessageSetting(IAirspaceFragment fragment, WebView webView, JSONObject param, Callback callback) {
        webView.getContext().startActivity(new Intent(webView.getContext(), SettingMsgActivity.class));
    }

    //    推送至个人需求列表
    public static void pushPersonalDemandList(IAirspaceFragment fragment, WebView webView, JSONObject param, Callback callback) {
        Intent intent = new Intent(webView.getContext(), MineRequirementActivity.class);
        fragment.getPageControl().getActivity().startActivity(intent);
    }
//    推送至工作需求列表
    public static void pushWorkDemandList(IAirspaceFragment fragment, WebView webView, JSONObject param, Callback callback) {
        // Same company-list request and dialog handling as goOrderGrabbingDetail, but with no
        // project id; the chosen company leads to the plain workbench through dispatchWorkDemand.
        String orgId = param.optString("orgId");
        LoadingDialog loadingDialog = new LoadingDialog(webView.getContext(), R.style.CenterNoBackDialog);
        loadingDialog.show();
        Api.createForPath("zsap-platform-user/adlEmployeeInfo/getLoginUserChoiceListInDesk", null).postEmptyQuiet(webView.getContext(), new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                CompanyListResponseBean companyListResponseBean = new Gson().fromJson(response, CompanyListResponseBean.class);
                if (companyListResponseBean == null || companyListResponseBean.getCode() != 200 ) {
                    ToastUtil.showCenterToast(webView.getContext(), companyListResponseBean.getMessage());
                    loadingDialog.dismiss();
                    return;
                }

                List<CompanyListResponseBean.DataBean> list = companyListResponseBean.getData();
                BackgroundTasks.getInstance().post(() -> dispatchWorkDemand(webView, list, loadingDialog, orgId));
            }

            @Override
            public void onFailure(Exception e) {
                loadingDialog.dismiss();
            }
        });
    }
    // Follows dispatchOrderGrabbing: same STATE_DATA checks, single-company and orgId-matching
    // rules, and 30-minute gate. Here the verification intent carries no projId and the switch
    // goes through switchOrgDept.
    private static void dispatchWorkDemand(WebView webView, List<CompanyListResponseBean.DataBean> list,
                                           LoadingDialog loadingDialog, String orgId) {
        Context context = webView.getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("STATE_DATA", Context.MODE_PRIVATE);
        int state = sharedPreferences.getInt("state", 101);
        int faceState = sharedPreferences.getInt("face_state", 101);
        int fingerprintState = sharedPreferences.getInt("fingerprint_state", 101);

        if (list == null || list.size() <= 0) {
            loadingDialog.dismiss();
            return;
        }

        if (list.size() == 1) {
            if (state == 100 || faceState == 100 || fingerprintState == 100) {
                long lastStartTime = System.currentTimeMillis() - MyApplication.lastStartTime;
                long thirtyMinutesInMillis = 30 * 60 * 1000;
                if (lastStartTime > thirtyMinutesInMillis) {
                    // lastStartTime 超过 30 分钟
                    loadingDialog.dismiss();
                    Intent intent = new Intent(webView.getContext(), FaceVerificationActivity.class);
                    intent.putExtra("deptId", list.get(0).getDeptId());
                    intent.putExtra("orgId", list.get(0).getOrgId());
                    intent.putExtra("companyName", list.get(0).getOrgName());
                    webView.getContext().startActivity(intent);
                } else {
                    // lastStartTime 未超过 30 分钟
                    switchOrgDept(webView.getContext(), list.get(0).getOrgId(),
                            list.get(0).getDeptId(), list.get(0).getOrgName(), loadingDialog);
                }
            } else {
                switchOrgDept(webView.getContext(), list.get(0).getOrgId(),
                        list.get(0).getDeptId(), list.get(0).getOrgName(), loadingDialog);
            }
        } else {
            // 匹配orgId
            if (TextUtils.isEmpty(orgId)) {
                // Empty orgId falls back to the stored one; the reassignment affects only this
                // call.
                SharedPreferences userPreferences = webView.getContext().getSharedPreferences("userMassage", Context.MODE_PRIVATE);
                orgId = userPreferences.getString("orgId", "");
            }
            // Example: for orgIds A and B with orgId B the loop stops at 1; with orgId C it stops
            // at 2, which equals list.size().
            int companyIndex = 0;
            for (CompanyListResponseBean.DataBean bean : list) {
                if (bean.getOrgId().equals(orgId)) {
                    break;
                }
                companyIndex++;
            }
            // No match leaves companyIndex equal to list.size(), and it is reset to the first
            // company.
            if (companyIndex == list.size()) {
                if (list.size() > 0) {
                    companyIndex = 0;
                }
            }
            if (state == 100 || faceState == 100 || fingerprintState == 100) {
                long lastStartTime = System.currentTimeMillis() - MyApplication.lastStartTime;
                long thirtyMinutesInMillis = 30 * 60 * 1000;
                if (lastStartTime > thirtyMinutesInMillis) {
                    // lastStartTime 超过 30 分钟
                    loadingDialog.dismiss();
                    Intent intent = new Intent(webView.getContext(), FaceVerificationActivity.class);
                    intent.putExtra("deptId", list.get(companyIndex).getDeptId());
                    intent.putExtra("orgId", list.get(companyIndex).getOrgId());
                    intent.putExtra("companyName", list.get(companyIndex).getOrgName());
                    webView.getContext().startActivity(intent);
                } else {
                    switchOrgDept(context, list.get(companyIndex).getOrgId(),
                            list.get(companyIndex).getDeptId(), list.get(companyIndex).getOrgName(), loadingDialog);
                }
            } else {
                switchOrgDept(context, list.get(companyIndex).getOrgId(),
                        list.get(companyIndex).getDeptId(), list.get(companyIndex).getOrgName(), loadingDialog);
            }
        }
    }

//    刷新页面回调
    public static void refreshCallBack(IAirspaceFragment fragment, WebView webView, JSONObject param, Callback callback) {
        // The JSONObject itself is posted, so only EventBus subscribers taking a JSONObject
        // parameter receive it; no reply is sent.
        EventBus.getDefault().post(param);
    }
//    保存图片
    public static void savePoster(IAirspaceFragment fragment, WebView webView, JSONObject param, Callback callback) {
        // src is passed to Glide as given, so anything Glide can load as a bitmap is accepted.
        String src = param.optString("src");
        Glide.with(webView.getContext())
                .asBitmap()
                .load(src)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The save happens only once Glide has delivered the decoded bitmap; the
                        // reply follows ShareUtil.saveBitmap's boolean.
                        if (ShareUtil.saveBitmap(webView.getContext(), resource)) {
                            callback.applySuccess();
                        } else {
                            callback.applyFail("保存失败");
                        }
                    }

                });
    }
//    扫描功能
    public static void scan(IAirspaceFragment fragment, WebView webView, JSONObject param, Callback callback) {

        // Requests CAMERA through PermissionsManager; partial grant and denial both reply with the
        // same failure text.
        PermissionsManager.with(fragment.getPageControl().getActivity())
                .permission("android.permission.CAMERA")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        // all is true only when every requested permission was granted. The
                        // listener is registered before the scan starts, so the scan result has a
                        // receiver.
                        if (all) {
                            // 注册 ActivityResultListener
                            fragment.setActivityResultListener(new ActivityResultListener() {
                                @Override
                                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                    // parseActivityResult returns null for results that are not
                                    // the scanner's, so those are ignored. A null content means
                                    // the scan was cancelled and is reported as a failure.
                                    IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                                    if (result != null) {
                                        if (result.getContents() == null) {
                                            callback.applyFail("取消扫描");
                                        } else {
                                            callback.applySuccess(result.getContents());
                                        }
                                    }
                                }
                            });
                            // The scanner uses ScanActivity as its capture screen instead of the
                            // library default.
                            IntentIntegrator integrator = new IntentIntegrator(fragment.getPageControl().getActivity());
                            integrator.setCaptureActivity(ScanActivity.class);
                            integrator.initiateScan();
                        } else {
                            callback.applyFail("没有相机权限");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        callback.applyFail("没有相机权限");
                    }
                });
    }
//    分享
    public static void share(IAirspaceFragment fragment, WebView webView, JSONObject param, Callback callback) {
        // The whole param object goes to ShareDialog, which reads the share fields itself; no
        // reply is sent here.
        new ShareDialog(webView.getContext(), param).show();
    }

//    分享直播间
    public static void shareLive(IAirspaceFragment fragment, WebView webView, JSONObject param, Callback callback) {
        String liveRoomTitle = param.optString("liveRoomTitle");
        String shareUrl = param.optString("shareUrl");
        String planStartTime = param.optString("planStartTime");
        String status = param.optString("status");
        String liveRoomId = param.optString("liveRoomId");
        String filePath = param.optString("filePath");
        // Six string fields, each empty when absent, are passed on the UI thread to
        // LiveTelecastShareActivity.
        webView.post(() -> openLiveTelecastShare(fragment, liveRoomTitle, shareUrl, planStartTime, status, liveRoomId, filePath));
    }
//    通知用户信息变更
    public static void userInfoChange(IAirspaceFragment fragment, WebView webView, JSONObject param, Callback callback) {
        // Posts a UserInfoEvent carrying no data, then replies success at once.
        EventBus.getDefault().post(new UserInfoEvent());
        callback.applySuccess();
    }
//    工作台向前页传消息
    public static void workbenchMessageBack(IAirspaceFragment fragment, WebView webView, JSONObject param, Callback callback) {
        EventBus.getDefault().post(new StagingMessageBackEvent());
        callback.applySuccess();
    }
//    更新工作台消息数量
    public static void updateWorkbenchMessageCount(IAirspaceFragment fragment, WebView webView, JSONObject param, Callback callback) {
        // count stays a string as sent; the event carries it unchanged.
        String count = param.optString("count");
        EventBus.getDefault().post(new StagingMessageCountEvent(count));
        callback.applySuccess();
    }

    // Uses the four-argument WebApi constructor, unlike the six-argument one in openTaobaoAuction;
    // startPage opens the page.
    private static void openWebView(WebView webView, String url, boolean showStatusBar) {
        WebApi webApi = new WebApi(webView.getContext(), url, true, showStatusBar);
        webApi.startPage();
    }

    // Started from the WebView's context, after the delay set in openTaobaoAuction.
    private static void openTaobaoAuctionActivity(WebView webView, String url) {
        Intent intent = new Intent(webView.getContext(), TaobaoAuctionActivity.class);
        intent.putExtra("link", url);
        webView.getContext().startActivity(intent);
    }

    // Uses the fragment's activity both as the intent's context and as the starter.
    private static void openLiveTelecast(IAirspaceFragment fragment, String liveRoomId, String status) {
        Intent intent = new Intent(fragment.getPageControl().getActivity(), LiveTelecastActivity.class);
        intent.putExtra("liveRoomId", liveRoomId);
        intent.putExtra("status", status);
        fragment.getPageControl().getActivity().startActivity(intent);
    }

    // Copies each share field into an extra of the same name.
    private static void openLiveTelecastShare(IAirspaceFragment fragment, String liveRoomTitle, String shareUrl,
                                              String planStartTime, String status, String liveRoomId, String filePath) {
        Intent intent = new Intent(fragment.getPageControl().getActivity(), LiveTelecastShareActivity.class);
        intent.putExtra("liveRoomTitle", liveRoomTitle);
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("planStartTime", planStartTime);
        intent.putExtra("status", status);
        intent.putExtra("liveRoomId", liveRoomId);
        intent.putExtra("filePath", filePath);
        fragment.getPageControl().getActivity().startActivity(intent);
    }

    /**
     * 采发票 附件上传
     */
    public static void uploadInvoiceFile(String path, String fileNo, Callback callback) {
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        // The form carries the file bytes under "file", its name under "fileName", and the
        // caller's fileNo.
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), requestFile)
                .addFormDataPart("fileName", file.getName())
                .addFormDataPart("fileNo", fileNo)
                .build();

        // Reads the token through the application context rather than any page's context.
        Context context = AppUtil.getApplicationContext();
        MADPSharedPreferences userMessage = SharedPreferencesManager.getPreferences(context, "userMassage");

        String token = userMessage.getString2("token", "");
        // Without a stored token no request is built and callback is never invoked, so the page
        // gets no answer.
        if (!TextUtils.isEmpty(token)) {

            // The URL is ApiConfig.apiUrl with the path appended directly, so apiUrl must end with
            // a separator. The token goes in the x-user-token header.
            Request request = new Request.Builder().header("x-user-token", token)
                    .url(ApiConfig.apiUrl + "zsap-system-server/sysFile/uploadFile")
                    .post(requestBody)
                    .build();

            // A new OkHttpClient is built for every upload. enqueue runs the call asynchronously,
            // and OkHttp invokes the callback on its own worker thread, not the UI thread.
            OkHttpClient client = new OkHttpClient.Builder().build();
            client.newCall(request).enqueue(new okhttp3.Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    // A failure with no message falls back to a fixed text.
                    String message = e.getMessage();
                    callback.applyFail(TextUtils.isEmpty(message) ? "上传失败" : message);
                }

                // The response body text is passed on for any HTTP status, so a non-2xx reply
                // still reaches the page through applySuccess.
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    //响应数据
                    callback.applySuccess(response.body().string());
                }
            });
        }

    }

    // Package-level entry point through which dispatchWorkDemand reaches openStagingForOrg.
    static void switchOrgDept(Context context, String orgId, String deptId, String companyName, LoadingDialog loadingDialog) {
        openStagingForOrg(context, orgId, deptId, companyName, loadingDialog);
    }

    // Package-level entry point through which dispatchOrderGrabbing reaches
    // openStagingForOrgProject, keeping projId.
    static void switchOrgDeptForProject(Context context, String orgId, String deptId, String companyName,
                                        LoadingDialog loadingDialog, String projId) {
        openStagingForOrgProject(context, orgId, deptId, companyName, loadingDialog, projId);
    }

    // Switches the session to orgId and deptId on the server. On success it saves the new identity
    // locally and opens StagingActivity. The body holds channel "app", orgId, and the department
    // id under the key depId, not deptId.
    private static void openStagingForOrg(Context context, String orgId, String deptId, String companyName, LoadingDialog loadingDialog) {
        Map<String, Object> params = new HashMap<>();
        params.put("channel", "app");
        params.put("orgId", orgId);
        params.put("depId", deptId);
        String json = new Gson().toJson(params);
        Api.createForPath("zsap-platform-user/login/ChangeOrgDept", null).postRawJson(json, context, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    // Any exception in this block is rethrown unchecked, so the dialog dismissal
                    // below runs only when the block completes normally.
                    ChangeOrgBean changeOrgBean = new GsonUtils().fromJson(response, ChangeOrgBean.class) ;
                    Integer code = changeOrgBean.getCode();
                    // code is an Integer, so null is checked first; comparing with 200 then
                    // unboxes it.
                    if (code!=null&&code == 200) {
                        // Preferences are written with apply, which updates in-memory values at
                        // once and persists later, so StagingActivity started right after sees the
                        // new orgId, deptId and flags.
                        BackgroundTasks.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                SharedPreferences userPreferences = context.getSharedPreferences("userMassage", Context.MODE_PRIVATE);
                                String empId = "";
                                if (changeOrgBean.getData() != null) {
                                    empId = changeOrgBean.getData().getEmpId();
                                }
                                // empId falls back to an empty string when data is absent. The
                                // orgId written here is what the dispatch methods read back when
                                // the page sends none.
                                userPreferences.edit().putString("companyName", companyName).putString("deptId", deptId)
                                        .putString("empId", empId)
                                        .putString("oprConfigFlag", changeOrgBean.getData().getOprConfigFlag())
                                        .putString("migrateFlag", changeOrgBean.getData().getMigrateFlag())
                                        .putString("selfSupportFlag", changeOrgBean.getData().getSelfSupportFlag())
                                        .putString("orgId", orgId).apply();
                                context.startActivity(new Intent(context, StagingActivity.class).putExtra("empId", empId)
                                        .putExtra("migrateFlag", changeOrgBean.getData().getMigrateFlag())
                                        .putExtra("selfSupportFlag", changeOrgBean.getData().getSelfSupportFlag())
                                        .putExtra("oprConfigFlag", changeOrgBean.getData().getOprConfigFlag()));
                            }
                        });
                    } else {
                        // Any other code shows the server's message as a toast instead of
                        // switching.
                        BackgroundTasks.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ToastUtil.showBottomToast(context, changeOrgBean.getMessage());
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        });
                    }

                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                // The dialog is closed as soon as the work is posted, which may be before the
                // runnable has started StagingActivity.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Exception e) {
                // On request failure only the dialog is closed; no message is shown and nothing is
                // opened.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    // Same as openStagingForOrg except that projId is added to the StagingActivity intent; both
    // send the same ChangeOrgDept body and write the same preference keys.
    private static void openStagingForOrgProject(Context context, String orgId, String deptId, String companyName,
                                                 LoadingDialog loadingDialog, String projId) {
        Map<String, Object> params = new HashMap<>();
        params.put("channel", "app");
        params.put("orgId", orgId);
        params.put("depId", deptId);
        String json = new Gson().toJson(params);
        Api.createForPath("zsap-platform-user/login/ChangeOrgDept", null).postRawJson(json, context, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    ChangeOrgBean changeOrgBean = new GsonUtils().fromJson(response, ChangeOrgBean.class) ;
                    Integer code = changeOrgBean.getCode();
                    if (code!=null&&code == 200) {
                        BackgroundTasks.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                SharedPreferences userPreferences = context.getSharedPreferences("userMassage", Context.MODE_PRIVATE);
                                String empId = "";
                                if (changeOrgBean.getData() != null) {
                                    empId = changeOrgBean.getData().getEmpId();
                                }
                                userPreferences.edit().putString("companyName", companyName).putString("deptId", deptId)
                                        .putString("empId", empId)
                                        .putString("oprConfigFlag", changeOrgBean.getData().getOprConfigFlag())
                                        .putString("migrateFlag", changeOrgBean.getData().getMigrateFlag())
                                        .putString("selfSupportFlag", changeOrgBean.getData().getSelfSupportFlag())
                                        .putString("orgId", orgId).apply();
                                // projId is the only extra this path adds, and it is put even when
                                // empty.
                                context.startActivity(new Intent(context, StagingActivity.class).putExtra("empId", empId)
                                        .putExtra("projId", projId)
                                        .putExtra("migrateFlag", changeOrgBean.getData().getMigrateFlag())
                                        .putExtra("selfSupportFlag", changeOrgBean.getData().getSelfSupportFlag())
                                        .putExtra("oprConfigFlag", changeOrgBean.getData().getOprConfigFlag()));
                            }
                        });
                    } else {
                        BackgroundTasks.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ToastUtil.showBottomToast(context, changeOrgBean.getMessage());
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        });
                    }

                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Exception e) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

}
