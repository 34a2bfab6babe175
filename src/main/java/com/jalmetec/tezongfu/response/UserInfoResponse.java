/*
 * Carries one user's profile as a plain mutable bean: an envelope with an int code, a message and
 * a DataDTO, where DataDTO holds the profile fields and a list of ImageDTO records. Every getter
 * returns the stored reference and every setter overwrites it with no check, so null is accepted
 * everywhere except the primitive code. No method calls another and no call order is required: a
 * caller fills the object through the setters and reads it back through the getters. Java
 * serialization walks from the envelope into data and on into each image, so every value reached
 * that way must itself be serializable.
 */
package com.jalmetec.tezongfu.response;

import java.io.Serializable;
import java.util.List;

/**
 * Holds a result code, a message and one user record. This outer class and the nested DataDTO and
 * ImageDTO types all declare Serializable.
 */
public class UserInfoResponse implements Serializable {

  /**
   * Primitive int, so an instance whose setCode was never called reports 0 rather than null, and a
   * caller cannot tell an unset code from an explicit 0.
   */
  private int code;
  private String message;
  /**
   * Null until setData is called, so a chained read such as getData().getId() throws
   * NullPointerException unless the caller checks for null first.
   */
  private DataDTO data;

  public int getCode() {
    return code;
  }

  public String getMessage() {
    return message;
  }

