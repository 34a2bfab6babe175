/*
 * Exposes a bridge module whose static handlers take a JSON parameter object from a web page and
 * forward it to a PassGuardManager class that is found by name at run time, so the container
 * builds without that library. Each handler reads its arguments with optString, optBoolean or
 * optInt, looks up the target method by reflection, and invokes it on one shared instance that is
 * created lazily and held in a static field. Query handlers wrap the returned value in a
 * JSONObject and answer through applySuccess, while setter handlers answer only when something
 * fails. Exceptions, including a missing class, go through exceptionHandle, which logs and calls
 * applyFail. gesture works differently: it launches a separate activity instead of calling the
 * manager.
 */
package com.jalmetec.madp.container.api;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.jalmetec.madp.container.bridge.Callback;
import com.jalmetec.madp.container.bridge.IBridgeImpl;
import com.jalmetec.madp.container.view.IAirspaceFragment;
import com.jalmetec.madp.framework.util.common.LogUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Security module loaded by reflex.
 */
public class SecurityApi implements  IBridgeImpl {
    /**
     * Name under which this module is registered with the bridge; it is not final, so other code
     * could reassign it.
     */
    public static String RegisterName = "security";
    /**
     * Fully qualified name resolved by Class.forName on every handler call; if no such class is on
     * the classpath, every handler fails with ClassNotFoundException, which exceptionHandle
     * reports.
     */
    private static String className = "com.jalmetec.madp.security.PassGuardManager";
    /**
     * Shared manager created on first use by getInstance and kept for the life of the process, so
     * settings passed for an id by one handler stay on the same object that later handlers call.
     */
    private static Object instance;


    /**
     * Launches the gesture screen to add or verify a gesture instead of calling the manager; no
     * result is returned here, because the callback's port is registered for the "onGesture"
     * event.
     */
    public static void gesture(IAirspaceFragment airspaceFragment,
                               WebView webView,
                               JSONObject param,
                               Callback callback) {
        // optString yields an empty string for a missing key, so pwdKey and verifyApi are
        // forwarded as "" when the page omits them.
        String gestureType = param.optString("gestureType");
        String pwdKey = param.optString("pwdKey");
        String verifyApi = param.optString("verifyApi");
        // Only these two exact values pass; an empty or misspelled gestureType fails at once and
        // no activity is started.
        if (!("addGesture".equals(gestureType) || "verifyGesture".equals(gestureType))) {
            callback.applyFail("参数:gestureType 不符合参数规则");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("gestureType",gestureType);
        intent.putExtra("pwdKey",pwdKey);
        intent.putExtra("verifyApi",verifyApi);
        // The intent is implicit and addressed by action string, so some activity must declare a
        // matching intent filter; if none does, startActivityForResult throws
        // ActivityNotFoundException, and this method does not catch it.
        intent.setAction("com.jalmetec.madp.security.GPwordActivity");
        // The request code lets the host activity pick out this result in onActivityResult.
        airspaceFragment.getPageControl().getActivity().startActivityForResult(intent, 0x2302);
        // Stores the callback's port under "onGesture" so that a later event of that name can be
        // routed back to the page that made this request.
        airspaceFragment.getWebloaderControl().registerEventPort("onGesture", callback.getPort());
    }


    /**
     * Resolves the manager class on each call; the class loader loads it only once, and a missing
     * class surfaces as ClassNotFoundException to the calling handler.
     */
    private static Class<?> getPassGuardManager() throws ClassNotFoundException {
        return Class.forName(className);

    }

    /**
     * Double-checked lazy creation: the outer null test skips locking once the instance exists,
     * and the inner test under the class lock stops two threads that both saw null from each
     * building an instance. newInstance needs an accessible no-argument constructor, otherwise
     * IllegalAccessException or InstantiationException propagates to the handler's catch block.
     */
    public static Object getInstance() throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        if (instance == null) {
            synchronized (SecurityApi.class) {
                if (instance == null) {
                    instance = getPassGuardManager().newInstance();
                }
            }
        }
        return instance;
    }

