/*
 * Shows a paged list of approval records fetched from one server endpoint, with pull-to-refresh
 * and load-more, and opens a web detail page when a row or one of its two buttons is tapped. The
 * query fields (quick word, category, time range) come from the "searchCode" argument or from
 * setQuickWord and setFilter. A setter reloads page 1 at once while the fragment is resumed, and
 * otherwise sets pendingRefresh so that onResume does the reload. onCreateView creates the list
 * and adapter, and onStart builds the filter popup and its choice items before registering
 * listeners. A nested callback removes the row at selectedPosition after a successful request.
 */
package com.jalmetec.tezongfu.activity.staging.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.DensityUtil;
import com.jalmetec.tezongfu.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已处理
 */
public class YiChuLiFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Lets onResume load page 1 on the first resume, even when no setter has asked for a reload.
     */
    private boolean isFirstLoad = true;
    private RecyclerView recyclerView;
    /**
     * Owned by the fragment and wrapped by the adapter made in onCreateView, so click positions
     * index this list directly and responses change it in place.
     */
    private List<ShenPiResponseBean.DataBean.DataListBean> dataList;
    private ShenPiAdapter adapter;
    /**
     * One-based page counter. onLoadMore raises it before the request, and a failed or non-200
     * load-more lowers it again. At page 2, a load-more asks for page 3, and if that fails the
     * counter returns to 2.
     */
    private int pageNum = 1;
    private SmartRefreshLayout refreshLayout;
    /**
     * JoinCompanyCallback reads it through selectedPositionOf as the index of the row to remove.
     */
    private int selectedPosition;
    private String quickWord = "";
    private String category = "";
    /**
     * A value of 0 means no bound, because loadData sends a time only when it is above 0. These
     * are boxed, so they must not be null when loadData compares them.
     */
    private Long startTime = 0L, endTime = 0L;
    private View rootView;
    PopupWindow popupWindow;
    List<XieTongItemBean> chooseItems;
    ShenPiChooseAdapter chooseAdapter;
    /**
     * Set by setQuickWord or setFilter when the fragment isn't resumed, and cleared by whichever
     * path reloads page 1.
     */
    private boolean pendingRefresh = false;

    /**
     * Builds the JSON query from the fragment's current fields and posts it. isRefresh decides
     * whether the page replaces the list or is appended to it, and showLoading is passed on to
     * postWithLoading.
     */
    private void loadData(boolean isRefresh, boolean showLoading) {
        Map<String, Object> map = new HashMap<>();
        map.put("listType", "20");
        map.put("pageNum", pageNum);
        map.put("pageSize", 20);
        // Newlines are stripped from the quick word, so "ab\ncd" is sent as "abcd". Category and
        // the time bounds are left out unless they are set.
        map.put("quickWord", quickWord.replace("\n", ""));
        if (!TextUtils.isEmpty(category)) {
            map.put("category", category);
        }
        if (startTime > 0) {
            map.put("startTime", startTime);
        }
        if (endTime > 0) {
            map.put("endTime", endTime);
        }
        String json = new Gson().toJson(map);
        // Both the success and the failure path hand their work to BackgroundTasks.post before
        // touching the list or the refresh layout.
        Api.createForPath("zsap-platform-user/approveAdministration/applicationPage", null).postWithLoading(json, getActivity(), showLoading, new ApiCallback() {
            // Only code 200 touches the list, and a null page list keeps the current rows.
            // Whatever the code, finishRefresh() follows a refresh and finishLoadMore() a load-more.
            private void handleResult(String body, boolean refresh) {
                // The body is parsed into ShenPiResponseBean with Gson, and the code, message and
                // page list are read from that bean.
                ShenPiResponseBean bean = new Gson().fromJson(body, ShenPiResponseBean.class);
                if (bean.getCode() == 200) {
                    if (refresh) {
                        dataList.clear();
                    }
                    if (bean.getData().getDataList() != null) {
                        dataList.addAll(bean.getData().getDataList());
                    }
                    // The same list object is passed back after the in-place change. For example,
                    // a refresh with 20 rows followed by a load-more of 20 shows 40 rows.
                    adapter.setNewData(dataList);
                } else {
                    ToastUtil.showBottomToast(getContext(), bean.getMessage());
                    // A non-200 load-more steps pageNum back, the same as the failure path, so the
                    // next load-more asks for that page again.
                    if (!refresh) {
                        pageNum -= 1;
                    }
                }
                if (refresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(String body) {
                BackgroundTasks.getInstance().post(() -> {
                    // isRefresh is captured from this loadData call, so each response ends the
                    // indicator of the request that started it.
                    handleResult(body, isRefresh);
                });
            }

            @Override
            public void onFailure(Exception e) {
                BackgroundTasks.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // On failure both calls run whatever the request type. A failed load-more
                        // steps pageNum back so the same page is asked for again.
                        if (!isRefresh) {
                            pageNum -= 1;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
            }
        });
    }

    /**
     * The searchCode stored here is read in onCreateView and, when not empty, becomes the first
     * quick word.
     */
    public static YiChuLiFragment newInstance(String searchCode) {
        YiChuLiFragment fragment = new YiChuLiFragment();
        Bundle bundle = new Bundle();
        bundle.putString("searchCode", searchCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setListeners() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ShenPiResponseBean.DataBean.DataListBean bean = dataList.get(position);
            String objectType = bean.getObjectType();
            String objectNo = bean.getObjectNo();
            String procId = bean.getProcId();
            String taskId = bean.getTaskId();
            String taskTags = bean.getTaskTags();
            String approveType = bean.getApproveType();
            String flowStatus = bean.getFlowStatus();
            String oprFlag = bean.getOprFlag();
            // Item fields are joined as query parameters onto the history detail path, with fixed
            // dataType and activeTab values, and WebApi opens the page.
            String urlPath = "workstand/Workflow/Approval/History/Detail?objectType=" + objectType + "&objectNo=" + objectNo + "&procId=" + procId + "&taskId=" + taskId + "&taskTags=" + taskTags + "&approveType=" + approveType + "&flowStatus=" + flowStatus + "&oprFlag=" + oprFlag + "&dataType=3" + "&activeTab=20";
            WebApi webApi = new WebApi(getActivity(), "");
            webApi.appendUrl(urlPath);
            webApi.startPage();
        });

        // Each of the two row buttons builds the same detail URL as a row tap, adding
        // approvalOperation "10" for one and "20" for the other. Any other child id only creates
        // the WebApi.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                WebApi webApi = new WebApi(getActivity(), "");
                switch (view.getId()) {
                    case R.id.tv_agree_jia_ru:
                        String url = "workstand/Workflow/Approval/History/Detail?objectType=" + dataList.get(position).getObjectType() + "&objectNo=" + dataList.get(position).getObjectNo() + "&procId=" + dataList.get(position).getProcId() + "&taskId=" + dataList.get(position).getTaskId() + "&taskTags=" + dataList.get(position).getTaskTags() + "&approveType=" + dataList.get(position).getApproveType() + "&flowStatus=" + dataList.get(position).getFlowStatus() + "&oprFlag=" + dataList.get(position).getOprFlag() + "&dataType=3&activeTab=20" + "&approvalOperation=" + "10";
                        webApi.appendUrl(url);
                        webApi.startPage();
                        break;
                    case R.id.tv_refuse_jia_ru:
                        String refuseUrl = "workstand/Workflow/Approval/History/Detail?objectType=" + dataList.get(position).getObjectType() + "&objectNo=" + dataList.get(position).getObjectNo() + "&procId=" + dataList.get(position).getProcId() + "&taskId=" + dataList.get(position).getTaskId() + "&taskTags=" + dataList.get(position).getTaskTags() + "&approveType=" + dataList.get(position).getApproveType() + "&flowStatus=" + dataList.get(position).getFlowStatus() + "&oprFlag=" + dataList.get(position).getOprFlag() + "&dataType=3&activeTab=20" + "&approvalOperation=" + "20";
                        webApi.appendUrl(refuseUrl);
                        webApi.startPage();
                        break;

                }
            }
        });

        // Load-more asks for the next page and refresh restarts at page 1. Neither shows the
        // loading dialog.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum += 1;
                loadData(false, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                // Refresh also clears the filter choices. This relies on chooseItems, which
                // showFilterPopup fills in onStart before this listener is set.
                clearSelections();
                loadData(true, false);
            }
        });
    }

    /**
     * Makes a new dialog on each call. Its confirm does nothing, and a tap outside does not close
     * it.
     */
    private void showSureDialog(String content) {
        NormalOnlySureDialog sureDialog = new NormalOnlySureDialog(getActivity(), 0, new NormalOnlySureDialog.OnClickListener() {
            @Override
            public void onConfirm() {

            }
        });
        sureDialog.setCancelOnOutside(false);
        sureDialog.setMessage(content);
        if (sureDialog.isShowing()) {
            return;
        }
        sureDialog.show();
    }

    /**
     * Each call replaces popupWindow, chooseItems and chooseAdapter with fresh ones built from
     * XieTongItemBeanUtils. The close, reset and confirm views send their clicks to this
     * fragment's onClick.
     */
    public void showFilterPopup() {
        popupWindow = new PopupWindow(getContext());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View contentView = inflater.inflate(R.layout.work_choose_pop, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.choose_popRecy);
        View closeBtn = contentView.findViewById(R.id.iv_close);
        View resetLL = contentView.findViewById(R.id.reset_LL);
        View btnSure = contentView.findViewById(R.id.sure_btn);
        closeBtn.setOnClickListener(this);
        resetLL.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        XieTongItemBeanUtils util = XieTongItemBeanUtils.create();
        chooseItems = util.buildItemList();
        chooseAdapter = new ShenPiChooseAdapter(chooseItems);
        recyclerView.setAdapter(chooseAdapter);
        chooseAdapter.setChooseListener(new ShenPiChooseAdapter.OnShenPiChooseOnListener() {
            @Override
            public void onItemChoose(int groupPosition, int childPosition, boolean isSelect) {
                // Clearing everything before setting one child keeps at most one child selected
                // across all groups. For example, choosing group 1 child 2 unselects group 0 child
                // 0, and a choice with isSelect false leaves nothing selected.
                clearSelections();
                chooseItems.get(groupPosition).getChildBeans().get(childPosition).setSelect(isSelect);
                chooseAdapter.setNewData(chooseItems);

            }
        });
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置高度
        DisplayMetrics screenDM = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(screenDM);
        // The popup height is the screen height in pixels minus DensityUtil.dipToPx(150). If that
        // call returns 450 on a 2000 px screen, the height is 1550 px.
        int screenHeight = screenDM.heightPixels - DensityUtil.dipToPx(150.0F);
        popupWindow.setHeight(screenHeight);
        // 设置外部可触摸
        popupWindow.setOutsideTouchable(true);
        // An ARGB color of black with alpha 0x60 gives a translucent backdrop.
        ColorDrawable colorDrawable = new ColorDrawable(0x60000000);
        popupWindow.setBackgroundDrawable(colorDrawable);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                // On dismiss, the activity window's alpha is set back to fully opaque.
                WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
                layoutParams.alpha = 1F;
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(layoutParams);
            }
        });
    }

    /**
     * Sets every child of every group to unselected, and does nothing for an empty list.
     * chooseItems must already exist, so it needs showFilterPopup to have run first.
     */
    private void clearSelections() {
        for (int i = 0; i < chooseItems.size(); i++) {
            for (int j = 0; j < chooseItems.get(i).getChildBeans().size(); j++) {
                chooseItems.get(i).getChildBeans().get(j).setSelect(false);
            }
        }
    }

    public void setQuickWord(String quickWord, boolean refresh) {
        // Setting the word never loads by itself. Only the resumed branch here, or onResume later,
        // asks for page 1.
        this.quickWord = quickWord;
        pendingRefresh = true;
        if (isResumed()) {
            pageNum = 1;
            pendingRefresh = false;
            loadData(true, true);
        }
    }

    /**
     * Works like setQuickWord, but for category and time range. The times must be non-null,
     * because loadData compares them with 0.
     */
    public void setFilter(String category, Long startTime, Long endTime, boolean refresh) {
        this.category = category;
        this.startTime = startTime;
        this.endTime = endTime;
        pendingRefresh = true;
        if (isResumed()) {
            pendingRefresh = false;
            pageNum = 1;
            loadData(true, true);

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dai_chu_li_layout, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        // getArguments must be non-null here, so the fragment is expected to be made through
        // newInstance.
        String searchCode = getArguments().getString("searchCode");
        if (!TextUtils.isEmpty(searchCode)) {
            quickWord = searchCode;
        }
        refreshLayout = rootView.findViewById(R.id.smartRefresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The list is created once per view and handed to the adapter, which shares it with the
        // response handler and the click listeners.
        dataList = new ArrayList<>();
        adapter = new ShenPiAdapter(dataList);
        View view = View.inflate(getActivity(), R.layout.daiban_empty_layout, null);
        adapter.setEmptyView(view);
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both branches do the same page-1 reload with the loading dialog. Later resumes reload
        // only when a setter ran while the fragment was paused.
        if (isFirstLoad) {
            isFirstLoad = false;
            pendingRefresh = false;
            pageNum = 1;
            loadData(true, true);
        } else if (pendingRefresh) {
            pendingRefresh = false;
            pageNum = 1;
            loadData(true, true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The popup is built before the listeners so that chooseItems exists before any refresh
        // can call clearSelections.
        showFilterPopup();
        setListeners();
    }

    // Package-level access for the API callback class in this package.
    static ShenPiAdapter adapterOf(YiChuLiFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Gives JoinCompanyCallback the live list so it can remove a row in place.
     */
    static List<ShenPiResponseBean.DataBean.DataListBean> dataListOf(YiChuLiFragment fragment) {
        return fragment.dataList;
    }

    /**
     * Gives JoinCompanyCallback the row index it removes after a successful request.
     */
    static int selectedPositionOf(YiChuLiFragment fragment) {
        return fragment.selectedPosition;
    }

    /**
     * Lets JoinCompanyCallback show the confirm-only dialog through the fragment's private method.
     */
    static void showSureDialogOf(YiChuLiFragment fragment, String content) {
        fragment.showSureDialog(content);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Reads code and message from a JSON body. On code 200 it removes the selected row, rebinds
     * the adapter and shows the success dialog, and otherwise it shows the server message as a
     * toast. Its fragment field must be set before a response arrives, and all UI work is posted
     * with runOnUiThread.
     */
    static class JoinCompanyCallback implements ApiCallback {
        YiChuLiFragment fragment;

        @Override
        public void onSuccess(String body) {

            try {
                JSONObject object = new JSONObject(body);
                // optInt returns 0 when "code" is missing, so such a body goes to the toast
                // branch.
                if (object.optInt("code") == 200) {
                    fragment.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // remove(int) shifts the later rows up. Removing index 1 of three rows
                            // moves the old index 2 to index 1, and setNewData then redraws the
                            // list.
                            YiChuLiFragment.dataListOf(fragment).remove(YiChuLiFragment.selectedPositionOf(fragment));
                            YiChuLiFragment.adapterOf(fragment).setNewData(YiChuLiFragment.dataListOf(fragment));
                            YiChuLiFragment.showSureDialogOf(fragment, fragment.getString(R.string.join_company_success_hint));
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
                // A body that isn't valid JSON ends with an unchecked RuntimeException that wraps
                // the JSONException.
                throw new RuntimeException(e);
            }

        }

        @Override
        public void onFailure(Exception e) {

        }
    }
}
