/*
 * Reads and writes user values (token, user id, age, city, province, assets, sex, mobile) through
 * two levels of storage. The first level is Global's static fields in memory; the second is the
 * SP_MADP_USER shared-preferences group. Each setter updates Global and then commits the value to
 * preferences. Each getter returns the Global value unless it is null or empty; in that case it
 * reads the stored value, which defaults to "". Listeners can also subscribe to a grayChange event
 * fired by notifyGrayChange. Preferences are reached through MadpManager's framework application,
 * so that must exist before any getter or setter runs.
 */
package com.jalmetec.madp.framework.db;

import android.text.TextUtils;

import com.jalmetec.madp.framework.common.Global;
import com.jalmetec.madp.framework.manager.MadpManager;
import com.jalmetec.madp.framework.util.storage.MADPSharedPreferences;
import com.jalmetec.madp.framework.util.storage.SharedPreferencesManager;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.UUID;

public class CommonParamControl {

    //属性变化监听
    protected PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);


    /**
     * Looks up the preferences group on every call and returns "" for a missing key, so a value
     * that was never set reads as "" rather than null.
     */
    private String getSharedString(String key) {
        return SharedPreferencesManager.getInstance(MadpManager.getInstance().getFrameworkApplication(), Global.SP_GROUP_ID).getString(key, "");
    }

    /**
     * Calls commit after a single put, so each setter stores its one key on its own.
     */
    private void putSharedString(String key, String value) {
        MADPSharedPreferences preferences = SharedPreferencesManager.getInstance(MadpManager.getInstance().getFrameworkApplication(), Global.SP_GROUP_ID);
        preferences.putString(key, value);
        preferences.commit();
    }

    public void addListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    //通知所有监听者灰度参数已经变更
    public void notifyGrayChange() {
        // firePropertyChange skips delivery when the old and new values are equal and non-null.
        // Two fresh random UUIDs make the values differ, so each call reaches the listeners.
        String old = UUID.randomUUID().toString();
        String newValue = UUID.randomUUID().toString();
        changeSupport.firePropertyChange("grayChange", old, newValue);
    }

    public String getAge() {
        // Example: if Global.age is "" and the stored madp_age is "30", this returns "30" but does
        // not copy it back into Global, so the next call reads preferences again. The other
        // getters follow the same pattern.
        return TextUtils.isEmpty(Global.age) ? getSharedString("madp_age") : Global.age;
    }

    public String getAssets() {
        return TextUtils.isEmpty(Global.assets) ? getSharedString("madp_assets") : Global.assets;
    }

    public String getCity() {
        return TextUtils.isEmpty(Global.city) ? getSharedString("madp_city") : Global.city;
    }

    public String getMobile() {
        return TextUtils.isEmpty(Global.mobile) ? getSharedString("madp_mobile") : Global.mobile;
    }

    public String getProvince() {
        return TextUtils.isEmpty(Global.province) ? getSharedString("madp_province") : Global.province;
    }

    public String getSex() {
        return TextUtils.isEmpty(Global.sex) ? getSharedString("madp_sex") : Global.sex;
    }

    public String getToken() {
        return TextUtils.isEmpty(Global.token) ? getSharedString("madp_token") : Global.token;
    }

    public String getUserId() {
        return TextUtils.isEmpty(Global.userId) ? getSharedString("madp_user_id") : Global.userId;
    }

    //是否有监听者关注灰度变更事件
    public boolean hasGrayListeners() {
        // hasListeners also counts listeners registered for all properties, and addListener
        // registers that way. So this returns true once any listener has been added.
        return changeSupport.hasListeners("grayChange");
    }

    public void removeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    public void setAge(String value) {
        // Global is updated before the value is stored, so code in this process sees it at once.
        // Passing "" makes later getters fall through to the stored "" as well.
        Global.age = value;
        putSharedString("madp_age", Global.age);
    }

    public void setAssets(String value) {
        Global.assets = value;
        putSharedString("madp_assets", Global.assets);
    }

    public void setCity(String value) {
        Global.city = value;
        putSharedString("madp_city", Global.city);
    }

    public void setMobile(String value) {
        Global.mobile = value;
        putSharedString("madp_mobile", Global.mobile);
    }

    public void setProvince(String value) {
        Global.province = value;
        putSharedString("madp_province", Global.province);
    }

    public void setSex(String value) {
        Global.sex = value;
        putSharedString("madp_sex", Global.sex);
    }

    public void setToken(String value) {
        Global.token = value;
        putSharedString("madp_token", Global.token);
    }

    public void setUserId(String value) {
        Global.userId = value;
        putSharedString("madp_user_id", Global.userId);
    }

}
