/*
 * Describes organisations found by a search as a flat list of rows. Each row has an id, a name, a
 * locator string, a recommendation value and three nested lists: files, served areas (province,
 * city, county) and business areas. Each business area in turn holds an industry-type list and an
 * object-type list. Every class only holds the references set through its setters, and nothing
 * validates or copies them, so any field or list can be null.
 */
package com.jalmetec.tezongfu.response.search;

import java.util.List;

/**
 * A page of service organisations found by a search.
 */
public class SearchOrganizeResponse {
    private int code;
    private String message;
    /**
     * data is the list itself, with no total or paging wrapper; it is null when absent.
     */
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        private String id;
        private String orgName;
        /**
         * servLocator is stored as raw text; this class neither parses nor checks it.
         */
        private String servLocator;
        /**
         * recommendIndex is a boxed Double, so a missing value stays null; unboxing it for sorting
         * or display without a check throws NullPointerException.
         */
        private Double recommendIndex;
        /**
         * Each entry carries only a file path; an organisation with no files gives null or an
         * empty list.
         */
        private List<FileInfoVOListDTO> fileInfoVOList;
        /**
         * Each served-area entry holds three independent strings that may each be null, and
         * nothing here ties a city to its province.
         */
        private List<AdlServPrvdAreaVOsDTO> adlServPrvdAreaVOs;
        /**
         * Each business area groups two lists, so reading types takes two levels of iteration with
         * a null check at each level.
         */
        private List<BusiAreaVOListDTO> busiAreaVOList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getServLocator() {
            return servLocator;
        }

        public void setServLocator(String servLocator) {
            this.servLocator = servLocator;
        }

        public Double getRecommendIndex() {
            return recommendIndex;
        }

        public void setRecommendIndex(Double recommendIndex) {
            this.recommendIndex = recommendIndex;
        }

        public List<FileInfoVOListDTO> getFileInfoVOList() {
            return fileInfoVOList;
        }

        public void setFileInfoVOList(List<FileInfoVOListDTO> fileInfoVOList) {
            this.fileInfoVOList = fileInfoVOList;
        }

        public List<AdlServPrvdAreaVOsDTO> getAdlServPrvdAreaVOs() {
            return adlServPrvdAreaVOs;
        }

        public void setAdlServPrvdAreaVOs(List<AdlServPrvdAreaVOsDTO> adlServPrvdAreaVOs) {
            this.adlServPrvdAreaVOs = adlServPrvdAreaVOs;
        }

        public List<BusiAreaVOListDTO> getBusiAreaVOList() {
            return busiAreaVOList;
        }

        public void setBusiAreaVOList(List<BusiAreaVOListDTO> busiAreaVOList) {
            this.busiAreaVOList = busiAreaVOList;
        }

        public static class FileInfoVOListDTO {
            private String filePath;

            public String getFilePath() {
                return filePath;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }
        }

        public static class AdlServPrvdAreaVOsDTO {
            private String province;
            private String city;
            private String county;

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCounty() {
                return county;
            }

            public void setCounty(String county) {
                this.county = county;
            }
        }

        public static class BusiAreaVOListDTO {
            private List<IndustryTypeVOListDTO> industryTypeVOList;
            private List<ObjTypeVOListDTO> objTypeVOList;

            public List<IndustryTypeVOListDTO> getIndustryTypeVOList() {
                return industryTypeVOList;
            }

            public void setIndustryTypeVOList(List<IndustryTypeVOListDTO> industryTypeVOList) {
                this.industryTypeVOList = industryTypeVOList;
            }

            public List<ObjTypeVOListDTO> getObjTypeVOList() {
                return objTypeVOList;
            }

            public void setObjTypeVOList(List<ObjTypeVOListDTO> objTypeVOList) {
                this.objTypeVOList = objTypeVOList;
            }

            public static class IndustryTypeVOListDTO {
                /**
                 * The entry carries only this first-level value and no other field.
                 */
                private String industryTypeFirst;

                public String getIndustryTypeFirst() {
                    return industryTypeFirst;
                }

                public void setIndustryTypeFirst(String industryTypeFirst) {
                    this.industryTypeFirst = industryTypeFirst;
                }
            }

            public static class ObjTypeVOListDTO {
                /**
                 * The entry holds a single string; a null list or a null value must be handled by
                 * the reader.
                 */
                private String objTypeFirst;

                public String getObjTypeFirst() {
                    return objTypeFirst;
                }

                public void setObjTypeFirst(String objTypeFirst) {
                    this.objTypeFirst = objTypeFirst;
                }
            }
        }
    }
}
