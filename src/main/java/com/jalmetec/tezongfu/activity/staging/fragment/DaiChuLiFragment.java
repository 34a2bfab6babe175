/*
 * Shows a paged, pull-to-refresh list of approval applications fetched from the server for list
 * type 10, and opens each one as a web detail page. Every load goes through loadApplications,
 * which reads the shared pageNum, searchWord, category and time range fields; callers set pageNum
 * first, then ask for a refresh (replace the list) or a load-more (append). Search, filter and
 * event-bus triggers either reload at once or defer to onResume through reloadPending. onStart
 * builds the filter popup before binding the list listeners, because the refresh listener clears
 * selections in the popup's item list.
 */
package com.jalmetec.tezongfu.activity.staging.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.dialog.NormalOnlySureDialog;
import com.jalmetec.tezongfu.activity.staging.adapter.ShenPiAdapter;
import com.jalmetec.tezongfu.activity.staging.adapter.ShenPiChooseAdapter;
import com.jalmetec.tezongfu.activity.staging.bean.ShenPiResponseBean;
import com.jalmetec.tezongfu.activity.staging.bean.XieTongItemBean;
import com.jalmetec.tezongfu.activity.staging.util.XieTongItemBeanUtils;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.event.RefreshProcessApprovalEvent;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.DensityUtil;
import com.jalmetec.tezongfu.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.json.JSONException;