    /**
     * Forwards id and the "need" flag; optBoolean gives false when "need" is missing or not a
     * boolean. No success reply is sent, so the page hears back only on failure.
     */
    public static void EditTextAlwaysShow(IAirspaceFragment airspaceFragment,
                                          WebView webView,
                                          JSONObject param,
                                          Callback callback) {
        String id = param.optString("id");
        boolean is = param.optBoolean("need");
        try {
            // getMethod matches parameter types exactly, so the target must declare (String,
            // primitive boolean); a method taking Boolean would raise NoSuchMethodException here.
            Method method = getPassGuardManager().getMethod("EditTextAlwaysShow",String.class,boolean.class);
            method.invoke(getInstance(),id,is);
        } catch (Exception e) {
            exceptionHandle(callback, e);
            e.printStackTrace();
        }
    }

    /**
     * Forwards the field id unchanged; a missing "id" becomes "" and is still passed on, leaving
     * the manager to decide what an empty id means.
     */
    public static void StartPassGuardKeyBoard(IAirspaceFragment airspaceFragment,
                                              WebView webView,
                                              JSONObject param,
                                              Callback callback) {
        String id = param.optString("id");
        try {
            Method method = getPassGuardManager().getMethod("StartPassGuardKeyBoard",String.class);
            method.invoke(getInstance(),id);
        } catch (Exception e) {
            exceptionHandle(callback, e);
            e.printStackTrace();
        }
    }

    /**
     * Same lookup-and-invoke shape as StartPassGuardKeyBoard, with the same id handling and a
     * reply only on failure.
     */
    public static void StopPassGuardKeyBoard(IAirspaceFragment airspaceFragment,
                                             WebView webView,
                                             JSONObject param,
                                             Callback callback) {
        String id = param.optString("id");
        try {
            Method method = getPassGuardManager().getMethod("StopPassGuardKeyBoard",String.class);
            method.invoke(getInstance(),id);
        } catch (Exception e) {
            exceptionHandle(callback, e);
            e.printStackTrace();
        }
    }

    /**
     * Ignores param entirely; the lookup has no parameter types, so it matches only a public
     * no-argument method.
     */
    public static void StopPassGuardKeyBoardAll(IAirspaceFragment airspaceFragment,
                                                WebView webView,
                                                JSONObject param,
                                                Callback callback) {
        try {
            Method method = getPassGuardManager().getMethod("StopPassGuardKeyBoardAll");
            method.invoke(getInstance());
        } catch (Exception e) {
            exceptionHandle(callback, e);
            e.printStackTrace();
        }
    }

    /**
     * The id is forwarded as the single argument; the reply comes only on failure.
     */
    public static void StopPassGuardKeyBoardAllExceptID(IAirspaceFragment airspaceFragment,
                                                        WebView webView,
                                                        JSONObject param,
                                                        Callback callback) {
        String id = param.optString("id");
        try {
            Method method = getPassGuardManager().getMethod("StopPassGuardKeyBoardAllExceptID",String.class);
            method.invoke(getInstance(),id);
        } catch (Exception e) {
            exceptionHandle(callback, e);
            e.printStackTrace();
        }
    }

    /**
     * The (boolean) cast unboxes the reflective result; if the target returned null, unboxing
     * throws NullPointerException and the catch turns it into applyFail. A true result is sent as
     * {"check":true}.
     */
    public static void checkMatch(IAirspaceFragment airspaceFragment,
                                  WebView webView,
                                  JSONObject param, Callback callback) {
        String id = param.optString("id");
        try {
            Method method = getPassGuardManager().getMethod("checkMatch",String.class);
            boolean check = (boolean) method.invoke(getInstance(),id);
            JSONObject json = new JSONObject();
            json.put("check",check);
            callback.applySuccess(json);
        } catch (Exception e) {
            exceptionHandle(callback, e);
            e.printStackTrace();
        }
    }

