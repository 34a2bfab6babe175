/*
 * Shows a paged list of approval items fetched from one POST endpoint with listType "10", 20 items
 * per page and an optional sort key. Pull-to-refresh, a sort choice, delayed EventBus events and
 * the adapter's load-more all end in loadData, which rebuilds or appends to the shared dataList
 * and then closes the matching indicator. pageNum, totalCount and loadedCount are the paging state
 * those paths share. Tapping a row or its agree/refuse child opens a web page built from that
 * row's fields. Package-level static helpers let the nested callback classes read and change the
 * private list, adapter and counters.
 */
package com.jalmetec.tezongfu.activity.staging.fragment;

import android.app.Activity;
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
import com.jalmetec.tezongfu.activity.dialog.NormalOnlySureDialog;
import com.jalmetec.tezongfu.activity.staging.adapter.ProcessApprovalAdapter;
import com.jalmetec.tezongfu.activity.staging.bean.ShenPiResponseBean;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.entity.PopMagEntity;
import com.jalmetec.tezongfu.event.RefreshProcessApprovalEvent;
import com.jalmetec.tezongfu.popwinow.PublishPopWindow;
import com.jalmetec.tezongfu.utils.GsonUtils;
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
import com.jalmetec.tezongfu.response.BaseResponse;
import com.jalmetec.tezongfu.utils.ToastUtil;
import com.jalmetec.tezongfu.utils.BackgroundTasks;

