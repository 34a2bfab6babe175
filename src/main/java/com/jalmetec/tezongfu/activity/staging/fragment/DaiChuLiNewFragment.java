/*
 * Shows a searchable list of pending approval tasks that are fetched from the server in one
 * request and then paged locally, twenty rows at a time. A pull-to-refresh or a reload request
 * calls loadPendingTasks, which replaces allDataList with the response; showPage then copies the
 * next slice into displayList, which the adapter shows. Load-more never hits the network; it only
 * reveals more of what is already held. Tapping a row or its two action buttons opens a web detail
 * page whose address is built from the row's fields. EventBus events and deferred reload requests
 * all end in a fresh server load, run at the latest on the next resume.
 */
package com.jalmetec.tezongfu.activity.staging.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.jalmetec.tezongfu.event.RefreshProcessApprovalEvent;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.GsonUtils;
import com.jalmetec.tezongfu.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class DaiChuLiNewFragment extends BaseFragment implements View.OnClickListener{

    private View rootView;
    private RecyclerView recyclerView;
    private ShenPiNewAdapter adapter;
    /**
     * Every task returned by the last successful load; cleared only when the load was a refresh.
     */
    private List<ShenPiResponseNewBean.DataListBean> allDataList;
    /**
     * The rows shown so far: a prefix of allDataList that grows by up to 20 per load-more. This is
     * the same list instance the adapter was built with.
     */
    private List<ShenPiResponseNewBean.DataListBean> displayList;
    private SmartRefreshLayout refreshLayout;
    /**
     * Lets the first onResume always load, even when no reload is pending.
     */
    private boolean firstLoad = true;
    /**
     * Sent as the quick-search keyword; it stays empty when no non-empty code is passed in, so the
     * request then carries an empty keyword.
     */
    private String searchCode = "";

    /**
     * Set when a reload is asked for while the fragment is not resumed, so onResume can run it
     * later.
     */
    private boolean pendingReload = false;

    /**
     * Any message, whatever its what value, triggers a full refresh with the loading indicator.
     * Each delayed send queues its own message, so two events a moment apart cause two loads.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            loadPendingTasks(true, true);
            return false;
        }
    });

    /**
     * Posts the search keyword to the pending-task endpoint; refresh decides whether old data is
     * dropped, and showLoadingHud is false for pull-to-refresh, where the refresh header already
     * shows progress.
     */
    private void loadPendingTasks(boolean refresh, boolean showLoadingHud) {
        Map<String, Object> map = new HashMap<>();
        // Newlines are stripped so a pasted or multi-line code is sent as one line.
        map.put("quickWord", searchCode.replace("\n", ""));

        String jsonString = new Gson().toJson(map);

        Api.createForPath("zsap-platform-user/adlFlow/getPendTask", null).
                postWithLoading(jsonString, getActivity(), showLoadingHud, new ApiCallback() {

            @Override
            public void onSuccess(String respString) {
                BackgroundTasks.getInstance().post(() -> handleSuccessResponse(respString, refresh));
            }

            @Override
            public void onFailure(Exception e) {
                // On failure both animations are stopped, since the caller may have been either a
                // refresh or a load-more.
                BackgroundTasks.getInstance().post(() -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                });
            }

            private void handleSuccessResponse(String respString, boolean refresh) {
                ShenPiResponseNewBean response = new GsonUtils().fromJson(respString, ShenPiResponseNewBean.class);

                // Only code 200 counts as success; any other code shows the server's message and
                // stops the refresh animation without touching the lists.
                if (response.getCode() == 200) {
                    if (refresh) {
                        allDataList.clear(); // 如果是刷新，清空全部数据列表
                    }
                    // A success with null data still redraws, so a refresh then shows the empty
                    // view.
                    if (response.getData() != null) {
                        allDataList.addAll(response.getData()); // 添加新的数据到全部数据列表中
                    }
                    showPage(refresh); // 重新显示数据并处理刷新状态
                } else {
                    ToastUtil.showBottomToast(getContext(), response.getMessage());
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Reveals the next page of allDataList. For example, with 45 tasks a refresh shows rows 0 to
     * 19; the first load-more has shownCount 20 and endIndex 40, and since 45 >= 40 it adds rows
     * 20 to 39; the next has endIndex 60 > 45, so it adds rows 40 to 44; after that subList(45,
     * 45) is empty and nothing changes.
     */
    private void showPage(boolean isRefresh) {
        if (isRefresh) {
            // 如果是刷新操作，清空当前页的数据列表
            displayList.clear();
        }

        if (allDataList.size() > 0) {
            if (isRefresh) {
                // 如果是刷新操作，重新加载第一页的数据
                if (allDataList.size() >= 20) {
                    // 如果全部数据列表中的数据超过了一页的显示量，只显示前20条数据
                    displayList.addAll(allDataList.subList(0, 20));
                } else {
                    // 如果全部数据列表中的数据少于一页的显示量，全部显示出来
                    displayList.addAll(allDataList.subList(0, allDataList.size()));
                }
            } else {
                // 如果不是刷新操作（即加载更多操作），根据当前已显示的条数加载下一页的数据
                int shownCount = displayList.size();
                // startIndex is never past allDataList.size() here, because displayList only ever
                // holds a prefix of allDataList and a refresh rebuilds both together.
                int startIndex = shownCount;
                int endIndex = shownCount + 20;
                if (allDataList.size() >= endIndex) {
                    // 如果全部数据列表中的数据超过了下一页的显示量，只显示这部分数据
                    displayList.addAll(allDataList.subList(startIndex, endIndex));
                } else {
                    // 如果全部数据列表中的数据少于下一页的显示量，全部显示出来
                    displayList.addAll(allDataList.subList(startIndex, allDataList.size()));
                }
            }
        }

        // Passes the same list instance back so the adapter redraws; the empty view set in
        // onCreateView appears when nothing was added.
        adapter.setNewData(displayList);

        if (isRefresh) {
            // 如果是刷新操作，结束刷新动画
            refreshLayout.finishRefresh();
        } else {
            // 如果不是刷新操作（即加载更多操作），结束加载更多动画
            refreshLayout.finishLoadMore();
        }
    }


    //跳转
    private void openApprovalDetail(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes displayList, which matches the adapter's rows because the adapter was
        // built on that list.
        ShenPiResponseNewBean.DataListBean bean = displayList.get(position);
        // Rows whose dataType is "2" open the history detail page with more process fields; all
        // others, including a null or empty dataType, open the plain detail page.
        if (!TextUtils.isEmpty(bean.getDataType()) && bean.getDataType().equals("2")) {
            WebApi webApi = new WebApi(getActivity(), "");
            webApi.appendUrl("workstand/Workflow/Approval/History/Detail?bizCode=" + bean.getBizCode() + "&objectType=" + bean.getObjectType() + "&businessId=" + bean.getBusinessId() + "&objectNo=" + bean.getObjectNo() + "&procInstId=" + bean.getProcInstId() + "&procId=" + bean.getProcId() + "&taskId=" + bean.getTaskId() + "&taskTags=" + bean.getTaskTags() + "&approveType=" + bean.getApproveType() + "&flowStatus=" + bean.getFlowStatus() + "&procStatus=" + bean.getProcStatus() + "&oprFlag=" + bean.getOprFlag() + "&dataType=2&activeTab=10");
            webApi.startPage();
        } else {
            WebApi webApi = new WebApi(getActivity(), "");
            webApi.appendUrl("workstand/Workflow/Approval/Detail?taskId=" + bean.getTaskId() + "&procInstId=" + bean.getProcInstId() + "&nodeType=" + bean.getNodeType() + "&procStatus=" + bean.getProcStatus() + "&bizCode=" + bean.getBizCode() + "&objectType=" + bean.getObjectType() + "&approveType=" + bean.getApproveType() + "&businessId=" + bean.getBusinessId() + "&oprFlag=" + bean.getOprFlag() + "&activeTab=10");
            webApi.startPage();
        }
    }

    /**
     * The code travels in the fragment arguments under "searchCode" and is read back in
     * onCreateView.
     */
    public static DaiChuLiNewFragment newInstance(String searchCode) {
        DaiChuLiNewFragment fragment = new DaiChuLiNewFragment();
        Bundle args = new Bundle();
        args.putString("searchCode", searchCode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs on every onStart, so the click and refresh listeners are set again each time the
     * fragment becomes visible.
     */
    private void bindListeners() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            openApprovalDetail(adapter, view, position);
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Both buttons open the same page as a row tap, with one extra
                    // approvalOperation value: 10 for this button and 20 for the one below.
                    case R.id.tv_agree_jia_ru :
                        if (!TextUtils.isEmpty(displayList.get(position).getDataType()) && displayList.get(position).getDataType().equals("2")) {
                            WebApi webApi = new WebApi(getActivity(), "");
                            webApi.appendUrl("workstand/Workflow/Approval/History/Detail?bizCode=" + displayList.get(position).getBizCode() + "&objectType=" + displayList.get(position).getObjectType() + "&businessId=" + displayList.get(position).getBusinessId() + "&objectNo=" + displayList.get(position).getObjectNo() + "&procInstId=" + displayList.get(position).getProcInstId() + "&procId=" + displayList.get(position).getProcId() + "&taskId=" + displayList.get(position).getTaskId() + "&taskTags=" + displayList.get(position).getTaskTags() + "&approveType=" + displayList.get(position).getApproveType() + "&flowStatus=" + displayList.get(position).getFlowStatus() + "&procStatus=" + displayList.get(position).getProcStatus() + "&oprFlag=" + displayList.get(position).getOprFlag() + "&dataType=2&activeTab=10&approvalOperation=10");
                            webApi.startPage();
                        } else {
                            WebApi webApi = new WebApi(getActivity(), "");
                            webApi.appendUrl("workstand/Workflow/Approval/Detail?taskId=" + displayList.get(position).getTaskId() + "&procInstId=" + displayList.get(position).getProcInstId() + "&nodeType=" + displayList.get(position).getNodeType() + "&procStatus=" + displayList.get(position).getProcStatus() + "&bizCode=" + displayList.get(position).getBizCode() + "&objectType=" + displayList.get(position).getObjectType() + "&approveType=" + displayList.get(position).getApproveType() + "&businessId=" + displayList.get(position).getBusinessId() + "&oprFlag=" + displayList.get(position).getOprFlag() + "&activeTab=10&approvalOperation=10");
                            webApi.startPage();
                        }
                        break;

                    case R.id.tv_refuse_jia_ru :
                        if (!TextUtils.isEmpty(displayList.get(position).getDataType()) && displayList.get(position).getDataType().equals("2")) {
                            WebApi webApi = new WebApi(getActivity(), "");
                            webApi.appendUrl("workstand/Workflow/Approval/History/Detail?bizCode=" + displayList.get(position).getBizCode() + "&objectType=" + displayList.get(position).getObjectType() + "&businessId=" + displayList.get(position).getBusinessId() + "&objectNo=" + displayList.get(position).getObjectNo() + "&procInstId=" + displayList.get(position).getProcInstId() + "&procId=" + displayList.get(position).getProcId() + "&taskId=" + displayList.get(position).getTaskId() + "&taskTags=" + displayList.get(position).getTaskTags() + "&approveType=" + displayList.get(position).getApproveType() + "&flowStatus=" + displayList.get(position).getFlowStatus() + "&procStatus=" + displayList.get(position).getProcStatus() + "&oprFlag=" + displayList.get(position).getOprFlag() + "&dataType=2&activeTab=10&approvalOperation=20");
                            webApi.startPage();
                        } else {
                            WebApi webApi = new WebApi(getActivity(), "");
                            webApi.appendUrl("workstand/Workflow/Approval/Detail?taskId=" + displayList.get(position).getTaskId() + "&procInstId=" + displayList.get(position).getProcInstId() + "&nodeType=" + displayList.get(position).getNodeType() + "&procStatus=" + displayList.get(position).getProcStatus() + "&bizCode=" + displayList.get(position).getBizCode() + "&objectType=" + displayList.get(position).getObjectType() + "&approveType=" + displayList.get(position).getApproveType() + "&businessId=" + displayList.get(position).getBusinessId() + "&oprFlag=" + displayList.get(position).getOprFlag() + "&activeTab=10&approvalOperation=20");
                            webApi.startPage();
                        }
                        break;
                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more only pages through data already loaded; it never fetches from the
                // server.
                showPage(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads from the server without the loading indicator.
                loadPendingTasks(true, false);
            }
        });
    }

    /**
     * Listens for JSON events on the main thread; only a tabKey of "10" triggers a reload, one
     * second later. A missing tabKey gives an empty string, which is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void H5CallBack(JSONObject object) {
        String tabKey = object.optString("tabKey");
        //更新当期tab数据
        if ("10".equals(tabKey))
            handler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Stores the new keyword and either reloads now, if resumed, or leaves the pendingReload flag
     * for onResume to handle.
     */
    public void setSearchCode(String searchCode) {
        this.searchCode = searchCode;

        this.pendingReload = true;

        // The reload is deferred when the fragment is not resumed, since the lists and views may
        // not exist yet.
        if (isResumed()) {
            pendingReload = false;
            loadPendingTasks(true, true);
        }
    }

    /**
     * Same deferral as setSearchCode, but keeps the current keyword.
     */
    public void reload() {
        pendingReload = true;

        if (isResumed()) {
            pendingReload = false;
            loadPendingTasks(true, true);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dai_chu_li_layout, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        Bundle args = getArguments();
        // Reads the code passed to newInstance; an empty one leaves any keyword already set
        // through setSearchCode unchanged.
        String searchCode = args.getString("searchCode", "");
        if (!TextUtils.isEmpty(searchCode))
            this.searchCode = searchCode;
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smartRefresh);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Both lists are created here, before any load can start, because loads run only from
        // onResume or while resumed.
        displayList = new ArrayList<>();
        allDataList = new ArrayList<>();
        adapter = new ShenPiNewAdapter(displayList);
        View emptyView = View.inflate(getActivity(), R.layout.daiban_empty_layout, null);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        // Registration is guarded so that recreating the view does not register the same fragment
        // twice; it is undone in onDestroy, not when the view is destroyed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();

        // The first resume always loads; later resumes load only if a reload was asked for while
        // away, and the flag is cleared before the request is sent.
        if (firstLoad) {
            firstLoad = false;
            loadPendingTasks(true, true);
        } else if (pendingReload) {
            pendingReload = false;
            loadPendingTasks(true, true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        bindListeners();
    }

    /**
     * A RefreshProcessApprovalEvent always triggers a reload one second later, through the handler
     * and regardless of tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshProcessApproval(RefreshProcessApprovalEvent event) {
        handler.sendEmptyMessageDelayed(0, 1000);
    }
}
