/*
 * Lists approval items of list type "30" in a pull-to-refresh, load-more RecyclerView and opens an
 * item's approval detail as a web page. loadData posts the paging, keyword, category and
 * time-range parameters. Its callback clears or appends to dataList, the same list the adapter was
 * built on. pageNum is advanced by load-more and rolled back when a page fails. setKeyword and
 * setFilter reload at once when the fragment is resumed; otherwise they set needsRefresh for
 * onResume. onStart builds a choice popup whose single selection lives in chooseItems, and
 * JoinCompanyCallback removes the row at position after a successful reply.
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
import org.json.JSONException;
import org.json.JSONObject;

public class WoShouDaoFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private RecyclerView recyclerView;
    private ShenPiAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * The adapter is created on this list; parseResponse and JoinCompanyCallback edit it in place
     * and then rebind the same list.
     */
    private List<ShenPiResponseBean.DataBean.DataListBean> dataList;
    /**
     * Index that JoinCompanyCallback reads as the row to remove.
     */
    private int position;
    /**
     * Makes the first onResume load regardless of needsRefresh.
     */
    private boolean firstResume = true;

    /**
     * 1-based page index; onLoadMore increments it before the request, and failures undo that
     * step.
     */
    private int pageNum = 1;
    private String keyword = "";
    private String category = "";

    /**
     * A value of 0 means no bound, because loadData only sends startTime and endTime when they are
     * above zero.
     */
    private Long startTime = Long.valueOf(0), endTime = Long.valueOf(0);
    /**
     * Set when the query changes while the fragment is not resumed, so that onResume reloads page
     * 1.
     */
    private boolean needsRefresh = false;


    /**
     * pull true is a full refresh that replaces dataList, and false is a load-more that appends;
     * callers set pageNum beforehand. For example, keyword "ab\n" with no filters sends listType
     * "30", pageNum 1, pageSize 20 and quickWord "ab".
     */
    private void loadData(boolean pull, boolean isShowLoading) {
        HashMap param = new HashMap();
        param.put("listType", "30");
        param.put("pageNum", pageNum);
        param.put("pageSize", 20);
        param.put("quickWord", keyword.replace("\n", ""));
        if (!TextUtils.isEmpty(category)) {
            param.put("category", category);
        }
        if (startTime > 0) {
            param.put("startTime", startTime);
        }
        if (endTime > 0) {
            param.put("endTime", endTime);
        }
        String json = new Gson().toJson(param);
        Api.createForPath("zsap-platform-user/approveAdministration/applicationPage", null).postWithLoading(json, getActivity(), isShowLoading, new ApiCallback() {
            @Override
            public void onFailure(Exception e) {
                // A failed load-more rolls pageNum back so the next load-more asks for the same
                // page again; a failing request for page 3 leaves pageNum at 2. Both indicators
                // are stopped because either one could be running.
                BackgroundTasks.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (!pull) {
                            pageNum -= 1;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
            }

            private void parseResponse(String result, boolean pull) {
                ShenPiResponseBean shenPiResponseBean = new Gson().fromJson(result, ShenPiResponseBean.class);
                // On code 200 a refresh first empties the list so page 1 replaces the old rows,
                // while load-more appends; a null dataList adds nothing but still rebinds. Any
                // other code shows the server message and undoes the page step, as onFailure does.
                if (shenPiResponseBean.getCode() == 200) {
                    if (pull) {
                        dataList.clear();
                    }
                    if (shenPiResponseBean.getData().getDataList() != null) {
                        dataList.addAll(shenPiResponseBean.getData().getDataList());
                    }
                    adapter.setNewData(dataList);
                } else {
                    ToastUtil.showBottomToast(getContext(), shenPiResponseBean.getMessage());
                    if (!pull) {
                        pageNum -= 1;
                    }
                }
                // Only the indicator that matches the request kind is stopped here.
                if (pull) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(String result) {
                // Parsing and list updates run in the task posted to BackgroundTasks, with pull
                // captured from loadData's argument.
                BackgroundTasks.getInstance().post(() -> parseResponse(result, pull));
            }
        });
    }

    /**
     * Builds a relative detail path from the tapped row's fields plus fixed dataType=3 and
     * activeTab=30, then opens it through WebApi; the adapter and view arguments are not read.
     */
    private void openApprovalDetail(BaseQuickAdapter adapter, View view, int position) {
        ShenPiResponseBean.DataBean.DataListBean dl = dataList.get(position);
        WebApi webApi = new WebApi(getActivity(), "");
        StringBuffer sb = new StringBuffer();
        sb.append("workstand/Workflow/Approval/History/Detail?");
        sb.append("objectType=").append(dl.getObjectType());
        sb.append("&objectNo=").append(dl.getObjectNo());
        sb.append("&procId=" + dl.getProcId());
        sb.append("&taskId=" + dl.getTaskId());
        sb.append("&taskTags=" + dl.getTaskTags());
        sb.append("&approveType=" + dl.getApproveType());
        sb.append("&flowStatus=" + dl.getFlowStatus());
        sb.append("&oprFlag=" + dl.getOprFlag());
        sb.append("&dataType=3");
        sb.append("&activeTab=30");
        webApi.appendUrl(sb.toString());
        webApi.startPage();
    }

    /**
     * onCreateView reads searchCode from these arguments and calls getString on them directly, so
     * the fragment needs its arguments set, as here.
     */
    public static WoShouDaoFragment newInstance(String searchCode) {
        WoShouDaoFragment fragment = new WoShouDaoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("searchCode", searchCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void bindListeners() {
        // A row tap opens the detail page without an action. Agree and refuse open the same page
        // with approvalOperation appended, and clicks on other child views do nothing.
        adapter.setOnItemClickListener((adapter1, view, position) -> openApprovalDetail(adapter1, view, position));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                WebApi webApi = new WebApi(getActivity(), "");
                switch (view.getId()) {
                    // Builds the same query keys as openApprovalDetail from the clicked row, in a
                    // slightly different order, plus approvalOperation.
                    case R.id.tv_agree_jia_ru:
                        // approvalOperation：10 同意，20 驳回
                        String objectType = dataList.get(position).getObjectType();
                        String objectNo = dataList.get(position).getObjectNo();
                        String procId = dataList.get(position).getProcId();
                        String taskId = dataList.get(position).getTaskId();
                        String taskTags = dataList.get(position).getTaskTags();
                        String approveType = dataList.get(position).getApproveType();
                        String flowStatus = dataList.get(position).getFlowStatus();
                        String oprFlag = dataList.get(position).getOprFlag();
                        webApi.appendUrl("workstand/Workflow/Approval/History/Detail?objectType=" + objectType + "&objectNo=" + objectNo + "&procId=" + procId + "&taskId=" + taskId + "&taskTags=" + taskTags + "&approveType=" + approveType + "&flowStatus=" + flowStatus + "&oprFlag=" + oprFlag + "&activeTab=30&dataType=3&approvalOperation=10");
                        webApi.startPage();
                        break;
                    case R.id.tv_refuse_jia_ru:
                        String objectType1 = dataList.get(position).getObjectType();
                        String objectNo1 = dataList.get(position).getObjectNo();
                        String procId1 = dataList.get(position).getProcId();
                        String taskId1 = dataList.get(position).getTaskId();
                        String taskTags1 = dataList.get(position).getTaskTags();
                        String approveType1 = dataList.get(position).getApproveType();
                        String flowStatus1 = dataList.get(position).getFlowStatus();
                        String oprFlag1 = dataList.get(position).getOprFlag();
                        webApi.appendUrl("workstand/Workflow/Approval/History/Detail?objectType=" + objectType1 + "&objectNo=" + objectNo1 + "&procId=" + procId1 + "&taskId=" + taskId1 + "&taskTags=" + taskTags1 + "&approveType=" + approveType1 + "&flowStatus=" + flowStatus1 + "&oprFlag=" + oprFlag1 + "&activeTab=30&dataType=3&approvalOperation=20");
                        webApi.startPage();
                        break;
                }
            }
        });


        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, and loadData rolls it back if the
                // request fails or returns a non-200 code.
                pageNum++;
                loadData(false, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and unchecks every popup choice before loading.
                pageNum = 1;
                clearChildSelections();
                loadData(true, false);
            }
        });
    }

    /**
     * Shows a one-button dialog whose confirm action does nothing and which a tap outside does not
     * dismiss.
     */
    private void showDialog(String message) {

        NormalOnlySureDialog dialog = new NormalOnlySureDialog(getActivity(), 0, new NormalOnlySureDialog.OnClickListener() {

            @Override
            public void onConfirm() {
            }
        });
        dialog.setCancelOnOutside(false);
        dialog.setMessage(message);
        if (dialog.isShowing()) {
            return;
        } else {
            dialog.show();
        }

    }

    @Override
    public void onClick(View v) {

    }

    PopupWindow popupWindow;
    /**
     * Runs on every onStart and replaces popupWindow, chooseItems and chooseAdapter with new ones
     * each time. The popup's close, reset and confirm views send their clicks to this fragment's
     * onClick.
     */
    public void initPopupWindow() {
        //新建一个弹出窗口
        popupWindow = new PopupWindow(getContext());
        //创建一个view 通过填充器将选择字段布局加载进view中
        View view = LayoutInflater.from(getContext()).inflate(R.layout.work_choose_pop, null);
        RecyclerView choosePopRecy = view.findViewById(R.id.choose_popRecy);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.reset_LL).setOnClickListener(this);
        view.findViewById(R.id.sure_btn).setOnClickListener(this);

        choosePopRecy.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // chooseItems is the list that clearChildSelections and the choose listener edit.
        chooseItems = XieTongItemBeanUtils.create()
                .buildItemList();
        //创建适配器
        chooseAdapter = new ShenPiChooseAdapter(chooseItems);
        //将创建的适配器绑定到填充的view中的列表控件
        choosePopRecy.setAdapter(chooseAdapter);

        chooseAdapter.setChooseListener(new ShenPiChooseAdapter.OnShenPiChooseOnListener() {
            @Override
            public void onItemChoose(int parentPosition, int childPosition, boolean isChecked) {
                // Clearing every child first keeps the choice single across all groups. Checking
                // child 1 of group 0 while child 2 of group 1 is checked leaves only child 1 of
                // group 0 selected, and unchecking leaves none selected.
                clearChildSelections();

                chooseItems.get(parentPosition).getChildBeans().get(childPosition).setSelect(isChecked);

                chooseAdapter.setNewData(chooseItems);
            }
        });

        //设置窗口的内容和宽度
        popupWindow.setContentView(view);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Height is the screen height in pixels minus DensityUtil.dipToPx(150); with a 2000 px
        // screen and a result of 450, the popup is 1550 px tall.
        int height = metrics.heightPixels - DensityUtil.dipToPx(150);
        popupWindow.setHeight(height);
        popupWindow.setOutsideTouchable(true);

        //半透明背景
        ColorDrawable dw = new ColorDrawable(0x60000000);
        // 0x60000000 is black with alpha 0x60, which is 96 of 255.
        popupWindow.setBackgroundDrawable(dw);

        // This later call is the one that takes effect, leaving outside touchability off.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复屏幕背景透明度
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                // When the popup closes, the host window goes back to full opacity and
                // FLAG_DIM_BEHIND is set on it.
                lp.alpha = 1.0f;
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(lp);
            }
        });

    }
    /**
     * Stores the keyword, and if the fragment is resumed reloads page 1 at once with the loading
     * indicator. Otherwise needsRefresh defers the reload to onResume.
     */
    public void setKeyword(String keyword, boolean isVisible) {
        this.keyword = keyword;
        needsRefresh = true;
        if (isResumed()) {
            pageNum = 1;
            needsRefresh = false;
            loadData(true, true);
        }
    }

    /**
     * Uses the same deferral as setKeyword. Pass 0 for startTime or endTime to leave that bound
     * out of the request; an empty category is not sent.
     */
    public void setFilter(String category, Long startTime, Long endTime, boolean isVisible) {
        this.category = category;
        this.startTime = startTime;
        this.endTime = endTime;
        needsRefresh = true;
        if (isResumed()) {
            needsRefresh = false;
            pageNum = 1;
            loadData(true, true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dai_chu_li_layout, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        Bundle arguments = getArguments();
        // A non-empty searchCode becomes the keyword before the first load; an empty or missing
        // one keeps the empty default.
        String key = arguments.getString("searchCode");
        if (!TextUtils.isEmpty(key)) {
            keyword = key;
        }
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smartRefresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        dataList = new ArrayList<>();
        // The adapter wraps dataList itself, and the empty layout shows whenever that list has no
        // rows.
        adapter = new ShenPiAdapter(dataList);
        View emptyView = View.inflate(getActivity(), R.layout.daiban_empty_layout, null);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);

        return rootView;
    }
        @Override
    public void onResume() {
        // The first resume always loads page 1 with a loading indicator. Later resumes reload only
        // if setKeyword or setFilter ran while the fragment was not resumed.
        super.onResume();
        if (firstResume) {
            firstResume = false;
            pageNum = 1;
            loadData(true, true);
        } else {
            if (needsRefresh) {
                needsRefresh = false;
                pageNum = 1;
                loadData(true, true);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // initPopupWindow must come before bindListeners, because onRefresh calls
        // clearChildSelections on chooseItems, and only initPopupWindow sets that list.
        initPopupWindow();
        bindListeners();
    }
    List<XieTongItemBean> chooseItems;
    ShenPiChooseAdapter chooseAdapter;
    /**
     * Unchecks every child in every group of chooseItems; chooseItems must already be set.
     */
    private void clearChildSelections() {
        for (int i = 0;i < chooseItems.size();i++) {
            for (int j = 0;j < chooseItems.get(i).getChildBeans().size();j++) {
                chooseItems.get(i).getChildBeans().get(j).setSelect(false);
            }
        }
    }

    // Accessors for the callback class JoinCompanyCallback
    static ShenPiAdapter getAdapter(WoShouDaoFragment fragment) {
        return fragment.adapter;
    }

    static List<ShenPiResponseBean.DataBean.DataListBean> getDataList(WoShouDaoFragment fragment) {
        return fragment.dataList;
    }

    static int getPosition(WoShouDaoFragment fragment) {
        return fragment.position;
    }

    static void showDialogFor(WoShouDaoFragment fragment, String message) {
        fragment.showDialog(message);
    }

    /**
     * A 200 code removes the row at the fragment's position, rebinds the list and shows the
     * success dialog; any other code toasts the server message. View work goes through
     * runOnUiThread. optInt reads a missing code as 0, which counts as failure, and a body that is
     * not JSON is rethrown as a RuntimeException.
     */
    static class JoinCompanyCallback implements ApiCallback {
        WoShouDaoFragment fragment;

        @Override
        public void onFailure(Exception e) {
        }


        @Override
        public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    if (code == 200) {
                        fragment.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                WoShouDaoFragment.getDataList(fragment).remove(WoShouDaoFragment.getPosition(fragment));
                                WoShouDaoFragment.getAdapter(fragment).setNewData(WoShouDaoFragment.getDataList(fragment));
                                WoShouDaoFragment.showDialogFor(fragment, fragment.getString(R.string.join_company_success_hint));
                            }
                        });
                    } else {
                        fragment.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showBottomToast(fragment.getActivity(), jsonObject.optString("message"));
                            }
                        });
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
        }
    }
}
