/*
 * Builds and sends the app's HTTP and WebSocket calls through one shared OkHttp client and hands
 * results back through ApiCallback. A caller first calls createForPath or createWithUrl, which
 * replace the static client, target URL and params and return the single instance, and then calls
 * one request method on it. Each request method reads the stored token, adds the same device
 * headers and enqueues the call. Most replies go through handleResponse: it checks for maintenance
 * status codes, parses the body as BaseResponse so that login-error dialogs can run, and then
 * passes the raw body to the callback.
 */
package com.jalmetec.tezongfu.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;

import com.jalmetec.madp.framework.util.app.AppUtil;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.application.AppLifeManager;
import com.jalmetec.tezongfu.activity.dialog.LoadingDialog;
import com.jalmetec.tezongfu.activity.dialog.LoginTokenDialog;
import com.jalmetec.tezongfu.activity.dialog.MaintainingDialog;
import com.jalmetec.tezongfu.activity.loginactivity.LoginActivity;
import com.jalmetec.tezongfu.activity.staging.StagingActivity;
import com.jalmetec.tezongfu.event.CheckLoginCodeEvent;
import com.jalmetec.tezongfu.event.LogoutEvent;
import com.jalmetec.tezongfu.response.BaseResponse;
import com.jalmetec.tezongfu.utils.AESUtils;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.GsonUtils;
import com.jalmetec.tezongfu.utils.OSUtil;
import com.jalmetec.tezongfu.utils.ToastUtil;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.ByteString;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class Api {
    /**
     * Set once and never cleared here, so the maintenance dialog appears at most once per process,
     * however many 405 or 504 replies arrive.
     */
    private static boolean maintenanceShown = false;

    /**
     * Reached only through BackgroundTasks.post, never straight from the OkHttp callback thread,
     * so the dialog is built off the network thread.
     */
    private static void showMaintenanceDialog(Context context) {
        if(!maintenanceShown){
            maintenanceShown =true;
            new MaintainingDialog(context).show();
        }

    }

    /**
     * Runs on OkHttp's callback thread. The callback receives the unparsed body string on success,
     * even when the parsed code is an error such as "2004". Login-error handling happens on the
     * side, through showLoginErrorDialog. When the context is an Activity that has been destroyed,
     * neither onSuccess nor onFailure is called.
     */
    private void handleResponse(final Context context, final ApiCallback callback, @NotNull Response response) {
        try {
            // The body can be read only once, so it is read into a string first and that string is
            // used both for parsing and for the callback. A null body throws here and ends in the
            // catch block as onFailure.
            final String responseBody = response.body().string();
            // For a 504, for example, the body is read but never parsed: the maintenance dialog is
            // queued and onFailure gets "维护中". This path skips the destroyed-Activity check.
            if(response.code()==405||response.code()==504){
                BackgroundTasks.getInstance().post(() -> showMaintenanceDialog(context));
                callback.onFailure(new Exception("维护中"));
                return;

            }
            // The body is parsed only so that its code and message can be checked; callers still
            // parse the same string themselves on success. A body that parses to null, such as an
            // empty one, fails with "数据异常".
            BaseResponse baseResponse = new GsonUtils().fromJson(responseBody, BaseResponse.class);
            if (baseResponse == null) {
                callback.onFailure(new Exception("数据异常"));
                return;
            }
            // Queued before onSuccess is called, so a token-error dialog and the callback's own
            // handling can both happen for the same reply.
            BackgroundTasks.getInstance().post(() -> showLoginErrorDialog(context, baseResponse));
            // Dropping the callback for a destroyed Activity keeps callers from touching views
            // that no longer exist.
            if (context instanceof Activity) {
                if (!((Activity) context).isDestroyed()) {
                    callback.onSuccess(responseBody);
                }
            } else {
                callback.onSuccess(responseBody);
            }
        } catch (final Exception e) {
            e.getMessage();
            if (context instanceof Activity) {
                if (!((Activity) context).isDestroyed()) {
                    callback.onFailure(e);
                }
            } else {
                callback.onFailure(e);
            }

        }
    }

    /**
     * Same maintenance check and destroyed-Activity rules as handleResponse, but the body is never
     * parsed as BaseResponse. Login-error codes therefore never raise dialogs or clear the session
     * on this path, which getRequest uses.
     */
    private void handleRawResponse(Context context, final ApiCallback callback, @NotNull Response response) {
        try {

            final String responseBody = response.body().string();
            if(response.code()==405||response.code()==504){
                BackgroundTasks.getInstance().post(() -> showMaintenanceDialog(context));
                callback.onFailure(new Exception("维护中"));
                return;

            }
            if (context instanceof Activity) {
                if (!((Activity) context).isDestroyed()) {
                    callback.onSuccess(responseBody);

                }
            } else {
                callback.onSuccess(responseBody);
            }
        } catch (final Exception e) {
            e.getMessage();
            if (context instanceof Activity) {
                if (!((Activity) context).isDestroyed()) {
                    callback.onFailure(e);
                }
            } else {
                callback.onFailure(e);
            }

        }
    }


    /**
     * Keeps several replies that arrive close together from stacking token dialogs. Codes 2004,
     * 2017, 2053 and 2040 set it when they show a dialog, and the dismiss and cancel listeners
     * reset it.
     */
    private static boolean tokenDialogShowing = false;
    /**
     * Replaced on every createForPath or createWithUrl call. Every request and WebSocket uses
     * whichever client was built last, and it is null until one of those has run.
     */
    public static OkHttpClient client;
    /**
     * baseUrl and params are static and are read when a request method builds its Request. The
     * request method must therefore follow its create call before any other create call replaces
     * them.
     */
    private static String baseUrl;
    private static HashMap<String, Object> params;
    /**
     * The factories return this same object every time, so all callers share the static state
     * above.
     */
    public static Api instance = new Api();

    /**
     * Clears the "userMassage" store that every request method reads "token" from. Later requests
     * then send an empty x-user-token, because getString2 falls back to "". The JPush alias is
     * also deleted, with sequence 0.
     */
    private void clearUserSession(final Context context) {
        MADPSharedPreferences preference = SharedPreferencesManager.getPreferences(context, "userMassage");
        preference.clear();
        preference.commit();
        JPushInterface.deleteAlias(context, 0);
    }

    /**
     * Prefixes ApiConfig.apiUrl to url and sets 15-second read, call and connect timeouts. It also
     * sets a 10-second ping interval, which keeps WebSockets opened through this client alive.
     */
    public static Api createForPath(String url, HashMap<String, Object> params) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        client =
                new OkHttpClient.Builder().sslSocketFactory(SSLSocketClient.getSSLSocketFactory(),
                        SSLSocketClient.getTrustManager()).readTimeout(15, TimeUnit.SECONDS).callTimeout(15, TimeUnit.SECONDS).connectTimeout(15, TimeUnit.SECONDS)
                        .pingInterval(10, TimeUnit.SECONDS).hostnameVerifier(SSLSocketClient.getHostnameVerifier()).addInterceptor(interceptor).build();
        Api.baseUrl = ApiConfig.apiUrl + url;
        Api.params = params;
        return instance;
    }

    /**
     * Takes url as a complete address without adding apiUrl. It uses OkHttp's default timeouts and
     * no ping interval.
     */
    public static Api createWithUrl(String url, final HashMap<String, Object> params) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        client = new OkHttpClient.Builder().sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), SSLSocketClient.getTrustManager()).hostnameVerifier(SSLSocketClient.getHostnameVerifier()).addInterceptor(interceptor).build();
        Api.baseUrl = url;
        Api.params = params;

        return instance;
    }

    /**
     * Returns url unchanged when params is null or empty. Keys and values are appended as they
     * are, using their toString form with no encoding, in HashMap iteration order.
     */
    private String appendParams(String url, Map<String, Object> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuffer query = new StringBuffer();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // The buffer is empty only before the first pair, so the first pair gets "?" and every
            // later pair gets "&". For example, {a=1, b=x} gives "url?a=1&b=x", or "?b=x&a=1" in
            // the other iteration order.
            if (TextUtils.isEmpty(query.toString())) {
                query.append("?");
            } else {
                query.append("&");
            }
            query.append(entry.getKey()).append("=").append(entry.getValue());
        }
        return url + query.toString();
    }

    /**
     * The dismiss and cancel listeners both reset the guard, so a dialog closed either way lets
     * the next token error show a new one.
     */
    private static void onTokenDialogDismiss(final DialogInterface dialog) {
        tokenDialogShowing = false;
    }

    private static void onTokenDialogCancel(final DialogInterface dialog) {
        tokenDialogShowing = false;
    }

    /**
     * Confirm action for code 2004. It only closes the dialog; the session has already been
     * cleared when the dialog was shown.
     */
    private static void closeTokenDialog(final LoginTokenDialog loginTokenDialog, View v) {
        loginTokenDialog.dismiss();
    }

    /**
     * Confirm action for code 2017. After closing, logout sends the user to LoginActivity.
     */
    private void logoutOnTokenError(final LoginTokenDialog loginTokenDialog, Context context, View v) {
        loginTokenDialog.dismiss();
        //清空信息  切换到 登录页面
        logout(context);
    }

    /**
     * Confirm action for code 2053. It only closes the dialog, in the same way as for 2004.
     */
    private static void dismissTokenDialog(final LoginTokenDialog loginTokenDialog, View v) {
        loginTokenDialog.dismiss();
    }

    /**
     * Confirm action for code 2040: closes the dialog and then logs out.
     */
    private void logoutOnRemoteLogin(final LoginTokenDialog loginTokenDialog, Context context, View v) {
        loginTokenDialog.dismiss();
        //清空信息  切换到 登录页面
        logout(context);
    }

    /**
     * Confirm action for code 2055. Listeners of CheckLoginCodeEvent decide what happens next; the
     * session is not cleared here.
     */
    private static void dismissAndCheckLoginCode(final LoginTokenDialog loginTokenDialog, View v) {
        loginTokenDialog.dismiss();
        EventBus.getDefault().post(new CheckLoginCodeEvent());

    }

    /**
     * Runs for every parsed reply, and a dialog is built each time even when nothing is shown. A
     * null code or "200" does nothing. Codes 2004, 2017, 2053 and 2040 clear the session even when
     * a dialog is already showing and this one is skipped.
     */
    private void showLoginErrorDialog(Context context, final BaseResponse serverApiPostData) {
        final LoginTokenDialog loginTokenDialog = new LoginTokenDialog(context, R.style.CenterNoBackDialogHasBg);
        TextView tv_confirm = loginTokenDialog.findViewById(R.id.tv_confirm);
        loginTokenDialog.setOnDismissListener(dialog -> onTokenDialogDismiss(dialog));
        loginTokenDialog.setOnCancelListener(dialog -> onTokenDialogCancel(dialog));
        // Codes are compared as strings, so a number-typed code in the JSON only matches if
        // BaseResponse stores it as one of these exact strings.
        if (serverApiPostData.getCode() != null) {
            if (serverApiPostData.getCode().equals("2004")) {
                // Token error that only informs the user; the user is not sent to the login
                // screen.
                loginTokenDialog.setContent(context.getResources().getString(R.string.token_error));
                tv_confirm.setOnClickListener(v -> closeTokenDialog(loginTokenDialog, v));
                // If a token dialog is already up, this new one is dropped silently.
                if (!tokenDialogShowing) {
                    loginTokenDialog.show();
                    tokenDialogShowing = true;
                }
                this.clearUserSession(context);
            } else if (serverApiPostData.getCode().equals("2017")) {
                // Same message as 2004, but confirming here logs out and opens LoginActivity.
                loginTokenDialog.setContent(context.getResources().getString(R.string.token_error));
                tv_confirm.setOnClickListener(v -> logoutOnTokenError(loginTokenDialog, context, v));
                if (!tokenDialogShowing) {
                    loginTokenDialog.show();
                    tokenDialogShowing = true;
                }
                this.clearUserSession(context);
            } else if (serverApiPostData.getCode().equals("2053")) {
                // Remote-login message; the session is cleared and confirming only closes the
                // dialog.
                loginTokenDialog.setContent(context.getResources().getString(R.string.remote_login));
                tv_confirm.setOnClickListener(v -> dismissTokenDialog(loginTokenDialog, v));
                if (!tokenDialogShowing) {
                    loginTokenDialog.show();
                    tokenDialogShowing = true;
                }
                this.clearUserSession(context);
            } else if (serverApiPostData.getCode().equals("2040")) {  //2040 用户其他地方登录
                // Remote-login message; the session is cleared and confirming logs out.
                loginTokenDialog.setContent(context.getResources().getString(R.string.remote_login));
                tv_confirm.setOnClickListener(v -> logoutOnRemoteLogin(loginTokenDialog, context, v));
                if (!tokenDialogShowing) {
                    loginTokenDialog.show();
                    tokenDialogShowing = true;
                }
                this.clearUserSession(context);
            } else if (serverApiPostData.getCode().equals("2055")) {
                // Code 2055 does not check tokenDialogShowing, so it is shown even while another
                // token dialog is open. It also does not set the flag and does not clear the
                // session.
                loginTokenDialog.setContent(context.getResources().getString(R.string.other_login_error));
                tv_confirm.setOnClickListener(v -> dismissAndCheckLoginCode(loginTokenDialog, v));
                loginTokenDialog.show();

            } else if (!serverApiPostData.getCode().equals("200")) {
                // Any other non-200 code with a non-empty message shows it as a centred toast, and
                // only when the context is a live Activity. With a non-Activity context the
                // message is not shown.
                if (!TextUtils.isEmpty(serverApiPostData.getMessage())) {
                    if (context instanceof Activity) {
                        if (!((Activity) context).isDestroyed()) {
                            ToastUtil.showCenterToast(context, serverApiPostData.getMessage());
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts LogoutEvent before closing every activity except the main one, so subscribers can
     * react before LoginActivity is started on top.
     */
    private void logout(Context context) {
        EventBus.getDefault().post(new LogoutEvent());
        AppLifeManager.getInstance().finishAllExceptMain();

        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Serialises params with org.json, encrypts the JSON text with AESUtils, and posts the result
     * with a JSON content type. Reads params and baseUrl set by the last create call.
     */
    public void postEncryptedJson(final Context context, final ApiCallback callback) {
        JSONObject json = new JSONObject(params);
        String param = json.toString();
        // Read from the application context on each call, so a session cleared by a previous reply
        // takes effect on the next request.
        String userToken = SharedPreferencesManager.getPreferences(AppUtil.getApplicationContext(), "userMassage").getString2("token", "");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), AESUtils.encrypt("YOUR_AES_KEY_16B" , param));

        // Shared header set used by every HTTP method here. Logindevice joins brand and model with
        // ": ", so brand X and model Y give "X: Y". deviceId comes from OSUtil.getAndroidId.
        Request request = new Request.Builder().addHeader("mode", "android").addHeader("x-user-token", userToken).addHeader("version", AppConfig.getVersionName(context)).addHeader("deviceBrand", Build.BRAND).addHeader("deviceModel", Build.MODEL).addHeader("Logindevice", Build.BRAND + ": " + Build.MODEL).addHeader("deviceId", OSUtil.getAndroidId(context)).addHeader("Referer", ApiConfig.baseUrl).url(baseUrl).post(requestBody).build();
        // enqueue returns at once. Both callback paths run later on OkHttp's thread, and a network
        // failure goes straight to onFailure without handleResponse.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                callback.onFailure(e);
                e.getMessage();
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) {
            handleResponse(context,callback,response);
            }
        });
    }

    /**
     * Posts an empty body with no content type. params are not used, only baseUrl.
     */
    public void postEmpty(final Context context, final ApiCallback callback) {

        String userToken = SharedPreferencesManager.getPreferences(AppUtil.getApplicationContext(), "userMassage").getString2("token", "");
        Request request = new Request.Builder().addHeader("mode", "android").addHeader("x-user-token", userToken).addHeader("version", AppConfig.getVersionName(context)).addHeader("deviceBrand", Build.BRAND).addHeader("deviceModel", Build.MODEL)
                .addHeader("Logindevice", Build.BRAND + ": " + Build.MODEL).addHeader("deviceId", OSUtil.getAndroidId(context)).addHeader("Referer", ApiConfig.baseUrl).url(baseUrl).post(RequestBody.create(null, "")).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                e.getMessage();
                callback.onFailure(e);
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull final Response response) {
                handleResponse(context,callback,response);
            }
        });
    }

    /**
     * Sends the same empty POST as postEmpty, and its reply goes through handleResponse in the
     * same way.
     */
    public void postEmptyQuiet(final Context context, final ApiCallback callback) {

        String userToken = SharedPreferencesManager.getPreferences(AppUtil.getApplicationContext(), "userMassage").getString2("token", "");
        Request request = new Request.Builder().addHeader("mode", "android").addHeader("x-user-token", userToken).addHeader("version", AppConfig.getVersionName(context)).addHeader("deviceBrand", Build.BRAND).addHeader("deviceModel", Build.MODEL)
                .addHeader("Logindevice", Build.BRAND + ": " + Build.MODEL).addHeader("deviceId", OSUtil.getAndroidId(context)).addHeader("Referer", ApiConfig.baseUrl).url(baseUrl).post(RequestBody.create(null, "")).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull final Response response) {
              handleResponse(context,callback,response);
            }
        });
    }

    /**
     * Same shape as postJsonParams, but params are serialised with GsonUtils instead of org.json.
     */
    public void postGsonBody(final Context context, final ApiCallback callback){
        GsonUtils gson = new GsonUtils();
        String param = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), param);
        String userToken = SharedPreferencesManager.getPreferences(AppUtil.getApplicationContext(), "userMassage").getString2("token", "");
        Request request = new Request.Builder().addHeader("mode", "android").addHeader("x-user-token", userToken).addHeader("version", AppConfig.getVersionName(context))
                .addHeader("deviceBrand", Build.BRAND).addHeader("deviceModel", Build.MODEL).addHeader("Logindevice", Build.BRAND + ": " + Build.MODEL)
                .addHeader("deviceId", OSUtil.getAndroidId(context)).addHeader("Referer", ApiConfig.baseUrl).url(baseUrl).post(requestBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                callback.onFailure(e);
                e.getMessage();
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) {
                handleResponse(context,callback,response);
            }
        });
    }

    /**
     * Posts the caller's JSON text as it is and ignores the stored params; only baseUrl comes from
     * the create call.
     */
    public void postJsonString(String jsonString, final Context context, final ApiCallback callback) {
        String userToken = SharedPreferencesManager.getPreferences(AppUtil.getApplicationContext(), "userMassage").getString2("token", "");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonString);
        Request request = new Request.Builder().addHeader("mode", "android").addHeader("x-user-token", userToken).addHeader("version", AppConfig.getVersionName(context)).addHeader("deviceBrand", Build.BRAND).addHeader("deviceModel", Build.MODEL).addHeader("Logindevice", Build.BRAND + ": " + Build.MODEL).addHeader("deviceId", OSUtil.getAndroidId(context)).addHeader("Referer", ApiConfig.baseUrl).url(baseUrl).post(requestBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                e.getMessage();
                callback.onFailure(e);
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull final Response response) {
                handleResponse(context,callback,response);
            }
        });
    }

    /**
     * Sends params as JSON and drops the outcome: both callback methods are empty, so no
     * maintenance or login-error handling happens for this call.
     */
    public void postParamsNoCallback(Context context) {
        GsonUtils gson = new GsonUtils();
        String param = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), param);
        String userToken = SharedPreferencesManager.getPreferences(AppUtil.getApplicationContext(), "userMassage").getString2("token", "");
        Request request = new Request.Builder().addHeader("mode", "android").addHeader("x-user-token", userToken).addHeader("version", AppConfig.getVersionName(context)).addHeader("deviceBrand", Build.BRAND).addHeader("deviceModel", Build.MODEL).addHeader("Logindevice", Build.BRAND + ": " + Build.MODEL).addHeader("deviceId", OSUtil.getAndroidId(context)).addHeader("Referer", ApiConfig.baseUrl).url(baseUrl).post(requestBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull final Response response) {
            }
        });
    }

    /**
     * Puts params in the URL query through appendParams and sends an empty form body, because a
     * POST in OkHttp needs a body.
     */
    public void postFormWithQuery(final Context context, final ApiCallback callback) {
        String url = appendParams(baseUrl, params);
        // An empty FormBody posts with no fields; all data travels in the query string.
        FormBody formBody = new FormBody.Builder().build();
        String userToken = SharedPreferencesManager.getPreferences(AppUtil.getApplicationContext(), "userMassage").getString2("token", "");
        Request request = new Request.Builder().addHeader("mode", "android").addHeader("x-user-token", userToken).addHeader("version", AppConfig.getVersionName(context)).addHeader("deviceBrand", Build.BRAND).addHeader("deviceModel", Build.MODEL).addHeader("Logindevice", Build.BRAND + ": " + Build.MODEL).addHeader("deviceId", OSUtil.getAndroidId(context)).addHeader("Referer", ApiConfig.baseUrl).url(url).post(formBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) {
                handleResponse(context,callback,response);
            }
        });
    }

    /**
     * Sends each param as a form field. params must not be null here, because keySet is called on
     * it directly.
     */
    public void postFormParams(final Context context, final ApiCallback callback) {
        FormBody.Builder builder = new FormBody.Builder();
        for (String key : params.keySet()) {
            // String.valueOf turns a null value into the text "null" and any other object into its
            // toString.
            builder.add(key, String.valueOf(params.get(key)));
        }
        FormBody formBody = builder.build();
        String userToken = SharedPreferencesManager.getPreferences(AppUtil.getApplicationContext(), "userMassage").getString2("token", "");
        Request request = new Request.Builder().addHeader("mode", "android").addHeader("x-user-token", userToken).addHeader("version", AppConfig.getVersionName(context)).addHeader("deviceBrand", Build.BRAND).addHeader("deviceModel", Build.MODEL).addHeader("Logindevice", Build.BRAND + ": " + Build.MODEL).addHeader("deviceId", OSUtil.getAndroidId(context)).addHeader("Referer", ApiConfig.baseUrl).url(baseUrl).post(formBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull final Response response) {
                handleResponse(context,callback,response);
            }
        });
    }

    /**
     * Serialises params with org.json's JSONObject and posts them as JSON.
     */
    public void postJsonParams(final Context context, final ApiCallback callback) {
        JSONObject json = new JSONObject(params);
        String param = json.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), param);
        String userToken = SharedPreferencesManager.getPreferences(AppUtil.getApplicationContext(), "userMassage").getString2("token", "");
        Request request = new Request.Builder().addHeader("mode", "android").addHeader("x-user-token", userToken).addHeader("version", AppConfig.getVersionName(context)).addHeader("deviceBrand", Build.BRAND).addHeader("deviceModel", Build.MODEL).addHeader("Logindevice", Build.BRAND + ": " + Build.MODEL).addHeader("deviceId", OSUtil.getAndroidId(context)).addHeader("Referer", ApiConfig.baseUrl).url(baseUrl).post(requestBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                callback.onFailure(e);
                e.getMessage();
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) {
                handleResponse(context,callback,response);
          }
        });
    }

    /**
     * Sends the same request as postJsonString; the caller's JSON text is the whole body.
     */
    public void postRawJson(String jsonString, final Context context, final ApiCallback callback) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonString);
        String userToken = SharedPreferencesManager.getPreferences(AppUtil.getApplicationContext(), "userMassage").getString2("token", "");
        Request request = new Request.Builder().addHeader("mode", "android").addHeader("x-user-token", userToken).addHeader("version", AppConfig.getVersionName(context)).addHeader("deviceBrand", Build.BRAND).addHeader("deviceModel", Build.MODEL).addHeader("Logindevice", Build.BRAND + ": " + Build.MODEL).addHeader("deviceId", OSUtil.getAndroidId(context)).addHeader("Referer", ApiConfig.baseUrl).url(baseUrl).post(requestBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) {
                handleResponse(context,callback,response);
            }
        });
    }

    /**
     * Like postRawJson, but it can show a LoadingDialog while the call is running. The show and
     * dismiss both go through BackgroundTasks.post rather than running on the OkHttp thread.
     */
    public void postWithLoading(String jsonString, final Context context, final boolean showLoading, final ApiCallback callback) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonString);
        String userToken = SharedPreferencesManager.getPreferences(AppUtil.getApplicationContext(), "userMassage").getString2("token", "");
        Request request = new Request.Builder().addHeader("mode", "android").addHeader("x-user-token", userToken).addHeader("version", AppConfig.getVersionName(context)).addHeader("deviceBrand", Build.BRAND).addHeader("deviceModel", Build.MODEL)
                .addHeader("Logindevice", Build.BRAND + ": " + Build.MODEL).addHeader("deviceId", OSUtil.getAndroidId(context)).addHeader("Referer", ApiConfig.baseUrl).url(baseUrl).post(requestBody).build();
        // Built on the calling thread, even when showLoading is false, so the same instance is
        // shown and later dismissed.
        final LoadingDialog loadingDialog = new LoadingDialog(context, R.style.CenterNoBackDialog);
        if (showLoading) {
            BackgroundTasks.getInstance().post(loadingDialog::show);
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                callback.onFailure(e);
                if (showLoading) {
                    BackgroundTasks.getInstance().post(loadingDialog::dismiss);
                }
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) {
                // The dismiss is queued before handleResponse runs, so the spinner is gone before
                // any maintenance or login-error dialog queued by handleResponse. On failure,
                // onFailure runs first and the dismiss is queued afterwards.
                if (showLoading) {
                    BackgroundTasks.getInstance().post(loadingDialog::dismiss);
                }
                handleResponse(context,callback,response);
            }
        });
    }

    /**
     * Adds x-wk-token from StagingActivity.workFlowToken on top of the usual headers and posts the
     * caller's JSON.
     */
    public void postWithStagingToken(String jsonStr, final Context context, final ApiCallback callback) {

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonStr);
        String userToken = SharedPreferencesManager.getPreferences(AppUtil.getApplicationContext(), "userMassage").getString2("token", "");
        // The static workFlowToken is read when the Request is built. It must be non-null by then,
        // because OkHttp's addHeader rejects null values.
        Request request = new Request.Builder().addHeader("mode", "android").addHeader("x-user-token", userToken).addHeader("x-wk-token", StagingActivity.workFlowToken).addHeader("version", AppConfig.getVersionName(context)).addHeader("deviceBrand", Build.BRAND).addHeader("deviceModel", Build.MODEL).addHeader("Logindevice", Build.BRAND + ": " + Build.MODEL).addHeader("deviceId", OSUtil.getAndroidId(context)).addHeader("Referer", ApiConfig.baseUrl).url(baseUrl).post(requestBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) {
                handleResponse(context,callback,response);
            }
        });

    }

    /**
     * Posts the caller's JSON and ignores both success and failure, so this call never triggers
     * dialogs, session clearing or callbacks.
     */
    public void postJsonNoCallback(String jsonString, Context context) {
        String userToken = SharedPreferencesManager.getPreferences(AppUtil.getApplicationContext(), "userMassage").getString2("token", "");

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonString);
        Request request = new Request.Builder().addHeader("mode", "android").addHeader("x-user-token", userToken).addHeader("version", AppConfig.getVersionName(context)).addHeader("deviceBrand", Build.BRAND).addHeader("deviceModel", Build.MODEL).addHeader("Logindevice", Build.BRAND + ": " + Build.MODEL).addHeader("deviceId", OSUtil.getAndroidId(context)).addHeader("Referer", ApiConfig.baseUrl).url(baseUrl).post(requestBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull final Response response) {
            }
        });
    }

    /**
     * Opens a WebSocket to baseUrl with params appended as a query string and returns it, so the
     * caller can send messages and close it. Events reach the caller only through
     * WebSocketCallback.
     */
    public WebSocket openWebSocket(final Context context, final WebSocketCallback callback) {
        String url = appendParams(baseUrl, params);

        // Unlike the HTTP methods, no x-user-token or Referer header is sent; any identification
        // has to come from params in the query.
        Request request = new Request.Builder().addHeader("mode", "android").addHeader("version", AppConfig.getVersionName(context)).addHeader("deviceBrand", Build.BRAND).addHeader("deviceModel", Build.MODEL).addHeader("Logindevice", Build.BRAND + ": " + Build.MODEL).addHeader("deviceId", OSUtil.getAndroidId(context)).get().url(url).build();
        // Each listener event calls the base listener first and then forwards to the matching
        // WebSocketCallback method, on OkHttp's WebSocket thread. Text and binary frames go to
        // separate onTextMessage and onBinaryMessage methods.
        return client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onClosed(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
                super.onClosed(webSocket, code, reason);
                callback.onClosed(webSocket, code, reason);
            }

            @Override
            public void onClosing(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
                super.onClosing(webSocket, code, reason);
                callback.onClosing(webSocket,code,reason);
            }

            @Override
            public void onFailure(@NonNull WebSocket webSocket, @NonNull Throwable t, @Nullable Response response) {
                super.onFailure(webSocket, t, response);
               callback.onFailure(webSocket,t,response);

            }

            @Override
            public void onMessage(@NonNull WebSocket webSocket, @NonNull String text) {
                super.onMessage(webSocket, text);
                callback.onTextMessage(webSocket,text);


            }

            @Override
            public void onOpen(@NonNull WebSocket webSocket, @NonNull Response response) {
                super.onOpen(webSocket, response);
                callback.onOpen(webSocket,response);

            }

            @Override
            public void onMessage(@NonNull WebSocket webSocket, @NonNull ByteString bytes) {
                super.onMessage(webSocket, bytes);
                callback.onBinaryMessage(webSocket,bytes);
             }
        });
    }

    /**
     * Sends params as a query string in a GET request, using the same headers as the POST methods.
     */
    public void getRequest(final Context context, final ApiCallback callback) {
        String url = appendParams(baseUrl, params);
        String userToken = SharedPreferencesManager.getPreferences(AppUtil.getApplicationContext(), "userMassage").getString2("token", "");

        Request request = new Request.Builder().addHeader("mode", "android").addHeader("x-user-token", userToken).addHeader("version", AppConfig.getVersionName(context)).addHeader("deviceBrand", Build.BRAND).addHeader("deviceModel", Build.MODEL)
                .addHeader("Logindevice", Build.BRAND + ": " + Build.MODEL).addHeader("deviceId", OSUtil.getAndroidId(context)).addHeader("Referer", ApiConfig.baseUrl).url(url).get().build();
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                e.getMessage();
                callback.onFailure(e);
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull final Response response) {
                // Uses handleRawResponse, so the reply is never parsed as BaseResponse and
                // token-error codes do not clear the session or show dialogs on this path.
                handleRawResponse(context,callback,response);
                }
        });
    }

}
