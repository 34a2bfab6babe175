/*
 * Keeps a list of nav-bar themes and reports the one in use.
 */
package com.jalmetec.madp.framework.ui.app;

import java.util.List;

/**
 * Holds the themes the nav bar is drawn with.
 */
public interface IThemeControl {

    ThemeBean getCurrentTheme();

    void setThemes(List<ThemeBean> themes);
}
