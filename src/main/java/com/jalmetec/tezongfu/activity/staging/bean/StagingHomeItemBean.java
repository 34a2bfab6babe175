/*
 * Describes one titled group of ChildBean entries, each with an icon resource id, a label, a key,
 * a count and two display flags. The outer constructor stores the given list as is. Each of the
 * three ChildBean constructors sets only some fields and leaves the rest at their defaults.
 */
package com.jalmetec.tezongfu.activity.staging.bean;

import java.util.List;

public class StagingHomeItemBean {
    /**
     * 标题
     */
    private String title;

    /**
     * 条目
     */
    private List<ChildBean> childBeans;

    /**
     * Stores the list reference, not a copy, and a null list stays null.
     */
    public StagingHomeItemBean(String title, List<ChildBean> childBeans) {
        this.title = title;
        this.childBeans = childBeans;
    }

    public List<ChildBean> getChildBeans() {
        return childBeans;
    }

    public String getTitle() {
        return title;
    }

    public void setChildBeans(List<ChildBean> childBeans) {
        this.childBeans = childBeans;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class ChildBean {
        /**
         * 资源id
         */
        private int resourceId;

        /**
         * 文字名字
         */
        private String tagName;

        /**
         * 是否展示该View
         */
        private boolean isShow = false;

        /**
         * 是否被选择
         */
        private boolean isSelect;

        /**
         * 走的接口
         */
        private String key;

        /**
         * Kept as text. Only the (int, String, String) constructor fills it, so entries built
         * otherwise read null.
         */
        private String count;

        public String getCount() {
            return count;
        }

        public String getKey() {
            return key;
        }

        public int getResourceId() {
            return resourceId;
        }

        public String getTagName() {
            return tagName;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setResourceId(int resourceId) {
            this.resourceId = resourceId;
        }

        /**
         * Both flags start false under every constructor, so selection and visibility must be set
         * explicitly.
         */
        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        public void setShow(boolean isShow) {
            this.isShow = isShow;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        /**
         * Leaves resourceId at 0 and count null.
         */
        public ChildBean(String tagName, String key) {
            this.tagName = tagName;
            this.key = key;
        }

        public ChildBean(int resourceId, String tagName, String count) {
            this.resourceId = resourceId;
            this.tagName = tagName;
            this.count = count;
        }

        /**
         * Sets only the label; key and count stay null and resourceId stays 0.
         */
        public ChildBean(String tagName) {
            this.tagName = tagName;
        }
    }
}
