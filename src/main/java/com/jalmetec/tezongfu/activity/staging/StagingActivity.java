package com.jalmetec.tezongfu.activity.staging;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.staging.fragment.StagingHomeFragment;
import com.jalmetec.tezongfu.activity.staging.fragment.StagingProjectFragment;
import com.jalmetec.tezongfu.activity.staging.fragment.StagingXieTongFragment;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.event.StagingMessageBackEvent;
import com.jalmetec.tezongfu.event.StagingMessageCountEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * The workbench of one organisation: home (to-dos and menu), projects and cooperation, one tab
 * each. Started with the extras empId, migrateFlag and selfSupportFlag once the gate is passed.
 * The running instance is kept so that a company switch can close it before starting a new one.
 */
public class StagingActivity extends BaseActivity {

    public static StagingActivity instance;
    /**
     * Sent as the x-wk-token header and handed to the workbench's H5 pages.
     */
    public static String workFlowToken = "";

    private String empId;
    private CommonTabLayout tabLayout;
    private ViewPager2 viewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staging);
        instance = this;
        empId = getIntent().getStringExtra("empId");
        tabLayout = findViewById(R.id.commonTabLayout);
        viewPager = findViewById(R.id.viewpager2);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(StagingHomeFragment.newInstance(getIntent().getStringExtra("migrateFlag"), getIntent().getStringExtra("selfSupportFlag")));
        fragments.add(new StagingProjectFragment());
        fragments.add(new StagingXieTongFragment());
        bindTabsWithPager(fragments, new ArrayList<CustomTabEntity>(), tabLayout, new String[]{"工作台", "项目", "协同"}, viewPager);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public String getEmpId() {
        return empId;
    }

    public void selectHomeTab() {
        viewPager.setCurrentItem(0, false);
    }

    /**
     * The workbench page went back: the home tab is shown again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageBack(StagingMessageBackEvent event) {
        selectHomeTab();
    }

    /**
     * The count of new messages is shown on the home tab; "0" or none hides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageCount(StagingMessageCountEvent event) {
        if (TextUtils.isEmpty(event.getCount()) || "0".equals(event.getCount())) {
            tabLayout.hideMsg(0);
        } else {
            tabLayout.showMsg(0, Integer.parseInt(event.getCount()));
        }
    }
}
