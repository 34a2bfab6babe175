/*
 * Plain data holder with public mutable fields and no behaviour, read through IThemeControl.
 */
package com.jalmetec.madp.framework.ui.app;

/**
 * One nav-bar theme: text and icon colour, back icon and bar colour, each a resource id.
 */
public class ThemeBean {
    public String themeName;
    public int textColor;
    public int backIcon;
    public int navBarColor;
}
