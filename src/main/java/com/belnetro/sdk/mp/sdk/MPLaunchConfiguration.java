/*
 * Describes one mini-program launch: which app to open, the page path inside it, two maps of extra
 * parameters, and an optional remote debugger setting. It is filled through setters or the
 * three-argument constructor, and it implements Serializable.
 */
package com.belnetro.sdk.mp.sdk;

import android.text.TextUtils;

import com.belnetro.sdk.mp.sdk.api.RemoteDebuggerConfig;

import java.io.Serializable;
import java.util.Map;

public class MPLaunchConfiguration implements Serializable {

    private String appid;//需要设置的小程序appid
    private String redirectPath;//这个其实就是path，也就是小程序的页面
    private Map<String,Object> launchParams;//扩展参数列表
    private Map<String,Object> extraData;//额外参数
    private RemoteDebuggerConfig remoteDebuggerConfig;

    public MPLaunchConfiguration(){

    }

    public String getAppid() {
        return appid;
    }

    public Map<String, Object> getExtraData() {
        return extraData;
    }

    public Map<String, Object> getLaunchParams() {
        return launchParams;
    }

    public String getRedirectPath() {
        return redirectPath;
    }

    public RemoteDebuggerConfig getRemoteDebuggerConfig() {
        return remoteDebuggerConfig;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setExtraData(Map<String, Object> extraData) {
        this.extraData = extraData;
    }

    public void setLaunchParams(Map<String, Object> launchParams) {
        this.launchParams = launchParams;
    }

    public void setRedirectPath(String redirectPath) {
        // Drops one leading slash so the stored path is relative. Since indexOf("/") is 0 here,
        // "/pages/index" becomes "pages/index" and "//a" becomes "/a". Null and "" pass through
        // unchanged.
        if(!TextUtils.isEmpty(redirectPath)&& redirectPath.startsWith("/")){
            redirectPath=redirectPath.substring(redirectPath.indexOf("/")+1);
        }
        this.redirectPath = redirectPath;
    }

    public void setRemoteDebuggerConfig(RemoteDebuggerConfig remoteDebuggerConfig) {
        this.remoteDebuggerConfig = remoteDebuggerConfig;
    }

    /**
     * Stores redirectPath exactly as passed, so a leading slash is kept on this path, unlike with
     * setRedirectPath.
     */
    public MPLaunchConfiguration(String appid, String redirectPath, Map<String, Object> launchParams) {
        this.appid = appid;
        this.redirectPath = redirectPath;
        this.launchParams = launchParams;
    }
}