    /**
     * Forwards the id only; no success reply.
     */
    public static void clear(IAirspaceFragment airspaceFragment,
                             WebView webView,
                             JSONObject param,
                             Callback callback) {
        String id = param.optString("id");
        try {
            Method method = getPassGuardManager().getMethod("clear",String.class);
            method.invoke(getInstance(),id);
        } catch (Exception e) {
            exceptionHandle(callback, e);
            e.printStackTrace();
        }
    }

    /**
     * The method name is looked up exactly as spelled here, so it must match the manager's
     * declared name character for character.
     */
    public static void destory(IAirspaceFragment airspaceFragment,
                               WebView webView,
                               JSONObject param,
                               Callback callback) {
        String id = param.optString("id");
        try {
            Method method = getPassGuardManager().getMethod("destory",String.class);
            method.invoke(getInstance(),id);
        } catch (Exception e) {
           exceptionHandle(callback, e);
            e.printStackTrace();
        }
    }

    /**
     * Replies with the returned string under "content"; if the target returns null, JSONObject.put
     * removes the key, so the page then receives an empty object.
     */
    public static void getCiphertext(IAirspaceFragment airspaceFragment,
                                     WebView webView,
                                     JSONObject param,
                                     Callback callback) {
        String id = param.optString("id");
        try {
            Method method = getPassGuardManager().getMethod("getCiphertext",String.class);
            String content = (String)method.invoke(getInstance(),id);
            JSONObject json = new JSONObject();
            json.put("content",content);
            callback.applySuccess(json);
        } catch (Exception e) {
            exceptionHandle(callback, e);
            e.printStackTrace();
        }
    }

    /**
     * The (int) cast unboxes an Integer result; a return of 6 is sent as {"length":6}, and a null
     * return fails through NullPointerException.
     */
    public static void getLength(IAirspaceFragment airspaceFragment,
                                 WebView webView,
                                 JSONObject param,
                                 Callback callback) {
        String id = param.optString("id");
        try {
            Method method = getPassGuardManager().getMethod("getLength",String.class);
            int len = (int)method.invoke(getInstance(),id);
            JSONObject json = new JSONObject();
            json.put("length",len);
            callback.applySuccess(json);
        } catch (Exception e) {
            exceptionHandle(callback, e);
            e.printStackTrace();
        }
    }

    /**
     * Uses the same "content" key as getCiphertext and getOutput1, so the page tells the replies
     * apart by which call it made.
     */
    public static void getMD5(IAirspaceFragment airspaceFragment,
                              WebView webView,
                              JSONObject param,
                              Callback callback) {
        String id = param.optString("id");
        try {
            Method method = getPassGuardManager().getMethod("getMD5",String.class);
            String md5 = (String)method.invoke(getInstance(),id);
            JSONObject json = new JSONObject();
            json.put("content",md5);
            callback.applySuccess(json);
        } catch (Exception e) {
            exceptionHandle(callback, e);
            e.printStackTrace();
        }
    }

    /**
     * Same reply shape as getCiphertext: the returned string under "content".
     */
    public static void getOutput1(IAirspaceFragment airspaceFragment,
                                  WebView webView,
                                  JSONObject param,
                                  Callback callback){
        String id = param.optString("id");
        try {
            Method method = getPassGuardManager().getMethod("getOutput1",String.class);
            String out1 = (String)method.invoke(getInstance(),id);
            JSONObject json = new JSONObject();
            json.put("content",out1);
            callback.applySuccess(json);
        } catch (Exception e) {
            exceptionHandle(callback, e);
            e.printStackTrace();
        }
    }

    /**
     * The returned int array is converted into a JSONArray, so a result of {1, 2} is sent as
     * {"level":[1,2]}.
     */
    public static void getPassLevel(IAirspaceFragment airspaceFragment,
                                    WebView webView,
                                    JSONObject param,
                                    Callback callback){
        String id = param.optString("id");
        try {
            Method method = getPassGuardManager().getMethod("getPassLevel",String.class);
            int[] level = (int[])method.invoke(getInstance(),id);
            JSONObject json = new JSONObject();
            json.put("level",new JSONArray(level));
            callback.applySuccess(json);
        } catch (Exception e) {
            exceptionHandle(callback, e);
            e.printStackTrace();
        }
    }

