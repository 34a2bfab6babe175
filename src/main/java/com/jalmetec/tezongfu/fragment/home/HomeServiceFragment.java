/*
 * Builds the home service area as three swipeable pages (service organisations, lawyer services
 * and consultants) under a matching tab bar. The SmartRefreshLayout given to the constructor is
 * stored and passed to each child page. With the no-argument constructor it is null, and the
 * children receive null. onCreateView records the page code and name, binds the views and rebuilds
 * the page list. onViewCreated then calls viewPagerConfig, which makes tab entries from titles,
 * links tab clicks and swipes to each other and sets the adapter last. titles and fragments are
 * matched by index, so they must keep the same order and length.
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
import com.jalmetec.tezongfu.utils.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * 首页-服务Fragment (服务机构，律师服务，咨询顾问)
 */
public class HomeServiceFragment extends BaseFragment {


    private ViewPager2 viewPager; // 滚动视图
    private CommonTabLayout tabLayout; // tab图层
    private HomeOrganizeFragment organizeFragment; // 服务机构
    private HomeLawyerFragment lawyerFragment; // 律师服务
    private HomeManagerFragment managerFragment; // 咨询顾问

    /**
     * Index i labels fragments.get(i) in the order the pages are added in onCreateView.
     */
    private String[] titles = {"服务机构", "律师服务", "咨询顾问"};
    private ArrayList<Fragment> fragments = new ArrayList<>(); // 选项卡集合
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>(); // 选项卡数据
    /**
     * Index of the page the pager last settled on. It is written only in onPageSelected and starts
     * at 0 to match the first tab.
     */
    private int currentPage = 0;
    private SmartRefreshLayout refreshLayout;

    public static HomeServiceFragment newInstance(SmartRefreshLayout refreshLayout) {
        return new HomeServiceFragment(refreshLayout);
    }

    public HomeServiceFragment(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public HomeServiceFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_service, container, false);
        viewPager = view.findViewById(R.id.viewpager);
        tabLayout = view.findViewById(R.id.commonTabLayout);

        String code = "52";
        String title = "index_service_page";
        // Passes this page's code and name to BaseFragment before the child pages are created.
        setPageCodeAndName(code, title);

        // Fresh child instances are made on every onCreateView, all sharing the same refresh
        // layout. The clears below drop the pages from an earlier view so the list holds exactly
        // three.
        organizeFragment = HomeOrganizeFragment.newInstance(refreshLayout); // 服务机构
        lawyerFragment = HomeLawyerFragment.newInstance(refreshLayout); //律师服务
        managerFragment = HomeManagerFragment.newInstance(refreshLayout); // 咨询顾问
        fragments.clear();
        tabEntities.clear();
        fragments.add(organizeFragment);
        fragments.add(lawyerFragment);
        fragments.add(managerFragment);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPagerConfig(fragments, tabEntities, tabLayout, titles, viewPager);
    }

    @Override
    public void viewPagerConfig(ArrayList<Fragment> fragments, ArrayList<CustomTabEntity> tabEntities, CommonTabLayout tabLayout, String[] titles, ViewPager2 viewPager) {
        // tabEntities was cleared in onCreateView, so each view creation gives exactly one entry
        // per title, three in all.
        for (int i = 0; i < titles.length; i++) {
            TabEntity tabEntity = new TabEntity(titles[i], 0, 0);
            tabEntities.add(tabEntity);
        }

        tabLayout.setTabData(tabEntities);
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

        // The limit equals the page count, 3, so every page is kept alive beside the current one
        // once created, and swiping back does not rebuild it.
        viewPager.setOffscreenPageLimit(fragments.size());

        applyTabStyle(0);

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar in step with a swiped-to page, restyles the titles and records
                // the position in currentPage.
                tabLayout.setCurrentTab(position);
                applyTabStyle(position);
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Uses the child fragment manager and this fragment's lifecycle, so the page fragments
        // belong to this fragment and not to the activity.
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), titles, fragments, getLifecycle());
        viewPager.setAdapter(myPagerAdapter);
    }

    /**
     * Same rule as the setup styling: each title is 100 x 30 dp and centred, and only
     * selectedPosition gets the selected drawable. For example, position 2 of 3 leaves tabs 0 and
     * 1 unselected.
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
