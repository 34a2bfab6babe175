/*
 * Maps a JSON dictionary with its id, key, name and a list of ChildrenDTO items, each carrying an
 * id, item key, item name, sort value and a selection flag. It has the same shape as
 * ConfigInfoEntity plus Jackson bindings and the isSelected field, and unknown keys are skipped at
 * both levels.
 */
package com.jalmetec.tezongfu.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConfigAssetInfo implements Serializable {
    /**
     * Left null, not empty, when the reply has no "children" key; items stay in received order
     * since nothing here sorts by dictSort.
     */
    @JsonProperty("children")
    private List<ChildrenDTO> children;
    @JsonProperty("dictKey")
    private String dictKey;
    @JsonProperty("dictName")
    private String dictName;
    @JsonProperty("id")
    private Integer id;

    public List<ChildrenDTO> getChildren() {
        return children;
    }

    public String getDictKey() {
        return dictKey;
    }

    public String getDictName() {
        return dictName;
    }

    public Integer getId() {
        return id;
    }

    public void setChildren(List<ChildrenDTO> children) {
        this.children = children;
    }

    public void setDictKey(String dictKey) {
        this.dictKey = dictKey;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Static nested and Serializable, so the outer object can be serialized together with its item
     * list.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ChildrenDTO implements Serializable {
        @JsonProperty("dictId")
        private Integer dictId;
        @JsonProperty("dictItemKey")
        private String dictItemKey;
        @JsonProperty("dictItemName")
        private String dictItemName;
        /**
         * Boxed Integer, so an absent sort value reads as null rather than 0.
         */
        @JsonProperty("dictSort")
        private Integer dictSort;
        /**
         * Primitive boolean, so a missing "isSelected" key leaves it false; setSelected lets
         * callers flip it after parsing.
         */
        @JsonProperty("isSelected")
        private boolean isSelected;

        public Integer getDictId() {
            return dictId;
        }

        public String getDictItemKey() {
            return dictItemKey;
        }

        public String getDictItemName() {
            return dictItemName;
        }

        public Integer getDictSort() {
            return dictSort;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setDictId(Integer dictId) {
            this.dictId = dictId;
        }

        public void setDictItemKey(String dictItemKey) {
            this.dictItemKey = dictItemKey;
        }

        public void setDictItemName(String dictItemName) {
            this.dictItemName = dictItemName;
        }

        public void setDictSort(Integer dictSort) {
            this.dictSort = dictSort;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
