/*
 * Shows a tabbed approval screen whose tabs, tab order and starting tab are all read from Intent
 * extras once in onCreate. The migrateFlag extra selects one of two sets of four fragments, and
 * only the selected set is created, so the other set's fields stay null and every broadcast skips
 * them with a null check. Keywords from the search box and choices from a drop-down filter window,
 * built on first use, are pushed to each live fragment. The tab strip and the ViewPager2 keep each
 * other's selection in step through paired listeners. EventBus registration runs from onCreate to
 * onDestroy and passes time-picker events on to the filter window.
 */
package com.jalmetec.tezongfu.activity.staging;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.androidkun.xtablayout.XTabLayout;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.staging.fragment.DaiChuLiFragment;
import com.jalmetec.tezongfu.activity.staging.fragment.DaiChuLiNewFragment;
import com.jalmetec.tezongfu.activity.staging.fragment.WoShouDaoFragment;
import com.jalmetec.tezongfu.activity.staging.fragment.WoShouDaoNewFragment;
import com.jalmetec.tezongfu.activity.staging.fragment.YiChuLiFragment;
import com.jalmetec.tezongfu.activity.staging.fragment.YiChuLiNewFragment;
import com.jalmetec.tezongfu.activity.staging.fragment.YiFaQiFragment;
import com.jalmetec.tezongfu.activity.staging.fragment.YiFaQiNewFragment;
import com.jalmetec.tezongfu.adapter.MyPagerAdapter;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.entity.PopMagEntity;
import com.jalmetec.tezongfu.event.TimePickerEvent;
import com.jalmetec.tezongfu.popwinow.ApprovalScreenPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShenPiGuanLiActivity extends BaseActivity {


    private LinearLayout noDataLayout;
    private LinearLayout pageLayout;
    private XTabLayout tabLayout;
    private ViewPager2 viewPager;
    private TextView titleText;
    private EditText searchEdit;
    private LinearLayout chooseLayout;
    private TextView chooseText;
    private ImageView chooseIcon;
    private ArrayList<Fragment> fragments;
    /**
     * Tab captions by fixed slot; slot 0..3 is what tabIndex refers to, but the pager position of
     * a slot depends on which of the four flags are set.
     */
    private String[] tabTitles = {"待审批", "已审批", "抄送管理", "我发起的"};
    /**
     * Captions of only the tabs actually added, in pager order, handed to the adapter so titles
     * line up with fragments.
     */
    private List<String> tabList = new ArrayList<>();

    /**
     * Legacy set: these four are non-null only when migrateFlag is not "1".
     */
    private DaiChuLiFragment daiChuLiFragment;
    private YiChuLiFragment yiChuLiFragment;
    private WoShouDaoFragment woShouDaoFragment;
    private YiFaQiFragment yiFaQiFragment;
    /**
     * New set: these four are created only when migrateFlag equals "1".
     */
    private DaiChuLiNewFragment daiChuLiNewFragment;
    private YiChuLiNewFragment yiChuLiNewFragment;
    private WoShouDaoNewFragment woShouDaoNewFragment;
    private YiFaQiNewFragment yiFaQiNewFragment;
    /**
     * Created on the first tap of the filter row and reused afterwards, so whatever state it holds
     * survives closing and reopening.
     */
    private ApprovalScreenPopWindow approvalScreenPopWindow;
    private String searchCode;
    private boolean hasPending = false;  //待审批
    private boolean hasApproved = false; //已审批
    private boolean hasInitiated = false; //我发起的
    private boolean hasCopied = false;  //抄送管理
    /**
     * Requested tab as a tabTitles slot, not as a pager position.
     */
    private int tabIndex;
    /**
     * Pager position of the requested tab; stays 0 when the requested slot was not granted, so the
     * first added page is shown.
     */
    private int selectedIndex = 0;
    private String migrateFlag;
    private String pageTitle;

    /**
     * Category entries offered by the filter window; filled at the end of onCreate, before any tap
     * can build the window.
     */
    private ArrayList<PopMagEntity> popMagList = new ArrayList<>();

    /**
     * Each entry pairs a caption with a code string; the method only appends, so a second call
     * would duplicate every entry.
     */
    private void initPopMagList() {
        popMagList.add(new PopMagEntity("企业", "10"));
        popMagList.add(new PopMagEntity("人事", "20"));
        popMagList.add(new PopMagEntity("财务", "30"));
        popMagList.add(new PopMagEntity("薪资", "40"));
        popMagList.add(new PopMagEntity("其他", "50"));
        popMagList.add(new PopMagEntity("商机", "60"));
    }


    /**
     * Wired to the close image; ends the activity.
     */
    private void onCloseClick(View v) {
        finish();
    }

    /**
     * Only the keyboard's search action is handled; returning false for any other action leaves
     * the EditText to its default handling. Each fragment type has its own search method: legacy
     * ones take the keyword plus false, new ones take only the keyword.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyWord = searchEdit.getText().toString();
            if (daiChuLiFragment != null) {
                daiChuLiFragment.setSearchWord(keyWord, false);
            }
            if (yiChuLiFragment != null) {
                yiChuLiFragment.setQuickWord(keyWord, false);
            }
            if (woShouDaoFragment != null) {
                woShouDaoFragment.setKeyword(keyWord, false);
            }
            if (yiFaQiFragment != null) {
                yiFaQiFragment.searchByWord(keyWord, false);
            }
            if (daiChuLiNewFragment != null) {
                daiChuLiNewFragment.setSearchCode(keyWord);
            }
            if (yiChuLiNewFragment != null) {
                yiChuLiNewFragment.setQuickWord(keyWord);
            }
            if (woShouDaoNewFragment != null) {
                woShouDaoNewFragment.search(keyWord);
            }
            if (yiFaQiNewFragment != null) {
                yiFaQiNewFragment.setSearchStr(keyWord);
            }
            // Hides the keyboard using the window token of the view that fired the action.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            return true;
        }
        return false;
    }

    /**
     * Two triggers exist: submitting with the keyboard search action, and emptying the box, which
     * is handled by the watcher below.
     */
    private void setupSearch() {
        searchEdit.setOnEditorActionListener(((v, actionId, event) -> this.onSearchAction(v, actionId, event)));
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing by itself searches nothing; only when the box becomes empty is an empty
                // word passed to each legacy fragment.
                if (TextUtils.isEmpty(s.toString())) {
                    if (daiChuLiFragment != null) {
                        daiChuLiFragment.setSearchWord("", false);
                    }
                    if (yiChuLiFragment != null) {
                        yiChuLiFragment.setQuickWord("", false);
                    }
                    if (woShouDaoFragment != null) {
                        woShouDaoFragment.setKeyword("", false);
                    }
                    if (yiFaQiFragment != null) {
                        yiFaQiFragment.searchByWord("", false);
                    }
                }
            }
        });
    }

    /**
     * Builds the filter window once and shows it on every call.
     */
    private void openApprovalScreen() {

        if (approvalScreenPopWindow == null) {

            // The caption and icon views of the filter row and the category list are handed in, so
            // the window works directly on those views.
            approvalScreenPopWindow = new ApprovalScreenPopWindow(this, chooseText, chooseIcon, popMagList,


                    new ApprovalScreenPopWindow.OnApprovalScreenClickListener() {
                        @Override
                        public void onFilterChanged(String systemFrom, String bizCategory, Long beginTime, Long endTime) {
                            if (daiChuLiFragment != null) {
                                daiChuLiFragment.setFilter(systemFrom, beginTime, endTime, false);
                            }
                            if (yiChuLiFragment != null) {
                                yiChuLiFragment.setFilter(systemFrom, beginTime, endTime, false);
                            }
                            if (woShouDaoFragment != null) {
                                woShouDaoFragment.setFilter(systemFrom, beginTime, endTime, false);
                            }
                            if (yiFaQiFragment != null) {
                                yiFaQiFragment.filterByCategoryAndTime(systemFrom, beginTime, endTime, false);
                            }
                            if (daiChuLiNewFragment != null) {
                                daiChuLiNewFragment.reload();
                            }
                            if (yiChuLiNewFragment != null) {
                                yiChuLiNewFragment.refresh();
                            }
                            if (woShouDaoNewFragment != null) {
                                woShouDaoNewFragment.refresh();
                            }
                            if (yiFaQiNewFragment != null) {
                                yiFaQiNewFragment.refresh();
                            }
                        }
                    });


        }

        // Anchored below the filter row each time, whether the window was just built or reused.
        approvalScreenPopWindow.showAsDropDown(chooseLayout);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shen_pi_guan_li);
        // Paired with unregister in onDestroy; subscription runs for the activity's whole life.
        EventBus.getDefault().register(this);



        // Missing boolean extras default to false, so a tab left out of the Intent is simply not
        // added; a missing index selects slot 0.
        tabIndex = getIntent().getIntExtra("index", 0);
        searchCode = getIntent().getStringExtra("searchCode");
        hasPending = getIntent().getBooleanExtra("hasDaichuli", false);
        hasApproved = getIntent().getBooleanExtra("hasYiChuli", false);
        hasInitiated = getIntent().getBooleanExtra("hasYifaqi", false);
        hasCopied = getIntent().getBooleanExtra("hasWoshoudao", false);
        migrateFlag = getIntent().getStringExtra("migrateFlag");
        pageTitle = getIntent().getStringExtra("title");
        noDataLayout = findViewById(R.id.noData_LL);
        pageLayout = findViewById(R.id.ll_page);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewpager2);
        titleText = findViewById(R.id.tv_title);
        searchEdit = findViewById(R.id.et_search);
        chooseLayout = findViewById(R.id.choose_LL);
        chooseText = findViewById(R.id.choose_Tv);
        chooseIcon = findViewById(R.id.choose_Iv);

        if (!TextUtils.isEmpty(pageTitle)) {
            titleText.setText(pageTitle);
        } else {
            titleText.setText("审批管理");
        }

        fragments = new ArrayList<>();
        setupSearch();
        // Set after setupSearch, so the watcher fires, but the text is non-empty and the fragments
        // are still null, so nothing is sent; the fragments get searchCode through newInstance
        // instead.
        if (!TextUtils.isEmpty(searchCode)) {
            searchEdit.setText(searchCode);
        }
        // migrateFlag "1" uses the new fragments and hides the filter
        if (!TextUtils.isEmpty(migrateFlag) && migrateFlag.equals("1")) {
            chooseLayout.setVisibility(View.GONE);
            daiChuLiNewFragment = DaiChuLiNewFragment.newInstance(searchCode);
            yiChuLiNewFragment = YiChuLiNewFragment.newInstance(searchCode);
            woShouDaoNewFragment = WoShouDaoNewFragment.newInstance(searchCode);
            yiFaQiNewFragment = YiFaQiNewFragment.newInstance(searchCode);
        } else {
            chooseLayout.setVisibility(View.VISIBLE);
            daiChuLiFragment = DaiChuLiFragment.newInstance(searchCode);
            yiChuLiFragment = YiChuLiFragment.newInstance(searchCode);
            woShouDaoFragment = WoShouDaoFragment.newInstance(searchCode);
            yiFaQiFragment = YiFaQiFragment.newInstance(searchCode);
        }

        // Tabs are appended in slot order 0, 1, 2, 3. Reading fragments.size() before the add
        // gives the position the tab is about to take. Example: pending false, approved and copied
        // true, tabIndex 2: approved lands at 0, then size is 1 when copied is added, so
        // selectedIndex becomes 1.
        if (hasPending) {
            if (tabIndex == 0) {
                selectedIndex = fragments.size();
            }
            // tabList, the tab strip and fragments grow together in each branch, so position i
            // means the same page in all three.
            tabList.add(tabTitles[0]);
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[0]));

            if (!TextUtils.isEmpty(migrateFlag) && migrateFlag.equals("1")) {
                fragments.add(daiChuLiNewFragment);
            } else {
                fragments.add(daiChuLiFragment);
            }
        }

        // Slot 1: same position bookkeeping as above.
        if (hasApproved) {
            if (tabIndex == 1) {
                selectedIndex = fragments.size();
            }
            tabList.add(tabTitles[1]);
            tabLayout.addTab(tabLayout.newTab().setText( tabTitles[1]));

            if (!TextUtils.isEmpty(migrateFlag) && migrateFlag.equals("1")) {
                fragments.add(yiChuLiNewFragment);
            } else {
                fragments.add(yiChuLiFragment);
            }

        }

        // Slot 2 comes before slot 3 here, matching the order of tabTitles.
        if (hasCopied) {
            if (tabIndex == 2) {
                selectedIndex = fragments.size();
            }
            tabList.add(tabTitles[2]);
            tabLayout.addTab(tabLayout.newTab().setText( tabTitles[2]));

            if (!TextUtils.isEmpty(migrateFlag) && migrateFlag.equals("1")) {
                fragments.add(woShouDaoNewFragment);
            } else {
                fragments.add(woShouDaoFragment);
            }

        }

        // Slot 3, added last, so its position equals the count of the other granted tabs.
        if (hasInitiated) {
            if (tabIndex == 3) {
                selectedIndex = fragments.size();
            }
            tabList.add(tabTitles[3]);
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[3]));
            if (!TextUtils.isEmpty(migrateFlag) && migrateFlag.equals("1")) {
                fragments.add(yiFaQiNewFragment);
            } else {
                fragments.add(yiFaQiFragment);
            }
        }
        // Without any of the four rights there is no page to show: the no-data layout stands instead.
        if (fragments.isEmpty()) {
            noDataLayout.setVisibility(View.VISIBLE);
            pageLayout.setVisibility(View.GONE);
        }
        // Tab taps move the pager to the same position, which works because tab order equals
        // fragment order.
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                int position = tab.getPosition();
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        // Every page is kept alive, so a search or filter reaches each fragment even when it is
        // off screen. ViewPager2 rejects a limit of 0, so the limit is never set below 1.
        viewPager.setOffscreenPageLimit(Math.max(1, fragments.size()));
        // Swipes select the matching tab; the null check covers a position with no tab.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                XTabLayout.Tab selectedTab = tabLayout.getTabAt(position);
                if (selectedTab != null) {
                    selectedTab.select();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Needs the filled lists, so it runs after all four flag checks; the captions are copied
        // into an array at this point.
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), tabList.toArray(new String[]{}), fragments, getLifecycle());
        viewPager.setAdapter(myPagerAdapter);
        // Called after setAdapter, because ViewPager2 ignores a current item set while it has no
        // adapter.
        viewPager.setCurrentItem(selectedIndex);
        // The close image is looked up here rather than kept in a field.
        findViewById(R.id.img_close).setOnClickListener(v -> onCloseClick(v));
        // Each tap opens the filter window, building it on the first tap.
        chooseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openApprovalScreen();
            }
        });
        // Runs last, which is safe because the list is read only when the filter window is first
        // built, on a tap.
        initPopMagList();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus delivery to this activity, ending the registration made in onCreate.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Delivered on the main thread; passes the picked time to the filter window, which exists once
     * the filter row has been tapped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTimePicker(TimePickerEvent timePickerEvent) {
        approvalScreenPopWindow.onTimePicked(timePickerEvent);
    }
}
