/*
 * Builds a page address, sets its display options and hands it to MADPAirspaceImpl to open in a
 * web container. The constructors set the address, taken whole when all is true or else prefixed
 * with WebApiConfig.webBaseUrl, along with the status bar, title bar and back flags. setNewTask
 * and appendUrl can adjust these before a start call. Each of the four start methods fills a fresh
 * AirspaceBean with the same page style, loading image and status bar rules. It then strips
 * "=null" pieces from the stored url, overwriting it, adds its own query parameters and launches.
 * Only startPage passes canGoBack and newTask to the bean.
 */
package com.jalmetec.tezongfu.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import com.jalmetec.madp.container.bean.AirspaceBean;
import com.jalmetec.madp.container.manager.MADPAirspaceImpl;
import com.jalmetec.tezongfu.R;

public class WebApi {
    private String url;
    private String recordId;
    private Context context;
    /**
     * These are the defaults when a constructor does not take the flag: no status bar, no title
     * bar, back navigation allowed, not a new task.
     */
    private boolean statusBarEnabled=false,hasTitleBar=false,canGoBack=true,newTask=false;
    /**
     * Splits on "&", always keeps the first piece whatever it holds, and drops each later piece
     * containing "=null" anywhere. Example: "p?a=1&b=null&c=2" gives "p?a=1&c=2", while
     * "p?b=null&c=2" is returned unchanged because b is in the first piece. A url with no "&"
     * comes back as it is.
     */
    public String removeNullParams(String url) {

        String finalStr="";
        String[] strings = url.split("&");
        int i =0;
        for (String s:strings) {
            if (i==0){
                finalStr=finalStr+s;
            }else {
                if (!s.contains("=null")){
                    finalStr=finalStr+"&"+s;
                }
            }
            i++;
        }

        return finalStr;
    }

    /**
     * The relative url is prefixed with the web base. Only startPage reads recordId, appending it
     * as the id parameter.
     */
    public WebApi(Context context, String url, String recordId){
        this.url= WebApiConfig.webBaseUrl+url;
        this.recordId=recordId;
        this.context=context;
    }

    public WebApi(Context context, String url){
        this.url= WebApiConfig.webBaseUrl+url;
        this.context=context;
    }

    /**
     * With all true, url is used as a complete address; with all false, WebApiConfig.webBaseUrl is
     * put in front of it.
     */
    public WebApi(Context context, String url, boolean all){
        if (all){
            this.url= url;
        }else {
            this.url= WebApiConfig.webBaseUrl+url;
        }
        this.context=context;
    }

    public void setNewTask(boolean newTask) {
        this.newTask = newTask;
    }

    public WebApi(Context context, String url, boolean all, boolean statusBarEnabled){
        if (all){
            this.url= url;
        }else {
            this.url= WebApiConfig.webBaseUrl+url;
        }
        this.context=context;
        this.statusBarEnabled=statusBarEnabled;
    }

    public WebApi(Context context, String url, boolean all, boolean statusBarEnabled,boolean hasTitleBar,boolean canGoBack){
        if (all){
            this.url= url;
        }else {
            this.url= WebApiConfig.webBaseUrl+url;
        }
        this.context=context;
        this.statusBarEnabled=statusBarEnabled;
        this.hasTitleBar=hasTitleBar;
        this.canGoBack=canGoBack;
    }

    /**
     * Leaves url null. startPage, startPageWithType and startPageWithIdAndType call url.contains,
     * so appendUrl has to set it first.
     */
    public WebApi(Context context){
        this.context=context;
    }

    /**
     * Appends only when the current url equals the web base exactly; otherwise, including when it
     * is null or empty, the argument replaces it. Example: after WebApi(context, ""),
     * appendUrl("home") gives base plus "home". A second appendUrl("x") then replaces the whole
     * url with "x", since it no longer equals the base.
     */
    public void appendUrl(String url){
        if (!TextUtils.isEmpty(this.url)&&this.url.equals(WebApiConfig.webBaseUrl)){
            this.url=this.url+url;
        }else {
            this.url=url;
        }

    }

    public void startPage(){
        AirspaceBean airspaceBean=new AirspaceBean();//新建空间
        airspaceBean.setPageStyle(-1);
        // The custom loading image is set only on Android R and later.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
            airspaceBean.setResId(R.mipmap.h5_load);//设置h5加载自定义gift
        }

        // Addresses that contain the web base or "portal" follow statusBarEnabled: true gives a
        // visible white bar and false a hidden transparent one. Any other address always gets a
        // visible white bar.
        if (this.url.contains(WebApiConfig.webBaseUrl)||this.url.contains("portal")){
            if (statusBarEnabled){
                airspaceBean.setStatusBarColor(Color.WHITE);//设置statusbar
                airspaceBean.setStatusBarMode(true);
                airspaceBean.setHasStatusBar(true);
            }else {
                airspaceBean.setStatusBarColor(Color.TRANSPARENT);//设置statusbar
                airspaceBean.setStatusBarMode(true);
                airspaceBean.setHasStatusBar(false);
            }

        }else {
            airspaceBean.setStatusBarColor(Color.WHITE);//设置statusbar
            airspaceBean.setStatusBarMode(true);
            airspaceBean.setHasStatusBar(true);
        }
        if (hasTitleBar){
            airspaceBean.setHasTitleBar(true);
        }else {
            airspaceBean.setHasTitleBar(false);
        }
        if (canGoBack){
            airspaceBean.setCanGoBack(true);
        }else {
            airspaceBean.setCanGoBack(false);
        }
        if (newTask){
            airspaceBean.setNewTask(true);
        }else {
            airspaceBean.setNewTask(false);
        }
        // Reassigns the field, so later start calls on the same instance work from the cleaned
        // url.
        this.url=removeNullParams(this.url);
        if (!TextUtils.isEmpty(recordId)){
            // The id is joined with "&" when the url already has a query, otherwise "?" starts
            // one. Example: "p?a=1" with recordId "7" becomes "p?a=1&id=7".
            if (this.url.contains("?")){
                airspaceBean.setPageUrl(this.url+"&id="+recordId);
            }else {
                airspaceBean.setPageUrl(this.url+"?id="+recordId);
            }
        }else {
            airspaceBean.setPageUrl(this.url);
        }

