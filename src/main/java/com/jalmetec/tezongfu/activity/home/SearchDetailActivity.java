/*
 * Runs a search screen where a text field, a horizontal tab strip and a six-page ViewPager2 work
 * together. initView builds the tab strip, and initData creates the result pages in the same order
 * as the tab titles, so initView must run first. Tab taps and page swipes stay in sync because
 * both paths end in onPageSelected. initData also fills the field from the intent extras. It turns
 * an IME search into a statistics report plus a call to the single registered SearchCallback, and
 * a later setSearchCallback replaces the earlier one.
 */
package com.jalmetec.tezongfu.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.adapter.MyPagerAdapter;
import com.jalmetec.tezongfu.adapter.search.SearchRecyAdapter;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.callback.SearchCallback;
import com.jalmetec.tezongfu.fragment.search.SearchAuctionFragment;
import com.jalmetec.tezongfu.fragment.search.SearchLawyerFragment;
import com.jalmetec.tezongfu.fragment.search.SearchManagerFragment;
import com.jalmetec.tezongfu.fragment.search.SearchOrganizeFragment;
import com.jalmetec.tezongfu.fragment.search.SearchRecommendFragment;
import com.jalmetec.tezongfu.fragment.search.SearchRecruitFragment;
import com.jalmetec.tezongfu.response.StatisticsRequest;
import com.jalmetec.tezongfu.utils.StatisticsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页搜索
 */
public class SearchDetailActivity extends BaseActivity {
    /**
     * Index i labels fragments.get(i), so the titles and the fragment list must keep the same
     * length and order.
     */
    private String[] tabTitles;
    private EditText searchEdit;//搜索内容
    private ViewPager2 viewPager;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private SearchRecyAdapter tabAdapter;
    /**
     * Stays null until setSearchCallback is called; while it is null, search actions are consumed
     * without reporting or searching.
     */
    private SearchCallback searchCallback;

    private void setupPager(ArrayList<Fragment> fragments,String[] titles,ViewPager2 vp2){
        // The limit equals the page count, six here, so every page stays alive once created
        // instead of being rebuilt when swiped far away.
        vp2.setOffscreenPageLimit(fragments.size());
        vp2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A tab tap calls setCurrentItem, which ends here too, so this one place updates
                // the highlight, scrolls the strip to the tab and redraws it.
                tabAdapter.setSelPosition(position);
                layoutManager.scrollToPosition(position);
                tabAdapter.notifyDataSetChanged();
            }
        });
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(),titles,fragments,getLifecycle());
        vp2.setAdapter(adapter);
    }

    public String getSearchText(){
        // Leading and trailing spaces are dropped, so "  abc " gives "abc" and an all-space field
        // gives an empty string.
        return searchEdit.getText().toString().trim();
    }

    public void setSearchCallback(SearchCallback searchCallback) {
        this.searchCallback = searchCallback;
    }

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_search_detail);
        searchEdit = findViewById(R.id.search_et);
        viewPager = findViewById(R.id.viewpager);
        recyclerView = findViewById(R.id.search_recy);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // Six titles, in the order initData adds the fragments, from recommend at 0 to recruit at
        // 5.
        tabTitles = new String[]{"资产推介","资产竞价","服务机构","律师服务","咨询顾问","招募"};
        tabAdapter = new SearchRecyAdapter(this,tabTitles, new SearchRecyAdapter.SearchRecyCallback() {
            @Override
            public void selPosition(int pos) {
                // false jumps straight to the page without a scroll animation; onPageSelected then
                // updates the strip.
                viewPager.setCurrentItem(pos,false);
            }

        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(tabAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        fragments.add(SearchRecommendFragment.newInstance());
        fragments.add(SearchAuctionFragment.newInstance());
        fragments.add(SearchOrganizeFragment.newInstance());
        fragments.add(SearchLawyerFragment.newInstance());
        fragments.add(SearchManagerFragment.newInstance());
        fragments.add(SearchRecruitFragment.newInstance());
        setupPager(fragments,tabTitles,viewPager);

        Intent intent = getIntent();
        if (intent != null){
            Bundle bundle = intent.getExtras();
            // Reads two extras: "search" prefills the field, and "hotType" chooses the starting
            // page.
            String search = bundle.getString("search");
            String hotType = bundle.getString("hotType");
            searchEdit.setText(search);
            //设置置顶序列
            if ("assetRecommend".equals(hotType)){
                // Index 1 is the second page, SearchAuctionFragment, labelled "资产竞价" in tabTitles.
                viewPager.setCurrentItem(1,false);
            }
        }
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A null KeyEvent returns false unless the action is the search action, so other
                // actions are handled only when they come with a key event.
                if (event != null || actionId == EditorInfo.IME_ACTION_SEARCH){
                    // A search action passes at once; any other action passes only on ACTION_DOWN,
                    // so the matching ACTION_UP falls through and returns false.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || event.getAction() == KeyEvent.ACTION_DOWN){
                        if (searchCallback != null) {
                            // Builds one event of type "auctionName" whose only parameter is the
                            // trimmed query, for example "abc".
                            List<StatisticsRequest.EventListDTO> list = new ArrayList<>();
                            StatisticsRequest.EventListDTO eventListDTO = new StatisticsRequest.EventListDTO();
                            eventListDTO.setType("auctionName");
                            List<String> strings = new ArrayList<>();
                            strings.add(searchEdit.getText().toString().trim());
                            eventListDTO.setParam(strings);
                            list.add(eventListDTO);
                            /**
                                 * 首页 首页搜索
                                 * @param functionId 功能编号
                                 * @param behaviorType 行为类型 例：home_search_click
                                 * @param dataList 事件列表，根据埋点事件一一对应
                                 * @param activity 当前页面
                                 * */
                            new StatisticsUtils().reportEvent("2","home_search_click",list,SearchDetailActivity.this);
                            // The callback gets the same trimmed text that was reported, and only
                            // after the report call has been made.
                            searchCallback.search(searchEdit.getText().toString().trim());
                        }
                        // Returns true even when no callback is set, so the keyboard treats the
                        // action as handled either way.
                        return true;
                    }
                }
                return false;
            }
        });
    }

}
