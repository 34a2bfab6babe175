/*
 * Keeps the user attributes used for gray-release parameters in a concurrent in-memory map backed
 * by the apps manager's string store. Each setter writes to both, and each getter prefers a
 * non-empty in-memory value, then the stored one, then an empty string. assembleGrayAllInfo
 * gathers six of these into a fastjson object. Switching to a different userId also schedules
 * clearing of the previous user's local database data on the thread pool.
 */
package com.belnetro.sdk.mp.storage.session;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.belnetro.sdk.mp.core.AnoleInternalClient;
import com.belnetro.sdk.mp.threadpool.MPPoolThreadClient;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The session values live directly in this map, so plain get and put calls read and write them.
 */
public class MiniProgramSessionStorage extends ConcurrentHashMap<String, Object> {

    public final static String KEY_GRAY_AGE = "age";
    public final static String KEY_GRAY_ASSETS = "assets";
    public final static String KEY_GRAY_MOBILE = "mobile";
    public final static String KEY_GRAY_PROVINCE = "province";
    public final static String KEY_GRAY_SEX = "sex";
    public final static String KEY_GRAY_USERID = "userId";
    public final static String KEY_GRAY_USERNAME = "userName";

    /**
     * @desc 组装完整的灰度信息
     */
    public Object assembleGrayAllInfo() {

        // userName can be stored and read but is left out of this payload, which carries six keys.
        Map<String, String> grayInfo = new HashMap<>();
        grayInfo.put(KEY_GRAY_AGE, getAnoleGrayAge());
        grayInfo.put(KEY_GRAY_ASSETS, getAnoleGrayAssets());
        grayInfo.put(KEY_GRAY_MOBILE, getAnoleGrayMobile());
        grayInfo.put(KEY_GRAY_PROVINCE, getAnoleGrayProvince());
        grayInfo.put(KEY_GRAY_SEX, getAnoleGraySex());
        grayInfo.put(KEY_GRAY_USERID, getAnoleGrayUserId());

        // JSON.toJSON returns a fastjson JSON object built from the map, not a string; callers
        // receive it as Object.
        return JSON.toJSON(grayInfo);
    }

    /**
     * @desc 获取Anole灰度参数：用户 age
     */
    public String getAnoleGrayAge() {
        // Example: with "30" in memory the result is "30". With no entry or an empty string in
        // memory, it returns the stored age, or "" if none was stored. Every getter below follows
        // the same pattern for its own key.
        return !TextUtils.isEmpty(get(KEY_GRAY_AGE) == null ? "" : get(KEY_GRAY_AGE).toString())
                ? (get(KEY_GRAY_AGE) != null ? get(KEY_GRAY_AGE).toString() : "")
                : AnoleInternalClient.getInstance().getAppsManager().getString(KEY_GRAY_AGE, "");
    }

    /**
     * @desc 获取Anole灰度参数：用户 asset
     */
    public String getAnoleGrayAssets() {
        return !TextUtils.isEmpty(get(KEY_GRAY_ASSETS) == null ? "" : get(KEY_GRAY_ASSETS).toString())
                ? (get(KEY_GRAY_ASSETS) != null ? get(KEY_GRAY_ASSETS).toString() : "")
                : AnoleInternalClient.getInstance().getAppsManager().getString(KEY_GRAY_ASSETS, "");
    }

    /**
     * @desc 获取Anole灰度参数：用户 mobile
     */
    public String getAnoleGrayMobile() {
        return !TextUtils.isEmpty(get(KEY_GRAY_MOBILE) == null ? "" : get(KEY_GRAY_MOBILE).toString())
                ? (get(KEY_GRAY_MOBILE) != null ? get(KEY_GRAY_MOBILE).toString() : "")
                : AnoleInternalClient.getInstance().getAppsManager().getString(KEY_GRAY_MOBILE, "");
    }

    /**
     * @desc 获取Anole灰度参数：用户 province
     */
    public String getAnoleGrayProvince() {
        return !TextUtils.isEmpty(get(KEY_GRAY_PROVINCE) == null ? "" : get(KEY_GRAY_PROVINCE).toString())
                ? (get(KEY_GRAY_PROVINCE) != null ? get(KEY_GRAY_PROVINCE).toString() : "")
                : AnoleInternalClient.getInstance().getAppsManager().getString(KEY_GRAY_PROVINCE, "");
    }

