/*
 * Loads a keyword-filtered list of workflow tasks from one server endpoint and shows it in a
 * RecyclerView 20 rows at a time. getTodoList posts the keyword as JSON and stores the whole reply
 * in allBeans. showPage then copies slices of allBeans into displayList, which is the list the
 * adapter was built on. Pull-to-refresh fetches again, but load-more only reveals more of the
 * cached rows and sends no request. Tapping a row, or one of its two buttons, opens a web page
 * whose query string is built from that row's fields. search and refresh defer their fetch through
 * pendingSearch until the fragment is resumed, and onResume runs the first load exactly once per
 * instance.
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

public class WoShouDaoNewFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    private ShenPiNewAdapter adapter;
    /**
     * Rows currently on screen. With the calls shown it is always a prefix of allBeans, because a
     * first page clears it and every later page appends the slice that starts at its own size.
     */
    private List<ShenPiResponseNewBean.DataListBean> displayList;
    /**
     * Full reply for the current keyword. Load-more reads only from this cache, so rows the server
     * adds later appear only after a refresh or a search.
     */
    private List<ShenPiResponseNewBean.DataListBean> allBeans;
    private SmartRefreshLayout refreshLayout;
    private View mView;
    /**
     * Sent as quickWord. It starts empty and is replaced by the searchCode argument in
     * onCreateView or by search().
     */
    private String keyword = "";
    /**
     * Set by the first onResume so the automatic initial fetch happens only once for this
     * instance.
     */
    private boolean lazyLoaded;
    /**
     * Marks a search or refresh that asked for a fetch while the fragment was not resumed. It is
     * cleared whenever that fetch actually starts, either at once or in onResume.
     */
    private boolean pendingSearch;

    /**
     * isFirst decides whether the cache is emptied before the reply is added, and it is passed on
     * to showPage. showLoading goes to postWithLoading. In the shown code every caller passes
     * isFirst as true.
     */
    private void getTodoList(boolean isFirst, boolean showLoading) {
        HashMap<String, String> map = new HashMap<>();
        // Newlines are stripped before sending, so a keyword "ab\ncd" is sent as "abcd".
        map.put("quickWord", keyword.replace("\n", ""));
        final String json = new Gson().toJson(map);
        Api api = Api.createForPath("zsap-platform-user/adlFlow/getCcTask", null);
        api.postWithLoading(json, getActivity(), showLoading, new ApiCallback() {
            @Override
            public void onFailure(Exception ex) {
                // A failed request may come from a pull-to-refresh or a load-more, so both
                // indicators are finished. No toast is shown, and the cache and visible rows stay
                // as they were.
                BackgroundTasks.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
            }

            @Override
            public void onSuccess(final String resultString) {
                // The reply is parsed, and the lists and views are changed, inside the runnable
                // posted through BackgroundTasks, the same way onFailure does it, and not in the
                // callback body itself.
                BackgroundTasks.getInstance().post(() -> {
                    ShenPiResponseNewBean responseBean = new GsonUtils().fromJson(resultString, ShenPiResponseNewBean.class);
                    // Only code 200 updates the lists. Any other code shows the server's message
                    // and keeps the old cache and rows.
                    if (responseBean.getCode() == 200) {
                        if (isFirst) {
                            allBeans.clear();
                        }
                        // With null data after a first-page clear, the cache stays empty and
                        // showPage leaves the empty view showing.
                        if (responseBean.getData() != null) {
                            allBeans.addAll(responseBean.getData());
                        }
                        showPage(isFirst);
                    } else {
                        ToastUtil.showBottomToast(getContext(), responseBean.getMessage());
                        // Only the refresh indicator is finished here. That fits the shown
                        // callers, which all request a first page.
                        refreshLayout.finishRefresh();
                    }
                });
            }
        });
    }

    /**
     * Moves the next slice of up to 20 rows from allBeans into displayList, the list backing the
     * adapter. With 45 cached rows, the first page shows 0..20, then 20..40, then 40..45. Further
     * calls add nothing because subList(45, 45) is empty.
     */
    private void showPage(boolean isFirst) {
        if (isFirst) {
            displayList.clear();
        }
        // With an empty cache, displayList stays empty and the adapter shows its empty view.
        if (allBeans.size() > 0) {
            if (isFirst) {
                //isFirst传true是第一页
                if (allBeans.size() >= 20) {
                    displayList.addAll(allBeans.subList(0, 20));
                } else {
                    displayList.addAll(allBeans.subList(0, allBeans.size()));
                }
            } else {
                // The number of rows already shown is also the index in allBeans where the next
                // slice starts.
                int beanSize = displayList.size();
                int responseSize = allBeans.size();
                // For example, with 45 cached and 40 shown, 45 >= 60 is false, so the else branch
                // adds rows 40..45.
                if (responseSize >= beanSize + 20) {
                    displayList.addAll(allBeans.subList(beanSize, beanSize + 20));
                } else {
                    displayList.addAll(allBeans.subList(beanSize, allBeans.size()));
                }
            }
        }
        // displayList is the same list the adapter was built with, so the adapter and the click
        // handlers below see the same row positions.
        adapter.setNewData(displayList);
        // Only the indicator for the gesture that led here is stopped. A first page ends a
        // refresh, and a later page ends a load-more.
        if (isFirst) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners are set again on every start. They read rows from displayList by adapter
        // position, which matches because displayList backs the adapter.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
                    ShenPiResponseNewBean.DataListBean selectedData = displayList.get(position);
                    // A dataType of "2" opens the history detail path, which also carries
                    // objectNo, procId, taskTags, flowStatus and dataType=2. Any other value,
                    // including null or empty, opens the plain detail path, which carries nodeType
                    // instead.
                    if (!TextUtils.isEmpty(selectedData.getDataType()) && selectedData.getDataType().equals("2")) {
                        // The row fields are joined into the query string exactly as the getters
                        // return them. startPage is called only after appendUrl has built the full
                        // address.
                        WebApi webApi = new WebApi(getActivity(), "");
                        webApi.appendUrl("workstand/Workflow/Approval/History/Detail?" +
                                "bizCode=" + selectedData.getBizCode() +
                                "&objectType=" + selectedData.getObjectType() +
                                "&businessId=" + selectedData.getBusinessId() +
                                "&objectNo=" + selectedData.getObjectNo() +
                                "&procInstId=" + selectedData.getProcInstId() +
                                "&procId=" + selectedData.getProcId() +
                                "&taskId=" + selectedData.getTaskId() +
                                "&taskTags=" + selectedData.getTaskTags() +
                                "&approveType=" + selectedData.getApproveType() +
                                "&flowStatus=" + selectedData.getFlowStatus() +
                                "&procStatus=" + selectedData.getProcStatus() +
                                "&oprFlag=" + selectedData.getOprFlag() +
                                "&dataType=2&activeTab=30");
                        webApi.startPage();
                    } else {
                        WebApi webApi = new WebApi(getActivity(), "");
                        webApi.appendUrl("workstand/Workflow/Approval/Detail?" +
                                "taskId=" + selectedData.getTaskId() +
                                "&procInstId=" + selectedData.getProcInstId() +
                                "&nodeType=" + selectedData.getNodeType() +
                                "&procStatus=" + selectedData.getProcStatus() +
                                "&bizCode=" + selectedData.getBizCode() +
                                "&objectType=" + selectedData.getObjectType() +
                                "&approveType=" + selectedData.getApproveType() +
                                "&businessId=" + selectedData.getBusinessId() +
                                "&oprFlag=" + selectedData.getOprFlag() +
                                "&activeTab=30");
                        webApi.startPage();
                    }
                }
        );
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The first button builds the same two addresses as a row tap, with
                    // approvalOperation=10 appended.
                    case R.id.tv_agree_jia_ru:
                        if (!TextUtils.isEmpty(displayList.get(position).getDataType()) && displayList.get(position).getDataType().equals("2")) {
                            WebApi webApi = new WebApi(getActivity(), "");
                            webApi.appendUrl("workstand/Workflow/Approval/History/Detail?" +
                                    "bizCode=" + displayList.get(position).getBizCode() +
                                    "&objectType=" + displayList.get(position).getObjectType() +
                                    "&businessId=" + displayList.get(position).getBusinessId() +
                                    "&objectNo=" + displayList.get(position).getObjectNo() +
                                    "&procInstId=" + displayList.get(position).getProcInstId() +
                                    "&procId=" + displayList.get(position).getProcId() +
                                    "&taskId=" + displayList.get(position).getTaskId() +
                                    "&taskTags=" + displayList.get(position).getTaskTags() +
                                    "&approveType=" + displayList.get(position).getApproveType() +
                                    "&flowStatus=" + displayList.get(position).getFlowStatus() +
                                    "&procStatus=" + displayList.get(position).getProcStatus() +
                                    "&oprFlag=" + displayList.get(position).getOprFlag() +
                                    "&dataType=2&activeTab=30&approvalOperation=10");
                            webApi.startPage();
                        } else {
                            WebApi webApi = new WebApi(getActivity(), "");
                            webApi.appendUrl("workstand/Workflow/Approval/Detail?" +
                                    "taskId=" + displayList.get(position).getTaskId() +
                                    "&procInstId=" + displayList.get(position).getProcInstId() +
                                    "&nodeType=" + displayList.get(position).getNodeType() +
                                    "&procStatus=" + displayList.get(position).getProcStatus() +
                                    "&bizCode=" + displayList.get(position).getBizCode() +
                                    "&objectType=" + displayList.get(position).getObjectType() +
                                    "&approveType=" + displayList.get(position).getApproveType() +
                                    "&businessId=" + displayList.get(position).getBusinessId() +
                                    "&oprFlag=" + displayList.get(position).getOprFlag() +
                                    "&activeTab=30&approvalOperation=10");
                            webApi.startPage();
                        }
                        break;
                    // The second button builds the same addresses again, with approvalOperation=20
                    // appended. Child views with any other id fall through the switch and do
                    // nothing.
                    case R.id.tv_refuse_jia_ru:
                        if (!TextUtils.isEmpty(displayList.get(position).getDataType()) && displayList.get(position).getDataType().equals("2")) {
                            WebApi webApi = new WebApi(getActivity(), "");
                            webApi.appendUrl("workstand/Workflow/Approval/History/Detail?" +
                                    "bizCode=" + displayList.get(position).getBizCode() +
                                    "&objectType=" + displayList.get(position).getObjectType() +
                                    "&businessId=" + displayList.get(position).getBusinessId() +
                                    "&objectNo=" + displayList.get(position).getObjectNo() +
                                    "&procInstId=" + displayList.get(position).getProcInstId() +
                                    "&procId=" + displayList.get(position).getProcId() +
                                    "&taskId=" + displayList.get(position).getTaskId() +
                                    "&taskTags=" + displayList.get(position).getTaskTags() +
                                    "&approveType=" + displayList.get(position).getApproveType() +
                                    "&flowStatus=" + displayList.get(position).getFlowStatus() +
                                    "&procStatus=" + displayList.get(position).getProcStatus() +
                                    "&oprFlag=" + displayList.get(position).getOprFlag() +
                                    "&dataType=2&activeTab=30&approvalOperation=20");
                            webApi.startPage();
                        } else {
                            WebApi webApi = new WebApi(getActivity(), "");
                            webApi.appendUrl("workstand/Workflow/Approval/Detail?" +
                                    "taskId=" + displayList.get(position).getTaskId() +
                                    "&procInstId=" + displayList.get(position).getProcInstId() +
                                    "&nodeType=" + displayList.get(position).getNodeType() +
                                    "&procStatus=" + displayList.get(position).getProcStatus() +
                                    "&bizCode=" + displayList.get(position).getBizCode() +
                                    "&objectType=" + displayList.get(position).getObjectType() +
                                    "&approveType=" + displayList.get(position).getApproveType() +
                                    "&businessId=" + displayList.get(position).getBusinessId() +
                                    "&oprFlag=" + displayList.get(position).getOprFlag() +
                                    "&activeTab=30&approvalOperation=20");
                            webApi.startPage();
                        }
                        break;
                }
            }
        });
        // Refresh fetches again with no loading dialog, and the pull indicator is finished later
        // by showPage or onFailure. Load-more makes no request and only pages through the cache.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once every cached row is shown, this adds nothing and just finishes the
                // load-more indicator. For example, with 45 shown, subList(45, 45) is empty.
                showPage(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getTodoList(true, false);
            }
        });
    }

    /**
     * The key is stored under "searchCode", which onCreateView reads back into keyword.
     */
    public static WoShouDaoNewFragment newInstance(String searchKey) {
        final Bundle args = new Bundle();
        WoShouDaoNewFragment fragment = new WoShouDaoNewFragment();
        args.putString("searchCode", searchKey);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The keyword is stored even when the fragment is not resumed, and the fetch then waits for
     * onResume. Several calls made in that time leave only the last keyword, and onResume sends
     * one request.
     */
    public void search(String searchKeyword) {
        this.keyword = searchKeyword;
        // The flag is set before the isResumed check, so the request is made exactly once, either
        // here or in the next onResume.
        pendingSearch = true;
        if (isResumed()) {
            pendingSearch = false;
            getTodoList(true, true);
        }
    }

    /**
     * Works like search but keeps the current keyword, which forces a fresh first page with the
     * loading dialog shown.
     */
    public void refresh() {
        pendingSearch = true;
        if (isResumed()) {
            pendingSearch = false;
            getTodoList(true, true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_dai_chu_li_layout, container, false);
        recyclerView = mView.findViewById(R.id.recyclerview);
        // A missing or empty argument leaves keyword unchanged. On a first creation that means the
        // empty default.
        String searchCode = getArguments().getString("searchCode");
        if (!TextUtils.isEmpty(searchCode)) {
            this.keyword = searchCode;
        }
        refreshLayout = mView.findViewById(R.id.smartRefresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // displayList and allBeans are created here, so getTodoList and showPage must not run
        // before onCreateView.
        displayList = new ArrayList<>();
        allBeans = new ArrayList<>();
        adapter = new ShenPiNewAdapter(displayList);
        // The adapter shows this layout whenever displayList is empty, for example after a reply
        // with no data.
        View view = View.inflate(getActivity(), R.layout.daiban_empty_layout, null);
        adapter.setEmptyView(view);
        recyclerView.setAdapter(adapter);
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 首次可见时加载数据；后续页面只在有搜索任务待执行时再刷新。
        if (!lazyLoaded) {
            // The flag is set before the request, so a quick pause and resume does not trigger a
            // second first load.
            lazyLoaded = true;
            getTodoList(true, true);
        } else if (pendingSearch) {
            // The pending flag is cleared before the fetch, so a search that already ran while
            // resumed is not repeated here.
            pendingSearch = false;
            getTodoList(true, true);
        }
    }
}
