package com.belnetro.sdk.mp.config;

import android.text.TextUtils;

import com.belnetro.sdk.mp.utils.MPLogUtils;

import java.util.List;

/**
 * 小程序的Tabbar配置
 */
public class MiniProgramTabbarConfig {

    /**
     * 未选中的文字颜色
     */
    private String color;
    /**
     * 已选中的文字颜色
     */
    private String selectedColor;
    /**
     * 背景颜色
     */
    private String backgroundColor;
    /**
     * 边框颜色
     */
    private String borderStyle;
    /**
     * 位置 未使用
     */
    private String position;
    /**
     * 字体大小
     */
    private String fontSize;
    /**
     * 图标宽度
     */
    private String iconWidth;
    /**
     * 间距 未使用
     */
    private String spacing;
    /**
     * 高度
     */
    private String height;
    /**
     * 中间按钮
     */
    private MidButton midButton;
    /**
     * 列表
     */
    private List<Tab> tabs;

    /**
     * 判断对象是否有效.
     *
     * @return 对象是否有效
     */
    public boolean isValid() {
        // 如果颜色字段为空或者tabs为空
        if (TextUtils.isEmpty(color) || TextUtils.isEmpty(selectedColor) || TextUtils.isEmpty(backgroundColor) || tabs == null || tabs.isEmpty()) {
            // The three colors and at least one tab are required. When pages.json omits them,
            // loadConfig leaves the colors as "" and tabs as null, so such a config fails here.
            MPLogUtils.logDebug(MiniProgramTabbarConfig.class.getSimpleName(), "tabbarConfig必输项缺失,请检查");
            return false;
        }
        for (Tab tab : tabs) {
            // loadConfig never adds null tabs, so this only triggers for lists given through
            // setTabs.
            if (tab == null) {
                MPLogUtils.logDebug(MiniProgramTabbarConfig.class.getSimpleName(), "tabbarConfig必输项缺失,请检查");
                return false;
            } else if (TextUtils.isEmpty(tab.getPagePath()) || TextUtils.isEmpty(tab.getText())) {
                // Each tab needs both a page path and a text. Unlike the other failures, this one
                // returns false without logging. Icon paths and iconfont are not checked.
                return false;
            }
        }
        // true means only that the required fields are present. Color strings are not checked for
        // format.
        return true;
    }

    /**
     * 返回背景颜色
     *
     * @return backgroundColor
     */
    public String getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * 获取边框颜色
     *
     * @return borderStyle
     */
    public String getBorderStyle() {
        return borderStyle;
    }

    /**
     * 获取 未选中的文字颜色
     *
     * @return color
     */
    public String getColor() {
        // This may be "" when pages.json omits color, and isValid rejects that.
        return color;
    }

    /**
     * 获取列表
     *
     * @return tabs
     */
    public List<Tab> getTabs() {
        // Returns the stored list itself, not a copy. It is null until setTabs is called.
        return tabs;
    }

    /**
     * 获取 已选中的文字颜色
     *
     * @return selectedColor
     */
    public String getSelectedColor() {
        return selectedColor;
    }


    /**
     * 设置背景颜色
     *
     * @param backgroundColor the backgroundColor
     */
    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * 设置边框颜色
     *
     * @param borderStyle the borderStyle
     */
    public void setBorderStyle(String borderStyle) {
        this.borderStyle = borderStyle;
    }

    /**
     * 设置 未选中的文字颜色
     *
     * @param color the color
     */
    public void setColor(String color) {
        this.color = color;
    }

    /**
     * 设置字体大小
     *
     * @param fontSize the fontSize
     */
    public void setFontSize(String fontSize) {
        // Sizes are stored as strings, for example "10". No parsing or range check happens here.
        this.fontSize = fontSize;
    }

    /**
     * 设置高度
     *
     * @param height the height
     */
    public void setHeight(String height) {
        this.height = height;
    }

    /**
     * 设置图标宽度
     *
     * @param iconWidth the iconWidth
     */
    public void setIconWidth(String iconWidth) {
        this.iconWidth = iconWidth;
    }

    /**
     * 设置列表
     *
     * @param tabs the tabs
     */
    public void setTabs(List<Tab> tabs) {
        // Stores the given reference. isValid treats null or an empty list as invalid.
        this.tabs = tabs;
    }

    /**
     * 设置中间按钮
     *
     * @param midButton the midButton
     */
    public void setMidButton(MidButton midButton) {
        this.midButton = midButton;
    }

    /**
     * 设置位置
     *
     * @param position the position
     */
    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * 设置 已选中的文字颜色
     *
     * @param selectedColor the selectedColor
     */
    public void setSelectedColor(String selectedColor) {
        this.selectedColor = selectedColor;
    }

    /**
     * 设置间距
     *
     * @param spacing the spacing
     */
    public void setSpacing(String spacing) {
        this.spacing = spacing;
    }

    /**
     * 字体图标配置
     */
    public static class Iconfont {
        /**
         * 代码
         */
        private String text;
        /**
         * 当前选择的代码
         */
        private String selectedText;
        /**
         * 字体大小
         */
        private String fontSize;
        /**
         * 字体颜色
         */
        private String color;
        /**
         * 当前选择的字体颜色
         */
        private String selectedColor;

