/*
 * Shows a workbench page with a tab strip and a pager whose pages depend on the menu handed to
 * handleMenuResponse. onCreateView inflates the layout, and initViews looks up the views and wires
 * the close and search-cancel buttons. A later handleMenuResponse with code 200 passes the menu to
 * bindMenu, which looks for the entry with id "54" and its child "54001". When that child exists,
 * one OrderGrabbingFragment page is configured and the search icon opens the search bar; otherwise
 * the tabs and pager are hidden and the no-data layout is shown.
 */
package com.jalmetec.tezongfu.activity.staging.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.response.StageMenuResponse;
import com.jalmetec.tezongfu.utils.CommonUtils;
import com.jalmetec.tezongfu.view.NestedScrollableHost;

import java.util.ArrayList;
import java.util.List;

/**
 * Workbench page whose tabs come from the menu response StagingActivity fetches and passes in
 * through handleMenuResponse.
 */
public class StagingProjectFragment extends BaseFragment {
    private CommonTabLayout tabLayout;
    private ViewPager2 viewPager;
    private EditText searchEdit;
    private TextView searchCancel;
    private ImageView imgSearch;
    private LinearLayout searchLayout;
    private NestedScrollableHost nestHost;
    private LinearLayout noDataLayout;
    private RelativeLayout titleLayout;


    private void initViews(View view) {
        view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole host activity, not only this fragment.
                getActivity().finish();
            }
        });
        tabLayout = (CommonTabLayout) view.findViewById(R.id.commonTabLayout);
        viewPager = (ViewPager2) view.findViewById(R.id.service_view_pager2);
        searchEdit = (EditText) view.findViewById(R.id.et_search);
        searchCancel = (TextView) view.findViewById(R.id.search_cancel);
        imgSearch = (ImageView) view.findViewById(R.id.img_search);
        searchLayout = (LinearLayout) view.findViewById(R.id.ll_search);
        nestHost = (NestedScrollableHost) view.findViewById(R.id.nest_host);
        noDataLayout = (LinearLayout) view.findViewById(R.id.noData_LL);
        titleLayout = view.findViewById(R.id.rl_title);
        // The cast requires rl_title to sit inside a LinearLayout, or a ClassCastException is
        // thrown here; the title is then pushed 44dp down from the top.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
        params.setMargins(0, CommonUtils.dipToPx(getActivity(), 44), 0, 0);
        titleLayout.setLayoutParams(params);
        // Cancel collapses the search bar back to the icon and empties the text; bindMenu hands
        // this same EditText to OrderGrabbingFragment, so that page sees the emptied field.
        searchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchLayout.setVisibility(View.GONE);
                imgSearch.setVisibility(View.VISIBLE);
                searchEdit.setText("");
            }
        });
    }

    /**
     * Responses that are null or carry any code other than 200 are ignored and the views stay as
     * they were; bindMenu uses the view fields, so this must run after onCreateView.
     */
    public void handleMenuResponse(StageMenuResponse menuResponse) {
        if (menuResponse != null && menuResponse.getCode() == 200) {
            bindMenu(menuResponse);
        }
    }

    private void bindMenu(StageMenuResponse menuResponse) {
        boolean orderWorkAvailable = false;
        StageMenuResponse.DataDTO dataDTO = null;
        List<String> titleList = new ArrayList<>();
        if (menuResponse != null && menuResponse.getData() != null) {
            // If several entries carry id "54", the last one wins; dataDTO is non-null whenever
            // orderWorkAvailable is true, which the child scan below relies on.
            for (StageMenuResponse.DataDTO dto : menuResponse.getData()) {
                if (dto.getId().equals("54")) {
                    orderWorkAvailable = true;
                    dataDTO = dto;
                }
            }
        }
        boolean orderGrabAvailable = false;
        // Only the children of the matched "54" entry are scanned, so a "54001" entry anywhere
        // else never enables the tab.
        if (orderWorkAvailable && dataDTO.getChildren() != null) {
            for (StageMenuResponse.DataDTO dto : dataDTO.getChildren()) {
                if (dto.getId().equals("54001")) {
                    orderGrabAvailable = true;
                }
            }
        }
        ArrayList<CustomTabEntity> mtabEntities = new ArrayList<>();
        // offsetLeftAndRight moves the tab strip's edges 5 pixels to the right, and each bind adds
        // another 5.
        tabLayout.offsetLeftAndRight(5);
        ArrayList<Fragment> farr = new ArrayList<>();

        // At most one page exists here; its title is added at the same moment so fragments and
        // titles stay index-aligned.
        if (orderGrabAvailable) {
            OrderGrabbingFragment orderGrabbingFragment = new OrderGrabbingFragment(searchEdit);
            farr.add(orderGrabbingFragment);
            titleList.add("项目抢单");
        }

        // Swiping between pages is turned off, so the page can only change programmatically.
        viewPager.setUserInputEnabled(false);
        if (farr.size() > 0) {
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            // mtabEntities is passed empty, and the titles array holds one title per fragment in
            // farr.
            viewPagerConfig(farr, mtabEntities, tabLayout, titleList.toArray(new String[0]), viewPager);
            imgSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    searchLayout.setVisibility(View.VISIBLE);
                    imgSearch.setVisibility(View.GONE);

                }
            });
        } else {
            imgSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
        }
        // After every bind the search bar starts collapsed with the icon showing. Either the
        // content host or the no-data view is visible, never both.
        searchLayout.setVisibility(View.GONE);
        imgSearch.setVisibility(View.VISIBLE);
        if (farr.size() == 0) {
            nestHost.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            nestHost.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_staging_project, container, false);
        initViews(view);
        return view;
    }
}
