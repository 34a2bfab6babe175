/*
 * Binds a code, message and list reply whose entries form a two-level tree of flow nodes, each
 * with an id, parent id, name, open flag, optional flow link and process key. Jackson fills the
 * envelope first, then each DataDTO, then each ChildrenDTO under children. Nodes below that second
 * level stay as generic JSON values. Unknown keys are skipped at all three levels, and any field,
 * lists included, may be null when the server omits it.
 */
package com.jalmetec.tezongfu.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 点击进行中列表跳转跨机构协作流程链接实体类
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings({"WeakerAccess", "unused", "RedundantSuppression"})
public class CrossOrganizationResponse implements Serializable {

    /**
     * code : 200
     * data : [{"children":[],"connectFlow":null,"id":"0105","name":"重点项目跨机构协作流程","opened":"false","pid":"0","procDefKey":null}]
     * message : 查询成功
     */

    @JsonProperty("code")
    private Integer code;
    // Top-level nodes. An empty JSON array gives an empty list, while a missing or null data key
    // leaves null, so check for both before iterating.
    @JsonProperty("data")
    private List<DataDTO> data;
    @JsonProperty("message")
    private String message;

    public Integer getCode() {
        return code;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataDTO implements Serializable {
        /**
         * children : []
         * connectFlow : null
         * id : 0105
         * name : 重点项目跨机构协作流程
         * opened : false
         * pid : 0
         * procDefKey : null
         */

        @JsonProperty("children")
        private List<ChildrenDTO> children;
        /**
         * Null whenever the server sends null, as in the sample above. Test it before building a
         * link from it.
         */
        @JsonProperty("connectFlow")
        private String connectFlow;
        @JsonProperty("id")
        private String id;
        @JsonProperty("name")
        private String name;
        /**
         * The open flag arrives as text, not a boolean. Boolean.parseBoolean(getOpened()) returns
         * true only for "true" in any letter case, and false for "false", null or anything else.
         */
        @JsonProperty("opened")
        private String opened;
        /**
         * Parent id as text. In the sample a top node has pid "0" and id "0105", and keeping both
         * as strings preserves the leading zero that a number type would drop.
         */
        @JsonProperty("pid")
        private String pid;
        @JsonProperty("procDefKey")
        private String procDefKey;

        public List<ChildrenDTO> getChildren() {
            return children;
        }

        public String getConnectFlow() {
            return connectFlow;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getOpened() {
            return opened;
        }

        public String getPid() {
            return pid;
        }

        public String getProcDefKey() {
            return procDefKey;
        }

        public void setChildren(List<ChildrenDTO> children) {
            this.children = children;
        }

        public void setConnectFlow(String connectFlow) {
            this.connectFlow = connectFlow;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOpened(String opened) {
            this.opened = opened;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setProcDefKey(String procDefKey) {
            this.procDefKey = procDefKey;
        }

        /**
         * Second tree level, with the same keys as its parent. It needs its own ignoreUnknown
         * because the outer annotation does not cascade to nested classes.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class ChildrenDTO implements Serializable {
            /**
             * Deeper nodes are typed as Object, so each binds as a map of key to value rather than
             * as a ChildrenDTO. Reading them needs casts and string keys.
             */
            @JsonProperty("children")
            private List<Object> children;
            @JsonProperty("connectFlow")
            private String connectFlow;
            @JsonProperty("id")
            private String id;
            @JsonProperty("name")
            private String name;
            @JsonProperty("opened")
            private String opened;
            @JsonProperty("pid")
            private String pid;
            @JsonProperty("procDefKey")
            private String procDefKey;

            public List<Object> getChildren() {
                return children;
            }

            public String getConnectFlow() {
                return connectFlow;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getOpened() {
                return opened;
            }

            public String getPid() {
                return pid;
            }

            public String getProcDefKey() {
                return procDefKey;
            }

            public void setChildren(List<Object> children) {
                this.children = children;
            }

            public void setConnectFlow(String connectFlow) {
                this.connectFlow = connectFlow;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOpened(String opened) {
                this.opened = opened;
            }

            /**
             * Setters only replace fields. Changing pid does not move the node, because the tree
             * shape comes from which children list holds it.
             */
            public void setPid(String pid) {
                this.pid = pid;
            }

            public void setProcDefKey(String procDefKey) {
                this.procDefKey = procDefKey;
            }
        }
    }
}
