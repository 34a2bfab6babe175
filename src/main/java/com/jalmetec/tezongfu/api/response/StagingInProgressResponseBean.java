/*
 * Holds a nested, serializable data bean: an outer object with an int code, a String message and
 * one DataBean, which carries four int counters and a list of DataListBean rows, each row holding
 * a long set of fields. Data enters only through the setters and leaves only through the getters,
 * which store and return references as given, with no checks, conversion or derived values. No
 * method calls another and no call order is required; a field never set reads as null, or as 0 for
 * the int fields.
 */
package com.jalmetec.tezongfu.api.response;

import java.io.Serializable;
import java.util.List;

/**
 * Top level of the nesting. getData is the only route from here to the counters and rows, so a
 * caller reading rows goes through getData and then getDataList, and either step returns null if
 * its setter was never called. Because no serialVersionUID is declared, Java derives one from the
 * class shape, so adding, removing or retyping a field here or in the nested classes stops streams
 * written by the old shape from reading back.
 */
public class StagingInProgressResponseBean implements Serializable {

    /**
     * An int, so an instance built without setCode reports 0; nothing here tells 0 apart from an
     * unset value, and no range is checked.
     */
    private int code;
    private String message;
    /**
     * Null until setData is called. Java serialization writes this whole nested graph along with
     * the outer object, so every object reachable from it must be Serializable at write time.
     */
    private DataBean data;


    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored reference itself, so changes made through it are seen by this bean and by
     * anyone else holding the same DataBean.
     */
    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Stores the argument as given; passing null clears the nested data, and one DataBean may end
     * up shared by several outer beans.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it holds no reference to an enclosing StagingInProgressResponseBean and can be
     * created and filled on its own before being passed to setData.
     */
    public static class DataBean implements Serializable{
        /**
         * The four counters are independent ints that default to 0 and are never derived from one
         * another: after setTotal(45) and setPageSize(10), getPages still returns 0 until setPages
         * is called, and pageNum is never compared with pages.
         */
        private int total;
        private int pages;
        private int pageNum;
        private int pageSize;

        /**
         * Declared as the List interface, so any implementation may be stored. It is null until
         * set, and an empty list and null are separate states that a caller has to handle
         * separately. Serializing the bean also requires the list implementation and each of its
         * elements to be serializable.
         */
        private List<DataListBean> dataList;


        public int getTotal() {
            return total;
        }

        public int getPages() {
            return pages;
        }