public class DaiChuLiFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private RecyclerView recyclerView;
    private ShenPiAdapter adapter;
    private List<ShenPiResponseBean.DataBean.DataListBean> dataList;
    private SmartRefreshLayout refreshLayout;

    /**
     * True until the first onResume, which always loads page 1 with a loading indicator whatever
     * reloadPending holds.
     */
    private boolean firstLoad = true;
    /**
     * One-based page index sent to the server; load-more bumps it before the request and takes it
     * back on failure, so after a failed load-more from page 3 it is 3 again.
     */
    private int pageNum = 1;
    private String searchWord = "";
    private String category = "";
    /**
     * A zero start or end time means no bound, and that key is left out of the request.
     */
    private Long startTime = 0L;
    private Long endTime = 0L;
    /**
     * Set when search or filter input arrives while the fragment is not resumed, so that the next
     * onResume reloads page 1 once.
     */
    private boolean reloadPending = false;

    // Reloads the first page when a delayed refresh message arrives.
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            pageNum = 1;
            loadApplications(true, true);
            // Returning false lets the Handler's own handleMessage run after this callback as
            // well.
            return false;
        }
    });

    PopupWindow popupWindow;
    List<XieTongItemBean> chooseItems;
    ShenPiChooseAdapter chooseAdapter;

    /**
     * isRefresh decides whether the response replaces dataList and ends the refresh animation, or
     * is appended and ends the load-more animation; showLoading only controls the request's
     * loading indicator.
     */
    private void loadApplications(boolean isRefresh, boolean showLoading) {
        HashMap<String, Object> params = new HashMap<>();
        // listType and pageSize go out as JSON strings, while pageNum and the times go out as
        // numbers, because Gson writes each map value with its own type.
        params.put("listType",  "10");
        params.put("pageNum",   pageNum);
        params.put("pageSize",  "20");
        if (!TextUtils.isEmpty(category)) params.put("category", category);
        if (startTime > 0L) params.put("startTime", startTime);
        if (endTime  > 0L) params.put("endTime",   endTime);
        // Line breaks are stripped from the search text, so "abc\n" is sent as "abc".
        params.put("quickWord", searchWord.replace("\n", ""));
        String paramsJson = new Gson().toJson(params);

        Api.createForPath("zsap-platform-user/approveAdministration/applicationPage", null).postWithLoading(paramsJson, getActivity(), showLoading, new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                // Parsing and list updates run in the task posted through BackgroundTasks, not
                // inside the callback itself.
                BackgroundTasks.getInstance().post(() -> parseResponse(result, isRefresh));
            }
            @Override
            public void onFailure(Exception e) {
                BackgroundTasks.getInstance().post(() -> {
                    // Undoes the increment from onLoadMore so the same page is asked for next
                    // time; a refresh already sits at page 1.
                    if (!isRefresh) {
                        pageNum -= 1;
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                });
            }
            private void parseResponse(String response, boolean isRefresh) {
                ShenPiResponseBean responseBean = new Gson().fromJson(response, ShenPiResponseBean.class);
                // Only code 200 counts as success; any other code shows the server message and
                // keeps the current list unchanged.
                if (responseBean.getCode() == 200) {
                    if (isRefresh) dataList.clear();
                    // A null data list on success still clears the list on refresh, which leaves
                    // the empty view showing.
                    if (responseBean.getData().getDataList() != null) dataList.addAll(responseBean.getData().getDataList());
                    // The adapter is given the same dataList instance it was built with, so it
                    // keeps sharing the fragment's list.
                    adapter.setNewData(dataList);
                } else {
                    ToastUtil.showBottomToast(getContext(), responseBean.getMessage());
                    if (!isRefresh) {
                        pageNum -= 1;
                    }
                }
                if (isRefresh) refreshLayout.finishRefresh();
                else refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Looks up the tapped row in dataList, which the adapter shares, so position indexes the same
     * item the user sees.
     */
    private void openHistoryDetail(BaseQuickAdapter adapter, View view, int position) {
        ShenPiResponseBean.DataBean.DataListBean bean = dataList.get(position);
        WebApi webApi = new WebApi(getActivity(), "");
        // The row's fields are joined straight into the query string; dataType=3 and activeTab=10
        // are fixed for this list.
        webApi.appendUrl("workstand/Workflow/Approval/History/Detail?objectType=" + bean.getObjectType()
                + "&objectNo=" + bean.getObjectNo()
                + "&procId=" + bean.getProcId()
                + "&taskId=" + bean.getTaskId()
                + "&taskTags=" + bean.getTaskTags()
                + "&approveType=" + bean.getApproveType()
                + "&flowStatus=" + bean.getFlowStatus()
                + "&oprFlag=" + bean.getOprFlag()
                + "&dataType=3&activeTab=10");
        webApi.startPage();
    }

    /**
     * The search code travels in the arguments and is read in onCreateView, which expects this
     * bundle to be present.
     */
    public static DaiChuLiFragment newInstance(String searchCode) {
        DaiChuLiFragment fragment = new DaiChuLiFragment();
        Bundle bundle = new Bundle();
        bundle.putString("searchCode", searchCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Deselects every child of every group in chooseItems, so it needs initChoosePopup to have
     * built that list first.
     */
    private void clearChooseSelection() {
        for (int i = 0; i < chooseItems.size(); i++) {
            for (int j = 0; j < chooseItems.get(i).getChildBeans().size(); j++) {
                chooseItems.get(i).getChildBeans().get(j).setSelect(false);
            }
        }
    }

    /**
     * Called from onStart after initChoosePopup, which guarantees chooseItems exists before
     * onRefresh can call clearChooseSelection.
     */
    private void bindListeners() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            openHistoryDetail(adapter, view, position);
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                WebApi webApi = new WebApi(getActivity(), "");
                switch (view.getId()) {
                    // Both action buttons open the same detail page as a row tap, adding
                    // approvalOperation 10 for this button and 20 for the refuse button.
                    case R.id.tv_agree_jia_ru:
                        webApi.appendUrl("workstand/Workflow/Approval/History/Detail?objectType=" + dataList.get(position).getObjectType()
                                + "&objectNo=" + dataList.get(position).getObjectNo()
                                + "&procId=" + dataList.get(position).getProcId()
                                + "&taskId=" + dataList.get(position).getTaskId()
                                + "&taskTags=" + dataList.get(position).getTaskTags()
                                + "&approveType=" + dataList.get(position).getApproveType()
                                + "&flowStatus=" + dataList.get(position).getFlowStatus()
                                + "&oprFlag=" + dataList.get(position).getOprFlag()
                                + "&dataType=3&activeTab=10"
                                + "&approvalOperation=10");
                        webApi.startPage();
                        break;
                    case R.id.tv_refuse_jia_ru:
                        webApi.appendUrl("workstand/Workflow/Approval/History/Detail?objectType=" + dataList.get(position).getObjectType()
                                + "&objectNo=" + dataList.get(position).getObjectNo()
                                + "&procId=" + dataList.get(position).getProcId()
                                + "&taskId=" + dataList.get(position).getTaskId()
                                + "&taskTags=" + dataList.get(position).getTaskTags()
                                + "&approveType=" + dataList.get(position).getApproveType()
                                + "&flowStatus=" + dataList.get(position).getFlowStatus()
                                + "&oprFlag=" + dataList.get(position).getOprFlag()
                                + "&dataType=3&activeTab=10"
                                + "&approvalOperation=20");
                        webApi.startPage();
                        break;
                    default:
                        break;
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request; loadApplications lowers it again if that
                // request fails or returns a non-200 code.
                pageNum++;
                loadApplications(false, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                // A manual pull-down also resets every choice in the filter popup, although the
                // category and time fields already set are kept.
                clearChooseSelection();
                loadApplications(true, false);
            }
        });
    }

    /**
     * The dialog's confirm action does nothing beyond closing, and touching outside does not
     * dismiss it.
     */
    private void showMessageDialog(String message) {
        NormalOnlySureDialog dialog = new NormalOnlySureDialog(getActivity(), 0, new NormalOnlySureDialog.OnClickListener() {
            @Override
            public void onConfirm() {
            }
        });
        dialog.setCancelOnOutside(false);
        dialog.setMessage(message);
        if (dialog.isShowing()) return;
        dialog.show();
    }

    /**
     * Any JSONObject posted on the bus reaches this method; only tabKey "10" schedules a reload
     * one second later.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void H5CallBack(org.json.JSONObject json) {
        if ("10".equals(json.optString("tabKey"))) {
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * Builds the filter popup and a fresh chooseItems list; because onStart calls it each time,
     * choices made before the fragment stops are not kept.
     */
    public void initChoosePopup() {
        popupWindow = new PopupWindow(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.work_choose_pop, null);
        RecyclerView choosePopRecy = view.findViewById(R.id.choose_popRecy);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.reset_LL).setOnClickListener(this);
        view.findViewById(R.id.sure_btn).setOnClickListener(this);
        choosePopRecy.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        chooseItems = XieTongItemBeanUtils.create().buildItemList();
        chooseAdapter = new ShenPiChooseAdapter(chooseItems);
        choosePopRecy.setAdapter(chooseAdapter);
        chooseAdapter.setChooseListener(new ShenPiChooseAdapter.OnShenPiChooseOnListener() {
            @Override
            public void onItemChoose(int parentPosition, int childPosition, boolean isSelect) {
                clearChooseSelection();
                chooseItems.get(parentPosition).getChildBeans().get(childPosition).setSelect(isSelect);
                chooseAdapter.setNewData(chooseItems);
            }
        });
        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        // The popup is 150 converted through DensityUtil.dipToPx shorter than the screen; a
        // 2000-pixel screen with a 450-pixel conversion gives 1550.
        int height = screenHeight - DensityUtil.dipToPx(150.0F);
        popupWindow.setHeight(height);
        popupWindow.setOutsideTouchable(true);
        // 0x60000000 is black at alpha 0x60, that is 96 of 255.
        ColorDrawable dw = new ColorDrawable(0x60000000);
        popupWindow.setBackgroundDrawable(dw);
        // This later call is the one that applies, so touches outside the popup do not count as
        // outside touches.
        popupWindow.setOutsideTouchable(false);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismiss the activity window goes back to full opacity and the dim-behind flag
                // is added.
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1.0f;
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Reloads page 1 at once when resumed; otherwise the new word waits for onResume through
     * reloadPending.
     */
    public void setSearchWord(String word, boolean forceReload) {
        searchWord = word;
        reloadPending = true;
        if (isResumed()) {
            pageNum = 1;
            reloadPending = false;
            loadApplications(true, true);
        }
    }

    /**
     * Pass 0 for either time to leave that bound out; an empty or null category is also left out
     * of the request.
     */
    public void setFilter(String category, Long startTime, Long endTime, boolean forceReload) {
        this.category = category;
        this.startTime = startTime;
        this.endTime = endTime;
        reloadPending = true;
        if (isResumed()) {
            reloadPending = false;
            pageNum = 1;
            loadApplications(true, true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dai_chu_li_layout, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        Bundle bundle = getArguments();
        // A non-empty search code from newInstance replaces the default empty search word.
        String searchCode = bundle.getString("searchCode", "");
        if (!TextUtils.isEmpty(searchCode)) {
            searchWord = searchCode;
        }
        refreshLayout = rootView.findViewById(R.id.smartRefresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The list and adapter are created here, so loads and listeners depend on onCreateView
        // having run first.
        dataList = new ArrayList<>();
        adapter = new ShenPiAdapter(dataList);
        View emptyView = View.inflate(getActivity(), R.layout.daiban_empty_layout, null);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        // The check stops a second registration when the view is recreated while the same instance
        // stays registered; onDestroy undoes it.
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
        if (firstLoad) {
            firstLoad = false;
            pageNum = 1;
            loadApplications(true, true);
        } else if (reloadPending) {
            reloadPending = false;
            pageNum = 1;
            loadApplications(true, true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Popup setup has to come before bindListeners because the refresh listener clears
        // chooseItems.
        initChoosePopup();
        bindListeners();
    }

    /**
     * The popup's close, reset and confirm views send their clicks here, and the body takes no
     * action.
     */
    @Override
    public void onClick(View v) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshProcessApproval(RefreshProcessApprovalEvent event) {
        // Every such event queues a reload of page 1 one second later through handler.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * These static helpers give JoinCompanyCallback access to the fragment's private paging,
     * loading and dialog members.
     */
    static void setPageNum(DaiChuLiFragment fragment, int pageNum) {
        fragment.pageNum = pageNum;
    }

    static void requestApplications(DaiChuLiFragment fragment, boolean isRefresh, boolean showLoading) {
        fragment.loadApplications(isRefresh, showLoading);
    }

    static void showMessageDialogFor(DaiChuLiFragment fragment, String message) {
        fragment.showMessageDialog(message);
    }

    /**
     * The fragment field must be set before the callback runs, since both outcomes dereference it
     * and its activity.
     */
    static class JoinCompanyCallback implements ApiCallback {

        DaiChuLiFragment fragment;

        @Override
        public void onSuccess(String json) {
            try {
                JSONObject object = new JSONObject(json);
                // On code 200 the list is reset to page 1 and reloaded with a loading indicator
                // before the success dialog shows; any other code shows the server message as a
                // toast.
                if (object.optInt("code") == 200) {
                    fragment.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DaiChuLiFragment.setPageNum(fragment, 1);
                            DaiChuLiFragment.requestApplications(fragment, true, true);
                            DaiChuLiFragment.showMessageDialogFor(fragment, fragment.getString(R.string.join_company_success_hint));
                        }
                    });
                } else {
                    fragment.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showBottomToast(fragment.getActivity(), object.optString("message"));
                        }
                    });
                }
            } catch (JSONException e) {
                // Malformed JSON is rethrown unchecked instead of being reported to the user.
                throw new RuntimeException(e);
            }
        }

        /**
         * A failed request does nothing: no toast, no reload.
         */
        @Override
        public void onFailure(Exception e) {
        }
    }
}
