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
import com.jalmetec.tezongfu.activity.staging.adapter.DueDiligenceAdapter;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.entity.PopMagEntity;
import com.jalmetec.tezongfu.popwinow.PublishPopWindow;
import com.jalmetec.tezongfu.response.DueDiligenceResponse;
import com.jalmetec.tezongfu.utils.GsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class DueDiligenceFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private View rootView;
    private RecyclerView recyclerView;
    private DueDiligenceAdapter adapter;
    /**
     * The same list object is handed to the adapter at construction and in every setNewData call,
     * and loadData mutates it in place.
     */
    private List<DueDiligenceResponse.DataBean.DataListBean> dataList = new ArrayList<>();
    /**
     * 1-based page number sent to the server; every refresh path sets it back to 1 before calling
     * loadData(true).
     */
    private int pageNum = 1;
    private LinearLayout sortLayout;
    private SmartRefreshLayout refreshLayout;
    private List<PopMagEntity> sortItems;
    private ImageView sortIcon;
    private TextView sortText;
    private int sortIndex = 0;
    private String sortKey;
    /**
     * Server-reported total, updated only when a successful response carries a non-empty page;
     * onLoadMoreRequested compares it with loadedCount.
     */
    private int totalCount = 0;
    /**
     * Set to dataList.size() after every response with code 200, including an empty one.
     */
    private int loadedCount = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_wait_todo, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        sortLayout = rootView.findViewById(R.id.ll_sort);
        sortText = rootView.findViewById(R.id.sort_Tv);
        sortIcon = rootView.findViewById(R.id.sort_Iv);
        refreshLayout = rootView.findViewById(R.id.smartRefresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new DueDiligenceAdapter(dataList);
        View view = View.inflate(getActivity(), R.layout.daiban_empty_layout, null);
        adapter.setEmptyView(view);
        recyclerView.setAdapter(adapter);
        // Paging is driven by the adapter's load-more listener bound in bindListeners, so the
        // refresh layout only handles pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);
        // The guard avoids a second registration when the view is created again, because
        // unregistering only happens in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initItemClick();
        pageNum = 1;
        loadData(true);
        initSortItems();
        return rootView;
    }

    /**
     * Every message, whatever its what value, restarts from page 1 and reloads the list.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            pageNum = 1;
            loadData(true);
            return false;
        }
    });

    /**
     * 待办页收到刷新通知后延迟一秒重新加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void H5CallBack(JSONObject json) {
        if ("todo".equals(json.optString("tabKey"))) {
            handler.sendEmptyMessageDelayed(0, 1000L);
        }
    }

    /**
     * 加载数据
     *
     * @param isRefresh
     */
    private void loadData(boolean isRefresh) {
        // Example: page 2 with sortKey "10" posts pageNum 2, pageSize 20 and sort "10". The
        // default option's empty key leaves sort out.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        if (!TextUtils.isEmpty(sortKey)) {
            params.put("sort", sortKey);
        }
        String json = new Gson().toJson(params);
        Api.createForPath("zsap-system-server/sysTask/getDiligenceTodoList", null).postRawJson(json, getActivity(), new ApiCallback() {
            @Override
            public void onFailure(Exception e) {
                // The result can arrive after the fragment has left its activity; it is then
                // dropped and the refresh or load-more state is left as it was.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            // Undoes the increment from onLoadMoreRequested, so a retry asks for
                            // the same page again.
                            pageNum--;
                            adapter.loadMoreFail();
                        }
                    }
                });
            }

            @Override
            public void onSuccess(String body) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The parsed response may be null; the null and non-200 cases fall through
                        // to the rollback and finish steps below.
                        DueDiligenceResponse response = new GsonUtils().fromJson(body, DueDiligenceResponse.class);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // The list is cleared only on code 200, so a failed refresh keeps
                                // the rows already shown.
                                if (isRefresh) {
                                    dataList.clear();
                                }
                                if (response.getData() != null) {
                                    if (response.getData().getDataList() != null) {
                                        if (response.getData().getDataList().size() > 0) {
                                            if (isRefresh) {
                                                dataList.addAll(response.getData().getDataList());
                                                adapter.setNewData(dataList);
                                            } else {
                                                // Example: with 20 rows shown and a new page of 20,
                                                // rows 20 to 39 are reported as inserted.
                                                int start = dataList.size();
                                                dataList.addAll(response.getData().getDataList());
                                                adapter.notifyItemRangeInserted(start, response.getData().getDataList().size());
                                            }
                                            // An empty page leaves totalCount unchanged.
                                            totalCount = response.getData().getTotal();
                                        }
                                    }
                                }
                                loadedCount = dataList.size();
                            }
                        }
                        // A load-more that fails to parse or returns a non-200 code rolls the page
                        // back. A 200 response with an empty page keeps the incremented page.
                        if (!isRefresh && (response == null || response.getCode() != 200)) {
                            pageNum--;
                        }
                        // Pushing the empty list again lets the adapter show the empty view set in
                        // onCreateView.
                        if (dataList == null || dataList.size() == 0) {
                            adapter.setNewData(dataList);
                        }
                        // Ends whichever indicator started this load: the pull-to-refresh spinner
                        // or the adapter's load-more footer.
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                });
            }
        });
    }

    /**
     * 初始化排序枚举
     */
    private void initSortItems() {
        // Positions must match the index the popup reports. Index 0 has an empty key, so no sort
        // parameter is sent; index 1 sends "10".
        sortItems = new ArrayList<>();
        sortItems.add(new PopMagEntity("默认排序", ""));
        sortItems.add(new PopMagEntity("提交时间由远到近", "10"));
    }

    /**
     * 切换排序
     *
     * @param index
     */
    private void onSortSelected(int index) {
        // Changing the sort restarts from page 1. sortIndex is passed to the next popup so it
        // marks the current choice.
        sortIndex = index;
        pageNum = 1;
        sortKey = sortItems.get(index).getKey();
        loadData(true);
    }

    @Override
    public void onClick(View view) {

    }

    public static DueDiligenceFragment newInstance() {
        DueDiligenceFragment fragment = new DueDiligenceFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, after onCreateView has set up the views and adapter these listeners
        // are attached to.
        bindListeners();
    }

    private void bindListeners() {
        //排序
        sortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSortPopup(sortLayout, sortText, sortIcon, sortItems);
            }
        });
        //刷新页面
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                loadData(true);
            }
        });
        //加载更多监听
        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    private void initItemClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Five objectType codes each open a dedicated web page, passing the objectId as a
                // string. Any other type opens the inspection detail page with objId appended as a
                // query parameter.
                switch (dataList.get(position).getObjectType()) {
                    case "e690":
                        //营业地址
                        WebApi businessSitePage = new WebApi(getActivity(), "workstand/inspection/DebtorInfo/businessSite", dataList.get(position).getObjectId() + "");
                        businessSitePage.startPage();
                        break;
                    case "e700":
                        //履约情况查看
                        WebApi performancePage = new WebApi(getActivity(), "workstand/guarantorInvestigation/performance", dataList.get(position).getObjectId() + "");
                        performancePage.startPage();
                        break;
                    case "e710":
                        //会晤地点
                        WebApi interviewSitePage = new WebApi(getActivity(), "workstand/inspection/DebtorInfo/InterviewSite", dataList.get(position).getObjectId() + "");
                        interviewSitePage.startPage();
                        break;
                    case "e720":
                        //预约会晤地点
                        WebApi appointmentSitePage = new WebApi(getActivity(), "workstand/guarantorInvestigation/appointmentSite", dataList.get(position).getObjectId() + "");
                        appointmentSitePage.startPage();
                        break;
                    case "e730":
                        //实地调查
                        WebApi fieldInvestigationPage = new WebApi(getActivity(), "workstand/collateralInvestigation/fieldInvestigation", dataList.get(position).getObjectId() + "");
                        fieldInvestigationPage.startPage();
                        break;
                    default:
                        WebApi api = new WebApi(getActivity(), "");
                        api.appendUrl("workstand/inspection/inspectionDetail?objId=" + dataList.get(position).getObjectId());
                        api.startPage();
                        break;
                }
            }
        });
    }

    /**
     * 排序的popup
     */
    private void showSortPopup(View referenceView, TextView textView, ImageView imageView, List<PopMagEntity> sourceData) {
        PublishPopWindow smPop = new PublishPopWindow(getActivity(), textView, imageView, sortIndex, sourceData, (position) -> {
            onSortSelected(position);
        });
        smPop.showAsDropDown(referenceView);
    }

    @Override
    public void onLoadMoreRequested() {
        // With no rows, loadMoreEnd(true) hides the load-more footer entirely instead of showing
        // an end-of-list footer.
        int itemCount = adapter.getData().size();
        if (itemCount < 1) {
            adapter.loadMoreEnd(true);
            return;
        }
        // Example: total 45 with 40 loaded fetches page 3; after those 5 rows arrive, loadedCount
        // is 45 and the next request ends loading.
        if (loadedCount >= totalCount) {
            adapter.loadMoreEnd(false);
            return;
        }
        // The page is incremented before the request; loadData decrements it again if the request
        // fails.
        pageNum++;
        loadData(false);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