    /**
     * Replies with the field text under "text"; a null result leaves that key out.
     */
    public static void getText(IAirspaceFragment airspaceFragment,
                               WebView webView,
                               JSONObject param,
                               Callback callback){
        String id = param.optString("id");
        try {
            Method method = getPassGuardManager().getMethod("getText",String.class);
            String text = (String) method.invoke(getInstance(),id);
            JSONObject json = new JSONObject();
            json.put("text",text);
            callback.applySuccess(json);
        } catch (Exception e) {
            exceptionHandle(callback, e);
            e.printStackTrace();
        }
    }

    /**
     * Calls the manager without an id and replies {"hasShowing": true or false}; param is not
     * read.
     */
    public static void hasKeyBoardShowing(IAirspaceFragment airspaceFragment,
                                          WebView webView,
                                          JSONObject param,
                                          Callback callback){
        try {
            Method method = getPassGuardManager().getMethod("hasKeyBoardShowing");
            boolean hasShowing = (boolean)method.invoke(getInstance());
            JSONObject json = new JSONObject();
            json.put("hasShowing",hasShowing);
            callback.applySuccess(json);
        } catch (Exception e) {
            exceptionHandle(callback, e);
            e.printStackTrace();
        }
    }



    /**
     * Unlike the other handlers, this one uses getDeclaredMethod with setAccessible(true), which
     * finds a method declared on the manager class itself even when it is not public, but not one
     * that is only inherited.
     */
    public static void hasPassGuard(IAirspaceFragment airspaceFragment,
                                    WebView webView,
                                    JSONObject param,
                                    Callback callback){
        String id = param.optString("id");
        try {
            Method method = getPassGuardManager().getDeclaredMethod("hasPassGuard",String.class);
            method.setAccessible(true);
            boolean hasPassGuard = (boolean)method.invoke(getInstance(),id);
            JSONObject json = new JSONObject();
            json.put("hasPassGuard",hasPassGuard);
            callback.applySuccess(json);
        } catch (Exception e) {
            exceptionHandle(callback, e);
            e.printStackTrace();
        }
    }


    /**
     * Forwards id and the "need" flag, which defaults to false; Boolean.TYPE is the same as
     * boolean.class for the lookup.
     */
    public static void hasSM204(IAirspaceFragment airspaceFragment,
                                WebView webView,
                                JSONObject param,
                                Callback callback){
        String id = param.optString("id");
        boolean is = param.optBoolean("need");
        try {
            Method method = getPassGuardManager().getMethod("hasSM204",String.class, Boolean.TYPE);
            method.invoke(getInstance(),id,is);
        } catch (Exception e) {
            exceptionHandle(callback, e);
            e.printStackTrace();
        }
    }

    /**
     * Forwards the id only; the reply comes only on failure.
     */
    public static void initPassGuardKeyBoard(IAirspaceFragment airspaceFragment,
                                             WebView webView,
                                             JSONObject param,
                                             Callback callback){
        String id = param.optString("id");
        try {
            Method method = getPassGuardManager().getMethod("initPassGuardKeyBoard",String.class);
            method.invoke(getInstance(),id);
        } catch (Exception e) {
            exceptionHandle(callback, e);
            e.printStackTrace();
        }
    }

    /**
     * Queries one field by id and replies {"isShowing": true or false}.
     */
    public static void isKeyBoardShowing(IAirspaceFragment airspaceFragment,
                                         WebView webView,
                                         JSONObject param,
                                         Callback callback){
        String id = param.optString("id");
        try {
            Method method = getPassGuardManager().getMethod("isKeyBoardShowing",String.class);
            boolean showing = (boolean) method.invoke(getInstance(),id);
            JSONObject json = new JSONObject();
            json.put("isShowing",showing);
            callback.applySuccess(json);
        } catch (Exception e) {
            exceptionHandle(callback, e);
            e.printStackTrace();
        }
    }

