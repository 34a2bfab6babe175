/*
 * Lists the user's pending approval tasks from the getPendTask endpoint and opens each one as a
 * web approval page. Each reload puts the items from one response into alldata, and fillPage
 * copies them into data, the list the adapter displays, twenty at a time as the adapter asks for
 * more. Pull-to-refresh, view creation and two EventBus events (after a one-second Handler delay)
 * all lead to reloadData with isRefresh true, which clears both lists before refilling them.
 * Tapping a row, its agree button or its refuse button builds a detail URL from that row's fields
 * and opens it through WebApi.
 */
package com.jalmetec.tezongfu.activity.staging.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.jalmetec.tezongfu.activity.staging.adapter.ProcessApprovalNewAdapter;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Paging is local: the server response is held whole in alldata and revealed in slices, so
 * load-more never makes a network request.
 */
public class ProcessApprovalNewFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView recyclerview;
    private ProcessApprovalNewAdapter adapter;
    /**
     * The same list instance the adapter was built with; row positions from click callbacks index
     * into it directly.
     */
    private List<ShenPiResponseNewBean.DataListBean> data = new ArrayList<>();
    /**
     * Every item from the last successful response; data is always a prefix of this list.
     */
    private List<ShenPiResponseNewBean.DataListBean> alldata = new ArrayList<>();
    private LinearLayout ll_sort;
    private TextView sort_Tv;
    private View rootView;
    private ImageView sort_Iv;
    private SmartRefreshLayout smartRefresh;
    private int shownCount = 0;
    private int loadedCount = 0;

    /**
     * Uses the looper of the thread that constructs the fragment, and every message, whatever its
     * what value, triggers a full refresh. Each sendEmptyMessageDelayed call queues its own
     * message, so two events close together cause two reloads.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            reloadData(true,false);
            // Returning false lets the Handler's own handleMessage run as well after this
            // callback.
            return false;
        }
    });

    /**
     * isRefresh decides whether alldata and data are cleared before new items are added. isFirst
     * is forwarded to postWithLoading, and only the call from onCreateView passes true.
     */
    private void reloadData(boolean isRefresh,boolean isFirst) {
        // The map stays empty, so the request body is an empty JSON object with no filter or page
        // fields.
        HashMap map = new HashMap();
        Gson gson = new Gson();

        String json = gson.toJson(map);

        Api.createForPath("zsap-platform-user/adlFlow/getPendTask",null).postWithLoading(json, getActivity(), isFirst,new ApiCallback() {

            @Override
            public void onFailure(Exception e) {
                // Both refresh indicators are stopped because this request may have been started
                // by either gesture; the lists keep their current contents on failure.
                BackgroundTasks.getInstance().post(() -> {
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                });

            }

            @Override
            public void onSuccess(String body) {
                BackgroundTasks.getInstance().post(() -> {
                    GsonUtils gsonUtils = new GsonUtils();
                    ShenPiResponseNewBean shenPiResponseBean = gsonUtils.fromJson(body, ShenPiResponseNewBean.class);
                    // Only code 200 changes the lists; any other code shows the server's message
                    // and leaves alldata and data untouched.
                    if (shenPiResponseBean.getCode() == 200) {
                        if(isRefresh){
                            alldata.clear();
                        }
                        // A null data field still reaches fillPage, so a refresh with no items
                        // clears the screen and shows the empty view.
                        if(shenPiResponseBean.getData()!=null){
                            alldata.addAll(shenPiResponseBean.getData());
                        }
                        fillPage(isRefresh);
                    } else {
                        ToastUtil.showBottomToast(getContext(), shenPiResponseBean.getMessage());
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                    }
                });
            }
        });
    }

    // Shows the loaded items page by page, 20 at a time
    private void fillPage(boolean isRefresh){
        if(isRefresh){
            data.clear();
        }
        // loadedCount records how many items the server returned and shownCount how many are
        // shown. Load-more stops once shownCount reaches loadedCount.
        loadedCount = alldata.size();
        if(alldata.size()>0) {
            if (isRefresh) {
                // On refresh the first page is at most 20 items; with 7 items loaded, subList(0,
                // 7) shows all of them at once.
                if(alldata.size()>=20)data.addAll(alldata.subList(0, 20));
                else data.addAll(alldata.subList(0, alldata.size()));
            } else {
                // Load-more continues from the current end of data. With 45 loaded: start 20 and
                // next 40 adds items 20 to 39; then start 40 and next 60 exceeds end 45, so only
                // items 40 to 44 are added and shownCount becomes 45.
                int start = data.size();
                int end = alldata.size();
                int next = data.size() + 20;
                if (end >= next)data.addAll(alldata.subList(start, next));
                else data.addAll(alldata.subList(start, end));
            }
        }
        shownCount = data.size();
        // data is the adapter's own list, so this mainly makes the adapter redraw and reset its
        // load-more state.
        adapter.setNewData(data);
        // The isRefresh flag decides which indicator to stop, matching the gesture that led here.
        if (isRefresh) {
            smartRefresh.finishRefresh();
        } else {
            smartRefresh.finishLoadMore();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void H5CallBack(JSONObject object) {
        // Only events whose tabKey is "10" reload, the same value this fragment sends as activeTab
        // in its detail URLs.
        if ("10".equals(object.optString("tabKey"))) {
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_wait_todo, container, false);
        recyclerview = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        ll_sort = (LinearLayout) rootView.findViewById(R.id.ll_sort);
        ll_sort.setVisibility(View.GONE);
        sort_Tv = (TextView) rootView.findViewById(R.id.sort_Tv);
        sort_Iv = (ImageView) rootView.findViewById(R.id.sort_Iv);
        smartRefresh = (SmartRefreshLayout) rootView.findViewById(R.id.smartRefresh);

        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter keeps the reference to data, which is why fillPage mutates that list instead
        // of replacing it.
        adapter = new ProcessApprovalNewAdapter(data);
        View emptyview = View.inflate(getActivity(), R.layout.daiban_empty_layout, null);
        adapter.setEmptyView(emptyview);
        recyclerview.setAdapter(adapter);
        // SmartRefreshLayout's own load-more is off; paging runs through the adapter's load-more
        // listener set in initSmartRefresh.
        smartRefresh.setEnableLoadMore(false);

        // The guard keeps the subscriber from being registered twice if onCreateView runs again
        // for the same instance; registration lasts until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initListener();
        // The initial load needs the adapter and smartRefresh already created above, since the
        // callbacks use both.
        reloadData(true,true);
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
    public void onLoadMoreRequested() {
        // With nothing displayed, loadMoreEnd(true) hides the load-more footer entirely instead of
        // showing an end-of-list footer.
        if (adapter.getData().size() < 1) {
            adapter.loadMoreEnd(true);
        } else if (shownCount >= loadedCount) {
            adapter.loadMoreEnd(false);
        } else {
            // Reveals the next slice from alldata without a request; fillPage then calls
            // finishLoadMore.
            fillPage(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, replacing any listeners set before; it relies on onCreateView
        // having created smartRefresh, adapter and recyclerview first.
        initSmartRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshProcessApproval(RefreshProcessApprovalEvent event){
        // Any RefreshProcessApprovalEvent reloads after the same one-second delay used for the
        // tabKey "10" events.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The arguments bundle is empty; the fragment reads nothing from it.
     */
    public static ProcessApprovalNewFragment newInstance() {

        Bundle args = new Bundle();
        ProcessApprovalNewFragment fragment = new ProcessApprovalNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initSmartRefresh() {
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh refetches and clears both lists, passing isFirst false.
                reloadData(true,false);
            }
        });
        // Binding to recyclerview lets the adapter call onLoadMoreRequested when the list scrolls
        // near its end.
        adapter.setOnLoadMoreListener(this, recyclerview);
    }

    private void openDetail(BaseQuickAdapter adapter, View view, int position) {
        // position comes from the adapter, whose list is data, so it indexes the row that was
        // tapped.
        ShenPiResponseNewBean.DataListBean dataListBean = data.get(position);
        if(!TextUtils.isEmpty(dataListBean.getDataType())) {
            // dataType "2" opens the history detail page, which adds objectNo, procId, taskTags
            // and flowStatus. An empty or any other dataType opens the standard detail page, which
            // carries nodeType. Values are joined by string concatenation, so a null field appears
            // as the text null in the query.
            if (dataListBean.getDataType().equals("2")) {
                WebApi webApi = new WebApi(getActivity(), "");
                webApi.appendUrl("workstand/Workflow/Approval/History/Detail?bizCode=" + dataListBean.getBizCode() + "&objectType=" + dataListBean.getObjectType() + "&businessId=" + dataListBean.getBusinessId() + "&objectNo=" + dataListBean.getObjectNo() + "&procInstId=" + dataListBean.getProcInstId() + "&procId=" + dataListBean.getProcId() + "&taskId=" + dataListBean.getTaskId() + "&taskTags=" + dataListBean.getTaskTags() + "&approveType=" + dataListBean.getApproveType() + "&flowStatus=" + dataListBean.getFlowStatus() + "&procStatus=" + dataListBean.getProcStatus() + "&oprFlag=" + dataListBean.getOprFlag() + "&dataType=" + 2 + "&activeTab=10");
                webApi.startPage();
            } else {
                WebApi webApi = new WebApi(getActivity(), "");
                webApi.appendUrl("workstand/Workflow/Approval/Detail?taskId=" + dataListBean.getTaskId() + "&procInstId=" + dataListBean.getProcInstId() + "&nodeType=" + dataListBean.getNodeType() + "&procStatus=" + dataListBean.getProcStatus() + "&bizCode=" + dataListBean.getBizCode() + "&objectType=" + dataListBean.getObjectType() + "&approveType=" + dataListBean.getApproveType() + "&businessId=" + dataListBean.getBusinessId() + "&oprFlag=" + dataListBean.getOprFlag() + "&activeTab=10");
                webApi.startPage();
            }
        }
        else{
            WebApi webApi = new WebApi(getActivity(), "");
            webApi.appendUrl("workstand/Workflow/Approval/Detail?taskId=" + dataListBean.getTaskId() + "&procInstId=" + dataListBean.getProcInstId() + "&nodeType=" + dataListBean.getNodeType() + "&procStatus=" + dataListBean.getProcStatus() + "&bizCode=" + dataListBean.getBizCode() + "&objectType=" + dataListBean.getObjectType() + "&approveType=" + dataListBean.getApproveType() + "&businessId=" + dataListBean.getBusinessId() + "&oprFlag=" + dataListBean.getOprFlag() + "&activeTab=10");
            webApi.startPage();
        }
    }

    private void initListener() {

        // Tapping a row opens its detail page with no approvalOperation parameter.
        adapter.setOnItemClickListener((adapter, view, position) -> openDetail(adapter, view, position));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The agree and refuse buttons open the same URLs as openDetail, chosen by the
                // same dataType rule, and add approvalOperation 10 for agree or 20 for refuse.
                switch (view.getId()) {
                    case R.id.tv_agree:
                        // The empty check comes first so that a null dataType falls through to the
                        // standard detail page.
                        if(!TextUtils.isEmpty(data.get(position).getDataType())) {
                            if (data.get(position).getDataType().equals("2")) {
                                WebApi webApi = new WebApi(getActivity(), "");
                                webApi.appendUrl("workstand/Workflow/Approval/History/Detail?bizCode=" + data.get(position).getBizCode() + "&objectType=" + data.get(position).getObjectType() + "&businessId=" + data.get(position).getBusinessId() + "&objectNo=" + data.get(position).getObjectNo() + "&procInstId=" + data.get(position).getProcInstId() + "&procId=" + data.get(position).getProcId() + "&taskId=" + data.get(position).getTaskId() + "&taskTags=" + data.get(position).getTaskTags() + "&approveType=" + data.get(position).getApproveType() + "&flowStatus=" + data.get(position).getFlowStatus() + "&procStatus=" + data.get(position).getProcStatus() + "&oprFlag=" + data.get(position).getOprFlag() + "&dataType=" + 2 + "&activeTab=10&approvalOperation=10");
                                webApi.startPage();
                            } else {
                                WebApi webApi = new WebApi(getActivity(), "");
                                webApi.appendUrl("workstand/Workflow/Approval/Detail?taskId=" + data.get(position).getTaskId() + "&procInstId=" + data.get(position).getProcInstId() + "&nodeType=" + data.get(position).getNodeType() + "&procStatus=" + data.get(position).getProcStatus() + "&bizCode=" + data.get(position).getBizCode() + "&objectType=" + data.get(position).getObjectType() + "&approveType=" + data.get(position).getApproveType() + "&businessId=" + data.get(position).getBusinessId() + "&oprFlag=" + data.get(position).getOprFlag() + "&activeTab=10&approvalOperation=10");
                                webApi.startPage();
                            }
                        }
                        else{
                            WebApi webApi = new WebApi(getActivity(), "");
                            webApi.appendUrl("workstand/Workflow/Approval/Detail?taskId=" + data.get(position).getTaskId() + "&procInstId=" + data.get(position).getProcInstId() + "&nodeType=" + data.get(position).getNodeType() + "&procStatus=" + data.get(position).getProcStatus() + "&bizCode=" + data.get(position).getBizCode() + "&objectType=" + data.get(position).getObjectType() + "&approveType=" + data.get(position).getApproveType() + "&businessId=" + data.get(position).getBusinessId() + "&oprFlag=" + data.get(position).getOprFlag() + "&activeTab=10&approvalOperation=10");
                            webApi.startPage();
                        }
                        break;
                    case R.id.tv_refuse:
                        // Nodes of type "30" are not opened from the refuse button
                        if (!TextUtils.isEmpty(data.get(position).getNodeType()) && data.get(position).getNodeType().equals("30")) {

                        } else {
                            // Reached only when nodeType is not "30"; the page is then chosen by
                            // the same dataType rule as the agree button.
                            if(!TextUtils.isEmpty(data.get(position).getDataType())) {
                                if (data.get(position).getDataType().equals("2")) {
                                    WebApi webApi = new WebApi(getActivity(), "");
                                    webApi.appendUrl("workstand/Workflow/Approval/History/Detail?bizCode=" + data.get(position).getBizCode() + "&objectType=" + data.get(position).getObjectType() + "&businessId=" + data.get(position).getBusinessId() + "&objectNo=" + data.get(position).getObjectNo() + "&procInstId=" + data.get(position).getProcInstId() + "&procId=" + data.get(position).getProcId() + "&taskId=" + data.get(position).getTaskId() + "&taskTags=" + data.get(position).getTaskTags() + "&approveType=" + data.get(position).getApproveType() + "&flowStatus=" + data.get(position).getFlowStatus() + "&procStatus=" + data.get(position).getProcStatus() + "&oprFlag=" + data.get(position).getOprFlag() + "&dataType=" + 2 + "&activeTab=10&approvalOperation=20");
                                    webApi.startPage();
                                } else {
                                    WebApi webApi = new WebApi(getActivity(), "");
                                    webApi.appendUrl("workstand/Workflow/Approval/Detail?taskId=" + data.get(position).getTaskId() + "&procInstId=" + data.get(position).getProcInstId() + "&nodeType=" + data.get(position).getNodeType() + "&procStatus=" + data.get(position).getProcStatus() + "&bizCode=" + data.get(position).getBizCode() + "&objectType=" + data.get(position).getObjectType() + "&approveType=" + data.get(position).getApproveType() + "&businessId=" + data.get(position).getBusinessId() + "&oprFlag=" + data.get(position).getOprFlag() + "&activeTab=10&approvalOperation=20");
                                    webApi.startPage();
                                }
                            }
                            else{
                                WebApi webApi = new WebApi(getActivity(), "");
                                webApi.appendUrl("workstand/Workflow/Approval/Detail?taskId=" + data.get(position).getTaskId() + "&procInstId=" + data.get(position).getProcInstId() + "&nodeType=" + data.get(position).getNodeType() + "&procStatus=" + data.get(position).getProcStatus() + "&bizCode=" + data.get(position).getBizCode() + "&objectType=" + data.get(position).getObjectType() + "&approveType=" + data.get(position).getApproveType() + "&businessId=" + data.get(position).getBusinessId() + "&oprFlag=" + data.get(position).getOprFlag() + "&activeTab=10&approvalOperation=20");
                                webApi.startPage();
                            }

                        }
                        break;
                }
            }
        });
    }
}
