/*
 * Builds the asset page as tabs in a ViewPager2, starting with a selected-assets page and an
 * auction page and switching to the selected-assets page alone when a HideAuctionEvent arrives.
 * onCreateView builds both pages, registers with EventBus and installs a MainActivity jump
 * callback, and onDestroyView unregisters. Because the HideAuctionEvent subscription is sticky,
 * EventBus can deliver it during register, before the view is marked created, so the rebuild is
 * parked in pendingTask and run once setup finishes. AssetPageEvent picks the current page,
 * falling back to index 0 once the auction page has been removed.
 */
package com.jalmetec.tezongfu.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.MainActivity;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.event.AssetPageEvent;
import com.jalmetec.tezongfu.event.HideAuctionEvent;
import com.jalmetec.tezongfu.fragment.asset.AuctionFragment;
import com.jalmetec.tezongfu.fragment.asset.RecommendAssetFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 资产页面
 */
public class PropertyFragment extends BaseFragment {
    private ViewPager2 viewPager;
    private CommonTabLayout tabLayout;

    private String[] tabTitles;
    private MainActivity mainActivity;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    /**
     * True only from the end of view setup in onCreateView until onDestroyView; hideAuction reads
     * it to decide between rebuilding now and deferring.
     */
    private boolean viewCreated = false;
    /**
     * Holds the deferred rebuild while the view is not ready; runPendingInit sets it back to null
     * once the rebuild has run.
     */
    private Runnable pendingTask;

    public static PropertyFragment newInstance() {
        PropertyFragment propertyFragment = new PropertyFragment();
        return propertyFragment;
    }

    // 视图创建后执行延迟的页面初始化，并清除待执行任务
    private void runPendingInit() {
        initPages();
        pendingTask = null;
    }

    private void onProcessIconClick(View v) {
        showAuctionProcessPopup(v);
    }

    /**
     * Places the popup so its bottom edge sits on the anchor's top edge, centred on the anchor.
     * For example, an anchor at screen x 100 that is 40 wide, with a popup measured at 200 wide,
     * gives xPos = 100 + 20 - 100 = 20.
     */
    private void showAuctionProcessPopup(View anchor) {
        // 1. 加载布局并设置宽度（占满屏幕）
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.auction_process, null);
        PopupWindow popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT, // 全屏宽度
                ViewGroup.LayoutParams.WRAP_CONTENT, // 自适应高度
                true
        );
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 透明背景
        // 2. 测量气泡实际尺寸（确保 showAtLocation 正确计算）
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupWidth = popupView.getMeasuredWidth();
        int popupHeight = popupView.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int xPos = location[0] + anchor.getWidth() / 2 - popupWidth / 2;
        int yPos = location[1] - popupHeight;
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);
        popupWindow.update();
    }

    /**
     * Rebuilds the pager with the selected-assets page only and replaces the jump callback, so
     * that both jump and reset select index 0, the only page left.
     */
    public void initPages() {
        tabTitles = new String[]{"资产精选"};
        fragments.clear();
        fragments.add(RecommendAssetFragment.newInstance());
        tabEntities.clear();
        viewPagerConfig(fragments, tabEntities, tabLayout, tabTitles, viewPager);
        ((MainActivity) getActivity()).setJumpPropertyItem(new MainActivity.JumpPropertyItem() {
            @Override
            public void onJump() {
                if (viewPager != null) viewPager.setCurrentItem(0, false);
            }

            @Override
            public void onReset() {
                if (viewPager != null) viewPager.setCurrentItem(0, false);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void assetPage(AssetPageEvent event) {
        // Type "1" selects the selected-assets tab. Any other type asks for the auction tab, which
        // is index 1 only while two pages exist.
        if (event.getType().equals("1")) {//资产精选
            if (viewPager != null) viewPager.setCurrentItem(0, false);
        } else {//资产竞价
            if (fragments.size() == 1) {
                if (viewPager != null) viewPager.setCurrentItem(0, false);
            } else {
                if (viewPager != null) viewPager.setCurrentItem(1, false);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void hideAuction(HideAuctionEvent event) {
        // Removing the sticky event means it is handled once. A later onCreateView with no new
        // event builds both pages again.
        EventBus.getDefault().removeStickyEvent(event);
        if (viewCreated) {
            initPages();
        } else {
            // Reached when the event comes during register in onCreateView, before viewCreated is
            // set. The task then runs at the end of onCreateView, after the two-page setup, so the
            // one-page rebuild wins.
            pendingTask = () -> runPendingInit();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageCodeAndName("50", "asset_page");
        View v = inflater.inflate(R.layout.fragment_property, container, false);

        // Registration can deliver a pending sticky HideAuctionEvent straight away, which is why
        // viewCreated is set only after this call.
        EventBus.getDefault().register(this);
        tabLayout = v.findViewById(R.id.property_tabLayout);
        viewPager = v.findViewById(R.id.property_viewpager);
        tabTitles = new String[]{"资产精选", "资产竞价"};
        fragments.clear();
        tabEntities.clear();
        fragments.add(RecommendAssetFragment.newInstance());
        fragments.add(AuctionFragment.newInstance());
        viewPagerConfig(fragments, tabEntities, tabLayout, tabTitles, viewPager);
        ImageView processIcon = v.findViewById(R.id.auction_processIv);
        processIcon.setOnClickListener(this::onProcessIconClick);
        ((MainActivity) getActivity()).setJumpPropertyItem(new MainActivity.JumpPropertyItem() {
            @Override
            public void onJump() {
                // With both pages present, a jump from MainActivity opens the auction tab at index
                // 1.
                if (viewPager != null) viewPager.setCurrentItem(1, false);
            }

            @Override
            public void onReset() {
                if (viewPager != null) viewPager.setCurrentItem(0, false);
            }
        });

        // The flag is set before pendingTask runs, so events arriving from now on rebuild at once
        // instead of being deferred.
        viewCreated = true;
        if (pendingTask != null) {
            pendingTask.run();
        }

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        // Matches the register call in onCreateView, so each created view holds exactly one
        // subscription.
        EventBus.getDefault().unregister(this);
    }
}