    /**
     * The pattern argument is read from the "need" key as a string, not from "regex" as in
     * setInputRegex and setMatchRegex; a missing key sends "". The reply is {"isWeakPassword":
     * true or false}.
     */
    public static void isWeakPassword(IAirspaceFragment airspaceFragment,
                                      WebView webView,
                                      JSONObject param,
                                      Callback callback){
        String id = param.optString("id");
        String regexes = param.optString("need");
        try {
            Method method = getPassGuardManager().getMethod("isWeakPassword",String.class,String.class);
            boolean isWeak = (boolean) method.invoke(getInstance(),id,regexes);
            JSONObject json = new JSONObject();
            json.put("isWeakPassword",isWeak);
            callback.applySuccess(json);
        } catch (Exception e) {
            exceptionHandle(callback, e);
            e.printStackTrace();
        }
    }

    /**
     * Creates the guard for the id, passing the hosting activity as the Context and this page's
     * WebView.
     */
    public static void newPassGuard(IAirspaceFragment airspaceFragment,
                                    WebView webView,
                                    JSONObject param,
                                    Callback callback){
        String id = param.optString("id");
        try {
            Method method = getPassGuardManager().getMethod("newPassGuard",String.class, Context.class,WebView.class);
            method.invoke(getInstance(),id,airspaceFragment.getPageControl().getActivity(),webView);
        } catch (InvocationTargetException e1){
            e1.getTargetException().printStackTrace();
        } catch (Exception e) {
            exceptionHandle(callback, e);
            e.printStackTrace();
        }
    }

    /**
     * Forwards id and the "need" flag, which is false by default.
     */
    public static void setButtonPress(IAirspaceFragment airspaceFragment,
                                      WebView webView,
                                      JSONObject param,
                                      Callback callback){
        String id = param.optString("id");
        boolean is = param.optBoolean("need");
        try {
            Method method = getPassGuardManager().getMethod("setButtonPress",String.class,Boolean.TYPE);
            method.invoke(getInstance(),id,is);
        } catch (Exception e) {
            exceptionHandle(callback, e);
            e.printStackTrace();
        }
    }

    /**
     * Forwards id and "key"; a missing key is sent as "".
     */
    public static void setCipherKey(IAirspaceFragment airspaceFragment,
                                    WebView webView,
                                    JSONObject param,
                                    Callback callback){
        String id = param.optString("id");
        String key = param.optString("key");
        try {
            Method method = getPassGuardManager().getMethod("setCipherKey",String.class,String.class);
            method.invoke(getInstance(),id,key);
        } catch (Exception e) {
            exceptionHandle(callback, e);
            e.printStackTrace();
        }
    }

    /**
     * Same shape as setCipherKey, reading the key from "key".
     */
    public static void setEccKey(IAirspaceFragment airspaceFragment,
                                 WebView webView,
                                 JSONObject param,
                                 Callback callback){
        String id = param.optString("id");
        String key = param.optString("key");
        try {
            Method method = getPassGuardManager().getMethod("setEccKey",String.class,String.class);
            method.invoke(getInstance(),id,key);
        } catch (Exception e) {
            exceptionHandle(callback, e);
            e.printStackTrace();
        }
    }

    /**
     * Forwards id and the "need" flag; no success reply.
     */
    public static void setEncrypt(IAirspaceFragment airspaceFragment,
                                  WebView webView,
                                  JSONObject param,
                                  Callback callback){
        String id = param.optString("id");
        boolean is = param.optBoolean("need");
        try {
            Method method = getPassGuardManager().getMethod("setEncrypt",String.class,Boolean.TYPE);
            method.invoke(getInstance(),id,is);
        } catch (Exception e) {
            exceptionHandle(callback, e);
            e.printStackTrace();
        }
    }

    /**
     * Reads the pattern from "regex" and forwards it unchanged.
     */
    public static void setInputRegex(IAirspaceFragment airspaceFragment,
                                     WebView webView,
                                     JSONObject param,
                                     Callback callback){
        String id = param.optString("id");
        String regexes = param.optString("regex");
        try {
            Method method = getPassGuardManager().getMethod("setInputRegex",String.class,String.class);
            method.invoke(getInstance(),id,regexes);
        } catch (Exception e) {
            exceptionHandle(callback, e);
            e.printStackTrace();
        }
    }

