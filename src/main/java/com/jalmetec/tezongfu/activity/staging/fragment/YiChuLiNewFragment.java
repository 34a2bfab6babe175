/*
 * Shows a searchable list of approval tasks and opens a web detail page when a row or one of its
 * two action buttons is tapped. The rows are fetched in one request and paged locally, 20 rows at
 * a time. requestTasks posts the search word to the end-task endpoint, handleResponse fills
 * allItems, and showPage copies a slice of allItems into items, the list the adapter displays.
 * Pull-to-refresh asks the server again, while load-more only copies the next slice from allItems
 * without a request. New searches and outside refreshes go through pendingRefresh, so a reload
 * asked for while the fragment is not resumed waits for the next onResume.
 */
package com.jalmetec.tezongfu.activity.staging.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.jalmetec.tezongfu.activity.staging.adapter.ShenPiNewAdapter;
import com.jalmetec.tezongfu.activity.staging.bean.ShenPiResponseNewBean;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.GsonUtils;
import com.jalmetec.tezongfu.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YiChuLiNewFragment extends BaseFragment implements View.OnClickListener {

    private View rootView ;
    private RecyclerView recyclerView;
    /**
     * Rows currently shown. The adapter is built on this list, and positions it reports index
     * straight into it.
     */
    private List<ShenPiResponseNewBean.DataListBean> items;
    /**
     * Every row from the last successful response. showPage slices its pages from this list.
     */
    private List<ShenPiResponseNewBean.DataListBean> allItems;
    private ShenPiNewAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Makes the first onResume load data unconditionally. Later resumes load only when
     * pendingRefresh is set.
     */
    private boolean firstResume = true;
    /**
     * Sent to the server as quickWord. It starts empty and is replaced by a non-empty argument or
     * by setQuickWord.
     */
    private String searchCode = "";
    /**
     * Set when a reload is asked for while the fragment is not resumed. onResume consumes it and
     * clears it.
     */
    private boolean pendingRefresh = false;


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dai_chu_li_layout, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        // Arguments must be present, as newInstance sets them. An empty or missing searchCode
        // keeps the default empty string.
        String searchTemp = getArguments().getString("searchCode");
        if (!TextUtils.isEmpty(searchTemp)) {
            searchCode = searchTemp;
        }
        refreshLayout = rootView.findViewById(R.id.smartRefresh);
        LinearLayoutManager lin = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(lin);
        items = new ArrayList<>();
        allItems = new ArrayList<>();
        adapter = new ShenPiNewAdapter(items);
        // Displayed by the adapter whenever items holds no rows.
        View emptyView = View.inflate(getActivity(), R.layout.daiban_empty_layout, null);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Stores the search word in the fragment arguments that onCreateView reads back, so it is kept
     * when the fragment is recreated.
     */
    public static YiChuLiNewFragment newInstance(String searchCode) {
        YiChuLiNewFragment fragment = new YiChuLiNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("searchCode", searchCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume loads unconditionally. Returning later reloads only if a search or
        // refresh was requested while the fragment was away.
        if (firstResume) {
            firstResume = false;
            requestTasks(true, true);
        } else if (pendingRefresh) {
            pendingRefresh = false;
            requestTasks(true, true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners are set again on every start, after onCreateView has created the adapter and
        // the refresh layout they attach to.
        bindListeners();
    }

    private void bindListeners() {
        adapter.setOnItemClickListener((adapter1, view, position) -> openDetail(adapter1, view, position));
        // The two buttons open the same pages as openDetail, adding approvalOperation: 10 for
        // tv_agree_jia_ru and 20 for tv_refuse_jia_ru.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_agree_jia_ru:
                        // A dataType of "2" picks the history detail page, which carries extra
                        // fields (objectNo, procId, taskTags, flowStatus) and dataType=2. Any
                        // other or empty dataType opens the regular detail page, which sends
                        // nodeType instead.
                        if (!TextUtils.isEmpty(items.get(position).getDataType()) && items.get(position).getDataType().equals("2")) {
                            WebApi webApi = new WebApi(getActivity(), "");
                            webApi.appendUrl("workstand/Workflow/Approval/History/Detail?bizCode=" + items.get(position).getBizCode() +
                                    "&objectType=" + items.get(position).getObjectType() + "&businessId=" + items.get(position).getBusinessId() +
                                    "&objectNo=" + items.get(position).getObjectNo() + "&procInstId=" + items.get(position).getProcInstId() +
                                    "&procId=" + items.get(position).getProcId() + "&taskId=" + items.get(position).getTaskId() +
                                    "&taskTags=" + items.get(position).getTaskTags() + "&approveType=" + items.get(position).getApproveType() + "" +
                                    "&flowStatus=" + items.get(position).getFlowStatus() + "&procStatus=" + items.get(position).getProcStatus() +
                                    "&oprFlag=" + items.get(position).getOprFlag() + "&dataType=2&activeTab=20&approvalOperation=10");
                            webApi.startPage();
                        } else {
                            WebApi webApi = new WebApi(getActivity(), "");
                            webApi.appendUrl("workstand/Workflow/Approval/Detail?taskId=" + items.get(position).getTaskId() +
                                    "&procInstId=" + items.get(position).getProcInstId() + "&nodeType=" + items.get(position).getNodeType() +
                                    "&procStatus=" + items.get(position).getProcStatus() + "&bizCode=" + items.get(position).getBizCode() +
                                    "&objectType=" + items.get(position).getObjectType() + "&approveType=" + items.get(position).getApproveType() +
                                    "&businessId=" + items.get(position).getBusinessId() + "&oprFlag=" + items.get(position).getOprFlag() +
                                    "&activeTab=20&approvalOperation=10");
                            webApi.startPage();
                        }
                        break;
                    case R.id.tv_refuse_jia_ru:
                        if (!TextUtils.isEmpty(items.get(position).getDataType()) && items.get(position).getDataType().equals("2")) {
                          WebApi webApi = new WebApi(getActivity(), "");
                            webApi.appendUrl("workstand/Workflow/Approval/History/Detail?bizCode=" + items.get(position).getBizCode() +
                                    "&objectType=" + items.get(position).getObjectType() + "&businessId=" + items.get(position).getBusinessId() +
                                    "&objectNo=" + items.get(position).getObjectNo() + "&procInstId=" + items.get(position).getProcInstId() +
                                    "&procId=" + items.get(position).getProcId() + "&taskId=" + items.get(position).getTaskId() +
                                    "&taskTags=" + items.get(position).getTaskTags() + "&approveType=" + items.get(position).getApproveType() + "" +
                                    "&flowStatus=" + items.get(position).getFlowStatus() + "&procStatus=" + items.get(position).getProcStatus() +
                                    "&oprFlag=" + items.get(position).getOprFlag() + "&dataType=2&activeTab=20&approvalOperation=20");
                            webApi.startPage();
                        } else {
                            WebApi webApi = new WebApi(getActivity(), "");
                            webApi.appendUrl("workstand/Workflow/Approval/Detail?taskId=" + items.get(position).getTaskId() +
                                    "&procInstId=" + items.get(position).getProcInstId() + "&nodeType=" + items.get(position).getNodeType() +
                                    "&procStatus=" + items.get(position).getProcStatus() + "&bizCode=" + items.get(position).getBizCode() +
                                    "&objectType=" + items.get(position).getObjectType() + "&approveType=" + items.get(position).getApproveType() +
                                    "&businessId=" + items.get(position).getBusinessId() + "&oprFlag=" + items.get(position).getOprFlag()+
                                    "&activeTab=20&approvalOperation=20");
                            webApi.startPage();
                        }
                        break;
                    default:
                }

            }
        });
        // Load-more pages through the already fetched allItems with no network call.
        // Pull-to-refresh fetches everything again, passing false for loading, unlike the resume
        // and search paths.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                showPage(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                requestTasks(true, false);
            }
        });
    }

    /**
     * Replaces the search word and reloads from scratch right away if the fragment is resumed.
     * Otherwise the reload waits for onResume through pendingRefresh.
     */
    public void setQuickWord(String word) {
        searchCode = word;
        pendingRefresh = true;
        if (isResumed()) {
            pendingRefresh = false;
            requestTasks(true, true);
        }
    }

    /**
     * Uses the same deferral as setQuickWord but keeps the current search word.
     */
    public void refresh() {
        pendingRefresh = true;
        if (isResumed()) {
            pendingRefresh = false;
            requestTasks(true, true);
        }
    }

    /**
     * Row taps build the same two URLs as the action buttons, chosen by dataType, but without an
     * approvalOperation parameter.
     */
    private void openDetail(BaseQuickAdapter adapter, View view, int position) {
        ShenPiResponseNewBean.DataListBean dataListBean = items.get(position);

        if (!TextUtils.isEmpty(dataListBean.getDataType()) && dataListBean.getDataType().equals("2")) {//历史方法
            WebApi webApi = new WebApi(getActivity(), "");
            webApi.appendUrl("workstand/Workflow/Approval/History/Detail?bizCode=" + dataListBean.getBizCode() +
                    "&objectType=" + dataListBean.getObjectType() + "&businessId=" + dataListBean.getBusinessId() +
                    "&objectNo=" + dataListBean.getObjectNo() + "&procInstId=" + dataListBean.getProcInstId() +
                    "&procId=" + dataListBean.getProcId() + "&taskId=" + dataListBean.getTaskId() +
                    "&taskTags=" + dataListBean.getTaskTags() + "&approveType=" + dataListBean.getApproveType() + "" +
                    "&flowStatus=" + dataListBean.getFlowStatus() + "&procStatus=" + dataListBean.getProcStatus() +
                    "&oprFlag=" + dataListBean.getOprFlag() + "&dataType=2&activeTab=20");
            webApi.startPage();
            return;
        } else {//详情
            WebApi webApi = new WebApi(getActivity(), "");
            webApi.appendUrl("workstand/Workflow/Approval/Detail?taskId=" + dataListBean.getTaskId() +
                    "&procInstId=" + dataListBean.getProcInstId() + "&nodeType=" + dataListBean.getNodeType() +
                    "&procStatus=" + dataListBean.getProcStatus() + "&bizCode=" + dataListBean.getBizCode() +
                    "&objectType=" + dataListBean.getObjectType() + "&approveType=" + dataListBean.getApproveType() +
                    "&businessId=" + dataListBean.getBusinessId() + "&oprFlag=" + dataListBean.getOprFlag()+
                    "&activeTab=20");
            webApi.startPage();
        }
    }

    /**
     * The request carries only quickWord, with no page parameters, so every matching row arrives
     * at once and showPage pages them locally.
     */
    private void requestTasks(boolean refresh, boolean loading) {
        HashMap<String, Object> param = new HashMap<>();
        // Line breaks are stripped from the search word before it is sent, e.g. "AB\nC" goes out
        // as "ABC".
        param.put("quickWord",searchCode.replace("\n", ""));
        String json = new Gson().toJson(param);
        Api.createForPath("zsap-platform-user/adlFlow/getEndTask",null)
                .postWithLoading(json, getActivity(), loading, new ApiCallback() {
                    @Override
                    public void onSuccess(String body) {
                        // Parsing and the list updates run in a task posted through
                        // BackgroundTasks rather than directly inside the callback.
                        BackgroundTasks.getInstance().post(() -> {
                            handleResponse(body,refresh);
                        });
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // Both the refresh and load-more indicators are finished, because either
                        // path may have started the request. The lists and the displayed rows stay
                        // as they were.
                        BackgroundTasks.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayout.finishRefresh();//刷新结束（成功或失败时才需要调用）
                                refreshLayout.finishLoadMore();//加载更多结束（成功或失败时才需要调用）
                            }
                        });
                    }

                    private void handleResponse(String body, boolean refresh) {
                        GsonUtils gsonUtils = new GsonUtils();
                        ShenPiResponseNewBean mShenPiResponseBean = gsonUtils.fromJson(body, ShenPiResponseNewBean.class);
                        // On any code other than 200, only the message is shown. The lists are
                        // left unchanged, and showPage is not called, so the refresh header is
                        // finished here.
                        if (mShenPiResponseBean.getCode() == 200) {
                            // A refresh replaces allItems, while refresh false would append the
                            // new rows. Every call in this class passes true.
                            if (refresh) {
                                allItems.clear();
                            }
                            // A null data list counts as no rows, so a refresh that returns no
                            // data ends with an empty list and the empty view.
                            if (mShenPiResponseBean.getData() != null){
                                allItems.addAll(mShenPiResponseBean.getData());
                            }
                            showPage(refresh);
                        } else {
                            ToastUtil.showBottomToast(getContext(), mShenPiResponseBean.getMessage());
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    /**
     * Copies a slice of allItems into items. A refresh restarts at the first 20 rows, and
     * load-more appends the next 20 from where items ends. Example with 45 rows: refresh shows
     * 0–19, load-more adds 20–39, then 40–44, and after that load-more adds nothing because
     * startIndex equals the size.
     */
    private void showPage(boolean refresh) {
        if (refresh) {
            items.clear();
        }
        // With no rows, items stays empty after a refresh, or unchanged after a load-more.
        if (allItems.size() > 0) {
            if (refresh) {
                int pageSize = 20;
                if (allItems.size() >= pageSize) {
                    items.addAll(allItems.subList(0, pageSize));
                } else {
                    items.addAll(allItems.subList(0, allItems.size()));
                }
            } else {
                int startIndex = items.size();
                int pageSize = 20;//先写死每页20个
                // The slice end is clamped to allItems.size() so a last partial page is still
                // taken. subList(startIndex, size) is empty once every row is shown.
                if (allItems.size() >= (startIndex + pageSize)) {
                    items.addAll(allItems.subList(startIndex, startIndex + pageSize));
                } else {
                    items.addAll(allItems.subList(startIndex, allItems.size()));
                }
            }
        }
        // Hands items to the adapter again so the list shows the updated rows.
        adapter.setNewData(items);
        // Only the indicator of the path that called showPage is finished.
        if (refresh) {
            refreshLayout.finishRefresh();//刷新结束（成功或失败时才需要调用）
        } else {
            refreshLayout.finishLoadMore();//加载更多结束（成功或失败时才需要调用）
        }
    }
}
