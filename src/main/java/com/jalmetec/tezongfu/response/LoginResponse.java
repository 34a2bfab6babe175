/*
 * Holds the result of a login call as a plain serializable object: an integer code, a message, and
 * a DataDTO carrying the user's profile fields plus a list of ImageDTO records. Nothing here
 * validates or converts values. Every getter returns its field as stored and every setter
 * overwrites it, so whatever maps a response into the object fills it once and readers get the
 * values back unchanged. There are no mapping annotations, so a bean-based mapper matches
 * properties by the get, set and is method names. The three classes nest as envelope, user data
 * and image entries.
 */
package com.jalmetec.tezongfu.response;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable so the whole response can go through Java serialization; that succeeds only if
 * data, its image list and each entry in that list are serializable at runtime, which is why both
 * nested classes also implement the interface.
 */
public class LoginResponse implements Serializable {
    /**
     * A primitive int, so a response that never sets it reads back as 0 rather than null, and a
     * missing code cannot be told apart from an explicit zero.
     */
    private int code;
    /**
     * Stays null until setData is called, so readers must check it before calling any DataDTO
     * getter.
     */
    private DataDTO data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * User and organisation details returned on login. Every value except the two status flags and
     * the image list is a String, including ids and createTime, so no numeric or date parsing
     * happens here; an id of 42 is kept as the text it was given.
     */
    public static class DataDTO implements Serializable {
        private String address;
        private String alterMobile;
        private String authStatus;
        private String city;
        private String county;
        private String createTime;
        private String depId;
        private String email;
        private String empId;
        private String id;
        private String idCardNo;
        private String imageId;
        private String mobile;
        private String orgAuthStatus;
        private String orgId;
        /**
         * A wrapper Boolean, so it can be null to mean not set, while passwordStatus below is a
         * primitive and falls back to false.
         */
        private Boolean orgStatus;
        private boolean passwordStatus;
        private String province;
        private String regChannel;
        private String token;
        private String userCode;
        private String userName;
        private String userNick;
        private String userStatus;
        /**
         * Stored by reference: setImage keeps the caller's list and getImage hands back that same
         * list, so a change made through either side is seen by the other. It is null when never
         * set.
         */
        private List<ImageDTO> image;

        public String getAddress() {
            return address;
        }

        public String getAlterMobile() {
            return alterMobile;
        }

        public String getAuthStatus() {
            return authStatus;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDepId() {
            return depId;
        }

        public String getEmail() {
            return email;
        }

        public String getEmpId() {
            return empId;
        }

        public String getId() {
            return id;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        public List<ImageDTO> getImage() {
            return image;
        }

        public String getImageId() {
            return imageId;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOrgAuthStatus() {
            return orgAuthStatus;
        }

        public String getOrgId() {
            return orgId;
        }

        public boolean getPasswordStatus() {
            return passwordStatus;
        }

        public String getProvince() {
            return province;
        }

        public String getRegChannel() {
            return regChannel;
        }

        public String getToken() {
            return token;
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

        public String getUserStatus() {
            return userStatus;
        }

        /**
         * Returns the wrapper as stored, so it can return null; unboxing the result into a boolean
         * without a check throws NullPointerException when orgStatus was never set.
         */
        public Boolean isOrgStatus() {
            return orgStatus;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAlterMobile(String alterMobile) {
            this.alterMobile = alterMobile;
        }

        public void setAuthStatus(String authStatus) {
            this.authStatus = authStatus;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDepId(String depId) {
            this.depId = depId;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEmpId(String empId) {
            this.empId = empId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIdCardNo(String idCardNo) {
            this.idCardNo = idCardNo;
        }

        public void setImage(List<ImageDTO> image) {
            this.image = image;
        }

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setOrgAuthStatus(String orgAuthStatus) {
            this.orgAuthStatus = orgAuthStatus;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        /**
         * Accepts null, which puts the flag back into the unset state that isOrgStatus then
         * reports as null.
         */
        public void setOrgStatus(Boolean orgStatus) {
            this.orgStatus = orgStatus;
        }

        public void setPasswordStatus(boolean passwordStatus) {
            this.passwordStatus = passwordStatus;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setRegChannel(String regChannel) {
            this.regChannel = regChannel;
        }

        public void setToken(String token) {
            this.token = token;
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

        public void setUserStatus(String userStatus) {
            this.userStatus = userStatus;
        }

        /**
         * One image record attached to the user. The ids are Integer wrappers that may be null,
         * while sizes, paths and uploadTime are Strings kept as given, with no parsing.
         */
        public static class ImageDTO implements Serializable {
            private String busCode;
            private String fileName;
            private String fileNo;
            private String filePath;
            private String fileSize;
            private String iconPath;
            /**
             * id, uploadUserId and userId are Integer wrappers; unboxing any of them to int
             * without a null check throws NullPointerException if it was never set.
             */
            private Integer id;
            private String imageSize;
            private String oldFileNo;
            private String srcPath;
            private String uploadTime;
            private Integer uploadUserId;
            private String uploadUserName;
            private Integer userId;
            private String userName;


            public String getBusCode() {
                return busCode;
            }

            public String getFileName() {
                return fileName;
            }

            public String getFileNo() {
                return fileNo;
            }

            public String getFilePath() {
                return filePath;
            }

            public String getFileSize() {
                return fileSize;
            }

            public String getIconPath() {
                return iconPath;
            }

            public Integer getId() {
                return id;
            }

            public String getImageSize() {
                return imageSize;
            }

            public String getOldFileNo() {
                return oldFileNo;
            }

            public String getSrcPath() {
                return srcPath;
            }

            public String getUploadTime() {
                return uploadTime;
            }

            public Integer getUploadUserId() {
                return uploadUserId;
            }

            public String getUploadUserName() {
                return uploadUserName;
            }

            public Integer getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setBusCode(String busCode) {
                this.busCode = busCode;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public void setFileNo(String fileNo) {
                this.fileNo = fileNo;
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

            public void setId(Integer id) {
                this.id = id;
            }

            public void setImageSize(String imageSize) {
                this.imageSize = imageSize;
            }

            public void setOldFileNo(String oldFileNo) {
                this.oldFileNo = oldFileNo;
            }

            public void setSrcPath(String srcPath) {
                this.srcPath = srcPath;
            }

            /**
             * uploadTime is text here, unlike the Long uploadTime in MineRequirementResponse's
             * image type, so records cannot be copied field for field between the two classes
             * without conversion.
             */
            public void setUploadTime(String uploadTime) {
                this.uploadTime = uploadTime;
            }

            public void setUploadUserId(Integer uploadUserId) {
                this.uploadUserId = uploadUserId;
            }

            public void setUploadUserName(String uploadUserName) {
                this.uploadUserName = uploadUserName;
            }

            public void setUserId(Integer userId) {
                this.userId = userId;
            }

            /**
             * This image's userName is separate from DataDTO's userName; setting one leaves the
             * other unchanged.
             */
            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }

}
