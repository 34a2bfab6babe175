/*
 * Shows a two-column grid of entries fetched page by page from the publish query endpoint, with
 * the filter servPrvdType set to "F". The pull-to-refresh layout belongs to the host, so onResume
 * walks up from the RecyclerView to find it and binds the refresh and load-more listeners. Both
 * listeners set page and call loadData through triggerLoad, and a refresh also posts
 * RefreshHomeRecommendEvent on EventBus. loadData writes page and the filter into one reused
 * PostEntity, sends it as JSON and hands the result to BackgroundTasks. That task then updates
 * dataList, the adapter, the no-data layout and the refresh spinner.
 */
package com.jalmetec.tezongfu.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.adapter.HomeFunderAdapter;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.entity.PostEntity;
import com.jalmetec.tezongfu.response.HomeFunderResponse;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.DensityUtil;
import com.jalmetec.tezongfu.utils.PostListUtil;
import com.jalmetec.tezongfu.event.RefreshHomeRecommendEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HomeFunderFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private HomeFunderAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout noDataLayout;
    /**
     * Rows shown by the adapter. A refresh replaces this reference with the server's list, and a
     * load-more appends to it.
     */
    private List<HomeFunderResponse.DataDTO.DataListDTO> dataList = new ArrayList<>();
    /**
     * Makes onResume load data only the first time it runs, so later resumes keep the current
     * rows.
     */
    private boolean firstLoad = true;
    private PostListUtil postListUtil = new PostListUtil();
    /**
     * This request body is built once and changed in place by each loadData call, so any field set
     * here carries over to every later request.
     */
    private PostEntity postEntity = postListUtil.buildPostEntity();
    /**
     * One-based page number, copied into the request's mark.current. Refresh sets it to 1 and
     * load-more adds one, so three load-mores after a refresh request page 4.
     */
    private int page = 1;

    /**
     * A pull-to-refresh restarts from page 1. It also posts RefreshHomeRecommendEvent so other
     * subscribers can reload at the same time.
     */
    private final OnRefreshListener refreshListener = layout -> {
        setPage(1);
        triggerLoad(true);
        EventBus.getDefault().post(new RefreshHomeRecommendEvent());
    };

    /**
     * A load-more moves to the next page and asks loadData to append the rows rather than replace
     * them.
     */
    private final OnLoadMoreListener loadMoreListener = layout -> {
        setPage(getPage() + 1);
        triggerLoad(false);
    };

    public HomeFunderFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_funder, container, false);
        recyclerView = view.findViewById(R.id.recyclerview);
        noDataLayout = view.findViewById(R.id.noData_LL);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh layout is the host's, found once the view is attached to it.
        ViewParent parent = recyclerView.getParent();
        // Climbs the view hierarchy until it reaches a SmartRefreshLayout or runs out of parents.
        // If none is found, refreshLayout stays as it was and no listeners are bound here.
        while (parent != null && !(parent instanceof SmartRefreshLayout)) {
            parent = parent.getParent();
        }
        if (parent != null) {
            refreshLayout = (SmartRefreshLayout) parent;
            refreshLayout.setOnRefreshListener(refreshListener);
            refreshLayout.setOnLoadMoreListener(loadMoreListener);
        }
        // The first load runs here, after the refresh layout has been looked up, so loadData can
        // reset its no-more-data state.
        if (firstLoad) {
            loadData(true);
            firstLoad = false;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new HomeFunderAdapter(getActivity());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Spacing of 12dp, converted to pixels, between the cells of the two-column grid.
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(2, DensityUtil.dipToPx(12f), false);
        // Adds the decoration only when the RecyclerView has none, so the spacing cannot be
        // applied twice.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(gridSpacingItemDecoration);
        }
        recyclerView.setAdapter(adapter);
        // On the first view creation refreshLayout is still null, because onResume has not yet
        // run. This binding only takes effect when the fragment found the layout in an earlier
        // onResume.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(refreshListener);
            refreshLayout.setOnLoadMoreListener(loadMoreListener);
        }
    }

    /**
     * @param refresh 是否是刷新（true 刷新 false 加载更多）
     */
    private void loadData(boolean refresh) {
        // A refresh clears the no-more-data flag so that load-more works again after the list has
        // reached its end.
        if (refresh && refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }
        postEntity.getMark().setCurrent(page);
        PostEntity.SearcherDTO.FieldsDTO fieldsDTO = postEntity.getSearcher().getFields();
        // The provider-type filter "F" is set both in fields and in every advanced field whose
        // code is servPrvdType.
        fieldsDTO.getServPrvdType().setValue("F");
        List<PostEntity.SearcherDTO.AdvanceFieldsDTO> advanceFieldsDTOList = postEntity.getSearcher().getAdvanceFields();
        for (int i = 0; i < advanceFieldsDTOList.size(); i++) {
            PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldsDTO = advanceFieldsDTOList.get(i);
            if (advanceFieldsDTO.getCode().equals("servPrvdType")) {
                advanceFieldsDTO.setValue("F");
            }
        }
        // The same field objects are written back into the searcher before the entity is
        // serialized.
        postEntity.getSearcher().setFields(fieldsDTO);
        postEntity.getSearcher().setAdvanceFields(advanceFieldsDTOList);
        Gson gson = new Gson();
        String homeFunderJson = gson.toJson(postEntity);
        // Sends the entity to the endpoint, then reports through onFailure or onSuccess.
        Api.createForPath("zsap-platform-user/adlServiceHallInfo/queryPublishByPage", null)
                .postJsonString(homeFunderJson, getActivity(), new ApiCallback() {
                    @Override
                    public void onFailure(Exception e) {

                        // On failure the no-data layout is shown even if rows are already listed.
                        // Only the spinner that matches the request kind, refresh or load-more, is
                        // stopped.
                        BackgroundTasks.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                noDataLayout.setVisibility(View.VISIBLE);
                                if (refreshLayout != null) {
                                    if (refresh) {
                                        refreshLayout.finishRefresh();
                                    } else {
                                        refreshLayout.finishLoadMore();
                                    }
                                }
                            }
                        });
                    }

                     @Override
                    public void onSuccess(String result) {
                        // The body is parsed with the same Gson instance before the UI work is
                        // queued.
                        HomeFunderResponse homeFunderResponse = gson.fromJson(result, HomeFunderResponse.class);

                        BackgroundTasks.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                // On a refresh the list is replaced only when the code is 200 and
                                // data is present. Otherwise the previous rows stay, and the
                                // refresh spinner is stopped in every case.
                                if (refresh) {
                                    if (homeFunderResponse != null && homeFunderResponse.getCode() == 200) {
                                        if (homeFunderResponse.getData() != null) {
                                            List<HomeFunderResponse.DataDTO.DataListDTO> homeFunderResDataList = homeFunderResponse.getData().getDataList();
                                            dataList = homeFunderResDataList;
                                        }
                                    }
                                    if (refreshLayout != null) {
                                        refreshLayout.finishRefresh();
                                    }
                                } else {
                                    // On a load-more with code 200, a non-empty page is appended.
                                    // The load-more spinner is stopped whether or not rows
                                    // arrived.
                                    if (homeFunderResponse != null && homeFunderResponse.getCode() == 200) {
//同一套接口，区分刷新与加载更多的数据展示与使用 ↑       ↓
                                        if (homeFunderResponse.getData().getDataList() != null && homeFunderResponse.getData().getDataList().size() > 0) {
                                            List<HomeFunderResponse.DataDTO.DataListDTO> dataListDTOList = homeFunderResponse.getData().getDataList();
                                            dataList.addAll(dataListDTOList);
                                            refreshLayout.finishLoadMore();
                                        } else {
                                            refreshLayout.finishLoadMore();
                                        }
                                    }
                                }

                                // The adapter always gets the current list reference, because a
                                // refresh may have replaced it. The no-data layout appears only
                                // when that list is null or empty, and notifyDataSetChanged
                                // redraws the whole grid.
                                adapter.setDatas(dataList);
                                if (dataList != null && dataList.size() > 0) {
                                    noDataLayout.setVisibility(View.GONE);
                                } else {
                                    noDataLayout.setVisibility(View.VISIBLE);
                                }
                                adapter.notifyDataSetChanged();


                            }
                        });

                    }
                });
    }

    /**
     * Accessors used by the refresh and load-more listeners above.
     */
    void setPage(int page) {
        this.page = page;
    }

    int getPage() {
        return page;
    }

    /**
     * Forwards to loadData so the listeners can start a refresh or a load-more.
     */
    void triggerLoad(boolean refresh) {
        loadData(refresh);
    }
}
