/*
 * Shows a paged feed from the content server in a pull-to-refresh list and opens a web detail page
 * for a tapped item. onCreateView finds the views, wires the refresh listeners and builds the
 * adapter over the shared dataList, and the first onResume starts the first load. A refresh resets
 * pageNum to 1 and a load-more raises it before loadData posts the request. The callback work is
 * handed to BackgroundTasks, which replaces or extends dataList and closes the refresh indicator.
 * A failed load-more lowers pageNum again, so the next attempt asks for the same page.
 */
package com.jalmetec.tezongfu.fragment.star_circle;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.api.response.FindResponseBean;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.fragment.star_circle.adapter.FindAdapter;
import com.jalmetec.tezongfu.response.StatisticsRequest;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.StatisticsUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @describe 发现
 */
public class FindFragment extends BaseFragment {
    private View emptyView;
    private RecyclerView recyclerView;
    private FindAdapter adapter;
    /**
     * One-based page index sent as "pageNum"; the listeners set it before calling loadData, and a
     * failed load-more lowers it again.
     */
    private int pageNum = 1;
    /**
     * Lets only the first onResume start a load, so coming back to the fragment keeps the list
     * already shown.
     */
    private Boolean firstLoad = true;
    /**
     * The same list object is given to FindAdapter at setup; loadData changes it in place and
     * hands it back through setNewData.
     */
    private List<FindResponseBean.DataBean.DataListBean> dataList;
    private SmartRefreshLayout refreshLayout;

    public static FindFragment newInstance() {
        return new FindFragment();
    }



