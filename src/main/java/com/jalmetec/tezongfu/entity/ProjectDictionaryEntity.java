/*
 * Maps a JSON dictionary reply into a three-level tree with Jackson: a code and message envelope
 * holds a list of DataDTO nodes, each DataDTO holds ChildDTOX nodes, and each ChildDTOX holds
 * ChildDTO nodes. All three node classes repeat the same keys, such as id, projType, projTypeId,
 * level, typeCode and typeSts. They differ in which keys are typed String and which Object. The
 * depth is fixed by the classes rather than read from the data. Callers walk the tree top down
 * through getData() and getChild(); no method here searches, sorts or changes it.
 */
package com.jalmetec.tezongfu.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Skips unknown top-level keys instead of failing; each nested class carries its own copy of this
 * annotation, so the same holds at every level.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProjectDictionaryEntity implements Serializable {

    /**
     * Boxed, so a missing or null code stays null, and unboxing it into int throws
     * NullPointerException.
     */
    @JsonProperty("code")
    private Integer code;
    @JsonProperty("message")
    private String message;
    /**
     * Jackson builds an ArrayList of DataDTO here; an empty JSON array gives an empty list, and a
     * missing key leaves null.
     */
    @JsonProperty("data")
    private List<DataDTO> data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * Top tree level. Five of its keys, orgId, contMode, projCont, projContId and pid, are typed
     * Object, whereas the two lower levels type several of the same keys as String.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataDTO {

        @JsonProperty("id")
        private String id;
        @JsonProperty("projType")
        private String projType;
        @JsonProperty("projTypeId")
        private String projTypeId;
        /**
         * level is held as a String at every tree level, so callers that compare levels
         * numerically must parse it first.
         */
        @JsonProperty("level")
        private String level;
        /**
         * An Object field keeps whatever JSON value arrives: null, a String, a Number, a Boolean,
         * a Map for a JSON object or a List for a JSON array. Callers must test its type before
         * casting.
         */
        @JsonProperty("orgId")
        private Object orgId;
        @JsonProperty("contMode")
        private Object contMode;
        @JsonProperty("projCont")
        private Object projCont;
        @JsonProperty("projContId")
        private Object projContId;
        /**
         * Object here but String in ChildDTOX and ChildDTO, so the same key needs different
         * handling depending on the level being read.
         */
        @JsonProperty("pid")
        private Object pid;
        @JsonProperty("typeCode")
        private String typeCode;
        @JsonProperty("typeDesc")
        private Object typeDesc;
        @JsonProperty("typeSts")
        private String typeSts;
        /**
         * Second level of the tree; an absent or null child key leaves null rather than an empty
         * list, so loops must guard for it.
         */
        @JsonProperty("child")
        private List<ChildDTOX> child;

        public String getId() {
            return id;
        }

        public String getProjType() {
            return projType;
        }

        public String getProjTypeId() {
            return projTypeId;
        }

        public String getLevel() {
            return level;
        }

        /**
         * Returns the raw value Jackson stored; with no type on the field, a cast to the wrong
         * class fails only at runtime with ClassCastException.
         */
        public Object getOrgId() {
            return orgId;
        }

        public Object getContMode() {
            return contMode;
        }

        public Object getProjCont() {
            return projCont;
        }

        public Object getProjContId() {
            return projContId;
        }

        public Object getPid() {
            return pid;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public Object getTypeDesc() {
            return typeDesc;
        }

        public String getTypeSts() {
            return typeSts;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it alter this node.
         */
        public List<ChildDTOX> getChild() {
            return child;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setProjType(String projType) {
            this.projType = projType;
        }

        public void setProjTypeId(String projTypeId) {
            this.projTypeId = projTypeId;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setOrgId(Object orgId) {
            this.orgId = orgId;
        }

        public void setContMode(Object contMode) {
            this.contMode = contMode;
        }

        public void setProjCont(Object projCont) {
            this.projCont = projCont;
        }

        public void setProjContId(Object projContId) {
            this.projContId = projContId;
        }

        public void setPid(Object pid) {
            this.pid = pid;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

        public void setTypeDesc(Object typeDesc) {
            this.typeDesc = typeDesc;
        }

        public void setTypeSts(String typeSts) {
            this.typeSts = typeSts;
        }

        /**
         * Replaces the whole second-level list by reference; the passed list is stored, not
         * copied.
         */
        public void setChild(List<ChildDTOX> child) {
            this.child = child;
        }

        /**
         * Middle tree level. Unlike DataDTO, it types projCont, projContId and pid as String,
         * while orgId, contMode and typeDesc stay Object, so only those Object fields accept any
         * JSON shape.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class ChildDTOX {

            @JsonProperty("id")
            private String id;
            @JsonProperty("projType")
            private String projType;
            @JsonProperty("projTypeId")
            private String projTypeId;
            @JsonProperty("level")
            private String level;
            @JsonProperty("orgId")
            private Object orgId;
            /**
             * contMode stays Object at this level and becomes a String only in ChildDTO.
             */
            @JsonProperty("contMode")
            private Object contMode;
            @JsonProperty("projCont")
            private String projCont;
            @JsonProperty("projContId")
            private String projContId;
            /**
             * String here, while DataDTO keeps the same key as Object; changing either type
             * changes what input the mapping accepts for it.
             */
            @JsonProperty("pid")
            private String pid;
            @JsonProperty("typeCode")
            private String typeCode;
            @JsonProperty("typeDesc")
            private Object typeDesc;
            @JsonProperty("typeSts")
            private String typeSts;
            /**
             * Third and last typed level; its entries are ChildDTO, whose own child key is
             * untyped.
             */
            @JsonProperty("child")
            private List<ChildDTO> child;

            public String getId() {
                return id;
            }

            public String getProjType() {
                return projType;
            }

            public String getProjTypeId() {
                return projTypeId;
            }

            public String getLevel() {
                return level;
            }

            public Object getOrgId() {
                return orgId;
            }

            public Object getContMode() {
                return contMode;
            }

            /**
             * Returns a String, unlike DataDTO.getProjCont(), which returns Object; code that
             * handles both levels cannot share one typed path without a cast.
             */
            public String getProjCont() {
                return projCont;
            }

            public String getProjContId() {
                return projContId;
            }

            public String getPid() {
                return pid;
            }

            public String getTypeCode() {
                return typeCode;
            }

            public Object getTypeDesc() {
                return typeDesc;
            }

            public String getTypeSts() {
                return typeSts;
            }

            /**
             * Returns the stored list itself, and null when the key was absent.
             */
            public List<ChildDTO> getChild() {
                return child;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setProjType(String projType) {
                this.projType = projType;
            }

            public void setProjTypeId(String projTypeId) {
                this.projTypeId = projTypeId;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public void setOrgId(Object orgId) {
                this.orgId = orgId;
            }

            public void setContMode(Object contMode) {
                this.contMode = contMode;
            }

            public void setProjCont(String projCont) {
                this.projCont = projCont;
            }

            public void setProjContId(String projContId) {
                this.projContId = projContId;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public void setTypeCode(String typeCode) {
                this.typeCode = typeCode;
            }

            public void setTypeDesc(Object typeDesc) {
                this.typeDesc = typeDesc;
            }

            public void setTypeSts(String typeSts) {
                this.typeSts = typeSts;
            }

            public void setChild(List<ChildDTO> child) {
                this.child = child;
            }

            /**
             * Bottom typed level. Here contMode also becomes a String, leaving only orgId,
             * typeDesc and child as Object.
             */
            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class ChildDTO {

                @JsonProperty("id")
                private String id;
                @JsonProperty("projType")
                private String projType;
                @JsonProperty("projTypeId")
                private String projTypeId;
                @JsonProperty("level")
                private String level;
                @JsonProperty("orgId")
                private Object orgId;
                @JsonProperty("contMode")
                private String contMode;
                @JsonProperty("projCont")
                private String projCont;
                @JsonProperty("projContId")
                private String projContId;
                @JsonProperty("pid")
                private String pid;
                @JsonProperty("typeCode")
                private String typeCode;
                @JsonProperty("typeDesc")
                private Object typeDesc;
                @JsonProperty("typeSts")
                private String typeSts;
                /**
                 * Untyped, so any deeper nodes arrive as Jackson's generic shapes, a List of Maps,
                 * rather than as ChildDTO objects; reading a fourth level means casting and
                 * looking up keys by name.
                 */
                @JsonProperty("child")
                private Object child;

                public String getId() {
                    return id;
                }

                public String getProjType() {
                    return projType;
                }

                public String getProjTypeId() {
                    return projTypeId;
                }

                public String getLevel() {
                    return level;
                }

                public Object getOrgId() {
                    return orgId;
                }

                /**
                 * Returns a String here, while the two upper levels return Object for the same
                 * key.
                 */
                public String getContMode() {
                    return contMode;
                }

                public String getProjCont() {
                    return projCont;
                }

                public String getProjContId() {
                    return projContId;
                }

                public String getPid() {
                    return pid;
                }

                public String getTypeCode() {
                    return typeCode;
                }

                public Object getTypeDesc() {
                    return typeDesc;
                }

                public String getTypeSts() {
                    return typeSts;
                }

                /**
                 * Returns the untyped value as stored; a JSON array of objects comes back as a
                 * List of Map entries keyed by their JSON names.
                 */
                public Object getChild() {
                    return child;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setProjType(String projType) {
                    this.projType = projType;
                }

                public void setProjTypeId(String projTypeId) {
                    this.projTypeId = projTypeId;
                }

                public void setLevel(String level) {
                    this.level = level;
                }

                public void setOrgId(Object orgId) {
                    this.orgId = orgId;
                }

                public void setContMode(String contMode) {
                    this.contMode = contMode;
                }

                public void setProjCont(String projCont) {
                    this.projCont = projCont;
                }

                public void setProjContId(String projContId) {
                    this.projContId = projContId;
                }

                public void setPid(String pid) {
                    this.pid = pid;
                }

                public void setTypeCode(String typeCode) {
                    this.typeCode = typeCode;
                }

                public void setTypeDesc(Object typeDesc) {
                    this.typeDesc = typeDesc;
                }

                public void setTypeSts(String typeSts) {
                    this.typeSts = typeSts;
                }

                /**
                 * Accepts any object; nothing checks that it matches the List-of-nodes shape the
                 * upper levels use.
                 */
                public void setChild(Object child) {
                    this.child = child;
                }
            }
        }
    }
}
