/*
 * Keeps one shared list of theme descriptors and picks the active theme from it. getCurrentTheme
 * fills the list from createDefaultThemes the first time, if no list was set. It then returns the
 * entry named theme_default_blue, or the first entry if none has that name. setThemes accepts only
 * non-empty lists and passes the first theme's name to onThemeChanged, which does nothing here.
 */
package com.jalmetec.madp.framework.baseapp.theme;

import com.jalmetec.madp.framework.R;
import com.jalmetec.madp.framework.ui.app.IThemeControl;
import com.jalmetec.madp.framework.ui.app.ThemeBean;

import java.util.ArrayList;
import java.util.List;

public class BaseThemeControl implements IThemeControl {
    private static BaseThemeControl instance;
    private List<ThemeBean> themes;

    public static BaseThemeControl getInstance() {
        if (instance == null) {
            instance = new BaseThemeControl();
        }
        return instance;
    }

    /**
     * Builds a new list on each call, holding one theme. That theme has white text, the
     * back-navigation icon and the blue nav-bar colour, all given as resource ids from R.
     */
    public static List<ThemeBean> createDefaultThemes() {
        List<ThemeBean> themes = new ArrayList<ThemeBean>();
        ThemeBean blue = new ThemeBean();
        blue.themeName = "theme_default_blue";
        blue.textColor = R.color.white;
        blue.backIcon = R.mipmap.img_back_nav_btn;
        blue.navBarColor = R.color.nbbar_bg_blue;
        themes.add(blue);
        return themes;
    }

    public ThemeBean getCurrentTheme() {
        if(themes == null)
            setThemes(createDefaultThemes());
        // Example: [red, theme_default_blue] returns the second entry; [red, green] falls back to
        // red; if several entries share the name, the last one wins. Every entry needs a non-null
        // themeName, because equals is called on it.
        ThemeBean current = themes.get(0);
        for(ThemeBean theme:themes){
            if(theme.themeName.equals("theme_default_blue"))
                current = theme;
        }
        return current;
    }

    public void setThemes(List<ThemeBean> themes) {
        if(themes != null && themes.size() > 0){
            // The list is kept by reference, so later changes to the caller's list change what
            // getCurrentTheme sees.
            this.themes = themes;
            onThemeChanged(themes.get(0).themeName);
        }
    }

    public void onThemeChanged(String themeId) {

    }
}
