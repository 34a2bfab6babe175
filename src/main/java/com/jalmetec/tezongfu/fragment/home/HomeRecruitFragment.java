/*
 * Shows a two-column grid of recruitment entries paged 20 at a time, with pull-to-refresh and
 * load-more. Each request sends pageSize and pageNum as parameters, then either replaces dataList
 * (refresh) or appends to it (load more), and records the server total so onLoadMoreRequested can
 * stop when every row is loaded. The view is inflated in onCreateView while the adapter, grid and
 * empty view are set up in onViewCreated, both before onResume starts the first refresh. A pull
 * resets to page 1, reloads and posts a RefreshHomeRecommendEvent.
 */
package com.jalmetec.tezongfu.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.adapter.HomeRecruitBQAdapter;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.entity.PostEntity;
import com.jalmetec.tezongfu.event.RefreshHomeRecommendEvent;
import com.jalmetec.tezongfu.response.RecruitResponse;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.GsonUtils;
import com.jalmetec.tezongfu.utils.PostListUtil;
import com.jalmetec.tezongfu.view.TzLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeRecruitFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView recyclerView;
    private HomeRecruitBQAdapter adapter;
    /**
     * The adapter is built over this same list, so replies change it in place and then notify it.
     */
    private List<RecruitResponse.DataDTO.DataListDTO> dataList = new ArrayList<>();
    private boolean isFirstLoad = true;
    private SmartRefreshLayout refreshLayout;
    /**
     * One-based page of the last request; raised before a load-more request and lowered again when
     * that request fails or returns a non-200 code.
     */
    private int pageNum = 1;
    private PostListUtil postListUtil = new PostListUtil();
    private PostEntity postEntity = postListUtil.buildPostEntity();
    /**
     * Server total from the reply's data, updated only when a page has rows; with 50 rows, counts
     * of 20, 40, 50 mean the fourth load-more sees 50 >= 50 and ends.
     */
    private int totalCount = 0;
    private int currentCount = 0;
    private View emptyView;

    /**
     * With the no-argument constructor the layout stays null, so no pull listener is set and
     * finishRefresh is skipped.
     */
    public HomeRecruitFragment(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public HomeRecruitFragment() {
    }

    public static HomeRecruitFragment newInstance(SmartRefreshLayout refreshLayout) {
        HomeRecruitFragment fragment = new HomeRecruitFragment(refreshLayout);
        return fragment;
    }

    /**
     * isClean true reloads and replaces the list; false appends the page held in pageNum.
     */
    private void requestData(boolean isClean) {
        HashMap<String, Object> params = new HashMap<>();
        // Page size 20 is sent with every request; totalCount is compared against the rows
        // gathered so far.
        params.put("pageSize", 20);
        params.put("pageNum", pageNum);
        Api.createForPath("zsap-asset-server/astRecruitInfo/selectByPage", params).postGsonBody(getActivity(), new ApiCallback() {
            @Override
            public void onSuccess(String body) {
                // 结果处理再排入一次主线程队列
                BackgroundTasks.getInstance().post(() -> BackgroundTasks.getInstance().post(() -> {

                    RecruitResponse recruitResponse = new GsonUtils().fromJson(body, RecruitResponse.class);
                    if (recruitResponse.getCode() == 200) {
                        if (isClean) {
                            // A 200 refresh clears the list even when the page is empty, which
                            // leads to the empty view below.
                            dataList.clear();
                        }
                        if (recruitResponse.getData().getDataList() != null && recruitResponse.getData().getDataList().size() > 0) {

                            if (isClean) {
                                dataList.addAll(recruitResponse.getData().getDataList());
                                adapter.setNewData(dataList);
                            } else {
                                int startIndex = dataList.size();
                                dataList.addAll(recruitResponse.getData().getDataList());
                                // Example: with 40 rows shown and 10 new rows, startIndex is 40
                                // and rows 40 to 49 are announced as inserted.
                                adapter.notifyItemRangeInserted(startIndex, recruitResponse.getData().getDataList().size());
                            }
                            totalCount = recruitResponse.getData().getTotal();

                        }
                        currentCount = dataList.size();
                    } else if (!isClean) {
                        pageNum--;
                    }
                    if (dataList == null || dataList.size() == 0) {
                        adapter.setEmptyView(emptyView);
                        // The list is re-set after the empty view is set so the adapter redraws
                        // into the empty state.
                        adapter.setNewData(dataList);
                    }

                    if (isClean) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    } else {
                        // Load-more completes even on a non-200 code, so the footer can ask again.
                        adapter.loadMoreComplete();
                    }

                }));
            }

            @Override
            public void onFailure(Exception e) {
                BackgroundTasks.getInstance().post(() -> {
                    // On failure loaded rows stay; the empty view is set only when nothing has
                    // been loaded.
                    if (dataList == null || dataList.size() == 0) {
                        adapter.setEmptyView(emptyView);

                    }

                    if (isClean) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    } else {
                        pageNum--;
                        // Marks the footer as failed; pageNum was rolled back first so a retry
                        // asks for the same page.
                        adapter.loadMoreFail();
                    }

                });

            }
        });

    }


    //注册下拉刷新监听
    private void registerRefreshListener() {
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // A pull always starts over from page 1.
                    pageNum = 1;
                    requestData(true);
                    EventBus.getDefault().post(new RefreshHomeRecommendEvent()); //发送刷新事件
                }
            });
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the view and RecyclerView are looked up here; the adapter is created in
        // onViewCreated, which runs before onResume starts a request.
        View view = inflater.inflate(R.layout.fragment_home_recruit, container, false);
        recyclerView = view.findViewById(R.id.recyclerview);
        return view;
    }


    @Override
    public void onLoadMoreRequested() {
        // No rows means the footer ends hidden; all rows loaded means it ends but stays shown;
        // otherwise the next page is asked for.
        if (adapter.getData().size() < 1) {
            adapter.loadMoreEnd(true);
        } else if (currentCount >= totalCount) {
            // 加载结束
            adapter.loadMoreEnd(false);
        } else {
            pageNum++;
            requestData(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume loads; later visits keep the list until a pull.
        if (isFirstLoad) {
            pageNum = 1;
            requestData(true);
            isFirstLoad = false;
        }

        // Runs on every resume, so the pull listener is set again each time this fragment comes
        // back.
        registerRefreshListener();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter and emptyView must exist before any reply is handled, since both success and
        // failure paths use them.
        adapter = new HomeRecruitBQAdapter(dataList);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(manager);
        emptyView = View.inflate(getActivity(), R.layout.layout_empty_view, null);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new TzLoadMoreView());
        recyclerView.setAdapter(adapter);
    }
}
