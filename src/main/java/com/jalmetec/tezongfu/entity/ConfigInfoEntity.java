/*
 * Holds a dictionary with id, key, name and a list of ChildrenDTO items, each with an id, item
 * key, item name and sort value. Unlike ConfigAssetInfo it has no Jackson annotations and no
 * ignoreUnknown marker, so any JSON mapping goes by the getter and setter names, and it has no
 * selection flag.
 */
package com.jalmetec.tezongfu.entity;

import java.io.Serializable;
import java.util.List;

public class ConfigInfoEntity implements Serializable {
    /**
     * Null until setChildren is called; callers iterating it must check for null first.
     */
    private List<ChildrenDTO> children;
    private String dictKey;
    private String dictName;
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
     * Static nested so it can be created without an outer instance; its numeric members are boxed
     * and default to null.
     */
    public static class ChildrenDTO implements Serializable {
        private Integer dictId;
        private String dictItemKey;
        private String dictItemName;
        private Integer dictSort;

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
    }
}
