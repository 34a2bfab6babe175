// Plain stand-in of the CMIC one-click login SDK (host) for this project: how the login page looks.
package com.cmic.gen.sdk.view;

public class GenAuthThemeConfig {
    public final int statusBarColor;
    public final boolean lightStatusBar;
    public final int privacyTextSize;
    public final int privacyTextColor;
    public final int privacyClauseColor;
    public final boolean privacyGravityCenter;
    public final boolean privacyBold;
    public final boolean fitsSystemWindows;
    public final int windowBottom;
    public final int checkBoxLocation;

    GenAuthThemeConfig(Builder b) {
        statusBarColor = b.statusBarColor;
        lightStatusBar = b.lightStatusBar;
        privacyTextSize = b.privacyTextSize;
        privacyTextColor = b.privacyTextColor;
        privacyClauseColor = b.privacyClauseColor;
        privacyGravityCenter = b.privacyGravityCenter;
        privacyBold = b.privacyBold;
        fitsSystemWindows = b.fitsSystemWindows;
        windowBottom = b.windowBottom;
        checkBoxLocation = b.checkBoxLocation;
    }

    public static class Builder {
        private int statusBarColor;
        private boolean lightStatusBar;
        private int privacyTextSize = 10;
        private int privacyTextColor;
        private int privacyClauseColor;
        private boolean privacyGravityCenter;
        private boolean privacyBold;
        private boolean fitsSystemWindows = true;
        private int windowBottom;
        private int checkBoxLocation;

        public Builder setStatusBar(int color, boolean lightColor) {
            statusBarColor = color;
            lightStatusBar = lightColor;
            return this;
        }

        public Builder setPrivacyText(int size, int textColor, int clauseColor, boolean gravityCenter, boolean bold) {
            privacyTextSize = size;
            privacyTextColor = textColor;
            privacyClauseColor = clauseColor;
            privacyGravityCenter = gravityCenter;
            privacyBold = bold;
            return this;
        }

        public Builder setFitsSystemWindows(boolean fits) {
            fitsSystemWindows = fits;
            return this;
        }

        /** 1: the login page is a window at the bottom of the screen. */
        public Builder setWindowBottom(int windowBottom) {
            this.windowBottom = windowBottom;
            return this;
        }

        /** 0: the privacy check box is centred on the text, 1: at its top. */
        public Builder setCheckBoxLocation(int checkBoxLocation) {
            this.checkBoxLocation = checkBoxLocation;
            return this;
        }

        public GenAuthThemeConfig build() {
            return new GenAuthThemeConfig(this);
        }
    }
}
