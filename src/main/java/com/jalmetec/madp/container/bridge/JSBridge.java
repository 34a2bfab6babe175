/*
 * Routes a page's bridge message to a static Java method chosen by API name and method name. When
 * the class loads, each API class is scanned once into a static map of API name to method name to
 * Method. callJava parses and checks the message, then invoke finds the method, parses the query
 * into the JSON type the method declares, and calls it. Every outcome reaches the page through a
 * Callback keyed by the message's port, and callJava also returns the error text, or null on
 * success. Large parameters may arrive in several messages on one port, collected until "end".
 */
package com.jalmetec.madp.container.bridge;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.jalmetec.madp.container.api.AppStateApi;
import com.jalmetec.madp.container.api.BiometricApi;
import com.jalmetec.madp.container.api.BlueApi;
import com.jalmetec.madp.container.api.DebugApi;
import com.jalmetec.madp.container.api.EncryptApi;
import com.jalmetec.madp.container.api.PictureApi;
import com.jalmetec.madp.container.api.RpcApi;
import com.jalmetec.madp.container.api.SecurityApi;
import com.jalmetec.madp.container.api.StorageApi;
import com.jalmetec.madp.container.api.SysSettingsApi;
import com.jalmetec.madp.container.api.TinyApi;
import com.jalmetec.madp.container.api.UtilApi;
import com.jalmetec.madp.container.view.IAirspaceFragment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 桥接实现：页面通过 prompt 递交 "MadpHybridJSBridge://api:port/method?{params}"
 */
public class JSBridge {

    /**
     * Filled by the static block and by register; registering the same name again replaces the
     * earlier class's methods.
     */
    private static final Map<String, HashMap<String, Method>> exposedMethods = new HashMap<>();

    /**
     * Maps a port to the parameter text gathered so far for a split call; the entry is created on
     * "start" and removed on "end".
     */
    private static final HashMap<String, String> pendingData = new HashMap<>();

    static {
        // Runs once, on first use of JSBridge, so all these APIs are registered before the first
        // callJava.
        register(AppStateApi.RegisterName, AppStateApi.class);
        register(BiometricApi.RegisterName, BiometricApi.class);
        register(BlueApi.RegisterName, BlueApi.class);
        register(DebugApi.RegisterName, DebugApi.class);
        register(EncryptApi.RegisterName, EncryptApi.class);
        register(PictureApi.RegisterName, PictureApi.class);
        register(RpcApi.RegisterName, RpcApi.class);
        register(SecurityApi.RegisterName, SecurityApi.class);
        register(StorageApi.RegisterName, StorageApi.class);
        register(SysSettingsApi.RegisterName, SysSettingsApi.class);
        register(TinyApi.RegisterName, TinyApi.class);
        register(UtilApi.RegisterName, UtilApi.class);
    }

    /**
     * 注册API，通过handler实现与JS调用处理
     */
    public static void register(String exposedName, Class<? extends IBridgeImpl> clazz) {
        exposedMethods.put(exposedName, getAllMethod(clazz));
    }

    /**
     * 通过反射获取类方法
     */
    private static HashMap<String, Method> getAllMethod(Class<?> injectedCls) {
        HashMap<String, Method> methodsMap = new HashMap<>();
        for (Method method : injectedCls.getDeclaredMethods()) {
            // An exact comparison: only methods that are public and static with no other modifier
            // pass, so a public static synchronized or final method is skipped.
            if (method.getModifiers() != (Modifier.PUBLIC | Modifier.STATIC)) {
                continue;
            }
            Class<?>[] parameters = method.getParameterTypes();
            // The required shape is (IAirspaceFragment, WebView, an org.json or fastjson
            // JSONObject, Callback); any other method of the class is not callable from the page.
            if (parameters.length == 4
                    && parameters[0] == IAirspaceFragment.class
                    && parameters[1] == WebView.class
                    && (parameters[2] == JSONObject.class || parameters[2] == com.alibaba.fastjson.JSONObject.class)
                    && parameters[3] == Callback.class) {
                // Keyed by simple name, so with overloads of one name only one survives, and the
                // order of getDeclaredMethods decides which.
                methodsMap.put(method.getName(), method);
            }
        }
        return methodsMap;
    }

