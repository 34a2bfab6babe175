/*
 * Shows a paged to-do list fetched as JSON from the server, with pull-to-refresh,
 * scroll-to-load-more and a two-option sort popup. onCreateView builds the list and requests page
 * 1, and onStart binds the refresh, load-more and sort listeners. Each of those listeners resets
 * or advances pageNum before calling loadPage. loadPage posts the page number, a page size of 20
 * and the optional sort key, then on the UI thread either replaces dataList (refresh) or appends
 * to it (load more), and ends the matching refresh or load-more state. totalCount and loadedCount,
 * set from each reply with rows, decide in onLoadMoreRequested whether another page is requested.
 */
package com.jalmetec.tezongfu.activity.staging.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.staging.adapter.BusinessAgencyAdapter;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.entity.PopMagEntity;
import com.jalmetec.tezongfu.popwinow.PublishPopWindow;
import com.jalmetec.tezongfu.response.DueDiligenceResponse;
import com.jalmetec.tezongfu.utils.GsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 待办
 */
public class BusinessAgencyFragment extends BaseFragment implements  View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private View rootView = null;
    private SmartRefreshLayout   refreshLayout;//刷新
    private RecyclerView recyclerView;//列表
    private BusinessAgencyAdapter adapter; //适配器
    /**
     * Holds every row loaded so far across pages; passed to the adapter at creation and again
     * through setNewData.
     */
    private List<DueDiligenceResponse.DataBean.DataListBean> dataList = new ArrayList<>();//数据
    /**
     * One-based page to request; raised before a load-more request and lowered again when that
     * request fails, so the failed page is asked for on the next attempt.
     */
    private  int pageNum=1;//页数
    /**
     * Null or empty means no sort parameter is sent.
     */
    private String sortKey;               // 排序字段
    private LinearLayout sortLayout;//排序
    private TextView sortText;              // 排序文本
    private ImageView sortIcon;              // 排序图标
    private int sortIndex = 0;               // 当前选中下标
    private List<PopMagEntity> popMagEntities;  // 排序选项列表
    /**
     * Total reported by the server, updated only when a reply carries rows.
     */
    private int totalCount = 0;           // 总条数
    /**
     * Rows held in dataList after the last successful reply; compared with totalCount to stop
     * paging.
     */
    private int loadedCount = 0;
    /**
     * 实例化BusinessAgencyFragment
     *
     * @return BusinessAgencyFragment
     */
    public static BusinessAgencyFragment newInstance() {
        BusinessAgencyFragment fragment = new BusinessAgencyFragment();
        // An empty argument bundle; nothing is read from it here.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 查询列表
     * @param isRefresh 是否为刷新
     */
    private void loadPage(boolean isRefresh) {
            Map<String ,Object> params=new HashMap<>();
             params.put("pageNum",pageNum);
            params.put("pageSize",20);
            // The first sort option has an empty key, so choosing it drops the sort field
            // entirely.
            if(!TextUtils.isEmpty(sortKey))
            {
                params.put("sort",sortKey);
            }

            // The body is the map serialized as one JSON object holding pageNum, pageSize and,
            // when set, sort.
            Gson gson = new Gson();
            String paramsString = gson.toJson(params);
            Api.createForPath("zsap-content-server/conOrgTodo/selectByPageApp", null).postRawJson(paramsString, getActivity(), new ApiCallback() {
                @Override
                public void onFailure(Exception ex) {
                    Activity activity = getActivity();
                    // The reply can arrive after the fragment has left its activity; the result is
                    // then dropped.
                    if (activity == null) return;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(isRefresh)
                                refreshLayout.finishRefresh();
                            else {
                                // Undo the increment made in onLoadMoreRequested.
                                pageNum--;
                                adapter.loadMoreFail();
                            }
                        }
                    });
                }

                @Override
                public void onSuccess(String s) {
                    Activity activity = getActivity();
                    if (activity == null) return;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GsonUtils gsonUtil = new GsonUtils();
                            DueDiligenceResponse response = gsonUtil.fromJson(s, DueDiligenceResponse.class);
                            // An unparsable or non-200 reply skips every list change, but the
                            // steps after this block still end the refresh or load-more state.
                            if(response!=null&&response.getCode()==200)
                            {

                                if(isRefresh){
                                    // Clearing happens before the emptiness check, so a refresh
                                    // that returns no rows leaves the list empty.
                                    dataList.clear();
                                }

                                if(response.getData()!=null&&response.getData().getDataList()!=null&&response.getData().getDataList().size()>0) {
                                    if (isRefresh) {
                                        dataList.addAll(response.getData().getDataList());
                                        adapter.setNewData(dataList);
                                    } else {
                                        // The insert position is the old size; for example, with
                                        // 20 rows held and 20 arriving, positions 20 to 39 are
                                        // notified.
                                        int start = dataList.size();
                                        dataList.addAll(response.getData().getDataList());
                                        adapter.notifyItemRangeInserted(start, response.getData().getDataList().size());}
                                        // Only replies with rows update the total, so an empty
                                        // page keeps the previous total.
                                        setTotalCount(response.getData().getTotal());
                                    }
                                    // For a refresh that returns no rows, this sets the count to
                                    // 0.
                                    setLoadedCount(dataList.size());
                                }
                                else if(!isRefresh)
                                {
                                    pageNum--;
                                }

                                // Resetting the adapter with an empty list lets it show the empty
                                // view set in onCreateView.
                                if(dataList==null||dataList.size()==0)
                                {
                                    adapter.setNewData(dataList);
                                }
                                // Each reply ends exactly one pending state, matching the kind of
                                // request that was made.
                                if(isRefresh)
                                {
                                    refreshLayout.finishRefresh();
                                }
                                else
                                {
                                    adapter.loadMoreComplete();
                                }
                            }
                    });

                }
            });


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_wait_todo, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerview);//待办列表
        sortLayout = rootView.findViewById(R.id.ll_sort); //综合排序
        sortText = rootView.findViewById(R.id.sort_Tv);
        sortIcon = rootView.findViewById(R.id.sort_Iv);
        refreshLayout = rootView.findViewById(R.id.smartRefresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        adapter = new BusinessAgencyAdapter(dataList);
        View emptyView = View.inflate(getActivity(), R.layout.daiban_empty_layout, null);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        // The refresh layout handles only pull-to-refresh; paging comes from the adapter's
        // load-more listener bound in bindListeners.
        refreshLayout.setEnableLoadMore(false);
        pageNum = 1;
        // The first page is requested here as a refresh, before any listener is bound in onStart.
        loadPage(true);
        // The first request has already read sortKey as null, so it goes out unsorted.
        initSortOptions();
        return rootView;
    }

    // 排序选项
    private void initSortOptions() {
        popMagEntities = new ArrayList<>();
        // Positions in this list are the indexes the popup reports back to onSortSelected.
        popMagEntities.add(new PopMagEntity("默认排序", ""));
        popMagEntities.add(new PopMagEntity("提交时间由远到近", "10"));
    }

    /**
     * 刷新列表
     * @param isRefresh 是否为刷新
     */
    private void refreshPage(boolean isRefresh){
        // The caller sets pageNum before this is called.
        loadPage(isRefresh);
    }

    /**
     * 绑定事件
     */
    private void bindListeners() {
        // 综合排序点击
        sortLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                showSortPopup(sortLayout, sortText, sortIcon, popMagEntities);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum=1;
                refreshPage(true);
            }
        });
        // This fragment's onLoadMoreRequested is called when the list scrolls to its end.
        adapter.setOnLoadMoreListener(this,recyclerView);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the listeners are set again each time; it relies on the views
        // and adapter made in onCreateView.
        bindListeners();
    }

    /**
     * 显示综合排序弹窗
     */
    private void showSortPopup(View anchor, TextView anchorText, ImageView anchorIcon, List<PopMagEntity> options) {
        // sortIndex tells the popup which option is currently selected, and the chosen index comes
        // back through the lambda.
        PublishPopWindow popWindow = new PublishPopWindow(
                getActivity(),
                anchorText,
                anchorIcon,
                sortIndex,
                options,
                selectedIndex -> onSortSelected(selectedIndex)
        );
        popWindow.showAsDropDown(anchor);
    }

    private void onSortSelected(int selectedIndex) {
        sortIndex = selectedIndex;
        pageNum = 1;
        // The key, not the label, is sent; picking the first option clears sorting because its key
        // is empty.
        sortKey = popMagEntities.get(selectedIndex).getKey();
        // A new sort restarts from page 1 and, on success, replaces the list.
        refreshPage(true);
    }

    /**
     * 设置总条数
     * @param totalCount 总条数
     */
    private void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * 设置已加载数量
     * @param loadedCount 已加载数量
     */
    private void setLoadedCount(int loadedCount){
        this.loadedCount = loadedCount;
    }

    @Override
    public void onLoadMoreRequested() {
        // With no rows at all, paging ends, with a different flag than in the all-loaded case
        // below.
        if (adapter.getData().size() < 1) {
            adapter.loadMoreEnd(true);
        } else {
            // With 45 in total and pages of 20, successive loads give 20, 40 and then 45 rows, and
            // at 45 this check ends paging. While totalCount is still 0, paging also ends here.
            if (loadedCount >= totalCount) {
                adapter.loadMoreEnd(false);
            } else {

                // Advance before loading; the failure path steps back if the request fails.
                pageNum=pageNum+1;
                refreshPage(false);

            }
        }

    }


}
