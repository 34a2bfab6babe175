/*
 * Hosts several mini-program web pages behind a bottom tab bar built from the page model's tabbar
 * config, with one MiniProgramWebPage child fragment per valid tab. Each tab's text is both its
 * tab host tag and its key in tabPages, which lets tab-change events and visibility changes be
 * traced back to the right child page. onCreateView sets up the tab host and then, through
 * setupView, runs initTabs, which adds the tabs and finally calls setupTabChangeListener. Each tab
 * switch is then reported to the app lifecycle service with the tab index, page path and text. Tab
 * icons load asynchronously and are set on the tab views whenever their callbacks arrive.
 */
package com.belnetro.sdk.mp.page;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.belnetro.sdk.mp.R;
import com.belnetro.sdk.mp.common.MPFileSavePath;
import com.belnetro.sdk.mp.config.MiniProgramAppConfig;
import com.belnetro.sdk.mp.config.MiniProgramTabbarConfig;
import com.belnetro.sdk.mp.image.ImageLoader;
import com.belnetro.sdk.mp.image.ImageLoaderCallback;
import com.belnetro.sdk.mp.image.ImageResult;
import com.belnetro.sdk.mp.views.MPFragmentTabHost;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TabPage页。支持多个web页面切换
 */
public class MiniProgramTabPage extends MiniProgramBasePage {
    /**
     * Cached root view; onCreateView builds the tab host only while this is null, and
     * onDestroyView clears it, so a recreated view builds the tabs again.
     */
    private View rootView;
    private MPFragmentTabHost mTabHost;
    /**
     * Child pages keyed by tab text, the same string used as the TabSpec tag; a second tab with
     * the same text replaces the earlier entry.
     */
    private Map<String, MiniProgramWebPage> tabPages = new HashMap<>();