    /**
     * 处理Js请求
     *
     * @return 失败信息，成功时为null
     */
    public static String callJava(IAirspaceFragment fragment, String message, boolean loading) {
        WebView webView = fragment.getWebView();
        String errorMsg = null;
        String apiName = null;
        String methodName = null;
        String params = null;
        Callback callback = null;
        // do-while(false) lets each check break straight to the shared error handling below with
        // errorMsg set.
        do {
            if (TextUtils.isEmpty(message)) {
                errorMsg = "url不能为空";
                break;
            }
            // A '#' would make Uri treat the rest as a fragment and drop it from the query,
            // cutting the JSON parameters short.
            if (message.contains("#")) {
                errorMsg = "url不能包涵特殊字符'#'";
                break;
            }
            // A case-sensitive prefix test; the full parse happens in Uri below.
            if (!message.startsWith("MadpHybridJSBridge")) {
                errorMsg = "scheme错误";
                break;
            }
            Uri uri = Uri.parse(message);
            apiName = uri.getHost();
            if (TextUtils.isEmpty(apiName)) {
                errorMsg = "API_Name为空";
                break;
            }
            // Created before the method checks so later failures reply on the call's own port.
            // Uri.getPort gives -1 when the message has no port, so the id is then "-1".
            callback = new Callback(String.valueOf(uri.getPort()), webView);
            // Every slash is removed, so a path "/a/b" becomes the method name "ab".
            methodName = uri.getPath() == null ? "" : uri.getPath().replace("/", "");
            if (TextUtils.isEmpty(methodName)) {
                errorMsg = "方法名为空";
                break;
            }
            params = uri.getQuery();
            // A missing query becomes "{}", so methods always receive an object.
            if (TextUtils.isEmpty(params)) {
                params = "{}";
            }
        } while (false);

        if (errorMsg != null) {
            // Callback is null only for failures before the host was read; the page then gets a
            // handleError event with the raw message as its URL.
            if (callback == null) {
                new Callback("3000", webView).applyNativeError(message, errorMsg);
            } else {
                callback.applyFail(errorMsg);
            }
            return errorMsg;
        }

        // 分段传递数据
        String section;
        try {
            // Parameters that are not a JSON object fail here, before any method lookup; the
            // parser's message goes to the page and to the caller.
            section = new JSONObject(params).optString("subsectionData");
        } catch (JSONException e) {
            callback.applyFail(e.toString());
            return e.toString();
        }
        // "start" opens an empty buffer for the port, each middle message appends its
        // subsectionData text, and "end" invokes with the whole text. For example start, then
        // {"a": , then 1}, then end invokes with {"a":1}. The parts must arrive in order on one
        // port.
        if (!TextUtils.isEmpty(section)) {
            if ("start".equals(section)) {
                pendingData.put(callback.getPort(), "");
            } else if ("end".equals(section)) {
                String data = pendingData.remove(callback.getPort());
                return invoke(fragment, webView, apiName, methodName, data, callback);
            } else {
                pendingData.put(callback.getPort(), pendingData.get(callback.getPort()) + section);
            }
            // Parts other than "end" get no reply; null tells the caller there was no error.
            return null;
        }
        return invoke(fragment, webView, apiName, methodName, params, callback);
    }

    /**
     * 执行JS请求对应的方法
     */
    private static String invoke(IAirspaceFragment fragment, WebView webView, String apiName, String methodName, String params, Callback callback) {
        HashMap<String, Method> methods = exposedMethods.get(apiName);
        if (methods == null) {
            String errorMsg = apiName + "未注册";
            callback.applyFail(errorMsg);
            return errorMsg;
        }
        Method method = methods.get(methodName);
        if (method == null) {
            String errorMsg = apiName + "." + methodName + "未找到";
            callback.applyFail(errorMsg);
            return errorMsg;
        }
        try {
            // The method's third parameter type chooses the parser: org.json's JSONObject or
            // fastjson's JSON.parseObject. A parse failure goes to the catch like a failure inside
            // the method.
            Object args = method.getParameterTypes()[2] == JSONObject.class ? new JSONObject(params) : JSON.parseObject(params);
            // The receiver is null because only static methods are registered.
            method.invoke(null, fragment, webView, args, callback);
        } catch (Exception e) {
            // Reflection wraps an exception thrown inside the method in InvocationTargetException;
            // unwrapping it lets the page see the method's own exception text, such as
            // "java.lang.IllegalArgumentException: bad key".
            Throwable cause = e instanceof InvocationTargetException && e.getCause() != null ? e.getCause() : e;
            cause.printStackTrace();
            callback.applyFail(cause.toString());
            return cause.toString();
        }
        // null only means the call was dispatched; the method replies through the callback itself,
        // possibly later.
        return null;
    }
}