    /**
     * Same keys as setInputRegex ("id" and "regex").
     */
    public static void setMatchRegex(IAirspaceFragment airspaceFragment,
                                     WebView webView,
                                     JSONObject param,
                                     Callback callback){
        String id = param.optString("id");
        String regex = param.optString("regex");
        try {
            Method method = getPassGuardManager().getMethod("setMatchRegex",String.class,String.class);
            method.invoke(getInstance(),id,regex);
        } catch (Exception e) {
            exceptionHandle(callback, e);
            e.printStackTrace();
        }
    }

    /**
     * optInt returns 0 when maxLength is missing or cannot be read as a number, and that 0 is
     * forwarded as is; the target must take a primitive int.
     */
    public static void setMaxLength(IAirspaceFragment airspaceFragment,
                                    WebView webView,
                                    JSONObject param,
                                    Callback callback){
        String id = param.optString("id");
        int maxLength = param.optInt("maxLength");
        try {
            Method method = getPassGuardManager().getMethod("setMaxLength",String.class,int.class);
            method.invoke(getInstance(),id,maxLength);
        } catch (Exception e) {
            exceptionHandle(callback, e);
            e.printStackTrace();
        }
    }

    /**
     * "type" defaults to 0 when absent and is forwarded as a primitive int.
     */
    public static void setReorder(IAirspaceFragment airspaceFragment,
                                  WebView webView,
                                  JSONObject param,
                                  Callback callback){
        String id = param.optString("id");
        int type = param.optInt("type");
        try {
            Method method = getPassGuardManager().getMethod("setReorder",String.class,int.class);
            method.invoke(getInstance(),id,type);
        } catch (Exception e) {
            exceptionHandle(callback, e);
            e.printStackTrace();
        }
    }

    /**
     * Forwards id and the "need" flag.
     */
    public static void setWatchOutside(IAirspaceFragment airspaceFragment,
                                       WebView webView,
                                       JSONObject param,
                                       Callback callback){
        String id = param.optString("id");
        boolean is = param.optBoolean("need");
        try {
            Method method = getPassGuardManager().getMethod("setWatchOutside",String.class, Boolean.TYPE);
            method.invoke(getInstance(),id,is);
        } catch (Exception e) {
            exceptionHandle(callback, e);
            e.printStackTrace();
        }
    }

    /**
     * Forwards id and the "need" flag; replies only on failure.
     */
    public static void setWebViewSyn(IAirspaceFragment airspaceFragment,
                                     WebView webView,
                                     JSONObject param,
                                     Callback callback){
        String id = param.optString("id");
        boolean is = param.optBoolean("need");
        try {
            Method method = getPassGuardManager().getMethod("setWebViewSyn",String.class, Boolean.TYPE);
            method.invoke(getInstance(),id,is);

        } catch (Exception e) {
            exceptionHandle(callback, e);
            e.printStackTrace();
        }
    }

    /**
     * The flag comes from "use", not "need" as in the other boolean setters, so a page sending
     * "need" here passes false.
     */
    public static void useNumberPad(IAirspaceFragment airspaceFragment,
                                    WebView webView,
                                    JSONObject param,
                                    Callback callback){
        String id = param.optString("id");
        boolean is = param.optBoolean("use");
        try {
            Method method = getPassGuardManager().getMethod("useNumberPad",String.class, boolean.class);
            method.invoke(getInstance(),id,is);
        } catch (Exception e) {
            exceptionHandle(callback, e);
            e.printStackTrace();
        }
    }


    /**
     * Shared failure path for every handler: it logs a fixed message, then fails the callback with
     * a fixed prefix followed by e.getMessage(). When the target method itself threw, the
     * exception is an InvocationTargetException whose own message is null, so the text ends in
     * "null" and the real cause appears only in the stack trace printed by the caller.
     */
    private static void exceptionHandle(Callback callback, Exception e) {
        LogUtils.e("请在客户端导入RPC模块");
        callback.applyFail("Security模块未导入或模块内部错误 " + e.getMessage());
    }

}
