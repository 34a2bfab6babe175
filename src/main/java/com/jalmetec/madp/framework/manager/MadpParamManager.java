/*
 * Implements the profile and token parts of IMadpManager by passing every call to one
 * CommonParamControl owned by this manager. Listener registration and commitGrayChange go to the
 * same object, so both act on one shared set of values and listeners.
 */
package com.jalmetec.madp.framework.manager;

import com.jalmetec.madp.framework.db.CommonParamControl;

import java.beans.PropertyChangeListener;

abstract class MadpParamManager extends MadpLifeManager {
    protected MadpParamManager() {

    }

    /**
     * One control per manager instance; since MadpManager is a singleton, all callers share it.
     */
    private CommonParamControl commonParamControl = new CommonParamControl();

    /**
     * Bean property change listening
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        // Registration and removal both go to the control; this class keeps no listener list of
        // its own.
        commonParamControl.addListener(listener);
    }


    /**
     * Bean property change listening
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        commonParamControl.removeListener(listener);
    }

    /**
     * Bean property change listening
     */
    public boolean isRegisterPropertyChangeListener() {
        // The answer comes from the control's hasGrayListeners check.
        return commonParamControl.hasGrayListeners();
    }

    /**
     * Setters and getters store nothing here; each value lives in the control, and each getter
     * returns whatever the control holds.
     */
    public void setAge(String age) {
        commonParamControl.setAge(age);
    }

    public void setMobile(String mobile) {
        commonParamControl.setMobile(mobile);
    }

    public void setProvince(String province) {
        commonParamControl.setProvince(province);
    }

    public void setCity(String city) {
        commonParamControl.setCity(city);
    }

    public void setAssets(String assets) {
        commonParamControl.setAssets(assets);
    }

    public void setSex(String sex) {
        commonParamControl.setSex(sex);
    }

    public void setUserId(String userId) {
        commonParamControl.setUserId(userId);
    }

    public void setToken(String token) {
        commonParamControl.setToken(token);
    }

    public String getAge() {
        return commonParamControl.getAge();
    }

    public String getMobile() {
        return commonParamControl.getMobile();
    }

    public String getProvince() {
        return commonParamControl.getProvince();
    }

    public String getCity() {
        return commonParamControl.getCity();
    }

    public String getAssets() {
        return commonParamControl.getAssets();
    }

    public String getSex() {
        return commonParamControl.getSex();
    }

    public String getUserId() {
        return commonParamControl.getUserId();
    }

    public String getToken() {
        return commonParamControl.getToken();
    }


    /**
     * 提交灰度变换
     */
    public void commitGrayChange() {
        // Nothing in this class calls notifyGrayChange except this method; the setters only pass
        // values on.
        commonParamControl.notifyGrayChange();
    }
}