        /**
         * 设置字体颜色
         *
         * @param color the color
         */
        public void setColor(String color) {
            this.color = color;
        }

        /**
         * 设置字体大小
         *
         * @param fontSize the fontSize
         */
        public void setFontSize(String fontSize) {
            this.fontSize = fontSize;
        }

        /**
         * 设置当前选择的字体颜色
         *
         * @param selectedColor the selectedColor
         */
        public void setSelectedColor(String selectedColor) {
            this.selectedColor = selectedColor;
        }

        /**
         * 设置当前选择的代码
         *
         * @param selectedText the selectedText
         */
        public void setSelectedText(String selectedText) {
            this.selectedText = selectedText;
        }

        /**
         * 代码
         *
         * @param text the text
         */
        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * 中间按钮属性介绍.
     */
    public static class MidButton {
        /**
         * 中间按钮的宽度
         */
        private String width;
        /**
         * 中间按钮的高度
         */
        private String height;
        /**
         * 中间按钮的文本
         */
        private String text;
        /**
         * 中间按钮的图标路径
         */
        private String iconPath;
        /**
         * 中间按钮的图标宽度
         */
        private String iconWidth;
        /**
         * 中间按钮的背景图片
         */
        private String backgroundImage;
        /**
         * 中间按钮的iconfont（同tabList属性iconfont）
         */
        private Iconfont iconfont;

        /**
         * 设置中间按钮的背景图片
         *
         * @param backgroundImage the backgroundImage
         */
        public void setBackgroundImage(String backgroundImage) {
            this.backgroundImage = backgroundImage;
        }

        /**
         * 设置中间按钮的高度
         *
         * @param height the height
         */
        public void setHeight(String height) {
            this.height = height;
        }

        /**
         * 设置中间按钮的图标路径
         *
         * @param iconPath the iconPath
         */
        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

        /**
         * 设置中间按钮的图标宽度
         *
         * @param iconWidth the iconWidth
         */
        public void setIconWidth(String iconWidth) {
            this.iconWidth = iconWidth;
        }

        /**
         * 中间按钮的iconfont（同tabList属性iconfont）
         *
         * @param iconfont the iconfont
         */
        public void setIconfont(Iconfont iconfont) {
            this.iconfont = iconfont;
        }

        /**
         * 设置中间按钮的文本
         *
         * @param text the text
         */
        public void setText(String text) {
            this.text = text;
        }

        /**
         * 设置中间按钮的宽度
         *
         * @param width the width
         */
        public void setWidth(String width) {
            this.width = width;
        }
    }

    /**
     * Tab列表
     */
    public static class Tab {
        /**
         * Tab 的索引
         */
        private String index;
        /**
         * Tab的文本
         */
        private String text;
        /**
         * 图标路径
         */
        private String iconPath;
        /**
         * 选中时的图标路径
         */
        private String selectedIconPath;
        /**
         * Tab的路径
         */
        private String pagePath;
        /**
         * 是否可见
         */
        private boolean visible;
        /**
         * 字体图标
         */
        private Iconfont iconfont;

        /**
         * 获取 图标路径
         *
         * @return iconPath
         */
        public String getIconPath() {
            return iconPath;
        }

        /**
         * 获取 Tab的路径
         *
         * @return pagePath
         */
        public String getPagePath() {
            return pagePath;
        }

        /**
         * 获取选中时的图标路径
         *
         * @return selectedIconPath
         */
        public String getSelectedIconPath() {
            return selectedIconPath;
        }

        /**
         * 获取 Tab的索引
         *
         * @return index
         */
        public String getIndex() {
            // The entry's position in the pages.json list as a decimal string, for example "2".
            // Numbers can be skipped when entries were ignored.
            return index;
        }

        /**
         * 获取 Tab的文本
         *
         * @return text
         */
        public String getText() {
            return text;
        }

        /**
         * 设置 图标路径
         *
         * @param iconPath the iconPath
         */
        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

        /**
         * 字体图标
         *
         * @param iconfont the iconfont
         */
        public void setIconfont(Iconfont iconfont) {
            this.iconfont = iconfont;
        }

        /**
         * 设置Tab的路径
         *
         * @param pagePath the pagePath
         */
        public void setPagePath(String pagePath) {
            this.pagePath = pagePath;
        }

        /**
         * 设置选中时的图标路径
         *
         * @param selectedIconPath the selectedIconPath
         */
        public void setSelectedIconPath(String selectedIconPath) {
            this.selectedIconPath = selectedIconPath;
        }

        /**
         * 设置Tab的索引
         *
         * @param index the index
         */
        public void setIndex(String index) {
            this.index = index;
        }

        /**
         * 设置Tab的文本
         *
         * @param text the text
         */
        public void setText(String text) {
            this.text = text;
        }

        /**
         * 设置是否可见
         *
         * @param visible the visible
         */
        public void setVisible(boolean visible) {
            // A Tab built without calling this has visible false, because boolean fields start
            // false. loadConfig passes true when the key is absent.
            this.visible = visible;
        }
    }
}
