/*
 * Hosts the asset home tabs: a ViewPager2 holding a recommend page and an auction page, kept in
 * step with a CommonTabLayout whose selected title gets its own background. Both child pages
 * receive the same parent refresh layout. A sticky HideHomeAuction event rebuilds the pager with
 * only the recommend page. If that event arrives before the view exists, the rebuild is stored in
 * pendingAction and run from onViewCreated.
 */
package com.jalmetec.tezongfu.fragment.home;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.adapter.MyPagerAdapter;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.entity.TabEntity;
import com.jalmetec.tezongfu.event.HideHomeAuction;
import com.jalmetec.tezongfu.utils.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeAssetFragment extends BaseFragment {
    private String[] titles;
    private CommonTabLayout tabLayout;
    private ViewPager2 viewPager;
    /**
     * Holds a deferred rebuild when HideHomeAuction arrives before the views exist. It runs after
     * onViewCreated has set up the default tabs.
     */
    private Runnable pendingAction;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private int currentPosition = 0;
    /**
     * Set in onViewCreated after the default tabs are configured; tells hideHomeAuction whether
     * tabLayout and viewPager can be touched yet.
     */
    private boolean isViewCreated = false;
    private SmartRefreshLayout refreshLayout;

    public HomeAssetFragment() {
    }

    public HomeAssetFragment(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public static HomeAssetFragment newInstance(SmartRefreshLayout refreshLayout) {
        return new HomeAssetFragment(refreshLayout);
    }

    /**
     * Replaces the pager contents with a single recommend page. tabEntities is cleared here
     * because viewPagerConfig appends one entry per title; otherwise the old entries would stay
     * ahead of the new one.
     */
    private void setupTabs() {
        fragments.clear();
        titles = new String[]{"精选"};
        fragments.add(HomeAssetRecommendFragment.newInstance(refreshLayout));
        tabEntities.clear();
        viewPagerConfig(fragments, tabEntities, tabLayout, titles, viewPager);
    }

    /**
     * Gives each tab title a fixed 80 by 30 dp centred box and the selected background only at
     * selectedIndex, so calling it on each selection keeps exactly one tab highlighted.
     */
    private void updateTabStyle(int selectedIndex) {
        int len = tabLayout.getTabCount();
        for (int i = 0; i < len; i++) {
            TextView tabTitleView = tabLayout.getTitleView(i);
            tabTitleView.setWidth(DensityUtil.dipToPx(80.0F));
            tabTitleView.setHeight(DensityUtil.dipToPx(30.0F));
            tabTitleView.setGravity(Gravity.CENTER);
            if (i == selectedIndex) {
                tabTitleView.setBackgroundResource(R.drawable.shape_tablayout_button_sel);
            } else {
                tabTitleView.setBackgroundResource(R.drawable.shape_tablayout_button_unsel);
            }
        }
    }

    private void initPages() {
        setupTabs();
        pendingAction = null;
    }

    /**
     * Because the event is sticky, one posted earlier is delivered as soon as register is called.
     * On first creation that happens in onCreate while isViewCreated is false, so the
     * pendingAction branch is taken. Removing the sticky event stops it from being delivered again
     * on a later registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void hideHomeAuction(HideHomeAuction event) {
        if(isViewCreated) {
            setupTabs();
        } else {
            pendingAction = () -> initPages();
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded because onViewCreated registers too, and EventBus throws when an already
        // registered subscriber registers again.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home_asset, container, false);
        viewPager = (ViewPager2) rootView.findViewById(R.id.viewpager);
        tabLayout = (CommonTabLayout) rootView.findViewById(R.id.commonTabLayout);
        setPageCodeAndName("51", "index_asset_page");
        titles = new String[]{"精选", "竞价"};
        fragments.clear();
        tabEntities.clear();
        fragments.add(HomeAssetRecommendFragment.newInstance(refreshLayout));
        fragments.add(HomeAssetAuctionFragment.newInstance(refreshLayout));
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Builds the default two tabs first; a pending HideHomeAuction rebuild then replaces them
        // with one.
        viewPagerConfig(fragments, tabEntities, tabLayout, titles, viewPager);
        isViewCreated = true;
        if (pendingAction != null) {
            pendingAction.run();
        }
        // Registers again here because onDestroyView unregisters, while the fragment instance can
        // outlive its view and get a new one.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Appends a tab entry per title, links tab clicks and page swipes to each other, and installs
     * a new adapter over fragments. titles and fragments must be in the same order, and
     * tabEntities must be empty on entry. Each call adds one more page-change callback to the same
     * ViewPager2.
     */
    @Override
    public void viewPagerConfig(ArrayList<Fragment> fragments,
                                ArrayList<CustomTabEntity> tabEntities,
                                CommonTabLayout tabLayout,
                                String[] titles,
                                ViewPager2 viewPager){
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i], 0, 0));
        }
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Passing false jumps without the scroll animation; the page-change callback below
                // then repeats the tab update.
                viewPager.setCurrentItem(position, false);
                updateTabStyle(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Keeps every page alive off screen, so switching tabs does not rebuild the child lists.
        viewPager.setOffscreenPageLimit(fragments.size());
        //初始化tab
        updateTabStyle(0);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the tab strip when the user swipes, so tab and page stay matched.
                tabLayout.setCurrentTab(position);
                updateTabStyle(position);
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), titles, fragments, getLifecycle()));
    }
}
