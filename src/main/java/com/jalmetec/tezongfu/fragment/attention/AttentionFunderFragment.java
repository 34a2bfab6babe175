/*
 * Shows the paged list of followed items of attention type "20", built like the auction list, but
 * its refresh listeners are set in onCreateView. A refresh resets page to 1 and replaces datas. It
 * is started by a pull, the adapter callback, the first resume with a stored token, or a
 * RefreshHomeAttentionEvent. Load-more increments page and appends. Each call writes page into
 * postEntity, posts it as JSON to the myAttention endpoint and applies the parsed response in a
 * posted Runnable. The fragment is subscribed to EventBus only between onCreateView and
 * onDestroyView.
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
import com.jalmetec.tezongfu.adapter.attention.AttentionFunderAdapter;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.entity.PostEntity;
import com.jalmetec.tezongfu.event.RefreshHomeAttentionEvent;
import com.jalmetec.tezongfu.response.attention.AttentionFunderResponse;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.PostListUtil;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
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

/**
 * 探客关注页面
 */

public class AttentionFunderFragment extends BaseFragment {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private AttentionFunderAdapter adapter;
    private final PostListUtil postUtil = new PostListUtil();
    /**
     * Field initializers run in order, so postUtil must already be set when this builds the
     * request entity.
     */
    private PostEntity postEntity = postUtil.buildPostEntity();
    private int page = 1;
    private List<AttentionFunderResponse.DataDTO.DataListDTO> datas = new ArrayList<>();
    private LinearLayout noDataLL;
    public boolean firstLoad = true;

    public static AttentionFunderFragment newInstance() {
        AttentionFunderFragment fragment = new AttentionFunderFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attention_funder, container, false);
        refreshLayout = view.findViewById(R.id.attention_smartRefreshLayout);
        recyclerView = view.findViewById(R.id.attention_funder_recy);
        noDataLL = view.findViewById(R.id.noData_LL);
        // Registration is paired with the unregister in onDestroyView, so events reach this
        // fragment only while its views exist. EventBus rejects registering a subscriber twice, so
        // the pairing lets a recreated view register again.
        EventBus.getDefault().register(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                funderList(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                funderList(false);
            }
        });
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops events from calling funderList after refreshLayout and the
        // adapter's views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MADPSharedPreferences spf = SharedPreferencesManager.getPreferences(getActivity(), "userMassage");
        String token = spf.getString2("token", "");
        // The automatic load runs only on the first resume with a non-empty token; while the token
        // is empty, firstLoad stays true, so a later resume still loads.
        if (!TextUtils.isEmpty(token)&&firstLoad) {
            funderList(true);
            firstLoad = false;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter's refresh callback reloads from page 1.
        adapter = new AttentionFunderAdapter(getActivity(), new AttentionFunderAdapter.RefreshFunderList() {
            @Override
            public void refresh() {
                page = 1;
                funderList(true);
            }
        });
        adapter.setDatas(datas);
        // datas outlives the view, so rows kept from an earlier view hide the empty-state view
        // right away.
        if (datas.size() > 0) noDataLL.setVisibility(View.GONE);
        recyclerView.setAdapter(adapter);


        // The type value "20" goes into both the matching advanced-field entry and
        // fields.attentionType before any request is sent.
        List<PostEntity.SearcherDTO.AdvanceFieldsDTO> advanceFields = postEntity.getSearcher().getAdvanceFields();
        PostEntity.SearcherDTO.FieldsDTO fields = postEntity.getSearcher().getFields();
        PostEntity.SearcherDTO.FieldsDTO.AttentionTypeDTO attentionType = fields.getAttentionType();
        for (int i = 0; i < advanceFields.size(); i++) {
            PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldsDTO = advanceFields.get(i);
            if (advanceFieldsDTO.getCode().equals("attentionType")) {
                advanceFieldsDTO.setValue("20");
            }
        }
        attentionType.setValue("20");
        fields.setAttentionType(attentionType);
        postEntity.getSearcher().setFields(fields);
        postEntity.getSearcher().setAdvanceFields(advanceFields);
    }

    //关注列表
    private void funderList(boolean isRefresh) {
        // Clears the no-more-data state that a finished load-more may have set, so paging works
        // again after a refresh.
        if (isRefresh) {
            refreshLayout.setNoMoreData(false);
        }
        Gson gson = new Gson();
        // The current page is written into the entity just before serializing, so each request
        // matches the page counter.
        postEntity.getMark().setCurrent(page);
        String attentionFunderJson = gson.toJson(postEntity);
        Api.createForPath("zsap-platform-user/adlMyAttention/myAttention",
                null).postRawJson(attentionFunderJson, getActivity(),
                new ApiCallback() {
                    @Override
                    public void onSuccess(final String responseData) {
                        // The response is parsed on the callback's thread, and only the UI updates
                        // are posted.
                        final AttentionFunderResponse response = gson.fromJson(responseData, AttentionFunderResponse.class);

                        // 在UI线程上更新UI
                        BackgroundTasks.getInstance().post(() -> {
                            // Any code other than 200 closes the indicator and steps a load-more
                            // page back. No message is shown and the list is kept.
                            if (response.getCode() != 200) {
                                if (isRefresh) {
                                    refreshLayout.finishRefresh();
                                } else {
                                    page--;
                                    refreshLayout.finishLoadMore();
                                }
                                return;
                            }
                            // A null data object is treated as an empty list: a refresh shows the
                            // empty-state view, and a load-more ends paging.
                            List<AttentionFunderResponse.DataDTO.DataListDTO> dataList = response.getData() == null ? null : response.getData().getDataList();
                            if (isRefresh) {
                                if (dataList == null || dataList.size() <= 0) {
                                    // A refresh with no rows swaps in a new empty list rather than
                                    // clearing the old one.
                                    datas = new ArrayList<>();
                                    noDataLL.setVisibility(View.VISIBLE);
                                } else {
                                    // The response list becomes the backing list that later pages
                                    // are appended to.
                                    datas = dataList;
                                    noDataLL.setVisibility(View.GONE);
                                }
                                refreshLayout.finishRefresh();
                            } else {
                                if (dataList == null || dataList.size() <= 0) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    // Appends the new page to the rows already loaded.
                                    datas.addAll(dataList);
                                    refreshLayout.finishLoadMore();
                                }
                            }
                            // The adapter is handed datas again because a refresh may have
                            // replaced the list object.
                            adapter.setDatas(datas);
                            adapter.notifyDataSetChanged();
                        });
                    }

                    @Override
                    public void onFailure(Exception e) {
                        BackgroundTasks.getInstance().post(() -> {
                            if (isRefresh) {
                                refreshLayout.finishRefresh();
                            } else {
                                // Steps page back so the next load-more retries the page that
                                // failed; for example, a failed page 4 leaves page at 3.
                                page--;
                                refreshLayout.finishLoadMore();
                            }
                        });
                    }
                });
    }


    /**
     * 刷新关注列表事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHomeAttention(RefreshHomeAttentionEvent event) {
        // The event is delivered on the main thread, so it resets to page 1 and reloads the list
        // the same way a pull-to-refresh does.
        page = 1;
        funderList(true);
    }
}
