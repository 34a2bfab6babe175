/*
 * Shows a paged two-column grid of auction entries from the auctionHallByPage endpoint, 20 per
 * page. onResume fetches the first page once and hooks the parent's pull-to-refresh layout, and
 * the adapter's load-more callback fetches later pages. Each response goes through BackgroundTasks
 * to onLoadSucceeded or onLoadFailed, which update dataList, the counters and the matching
 * indicator. pageNum is raised before a later-page request and lowered again when that request
 * fails, so the next attempt asks for the same page.
 */
package com.jalmetec.tezongfu.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.adapter.HomeAssetAuctionBQAdapter;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.entity.PostEntity;
import com.jalmetec.tezongfu.event.RefreshHomeRecommendEvent;
import com.jalmetec.tezongfu.response.AssetAuctionResponse;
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

public class HomeAssetAuctionFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener  {


    private RecyclerView recyclerView;
    private HomeAssetAuctionBQAdapter adapter;
    private List<AssetAuctionResponse.DataDTO.DataListDTO> dataList = new ArrayList<>();
    /**
     * Lets onResume fetch page one only on the first resume; later resumes keep the rows already
     * loaded.
     */
    private boolean firstLoad = true;
    private int pageNum = 1;
    private PostListUtil postListUtil = new PostListUtil();
    private PostEntity postEntity = postListUtil.buildPostEntity();
    /**
     * totalCount is the server total from the last non-empty page; currentCount is the row count
     * after the last successful response. Load more stops once currentCount reaches totalCount.
     */
    private int totalCount = 0 , currentCount = 0;
    private SmartRefreshLayout refreshLayout;
    private View emptyView;

    public HomeAssetAuctionFragment() {

    }

    /**
     * The layout is shared with sibling pages. When the system rebuilds the fragment through the
     * no-argument constructor it stays null, and the null checks skip all refresh handling.
     */
    public HomeAssetAuctionFragment(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public static HomeAssetAuctionFragment newInstance(SmartRefreshLayout refreshLayout) {
        return new HomeAssetAuctionFragment(refreshLayout);
    }

    /**
     * Set again on every resume, so the shared layout runs the handler of the page resumed last. A
     * pull resets to page one, reloads it as a first load and posts RefreshHomeRecommendEvent.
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
        View rootView =  inflater.inflate(R.layout.fragment_home_asset_auction, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new HomeAssetAuctionBQAdapter(dataList);
        emptyView = View.inflate(getActivity(), R.layout.layout_empty_view, null);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new TzLoadMoreView());
        StaggeredGridLayoutManager lm = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(adapter);
    }

    /**
     * With no rows the footer ends hidden; once currentCount reaches totalCount it ends shown;
     * otherwise the next page is fetched. For example, with totalCount 45 and 40 rows loaded,
     * pageNum goes from 2 to 3.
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
     * Posts pageNum and pageSize, here the string 20, through postGsonBody. Both callbacks capture
     * isFirst, so the result either replaces the list or is appended to it.
     */
    private void loadPage(boolean isFirst) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", "20");
        Api.createForPath("zsap-asset-server/astAuctionInfo/auctionHallByPage", params)
                .postGsonBody(getActivity(), new ApiCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        BackgroundTasks.getInstance().post(() -> {
                            onLoadFailed( isFirst);
                        });
                    }
                    @Override
                    public void onSuccess(String json) {
                        BackgroundTasks.getInstance().post(() -> {
                            onLoadSucceeded(json, isFirst);
                        });
                    }
                });
    }
    /**
     * A failed first load only stops the refresh spinner. A failed later page undoes the increment
     * from onLoadMoreRequested, 3 back to 2, and marks the footer failed, so the next request
     * retries page 3.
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

    private void onLoadSucceeded(String json, boolean isFirst) {
        GsonUtils gsonUtils = new GsonUtils();
        AssetAuctionResponse auctionResponse = gsonUtils.fromJson(json, AssetAuctionResponse.class);
        // Only code 200 touches the list. Any other code on a later page rolls pageNum back; on a
        // first load it leaves the old rows shown.
        if(auctionResponse.getCode() == 200 ) {
            if(isFirst) {
                // Cleared and reported before the new rows arrive, so an empty first page leaves
                // an empty list on screen rather than stale rows.
                dataList.clear();
                adapter.notifyDataSetChanged();
            }
            if(auctionResponse.getData().getDataList() != null && auctionResponse.getData().getDataList().size() > 0) {
                if(isFirst) {
                    dataList.addAll(auctionResponse.getData().getDataList());
                    adapter.setNewData(dataList);
                } else {
                    // startPos is the row count before the append, for example 20 after the first
                    // page.
                    int startPos = dataList.size();
                    dataList.addAll(auctionResponse.getData().getDataList());
                    adapter.notifyItemRangeInserted(startPos, auctionResponse.getData().getDataList().size());
                }
                totalCount = auctionResponse.getData().getTotal();
            }
            // Counted after the append: 20 rows shown plus a page of 20 gives 40.
            currentCount = dataList.size();
        } else if (!isFirst) {
            pageNum--;
        }
        if (dataList == null || dataList.size() == 0) {
            adapter.setEmptyView(emptyView);
        }
        // Ends the indicator that started this request, even when the code was not 200.
        if(isFirst) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            adapter.loadMoreComplete();
        }
    }
}
