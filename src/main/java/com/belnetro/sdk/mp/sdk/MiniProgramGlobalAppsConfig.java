/*
 * Global UI and mode settings for mini-programs, built through the nested Builder. The private
 * constructor runs update(), which copies the builder's UI config, single-WebView flag and display
 * text into the config, and build() calls update() once more. Because update() reassigns from the
 * builder, anything set through the config's own setters is replaced the next time it runs.
 * UIConfig groups navigation-bar, capsule and home-button appearance, each starting from defaults.
 */
package com.belnetro.sdk.mp.sdk;

import android.view.Gravity;

import com.belnetro.sdk.mp.R;

import java.io.Serializable;

public class MiniProgramGlobalAppsConfig implements Serializable {

    /**
     * Holds the values that update() copies into the config. Its miniProgramText defaults to
     * "小程序", and that is what a built config reports, not the config's own "" initializer.
     */
    public static class Builder{
        /**
         * Each builder has its own UIConfig, and update() hands this same instance to the config
         * by reference. Later changes made through either side are therefore seen by both.
         */
        private UIConfig uiConfig= new UIConfig();
        private boolean enableRunSingleWebViewMode;
        private String miniProgramText="小程序";
        /**
         * Keeps only the most recently built config; each build() call makes a new one and
         * replaces this reference.
         */
        private transient MiniProgramGlobalAppsConfig config;
        public Builder(){

        }

        public MiniProgramGlobalAppsConfig build(){
            config=new MiniProgramGlobalAppsConfig(this);
            config.update();
            return config;
        }
    }

    /**
     * Being transient, this is null in an instance restored by Java deserialization, while
     * update() dereferences it.
     */
    private transient final Builder builder;
    private UIConfig uiConfig;
    private boolean enableRunSingleWebViewMode;
    private String miniProgramText="";




    /**
     * Private, so instances come only from Builder.build().
     */
    private MiniProgramGlobalAppsConfig(Builder builder) {
        this.builder = builder;
        this.update();
    }

    public Builder getBuilder() {
        return builder;
    }

    public static class UIConfig implements Serializable {
        private String loadingLayoutCls;
        private int navigationBarTitleTextAppearance;
        private boolean isAlwaysShowBackInDefaultNavigationBar;
        private boolean isClearNavigationBarNavButtonBackground;
        /**
         * Holds an android.view.Gravity constant and defaults to centered.
         */
        private int navigationBarTitleTextLayoutGravity= Gravity.CENTER;
        /**
         * Both nested configs start from their defaults, and their setters ignore null, so these
         * fields keep a non-null value.
         */
        private CapsuleConfig capsuleConfig =new CapsuleConfig();
        private NavHomeConfig navHomeConfig =new NavHomeConfig();

        public CapsuleConfig getCapsuleConfig() {
            return capsuleConfig;
        }

        public String getLoadingLayoutCls() {
            return loadingLayoutCls;
        }

        public NavHomeConfig getNavHomeConfig() {
            return navHomeConfig;
        }

        public int getNavigationBarTitleTextAppearance() {
            return navigationBarTitleTextAppearance;
        }

        public int getNavigationBarTitleTextLayoutGravity() {
            return navigationBarTitleTextLayoutGravity;
        }

        public boolean isAlwaysShowBackInDefaultNavigationBar() {
            return isAlwaysShowBackInDefaultNavigationBar;
        }

        public boolean isClearNavigationBarNavButtonBackground() {
            return isClearNavigationBarNavButtonBackground;
        }

        public void setAlwaysShowBackInDefaultNavigationBar(boolean alwaysShowBackInDefaultNavigationBar) {
            isAlwaysShowBackInDefaultNavigationBar = alwaysShowBackInDefaultNavigationBar;
        }

        /**
         * A null argument is ignored and the current CapsuleConfig is kept rather than cleared.
         */
        public void setCapsuleConfig(CapsuleConfig capsuleConfig) {
            if(capsuleConfig!=null){
                this.capsuleConfig = capsuleConfig;
            }
        }

        public void setClearNavigationBarNavButtonBackground(boolean clearNavigationBarNavButtonBackground) {
            isClearNavigationBarNavButtonBackground = clearNavigationBarNavButtonBackground;
        }

        public void setLoadingLayoutCls(String loadingLayoutCls) {
            this.loadingLayoutCls = loadingLayoutCls;
        }

        public void setNavHomeConfig(NavHomeConfig navHomeConfig) {
            if(navHomeConfig!=null){
                this.navHomeConfig = navHomeConfig;
            }
        }

