/*
 * Hosts a tab bar and a ViewPager2 for the home notification area, built here with one tab titled
 * 通知 whose page is HomeRemindAuctionFragment. onCreateView binds the two views. onViewCreated
 * rebuilds the title and page lists and passes them to viewPagerConfig. The override lets
 * BaseFragment do the base setup, then links tab clicks and page swipes to the pager. It also
 * restyles every tab title whenever the selection changes.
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
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.utils.DensityUtil;

import java.util.ArrayList;

/**
 * 首页 - 通知页面Fragment
 */
public class HomeRemindPageFragment extends BaseFragment {

    private ViewPager2 viewPager;
    private CommonTabLayout tabLayout;
    private String[] titles;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    public static HomeRemindPageFragment newInstance() {
        return new HomeRemindPageFragment();
    }

    public HomeRemindPageFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_remind_page, container, false);
        tabLayout = view.findViewById(R.id.commonTabLayout);
        viewPager = view.findViewById(R.id.viewpager);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titles = new String[]{"通知"};
        // These lists are instance fields and outlive the view. Clearing them first means a second
        // onViewCreated does not add another page or duplicate tab entries.
        fragments.clear();
        tabEntities.clear();
        fragments.add(HomeRemindAuctionFragment.newInstance());
        viewPagerConfig(fragments, tabEntities, tabLayout, titles, viewPager);
    }

    @Override
    public void viewPagerConfig(ArrayList<Fragment> fragments, ArrayList<CustomTabEntity> tabEntities, CommonTabLayout tabLayout, String[] titles, ViewPager2 viewPager) {
        super.viewPagerConfig(fragments, tabEntities, tabLayout, titles, viewPager);
        // A tab click moves the pager without animation, because of the false argument. The
        // styling is applied again because the selected look comes from per-title backgrounds, not
        // from the tab layout itself.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position, false);
                applyTabStyle(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // Styles the tabs once at setup so tab 0 has the selected background before the user does
        // anything.
        applyTabStyle(0);

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Runs when a swipe settles on a page, and restyles the backgrounds so the
                // highlighted tab matches position.
                viewPager.setCurrentItem(position);
                applyTabStyle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Makes each title view 100 x 30 dp and centred. The view at selectedPosition gets the
     * selected drawable and all others get the unselected one; for example, with 3 tabs and
     * position 1, tabs 0 and 2 are unselected. A position outside 0..count-1 leaves every tab
     * unselected.
     */
    private void applyTabStyle(int selectedPosition) {
        int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TextView textView = tabLayout.getTitleView(i);
            textView.setWidth(DensityUtil.dipToPx(100.0F));
            textView.setHeight(DensityUtil.dipToPx(30.0F));
            textView.setGravity(Gravity.CENTER);
            if (i == selectedPosition) {
                textView.setBackgroundResource(R.drawable.shape_tablayout_button_sel);
            } else {
                textView.setBackgroundResource(R.drawable.shape_tablayout_button_unsel);
            }
        }
    }
}
