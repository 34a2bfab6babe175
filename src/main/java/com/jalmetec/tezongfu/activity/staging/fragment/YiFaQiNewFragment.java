/*
 * Lists the workflow tasks returned by the getMyStartTask endpoint for a quick-search word, shows
 * them 20 at a time with pull-to-refresh and load-more, and opens a web detail page when a row or
 * one of its two child buttons is tapped. getOnline20 posts the search word, handleResponse stores
 * the whole result in allDataList, and addPage copies slices of it into dataList, which the
 * adapter displays. setSearchStr and refresh fetch at once only while the fragment is resumed;
 * otherwise they set isNeedRequestDate and the next onResume fetches. The first onResume always
 * fetches, and onStart attaches the listeners to the adapter and refresh layout built in
 * onCreateView.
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
import java.util.Map;

public class YiFaQiNewFragment extends BaseFragment implements View.OnClickListener  {
    private View rootView;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefresh;
    private ShenPiNewAdapter shenPiAdapter;
    /**
     * Rows currently shown, always a prefix of allDataList; the adapter holds this same list, so
     * click positions index into it directly.
     */
    private List<ShenPiResponseNewBean.DataListBean> dataList;
    /**
     * Full result of the last successful fetch, which load-more pages through without a new
     * request.
     */
    private List<ShenPiResponseNewBean.DataListBean> allDataList;
    /**
     * Makes the first onResume fetch even when no search or refresh is pending.
     */
    private boolean isFirstRequest = true;
    /**
     * Sent as quickWord; starts empty and is replaced by a non-empty searchCode argument or by
     * setSearchStr.
     */
    private String quickKey = "";
    /**
     * Pending-fetch flag for calls made while the fragment is not resumed; onResume clears it when
     * it fetches.
     */
    private boolean isNeedRequestDate = false;
    /**
     * Stores the new word and fetches now if resumed, with the loading dialog and a full reset. If
     * the fragment is paused, for example behind another screen, the fetch waits for onResume.
     */
    public void setSearchStr(String searchStr) {
        quickKey = searchStr;
        isNeedRequestDate = true;
        if(isResumed()){
            isNeedRequestDate = false;
            getOnline20(true, true);
        }
    }

    /**
     * Same deferral as setSearchStr, but it fetches again with the current quickKey unchanged.
     */
    public void refresh() {
        isNeedRequestDate = true;
        if(isResumed()){
            isNeedRequestDate = false;
            getOnline20(true, true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dai_chu_li_layout, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        // Relies on the arguments bundle that newInstance sets.
        Bundle bundle = getArguments();
      String   searchCode = bundle.getString("searchCode");
        // Only a non-empty searchCode replaces quickKey, so an empty or missing one keeps the
        // empty default.
        if(!TextUtils.isEmpty(searchCode)){
            quickKey = searchCode;
        }
        smartRefresh = rootView.findViewById(R.id.smartRefresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        dataList = new ArrayList<>();
        allDataList = new ArrayList<>();
        // The adapter is built on dataList itself, and addPage later passes the same list to
        // setNewData.
        shenPiAdapter = new ShenPiNewAdapter(dataList, true);
        // Shown by the adapter whenever dataList is empty, including after a fetch with no data.
        View view = View.inflate(getActivity(), R.layout.daiban_empty_layout, null);
        shenPiAdapter.setEmptyView(view);
        recyclerView.setAdapter(shenPiAdapter);
        return rootView;
    }


    /**
     * Only one branch runs per resume: the first resume fetches unconditionally, and later ones
     * fetch only if a search or refresh arrived while paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFirstRequest) {
            isFirstRequest = false;
            getOnline20(true, true);
        }else if(isNeedRequestDate){
            isNeedRequestDate = false;
            getOnline20(true, true);
        }
    }

    @Override
    public void onStart() {
        // Listeners are set here rather than in onCreateView; both shenPiAdapter and smartRefresh
        // must already exist.
        super.onStart();
        initListener();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The server returns every matching task in one response. Paging is only local: allDataList
     * holds the full result and addPage copies 20 at a time into dataList.
     */
    private void getOnline20(final boolean clearAndAdd, boolean showLoading) {
        Map<String, String> params = new HashMap<>();
        // Newlines are stripped so a word pasted from multi-line text is sent as one line, e.g.
        // "ab\ncd" becomes "abcd".
        params.put("quickWord", quickKey.replace("\n", ""));

        String json = new Gson().toJson(params);
        // showLoading is true for resume, search and refresh calls and false for pull-to-refresh,
        // where the refresh header already shows progress.
        Api.createForPath("zsap-platform-user/adlFlow/getMyStartTask", null).postWithLoading(json, getActivity(), showLoading, new ApiCallback() {
            @Override
            public void onSuccess(final String resultString) {
                // The raw body and the clearAndAdd flag go to handleResponse, which parses it and
                // updates both lists.
                BackgroundTasks.getInstance().post(() -> handleResponse(resultString, clearAndAdd));

            }

            @Override
            public void onFailure(Exception ex) {
                // The caller may have been either a refresh or a load-more, so both indicators are
                // ended; the lists keep their old contents.
                BackgroundTasks.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                    }
                });

            }
        });
    }

    /**
     * Every shown call to getOnline20 passes clearAndAdd true, so each successful response
     * replaces allDataList rather than adding to it.
     */
    private void handleResponse(final String resultString, final boolean clearAndAdd) {
        ShenPiResponseNewBean shenPiResponseBean = new GsonUtils().fromJson(resultString, ShenPiResponseNewBean.class);
        // Only code 200 updates the lists. Any other code shows the server message and stops the
        // indicators, leaving the current rows as they were.
        if (shenPiResponseBean.getCode() == 200) {
            if (clearAndAdd) {
                allDataList.clear();
            }
            // A null data field leaves allDataList empty after the clear, so addPage clears
            // dataList and the empty view appears.
            if (shenPiResponseBean.getData() != null) {
                allDataList.addAll(shenPiResponseBean.getData());
            }
            // Passing the same flag makes addPage restart from the first page after a new fetch.
            addPage(clearAndAdd);
        } else {
            ToastUtil.showBottomToast(getContext(), shenPiResponseBean.getMessage());
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadMore();
        }
    }

    // Shows the next page of up to 20 items from the fetched list.
    private void addPage(boolean clearAndAdd) {
        // A restart drops the shown rows so the first page begins again at index 0.
        if (clearAndAdd) {
            dataList.clear();
        }
        // With no fetched items nothing is added, but the adapter is still updated and the
        // indicator still ends below.
        if (allDataList.size() > 0) {
            if (clearAndAdd) {
                // The first page is capped at 20; with 12 fetched items the else branch takes
                // subList(0, 12).
                if (allDataList.size() >= 20) {
                    dataList.addAll(allDataList.subList(0, 20));
                } else {
                    dataList.addAll(allDataList.subList(0, allDataList.size()));
                }

            } else {
                int size = dataList.size();
                int allDataSize = allDataList.size();
                // Pages slide over the fetched list; dataList is always a prefix of allDataList, so
                // its size is the next start index. With 45 items: refresh shows 0–20, then load
                // more adds 20–40, then 40–45, and later calls add nothing because subList(45, 45)
                // is empty.
                if (allDataSize >= (size + 20)) {
                    dataList.addAll(allDataList.subList(size, size + 20));
                } else {
                    dataList.addAll(allDataList.subList(size, allDataList.size()));
                }

            }
        }
        // Hands the updated list to the adapter so the rows and the empty view are redrawn.
        shenPiAdapter.setNewData(dataList);
        // Only the indicator that started this call is ended: the refresh header after a fetch,
        // the footer after load-more.
        if (clearAndAdd) {
            smartRefresh.finishRefresh();
        } else {
            smartRefresh.finishLoadMore();
        }
    }

    private void initListener() {
        // A row tap opens a read-only detail page; the child-button listener below adds an
        // approvalOperation value to the same URLs.
        shenPiAdapter.setOnItemClickListener((adapter, view, position) -> {
            ShenPiResponseNewBean.DataListBean dataListBean = dataList.get(position);
            // dataType "2" selects the History/Detail path, which also carries objectNo, procId,
            // taskTags, flowStatus and dataType; any other value, null or empty, selects the
            // Detail path, which carries nodeType instead.
            if (!TextUtils.isEmpty(dataListBean.getDataType()) && dataListBean.getDataType().equals("2")) {
                WebApi webApi = new WebApi(getActivity(), "");
                // The query is built by plain string concatenation with no URL encoding, so a null
                // field appears as the text "null" in the URL.
                webApi
                        .appendUrl("workstand/Workflow/Approval/History/Detail?" +
                                "bizCode="+dataListBean.getBizCode()+"&objectType="+dataListBean.getObjectType()+"&businessId="+dataListBean.getBusinessId()+
                                "&objectNo="+dataListBean.getObjectNo()+"&procInstId="+ dataListBean.getProcInstId()+"&procId="+ dataListBean.getProcId()+
                                "&taskId="+ dataListBean.getTaskId()+"&taskTags="+ dataListBean.getTaskTags()+"&approveType="+ dataListBean.getApproveType()+
                                "&flowStatus="+ dataListBean.getFlowStatus()+"&procStatus="+ dataListBean.getProcStatus()+
                                "&oprFlag="+ dataListBean.getOprFlag()+"&dataType=2"+"&activeTab=40"
                        );
                        webApi.startPage();
            }else {
                WebApi webApi = new WebApi(getActivity(), "");
                webApi
                        .appendUrl("workstand/Workflow/Approval/Detail?taskId=" + dataListBean.getTaskId() + "&procInstId=" +
                                dataListBean.getProcInstId() + "&nodeType=" + dataListBean.getNodeType() + "&procStatus=" + dataListBean.getProcStatus()
                                + "&bizCode=" + dataListBean.getBizCode() + "&objectType=" + dataListBean.getObjectType() + "&approveType=" + dataListBean.getApproveType()
                                + "&businessId=" + dataListBean.getBusinessId() + "&oprFlag=" + dataListBean.getOprFlag()
                                + "&activeTab=40"
                        );
                        webApi.startPage();
            }

        });
        // The two child buttons build the same two URLs as a row tap, chosen by the same dataType
        // test; they differ only in the approvalOperation value appended.
        shenPiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                switch (view.getId()) {
                    // This button appends approvalOperation=10.
                    case R.id.tv_agree_jia_ru:
                        if (!TextUtils.isEmpty(dataList.get(position).getDataType()) && dataList.get(position).getDataType().equals("2")) {
                            WebApi webApi = new WebApi(getActivity(), "");
                            webApi
                                    .appendUrl("workstand/Workflow/Approval/History/Detail?" +
                                            "bizCode="+dataList.get(position).getBizCode()+"&objectType="+dataList.get(position).getObjectType()+"&businessId="+dataList.get(position).getBusinessId()+
                                            "&objectNo="+dataList.get(position).getObjectNo()+"&procInstId="+ dataList.get(position).getProcInstId()+"&procId="+ dataList.get(position).getProcId()+
                                            "&taskId="+ dataList.get(position).getTaskId()+"&taskTags="+ dataList.get(position).getTaskTags()+"&approveType="+ dataList.get(position).getApproveType()+
                                            "&flowStatus="+ dataList.get(position).getFlowStatus()+"&procStatus="+ dataList.get(position).getProcStatus()+
                                            "&oprFlag="+ dataList.get(position).getOprFlag()+"&dataType=2"+"&activeTab=40"+"&approvalOperation="+"10"
                                    );
                                    webApi.startPage();
                        }else {
                            WebApi webApi = new WebApi(getActivity(), "");
                            webApi
                                    .appendUrl("workstand/Workflow/Approval/Detail?taskId=" + dataList.get(position).getTaskId() + "&procInstId=" +
                                            dataList.get(position).getProcInstId() + "&nodeType=" + dataList.get(position).getNodeType() + "&procStatus=" + dataList.get(position).getProcStatus()
                                            + "&bizCode=" + dataList.get(position).getBizCode() + "&objectType=" + dataList.get(position).getObjectType() + "&approveType=" + dataList.get(position).getApproveType()
                                            + "&businessId=" + dataList.get(position).getBusinessId() + "&oprFlag=" + dataList.get(position).getOprFlag()
                                            + "&activeTab=40"+"&approvalOperation="+"10"
                                    );
                                    webApi.startPage();
                        }
                        break;
                    // This button appends approvalOperation=20; clicks on any other child id fall
                    // through the switch and do nothing.
                    case R.id.tv_refuse_jia_ru:
                        if (!TextUtils.isEmpty(dataList.get(position).getDataType()) && dataList.get(position).getDataType().equals("2")) {
                            WebApi webApi = new WebApi(getActivity(), "");
                            webApi
                                    .appendUrl("workstand/Workflow/Approval/History/Detail?" +
                                            "bizCode="+dataList.get(position).getBizCode()+"&objectType="+dataList.get(position).getObjectType()+"&businessId="+dataList.get(position).getBusinessId()+
                                            "&objectNo="+dataList.get(position).getObjectNo()+"&procInstId="+ dataList.get(position).getProcInstId()+"&procId="+ dataList.get(position).getProcId()+
                                            "&taskId="+ dataList.get(position).getTaskId()+"&taskTags="+ dataList.get(position).getTaskTags()+"&approveType="+ dataList.get(position).getApproveType()+
                                            "&flowStatus="+ dataList.get(position).getFlowStatus()+"&procStatus="+ dataList.get(position).getProcStatus()+
                                            "&oprFlag="+ dataList.get(position).getOprFlag()+"&dataType=2"+"&activeTab=40"+"&approvalOperation="+"20"
                                    );
                                    webApi.startPage();
                        }else {
                            WebApi webApi = new WebApi(getActivity(), "");
                            webApi
                                    .appendUrl("workstand/Workflow/Approval/Detail?taskId=" + dataList.get(position).getTaskId() + "&procInstId=" +
                                            dataList.get(position).getProcInstId() + "&nodeType=" + dataList.get(position).getNodeType() + "&procStatus=" + dataList.get(position).getProcStatus()
                                            + "&bizCode=" + dataList.get(position).getBizCode() + "&objectType=" + dataList.get(position).getObjectType() + "&approveType=" + dataList.get(position).getApproveType()
                                            + "&businessId=" + dataList.get(position).getBusinessId() + "&oprFlag=" + dataList.get(position).getOprFlag()
                                            + "&activeTab=40"+"&approvalOperation="+"20"
                                    );
                                    webApi.startPage();
                        }
                        break;
                }
            }
        });
        // One listener drives both gestures: refresh fetches from the server, while load-more only
        // reveals more of what is already held.
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more never calls the server. It only reveals the next slice of allDataList
                // that is already held.
                addPage(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh fetches again without the loading dialog. addPage, handleResponse
                // or onFailure then ends the refresh header.
                getOnline20(true, false);
            }
        });
    }

    /**
     * Stores the search string under "searchCode", which onCreateView reads back into quickKey
     * before the first fetch.
     */
    public static YiFaQiNewFragment newInstance(String searchStr) {
        final YiFaQiNewFragment fragment = new YiFaQiNewFragment();
        Bundle args = new Bundle();
        args.putString("searchCode", searchStr);

        fragment.setArguments(args);

        return fragment;
    }
}
