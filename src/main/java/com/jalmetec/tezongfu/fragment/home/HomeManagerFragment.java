/*
 * Shows a two-column grid of star managers fetched in a single request of up to 40 rows from page
 * 1. A SmartRefreshLayout passed in through newInstance gets a listener on each onResume that
 * repeats that request and posts RefreshHomeRecommendEvent. The reply is parsed on
 * BackgroundTasks, and the list reference is swapped for the server's before it is handed to the
 * adapter with setNewData. Nothing pages further, so each load-more request ends the footer at
 * once.
 */
package com.jalmetec.tezongfu.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.adapter.HomeManagerBQAdapter;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.api.response.StarManagerResponse;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.event.RefreshHomeRecommendEvent;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.GsonUtils;
import com.jalmetec.tezongfu.view.TzLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 明星经纪人
 */
public class HomeManagerFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
     private RecyclerView recyclerView;
     private HomeManagerBQAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private View emptyView;
    /**
     * Replaced by the server's list after a successful reply, then given to the adapter with
     * setNewData.
     */
    private List<StarManagerResponse.DataBean> dataList = new ArrayList<>();
    private boolean firstLoad = true;

    public HomeManagerFragment() {

    }

    public static HomeManagerFragment newInstance(SmartRefreshLayout refreshLayout) {
        HomeManagerFragment homeManagerFragment = new HomeManagerFragment(refreshLayout);
        return  homeManagerFragment ;
    }

    public HomeManagerFragment(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
     }

    /**
     * Called from every onResume, so the listener is set again each time. Each refresh repeats the
     * same first-page request.
     */
    private void bindRefresh() {
        if(refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    loadData();
                    EventBus.getDefault().post(new RefreshHomeRecommendEvent());
                }
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_manager, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume loads data, while bindRefresh runs on every resume.
        if (firstLoad) {
            loadData();
            firstLoad = false;
        }
        bindRefresh();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerview);
        adapter = new HomeManagerBQAdapter(dataList);
        // Registers this fragment for load-more, although onLoadMoreRequested ends paging straight
        // away.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new TzLoadMoreView());
        emptyView = View.inflate(getActivity(), R.layout.layout_empty_view, null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        // The request is fixed at page 1 with 40 rows, so one call fetches everything this list
        // shows.
        params.put("pageSize", 40);
        params.put("pageNum", 1);
        Gson gson = new Gson();
        String json = gson.toJson(params);
        Api.createForPath("zsap-platform-user/contentManager/homePageStarManagersByCondition", null)
                .postRawJson(json, getActivity(), new ApiCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        BackgroundTasks.getInstance().post(() -> handleLoadFailure());
                    }

                    @Override
                    public void onSuccess(String result) {
                        BackgroundTasks.getInstance().post(() -> handleLoadSuccess(result));
                    }
                });
    }

    private void handleLoadFailure() {
        // On failure the empty view is set only if there are no rows, so rows already shown stay
        // on screen.
        if (dataList == null || dataList.size() == 0) {
            adapter.setEmptyView(emptyView);
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    private void handleLoadSuccess(String result) {
        GsonUtils gsonUtils = new GsonUtils();
        StarManagerResponse starManagerResponse = gsonUtils.fromJson(result, StarManagerResponse.class);
        if (starManagerResponse.getCode() == 200) {
            if (starManagerResponse.getData() != null) {
                // On code 200 with data, the reference is swapped for the server's list. Any other
                // reply keeps the previous rows.
                dataList = starManagerResponse.getData();
            }
        }


        if (dataList == null || dataList.size() == 0 ) {
            adapter.setEmptyView(emptyView);
        }
        if(refreshLayout != null )
        refreshLayout.finishRefresh();
        // The adapter gets the current list reference after every parsed reply, whether or not it
        // changed.
        adapter.setNewData(dataList);
    }

    @Override
    public void onLoadMoreRequested() {
        // There are no further pages, so any load-more request ends at once, with false keeping
        // the end footer visible.
        adapter.loadMoreEnd(false);
    }
}