    /**
     * With refresh true, the page at pageNum replaces the list; with false, it is added to the
     * end. pageNum must already be set by the caller, and each request asks for 20 items as a raw
     * JSON body.
     */
    public void loadData(boolean refresh) {
        if (refresh) {
            // Clears an earlier end-of-data state, so load-more works again after a refresh.
            refreshLayout.setNoMoreData(false);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        String postJson = new Gson().toJson(params);
        Api.createForPath("zsap-content-server/starCircle/app/selectPage", null).postRawJson(postJson, getActivity(), new ApiCallback() {
            @Override
            public void onFailure(Exception ex) {
                // Both callbacks pass their work to BackgroundTasks before touching refreshLayout
                // or pageNum.
                BackgroundTasks.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (refresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            // Undoes the increment from onLoadMore, so a retry asks for the same
                            // page: if page 3 fails, pageNum goes back to 2 and the next load-more
                            // asks for 3 again.
                            pageNum--;
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
            }
            @Override
            public void onSuccess(final String json) {
                BackgroundTasks.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        FindResponseBean findResponseBean = new Gson().fromJson(json, FindResponseBean.class);
                        // A response whose code is not 200 is handled like a network failure, with
                        // the same page rollback.
                        if (findResponseBean.getCode() != 200) {
                            if (refresh) {
                                refreshLayout.finishRefresh();
                            } else {
                                pageNum--;
                                refreshLayout.finishLoadMore();
                            }
                            return;
                        }
                        // When data is null the list is left as it is and only the indicator is
                        // finished, but the adapter is still reset to the current list below.
                        if (findResponseBean.getData() != null) {
                            List<FindResponseBean.DataBean.DataListBean> responseDataList = findResponseBean.getData().getDataList();
                            // On refresh the page replaces the previous items, so a null or empty
                            // page empties the list.
                            if (refresh) {
                                // 下拉刷新
                                dataList.clear();
                                if (responseDataList != null && responseDataList.size() > 0) {
                                    dataList.addAll(responseDataList);
                                }
                                refreshLayout.finishRefresh();
                            } else {
                                // 上拉加载更多
                                if (responseDataList != null && responseDataList.size() > 0) {
                                    dataList.addAll(responseDataList);
                                    refreshLayout.finishLoadMore();
                                } else {
                                    // An empty page ends paging until the next refresh clears the
                                    // flag. pageNum keeps the empty page's number: after pages 1
                                    // and 2, an empty page 3 leaves it at 3 until a refresh sets
                                    // it back to 1.
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        } else if (refresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        // Rebinds the adapter to the shared list on every success path. The empty
                        // view is set again here, so it shows whenever the list has no items.
                        adapter.setNewData(dataList);
                        adapter.setEmptyView(emptyView);
                    }
                });
            }
        });

    }

    /**
     * Must run after recyclerView is found and before any loadData call, because it creates the
     * dataList and adapter that the callbacks use.
     */
    public void setupRecyclerView() {
        dataList = new ArrayList<>();
        adapter = new FindAdapter(dataList);
        emptyView = getLayoutInflater().inflate(R.layout.empty_layout, null);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        //item 组件事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //请求统计
                List<StatisticsRequest.EventListDTO> eventList = new ArrayList<>();
                StatisticsRequest.EventListDTO eventListDTO = new StatisticsRequest.EventListDTO();
                eventListDTO.setType("id");
                List<String> param = new ArrayList<>();
                // position indexes dataList directly, because the adapter shows that same list.
                param.add(dataList.get(position).getBusinessId());
                eventListDTO.setParam(param);
                eventList.add(eventListDTO);
                new StatisticsUtils().reportEvent("16", "star_circle_find_click", eventList, getActivity());
                String businessType = dataList.get(position).getBusinessType();
                WebApi webApi = null;
                // Only the listed business types open a page; any other value reports the click
                // and does nothing else.
                switch (businessType) {
                    case "10": {//债权资产
                        webApi = new WebApi(getActivity(), "assetDetail");
                        // whetherDebtRight "0" opens the asset page with type "1", and any other
                        // value uses type "2", both with the business id.
                        if ("0".equals(dataList.get(position).getWhetherDebtRight())) {
                            webApi.startPageWithIdAndType("1",dataList.get(position).getBusinessId());
                        } else {
                            webApi.startPageWithIdAndType("2", dataList.get(position).getBusinessId());
                        }
                        break;
                    }
                    case "20": //拍卖公告
                        webApi = new WebApi(getActivity(), "auctionsDetail", dataList.get(position).getBusinessId());
                        webApi.startPage();
                        break;
                    case "30": //服务详情
                        // whetherLawyer "0" opens the lawyer page, and any other value opens the
                        // service page.
                        if ("0".equals(dataList.get(position).getWhetherLawyer())) {
                            webApi = new WebApi(getActivity(), "lawyerDetail", dataList.get(position).getBusinessId());
                        } else {
                            webApi = new WebApi(getActivity(), "serviceDetail", dataList.get(position).getBusinessId());
                        }
                        webApi.startPage();
                        break;
                    case "40"://基金详情
                        webApi = new WebApi(getActivity(), "financialDetail", dataList.get(position).getBusinessId());
                        webApi.startPage();
                        break;
                    case "50": //资管详情
                        webApi = new WebApi(getActivity(), "mangerDetail", dataList.get(position).getBusinessId());
                        webApi.startPage();
                        break;
                    case "60"://招聘详情
                        webApi = new WebApi(getActivity(), "recruitDetail", dataList.get(position).getBusinessId());
                        webApi.startPage();
                        break;
                }
            }
        });

    }

    /**
     * Refresh restarts from page 1 and load-more moves to the next page before requesting it, so
     * pageNum always holds the page being asked for.
     */
    public void setupRefreshLayout() {
        refreshLayout.setNoMoreData(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageNum = 1;
                loadData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                loadData(false);
            }
        });
    }

    /**
     * Sets up the refresh listeners and the list here but leaves the first load to onResume, so
     * the request starts only after all the views and the adapter exist.
     */
    @SuppressLint("MissingInflatedId")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_layout, container, false);
        recyclerView = view.findViewById(R.id.find_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        refreshLayout = view.findViewById(R.id.smartRefresh);
        setupRefreshLayout();
        setupRecyclerView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after the call starts, so later resumes skip loading even if this
        // first request fails.
        if (firstLoad) {
            loadData(true);
            firstLoad = false;
        }

    }

}