        public void setNavigationBarTitleTextAppearance(int navigationBarTitleTextAppearance) {
            this.navigationBarTitleTextAppearance = navigationBarTitleTextAppearance;
        }

        public void setNavigationBarTitleTextLayoutGravity(int navigationBarTitleTextLayoutGravity) {
            this.navigationBarTitleTextLayoutGravity = navigationBarTitleTextLayoutGravity;
        }

        /**
         * Public fields with defaults for the navigation bar's back and home buttons. Each image
         * and color comes in a light and a dark variant, and the images are R.mipmap resource ids.
         */
        public static class NavHomeConfig implements Serializable {
            public int leftBackButtonLightImage=R.mipmap.mp_ic_navbar_back_light;
            public int leftBackButtonDarkImage=R.mipmap.mp_ic_navbar_back_dark;
            public float leftBackButtonLeftMargin=-10f;

            public int lightImage=R.mipmap.mp_ic_navbar_home_light;
            public int darkImage=R.mipmap.mp_ic_navbar_home_dark;
            public float width=44F;
            public float height=32F;
            public float leftMargin=7F;
            public float cornerRadius=5F;
            public float borderWidth=1F;
            /**
             * Colors are packed ARGB ints with alpha in the top byte: 0x26000000 is black at alpha
             * 0x26 of 0xFF, and 0x80FFFFFF is white at alpha 0x80.
             */
            public int borderLightColor=0x26000000;
            public int borderDarkColor=0x80FFFFFF;
            public int bgLightColor=0x33000000;
            public int bgDarkColor=0x80FFFFFF;
        }

        /**
         * Defaults for the capsule and its more and close buttons, covering sizes, margins, colors
         * and images, again in light and dark variants.
         */
        public static class CapsuleConfig implements Serializable {
            public float capsuleWidth=88;
            public float capsuleHeight=32;
            public float capsuleRightMargin=7;
            public float capsuleCornerRadius=30;
            /**
             * Alpha is 0x00, so this light background, like the dark border below, is fully
             * transparent despite its white RGB bits.
             */
            public int capsuleBgLightColor=0x00FFFFFF;
            public int capsuleBgDarkColor=0x33000000;
            public float capsuleBorderWidth=1f;
            public int capsuleBorderLightColor=0x26000000;
            public int capsuleBorderDarkColor=0x00FFFFFF;
            public int capsuleDividerLightColor=0x26000000;
            public int capsuleDividerDarkColor=0x80FFFFFF;
            public int moreLightImage = R.mipmap.mp_ic_capsule_more_light;
            public int moreDarkImage = R.mipmap.mp_ic_capsule_more_dark;
            public float moreBtnWidth=32;
            public float moreBtnRightMargin=5;
            public float moreBtnLeftMargin=5;
            public int closeLightImage=R.mipmap.mp_ic_capsule_close_light;
            public int closeDarkImage=R.mipmap.mp_ic_capsule_close_dark;
            public float closeBtnWidth=32;
            public float closeBtnLeftMargin=5;

        }

    }

    /**
     * 是否启动单一Web模式
     * @return
     */
    public boolean enableRunSingleWebViewMode() {
        return enableRunSingleWebViewMode;
    }

    /**
     * 是否开启单一Web模式
     * @param enableRunSingleWebViewMode
     * @return
     */
    public MiniProgramGlobalAppsConfig setEnableRunSingleWebViewMode(boolean enableRunSingleWebViewMode) {
        // Returns this so setters can be chained. The value lasts only until the next update()
        // copies the builder's flag back.
        this.enableRunSingleWebViewMode = enableRunSingleWebViewMode;
        return this;
    }

    /**
     * 获取小程序名称
     * @return
     */
    public String getMiniProgramText() {
        return miniProgramText;
    }

    /**
     * 设置小程序名称
     * @param miniProgramText
     * @return
     */
    public MiniProgramGlobalAppsConfig setMiniProgramText(String miniProgramText) {
        this.miniProgramText = miniProgramText;
        return this;
    }

    /**
     * 获取UI配置
     * @return
     */
    public UIConfig getUiConfig() {
        return uiConfig;
    }

    /**
     * 设置UI配置
     * @param uiConfig
     * @return
     */
    public MiniProgramGlobalAppsConfig setUiConfig(UIConfig uiConfig) {
        // Replaces only the config's reference, and unlike UIConfig's nested setters it accepts
        // null. The builder keeps its own UIConfig, which update() restores.
        this.uiConfig = uiConfig;
        return this;
    }

    public void update(){
        this.uiConfig=builder.uiConfig;
        this.enableRunSingleWebViewMode=builder.enableRunSingleWebViewMode;
        this.miniProgramText=builder.miniProgramText;
    }

}
