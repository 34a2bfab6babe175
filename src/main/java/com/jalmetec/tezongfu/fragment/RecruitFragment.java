/*
 * Builds the recruit page as a one-tab ViewPager2 holding a SpecialRecruitFragment, and registers
 * a jump callback with MainActivity. The MainActivity reference is taken in onCreate and used in
 * onCreateView.
 */
package com.jalmetec.tezongfu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.MainActivity;
import com.jalmetec.tezongfu.base.BaseFragment;

import java.util.ArrayList;

/**
 * 招募页面
 */
public class RecruitFragment extends BaseFragment {

    private ViewPager2 viewPager;
    private CommonTabLayout tabLayout;

    private MainActivity mainActivity;
    private String[] tabTitles = {"招募"};

    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public static RecruitFragment newInstance() {
        RecruitFragment recruitFragment = new RecruitFragment();
        return recruitFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageCodeAndName("25", "recruit_page");
        View v = inflater.inflate(R.layout.fragment_recruit, container, false);

        tabLayout = v.findViewById(R.id.recruit_tabLayout);
        viewPager = v.findViewById(R.id.recruit_viewpager);
        // Both lists are cleared first, so recreating the view does not add a second page or tab
        // entry.
        fragments.clear();
        tabEntities.clear();
        fragments.add(SpecialRecruitFragment.newInstance());
        viewPagerConfig(fragments, tabEntities, tabLayout, tabTitles, viewPager);

        // The anonymous class implements no methods. That compiles only if JumpRecruitItem
        // declares no abstract methods, so any calls on it use the interface's defaults.
        mainActivity.setJumpRecruitItem(new MainActivity.JumpRecruitItem() {

        });
        return v;
    }

}
