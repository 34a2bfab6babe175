/*
 * Receives calls from the page's JavaScript as custom-scheme URLs, finds the registered static
 * method for each and invokes it by reflection. register maps an API name to the handler-shaped
 * methods of an IBridgeImpl class. handleRequest splits the URL into API name, callback id, method
 * name and JSON parameters, and buffers parameters sent in several pieces. dispatch then checks
 * registration and permission, and calls the method with the page, its WebView, the parsed
 * parameters and a Callback bound to the call's id. Errors found before a method runs go back
 * through the Callback and are also returned; null means the call was handed on or is still being
 * collected.
 */
package com.belnetro.sdk.mp.web.bridge;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.belnetro.sdk.mp.page.MiniProgramWebPage;
import com.belnetro.sdk.mp.utils.MPLogUtils;
import com.belnetro.sdk.mp.web.AirspaceWebView;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 桥接实现
 */
public class JSBridge implements IAnoleJSBridge {

    /**
     * Maps API name to method name to handler method; it is filled only by register.
     */
    private Map<String, HashMap<String, Method>> handlers = new HashMap<String, HashMap<String, Method>>();

    /**
     * Holds the parameter text collected so far for split calls, keyed by callback id; an entry
     * lives from the "start" piece to the "end" piece.
     */
    private HashMap<String, String> pendingData = new HashMap<String, String>();

    /**
     * 执行JS请求对应的方法
     */
    private String dispatch(MiniProgramWebPage page, String api, boolean secContain, String callMethodName, String params, Callback callback) {
        MPLogUtils.logInfo("MiniProgramContainer", String.format("JSBridge:\napi=%s\nmethod=%s\nwebloader=%s\nwebview=%s\nparams=\n%s\ncallback=%s",
                api, callMethodName,
                page != null ? page.toString() : "",
                (page == null || page.getWebView() == null) ? "" : page.getWebView().toString(),
                params,
                callback != null ? callback.toString() : ""));
        // An API that was never registered fails with "<api>未注册", for example "camera未注册".
        if (!handlers.containsKey(api)) {
            String errorMsg = api + "未注册";
            callback.fail(errorMsg);
            return errorMsg;
        }
        // 执行校验
        boolean permission = checkPermission(callback, secContain, api, callMethodName);
        if (permission) {
            HashMap<String, Method> apiList = handlers.get(api);
            if (apiList == null || apiList.size() == 0 || !apiList.containsKey(callMethodName)) {
                String errorMsg = api + "." + callMethodName + "未找到";
                callback.fail(errorMsg);
                return errorMsg;
            }
            Method method = apiList.get(callMethodName);
            if (method != null) {
                try {
                    // Handlers are static, so the receiver is null. params is parsed here, so
                    // malformed JSON fails through the catch below; an exception thrown by the
                    // handler arrives wrapped by reflection, and the wrapper's toString becomes
                    // the failure message.
                    method.invoke(null, page, page.getWebView(), new JSONObject(params), callback);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    callback.fail(ex.toString());
                }
            }
        }
        return null;
    }

    /**
     * 通过反射获取类方法
     */
    private HashMap<String, Method> collectMethods(Class cls) {
        HashMap<String, Method> retMap = new HashMap<String, Method>();
        // getDeclaredMethods：获取在本类中定义的所有的方法public，protected，private
        Method[] methdos = cls.getDeclaredMethods();
        for (Method method : methdos) {
            // The modifiers must equal public|static exactly, so a public static method that is
            // also final or synchronized is skipped.
            if (method.getModifiers() != (Modifier.PUBLIC | Modifier.STATIC)) {
                continue;
            }
            String name = method.getName();
            if (name == null) {
                continue;
            }

            // 获取参数信息
            Class[] paramTypes = method.getParameterTypes();
            // The first parameter's type is not compared, while the other three must be exactly
            // WebView, JSONObject and Callback; of several such methods with one name, only one
            // stays in the map.
            if (paramTypes == null ||
                    paramTypes.length != 4 ||
                    paramTypes[1] != WebView.class ||
                    paramTypes[2] != JSONObject.class ||
                    paramTypes[3] != Callback.class) {
                continue;
            }
            retMap.put(name, method);
        }
        return retMap;
    }

