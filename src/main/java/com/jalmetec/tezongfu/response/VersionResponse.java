/*
 * Carries one version record in the same envelope shape as the user response: an int code, a
 * message, and a DataDTO holding version fields plus a list of FileInfoVOSDTO file records. Each
 * getter returns the stored reference and each setter replaces it with no check, so nothing keeps
 * fields consistent with one another and no call order applies. A caller builds or reads the
 * object entirely through these accessors.
 */
package com.jalmetec.tezongfu.response;

import java.io.Serializable;
import java.util.List;

public class VersionResponse implements Serializable {

  /**
   * Defaults to 0 when never set, so an unset code cannot be told apart from an explicit 0.
   */
  private int code;
  private String message;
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
   * Version record; delFlag is a boxed Integer and createTime a boxed Long, so both may be null
   * and must be checked before unboxing.
   */
  public static class DataDTO {

    private String id;
    private Object orgId;
    /**
     * versionNo and versionName are plain Strings, so any ordering between versions is left to the
     * caller; comparing them as Strings is lexical, which puts "10" before "9".
     */
    private String versionNo;
    private String versionName;
    private String versionSts;
    private Object deliverDate;
    private String updateContent;
    private String fileNo;
    private String platformType;
    private String createBy;
    private Long createTime;
    private Integer delFlag;
    private Object linkUrl;
    /**
     * Primitive boolean, so an unset value reads false and cannot be told apart from an explicit
     * false; its getter uses the isX form rather than getX.
     */
    private boolean arriveFlag;
    private List<FileInfoVOSDTO> fileInfoVOS;

    public String getId() {
      return id;
    }

    public Object getOrgId() {
      return orgId;
    }

    public String getVersionNo() {
      return versionNo;
    }

    public String getVersionName() {
      return versionName;
    }

    public String getVersionSts() {
      return versionSts;
    }

    public Object getDeliverDate() {
      return deliverDate;
    }

    public String getUpdateContent() {
      return updateContent;
    }

    public String getFileNo() {
      return fileNo;
    }

    public String getPlatformType() {
      return platformType;
    }

    public String getCreateBy() {
      return createBy;
    }

    public Long getCreateTime() {
      return createTime;
    }

    public Integer getDelFlag() {
      return delFlag;
    }

    public Object getLinkUrl() {
      return linkUrl;
    }

    public boolean isArriveFlag() {
      return arriveFlag;
    }

    /**
     * Returns the stored list reference, not a copy, so changes made through it alter this record.
     */
    public List<FileInfoVOSDTO> getFileInfoVOS() {
      return fileInfoVOS;
    }

    public void setId(String id) {
      this.id = id;
    }

    public void setOrgId(Object orgId) {
      this.orgId = orgId;
    }

    public void setVersionNo(String versionNo) {
      this.versionNo = versionNo;
    }

    public void setVersionName(String versionName) {
      this.versionName = versionName;
    }

    public void setVersionSts(String versionSts) {
      this.versionSts = versionSts;
    }

    public void setDeliverDate(Object deliverDate) {
      this.deliverDate = deliverDate;
    }

    public void setUpdateContent(String updateContent) {
      this.updateContent = updateContent;
    }

    public void setFileNo(String fileNo) {
      this.fileNo = fileNo;
    }

    public void setPlatformType(String platformType) {
      this.platformType = platformType;
    }

    public void setCreateBy(String createBy) {
      this.createBy = createBy;
    }

    public void setCreateTime(Long createTime) {
      this.createTime = createTime;
    }

    public void setDelFlag(Integer delFlag) {
      this.delFlag = delFlag;
    }

    public void setLinkUrl(Object linkUrl) {
      this.linkUrl = linkUrl;
    }

    public void setArriveFlag(boolean arriveFlag) {
      this.arriveFlag = arriveFlag;
    }

    public void setFileInfoVOS(List<FileInfoVOSDTO> fileInfoVOS) {
      this.fileInfoVOS = fileInfoVOS;
    }

    /**
     * File record with the same field names as the user image record, but iconPath and fileSize
     * are Object here rather than String, so a caller must check the runtime type before casting
     * either one.
     */
    public static class FileInfoVOSDTO {

      /**
       * Boxed Integer: compare ids with equals, since == matches only inside the Integer cache
       * range of -128 to 127.
       */
      private Integer id;
      private String fileNo;
      private String fileName;
      private String filePath;
      private Object iconPath;
      private Object fileSize;
      private String imageSize;
      private Object userId;
      private Object userName;
      /**
       * May be null, so check it before unboxing to a long.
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

      public Object getIconPath() {
        return iconPath;
      }

      public Object getFileSize() {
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

      public void setIconPath(Object iconPath) {
        this.iconPath = iconPath;
      }

      public void setFileSize(Object fileSize) {
        this.fileSize = fileSize;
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