        public int getPageNum() {
            return pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        /**
         * Returns the list reference itself; adding or removing elements through it changes the
         * list this DataBean holds.
         */
        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * Keeps the caller's list without copying it, so later changes the caller makes to that
         * list show up here.
         */
        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * Static nested row type that can be created without any DataBean. Fields typed Object
         * accept any value through their setters, while only the String and int fields have their
         * type checked by the compiler.
         */
        public static class DataListBean implements Serializable{
            /**
             * String fields take only String values or null; no format, length or emptiness check
             * is made on any of them.
             */
            private String id;
            private String allotSts;
            /**
             * Each Object-typed field keeps whatever runtime type its setter received, so a reader
             * must test with instanceof before casting, or a wrong cast throws ClassCastException.
             * Any non-null value placed in these fields must also be Serializable, or writing the
             * row through an ObjectOutputStream throws NotSerializableException.
             */
            private Object asetType;
            private Object asetRstrSitu;
            private Object btmAsetSitu;
            private Object btmAsetType;
            private String projNm;
            private String projType;
            private Object projTypeId;
            private Object projTypeCode;
            private Object projTypeName;
            private String projLeader;
            private String projCont;
            private String projCntatUser;
            private String orgId;
            private String procNode;
            private String projSts;
            private Object projModeCode;
            private Object projPrvn;
            private Object projCity;
            private Object projRgn;
            private Object debtrType;
            private Object debtrNm;
            private Object orgName;
            private Object deptId;
            private Object deptName;
            private Object projNo;
            private Object projContId;
            private Object projContName;
            private Object projContCode;
            private Object judciSts;
            private Object acptTime;
            private Object rgtFrom;
            private Object repayFrom;
            private Object nodeBizSts;
            private Object valType;
            private String aprvSts;
            private Object aprvFlag;
            private Object exteFlag;
            private Object lawSitu;
            private Object coprtId;
            private Object objVal;
            private Object objNums;
            private Object cntatUser;
            private String cntatTel;
            private Object cntatEmail;
            private Object publicUse;
            private Object partOrgId;
            private String partOrgNm;
            private Object projCreator;
            private Object projCreatorImage;
            private Object projLeaderImage;
            private Object revFlag;
            private Object allocateTime;
            private Object allocateUser;
            private Object entrOrgId;
            private Object entrOrgNm;
            private Object projApproveTime;
            private Object projApproveOpinion;
            private Object approveTime;
            private Object applyOrgName;
            private Object applyTime;
            private String inviteFlag;
            private Object finishId;
            private String evaluateFlag;
            private Object teamOrgId;
            /**
             * These two hold whole objects under the Object type, so their shape is fixed only by
             * what the setter was given; callers get back exactly the reference that was set.
             */
            private Object prjCoprtBasicInfoVO;
            private Object prjProjTeamVO;
            private Object createBy;
            private Object createTime;
            private Object updateBy;
            private Object updateTime;
            /**
             * The only primitive field in the row: it reads 0 when never set and cannot hold null,
             * unlike every other field here.
             */
            private int delFlag;

            /**
             * Each getter below returns its field unchanged, including null for a field that was
             * never set; none computes, formats or defaults a value.
             */
            public String getId() {
                return id;
            }

            public String getAllotSts() {
                return allotSts;
            }

            public Object getAsetType() {
                return asetType;
            }

            public Object getAsetRstrSitu() {
                return asetRstrSitu;
            }

            public Object getBtmAsetSitu() {
                return btmAsetSitu;
            }

            public Object getBtmAsetType() {
                return btmAsetType;
            }

            public String getProjNm() {
                return projNm;
            }

            public String getProjType() {
                return projType;
            }

            public Object getProjTypeId() {
                return projTypeId;
            }

            public Object getProjTypeCode() {
                return projTypeCode;
            }

            public Object getProjTypeName() {
                return projTypeName;
            }

            public String getProjLeader() {
                return projLeader;
            }

            public String getProjCont() {
                return projCont;
            }

            public String getProjCntatUser() {
                return projCntatUser;
            }

            public String getOrgId() {
                return orgId;
            }

            public String getProcNode() {
                return procNode;
            }

            public String getProjSts() {
                return projSts;
            }

            public Object getProjModeCode() {
                return projModeCode;
            }

            public Object getProjPrvn() {
                return projPrvn;
            }

            public Object getProjCity() {
                return projCity;
            }

            public Object getProjRgn() {
                return projRgn;
            }

            public Object getDebtrType() {
                return debtrType;
            }

            public Object getDebtrNm() {
                return debtrNm;
            }

            public Object getOrgName() {
                return orgName;
            }

            public Object getDeptId() {
                return deptId;
            }

            public Object getDeptName() {
                return deptName;
            }

            public Object getProjNo() {
                return projNo;
            }

            public Object getProjContId() {
                return projContId;
            }

            public Object getProjContName() {
                return projContName;
            }

            public Object getProjContCode() {
                return projContCode;
            }

            public Object getJudciSts() {
                return judciSts;
            }

            public Object getAcptTime() {
                return acptTime;
            }

            public Object getRgtFrom() {
                return rgtFrom;
            }

            public Object getRepayFrom() {
                return repayFrom;
            }

            public Object getNodeBizSts() {
                return nodeBizSts;
            }

            public Object getValType() {
                return valType;
            }

            public String getAprvSts() {
                return aprvSts;
            }

            public Object getAprvFlag() {
                return aprvFlag;
            }

            public Object getExteFlag() {
                return exteFlag;
            }

            public Object getLawSitu() {
                return lawSitu;
            }

            public Object getCoprtId() {
                return coprtId;
            }

            public Object getObjVal() {
                return objVal;
            }

            public Object getObjNums() {
                return objNums;
            }

            public Object getCntatUser() {
                return cntatUser;
            }

            public String getCntatTel() {
                return cntatTel;
            }

            public Object getCntatEmail() {
                return cntatEmail;
            }

            public Object getPublicUse() {
                return publicUse;
            }

            public Object getPartOrgId() {
                return partOrgId;
            }

            public String getPartOrgNm() {
                return partOrgNm;
            }

            public Object getProjCreator() {
                return projCreator;
            }

            public Object getProjCreatorImage() {
                return projCreatorImage;
            }

            public Object getProjLeaderImage() {
                return projLeaderImage;
            }

            public Object getRevFlag() {
                return revFlag;
            }

            public Object getAllocateTime() {
                return allocateTime;
            }

            public Object getAllocateUser() {
                return allocateUser;
            }

            public Object getEntrOrgId() {
                return entrOrgId;
            }

            public Object getEntrOrgNm() {
                return entrOrgNm;
            }

            public Object getProjApproveTime() {
                return projApproveTime;
            }

            public Object getProjApproveOpinion() {
                return projApproveOpinion;
            }

            public Object getApproveTime() {
                return approveTime;
            }

            public Object getApplyOrgName() {
                return applyOrgName;
            }

            public Object getApplyTime() {
                return applyTime;
            }

            public String getInviteFlag() {
                return inviteFlag;
            }

            public Object getFinishId() {
                return finishId;
            }

            public String getEvaluateFlag() {
                return evaluateFlag;
            }

            public Object getTeamOrgId() {
                return teamOrgId;
            }

            public Object getPrjCoprtBasicInfoVO() {
                return prjCoprtBasicInfoVO;
            }

            public Object getPrjProjTeamVO() {
                return prjProjTeamVO;
            }

            public Object getCreateBy() {
                return createBy;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public Object getUpdateBy() {
                return updateBy;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            /**
             * Returns 0 for a row whose delFlag was never set, which a caller cannot distinguish
             * from an explicit 0.
             */
            public int getDelFlag() {
                return delFlag;
            }

            /**
             * Each setter below overwrites its field with the argument and returns nothing;
             * calling one twice keeps only the last value, and null is accepted for every field
             * except delFlag.
             */
            public void setId(String id) {
                this.id = id;
            }

            public void setAllotSts(String allotSts) {
                this.allotSts = allotSts;
            }

            /**
             * Accepts any object; the declared type gives no guard, so a value of an unexpected
             * type is stored silently and only surfaces when a reader casts it.
             */
            public void setAsetType(Object asetType) {
                this.asetType = asetType;
            }

            public void setAsetRstrSitu(Object asetRstrSitu) {
                this.asetRstrSitu = asetRstrSitu;
            }

            public void setBtmAsetSitu(Object btmAsetSitu) {
                this.btmAsetSitu = btmAsetSitu;
            }

            public void setBtmAsetType(Object btmAsetType) {
                this.btmAsetType = btmAsetType;
            }

            public void setProjNm(String projNm) {
                this.projNm = projNm;
            }

            public void setProjType(String projType) {
                this.projType = projType;
            }

            public void setProjTypeId(Object projTypeId) {
                this.projTypeId = projTypeId;
            }

            public void setProjTypeCode(Object projTypeCode) {
                this.projTypeCode = projTypeCode;
            }

            public void setProjTypeName(Object projTypeName) {
                this.projTypeName = projTypeName;
            }

            public void setProjLeader(String projLeader) {
                this.projLeader = projLeader;
            }

            public void setProjCont(String projCont) {
                this.projCont = projCont;
            }

            public void setProjCntatUser(String projCntatUser) {
                this.projCntatUser = projCntatUser;
            }

            public void setOrgId(String orgId) {
                this.orgId = orgId;
            }

            public void setProcNode(String procNode) {
                this.procNode = procNode;
            }

            public void setProjSts(String projSts) {
                this.projSts = projSts;
            }

            public void setProjModeCode(Object projModeCode) {
                this.projModeCode = projModeCode;
            }

            public void setProjPrvn(Object projPrvn) {
                this.projPrvn = projPrvn;
            }

            public void setProjCity(Object projCity) {
                this.projCity = projCity;
            }

            public void setProjRgn(Object projRgn) {
                this.projRgn = projRgn;
            }

            public void setDebtrType(Object debtrType) {
                this.debtrType = debtrType;
            }

            public void setDebtrNm(Object debtrNm) {
                this.debtrNm = debtrNm;
            }

            public void setOrgName(Object orgName) {
                this.orgName = orgName;
            }

            public void setDeptId(Object deptId) {
                this.deptId = deptId;
            }

            public void setDeptName(Object deptName) {
                this.deptName = deptName;
            }

            public void setProjNo(Object projNo) {
                this.projNo = projNo;
            }

            public void setProjContId(Object projContId) {
                this.projContId = projContId;
            }

            public void setProjContName(Object projContName) {
                this.projContName = projContName;
            }

            public void setProjContCode(Object projContCode) {
                this.projContCode = projContCode;
            }

            public void setJudciSts(Object judciSts) {
                this.judciSts = judciSts;
            }

            public void setAcptTime(Object acptTime) {
                this.acptTime = acptTime;
            }

            public void setRgtFrom(Object rgtFrom) {
                this.rgtFrom = rgtFrom;
            }

            public void setRepayFrom(Object repayFrom) {
                this.repayFrom = repayFrom;
            }

            public void setNodeBizSts(Object nodeBizSts) {
                this.nodeBizSts = nodeBizSts;
            }

            public void setValType(Object valType) {
                this.valType = valType;
            }

            public void setAprvSts(String aprvSts) {
                this.aprvSts = aprvSts;
            }

            public void setAprvFlag(Object aprvFlag) {
                this.aprvFlag = aprvFlag;
            }

            public void setExteFlag(Object exteFlag) {
                this.exteFlag = exteFlag;
            }

            public void setLawSitu(Object lawSitu) {
                this.lawSitu = lawSitu;
            }

            public void setCoprtId(Object coprtId) {
                this.coprtId = coprtId;
            }

            public void setObjVal(Object objVal) {
                this.objVal = objVal;
            }

            public void setObjNums(Object objNums) {
                this.objNums = objNums;
            }

            public void setCntatUser(Object cntatUser) {
                this.cntatUser = cntatUser;
            }

            public void setCntatTel(String cntatTel) {
                this.cntatTel = cntatTel;
            }

            public void setCntatEmail(Object cntatEmail) {
                this.cntatEmail = cntatEmail;
            }

            public void setPublicUse(Object publicUse) {
                this.publicUse = publicUse;
            }

            public void setPartOrgId(Object partOrgId) {
                this.partOrgId = partOrgId;
            }

            public void setPartOrgNm(String partOrgNm) {
                this.partOrgNm = partOrgNm;
            }

            public void setProjCreator(Object projCreator) {
                this.projCreator = projCreator;
            }

            public void setProjCreatorImage(Object projCreatorImage) {
                this.projCreatorImage = projCreatorImage;
            }

            public void setProjLeaderImage(Object projLeaderImage) {
                this.projLeaderImage = projLeaderImage;
            }

            public void setRevFlag(Object revFlag) {
                this.revFlag = revFlag;
            }

            public void setAllocateTime(Object allocateTime) {
                this.allocateTime = allocateTime;
            }

            public void setAllocateUser(Object allocateUser) {
                this.allocateUser = allocateUser;
            }

            public void setEntrOrgId(Object entrOrgId) {
                this.entrOrgId = entrOrgId;
            }

            public void setEntrOrgNm(Object entrOrgNm) {
                this.entrOrgNm = entrOrgNm;
            }

            public void setProjApproveTime(Object projApproveTime) {
                this.projApproveTime = projApproveTime;
            }

            public void setProjApproveOpinion(Object projApproveOpinion) {
                this.projApproveOpinion = projApproveOpinion;
            }

            public void setApproveTime(Object approveTime) {
                this.approveTime = approveTime;
            }

            public void setApplyOrgName(Object applyOrgName) {
                this.applyOrgName = applyOrgName;
            }

            public void setApplyTime(Object applyTime) {
                this.applyTime = applyTime;
            }

            public void setInviteFlag(String inviteFlag) {
                this.inviteFlag = inviteFlag;
            }

            public void setFinishId(Object finishId) {
                this.finishId = finishId;
            }

            public void setEvaluateFlag(String evaluateFlag) {
                this.evaluateFlag = evaluateFlag;
            }

            public void setTeamOrgId(Object teamOrgId) {
                this.teamOrgId = teamOrgId;
            }

            /**
             * Stores the object reference itself, so later changes made to that object through
             * other references show up in this row.
             */
            public void setPrjCoprtBasicInfoVO(Object prjCoprtBasicInfoVO) {
                this.prjCoprtBasicInfoVO = prjCoprtBasicInfoVO;
            }

            public void setPrjProjTeamVO(Object prjProjTeamVO) {
                this.prjProjTeamVO = prjProjTeamVO;
            }

            public void setCreateBy(Object createBy) {
                this.createBy = createBy;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public void setUpdateBy(Object updateBy) {
                this.updateBy = updateBy;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            /**
             * Takes any int, negative or large; no range check is applied.
             */
            public void setDelFlag(int delFlag) {
                this.delFlag = delFlag;
            }
        }
    }
}
