/*
 * Holds a menu tree: the top list holds the root entries, and each entry's children list holds
 * entries of the same type, nested to any depth. Both classes are Serializable, so every list in
 * the tree must hold serializable objects.
 */
package com.jalmetec.tezongfu.response;

import java.io.Serializable;
import java.util.List;

/**
 * The workbench menu: groups of entries (id and name), each with its children.
 */
public class StageMenuResponse implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; changing the
     * members changes it, and forms written before the change no longer read back.
     */
    private int code;
    private String message;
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

    public static class DataDTO implements Serializable {
        private String id;
        private String name;
        /**
         * A leaf has null or empty children, and a walk over the tree must stop on either.
         */
        private List<DataDTO> children;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<DataDTO> getChildren() {
            return children;
        }

        public void setChildren(List<DataDTO> children) {
            this.children = children;
        }
    }
}
