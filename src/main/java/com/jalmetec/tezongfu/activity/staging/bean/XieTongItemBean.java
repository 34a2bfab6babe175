/*
 * Describes one titled group of ChildBean entries, each with an icon resource id, a label, a key
 * and two display flags. Unlike StagingHomeItemBean.ChildBean, it has no count. The constructors
 * set only some fields and leave the rest at their defaults.
 */
package com.jalmetec.tezongfu.activity.staging.bean;

import java.util.List;

public class XieTongItemBean {
    /**
     * 标题
     */
    private String title;

    /**
     * 条目
     */
    private List<ChildBean> childBeans;

    /**
     * Keeps the passed list reference, and a null list stays null.
     */
    public XieTongItemBean(String title, List<ChildBean> childBeans) {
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

        public void setKey(String key) {
            this.key = key;
        }

        public void setResourceId(int resourceId) {
            this.resourceId = resourceId;
        }

        /**
         * Both flags start false under every constructor, so they change only through these
         * setters.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public ChildBean(String tagName, String key) {
            this.tagName = tagName;
            this.key = key;
        }

        /**
         * Sets only the icon and the label. key stays null, so code reading getKey must allow for
         * that.
         */
        public ChildBean(int resourceId, String tagName) {
            this.resourceId = resourceId;
            this.tagName = tagName;
        }

        public ChildBean(String tagName) {
            this.tagName = tagName;
        }
    }
}
