/*
 * Shows a two-column grid of lawyers loaded page by page from the lawyer query endpoint.
 * Pull-to-refresh comes from a SmartRefreshLayout passed in through newInstance, and paging uses
 * the adapter's own load-more footer. loadData posts the page number and passes the reply to
 * handleLoadSuccess or handleLoadFailure through BackgroundTasks. Those methods update the shared
 * dataList, totalRows and loadedCount, and they roll page back when a load-more does not succeed.
 * onLoadMoreRequested compares loadedCount with totalRows to decide whether to request another
 * page.
 */
package com.jalmetec.tezongfu.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.adapter.HomeLawyerBQAdapter;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.entity.PostEntity;
import com.jalmetec.tezongfu.event.RefreshHomeRecommendEvent;
import com.jalmetec.tezongfu.response.LawyerResponse;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.GsonUtils;
import com.jalmetec.tezongfu.utils.PostListUtil;
import com.jalmetec.tezongfu.view.TzLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeLawyerFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView recyclerView;
    private HomeLawyerBQAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private View emptyView;
    /**
     * The adapter is built on this same list object, and it is cleared and refilled rather than
     * replaced, so the fragment and the adapter always see the same rows.
     */
    private List<LawyerResponse.DataDTO.DataListDTO> dataList = new ArrayList<>();
    private boolean  firstLoad = true;
 private PostListUtil postListUtil = new PostListUtil();
    private PostEntity postEntity =  postListUtil.buildPostEntity();
    private int page = 1;
    /**
     * Total rows reported by the server's mark, compared in onLoadMoreRequested with loadedCount,
     * which holds the row count after the last successful reply.
     */
    private int totalRows = 0;
    private int loadedCount = 0;

    public HomeLawyerFragment() {

    }

    public static HomeLawyerFragment newInstance(SmartRefreshLayout refreshLayout) {
        HomeLawyerFragment  homeLawyerFragment = new HomeLawyerFragment(refreshLayout);
        return  homeLawyerFragment ;
    }

    /**
     * Stores the host's refresh layout. It is bound later in bindRefresh.
     */
    public HomeLawyerFragment(SmartRefreshLayout refreshLayout) {
         this.refreshLayout = refreshLayout;
     }

    /**
     * Runs on every onResume and replaces any earlier listener. A refresh restarts at page 1 and
     * posts RefreshHomeRecommendEvent.
     */
    private void bindRefresh() {
        if(refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    page = 1;
                    loadData(true);
                    EventBus.getDefault().post(new RefreshHomeRecommendEvent());
                }
            });
        }
    }

     @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_lawyer, container, false);
        recyclerView = view.findViewById(R.id.recyclerview);
        adapter = new HomeLawyerBQAdapter(dataList);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        emptyView = View.inflate(getActivity(), R.layout.layout_empty_view, null);
        // Registers this fragment as the adapter's load-more handler, with TzLoadMoreView as the
        // footer.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new TzLoadMoreView());
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * @param refresh    是否是刷新（true 刷新 false 加载更多）
     */
    private void loadData(boolean refresh) {
        // refreshLayout is null when the fragment is recreated without newInstance.
        if (refresh && refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }
        // The shared request entity gets only the current page number, with no filter changes.
        postEntity.getMark().setCurrent(page);
        Gson gson = new Gson();
        String json = gson.toJson(postEntity);
        Api.createForPath("zsap-platform-user/adlServiceHallInfo/queryLawyerByPage", null)
                .postJsonString(json, getActivity(), new ApiCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        BackgroundTasks.getInstance().post(() -> {
                            handleLoadFailure(refresh);
                        });

                    }

                    @Override
                    public void onSuccess(String result) {
                        BackgroundTasks.getInstance().post(() -> {
                            handleLoadSuccess(result, refresh);
                        });
                    }
                });
    }

    private void handleLoadFailure(boolean refresh) {
        if (dataList == null || dataList.size() == 0) {
            adapter.setEmptyView(emptyView);
        }
        if (refresh) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            // A failed load-more steps page back, so the next attempt asks for the same page
            // again. For example, a failed request for page 3 leaves page at 2, and the next
            // request goes back to 3.
            page--;
            adapter.loadMoreFail();
        }
    }
    private void handleLoadSuccess(String result, boolean refresh) {
        GsonUtils gsonUtils = new GsonUtils();
        LawyerResponse lawyerResponse = gsonUtils.fromJson(result, LawyerResponse.class);
        if (lawyerResponse.getCode() == 200) {
            if (refresh) {
                // A successful refresh clears the old rows first, so the list becomes empty if the
                // new first page has no rows.
                dataList.clear();
            }
            if (lawyerResponse.getData().getDataList() != null && lawyerResponse.getData().getDataList().size() > 0) {
                if (refresh) {
                    dataList.addAll(lawyerResponse.getData().getDataList());

                    adapter.setNewData(dataList);
                } else {
                    // Notifies only the new range. For example, 20 existing rows plus 20 new ones
                    // gives notifyItemRangeInserted(20, 20).
                    int currentCount = dataList.size();
                    dataList.addAll(lawyerResponse.getData().getDataList());
                    adapter.notifyItemRangeInserted(currentCount, lawyerResponse.getData().getDataList().size());
                }
                // totalRows is updated only when the reply has rows. loadedCount is refreshed
                // after every reply with code 200.
                totalRows = lawyerResponse.getData().getMark().getTotalRowCount();
            }
            loadedCount = dataList.size();
        } else if (!refresh) {
            // A load-more answered with a non-200 code also rolls page back, the same as a
            // transport failure.
            page--;
        }
        // When no rows remain, the empty view is set and the adapter is reset to the list.
        if (dataList == null || dataList.size() == 0 ) {
            adapter.setEmptyView(emptyView);
            adapter.setNewData(dataList);
        }
        if (refresh ) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // With no rows, paging ends and the footer is hidden. When every row counted by the server
        // is loaded, paging ends with the end footer. For example, with 45 total rows and 40
        // loaded, the next page is requested.
        if(adapter.getData().size() < 1) {
            adapter.loadMoreEnd(true);
        }else if(loadedCount >= totalRows)
            adapter.loadMoreEnd(false);
        else{
            page++;
            loadData(false);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The first resume loads page 1. bindRefresh then runs on every resume.
        if(firstLoad) {
            page = 1;
            loadData(true);
            firstLoad = false;
        }
       bindRefresh();
    }
}
