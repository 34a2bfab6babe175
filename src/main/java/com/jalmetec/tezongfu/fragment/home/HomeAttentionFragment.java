/*
 * Hosts two tabs, "提醒" and "关注", above a ViewPager2 that holds HomeRemindPageFragment and
 * HomeAttentionPageFragment. onCreateView rebuilds the page list and finds the views.
 * onViewCreated passes the titles, pages and tab entity list to BaseFragment.viewPagerConfig,
 * turns off swiping and tab icons, and wires tab selection to a page switch plus a statistics
 * event. Tab index i corresponds to titles[i] and to the page added i-th.
 */
package com.jalmetec.tezongfu.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.response.StatisticsRequest;
import com.jalmetec.tezongfu.utils.StatisticsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 首页-关注
 */
public class HomeAttentionFragment extends BaseFragment {

    /**
     * Order must match the order in which the pages are added: index 0 is the remind page and
     * index 1 is the attention page. onTabSelect relies on the same indices.
     */
    private String[] titles = {"提醒", "关注"};
    private CommonTabLayout tabLayout;
    private ViewPager2 viewPager;
    /**
     * Both lists are cleared at the start of onCreateView, so a recreated view does not add a
     * second pair of pages.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    public static HomeAttentionFragment newInstance() {

        return new HomeAttentionFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_attention, container, false);
        // 添加
        fragments.clear();
        tabEntities.clear();
        // New page fragments are created each time the view is created.
        fragments.add(HomeRemindPageFragment.newInstance());
        fragments.add(HomeAttentionPageFragment.newInstance());
        // 获取
        tabLayout = view.findViewById(R.id.commonTabLayout);
        viewPager = view.findViewById(R.id.viewpager);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewPagerConfig(fragments, tabEntities, tabLayout, titles, viewPager);
        // Swiping is disabled, so pages change only through the tab layout.
        viewPager.setUserInputEnabled(false);
        tabLayout.setIconVisible(false);
        // onTabSelect receives the selected tab index and drives both the page switch and the event report.
        tabLayout.setOnTabSelectListener( new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // smoothScroll is false, so the pager jumps straight to the page without animating
                // through the pages in between.
                viewPager.setCurrentItem(position,false);
                // Each branch reports a single event under "11" / "home_focus_click": code "1"
                // with type "提醒" for position 0, and code "2" with type "关注" for position 1. Any
                // other position reports nothing.
                if (position==0){
                    List<StatisticsRequest.EventListDTO> list=new ArrayList<>();
                    StatisticsRequest.EventListDTO event = new StatisticsRequest.EventListDTO();
                    event.setCode("1");
                    event.setType("提醒");
                    list.add(event);
                    StatisticsUtils statisticsUtil=new StatisticsUtils();
                    statisticsUtil.reportEvent("11","home_focus_click",list,getActivity());
                }else if (position==1){
                    List<StatisticsRequest.EventListDTO> list=new ArrayList<>();
                    StatisticsRequest.EventListDTO event = new StatisticsRequest.EventListDTO();
                    event.setCode("2");
                    event.setType("关注");
                    list.add(event);
                    StatisticsUtils statisticsUtil=new StatisticsUtils();
                    statisticsUtil.reportEvent("11","home_focus_click",list,getActivity());
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    public void viewPagerConfig(@NonNull ArrayList<Fragment> fragments, @NonNull ArrayList<CustomTabEntity> tabEntities, CommonTabLayout tabLayout, @NonNull String[] titles, ViewPager2 viewPager) {
        // Only delegates to BaseFragment, so all tab and pager wiring comes from the base class.
        super.viewPagerConfig(fragments, tabEntities, tabLayout, titles, viewPager);
    }
}
