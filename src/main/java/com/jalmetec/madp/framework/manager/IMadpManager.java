/*
 * Declares the framework manager: string getters and setters for user profile fields and a token,
 * a call to commit gray changes, access to the current activity and application, and setup with
 * the Application.
 */
package com.jalmetec.madp.framework.manager;

import android.app.Activity;
import android.app.Application;

public interface IMadpManager {

    void setAge(String str);

    void setMobile(String str);

    void setProvince(String str);

    void setCity(String str);

    void setAssets(String str);

    void setSex(String str);

    void setUserId(String str);

    void setToken(String str);

    String getAge();

    String getMobile();

    String getProvince();

    String getCity();

    String getAssets();

    String getSex();

    String getUserId();

    String getToken();

    /**
     * 提交灰度变换
     */
    void commitGrayChange();
    Activity getCurrentActivity();
    Application getFrameworkApplication();

    void setup(Application app);

}
