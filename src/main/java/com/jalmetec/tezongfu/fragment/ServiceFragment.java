/*
 * Hosts two tabs, a find page and a service page, in a ViewPager2 with swiping turned off, opening
 * on the service page at index 1. The search box drives fragmentCircle: the IME search action runs
 * a search and hides the keyboard, and each text change pushes the new text and clears all filters
 * when the box is empty. MainActivity's jump and reset callbacks select index 1 and forward to the
 * JumpItem set through setJumpItem. The public view helpers use fields bound in onCreateView, so
 * they only work once the view exists.
 */
package com.jalmetec.tezongfu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.MainActivity;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.fragment.star_circle.FindFragment;

import java.util.ArrayList;

/**
 * 发现与服务页面
 */
public class ServiceFragment extends BaseFragment {
    private ViewPager2 viewPager;
    private CommonTabLayout tabLayout;
    private String[] tabTitles = {"发现", "服务"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private MainActivity mainActivity;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Stays null until setJumpItem is called; the MainActivity callbacks below check for null
     * before using it.
     */
    private JumpItem jumpItem;
    // 搜索
    private ConstraintLayout searchTitleLayout;
    private LinearLayout searchLayout;
    private EditText etSearch;

    private StarCircleServiceFragment fragmentCircle;

    public static ServiceFragment newInstance() {
        ServiceFragment serviceFragment = new ServiceFragment();

        return serviceFragment;
    }

    public String getSearchText() {
        return etSearch.getText().toString();
    }

    public void showTitleBar() {
        searchTitleLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);
    }

    public void showSearchBar() {
        searchTitleLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Index 1 holds fragmentCircle, the second entry added in onCreateView.
     */
    public void selectCirclePage() {
        viewPager.setCurrentItem(1, false);
    }

    public void setSearchText(String searchText) {
        etSearch.setText(searchText);
    }

    /**
     * Lets another component react after MainActivity's jump (onPrimaryJump) or reset
     * (onSecondaryJump) has switched this page to index 1.
     */
    public interface JumpItem {
        void onPrimaryJump();

        void onSecondaryJump();
    }

    public void setJumpItem(JumpItem item) {
        this.jumpItem = item;
    }

    public void bindSearchListeners() {
        // 初始化搜索视图
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = etSearch.getText().toString();
                    fragmentCircle.search(keyword, getActivity());
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // Returning true consumes the search action. Other actions return false and
                    // are left to the default handling.
                    return true;
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing runs first, and the empty text is still passed on below when it differs
                // from what fragmentCircle holds.
                if (TextUtils.isEmpty(s.toString())) {
                    fragmentCircle.clearAllFilters();
                }
                // The text is passed on only when it differs from what fragmentCircle reports, so
                // repeated identical values are not set again.
                if (!s.toString().equals(fragmentCircle.getSearchText())) {
                    fragmentCircle.setSearchText(s.toString());
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageCodeAndName("15", "star_circle_page");
        View v = inflater.inflate(R.layout.fragment_service, container, false);

        tabLayout = v.findViewById(R.id.service_tabLayout);
        viewPager = v.findViewById(R.id.service_viewpager);
        // 搜索
        searchTitleLayout = v.findViewById(R.id.title_constraint);
        searchLayout = v.findViewById(R.id.ll_search);
        etSearch = v.findViewById(R.id.edit_search);

        // The service page is given this fragment, and bindSearchListeners later uses this same
        // instance for search and filter calls.
        fragmentCircle = StarCircleServiceFragment.newInstance(this);
        fragments.clear();
        tabEntities.clear();
        fragments.add(FindFragment.newInstance());
        fragments.add(fragmentCircle);

        viewPagerConfig(fragments, tabEntities, tabLayout, tabTitles, viewPager);

        // Swipes no longer change the page, so the page changes only through setCurrentItem calls
        // such as selectCirclePage.
        viewPager.setUserInputEnabled(false);
        selectCirclePage();

        mainActivity.setJumpServiceItem(new MainActivity.JumpServiceItem() {
            @Override
            public void onJump() {
                if (viewPager != null) {
                    viewPager.setCurrentItem(1, false);
                    if (jumpItem != null)
                        jumpItem.onPrimaryJump();
                }
            }

            @Override
            public void onReset() {
                // Unlike onJump, reset does nothing at all while no JumpItem is set, not even the
                // page switch.
                if (viewPager != null && jumpItem != null) {
                    viewPager.setCurrentItem(1, false);
                    if (jumpItem != null)
                        jumpItem.onSecondaryJump();
                }
            }
        });
        // Must run after etSearch is bound and fragmentCircle is created, because both listeners
        // use them.
        bindSearchListeners();
        return v;
    }


}