        MADPAirspaceImpl.getInstance().startUrl(context, airspaceBean);
    }

    /**
     * Uses the same setup as startPage but sets neither canGoBack nor newTask and ignores
     * recordId. It appends type, so "p" with 3 becomes "p?type=3".
     */
    public void startPageWithType(int type){
        AirspaceBean airspaceBean=new AirspaceBean();//新建空间
        airspaceBean.setPageStyle(-1);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
            airspaceBean.setResId(R.mipmap.h5_load);//设置h5加载自定义gift
        }

        if (this.url.contains(WebApiConfig.webBaseUrl)||this.url.contains("portal")){
            if (statusBarEnabled){
                airspaceBean.setStatusBarColor(Color.WHITE);//设置statusbar
                airspaceBean.setStatusBarMode(true);
                airspaceBean.setHasStatusBar(true);
            }else {
                airspaceBean.setStatusBarColor(Color.TRANSPARENT);//设置statusbar
                airspaceBean.setStatusBarMode(true);
                airspaceBean.setHasStatusBar(false);
            }

        }else {
            airspaceBean.setStatusBarColor(Color.WHITE);//设置statusbar
            airspaceBean.setStatusBarMode(true);
            airspaceBean.setHasStatusBar(true);
        }
        if (hasTitleBar){
            airspaceBean.setHasTitleBar(true);
        }else {
            airspaceBean.setHasTitleBar(false);
        }
        this.url=removeNullParams(this.url);

        if (this.url.contains("?")){
            airspaceBean.setPageUrl(this.url+"&type="+type);
        }else {
            airspaceBean.setPageUrl(this.url+"?type="+type);
        }

        MADPAirspaceImpl.getInstance().startUrl(context, airspaceBean);
    }

    /**
     * Appends id before type. Both are added after the null-stripping step, so a null argument is
     * written as the text "null" and stays in the address.
     */
    public void startPageWithIdAndType(String type,String id){
        AirspaceBean airspaceBean=new AirspaceBean();//新建空间
        airspaceBean.setPageStyle(-1);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
            airspaceBean.setResId(R.mipmap.h5_load);//设置h5加载自定义gift
        }

        if (this.url.contains(WebApiConfig.webBaseUrl)||this.url.contains("portal")){
            if (statusBarEnabled){
                airspaceBean.setStatusBarColor(Color.WHITE);//设置statusbar
                airspaceBean.setStatusBarMode(true);
                airspaceBean.setHasStatusBar(true);
            }else {
                airspaceBean.setStatusBarColor(Color.TRANSPARENT);//设置statusbar
                airspaceBean.setStatusBarMode(true);
                airspaceBean.setHasStatusBar(false);
            }

        }else {
            airspaceBean.setStatusBarColor(Color.WHITE);//设置statusbar
            airspaceBean.setStatusBarMode(true);
            airspaceBean.setHasStatusBar(true);
        }
        if (hasTitleBar){
            airspaceBean.setHasTitleBar(true);
        }else {
            airspaceBean.setHasTitleBar(false);
        }
        this.url=removeNullParams(this.url);

        if (this.url.contains("?")){
            airspaceBean.setPageUrl(this.url+"&id="+id+"&type="+type);
        }else {
            airspaceBean.setPageUrl(this.url+"?id="+id+"&type="+type);
        }

        MADPAirspaceImpl.getInstance().startUrl(context, airspaceBean);
    }

    /**
     * Does nothing when url is null or empty. Otherwise it sets up the bean like startPageWithType
     * and adds isApp=1 instead of a type.
     */
    public void startAppPage(){
        if (!TextUtils.isEmpty(url)){
            AirspaceBean airspaceBean=new AirspaceBean();//新建空间
            airspaceBean.setPageStyle(-1);
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
                airspaceBean.setResId(R.mipmap.h5_load);//设置h5加载自定义gift
            }

            if (this.url.contains(WebApiConfig.webBaseUrl)||this.url.contains("portal")){
                if (statusBarEnabled){
                    airspaceBean.setStatusBarColor(Color.WHITE);//设置statusbar
                    airspaceBean.setStatusBarMode(true);
                    airspaceBean.setHasStatusBar(true);
                }else {
                    airspaceBean.setStatusBarColor(Color.TRANSPARENT);//设置statusbar
                    airspaceBean.setStatusBarMode(true);
                    airspaceBean.setHasStatusBar(false);
                }

            }else {
                airspaceBean.setStatusBarColor(Color.WHITE);//设置statusbar
                airspaceBean.setStatusBarMode(true);
                airspaceBean.setHasStatusBar(true);
            }
            if (hasTitleBar){
                airspaceBean.setHasTitleBar(true);
            }else {
                airspaceBean.setHasTitleBar(false);
            }
            this.url=removeNullParams(this.url);
            if (this.url.contains("?")){
                airspaceBean.setPageUrl(this.url+"&isApp=1");
            }else {
                airspaceBean.setPageUrl(this.url+"?isApp=1");
            }
            MADPAirspaceImpl.getInstance().startUrl(context, airspaceBean);
        }

    }
}
