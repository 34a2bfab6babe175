/*
 * Shows a pull-to-refresh list of recruitment reminders fetched from the server. onCreateView
 * binds the views and hooks up the refresh listener. onViewCreated gives the list a vertical
 * layout and its adapter and sets the first-load flag again. onResume sends one request while that
 * flag is set. loadData posts an empty raw JSON body, parses the reply with Gson and posts every
 * view change through BackgroundTasks instead of doing it in the callback. It shows either the
 * no-data layout or the list, and it stops the refresh indicator on every parsed reply and on
 * failure.
 */
package com.jalmetec.tezongfu.fragment.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.adapter.RemindInterestAdapter;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.api.response.RemindInterestResponseBean;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.entity.PostEntity;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.PostListUtil;
import com.jalmetec.tezongfu.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 通知-招募Fragment
 */
public class HomeRemindInterestFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Set to false on the first onResume after the view is created, so returning to the fragment
     * does not reload; later loads come only from pull-to-refresh.
     */
    private boolean firstLoad = true;
    private int page = 1;
    private ConstraintLayout noDataLayout;
    private RemindInterestAdapter adapter;
    private final PostListUtil postListUtil = new PostListUtil();
    private PostEntity postEntity = postListUtil.buildPostEntity();

    /**
     * Sends the reminder request and sorts the reply into three outcomes. A non-empty list
     * replaces the adapter data. An empty list shows the no-data layout. Any other reply shows the
     * no-data layout and the server's message in a toast.
     */
    private void loadData(boolean isRefresh) {
        Api.createForPath("zsap-content-server/conMyRemind/queryDetailRecruitList", null)
                .postRawJson("", getActivity(), new ApiCallback() {
                    @Override
                    public void onSuccess(String responseBody) {
                        Gson gson = new Gson();
                        RemindInterestResponseBean response = gson.fromJson(responseBody, RemindInterestResponseBean.class);
                        // Both conditions must hold to reach the list branches. For example, code
                        // 200 with null data falls to the else branch and is handled like an error
                        // code.
                        if (response.getCode() == 200 && response.getData() != null) {
                            // The RecyclerView is hidden but the adapter is not cleared, so it
                            // keeps whatever data an earlier load gave it.
                            if (response.getData().size() == 0) {
                                // 数据为空的处理
                                BackgroundTasks.getInstance().post(() -> {
                                    noDataLayout.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                });
                            } else {
                                // 有数据的情况
                                BackgroundTasks.getInstance().post(() -> {
                                    // The new data is set before notifyDataSetChanged so the
                                    // redraw reads the new list, and the visibility switch happens
                                    // in the same task.
                                    adapter.setDatas(response.getData());
                                    noDataLayout.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    adapter.notifyDataSetChanged();
                                });
                            }
                        } else {
                            // Only the no-data layout is made visible here; the RecyclerView's
                            // visibility is left as it was. The toast text comes from the
                            // response's message.
                            BackgroundTasks.getInstance().post(() -> {
                                noDataLayout.setVisibility(View.VISIBLE);
                                ToastUtil.showBottomToast(getContext(), response.getMessage());
                            });
                        }
                        // This runs after whichever branch handled the reply, so each parsed reply
                        // closes the pull-to-refresh indicator.
                        BackgroundTasks.getInstance().post(() -> {
                            refreshLayout.finishRefresh();
                        });
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // On a network failure the list, its data and the visibility stay
                        // unchanged. Only the indicator is stopped and a fixed message is shown.
                        BackgroundTasks.getInstance().post(() -> {
                            refreshLayout.finishRefresh();
                            ToastUtil.showBottomToast(getContext(), "网络请求失败");
                        });
                    }
                });
    }

    /**
     * Each pull gesture sends a fresh request through loadData. This must run after refreshLayout
     * has been looked up in onCreateView.
     */
    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
    }

    public HomeRemindInterestFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated layout must contain the recyclerview, smart_refresh and noData_CL ids
        // looked up below, because later calls use these fields directly.
        View view = inflater.inflate(R.layout.fragment_home_remind_auction, container, false);
        recyclerView = view.findViewById(R.id.recyclerview); // 获取recyclerview
        refreshLayout = view.findViewById(R.id.smart_refresh);
        noDataLayout = view.findViewById(R.id.noData_CL);
        initRefresh(); // 下拉刷新
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onViewCreated sets firstLoad back to true, so a newly created view loads once on its
        // next resume. Resuming a view that already exists sends nothing.
        if (firstLoad) {
            firstLoad = false;
            loadData(true);
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()); // 创建linearLayoutManager
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL); // 设置linearLayoutManager
        recyclerView.setLayoutManager(linearLayoutManager); // 设置recycleview布局方式为线性布局
        // loadData's success task uses this adapter. The first request comes from onResume, which
        // runs after onViewCreated in the fragment lifecycle, so the adapter exists by then.
        adapter = new RemindInterestAdapter(getContext()); // 设置适配器
        recyclerView.setAdapter(adapter);
        firstLoad = true;
    }
}
