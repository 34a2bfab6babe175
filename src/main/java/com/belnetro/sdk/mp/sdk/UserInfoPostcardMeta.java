/*
 * User profile fields carried as a postcard meta subtype: age, assets, mobile, province, sex, id
 * and name, all kept as strings.
 */
package com.belnetro.sdk.mp.sdk;

import com.belnetro.sdk.mp.core.AbsPostcardMeta;

public class UserInfoPostcardMeta extends AbsPostcardMeta {

  /**
   * Each field starts as "", so getters return an empty string rather than null unless a setter is
   * passed null.
   */
  private String age = "";//年龄
  private String assets = "";
  private String mobile = "";
  private String province = "";
  private String sex = "";
  private String userId = "";
  private String userName = "";

  public String getAge() {
    return age;
  }

  public String getAssets() {
    return assets;
  }

  public String getMobile() {
    return mobile;
  }

  public String getProvince() {
    return province;
  }

  public String getSex() {
    return sex;
  }

  public String getUserId() {
    return userId;
  }

  public String getUserName() {
    return userName;
  }

  public void setAge(String age) {
    this.age = age;
  }

  public void setAssets(String assets) {
    this.assets = assets;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public void setProvince(String province) {
    this.province = province;
  }

  public void setSex(String sex) {
    this.sex = sex;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  /**
   * Includes all seven fields in declaration order, each quoted, so empty values show as ''.
   */
  @Override
  public String toString() {
    return "UserInfoPostcardMeta{" +
        "age='" + age + '\'' +
        ", assets='" + assets + '\'' +
        ", mobile='" + mobile + '\'' +
        ", province='" + province + '\'' +
        ", sex='" + sex + '\'' +
        ", userId='" + userId + '\'' +
        ", userName='" + userName + '\'' +
        '}';
  }
}