    /**
     * @desc 获取Anole灰度参数：用户 sex
     */
    public String getAnoleGraySex() {
        return !TextUtils.isEmpty(get(KEY_GRAY_SEX) == null ? "" : get(KEY_GRAY_SEX).toString())
                ? (get(KEY_GRAY_SEX) != null ? get(KEY_GRAY_SEX).toString() : "")
                : AnoleInternalClient.getInstance().getAppsManager().getString(KEY_GRAY_SEX, "");
    }

    /**
     * @desc 获取Anole灰度参数：用户 userId
     */
    public String getAnoleGrayUserId() {
        return !TextUtils.isEmpty(get(KEY_GRAY_USERID) == null ? "" : get(KEY_GRAY_USERID).toString())
                ? (get(KEY_GRAY_USERID) != null ? get(KEY_GRAY_USERID).toString() : "")
                : AnoleInternalClient.getInstance().getAppsManager().getString(KEY_GRAY_USERID, "");
    }

    /**
     * @desc 获取Anole灰度参数：用户 userName
     */
    public String getAnoleGrayUserName() {
        return !TextUtils.isEmpty(get(KEY_GRAY_USERNAME) == null ? "" : get(KEY_GRAY_USERNAME).toString())
                ? (get(KEY_GRAY_USERNAME) != null ? get(KEY_GRAY_USERNAME).toString() : "")
                : AnoleInternalClient.getInstance().getAppsManager().getString(KEY_GRAY_USERNAME, "");
    }

    /**
     * @desc 设置Anole灰度参数：用户 age
     */
    public void setAnoleGrayAge(String userAge) {

        // put comes first, so a null argument makes ConcurrentHashMap throw here before anything
        // is written to the apps manager.
        put(KEY_GRAY_AGE, userAge);

        // The apps manager copy is what the getters fall back to when the map holds no non-empty
        // value.
        AnoleInternalClient.getInstance().getAppsManager().putString(KEY_GRAY_AGE, userAge);
    }

    /**
     * @desc 设置Anole灰度参数：用户 asset
     */
    public void setAnoleGrayAssets(String assets) {

        put(KEY_GRAY_ASSETS, assets);

        AnoleInternalClient.getInstance().getAppsManager().putString(KEY_GRAY_ASSETS, assets);
    }

    /**
     * @desc 设置Anole灰度参数：用户 mobile
     */
    public void setAnoleGrayMobile(String mobile) {

        put(KEY_GRAY_MOBILE, mobile);

        AnoleInternalClient.getInstance().getAppsManager().putString(KEY_GRAY_MOBILE, mobile);
    }

    /**
     * @desc 设置Anole灰度参数：用户 province
     */
    public void setAnoleGrayProvince(String province) {

        put(KEY_GRAY_PROVINCE, province);

        AnoleInternalClient.getInstance().getAppsManager().putString(KEY_GRAY_PROVINCE, province);
    }

    /**
     * @desc 设置Anole灰度参数：用户 sex
     */
    public void setAnoleGraySex(String sex) {

        put(KEY_GRAY_SEX, sex);

        AnoleInternalClient.getInstance().getAppsManager().putString(KEY_GRAY_SEX, sex);
    }

    /**
     * @desc 设置Anole灰度参数：用户 userId
     */
    public void setAnoleGrayUserId(final String userId) {

        // The map is updated first, but the stored userId is read before it is overwritten at the
        // end so that it can serve as the previous user.
        put(KEY_GRAY_USERID, userId);

        final String oldUserId = AnoleInternalClient.getInstance().getAppsManager().getString(KEY_GRAY_USERID, "");

        // Clearing runs only when a non-empty previous userId exists and differs from the new one;
        // a first login, with nothing stored, or the same id skips it. Example: stored "u1" and
        // new "u2" schedule replaceSearchHistory("u1").
        if (!TextUtils.isEmpty(oldUserId) && !userId.equals(oldUserId)) {
            //相同的userId不处理

            //清空本地数据库缓存 - 用户信息更换后，删除用户相关数据
            MPPoolThreadClient.getInstance().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // This runs asynchronously, so the new userId is already stored and may be in
                    // use before the old data is gone; oldUserId is captured as a final local for
                    // the Runnable.
                    AnoleInternalClient.getInstance().getDBClient().replaceSearchHistory(oldUserId);
                }
            });
        }

        // This write comes last so that the comparison above sees the previous value.
        AnoleInternalClient.getInstance().getAppsManager().putString(KEY_GRAY_USERID, userId);
    }

    /**
     * @desc 设置Anole灰度参数：用户 userName
     */
    public void setAnoleGrayUserName(String userName) {

        put(KEY_GRAY_USERNAME, userName);

        AnoleInternalClient.getInstance().getAppsManager().putString(KEY_GRAY_USERNAME, userName);
    }

}
