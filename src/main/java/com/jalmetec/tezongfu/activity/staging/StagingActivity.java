/*
 * Pages sit at fixed positions, 0 home, 1 projects and 2 cooperation, and selectHomeTab and the
 * projId jump depend on that order. Both requests post the same JSON body holding empId. handMenu
 * is reached from two sides, a page's view being created and the menu response arriving, so the
 * menu lands on a page whichever of the two happens last. EventBus events from other screens
 * return to the home tab or set its unread badge, and the static instance and workFlowToken are
 * read by other code.
 */
package com.jalmetec.tezongfu.activity.staging;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.staging.fragment.StagingHomeFragment;
import com.jalmetec.tezongfu.activity.staging.fragment.StagingProjectFragment;
import com.jalmetec.tezongfu.activity.staging.fragment.StagingXieTongFragment;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.entity.NormalEntity;
import com.jalmetec.tezongfu.event.StagingMessageBackEvent;
import com.jalmetec.tezongfu.event.StagingMessageCountEvent;
import com.jalmetec.tezongfu.response.StageMenuResponse;
import com.jalmetec.tezongfu.utils.GsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The workbench of one organisation: home (to-dos and menu), projects and cooperation, one tab
 * each. Started with the extras empId, migrateFlag, selfSupportFlag and oprConfigFlag once the gate
 * is passed (projId too when a project's grab detail is to open). It fetches the employee's menu and
 * workflow token and hands the menu to each page once its view exists.
 * The running instance is kept so that a company switch can close it before starting a new one.
 */
public class StagingActivity extends BaseActivity {

    public static StagingActivity instance;
    /**
     * Sent as the x-wk-token header and handed to the workbench's H5 pages.
     */
    public static String workFlowToken = "";

    private String empId;
    /** "0" shows the cooperation page as cross-organisation approvals. */
    private String oprConfigFlag;
    /**
     * Null until the menu request succeeds; handMenu does nothing while it is null, so a failed
     * request leaves every page without a menu.
     */
    private StageMenuResponse menuResponse;
    private CommonTabLayout tabLayout;
    private ViewPager2 viewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staging);
        instance = this;
        // empId is read once here and reused in the request body and by getEmpId.
        empId = getIntent().getStringExtra("empId");
        tabLayout = findViewById(R.id.commonTabLayout);
        viewPager = findViewById(R.id.viewpager2);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(StagingHomeFragment.newInstance(getIntent().getStringExtra("migrateFlag"), getIntent().getStringExtra("selfSupportFlag")));
        fragments.add(new StagingProjectFragment());
        fragments.add(new StagingXieTongFragment());
        // Registered before the pager is bound, so pages whose views are created later still get
        // the menu; false limits the callback to fragments of this manager, not their children.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                handMenu(f);
            }
        }, false);
        // The titles follow the order of the fragments.
        bindTabsWithPager(fragments, new ArrayList<CustomTabEntity>(), tabLayout, new String[]{"工作台", "项目", "协同"}, viewPager);
        EventBus.getDefault().register(this);
        oprConfigFlag = getIntent().getStringExtra("oprConfigFlag");
        String body = new GsonUtils().toJson(Collections.singletonMap("empId", empId));
        Api.createForPath("zsap-platform-user/adlEmployeeInfo/getWorkFlowToken", null).postRawJson(body, this, new ApiCallback() {
            @Override
            public void onSuccess(String info) {
                NormalEntity entity = new GsonUtils().fromJson(info, NormalEntity.class);
                // The token is kept only for code 200 with data; any other reply, or a failure,
                // leaves the previous value, which starts as the empty string.
                if (entity != null && entity.getCode() == 200 && entity.getData() != null) {
                    workFlowToken = entity.getData();
                }
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
        Api.createForPath("zsap-platform-user/adlEmployeeInfo/getLoginUserMenuInDesk", null).postRawJson(body, this, new ApiCallback() {
            @Override
            public void onSuccess(String info) {
                StageMenuResponse menu = new GsonUtils().fromJson(info, StageMenuResponse.class);
                // Stored and delivered on the UI thread, where the view-created callback also
                // runs, so menuResponse is only touched from one thread.
                runOnUiThread(() -> {
                    menuResponse = menu;
                    // Pages that already have a view get the menu now; getFragments lists only the
                    // fragments this manager currently holds.
                    for (Fragment f : getSupportFragmentManager().getFragments()) {
                        handMenu(f);
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
        String projId = getIntent().getStringExtra("projId");
        // Opens on the projects tab without animation, then starts the grab-order detail page for
        // that project.
        if (!TextUtils.isEmpty(projId)) {
            viewPager.setCurrentItem(1, false);
            new WebApi(this, "workstand/project/grabOrder/detail?projId=" + projId).startPage();
        }
    }

    /** The menu goes to a page whose view exists; a page whose view comes later gets it then. */
    private void handMenu(Fragment page) {
        // A page receives the menu again each time its view is recreated, since the callback fires
        // for every new view.
        if (menuResponse == null || page.getView() == null) {
            return;
        }
        if (page instanceof StagingHomeFragment) {
            ((StagingHomeFragment) page).onMenuResponse(menuResponse);
        } else if (page instanceof StagingProjectFragment) {
            ((StagingProjectFragment) page).handleMenuResponse(menuResponse);
        } else if (page instanceof StagingXieTongFragment) {
            ((StagingXieTongFragment) page).showMenu(menuResponse, oprConfigFlag);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered here to match the register in onCreate, so no events reach a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        // A newer instance may already have set instance before this one is destroyed, so it is
        // cleared only when it still points here.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public String getEmpId() {
        return empId;
    }

    public void selectHomeTab() {
        // false switches pages without the paging animation.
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
