/*
 * Hosts a tabbed screen of five lists of followed items, each list a fragment paired with a title
 * by position. initView builds the fragment and title lists and passes them, together with the tab
 * layout and ViewPager2, to the base activity's bindTabsWithPager.
 */
package com.jalmetec.tezongfu.activity.useractivity;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.fragment.attention.AttentionAuctionFragment;
import com.jalmetec.tezongfu.fragment.attention.AttentionOrganizeFragment;
import com.jalmetec.tezongfu.fragment.attention.AttentionRecommendFragment;
import com.jalmetec.tezongfu.fragment.attention.AttentionRecruitFragment;
import com.jalmetec.tezongfu.fragment.home.AttentionManagerFragment;

import java.util.ArrayList;

public class MyAttentionActivity extends BaseActivity {

    private CommonTabLayout tabLayout;
    private ViewPager2 viewPager;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] titles;
    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_my_attention);
        tabLayout = findViewById(R.id.attention_tabLayout);
        viewPager = findViewById(R.id.attention_viewPager);
        // Title i must describe fragment i. The first fragment is added before the titles, so
        // keeping the two lists in the same order is what aligns them.
        fragments.add(AttentionRecommendFragment.newInstance());
        titles = new String[5];
        titles[0] = "资产推介";
        titles[1] = "资产竞价";
        titles[2] = "服务机构";
        titles[3] = "招募";
        titles[4] = "咨询顾问";
        fragments.add(AttentionAuctionFragment.newInstance());
        fragments.add(AttentionOrganizeFragment.newInstance());
        fragments.add(AttentionRecruitFragment.newInstance());
        fragments.add(AttentionManagerFragment.newInstance());
        //设置缓存数量
        viewPager.setOffscreenPageLimit(5);
        // Called after all five fragments and titles exist, since it receives the filled lists.
        // The offscreen limit of 5 keeps every page alive once built.
        bindTabsWithPager(fragments, tabEntities, tabLayout, titles, viewPager);
    }

    @Override
    protected void initData() {
        super.initData();

    }

}
