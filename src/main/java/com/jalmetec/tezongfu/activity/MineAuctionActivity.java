/*
 * Shows five auction status tabs as a horizontal RecyclerView strip that is kept in step with a
 * ViewPager2 of MineAuctionFragment pages. Tapping a tab moves the pager, and swiping the pager
 * marks the tab. Both paths clear every TabBean's flag, set the one at the position, re-feed the
 * adapter and scroll the strip. The "from" extra selects the title and is passed into every
 * fragment together with that page's status code. Tab order, title order and fragment order must
 * match index for index.
 */
package com.jalmetec.tezongfu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.adapter.MineAuctionTabAdapter;
import com.jalmetec.tezongfu.adapter.MyPagerAdapter;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.entity.TabBean;
import com.jalmetec.tezongfu.fragment.my.MineAuctionFragment;

import java.util.ArrayList;
import java.util.List;

public class MineAuctionActivity extends BaseActivity {
    private TextView titleView;
    private ImageView backImage;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private ViewPager2 viewPager;
    private String[] tabTitles;
    private RecyclerView tabRecycler;
    /**
     * Shared by the tab adapter and both selection handlers; the selection state lives in these
     * beans.
     */
    private List<TabBean> tabBeans = new ArrayList<TabBean>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_recruit);
        backImage = findViewById(R.id.back_image);
        viewPager = findViewById(R.id.viewpager);
        titleView = findViewById(R.id.title);
        tabRecycler = findViewById(R.id.recyclerTab);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabRecycler.setLayoutManager(manager);
        //Tab数据
        initTabs();

        // The adapter is given the same tabBeans list, so flipping flags and calling setNewData
        // redraws the strip.
        MineAuctionTabAdapter adapter = new MineAuctionTabAdapter(tabBeans);
        tabRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Clearing every flag before setting one keeps exactly one tab selected.
                for (TabBean tab : tabBeans) {
                    tab.setSelected(false);
                }
                tabBeans.get(position).setSelected(true);
                adapter.setNewData(tabBeans);
                // This page change also fires onPageSelected, which repeats the same tab update.
                viewPager.setCurrentItem(position);//滑动到对应的资源界面
                manager.scrollToPosition(position);
            }
        });

        Intent intent = getIntent();
        String from = intent.getStringExtra("from");
        // Comparing from the constant side means a missing "from" extra falls to the second title.
        if ("0".equals(from)) {
            titleView.setText("我的竞价");
        } else {
            titleView.setText("竞价管理");
        }
        // These titles go to MyPagerAdapter and must be in the same order as initTabs and the
        // fragment list.
        tabTitles = new String[]{"报名中", "即将开始", "竞价中", "已结束", "已成交"};
        // Each page gets a status code and the caller's "from"; the codes follow the tab order,
        // not numeric order.
        fragments.add(MineAuctionFragment.newInstance("40", from));//报名中
        fragments.add(MineAuctionFragment.newInstance("10", from));//即将开始
        fragments.add(MineAuctionFragment.newInstance("20", from));//竞价中
        fragments.add(MineAuctionFragment.newInstance("30", from));//已结束
        fragments.add(MineAuctionFragment.newInstance("50", from));//已成交
        // A limit equal to the page count keeps all five fragments alive once created.
        viewPager.setOffscreenPageLimit(fragments.size()); // ViewPager2 预加载
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (TabBean tabBean : tabBeans) {
                    tabBean.setSelected(false);
                }
                tabBeans.get(position).setSelected(true);
                adapter.setNewData(tabBeans);
                manager.scrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), tabTitles, fragments, getLifecycle());
        viewPager.setAdapter(pagerAdapter);
        // Opens on the third page without animation. initTabs marked index 0, and this jump
        // triggers onPageSelected(2), which moves the mark to the third tab.
        viewPager.setCurrentItem(2, false);

        backImage.setOnClickListener(v -> {
            finish();
        });

    }

    /**
     * Builds the tab beans in title order; only the first starts selected, before the initial page
     * jump changes it.
     */
    private void initTabs() {
        TabBean tabBean = new TabBean();
        TabBean tabBean1 = new TabBean();
        TabBean tabBean2 = new TabBean();
        TabBean tabBean3 = new TabBean();
        TabBean tabBean4 = new TabBean();
        tabBean.setTitle("报名中");
        tabBean.setSelected(true);
        tabBean1.setTitle("即将开始");
        tabBean2.setTitle("竞价中");
        tabBean3.setTitle("已结束");
        tabBean4.setTitle("已成交");
        tabBeans.add(tabBean);
        tabBeans.add(tabBean1);
        tabBeans.add(tabBean2);
        tabBeans.add(tabBean3);
        tabBeans.add(tabBean4);
    }
}
