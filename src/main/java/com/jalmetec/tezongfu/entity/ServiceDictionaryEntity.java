/*
 * Maps a JSON category dictionary into Jackson objects: a code and message envelope holds a list
 * of DataDTO nodes, and each node can hold further DataDTO nodes under children, so the tree may
 * reach any depth. Each node also carries four selection flags with no declared JSON name, all
 * starting false, which lets a caller mark choices on the tree in place.
 */
package com.jalmetec.tezongfu.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceDictionaryEntity implements Serializable {

    @JsonProperty("code")
    private Integer code;
    @JsonProperty("message")
    private String message;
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

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataDTO {

        @JsonProperty("categoryName")
        private String categoryName;
        @JsonProperty("categoryStatus")
        private String categoryStatus;
        @JsonProperty("id")
        private String id;
        /**
         * Integer here, so a missing level stays null, and unboxing it throws
         * NullPointerException.
         */
        @JsonProperty("level")
        private Integer level;
        @JsonProperty("parentId")
        private String parentId;

        /**
         * Same type as the node itself, so the tree nests to whatever depth the JSON has;
         * recursive code should stop on a null or empty children list.
         */
        @JsonProperty("children")
        private List<DataDTO> children;

        /**
         * No JSON name is declared, but Jackson still finds the isSelected()/setSelected() pair
         * and treats it as the property selected. Serializing a node therefore writes it, and a
         * reply holding that key would set it.
         */
        private boolean isSelected = false;
        private boolean isSelectedConfirm = false;
        /**
         * The two Child flags are separate from the two node flags; setting one pair never updates
         * the other or any node in children.
         */
        private boolean isSelectedChild = false;
        private boolean isSelectedChildConfirm = false;

        public String getCategoryName() {
            return categoryName;
        }

        public String getCategoryStatus() {
            return categoryStatus;
        }

        public String getId() {
            return id;
        }

        public Integer getLevel() {
            return level;
        }

        public String getParentId() {
            return parentId;
        }

        public List<DataDTO> getChildren() {
            return children;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public boolean isSelectedChild() {
            return isSelectedChild;
        }

        public boolean isSelectedChildConfirm() {
            return isSelectedChildConfirm;
        }

        public boolean isSelectedConfirm() {
            return isSelectedConfirm;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setCategoryStatus(String categoryStatus) {
            this.categoryStatus = categoryStatus;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLevel(Integer level) {
            this.level = level;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public void setChildren(List<DataDTO> children) {
            this.children = children;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setSelectedChild(boolean selectedChild) {
            isSelectedChild = selectedChild;
        }

        public void setSelectedChildConfirm(boolean selectedChildConfirm) {
            isSelectedChildConfirm = selectedChildConfirm;
        }

        public void setSelectedConfirm(boolean selectedConfirm) {
            isSelectedConfirm = selectedConfirm;
        }
    }
}