  public DataDTO getData() {
    return data;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setData(DataDTO data) {
    this.data = data;
  }

  /**
   * Profile record mixing String fields, Object fields whose runtime type is whatever the setter
   * was given, and boxed Long and Boolean fields that may be null.
   */
  public static class DataDTO implements Serializable {

    private String id;
    private String userCode;
    private String userName;
    private String userNick;
    private String authStatus;
    private String email;
    private String mobile;
    private String userStatus;
    /**
     * Boxed Long that may be null, so unboxing it into a long, as arithmetic or a comparison with
     * a primitive does, throws NullPointerException when it was never set.
     */
    private Long createTime;
    private String orgId;
    private String alterMobile;
    private String gender;
    /**
     * Declared as Object, like the other Object fields here, so any value can be stored; for Java
     * serialization to succeed each non-null value must itself be Serializable, otherwise
     * writeObject throws NotSerializableException.
     */
    private Object idCardNo;
    private Object empId;
    private Object depId;
    private Object token;
    private Object regChannel;
    /**
     * Boxed Boolean, as is orgStatus below: null is distinct from false, and using it directly in
     * a condition unboxes it and throws NullPointerException when it is null.
     */
    private Boolean staging;
    private String orgAuthStatus;
    private Boolean orgStatus;
    private String imageId;
    private Object passwordStatus;
    private String address;
    private String province;
    private String city;
    private String county;
    private Object jsonObject;
    /**
     * Both the List implementation held here and each ImageDTO in it must be serializable for the
     * whole envelope to serialize.
     */
    private List<ImageDTO> image;

    public String getId() {
      return id;
    }

    public String getUserCode() {
      return userCode;
    }

    public String getUserName() {
      return userName;
    }

    public String getUserNick() {
      return userNick;
    }

    public String getAuthStatus() {
      return authStatus;
    }

    public String getEmail() {
      return email;
    }

    public String getMobile() {
      return mobile;
    }

    public String getUserStatus() {
      return userStatus;
    }

    public Long getCreateTime() {
      return createTime;
    }

    public String getOrgId() {
      return orgId;
    }

    public String getAlterMobile() {
      return alterMobile;
    }

    public String getGender() {
      return gender;
    }

    public Object getIdCardNo() {
      return idCardNo;
    }

    public Object getEmpId() {
      return empId;
    }

    public Object getDepId() {
      return depId;
    }

    public Object getToken() {
      return token;
    }

    public Object getRegChannel() {
      return regChannel;
    }

    public Boolean getStaging() {
      return staging;
    }

    public String getOrgAuthStatus() {
      return orgAuthStatus;
    }

    public Boolean getOrgStatus() {
      return orgStatus;
    }

    public String getImageId() {
      return imageId;
    }

    public Object getPasswordStatus() {
      return passwordStatus;
    }

    public String getAddress() {
      return address;
    }

    public String getProvince() {
      return province;
    }

    public String getCity() {
      return city;
    }

    public String getCounty() {
      return county;
    }

    public Object getJsonObject() {
      return jsonObject;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the result changes
     * this record.
     */
    public List<ImageDTO> getImage() {
      return image;
    }

    public void setId(String id) {
      this.id = id;
    }

    public void setUserCode(String userCode) {
      this.userCode = userCode;
    }

    public void setUserName(String userName) {
      this.userName = userName;
    }

    public void setUserNick(String userNick) {
      this.userNick = userNick;
    }

    public void setAuthStatus(String authStatus) {
      this.authStatus = authStatus;
    }

    public void setEmail(String email) {
      this.email = email;
    }

    public void setMobile(String mobile) {
      this.mobile = mobile;
    }

    public void setUserStatus(String userStatus) {
      this.userStatus = userStatus;
    }

    public void setCreateTime(Long createTime) {
      this.createTime = createTime;
    }

    public void setOrgId(String orgId) {
      this.orgId = orgId;
    }

    public void setAlterMobile(String alterMobile) {
      this.alterMobile = alterMobile;
    }

    public void setGender(String gender) {
      this.gender = gender;
    }

    public void setIdCardNo(Object idCardNo) {
      this.idCardNo = idCardNo;
    }

    public void setEmpId(Object empId) {
      this.empId = empId;
    }

    public void setDepId(Object depId) {
      this.depId = depId;
    }

    public void setToken(Object token) {
      this.token = token;
    }

    public void setRegChannel(Object regChannel) {
      this.regChannel = regChannel;
    }

    public void setStaging(Boolean staging) {
      this.staging = staging;
    }

    public void setOrgAuthStatus(String orgAuthStatus) {
      this.orgAuthStatus = orgAuthStatus;
    }

    public void setOrgStatus(Boolean orgStatus) {
      this.orgStatus = orgStatus;
    }

    public void setImageId(String imageId) {
      this.imageId = imageId;
    }

    public void setPasswordStatus(Object passwordStatus) {
      this.passwordStatus = passwordStatus;
    }

    public void setAddress(String address) {
      this.address = address;
    }

    public void setProvince(String province) {
      this.province = province;
    }

    public void setCity(String city) {
      this.city = city;
    }

    public void setCounty(String county) {
      this.county = county;
    }

    public void setJsonObject(Object jsonObject) {
      this.jsonObject = jsonObject;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * through getImage.
     */
    public void setImage(List<ImageDTO> image) {
      this.image = image;
    }

    /**
     * One image attached to the profile; fileSize, iconPath and imageSize are Strings here, so a
     * reader that needs a number must parse the text itself.
     */
    public static class ImageDTO implements Serializable {

      /**
       * Boxed Integer, unlike the String id of DataDTO, so compare two image ids with equals; ==
       * compares references and matches reliably only inside the Integer cache range of -128 to
       * 127.
       */
      private Integer id;
      private String fileNo;
      private String fileName;
      private String filePath;
      private String fileSize;
      private String iconPath;
      private String imageSize;
      private Object userId;
      private Object userName;
      /**
       * Follows the same rule as DataDTO.createTime: it may be null, so unbox it only after a null
       * check.
       */
      private Long uploadTime;
      private Object uploadUserId;
      private Object uploadUserName;
      private Object oldFileNo;
      private Object busCode;
      private Object srcPath;

      public Integer getId() {
        return id;
      }

      public String getFileNo() {
        return fileNo;
      }

      public String getFileName() {
        return fileName;
      }

      public String getFilePath() {
        return filePath;
      }

      public String getIconPath() {
        return iconPath;
      }

      public String getFileSize() {
        return fileSize;
      }

      public String getImageSize() {
        return imageSize;
      }

      public Object getUserId() {
        return userId;
      }

      public Object getUserName() {
        return userName;
      }

      public Long getUploadTime() {
        return uploadTime;
      }

      public Object getUploadUserId() {
        return uploadUserId;
      }

      public Object getUploadUserName() {
        return uploadUserName;
      }

      public Object getOldFileNo() {
        return oldFileNo;
      }

      public Object getBusCode() {
        return busCode;
      }

      public Object getSrcPath() {
        return srcPath;
      }

      public void setId(Integer id) {
        this.id = id;
      }

      public void setFileNo(String fileNo) {
        this.fileNo = fileNo;
      }

      public void setFileName(String fileName) {
        this.fileName = fileName;
      }

      public void setFilePath(String filePath) {
        this.filePath = filePath;
      }

      public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
      }

      public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
      }

      public void setImageSize(String imageSize) {
        this.imageSize = imageSize;
      }

      public void setUserId(Object userId) {
        this.userId = userId;
      }

      public void setUserName(Object userName) {
        this.userName = userName;
      }

      public void setUploadTime(Long uploadTime) {
        this.uploadTime = uploadTime;
      }

      public void setUploadUserId(Object uploadUserId) {
        this.uploadUserId = uploadUserId;
      }

      public void setUploadUserName(Object uploadUserName) {
        this.uploadUserName = uploadUserName;
      }

      public void setOldFileNo(Object oldFileNo) {
        this.oldFileNo = oldFileNo;
      }

      public void setBusCode(Object busCode) {
        this.busCode = busCode;
      }

      public void setSrcPath(Object srcPath) {
        this.srcPath = srcPath;
      }
    }
  }
}
