/*
 * Shows followed items of attention type "40" in a paged list with pull-to-refresh. The fragment
 * builds one PostEntity request body and filters it to type "40" in onViewCreated.
 * attentionOrganizeList resends that body with a new page number each time it runs.
 * Pull-to-refresh, load-more, the adapter's refresh callback, a RefreshHomeAttentionEvent and the
 * first resume that finds a stored token all lead to that method. Its callbacks pass UI work to
 * BackgroundTasks, which replaces or extends datas, hands it to the adapter and ends the refresh
 * or load-more animation.
 */
package com.jalmetec.tezongfu.fragment.attention;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.adapter.attention.AttentionOrganizeAdapter;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.entity.PostEntity;
import com.jalmetec.tezongfu.event.RefreshHomeAttentionEvent;
import com.jalmetec.tezongfu.response.attention.AttentionOrganizeResponse;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.PostListUtil;
import com.jalmetec.tezongfu.utils.ToastUtil;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttentionOrganizeFragment extends BaseFragment {

    private LinearLayoutManager linearLayoutManager;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout noDataLL;
    /**
     * Rows the adapter shows. A refresh's first page replaces them and each later page is
     * appended. Because this is a field, it outlives onDestroyView, so a recreated view shows the
     * earlier rows again.
     */
    private List<AttentionOrganizeResponse.DataDTO.DataListDTO> datas = new ArrayList<>();
    private final PostListUtil postUtil = new PostListUtil();
    /**
     * One request body reused by every request. After onViewCreated sets the type filter, only its
     * mark's current page changes between calls.
     */
    private PostEntity postEntity = postUtil.buildPostEntity();
    /**
     * Page to request, counted from 1. Load-more increments it before sending, and failures undo
     * that. With page 3 shown, load-more asks for 4; if that fails, page drops back to 3 so the
     * next load-more asks for 4 again. The refresh paths reset it to 1.
     */
    private int page = 1;
    private AttentionOrganizeAdapter adapter;
    /**
     * Set false after the first resume that loads, so later resumes keep the current list instead
     * of fetching again.
     */
    public boolean firstLoad = true;


    /**
     * Sends postEntity for the current page and applies the reply. isRefresh true means the reply
     * replaces the list; false means it is appended. Callers set page before calling.
     */
    private void attentionOrganizeList(boolean isRefresh) {
        // Clears an earlier no-more-data state so load-more works again after a refresh.
        if (isRefresh) refreshLayout.setNoMoreData(false);
        Gson gson = new Gson();
        // Copies page into the body before it is serialised, so the JSON carries the requested
        // page.
        postEntity.getMark().setCurrent(page);
        String json = gson.toJson(postEntity);
        Api.createForPath("zsap-platform-user/adlMyAttention/myAttention", null)
                .postRawJson(json, getActivity(), new ApiCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        BackgroundTasks.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                if (isRefresh) {
                                    refreshLayout.finishRefresh();
                                } else {
                                    // Rolls back the increment from onLoadMore so the same page is
                                    // requested again next time.
                                    page--;
                                    refreshLayout.finishLoadMore();
                                }
                            }
                        });
                    }

                    @Override
                    public void onSuccess(String json) {
                        AttentionOrganizeResponse attentionOrganizeResponse = gson.fromJson(json, AttentionOrganizeResponse.class);
                        AttentionOrganizeResponse.DataDTO dataDTO = attentionOrganizeResponse.getData();
                        BackgroundTasks.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                // With no data block, a refresh simply ends. A load-more is closed
                                // as having no more data, which blocks further load-more until a
                                // refresh calls setNoMoreData(false).
                                if (dataDTO == null) {
                                    if (isRefresh) {
                                        refreshLayout.finishRefresh();
                                    } else {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                    return;
                                }
                                List<AttentionOrganizeResponse.DataDTO.DataListDTO> dataList = attentionOrganizeResponse.getData().getDataList();
                                // Only code 200 counts as success. Any other code ends the
                                // animation like a failure, rolls back page on load-more and shows
                                // the server message as a toast.
                                if (attentionOrganizeResponse.getCode() == 200) {
                                    if (isRefresh) {
                                        // A null or empty first page shows the no-data view; datas
                                        // is emptied.
                                        if (dataList != null && dataList.size() > 0) {
                                            datas = dataList;
                                            noDataLL.setVisibility(View.GONE);
                                        } else {
                                            datas = new ArrayList<>();
                                            noDataLL.setVisibility(View.VISIBLE);
                                        }
                                        refreshLayout.finishRefresh();
                                    } else {
                                        // A non-empty later page is appended and ends with
                                        // finishLoadMore; an empty or null one ends with
                                        // finishLoadMoreWithNoMoreData.
                                        if (dataList != null && dataList.size() > 0) {
                                            refreshLayout.finishLoadMore();
                                            datas.addAll(dataList);
                                        } else {
                                            refreshLayout.finishLoadMoreWithNoMoreData();
                                        }
                                    }
                                    // Runs after every successful refresh or load-more, even an
                                    // empty later page, so the adapter holds the current datas
                                    // list.
                                    adapter.setDatas(datas);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    if (isRefresh) {
                                        refreshLayout.finishRefresh();
                                    } else {
                                        page--;
                                        refreshLayout.finishLoadMore();
                                    }
                                    String message = attentionOrganizeResponse.getMessage();
                                    // A null message becomes empty text before it is shown.
                                    if (message == null) {
                                        message = "";
                                    }
                                    ToastUtil.showCenterToast(getContext(), message);
                                }
                            }
                        });
                    }
                });
    }

    public static AttentionOrganizeFragment newInstance() {
        return new AttentionOrganizeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attention_organize, container, false);
        recyclerView = view.findViewById(R.id.attention_organization_recy);
        refreshLayout = view.findViewById(R.id.attention_smartRefreshLayout);
        noDataLL = view.findViewById(R.id.noData_LL);

        // Registered once per created view and unregistered in onDestroyView. The pair must stay
        // matched, because EventBus rejects registering a subscriber that is already registered.
        EventBus.getDefault().register(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                attentionOrganizeList(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances before the request; the failure paths in attentionOrganizeList step it
                // back.
                page++;
                attentionOrganizeList(false);
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Reloads from page 1 whenever the event is posted while the
     * view exists, regardless of firstLoad.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHomeAttention(RefreshHomeAttentionEvent event) {
        page = 1;
        attentionOrganizeList(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        String token = SharedPreferencesManager.getPreferences(getActivity(), "userMassage").getString2("token", "");
        // No request is made without a stored token. firstLoad limits this to the first resume
        // that has one.
        if (!TextUtils.isEmpty(token) && firstLoad) {
            attentionOrganizeList(true);
            firstLoad = false;
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter can ask for a full reload from page 1 through this callback.
        adapter = new AttentionOrganizeAdapter(getActivity(), new AttentionOrganizeAdapter.RefreshOrganizeList() {
            @Override
            public void refresh() {
                page = 1;
                attentionOrganizeList(true);
            }
        });
        adapter.setDatas(datas);
        // If datas still holds rows from before the view was recreated, the no-data view is hidden
        // at once.
        if (datas.size() > 0) noDataLL.setVisibility(View.GONE);
        recyclerView.setAdapter(adapter);

        // Restrict the query to attention type "40"
        List<PostEntity.SearcherDTO.AdvanceFieldsDTO> advanceFields = postEntity.getSearcher().getAdvanceFields();
        PostEntity.SearcherDTO.FieldsDTO fields = postEntity.getSearcher().getFields();
        PostEntity.SearcherDTO.FieldsDTO.AttentionTypeDTO attentionType = fields.getAttentionType();
        // Every advanced field whose code is attentionType gets the value, not only the first one.
        for (int i = 0; i < advanceFields.size(); i++) {
            PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldsDTO = advanceFields.get(i);
            if (advanceFieldsDTO.getCode().equals("attentionType")) {
                advanceFieldsDTO.setValue("40");
            }
        }
        // The type is set in both the plain fields and the advanced fields, and both are written
        // back to the searcher before any request uses the body.
        attentionType.setValue("40");
        fields.setAttentionType(attentionType);
        postEntity.getSearcher().setFields(fields);
        postEntity.getSearcher().setAdvanceFields(advanceFields);

    }
}
