/*
 * Shows a paged, pull-to-refresh list from the myAttention endpoint, with the attention type value
 * set to "10", and reloads it whenever a RefreshHomeAttentionEvent arrives. onViewCreated stores
 * that value in the shared PostEntity, and requestAttentionList serializes the entity with the
 * current page for each load. Page 1 is reloaded by pull-to-refresh, by the adapter's callback, by
 * the first resume that finds a stored token and by the event, while load-more fetches the next
 * page. The event subscription lasts from onCreateView to onDestroyView.
 */
package com.jalmetec.tezongfu.fragment.home;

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
import com.jalmetec.tezongfu.adapter.attention.AttentionManagerAdapter;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.entity.PostEntity;
import com.jalmetec.tezongfu.event.RefreshHomeAttentionEvent;
import com.jalmetec.tezongfu.response.attention.AttentionManagerResponse;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.PostListUtil;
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

public class AttentionManagerFragment extends BaseFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noDataLL;
    private AttentionManagerAdapter adapter;
    /**
     * The adapter's list. A refresh that returns items replaces it with the response list, while
     * an empty refresh clears it in place.
     */
    private List<AttentionManagerResponse.DataDTO.DataListDTO> datas = new ArrayList<>();

    private final PostListUtil postUtil = new PostListUtil(); // 获取数据工具类
    /**
     * Reused for every request. Only the attention type, set once in onViewCreated, and the page
     * number vary.
     */
    private PostEntity postEntity = postUtil.buildPostEntity(); // 发送请求的基础结构

    /**
     * Reset to 1 by every reload, raised before each load-more, and lowered again when a load-more
     * fails or is rejected. For example, a failure at page 2 returns it to 1.
     */
    private int page = 1; // 获取列表数据页码

    /**
     * Public, so code outside the class can read or reset whether onResume still owes the initial
     * load.
     */
    public boolean firstLoad = true; // 更新数据的时机

    public static AttentionManagerFragment newInstance() {
        AttentionManagerFragment fragment = new AttentionManagerFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attention_manager, container, false);
        refreshLayout = view.findViewById(R.id.attention_smartRefreshLayout);
        recyclerView = view.findViewById(R.id.attention_manager_recy);
        noDataLL = view.findViewById(R.id.noData_LL);
        // Registered each time a view is created and unregistered in onDestroyView. EventBus
        // rejects a second registration of the same subscriber, so these two calls must stay
        // paired.
        EventBus.getDefault().register(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                requestAttentionList(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                requestAttentionList(false);
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops events from reaching a fragment whose views are gone, since the handler uses
        // refreshLayout and the adapter.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty default token means no load, and firstLoad stays true until a resume finds a
        // token.
        String token = SharedPreferencesManager.getPreferences(getActivity(), "userMassage").getString2("token", "");
        if (!TextUtils.isEmpty(token)){
            if (firstLoad){
                requestAttentionList(true);
                firstLoad = false;
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        //设置垂直方向
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        //创建适配器
        adapter = new AttentionManagerAdapter(getContext(), new AttentionManagerAdapter.RefreshManagerList() {
            @Override
            public void refresh() {
                page = 1;
                requestAttentionList(true);
            }
        });
        //设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        //设置适配器
        adapter.setDatas(datas);
        // A recreated view reuses the datas kept by the fragment, so a filled list hides the empty
        // view right away.
        if (datas.size() > 0) noDataLL.setVisibility(View.GONE);
        recyclerView.setAdapter(adapter);


        // 修改关注类型
        List<PostEntity.SearcherDTO.AdvanceFieldsDTO> advanceFields = postEntity.getSearcher().getAdvanceFields();
        PostEntity.SearcherDTO.FieldsDTO fields = postEntity.getSearcher().getFields();
        PostEntity.SearcherDTO.FieldsDTO.AttentionTypeDTO attentionType = fields.getAttentionType();
        // Writes "10" into every advanced field coded attentionType and into the plain attention
        // type field. onViewCreated precedes onResume, so the value is in place before any
        // automatic request.
        for(int i = 0; i < advanceFields.size(); i++) {
            PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldsDTO = advanceFields.get(i);
            if(advanceFieldsDTO.getCode().equals("attentionType")) {
                advanceFieldsDTO.setValue("10");
            }
        }
        attentionType.setValue("10");
        fields.setAttentionType(attentionType);
        postEntity.getSearcher().setFields(fields);
        postEntity.getSearcher().setAdvanceFields(advanceFields);
    }

    // 获取关注列表
    private void requestAttentionList(boolean isRefresh) {
        if (isRefresh) {
            // Re-enables load-more after an earlier page reported no more data.
            refreshLayout.setNoMoreData(false);
        }
        Gson gson = new Gson();
        postEntity.getMark().setCurrent(page);
        String attentionManagerJson = gson.toJson(postEntity);
        Api.createForPath("zsap-platform-user/adlMyAttention/myAttention", null).postRawJson(attentionManagerJson, getActivity(), new ApiCallback() {
            @Override
            public void onSuccess(String data) {
                AttentionManagerResponse attentionManagerResponse = gson.fromJson(data, AttentionManagerResponse.class);
                // The view changes are posted through BackgroundTasks rather than made inside the
                // callback.
                BackgroundTasks.getInstance().post(() -> {
                    if (attentionManagerResponse.getCode() == 200) {
                        // A null data block is treated like an empty list.
                        List<AttentionManagerResponse.DataDTO.DataListDTO> dataList = attentionManagerResponse.getData() == null ? null : attentionManagerResponse.getData().getDataList();
                        if (isRefresh) {
                            if (dataList != null && dataList.size() > 0) {
                                datas = dataList;
                                noDataLL.setVisibility(View.GONE);
                            } else {
                                // clear() empties whatever list datas points to, which after an
                                // earlier refresh is that response's list.
                                datas.clear();
                                noDataLL.setVisibility(View.VISIBLE);
                            }
                            refreshLayout.finishRefresh();
                        } else {
                            if (dataList != null && dataList.size() > 0) {
                                datas.addAll(dataList);
                                refreshLayout.finishLoadMore();
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        // Handed back because a refresh may have replaced the list object.
                        adapter.setDatas(datas);
                        adapter.notifyDataSetChanged();
                    } else {
                        // Codes other than 200 only end the refresh or load state and step a
                        // load-more page back; no message is shown.
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            page--;
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {
                BackgroundTasks.getInstance().post(() -> {
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        // Stepping back lets the next load-more request the same page again.
                        page--;
                        refreshLayout.finishLoadMore();
                    }
                });
            }
        });
    }

    /**
     * Delivered on the main thread. Each posted event reloads the list from page 1 while the
     * fragment is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHomeAttention(RefreshHomeAttentionEvent event) {
        page = 1;
        requestAttentionList(true);
    }

}
