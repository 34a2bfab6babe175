/*
 * TabHost that swaps whole fragments in one container. setup must come before addTab: it stores
 * the fragment manager and container id and registers this class as TabHost's own change listener.
 * The public setOnTabChangedListener only stores the outside listener, which onTabChanged calls
 * after switching. Each tab's TabHost content is an empty view, and switchTo detaches the last
 * fragment and attaches or adds the chosen one in one transaction.
 */
package com.belnetro.sdk.mp.views;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * TabHost whose tabs are ready-made fragments shown in one container: the current tab's fragment is
 * attached, the others detached. The tab change listener set from outside is called after the
 * switch.
 */
public class MPFragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    private final List<TabInfo> tabs = new ArrayList<>();
    private Context context;
    private FragmentManager fragmentManager;
    private int containerId;
    private OnTabChangeListener onTabChangeListener;
    private TabInfo lastTab;

    public MPFragmentTabHost(Context context) {
        super(context, null);
    }

    public MPFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup();
        this.context = context;
        this.fragmentManager = manager;
        this.containerId = containerId;
        super.setOnTabChangedListener(this);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        onTabChangeListener = l;
    }

    public void addTab(TabSpec tabSpec, Fragment fragment, Bundle args) {
        tabSpec.setContent(new TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                View v = new View(context);
                v.setMinimumWidth(0);
                v.setMinimumHeight(0);
                return v;
            }
        });
        // Arguments are set only on a fragment that has none, so existing arguments are never
        // replaced.
        if (args != null && fragment.getArguments() == null) {
            fragment.setArguments(args);
        }
        TabInfo info = new TabInfo(tabSpec.getTag(), fragment);
        tabs.add(info);
        addTab(tabSpec);
        // The first tab is shown right away; if TabHost's own change callback already switched to
        // it, switchTo returns at its lastTab check.
        if (tabs.size() == 1) {
            switchTo(info);
        }
    }

    public List<TabInfo> getTabs() {
        return tabs;
    }

    @Override
    public void onTabChanged(String tabId) {
        for (TabInfo info : tabs) {
            // Tags are matched in order, so with duplicate tags the first tab wins. An unknown tag
            // switches nothing, yet the outside listener is still told.
            if (info.tag.equals(tabId)) {
                switchTo(info);
                break;
            }
        }
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChanged(tabId);
        }
    }

    private void switchTo(TabInfo info) {
        // Re-selecting the shown tab does nothing. Without setup there is no manager, so nothing
        // is shown.
        if (lastTab == info || fragmentManager == null) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (lastTab != null) {
            ft.detach(lastTab.fragment);
        }
        // A detached fragment is still held by the manager, so it is attached again with its
        // state; a fragment not yet added is added under its tag.
        if (info.fragment.isDetached()) {
            ft.attach(info.fragment);
        } else {
            ft.add(containerId, info.fragment, info.tag);
        }
        lastTab = info;
        ft.commitAllowingStateLoss();
    }

    /**
     * One tab: its tag and its fragment.
     */
    public static final class TabInfo {
        private final String tag;
        private final Fragment fragment;

        TabInfo(String tag, Fragment fragment) {
            this.tag = tag;
            this.fragment = fragment;
        }

        public String getTag() {
            return tag;
        }
    }
}
