/*
 * Shows a paged, pull-to-refresh list of approval records fetched from the applicationPage
 * endpoint, filtered by a quick word, a category and a start/end time, and opens a web detail page
 * when a row or one of its action buttons is tapped. loadList builds a JSON request from the
 * fragment's fields, and its callback passes the response through BackgroundTasks to code that
 * replaces or appends to dataList and ends the refresh or load-more animation. The search and
 * filter setters store their criteria and then either reload at once, if the fragment is resumed,
 * or set pendingReload so onResume reloads later. onCreateView must run before any load because it
 * creates dataList, adapter and refreshLayout, and onStart builds the popup chooser and attaches
 * the listeners.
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
 * The fragment is also the click listener for the popup's close, reset and confirm views, but its
 * onClick has an empty body.
 */
public class YiFaQiFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    /**
     * True until the first onResume, so the first resume loads page 1 whatever pendingReload
     * holds.
     */
    private boolean initialLoad = true;
    private boolean hasMoreData = true;
    /**
     * A 1-based page index sent to the server. Load-more increments it before requesting, and a
     * failed or non-200 load-more takes one off again, so the next pull asks for the same page.
     */
    private int pageNum = 1;
    private String quickWord = "";
    private String category = "";
    private SmartRefreshLayout refreshLayout;
    private Long startTime;
    private Long endTime;
    /**
     * Set when the search or filter criteria change while the fragment is not resumed; onResume
     * reads it and clears it.
     */
    private boolean pendingReload = false;
    ShenPiAdapter adapter;
    List<ShenPiResponseBean.DataBean.DataListBean> dataList;
    PopupWindow popupWindow;
    List<XieTongItemBean> chooseList;
    ShenPiChooseAdapter chooseAdapter;
    private View rootView;
    /**
     * Index into dataList of the row that JoinCompanyCallback removes on success.
     */
    int selectedPosition;

    {
        // Zero means no time bound, because loadList only sends startTime or endTime when the
        // value is greater than zero.
        startTime = 0L;
        endTime = 0L;
    }

    /**
     * Sends one page request; refresh decides whether the result replaces dataList or is appended
     * to it. For example, with pageNum 3, an empty category and both times at 0, the body holds
     * only listType, pageNum 3, pageSize 20 and quickWord.
     */
    private void loadList(boolean refresh, boolean showLoading) {
        Map<String, Object> map = new HashMap<>();
        map.put("listType", "40");//40:已发起
        map.put("pageNum", pageNum);
        map.put("pageSize", 20);
        // Newlines are removed from the search word before it is sent; the stored quickWord keeps
        // them.
        map.put("quickWord", quickWord.replace("\n", ""));
        if(!TextUtils.isEmpty(category)) {
            map.put("category", category);
        }
        if(startTime > 0) {
            map.put("startTime", startTime);
        }
        if(endTime > 0) {
            map.put("endTime", endTime);
        }
        String json = new Gson().toJson(map);
        Api api = Api.createForPath("zsap-platform-user/approveAdministration/applicationPage", null);
        api.postWithLoading(json, getActivity(), showLoading, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                // The response is not handled inside the callback itself but posted through
                // BackgroundTasks along with the refresh flag captured for this request.
                BackgroundTasks.getInstance().post(() -> handleSuccess(response, refresh));
            }

            @Override
            public void onFailure(Exception e) {
                BackgroundTasks.getInstance().post(() -> handleFailure());
            }

            // A 200 code on a refresh clears the old rows first, and on load-more it appends to
            // them. A null data list adds nothing but still pushes the current list to the
            // adapter.
            private void handleSuccess(String response, boolean currentRefresh) {
                ShenPiResponseBean responseBean = new Gson().fromJson(response, ShenPiResponseBean.class);
                if (responseBean.getCode() == 200) {
                    if (currentRefresh) {
                        dataList.clear();
                    }
                    if(responseBean.getData().getDataList() != null) {
                        dataList.addAll(responseBean.getData().getDataList());
                    }
                    adapter.setNewData(dataList);
                } else {
                    ToastUtil.showCenterToast(getContext(), responseBean.getMessage());
                    // Only a load-more rolls the page back, because a refresh already sits on page
                    // 1.
                    if (!currentRefresh) {
                        pageNum -= 1;
                    }
                }

                // Ends only the animation this request started; leaving it running would keep the
                // spinner on screen.
                if (currentRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            // A network failure ends both animations, since either one may be running.
            private void handleFailure() {
                if (!refresh) {
                    pageNum -= 1;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * position indexes dataList directly, which works because the adapter was given this same list
     * in onCreateView. The record's fields are joined into a relative detail URL, and WebApi opens
     * it.
     */
    private void openDetail(BaseQuickAdapter adapter, View view, int position) {
        ShenPiResponseBean.DataBean.DataListBean model = dataList.get(position);

        WebApi web = new WebApi(getActivity(), "");
        web.appendUrl("workstand/Workflow/Approval/History/Detail"
                + "?objectType=" + model.getObjectType()
                + "&objectNo=" + model.getObjectNo()
                + "&procId=" + model.getProcId()
                + "&taskId=" + model.getTaskId()
                + "&taskTags=" + model.getTaskTags()
                + "&approveType=" + model.getApproveType()
                + "&flowStatus=" + model.getFlowStatus()
                + "&oprFlag=" + model.getOprFlag()
                + "&dataType=3&activeTab=40");
        web.startPage();
    }

    /**
     * The search code stored here is read back in onCreateView without a null check on the
     * arguments, so the fragment has to be created through this method.
     */
    public static YiFaQiFragment newInstance(String workSearchCode) {
        YiFaQiFragment fragment = new YiFaQiFragment();
        Bundle arguments = new Bundle();
        arguments.putString("searchCode", workSearchCode);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * 清除选中状态
     */
    private void clearSelections() {
        // Clears the selected flag on every child in every group. It depends on chooseList, which
        // initPopupWindow builds in onStart before setListeners attaches the refresh handler that
        // calls this.
        for (int i = 0; i < chooseList.size(); i++) {
            for (int j = 0; j < chooseList.get(i).getChildBeans().size(); j++) {
                chooseList.get(i).getChildBeans().get(j).setSelect(false);
            }
        }
    }

    private void setListeners() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            openDetail(adapter, view, position);
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, @NonNull View view, int position) {

                WebApi web = new WebApi(getActivity(), "");
                // The two action buttons open the same detail page as a row tap, with
                // approvalOperation 10 or 20 appended. Any other child view id does nothing.
                switch (view.getId()) {
                    case R.id.tv_agree_jia_ru:
                        web.appendUrl("workstand/Workflow/Approval/History/Detail"
                                + "?objectType=" + dataList.get(position).getObjectType()
                                + "&objectNo=" + dataList.get(position).getObjectNo()
                                + "&procId=" + dataList.get(position).getProcId()
                                + "&taskId=" + dataList.get(position).getTaskId()
                                + "&taskTags=" + dataList.get(position).getTaskTags()
                                + "&approveType=" + dataList.get(position).getApproveType()
                                + "&flowStatus=" + dataList.get(position).getFlowStatus()
                                + "&oprFlag=" + dataList.get(position).getOprFlag()
                                + "&dataType=3&activeTab=40&approvalOperation=10");
                        web.startPage();
                        break;
                    case R.id.tv_refuse_jia_ru:
                        web.appendUrl("workstand/Workflow/Approval/History/Detail"
                                + "?objectType=" + dataList.get(position).getObjectType()
                                + "&objectNo=" + dataList.get(position).getObjectNo()
                                + "&procId=" + dataList.get(position).getProcId()
                                + "&taskId=" + dataList.get(position).getTaskId()
                                + "&taskTags=" + dataList.get(position).getTaskTags()
                                + "&approveType=" + dataList.get(position).getApproveType()
                                + "&flowStatus=" + dataList.get(position).getFlowStatus()
                                + "&oprFlag=" + dataList.get(position).getOprFlag()
                                + "&dataType=3&activeTab=40&approvalOperation=20");
                        web.startPage();
                        break;
                    default:
                        break;
                }
            }
        });

        // Load-more moves to the next page and appends to the list. Refresh goes back to page 1,
        // clears the chooser selections and replaces the list.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                pageNum++;
                loadList(false, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageNum = 1;
                clearSelections();
                loadList(true, false);
            }
        });
    }

    void showMessageDialog(String message) {
        // A one-button dialog whose confirm handler does nothing, so the dialog just shows the
        // message.
        NormalOnlySureDialog dialog = new NormalOnlySureDialog(getActivity(), 0, new NormalOnlySureDialog.OnClickListener() {
            @Override
            public void onConfirm() {

            }
        });
        // Touching outside does not close the dialog; only its button does.
        dialog.setCancelOnOutside(false);
        dialog.setMessage(message);
        if(dialog.isShowing()) {
            return;
        }
        dialog.show();
    }

    /**
     * 初始化popupwindow
     */
    public void initPopupWindow() {
        // Builds the filter popup and its option list. chooseList is rebuilt from
        // XieTongItemBeanUtils on each call, and onStart calls this on every start, so earlier
        // selections are lost.
        popupWindow = new PopupWindow(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.work_choose_pop, null);

        RecyclerView choose_popRecy = view.findViewById(R.id.choose_popRecy);
        View iv_close = view.findViewById(R.id.iv_close);
        View reset_LL = view.findViewById(R.id.reset_LL);
        View sure_btn = view.findViewById(R.id.sure_btn);
        iv_close.setOnClickListener(this);
        reset_LL.setOnClickListener(this);
        sure_btn.setOnClickListener(this);

        choose_popRecy.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        chooseList = XieTongItemBeanUtils.create().buildItemList();
        chooseAdapter = new ShenPiChooseAdapter(chooseList);
        choose_popRecy.setAdapter(chooseAdapter);
        chooseAdapter.setChooseListener(new ShenPiChooseAdapter.OnShenPiChooseOnListener() {
            @Override
            public void onItemChoose(int groupPos, int childPos, boolean isChecked) {
                // Everything is cleared before one child is set, so at most one option is selected
                // across all groups. For example, choosing group 1 child 2 after group 0 child 0
                // leaves only (1,2) selected.
                clearSelections();

                chooseList.get(groupPos).getChildBeans().get(childPos).setSelect(isChecked);
                chooseAdapter.setNewData(chooseList);
            }
        });

        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        // The popup is the full screen height, in pixels, minus 150 dp converted by DensityUtil,
        // so part of the screen stays uncovered.
        popupWindow.setHeight(height - DensityUtil.dipToPx(150));
        popupWindow.setOutsideTouchable(true);
        // Translucent black (alpha 0x60) background for the popup.
        ColorDrawable dw = new ColorDrawable(0x60000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing the popup sets the activity window's alpha back to fully opaque.
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Stores the word and reloads page 1 with the loading indicator if resumed. Otherwise the
     * reload waits for the next onResume through pendingReload.
     */
    public void searchByWord(String quickWord, boolean finished) {
        this.quickWord = quickWord;
        pendingReload = true;
        if(isResumed()) {
            pageNum = 1;
            pendingReload = false;
            loadList(true, true);
        }
    }

    /**
     * Same deferral rule as searchByWord. An empty category or a time of zero leaves that filter
     * out of the next request.
     */
    public void filterByCategoryAndTime(String category, Long startTime, Long endTime, boolean finished) {
        this.category = category;
        this.startTime = startTime;
        this.endTime = endTime;
        pendingReload = true;
        if(isResumed()) {
            pendingReload = false;
            pageNum = 1;
            loadList(true, true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dai_chu_li_layout, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        Bundle args = getArguments();
        // A non-empty search code from newInstance becomes the starting quickWord; otherwise
        // quickWord stays empty.
        String search = args.getString("searchCode");
        if(!TextUtils.isEmpty(search)) {
            quickWord = search;
        }
        refreshLayout = rootView.findViewById(R.id.smartRefresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter shares this list object, and handleSuccess and JoinCompanyCallback change it
        // in place before pushing it back with setNewData.
        dataList = new ArrayList<>();
        adapter = new ShenPiAdapter(dataList, true);
        View emptyView = View.inflate(getActivity(), R.layout.daiban_empty_layout, null);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first resume always loads. Later resumes load only when the criteria changed while
        // the fragment was away. Both paths reset to page 1 and show the loading indicator.
        if(initialLoad) {
            initialLoad = false;
            pageNum = 1;
            loadList(true, true);
        } else if(pendingReload) {
            pendingReload = false;
            pageNum = 1;
            loadList(true, true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The popup is built before the listeners are attached, because the refresh handler calls
        // clearSelections, which reads chooseList.
        initPopupWindow();
        setListeners();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Handles a response by removing the row at selectedPosition and showing a success dialog when
     * the code is 200, or by toasting the server's message otherwise. Both branches switch to the
     * UI thread through runOnUiThread. The fragment field must be set before a response arrives.
     */
    static class JoinCompanyCallback implements ApiCallback {
        YiFaQiFragment fragment;

        @Override
        public void onSuccess(String response) {
            try {

                JSONObject jsonObject = new JSONObject(response);
                // optInt returns 0 when code is missing, so a response without a code takes the
                // message branch.
                if(jsonObject.optInt("code") == 200) {
                    fragment.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 移除已处理的条目
                            fragment.dataList.remove(fragment.selectedPosition);
                            // 刷新rc
                            fragment.adapter.setNewData(fragment.dataList);
                            fragment.showMessageDialog(fragment.getString(R.string.join_company_success_hint));
                        }
                    });
                } else {
                    fragment.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showCenterToast(fragment.getActivity(), jsonObject.optString("message"));
                        }
                    });
                }
            } catch (JSONException e) {
                // A body that cannot be parsed as JSON is rethrown as an unchecked exception.
                throw new RuntimeException(e);
            }
        }

        @Override
        public void onFailure(Exception e) {

        }
    }
}
