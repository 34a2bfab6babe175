/*
 * Shows the signed-in user's auction reminders in a vertical list inside the fragment's own
 * pull-to-refresh layout. A load runs on the first resume after each view creation and on every
 * pull; it sends an empty JSON body and, on reply, either fills the adapter or shows the no-data
 * layout. Parsing happens in the callback, while every view change and each finishRefresh are
 * posted through BackgroundTasks. onCreateView finds the views and sets the pull listener, and
 * onViewCreated attaches the adapter; both come before onResume starts a load.
 */
package com.jalmetec.tezongfu.fragment.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalmetec.madp.framework.util.app.AppUtil;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.adapter.HomeRemindAuctionAdapter;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.api.response.RemindAuctionResponseBean;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.entity.PostEntity;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.PostListUtil;
import com.jalmetec.tezongfu.utils.ToastUtil;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * @description: 竞卖提醒
 **/
public class HomeRemindAuctionFragment extends BaseFragment {

    /**
     * Hidden when the reply has no reminders, shown again when it has some.
     */
    private RecyclerView recyclerView;
    private HomeRemindAuctionAdapter adapter;
    private boolean isFirstLoad = true;
    private SmartRefreshLayout refreshLayout;
    private int pageNum = 1;
    private final PostListUtil postListUtil = new PostListUtil();
    private PostEntity postEntity = postListUtil.buildPostEntity();
    /**
     * No-data panel shown for an empty list and for a non-200 or null-data reply.
     */
    private RelativeLayout noDataLayout;

    public HomeRemindAuctionFragment() {
    }

    public static HomeRemindAuctionFragment newInstance() {
        HomeRemindAuctionFragment fragment = new HomeRemindAuctionFragment();
        return fragment;
    }

    //加载竞卖列表
    private void loadAuctionList(boolean isClean) {
        // The list is requested only when a token is stored under "userMassage". Without one,
        // nothing is loaded and only the refresh is finished.
        String token = SharedPreferencesManager.getPreferences(AppUtil.getApplicationContext(), "userMassage").getString2("token", "");
        if (!TextUtils.isEmpty(token)){

            // The request body is an empty raw JSON string; the reply is the whole list with no
            // paging.
            Api.createForPath("zsap-content-server/conMyRemind/queryAuctionList", null).postRawJson("", getActivity(), new ApiCallback() {
                @Override
                public void onSuccess(String body) {
                    // Parsed in the callback itself; only the view changes below are posted.
                    RemindAuctionResponseBean response = new Gson().fromJson(body,RemindAuctionResponseBean.class);
                    if (response.getCode() == 200 && response.getData() != null) {
                        // A 200 reply with an empty list hides the RecyclerView and shows the
                        // no-data panel.
                        if (response.getData().size() == 0) {
                            BackgroundTasks.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    noDataLayout.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                }
                            });

                        } else {
                            // The adapter's data is replaced in the posted task, just before the redraw.
                            BackgroundTasks.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.setDatas(response.getData());
                                    noDataLayout.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    // The whole list is redrawn because the adapter's data was
                                    // replaced, not extended.
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }
                    } else {
                        // A non-200 code or null data shows the no-data panel and the server's
                        // message, but leaves the RecyclerView visibility unchanged.
                        BackgroundTasks.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                noDataLayout.setVisibility(View.VISIBLE);
                                ToastUtil.showBottomToast(getContext(), response.getMessage());
                            }
                        });
                    }
                    // Posted after the branch's task on every success path, so the pull indicator
                    // ends whatever the reply held.
                    BackgroundTasks.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.finishRefresh();
                        }
                    });
                }

                @Override
                public void onFailure(Exception e) {
                    BackgroundTasks.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            // On failure the list and panels stay as they were; only the spinner
                            // stops and a toast shows.
                            refreshLayout.finishRefresh();
                            ToastUtil.showBottomToast(getContext(), "网络请求失败");
                        }
                    });
                }
            });
        } else {
            refreshLayout.finishRefresh();
        }
    }




    //注册下拉刷新监听
    private void registerRefreshListener() {
        // The listener goes on the layout inside this fragment's own view, set once per view
        // creation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadAuctionList(true);
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @SuppressLint("MissingInflatedId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the paged fragments, the refresh layout here is found in this fragment's own
        // layout, so it is never null once the view exists.
        View view = inflater.inflate(R.layout.fragment_home_remind_auction, container, false);
        recyclerView = view.findViewById(R.id.recyclerview);
        refreshLayout = view.findViewById(R.id.smart_refresh);
        noDataLayout = view.findViewById(R.id.noData_rl);
        registerRefreshListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstLoad) {
            // The flag is cleared before the request, so only the first resume after the view
            // is created loads. Later updates come from pull-to-refresh.
            isFirstLoad = false;
            loadAuctionList(true);

        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A single vertical list of reminders.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Created with the context and filled later through setDatas when a reply arrives.
        adapter = new HomeRemindAuctionAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // Resetting the flag on each view creation makes the next resume load again for the new
        // view.
        isFirstLoad = true;
    }
}
