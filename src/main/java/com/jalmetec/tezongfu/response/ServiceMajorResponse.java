/*
 * Maps a JSON reply onto plain Java objects through Jackson, matching each field to the key named
 * in its @JsonProperty: a numeric code, a message and a list of top-level records. Every record
 * level carries the same keys and nests the next level through children, three typed levels deep
 * (DataDTO, ChildrenDTO, ChildDTO), below which entries stay untyped. The classes only store
 * values: no method validates, converts or links levels, so records are tied together only by list
 * nesting and whatever parentId or pid hold. For example,
 * {"data":[{"id":"1","children":[{"id":"2","children":[{"id":"3"}]}]}]} yields
 * getData().get(0).getChildren().get(0).getChildren().get(0).getId() equal to "3".
 */
package com.jalmetec.tezongfu.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class ServiceMajorResponse implements Serializable {

    /**
     * A primitive int, so when the key is missing Jackson leaves 0, and by default a JSON null
     * also becomes 0; a reply without a code cannot be told apart from one carrying 0.
     */
    @JsonProperty("code")
    private int code;
    @JsonProperty("message")
    private String message;
    /**
     * Stays null when the key is absent or null, and becomes an empty list for []; callers must
     * handle both cases before iterating.
     */
    @JsonProperty("data")
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object.
     */
    public List<DataDTO> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Keeps the passed reference, so later changes to the caller's list show up here too.
     */
    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * Declared static so Jackson can build it with the implicit no-argument constructor; a
     * non-static inner class would need an enclosing instance and could not be created from JSON
     * this way.
     */
    public static class DataDTO {

        @JsonProperty("approveStatus")
        private String approveStatus;
        @JsonProperty("approveUser")
        private String approveUser;
        @JsonProperty("categoryDesc")
        private String categoryDesc;
        @JsonProperty("categoryName")
        private String categoryName;
        /**
         * Boxed so a missing or null delFlag stays null rather than 0; unboxing it into an int
         * without a null check throws NullPointerException.
         */
        @JsonProperty("delFlag")
        private Integer delFlag;
        @JsonProperty("enableFlag")
        private String enableFlag;
        @JsonProperty("id")
        private String id;
        @JsonProperty("level")
        private String level;
        @JsonProperty("orgId")
        private String orgId;
        /**
         * Typed Object, so Jackson keeps whatever JSON type arrives: "parentId":5 becomes an
         * Integer 5, "parentId":"5" a String "5", an object a Map, and null stays null.
         */
        @JsonProperty("parentId")
        private Object parentId;
        @JsonProperty("pid")
        private Object pid;
        @JsonProperty("putOnNums")
        private Integer putOnNums;
        /**
         * Left as Object at every level, so its contents arrive as untyped Jackson values (maps,
         * lists, strings, numbers) and must be inspected before use.
         */
        @JsonProperty("requirementList")
        private Object requirementList;
        /**
         * The second typed level; each element is bound as ChildrenDTO.
         */
        @JsonProperty("children")
        private List<ChildrenDTO> children;

        public String getApproveStatus() {
            return approveStatus;
        }

        public String getApproveUser() {
            return approveUser;
        }

        public String getCategoryDesc() {
            return categoryDesc;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public Integer getDelFlag() {
            return delFlag;
        }

        public String getEnableFlag() {
            return enableFlag;
        }

        public String getId() {
            return id;
        }

        public String getLevel() {
            return level;
        }

        public String getOrgId() {
            return orgId;
        }

        /**
         * Callers must test the runtime type with instanceof before casting, since the same key
         * may arrive as a number or a string.
         */
        public Object getParentId() {
            return parentId;
        }

        public Object getPid() {
            return pid;
        }

        /**
         * May return null, as with delFlag, so the same care applies before unboxing.
         */
        public Integer getPutOnNums() {
            return putOnNums;
        }

        public Object getRequirementList() {
            return requirementList;
        }

        /**
         * Returns null when the reply has no children key, so check before walking down to
         * ChildrenDTO.
         */
        public List<ChildrenDTO> getChildren() {
            return children;
        }

        public void setApproveStatus(String approveStatus) {
            this.approveStatus = approveStatus;
        }

        public void setApproveUser(String approveUser) {
            this.approveUser = approveUser;
        }

        public void setCategoryDesc(String categoryDesc) {
            this.categoryDesc = categoryDesc;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setDelFlag(Integer delFlag) {
            this.delFlag = delFlag;
        }

        public void setEnableFlag(String enableFlag) {
            this.enableFlag = enableFlag;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public void setParentId(Object parentId) {
            this.parentId = parentId;
        }

        public void setPid(Object pid) {
            this.pid = pid;
        }

        public void setPutOnNums(Integer putOnNums) {
            this.putOnNums = putOnNums;
        }

        public void setRequirementList(Object requirementList) {
            this.requirementList = requirementList;
        }

        public void setChildren(List<ChildrenDTO> children) {
            this.children = children;
        }

        /**
         * Mirrors the keys of DataDTO, but parentId and pid are typed String here; by default a
         * numeric JSON value is coerced to its text (5 becomes "5"), while a JSON object or array
         * for them makes deserialization fail.
         */
        public static class ChildrenDTO {

            @JsonProperty("approveStatus")
            private String approveStatus;
            @JsonProperty("approveUser")
            private String approveUser;
            @JsonProperty("categoryDesc")
            private String categoryDesc;
            @JsonProperty("categoryName")
            private String categoryName;
            @JsonProperty("delFlag")
            private Integer delFlag;
            @JsonProperty("enableFlag")
            private String enableFlag;
            @JsonProperty("id")
            private String id;
            @JsonProperty("level")
            private String level;
            @JsonProperty("orgId")
            private String orgId;
            @JsonProperty("parentId")
            private String parentId;
            @JsonProperty("pid")
            private String pid;
            @JsonProperty("putOnNums")
            private Integer putOnNums;
            @JsonProperty("requirementList")
            private Object requirementList;
            /**
             * The third typed level; each element is bound as ChildDTO.
             */
            @JsonProperty("children")
            private List<ChildDTO> children;

            public String getApproveStatus() {
                return approveStatus;
            }

            public String getApproveUser() {
                return approveUser;
            }

            public String getCategoryDesc() {
                return categoryDesc;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public Integer getDelFlag() {
                return delFlag;
            }

            public String getEnableFlag() {
                return enableFlag;
            }

            public String getId() {
                return id;
            }

            public String getLevel() {
                return level;
            }

            public String getOrgId() {
                return orgId;
            }

            /**
             * Returns a String, whereas DataDTO.getParentId returns Object, so comparing ids
             * across levels needs both in a common form first, e.g. String.valueOf on an Integer 5
             * gives "5".
             */
            public String getParentId() {
                return parentId;
            }

            public String getPid() {
                return pid;
            }

            public Integer getPutOnNums() {
                return putOnNums;
            }

            public Object getRequirementList() {
                return requirementList;
            }

            public List<ChildDTO> getChildren() {
                return children;
            }

            public void setApproveStatus(String approveStatus) {
                this.approveStatus = approveStatus;
            }

            public void setApproveUser(String approveUser) {
                this.approveUser = approveUser;
            }

            public void setCategoryDesc(String categoryDesc) {
                this.categoryDesc = categoryDesc;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public void setDelFlag(Integer delFlag) {
                this.delFlag = delFlag;
            }

            public void setEnableFlag(String enableFlag) {
                this.enableFlag = enableFlag;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public void setOrgId(String orgId) {
                this.orgId = orgId;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public void setPutOnNums(Integer putOnNums) {
                this.putOnNums = putOnNums;
            }

            public void setRequirementList(Object requirementList) {
                this.requirementList = requirementList;
            }

            public void setChildren(List<ChildDTO> children) {
                this.children = children;
            }

            /**
             * Deepest typed level: the same keys again, but approveUser is Object and children
             * holds untyped elements.
             */
            public static class ChildDTO {

                @JsonProperty("approveStatus")
                private String approveStatus;
                /**
                 * Object instead of String as in the outer levels, so it may hold a String, a
                 * number, a Map or null depending on the JSON.
                 */
                @JsonProperty("approveUser")
                private Object approveUser;
                @JsonProperty("categoryDesc")
                private String categoryDesc;
                @JsonProperty("categoryName")
                private String categoryName;
                @JsonProperty("delFlag")
                private Integer delFlag;
                @JsonProperty("enableFlag")
                private String enableFlag;
                @JsonProperty("id")
                private String id;
                @JsonProperty("level")
                private String level;
                @JsonProperty("orgId")
                private String orgId;
                @JsonProperty("parentId")
                private String parentId;
                @JsonProperty("pid")
                private String pid;
                @JsonProperty("putOnNums")
                private Integer putOnNums;
                @JsonProperty("requirementList")
                private Object requirementList;
                /**
                 * A wildcard list, so Jackson has no element type and binds each nested JSON
                 * object as a LinkedHashMap; records below this level are read as maps keyed by
                 * the same names, e.g. ((Map<?, ?>) list.get(0)).get("id").
                 */
                @JsonProperty("children")
                private List<?> children;

                public String getApproveStatus() {
                    return approveStatus;
                }

                public Object getApproveUser() {
                    return approveUser;
                }

                public String getCategoryDesc() {
                    return categoryDesc;
                }

                public String getCategoryName() {
                    return categoryName;
                }

                public Integer getDelFlag() {
                    return delFlag;
                }

                public String getEnableFlag() {
                    return enableFlag;
                }

                public String getId() {
                    return id;
                }

                public String getLevel() {
                    return level;
                }

                public String getOrgId() {
                    return orgId;
                }

                public String getParentId() {
                    return parentId;
                }

                public String getPid() {
                    return pid;
                }

                public Integer getPutOnNums() {
                    return putOnNums;
                }

                public Object getRequirementList() {
                    return requirementList;
                }

                /**
                 * Through List<?> the compiler allows reading elements only as Object and adding
                 * only null.
                 */
                public List<?> getChildren() {
                    return children;
                }

                public void setApproveStatus(String approveStatus) {
                    this.approveStatus = approveStatus;
                }

                public void setApproveUser(Object approveUser) {
                    this.approveUser = approveUser;
                }

                public void setCategoryDesc(String categoryDesc) {
                    this.categoryDesc = categoryDesc;
                }

                public void setCategoryName(String categoryName) {
                    this.categoryName = categoryName;
                }

                public void setDelFlag(Integer delFlag) {
                    this.delFlag = delFlag;
                }

                public void setEnableFlag(String enableFlag) {
                    this.enableFlag = enableFlag;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setLevel(String level) {
                    this.level = level;
                }

                public void setOrgId(String orgId) {
                    this.orgId = orgId;
                }

                public void setParentId(String parentId) {
                    this.parentId = parentId;
                }

                public void setPid(String pid) {
                    this.pid = pid;
                }

                public void setPutOnNums(Integer putOnNums) {
                    this.putOnNums = putOnNums;
                }

                public void setRequirementList(Object requirementList) {
                    this.requirementList = requirementList;
                }

                /**
                 * Accepts a list of any element type; nothing checks that its entries match the
                 * shape of the levels above.
                 */
                public void setChildren(List<?> children) {
                    this.children = children;
                }
            }
        }
    }
}
