/*
 * Shows a paged two-column grid of published assets from the selectAssetPublishHallPage endpoint,
 * 20 per page. onResume fetches page one the first time and installs the pull-to-refresh handler
 * on the parent's shared layout; the adapter's load-more callback fetches later pages. Responses
 * pass through BackgroundTasks, then either onLoadFailed or the inline success handler updates
 * dataList, totalCount, currentCount and the refresh or load-more indicator. pageNum is raised
 * before a later-page request and lowered again if it fails, so a retry asks for the same page.
 */
package com.jalmetec.tezongfu.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.adapter.HomeAssetRecommendBQAdapter;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.entity.PostEntity;
import com.jalmetec.tezongfu.event.RefreshHomeRecommendEvent;
import com.jalmetec.tezongfu.response.AssetRecommendResponse;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.GsonUtils;
import com.jalmetec.tezongfu.utils.PostListUtil;
import com.jalmetec.tezongfu.view.TzLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeAssetRecommendFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView recyclerView;
    private HomeAssetRecommendBQAdapter adapter;
    private List<AssetRecommendResponse.DataDTO.DataListDTO> dataList = new ArrayList<>();
    /**
     * Makes onResume load page one only on the first resume; later resumes keep the current rows.
     */
    private boolean firstLoad = true;
    private int pageNum = 1;
    private PostListUtil postListUtil = new PostListUtil();
    private PostEntity postEntity = postListUtil.buildPostEntity();
    private int totalCount = 0 , currentCount = 0;
    private View emptyView;
    private SmartRefreshLayout refreshLayout;

    public HomeAssetRecommendFragment() {

    }

    /**
     * The layout belongs to the parent and is shared with the sibling auction page. When the
     * system rebuilds the fragment through the no-argument constructor it stays null, and the null
     * checks skip refresh handling.
     */
    public HomeAssetRecommendFragment(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public static HomeAssetRecommendFragment newInstance(SmartRefreshLayout refreshLayout) {
        return new HomeAssetRecommendFragment(refreshLayout);
    }

    /**
     * Re-installed on each resume, so the shared layout runs the handler of whichever page resumed
     * last. A pull resets pageNum to 1, reloads as a first load and posts
     * RefreshHomeRecommendEvent.
     */
    private void addRefreshListener(){
        if(refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    pageNum = 1;
                    loadPage(true);
                    EventBus.getDefault().post(new RefreshHomeRecommendEvent());
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView =  inflater.inflate(R.layout.fragment_home_asset_recommend, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new HomeAssetRecommendBQAdapter(dataList);
        StaggeredGridLayoutManager lm = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(lm);
        emptyView = View.inflate(getActivity(), R.layout.layout_empty_view, null);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new TzLoadMoreView());
        recyclerView.setAdapter(adapter);
    }

    /**
     * No rows ends the footer hidden; currentCount at or above totalCount ends it shown; otherwise
     * pageNum is raised and the next page fetched. With totalCount 30 and 20 rows loaded, pageNum
     * goes from 1 to 2.
     */
    @Override
    public void onLoadMoreRequested() {
        if (adapter.getData().size() < 1) {
            // 第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(true);
        } else if (currentCount >= totalCount) {
            adapter.loadMoreEnd(false);
        } else {
            pageNum ++ ;
            loadPage(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(firstLoad) {
            pageNum = 1;
            loadPage(true);
            firstLoad = false;
        }
        addRefreshListener();
    }

    /**
     * The params map is serialized here with Gson into a JSON string and sent with postJsonString,
     * passing null as the path params; pageSize goes as the number 20.
     */
    private void loadPage(boolean isFirst) {
        Gson gson = new Gson();
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        String jsonStr = gson.toJson(params);
        Api.createForPath("zsap-asset-server/astAssetPublishCfg/selectAssetPublishHallPage", null)
                .postJsonString(jsonStr, getActivity(), new ApiCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        BackgroundTasks.getInstance().post(() -> {
                            onLoadFailed(isFirst);
                        });
                    }
                    @Override
                    public void onSuccess(String json) {
                        BackgroundTasks.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                GsonUtils gsonUtils = new GsonUtils();
                                AssetRecommendResponse recommendResponse = gsonUtils.fromJson(json, AssetRecommendResponse.class);
                                // Only code 200 changes the list; any other code on a later page
                                // rolls pageNum back so the next load-more asks for it again.
                                if(recommendResponse.getCode() == 200 ) {
                                    if(isFirst) {
                                        // Old rows are dropped without notifying the adapter here.
                                        // It is told through setNewData below, either with the new
                                        // page or, if the page is empty, in the empty-list block.
                                        dataList.clear();
                                    }
                                    if(recommendResponse.getData().getDataList() != null && recommendResponse.getData().getDataList().size() > 0) {
                                        if(isFirst) {
                                            dataList.addAll(recommendResponse.getData().getDataList());
                                            adapter.setNewData(dataList);
                                        } else {
                                            // startPos is the row count before the append, for
                                            // example 20 after the first page.
                                            int startPos = dataList.size();
                                            dataList.addAll(recommendResponse.getData().getDataList());
                                            adapter.notifyItemRangeInserted(startPos, recommendResponse.getData().getDataList().size());
                                        }
                                        // Updated only from a non-empty page, so an empty response
                                        // keeps the previous total.
                                        totalCount = recommendResponse.getData().getTotal();
                                    }
                                    // Counted after the append: 20 rows plus a page of 20 gives
                                    // 40.
                                    currentCount = dataList.size();
                                } else if (!isFirst) {
                                    pageNum--;
                                }
                                // setNewData is needed here too, because a first load that cleared
                                // the list and got no rows has not yet told the adapter; this
                                // refresh removes the stale rows and shows the empty view.
                                if (dataList == null || dataList.size() == 0) {
                                    adapter.setEmptyView(emptyView);
                                    adapter.setNewData(dataList);
                                }
                                // Ends whichever indicator started this request, even when the
                                // code was not 200.
                                if(isFirst) {
                                    if (refreshLayout != null) {
                                        refreshLayout.finishRefresh();
                                    }
                                } else {
                                    adapter.loadMoreComplete();
                                }
                            }
                        });

                    }
                });
    }

    /**
     * Shows the empty view when nothing is loaded. A failed first load only stops the spinner; a
     * failed later page moves pageNum back, for example 3 to 2, and marks the footer failed so the
     * next request retries page 3.
     */
    private void onLoadFailed(boolean isFirst){
        if (dataList == null || dataList.size() == 0) {
            adapter.setEmptyView(emptyView);
        }
        if(isFirst) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            pageNum--;
            adapter.loadMoreFail();
        }
    }
}