    /**
     * 处理Js请求
     */
    public String handleRequest(MiniProgramWebPage page, String info, boolean secContain) {
        if (page == null) {
            return "miniProgramWebPage is null";
        }
        AirspaceWebView webView = page.getWebView();
        boolean processd = false; // 收集结果标志
        String errorMsg = null; // 失败信息
        String apiName = null; // 处理的接口名
        String methodName = null; // 调用的接口方法名
        String params = null; // 调用时的传参
        Callback callback = null; // 运行结果临时回调处理值
        // The do/while(false) lets each check break out with errorMsg set, which leaves processd
        // false.
        do {
            // 排除特殊字符
            if (info.contains("#")) {
                errorMsg = "url不能包涵特殊字符'#'";
                break;
            }

            // 自定义递交协议
            String scheme = "MadpHybridJSBridge";
            if (!info.startsWith(scheme)) {
                errorMsg = "scheme错误";
                break;

            }

            if (TextUtils.isEmpty(info)) {
                errorMsg = "url不能为空";
                break;
            }

            // 构建Uri传递对象
            Uri uri = Uri.parse(info);
            if (uri == null) {
                errorMsg = "url解析失败";
                break;
            }

            // 获取api名
            apiName = uri.getHost();
            if (TextUtils.isEmpty(apiName)) {
                errorMsg = "API_Name为空";
                break;
            }

            // 回调唯一标识
            String callbackId = uri.getPort() + "";
            // Uri.getPort returns -1 when the URL has no port, so such a call gets callback id
            // "-1".
            if (TextUtils.isEmpty(callbackId)) {
                errorMsg = "port为空";
                break;
            }

            callback = new Callback(callbackId, webView);
            // Every slash is removed, so path "/showToast" gives "showToast" and "/a/b" gives
            // "ab".
            methodName = uri.getPath().replace("/", "");
            if (TextUtils.isEmpty(methodName)) {
                errorMsg = "方法名为空";
                break;
            }

            params = uri.getQuery();
            if (TextUtils.isEmpty(params)) {
                // A call without a query gets empty parameters.
                params = "{}";
            }
            processd = true;

        } while (false);

        if (!processd) {
            if (callback == null) {
                // Before a callback id is known there is no reply to address, so the error goes
                // out as a handleError event instead.
                new Callback("3000", webView).reportError(info, errorMsg);
            } else {
                callback.fail(errorMsg);
            }
            return errorMsg;
        }

        /**
         * 分段传递数据
         */
        String section = null;
        try {
            JSONObject paramsArg = new JSONObject(params);
            // optString gives "" when subsectionData is missing, which leads to the normal
            // dispatch at the end.
            section = paramsArg.optString("subsectionData");
        } catch (JSONException e) {
            e.printStackTrace();
            callback.fail(e.toString());
        }

        if (!TextUtils.isEmpty(section)) {
            // A split call arrives as a "start" piece, any number of text pieces and an "end"
            // piece, all with the same callback id. For example, pieces {"a": and 1} are joined
            // into {"a":1}, which is dispatched with the API and method of the end call.
            if ("start".equals(section)) {
                pendingData.put(callback.getId(), "");
            } else if ("end".equals(section)) {
                String methodParamVal = pendingData.get(callback.getId());
                pendingData.remove(callback.getId());
                return dispatch(page, apiName, secContain, methodName, methodParamVal, callback);
            } else {
                // Each middle piece is appended to the text stored for this id.
                String newMethodParamVal = pendingData.get(callback.getId()) + section;
                pendingData.put(callback.getId(), newMethodParamVal);
            }
            // Pieces other than the last get no reply.
            return null;
        }
        return dispatch(page, apiName, secContain, methodName, params, callback);
    }

    /**
     * 注册API，通过handler实现与JS调用处理
     */
    public void register(String apiPackage, Class<? extends IBridgeImpl> handler) {
        try {
            // Registering an API name again replaces all its methods.
            handlers.put(apiPackage, collectMethods(handler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * JS权限校验，当前全部放行
     */
    private boolean checkPermission(Callback callback, boolean secContain, String apiName, String methodName) {
        return true;
    }
}
