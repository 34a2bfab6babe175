/*
 * Shows attention categories as a horizontal RecyclerView tab strip above a non-swipeable
 * ViewPager2, and lets the user change which categories appear through AttentionChoosePopWindow.
 * onViewCreated builds five fragments with matching titles, sets up the pager, records each
 * title/fragment pair in selectedEntities, and then builds the tab adapter from the titles.
 * Tapping a tab moves the pager, and the pager's page callback marks that tab as selected and
 * scrolls the strip to it. When the pop window reports a new selection, titles and fragments are
 * rebuilt in selection order, the tab adapter is updated, and the pager is set up again.
 */
package com.jalmetec.tezongfu.fragment.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.adapter.MyPagerAdapter;
import com.jalmetec.tezongfu.adapter.RecycleTabAdapter;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.entity.AttentionChooseEntity;
import com.jalmetec.tezongfu.fragment.attention.AttentionAuctionFragment;
import com.jalmetec.tezongfu.fragment.attention.AttentionOrganizeFragment;
import com.jalmetec.tezongfu.fragment.attention.AttentionRecommendFragment;
import com.jalmetec.tezongfu.fragment.attention.AttentionRecruitFragment;
import com.jalmetec.tezongfu.popwinow.AttentionChoosePopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 首页-关注
 */
public class HomeAttentionPageFragment extends BaseFragment {

    /**
     * Parallel to fragments: titles[i] names fragments.get(i).
     */
    private String[] titles;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ViewPager2 viewPager;
    private RecyclerView tabRecycler;
    private LinearLayoutManager tabLayoutManager;
    private RecycleTabAdapter tabAdapter;
    private ConstraintLayout chooseLayout;
    private TextView chooseText;
    private ImageView chooseIcon;
    /**
     * selectedEntities holds the categories shown as tabs, in tab order, and otherEntities holds
     * those not shown. Both are handed to the pop window.
     */
    private List<AttentionChooseEntity> selectedEntities = new ArrayList<>();
    private List<AttentionChooseEntity> otherEntities = new ArrayList<>();

    /**
     * Requires titles and fragments to be filled first. If there are fewer fragments than titles,
     * fragments.get(i) throws IndexOutOfBoundsException.
     */
    private void initTabEntities() {
        for (int i = 0; i < titles.length; i++) {
            AttentionChooseEntity initialChoice = new AttentionChooseEntity();
            String text = titles[i];
            Fragment fragment = fragments.get(i);
            initialChoice.setTitle(text);
            initialChoice.setFragment(fragment);
            selectedEntities.add(initialChoice);
        }

    }

    private void onChooseClicked(View view) {
        showChoosePopWindow();
    }

    public static HomeAttentionPageFragment newInstance() {

        return new HomeAttentionPageFragment();
    }

    private void setupViewPager(ArrayList<Fragment> fragments, String[] titles, ViewPager2 viewPager) {
        // With the limit equal to the page count, all pages stay alive offscreen; for 5 pages, all
        // five are kept. ViewPager2 rejects a limit of 0 with IllegalArgumentException, so this
        // needs at least one page.
        final int pageCount = fragments.size();

        viewPager.setOffscreenPageLimit(pageCount);
        viewPager.setUserInputEnabled(false);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step with the pager: the new page's tab is highlighted
                // and scrolled into view.
                tabAdapter.setSelectedPosition(position);
                tabLayoutManager.scrollToPosition(position);
                tabAdapter.notifyDataSetChanged();
            }
        });

        // Uses the child fragment manager and this fragment's lifecycle, so the pages are owned by
        // this fragment rather than by the activity.
        MyPagerAdapter categoryPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), titles, fragments, getLifecycle());
        viewPager.setAdapter(categoryPagerAdapter);
    }

    private void showChoosePopWindow() {
        // 创建弹出窗口并传递数据
        AttentionChoosePopWindow popWindow = new AttentionChoosePopWindow(
                getContext(),
                chooseText,
                chooseIcon,
                selectedEntities,
                otherEntities,
                new AttentionChoosePopWindow.AttentionListChangeCallback() {
                    @Override
                    public void onListChanged(List<AttentionChooseEntity> selectedEntities,
                                              List<AttentionChooseEntity> otherEntities) {
                        // 根据选中项生成标题和页面
                        String[] updatedTitles = new String[selectedEntities.size()];
                        ArrayList<Fragment> updatedFragments = new ArrayList<>();
                        for (int i = 0; i < selectedEntities.size(); i++) {
                            AttentionChooseEntity item = selectedEntities.get(i);
                            String title = item.getTitle();
                            Fragment fragment = item.getFragment();
                            updatedTitles[i] = title;
                            updatedFragments.add(fragment);
                        }

                        // 更新 Adapter 显示数据
                        tabAdapter.setTabNames(updatedTitles);
                        tabAdapter.notifyDataSetChanged();

                        // The callback parameters shadow the fields, so only otherEntities is
                        // written back to this fragment here.
                        HomeAttentionPageFragment.this.otherEntities = otherEntities;

                        // The pager gets the new lists, while the fields titles and fragments keep
                        // the original five entries.
                        setupViewPager(updatedFragments, updatedTitles, viewPager);
                    }
                });

        // 将弹出窗口显示在选择栏下方
        popWindow.showAsDropDown(chooseLayout);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home_attention_page, container, false);

        viewPager = view.findViewById(R.id.viewpager);
        tabRecycler = view.findViewById(R.id.recyclerTab);
        chooseLayout = view.findViewById(R.id.choose_CL);
        chooseText = view.findViewById(R.id.choose_Tv);
        chooseIcon = view.findViewById(R.id.choose_Iv);

        return view;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tabLayoutManager = new LinearLayoutManager(getContext());
        tabLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabRecycler.setLayoutManager(tabLayoutManager);

        // Cleared before rebuilding, so a recreated view does not duplicate pages or entities.
        fragments.clear();
        selectedEntities.clear();
        otherEntities.clear();
        fragments.add(AttentionRecommendFragment.newInstance());
        // Title order must match the order the fragments are added, since tabs and pages are
        // paired by index.
        titles = new String[]{"精选资产", "资产竞价", "服务机构", "咨询顾问", "招募"};
        fragments.add(AttentionAuctionFragment.newInstance());
        fragments.add(AttentionOrganizeFragment.newInstance());
        fragments.add(AttentionManagerFragment.newInstance());
        fragments.add(AttentionRecruitFragment.newInstance());

        // Must run before initTabEntities, which reads titles and fragments, and before the tab
        // adapter is created.
        setupViewPager(fragments, titles, viewPager);

        //初始化
        initTabEntities();

        // Built from the same titles array as the pager, so tab index i selects page i.
        tabAdapter = new RecycleTabAdapter(getContext(), titles, new RecycleTabAdapter.RecycleTabClickListener() {
            @Override
            public void onTabSelected(int position) {
                viewPager.setCurrentItem(position, false);
            }
        });

        tabRecycler.setAdapter(tabAdapter);

        chooseLayout.setOnClickListener(this::onChooseClicked);

        tabRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves every touch to the RecyclerView's own handling, so
                // scrolling and tab taps still work.
                return false;
            }
        });

    }

}
