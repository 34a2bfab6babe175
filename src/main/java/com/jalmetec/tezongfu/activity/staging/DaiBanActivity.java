/*
 * Sets up a to-do screen with a tab strip synced to a ViewPager2 of fragments. Two string extras
 * pick the pages: selfSupportFlag "0" adds an extra first approval page and title, and migrateFlag
 * "1" chooses the newer approval fragment for the next page. Tab taps move the pager and pager
 * swipes select the tab, so the tab order, the titles list and the fragments list must line up
 * index by index.
 */
package com.jalmetec.tezongfu.activity.staging;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.androidkun.xtablayout.XTabLayout;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.staging.bean.DaiBanResponseBean;
import com.jalmetec.tezongfu.activity.staging.fragment.BusinessAgencyFragment;
import com.jalmetec.tezongfu.activity.staging.fragment.DueDiligenceFragment;
import com.jalmetec.tezongfu.activity.staging.fragment.ProcessApprovalFragment;
import com.jalmetec.tezongfu.activity.staging.fragment.ProcessApprovalNewFragment;
import com.jalmetec.tezongfu.adapter.MyPagerAdapter;
import com.jalmetec.tezongfu.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DaiBanActivity extends BaseActivity {
    private ViewPager2 viewPager;
    private XTabLayout tabLayout;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private List<DaiBanResponseBean.DataBean.DataListBean> dataList;
    /**
     * These defaults are overwritten in onCreate by getStringExtra, which returns null when the
     * extra is missing, so the isEmpty checks below must cover null.
     */
    private String migrateFlag = "0";
    private String selfSupportFlag = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dai_ban);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewpager2);
        ((TextView)findViewById(R.id.tv_title)).setText("待办");
        migrateFlag = getIntent().getStringExtra("migrateFlag");
        selfSupportFlag = getIntent().getStringExtra("selfSupportFlag");
        findViewById(R.id.img_close).setOnClickListener(this);
        dataList = new ArrayList<>();

        // With "0" there are four tabs, titles and fragments; otherwise there are three. The
        // fragment for the first tab here is always ProcessApprovalFragment.
        if (!TextUtils.isEmpty(selfSupportFlag) && selfSupportFlag.equals("0")){
            fragments.add(ProcessApprovalFragment.newInstance());
            titles.add("流程审批");
            // Passing true selects this tab as it is added; each later tab is added unselected.
            tabLayout.addTab(tabLayout.newTab().setText("流程审批"), true);
            titles.add("新流程审批");
            tabLayout.addTab(tabLayout.newTab().setText("新流程审批"), false);
        }else {
            titles.add("流程审批");
            tabLayout.addTab(tabLayout.newTab().setText("流程审批"), true);
        }
        tabLayout.addTab(tabLayout.newTab().setText("业务待办"), false);
        tabLayout.addTab(tabLayout.newTab().setText("尽调打卡"), false);
        titles.add("业务待办");
        titles.add("尽调打卡");

        // This fragment fills the slot after any added by the branch above: the second page when
        // selfSupportFlag is "0", or the first page otherwise.
        if(!TextUtils.isEmpty(migrateFlag) && migrateFlag.equals("1")){
            fragments.add(ProcessApprovalNewFragment.newInstance());
        }else {
            fragments.add(ProcessApprovalFragment.newInstance());
        }
        fragments.add(BusinessAgencyFragment.newInstance());//业务待办
        fragments.add(DueDiligenceFragment.newInstance());//尽调打卡

        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                int i = tab.getPosition();
                // The tab position is used directly as the page index, which holds only because
                // tabs and fragments were added in the same order.
                viewPager.setCurrentItem(i);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        // Setting the limit to the page count keeps every page alive off screen instead of
        // recreating it on each swipe.
        viewPager.setOffscreenPageLimit(fragments.size());
        //监听viewpager2的滑动, 然后修改tablayout的选中
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // getTabAt returns null for a position with no tab, hence the check before
                // selecting.
                XTabLayout.Tab selectedTab = tabLayout.getTabAt(position);
                if (selectedTab != null) {
                    selectedTab.select();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The titles array and fragment list go to MyPagerAdapter together, so their sizes must
        // match the number of tabs built above.
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), titles.toArray(new String[titles.size()]), fragments, getLifecycle()));
        tabLayout.setScrollPosition(1, 0f, true);
        // Scrolling to position 1 and then 0 leaves the indicator resting on the first tab.
        tabLayout.setScrollPosition(0, 0f, true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The close icon is registered with this activity as its listener in onCreate; any other
        // view id is ignored.
        if (id == R.id.img_close){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