    private void setupTabChangeListener() {
        //同步Tab选中
        selectTab(getPageModel().getPagePath());

        //开始监听发送到js端
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                Map<String, Object> params = new HashMap<>();
                // Finds the tab's position by matching its tag; when no tag matches, the map has
                // no "index" entry.
                for (int i = 0; i < mTabHost.getTabs().size(); i++) {
                    MPFragmentTabHost.TabInfo tabInfo = mTabHost.getTabs().get(i);
                    if (tabId.equals(tabInfo.getTag())) {
                        params.put("index", i);
                        break;
                    }
                }

                // The tag is the tab text, so it looks up the child page stored under that text by
                // initTabs.
                params.put("pagePath", tabPages.get(tabId).getPageModel().getPagePath());
                params.put("text", tabId);
                getApp().getLifecycleService().notifyTabChange(params);
            }
        });
    }

    /**
     * Creates the page with an empty argument bundle; the page model and app come from the base
     * class.
     */
    public static MiniProgramBasePage newInstance() {
        Bundle args = new Bundle();
        MiniProgramTabPage page = new MiniProgramTabPage();
        page.setArguments(args);
        return page;
    }

    /**
     * A StateListDrawable uses the first state set that matches, so selected, focused and pressed
     * are added before enabled and the empty set; an enabled tab that is also selected therefore
     * shows the selected image.
     */
    public StateListDrawable createSelectorDrawable(Drawable normal, Drawable selected) {
        StateListDrawable stateListDrawable = new StateListDrawable();

        // 添加各种状态
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selected); // 选中状态
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, selected); // 焦点状态
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, selected); // 按下状态
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, normal);   // 启用状态
        stateListDrawable.addState(new int[]{}, normal);                              // 默认状态

        return stateListDrawable;
    }

    /**
     * Rows are checked top to bottom as in the drawable above: an enabled, selected tab matches
     * the first row and gets selectedColor, and an enabled, unselected tab falls to the fourth row
     * and gets color.
     */
    public ColorStateList createTextColorList(@ColorInt int color, @ColorInt int selectedColor) {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected}, // 选中状态
                new int[]{android.R.attr.state_focused},// 焦点状态
                new int[]{android.R.attr.state_pressed}, // 按下状态
                new int[]{android.R.attr.state_enabled}, // 启用状态
                new int[]{}                              // 默认状态
        };

        int[] colors = new int[]{
                selectedColor, // 对应选中状态的颜色
                selectedColor, // 对应焦点状态的颜色
                selectedColor, // 对应按下状态的颜色
                color,        // 对应启用状态的颜色
                color         // 对应默认状态的颜色
        };

        return new ColorStateList(states, colors);
    }

    /**
     * Returns with no tabs and no change listener when the config is missing or invalid; an empty
     * tab list or missing page styles still reaches setupTabChangeListener with no tabs added.
     */
    public void initTabs() {
        MiniProgramTabbarConfig tabBarConfig = getPageModel().getTabbarConfig();
        if (tabBarConfig == null) return;
        if (!tabBarConfig.isValid()) return;

        Map<String, MiniProgramAppConfig.Style> pages = getApp().getAppConfig().getPageStyles();
        List<MiniProgramTabbarConfig.Tab> tabList = tabBarConfig.getTabs();
        if (tabList != null && !tabList.isEmpty()) {
            if (pages != null) {
                for (MiniProgramTabbarConfig.Tab item : tabList) {
                    if (item == null) continue;

                    // A tab is added only when its path is a key in the app's page styles.
                    boolean isDeclaredPage = pages.containsKey(item.getPagePath());
                    if (!isDeclaredPage) continue;

                    if (TextUtils.isEmpty(item.getText())) continue; //tab没设置文本，不合法

                    // Each tab gets its own web page fragment, sharing this page's web view
                    // factory and app but using a page model created for the tab's path.
                    MiniProgramWebPage fragment = MiniProgramWebPage.newInstance();
                    fragment.setWebViewFactory(getWebViewFactory());
                    fragment.setPageModel(getApp().createPageModel(item.getPagePath()));
                    fragment.setApp(getApp());

                    // The tab text becomes the tag that selectTab, the change listener and
                    // onHiddenChanged use to find this tab.
                    TabHost.TabSpec spec = mTabHost.newTabSpec(item.getText());
                    View tabItemView = View.inflate(getContext(), R.layout.gien_mini_program_fragment_tab_item, null);
                    TextView tabText = tabItemView.findViewById(R.id.tab_text);
                    ImageView icon = tabItemView.findViewById(R.id.tab_icon);

                    View borderView = tabItemView.findViewById(R.id.boderView);
                    // The border is black only for the exact value "black"; any other value,
                    // including null, gives white.
                    borderView.setBackgroundColor("black".equals(tabBarConfig.getBorderStyle()) ? Color.BLACK : Color.WHITE);

                    tabText.setText(item.getText());
                    tabText.setTextColor(createTextColorList(Color.parseColor(tabBarConfig.getColor()), Color.parseColor(tabBarConfig.getSelectedColor())));
                    if (!TextUtils.isEmpty(item.getIconPath())) {
                        // With remote debugging the icon path is appended to the debugger address
                        // plus a separator; otherwise it is appended directly to the app's local
                        // runtime path.
                        String fullPath = (getApp().isRemoteDebugEnabled() ? getApp().getLaunchConfiguration().getRemoteDebuggerConfig().getRemoteAddress() + File.separator :
                                MPFileSavePath.getRuntimePath(getApp().getAppInfo().getAppId())) + item.getIconPath();

                        // The normal icon is loaded first, and the selected icon is requested only
                        // after it succeeds, so both bitmaps are available when the selector is
                        // built.
                        ImageLoader.getInstance().loadBitmap(getContext(), fullPath, new ImageLoaderCallback<ImageResult>() {
                            // Held on the callback object so the nested selected-icon callback can
                            // read it.
                            BitmapDrawable normal = null;

                            @Override
                            public void onSuccess(ImageResult... result) {
                                if (result != null) {
                                    if (result.length != 0) {
                                        if (result[0].getBitmap() != null) {
                                            // Icons are scaled to a fixed 100 by 100 pixels with
                                            // filtering, whatever the source size.
                                            normal = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(result[0].getBitmap(), 100, 100, true));

                                            if (!TextUtils.isEmpty(item.getSelectedIconPath())) {
                                                String fullPath = (getApp().isRemoteDebugEnabled() ? getApp().getLaunchConfiguration().getRemoteDebuggerConfig().getRemoteAddress() + File.separator :
                                                        MPFileSavePath.getRuntimePath(getApp().getAppInfo().getAppId())) + item.getSelectedIconPath();

                                                ImageLoader.getInstance().loadBitmap(getContext(), fullPath, new ImageLoaderCallback<ImageResult>() {
                                                    BitmapDrawable selected = null;

                                                    @Override
                                                    public void onSuccess(ImageResult... result) {
                                                        if (result != null) {
                                                            if (result.length != 0) {
                                                                if (result[0].getBitmap() != null) {
                                                                    selected = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(result[0].getBitmap(), 100, 100, true));
                                                                }
                                                            }
                                                        }

                                                        // When the selected icon has no bitmap, the normal
                                                        // icon is used for both states; without a normal
                                                        // icon nothing is set.
                                                        Drawable drawable = null;
                                                        if (normal != null) {
                                                            drawable = (selected != null) ? createSelectorDrawable(normal, selected) : createSelectorDrawable(normal, normal);
                                                        }

                                                        if (drawable != null)
                                                            icon.setImageDrawable(drawable);
                                                    }

                                                    @Override
                                                    public void onFailure(ImageResult... imageResult) {
                                                        //选中图标加载失败时，使用普通图标
                                                        Drawable drawable = null;
                                                        if (normal != null) {
                                                            drawable = (selected != null) ? createSelectorDrawable(normal, selected) : createSelectorDrawable(normal, normal);
                                                        }

                                                        if (drawable != null)
                                                            icon.setImageDrawable(drawable);
                                                    }
                                                });
                                            } else {
                                                //没有选中图标时，使用普通图标
                                                icon.setImageDrawable(createSelectorDrawable(normal, normal));
                                            }
                                        }
                                    }
                                }
                            }

                            // If the normal icon fails, no selected icon is requested and the tab
                            // keeps the image view as inflated.
                            @Override
                            public void onFailure(ImageResult... imageResult) {

                            }
                        });
                    }

                    spec.setIndicator(tabItemView);
                    mTabHost.setBackgroundColor(Color.parseColor(tabBarConfig.getBackgroundColor()));
                    // The indicator view, tab spec and child fragment are registered together; the
                    // tab host's background is set to the configured color on each pass.
                    mTabHost.addTab(spec, fragment, null);

                    // Uses the same key as the spec tag so lookups by current tab tag find this
                    // fragment.
                    tabPages.put(item.getText(), fragment);
                }
            }
        }

        //侦听Tab变更事件
        setupTabChangeListener();
    }

    /**
     * Maps a page path to its tab title through the app and switches to that tab; does nothing
     * before the view exists or after it is destroyed, and skips the switch when that tag is
     * already current.
     */
    public void selectTab(String pagePath) {
        if (mTabHost != null) {
            String tag = getApp().getTabTitle(pagePath);

            //如果当前值一致，不处理
            if (TextUtils.equals(mTabHost.getCurrentTabTag(), tag)) {
                return;
            }

            mTabHost.setCurrentTabByTag(tag);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.gien_mini_program_fragment_tab, container, false);
            mTabHost = (MPFragmentTabHost) rootView.findViewById(android.R.id.tabhost);
            // The tab host needs its fragment manager and content container set up before initTabs
            // adds any tabs; child fragments go into the realcontent view.
            mTabHost.setup(getActivity(), getChildFragmentManager(), R.id.realcontent);
            mTabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);// 设置分割线不显示

            setupView(rootView, inflater, container, savedInstanceState);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops the view references so selectTab and onHiddenChanged become no-ops until a new
        // view is built.
        rootView = null;
        mTabHost = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When this page is shown again, the current tab's page reapplies its navigation bar and
        // page style, because these live on app-level views that other pages may have restyled.
        if (!hidden) {
            if (mTabHost != null && mTabHost.getCurrentTabTag() != null) {
                MiniProgramWebPage page = tabPages.get(mTabHost.getCurrentTabTag());
                if (page != null) {
                    page.configureNavBar();
                    page.refreshStyleIfViewCreated();
                }
            }
        }
    }

    @Override
    public void setupView(View rootView, LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs only from onCreateView while a new root view is being built, after the tab host
        // setup.
        initTabs();
    }
}