public class ProcessApprovalFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private SmartRefreshLayout refreshLayout;
    private LinearLayout sortLayout;
    private ImageView sortIcon;
    private TextView sortText;
    private RecyclerView recyclerView;
    private ProcessApprovalAdapter adapter;
    private View rootView;


    /**
     * Handed to the adapter at construction and in every setNewData call, so clear and addAll here
     * change what the list shows once the adapter is notified.
     */
    private List<ShenPiResponseBean.DataBean.DataListBean> dataList = new ArrayList<>();
    /**
     * One-based page index. Refresh paths set it to 1 before calling loadData, load-more
     * increments it before the request, and a failed load-more decrements it so the next attempt
     * asks for the same page.
     */
    private int pageNum = 1;
    private List<PopMagEntity> sortList;
    /**
     * Position in sortList last picked; it is handed to the popup and kept across refreshes.
     */
    private int sortIndex = 0;
    /**
     * Stays null until a sort is picked; a null or empty key means no "sort" field goes into the
     * request.
     */
    private String sortKey;
    /**
     * totalCount is the server's total, loadedCount the list size after the last successful
     * response. With total 45, pages 1 and 2 give 40 < 45, so page 3 is requested; after it, 45 >=
     * 45 ends paging.
     */
    private int totalCount = 0;
    private int loadedCount = 0;

    public ProcessApprovalFragment() {
    }

    /**
     * The Bundle is empty and nothing in this class reads arguments.
     */
    public static ProcessApprovalFragment newInstance() {
        ProcessApprovalFragment fragment = new ProcessApprovalFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_wait_todo, container, false);
        recyclerView =  rootView.findViewById(R.id.recyclerview);
        sortLayout = rootView.findViewById(R.id.ll_sort);
        sortText = rootView.findViewById(R.id.sort_Tv);
        sortIcon = rootView.findViewById(R.id.sort_Iv);
        refreshLayout = rootView.findViewById(R.id.smartRefresh);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new ProcessApprovalAdapter(dataList);
        View view = View.inflate(getActivity(), R.layout.daiban_empty_layout, null);
        adapter.setEmptyView(view);
        recyclerView.setAdapter(adapter);
        // SmartRefreshLayout only does pull-to-refresh; paging comes from the adapter's load-more
        // listener attached in bindListeners.
        refreshLayout.setEnableLoadMore(false);
        // EventBus refuses a second register of the same subscriber, so the check keeps a
        // recreated view from registering this instance twice.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // Row and child click listeners are set once per created view; the sort, refresh and
        // load-more listeners are set in onStart instead.
        setupAdapterListeners();
        pageNum = 1;
        // This is the only call that passes showLoading as true; every later reload passes false.
        loadData(true, true);
        // The first request above goes out before this, with sortKey still null, so the initial
        // load is unsorted; the list only has to exist before the sort popup can be opened.
        initSortList();
        return rootView;
    }

    /**
     * Both EventBus subscribers post here with a one-second delay; each message restarts from page
     * 1 without the loading indicator. Every queued message triggers its own reload.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            pageNum = 1;
            loadData(true,false);
            return false;
        }
    });

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start; each setter replaces the previous listener, so repeated starts do
        // not stack handlers.
        bindListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Registration lasts until the fragment itself is destroyed, matching the guarded register
        // in onCreateView.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onLoadMoreRequested() {
        // With no rows at all, loading more ends at once and loadMoreEnd(true) hides the end
        // footer.
        if (adapter.getData().size() < 1) {
            adapter.loadMoreEnd(true);
            return;
        }
        // Paging stops once the rows loaded reach the server total; otherwise the next page is
        // requested as a load-more, which appends instead of clearing.
        if (loadedCount >= totalCount){
            adapter.loadMoreEnd(false);
        }else {
            pageNum++;
            loadData(false,false);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Rebuilt on each onCreateView. Index 0 carries an empty key, so choosing it drops the "sort"
     * field; index 1 sends "10".
     */
    private void initSortList(){
        sortList = new ArrayList<>();
        sortList.add(new PopMagEntity("\u9ed8\u8ba4\u6392\u5e8f", ""));
        sortList.add(new PopMagEntity("\u63d0\u4ea4\u65f6\u95f4\u7531\u8fdc\u5230\u8fd1", "10"));

    }

    private void setupAdapterListeners(){

        // A plain row tap opens the detail page without any approvalOperation parameter.
        adapter.setOnItemClickListener((adapter, view, position) -> {

            openApprovalDetail(adapter, view, position);
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The WebApi starts from an empty path; appendUrl adds the detail path and query,
                // and startPage opens it.
                WebApi api = new WebApi(getActivity(), "");

                switch (view.getId()){
                    case R.id.tv_agree:
                        // Same query as a row tap plus approvalOperation=10; dataType=3 and
                        // activeTab=10 are fixed.
                        api.appendUrl("workstand/Workflow/Approval/History/Detail?objectType=" + dataList.get(position).getObjectType() + "&objectNo=" + dataList.get(position).getObjectNo() + "&procId=" + dataList.get(position).getProcId() + "&taskId=" + dataList.get(position).getTaskId() + "&taskTags=" + dataList.get(position).getTaskTags() + "&approveType=" + dataList.get(position).getApproveType() + "&flowStatus=" + dataList.get(position).getFlowStatus() + "&oprFlag=" + dataList.get(position).getOprFlag() + "&dataType=3&activeTab=10&approvalOperation=10");
                        api.startPage();
                        break;
                    case R.id.tv_refuse:
                        // The refuse page opens unless taskTags is exactly "0": null or empty
                        // opens it, "1" opens it, "0" makes the tap do nothing.
                        if (TextUtils.isEmpty(dataList.get(position).getTaskTags()) || !dataList.get(position).getTaskTags().equals("0")){
                            // Identical query to the agree branch except approvalOperation=20.
                            api.appendUrl("workstand/Workflow/Approval/History/Detail?objectType=" + dataList.get(position).getObjectType() + "&objectNo=" + dataList.get(position).getObjectNo() + "&procId=" + dataList.get(position).getProcId() + "&taskId=" + dataList.get(position).getTaskId() + "&taskTags=" + dataList.get(position).getTaskTags() + "&approveType=" + dataList.get(position).getApproveType() + "&flowStatus=" + dataList.get(position).getFlowStatus() + "&oprFlag=" + dataList.get(position).getOprFlag() + "&dataType=3&activeTab=10&approvalOperation=20");
                            api.startPage();
                        }

                        break;
                }


            }
        });
    }

    private void showSortPopup(View relation, TextView tv, ImageView iv, List<PopMagEntity> dataList){

        // The popup gets the current sortIndex plus the label and icon views, and reports the
        // chosen position back through onSortSelected.
        PublishPopWindow publishPopWindow = new PublishPopWindow(getActivity(), tv, iv, sortIndex, dataList, position -> onSortSelected(position));
        publishPopWindow.showAsDropDown(relation);

    }

    /**
     * Choosing position 1 sets sortKey to "10" and reloads page 1 with "sort":"10"; choosing
     * position 0 sets an empty key, so the reload is unsorted.
     */
    private void onSortSelected(int position){
        sortIndex  = position;
        pageNum = 1;
        sortKey = sortList.get(position).getKey();
        loadData(true, false);
    }

    private void bindListeners(){

        sortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSortPopup( sortLayout, sortText, sortIcon,  sortList);
            }
        });

        // A pull always restarts from page 1 and clears the list when the response arrives.
        refreshLayout.setOnRefreshListener(
                new OnRefreshListener() {
                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        pageNum = 1;
                        loadData(true,false);
                    }
                }
        );

        // Binds BRVAH's load-more to the RecyclerView; scrolling to the last row calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);

    }

    private void showDialog(String hint){
        // One-button dialog whose confirm does nothing extra; it cannot be dismissed by touching
        // outside.
        NormalOnlySureDialog dialog = new NormalOnlySureDialog(this.getActivity(), 0, new NormalOnlySureDialog.OnClickListener() {
            @Override
            public void onConfirm() {

            }
        });
        dialog.setCancelOnOutside(false);
        dialog.setMessage(hint);
        if (dialog.isShowing()){
            return;
        }else {
            dialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void H5CallBack(JSONObject jsonObject){
        // optString returns an empty string when tabKey is absent, so only messages carrying
        // exactly "10" schedule a reload.
        String tabKey = jsonObject.optString("tabKey");
        if ("10".equals(tabKey))
        {
            handler.sendEmptyMessageDelayed(0, 1000);

        }
    }


    /**
     * 消息刷新
     * @param event RefreshProcessApprovalEvent:审批刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshProcessApproval(RefreshProcessApprovalEvent event){
        // Every event schedules its own delayed reload; several events within a second cause
        // several reloads.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * 查询列表
     * @param isRefresh 为 true 时清空列表后重新加载
     */
    private void loadData(boolean isRefresh,boolean showLoading){

        // pageNum is sent as a number and pageSize as the string "20". showLoading goes
        // unchanged to postWithLoading.
        HashMap<String,Object> map = new HashMap<>();
        map.put("listType","10");
        map.put("pageNum", pageNum);
        map.put("pageSize", "20");

        if (!TextUtils.isEmpty(sortKey)){
            map.put("sort", sortKey);
        }

        String json = new Gson().toJson(map);
        // The callbacks switch to the UI thread before touching dataList or views; when the
        // fragment no longer has an activity the response is dropped.
        Api.createForPath("zsap-platform-user/approveAdministration/applicationPage", null).postWithLoading(json, getActivity(),showLoading, new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShenPiResponseBean bean = new GsonUtils().fromJson(result, ShenPiResponseBean.class);

                        // A refresh clears the list before the page is checked, so an empty first
                        // page leaves an empty list; a non-200 refresh keeps the old rows, while a
                        // non-200 load-more steps pageNum back.
                        if (bean != null && bean.getCode() == 200){
                            if (isRefresh){
                                dataList.clear();
                            }
                            if (bean.getData() !=null && bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0){
                                if (isRefresh){
                                    dataList.addAll(bean.getData().getDataList());
                                    adapter.setNewData(dataList);
                                }else {
                                    // Appended rows are announced as a range: 20 rows plus a page
                                    // of 7 inserts 7 items at position 20, leaving 27.
                                    int count = dataList.size();
                                    dataList.addAll(bean.getData().getDataList());
                                    adapter.notifyItemRangeInserted(count, bean.getData().getDataList().size());
                                }
                                // The total is updated only from a non-empty page, so an empty
                                // page keeps the previous total.
                                totalCount = bean.getData().getTotal();
                            }
                            // Set after every 200 response, including empty ones, and compared
                            // with totalCount in onLoadMoreRequested.
                            loadedCount = dataList.size();
                        } else if (!isRefresh) {
                            pageNum--;
                        }

                        // Rebinding an empty list lets the adapter show the empty view set in
                        // onCreateView.
                        if (dataList == null || dataList.size() == 0){
                            adapter.setNewData(dataList);
                        }

                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        }else {
                            adapter.loadMoreComplete();
                        }
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the list is left as it was; only the pending indicator is
                        // closed, and a failed load-more asks for the same page again.
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        }else {
                            pageNum--;
                            adapter.loadMoreFail();
                        }
                    }
                });
            }
        });
    }


    /**
     * 打开审批详情
     */
    private void openApprovalDetail(BaseQuickAdapter adapter, View view, int position) {

        // Reads the row straight from dataList by the clicked position, the same list the adapter
        // displays.
        ShenPiResponseBean.DataBean.DataListBean bean = dataList.get(position);
        WebApi api = new WebApi(getActivity(), "");
        api.appendUrl("workstand/Workflow/Approval/History/Detail?objectType=" + bean.getObjectType() + "&objectNo=" + bean.getObjectNo() + "&procId=" + bean.getProcId() + "&taskId=" + bean.getTaskId() + "&taskTags=" + bean.getTaskTags() + "&approveType=" + bean.getApproveType() + "&flowStatus=" + bean.getFlowStatus() + "&oprFlag=" + bean.getOprFlag() + "&dataType=3&activeTab=10");
        api.startPage();
    }

    // 供同包内的回调类访问私有成员
    static ProcessApprovalAdapter getAdapter(ProcessApprovalFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Returns the live list rather than a copy, so the nested callbacks' clear and addAll change
     * the displayed rows directly.
     */
    static List getDataList(ProcessApprovalFragment fragment) {
        return fragment.dataList;
    }

    static SmartRefreshLayout getRefreshLayout(ProcessApprovalFragment fragment) {
        return fragment.refreshLayout;
    }

    /**
     * These setters write the paging state that onLoadMoreRequested reads, with no checks.
     */
    static void setTotalCount(ProcessApprovalFragment fragment, int totalCount) {
        fragment.totalCount = totalCount;
    }

    static void setLoadedCount(ProcessApprovalFragment fragment, int loadedCount) {
        fragment.loadedCount = loadedCount;
    }

    static void setPageNum(ProcessApprovalFragment fragment, int pageNum) {
        fragment.pageNum = pageNum;
    }

    /**
     * Runs loadData itself, so the reload uses loadData's own callback and not the nested callback
     * classes below.
     */
    static void reloadData(ProcessApprovalFragment fragment, boolean isRefresh, boolean showLoading) {
        fragment.loadData(isRefresh, showLoading);
    }

    static void showHintDialog(ProcessApprovalFragment fragment, String hint) {
        fragment.showDialog(hint);
    }

    /**
     * The fragment field has no constructor and must be assigned before a response arrives, since
     * onSuccess dereferences it and its activity. The code is compared as the string "200";
     * success shows the hint dialog and reloads from page 1, other codes show the server message,
     * and failures change nothing.
     */
    static class JoinCompanyCallback implements ApiCallback {
        ProcessApprovalFragment fragment;

        @Override
        public void onSuccess(String result) {
            this.fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BaseResponse bean = new GsonUtils().fromJson(result, BaseResponse.class);
                    if (bean.getCode().equals("200")) {
                        ProcessApprovalFragment fragment = JoinCompanyCallback.this.fragment;
                        ProcessApprovalFragment.showHintDialog(fragment, fragment.getString(R.string.join_company_success_hint));
                        ProcessApprovalFragment.setPageNum(JoinCompanyCallback.this.fragment, 1);
                        ProcessApprovalFragment.reloadData(JoinCompanyCallback.this.fragment, true, false);
                    } else {
                        ToastUtil.showBottomToast(JoinCompanyCallback.this.fragment.getActivity(), bean.getMessage());
                    }
                }
            });
        }

        @Override
        public void onFailure(Exception e) {
        }
    }

    /**
     * Same steps as JoinCompanyCallback: a "200" code shows the hint and reloads page 1, other
     * codes toast the message, and failures are ignored.
     */
    static class JoinCompanyResultCallback implements ApiCallback {
        ProcessApprovalFragment fragment;

        @Override
        public void onSuccess(String result) {
            this.fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BaseResponse bean = new GsonUtils().fromJson(result, BaseResponse.class);
                    if (bean.getCode().equals("200")) {
                        ProcessApprovalFragment fragment = JoinCompanyResultCallback.this.fragment;
                        ProcessApprovalFragment.showHintDialog(fragment, fragment.getString(R.string.join_company_success_hint));
                        ProcessApprovalFragment.setPageNum(JoinCompanyResultCallback.this.fragment, 1);
                        ProcessApprovalFragment.reloadData(JoinCompanyResultCallback.this.fragment, true, false);
                    } else {
                        ToastUtil.showBottomToast(JoinCompanyResultCallback.this.fragment.getActivity(), bean.getMessage());
                    }
                }
            });
        }

        @Override
        public void onFailure(Exception e) {
        }
    }

    /**
     * Both fields are set by whoever creates the instance. Parsing clears on refresh, appends any
     * rows, and always rebinds the whole list; it does not touch pageNum, totalCount or
     * loadedCount, and it closes load-more on the SmartRefreshLayout rather than on the adapter.
     */
    static class ApprovalListCallback implements ApiCallback {
        boolean isRefresh;
        ProcessApprovalFragment fragment;

        private void parseResponse(String result, boolean isRefresh) {
            ShenPiResponseBean bean = new Gson().fromJson(result, ShenPiResponseBean.class);
            if (bean.getCode() == 200) {
                if (isRefresh) {
                    ProcessApprovalFragment.getDataList(this.fragment).clear();
                }
                if (bean.getData().getDataList() != null) {
                    ProcessApprovalFragment.getDataList(this.fragment).addAll(bean.getData().getDataList());
                }
                ProcessApprovalFragment.getAdapter(this.fragment).setNewData(ProcessApprovalFragment.getDataList(this.fragment));
            } else {
                ToastUtil.showBottomToast(this.fragment.getContext(), bean.getMessage());
            }
            if (isRefresh) {
                ProcessApprovalFragment.getRefreshLayout(this.fragment).finishRefresh();
            } else {
                ProcessApprovalFragment.getRefreshLayout(this.fragment).finishLoadMore();
            }
        }

        @Override
        public void onSuccess(final String result) {
            BackgroundTasks tasks = BackgroundTasks.getInstance();
            // isRefresh is copied to a local before posting, so the queued task uses the value
            // held when the response arrived.
            boolean refresh = this.isRefresh;
            tasks.post(() -> parseResponse(result, refresh));
        }

        @Override
        public void onFailure(Exception e) {
            // On failure both the refresh and load-more indicators of the layout are closed,
            // whichever was pending; the list is left as it was.
            BackgroundTasks.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    ProcessApprovalFragment.getRefreshLayout(ApprovalListCallback.this.fragment).finishRefresh();
                    ProcessApprovalFragment.getRefreshLayout(ApprovalListCallback.this.fragment).finishLoadMore();
                }
            });
        }
    }

    /**
     * Repeats loadData's success steps through the static helpers: clear on refresh, range insert
     * on load-more, then total, loaded count and the empty view. Unlike loadData, it leaves
     * pageNum unchanged when a load-more fails or gets a non-200 code.
     */
    static class ApprovalPageCallback implements ApiCallback {
        final ProcessApprovalFragment fragment;
        final boolean isRefresh;

        ApprovalPageCallback(ProcessApprovalFragment fragment, boolean isRefresh) {
            this.fragment = fragment;
            this.isRefresh = isRefresh;
        }

        private void parseResponse(String result, boolean isRefresh) {
            GsonUtils gson = new GsonUtils();
            ShenPiResponseBean bean = gson.fromJson(result, ShenPiResponseBean.class);
            if (bean != null && bean.getCode() == 200) {
                if (isRefresh) {
                    ProcessApprovalFragment.getDataList(fragment).clear();
                }
                if (bean.getData() != null && bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                    if (isRefresh) {
                        ProcessApprovalFragment.getDataList(fragment).addAll(bean.getData().getDataList());
                        ProcessApprovalFragment.getAdapter(fragment).setNewData(ProcessApprovalFragment.getDataList(fragment));
                    } else {
                        int count = ProcessApprovalFragment.getDataList(fragment).size();
                        ProcessApprovalFragment.getDataList(fragment).addAll(bean.getData().getDataList());
                        ProcessApprovalFragment.getAdapter(fragment).notifyItemRangeInserted(count, bean.getData().getDataList().size());
                    }
                    ProcessApprovalFragment.setTotalCount(fragment, bean.getData().getTotal());
                }
                ProcessApprovalFragment.setLoadedCount(fragment, ProcessApprovalFragment.getDataList(fragment).size());
            }
            if (ProcessApprovalFragment.getDataList(fragment) == null || ProcessApprovalFragment.getDataList(fragment).size() == 0) {
                ProcessApprovalFragment.getAdapter(fragment).setNewData(ProcessApprovalFragment.getDataList(fragment));
            }
            if (isRefresh) {
                ProcessApprovalFragment.getRefreshLayout(fragment).finishRefresh();
            } else {
                ProcessApprovalFragment.getAdapter(fragment).loadMoreComplete();
            }
        }

        @Override
        public void onSuccess(final String result) {
            // Needs the fragment to still have an activity when the response arrives, since
            // getActivity() is dereferenced directly.
            this.fragment.getActivity().runOnUiThread(() -> parseResponse(result, isRefresh));
        }

        @Override
        public void onFailure(Exception e) {
            this.fragment.getActivity().runOnUiThread(new ApprovalPageFailureTask(this));
        }
    }

    /**
     * Reads the owning callback's isRefresh: a refresh failure closes the pull indicator, and a
     * load-more failure marks the adapter footer as failed, keeping the rows loaded so far.
     */
    static class ApprovalPageFailureTask implements Runnable {
        final ApprovalPageCallback callback;

        ApprovalPageFailureTask(ApprovalPageCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            if (this.callback.isRefresh) {
                ProcessApprovalFragment.getRefreshLayout(this.callback.fragment).finishRefresh();
            } else {
                ProcessApprovalFragment.getAdapter(this.callback.fragment).loadMoreFail();
            }
        }
    }
}
