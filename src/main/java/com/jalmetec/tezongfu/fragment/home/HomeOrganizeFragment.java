/*
 * Shows a two-column grid of service-hall entries filtered to provider type S, paged from the
 * server, with pull-to-refresh and load-more. Each request writes pageNum into the shared
 * PostEntity, adds the type filter, posts it as JSON, and then either replaces dataList (refresh)
 * or appends to it (load more). currentCount and totalRowCount are kept so onLoadMoreRequested can
 * tell when every row is loaded. The first resume fires the initial refresh and hooks the outer
 * SmartRefreshLayout; its pull also posts a RefreshHomeRecommendEvent and fills two
 * DictionaryManager trees when they are empty.
 */
package com.jalmetec.tezongfu.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.adapter.HomeOrganizeBQAdapter;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.entity.PostEntity;
import com.jalmetec.tezongfu.event.RefreshHomeRecommendEvent;
import com.jalmetec.tezongfu.response.ServiceOrganizeResponse;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.DictionaryManager;
import com.jalmetec.tezongfu.utils.GsonUtils;
import com.jalmetec.tezongfu.utils.PostListUtil;
import com.jalmetec.tezongfu.view.TzLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeOrganizeFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView recyclerView;
    private HomeOrganizeBQAdapter adapter;
    /**
     * The adapter is built over this same list, so replies change it in place and then notify the
     * adapter rather than handing it a new list.
     */
    private List<ServiceOrganizeResponse.DataDTO.DataListDTO> dataList = new ArrayList<>();
    private boolean isFirstLoad = true;
    private SmartRefreshLayout refreshLayout;
    private PostListUtil postListUtil = new PostListUtil();
    /**
     * Built once and reused for every request; each call rewrites only the current page in its
     * mark before serializing.
     */
    private PostEntity postEntity = postListUtil.buildPostEntity();
    /**
     * One-based page of the last request; load-more raises it before asking, and a failed or
     * non-200 load-more lowers it again so a retry asks for the same page.
     */
    private int pageNum = 1;
    /**
     * Server's total row count, taken from the reply's mark only when a page has rows; with 45
     * rows and pages of 20, currentCount goes 20, 40, 45 and the fourth load-more sees 45 >= 45
     * and ends.
     */
    private int totalRowCount = 0;
    private int currentCount = 0;
    private View emptyView;

    /**
     * The layout comes from the caller; with the no-argument constructor it stays null, so no pull
     * listener is set and finishRefresh is skipped.
     */
    public HomeOrganizeFragment(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public HomeOrganizeFragment() {
    }

    /**
     * isClean true reloads from page 1 and replaces the list; false appends the page held in
     * pageNum.
     */
    private void requestData(boolean isClean) {
        postEntity.getMark().setCurrent(pageNum);
        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldsDTO = new PostEntity.SearcherDTO.AdvanceFieldsDTO();
        advanceFieldsDTO.setValue("S");
        advanceFieldsDTO.setCode("servPrvdType");
        postEntity.getSearcher().getAdvanceFields().add(advanceFieldsDTO);
        Gson gson = new Gson();
        String homeOrganizeJsonStr = gson.toJson(postEntity);
        //按服务提供方类型 servPrvdType = S 检索列表
        Api.createForPath("zsap-platform-user/adlServiceHallInfo/queryPublishByPage", null).postJsonString(homeOrganizeJsonStr, getActivity(), new ApiCallback() {
            @Override
            public void onSuccess(String body) {
                BackgroundTasks.getInstance().post(() -> {

                            ServiceOrganizeResponse serviceOrganizeResponse = new GsonUtils().fromJson(body, ServiceOrganizeResponse.class);
                            // A 200 refresh clears the list even when the new page is empty, so
                            // the empty view then shows.
                            if (serviceOrganizeResponse.getCode() == 200) {
                                if (isClean) {
                                    dataList.clear();
                                }

                                if (serviceOrganizeResponse.getData().getDataList() != null && serviceOrganizeResponse.getData().getDataList().size() > 0) {
                                    if (isClean) {
                                        dataList.addAll(serviceOrganizeResponse.getData().getDataList());
                                        // Example: with 20 rows shown and 20 new rows on
                                        // load-more, startIndex is 20 and rows 20 to 39 are
                                        // announced as inserted.
                                        adapter.setNewData(dataList);
                                    } else {
                                        int startIndex = dataList.size();
                                        dataList.addAll(serviceOrganizeResponse.getData().getDataList());
                                        adapter.notifyItemRangeInserted(startIndex, serviceOrganizeResponse.getData().getDataList().size());
                                    }
                                    totalRowCount = serviceOrganizeResponse.getData().getMark().getTotalRowCount();
                                }
                                // Counted on every 200 reply, whether or not the page had rows.
                                currentCount = dataList.size();
                            } else if (!isClean) {
                                pageNum--;
                            }

                            // The list is re-set after the empty view is set so the adapter
                            // redraws into the empty state.
                            if (dataList == null || dataList.size() == 0) {
                                adapter.setEmptyView(emptyView);
                                adapter.setNewData(dataList);
                            }

                            if (isClean) {
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                // loadMoreComplete runs for load-more even on a non-200 code,
                                // leaving the footer ready for another try.
                                adapter.loadMoreComplete();
                            }
                        }
                );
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
                        // Marks the footer as failed; pageNum was rolled back first so the retry
                        // asks for the same page.
                        adapter.loadMoreFail();
                    }
                });
            }
        });
    }

    public static HomeOrganizeFragment newInstance(SmartRefreshLayout refreshLayout) {
        HomeOrganizeFragment fragment = new HomeOrganizeFragment(refreshLayout);
        return fragment;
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
                    // Each tree is loaded only while it is empty, so later pulls do not reload it.
                    if (DictionaryManager.hasDisableTree10.size()==0){
                       DictionaryManager. loadHasDisableTree("10",DictionaryManager.hasDisableTree10);
                    }
                    if (DictionaryManager.hasDisableTree20.size()==0){
                        DictionaryManager.loadHasDisableTree("20",DictionaryManager.hasDisableTree20);
                    }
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
        View view = inflater.inflate(R.layout.fragment_home_organize, container, false);
        recyclerView = view.findViewById(R.id.recyclerview);
        // The adapter and emptyView are created here, before onResume can start the first request
        // whose reply uses them.
        adapter = new HomeOrganizeBQAdapter(dataList);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        emptyView = View.inflate(getActivity(), R.layout.layout_empty_view, null);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new TzLoadMoreView());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onLoadMoreRequested() {
        // With no rows there is nothing to page after, so the footer ends and is hidden; when
        // every row is loaded it ends but stays shown.
        if (adapter.getData().size() < 1) {
            adapter.loadMoreEnd(true);
        } else if (currentCount >= totalRowCount) {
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
}
