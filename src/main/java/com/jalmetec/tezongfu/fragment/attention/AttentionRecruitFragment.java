/*
 * Shows a pull-to-refresh, paged list from the myAttention endpoint, with the attention type value
 * set to "50". onViewCreated writes that value into the shared PostEntity, and every call to
 * attentionRecruitList serializes that same entity with the current page and posts it. Page 1 is
 * reloaded by pull-to-refresh, by the adapter's refresh callback and by the first resume that
 * finds a stored token, while load-more fetches the next page. Each response either replaces or
 * extends the datas list, which is handed back to the adapter, and toggles the empty-data view.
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
import com.jalmetec.tezongfu.adapter.attention.AttentionRecruitAdapter;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.entity.PostEntity;
import com.jalmetec.tezongfu.response.attention.AttentionRecruitResponse;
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

public class AttentionRecruitFragment extends BaseFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noDataLL;
    private LinearLayoutManager linearLayoutManager;
    private AttentionRecruitAdapter adapter;
    /**
     * This is the list shown by the adapter. A refresh can swap it for the response's own list
     * object, so the adapter must be given the current reference again after every change.
     */
    private List<AttentionRecruitResponse.DataDTO.DataListDTO> datas = new ArrayList<>();

    private final PostListUtil postUtil = new PostListUtil(); // 获取数据工具类
    /**
     * Built once per fragment and reused for every request. Its attention type is set in
     * onViewCreated, and only its page number changes between calls.
     */
    private PostEntity postEntity = postUtil.buildPostEntity(); // 发送请求的基础结构

    /**
     * The 1-based page written into the request. Refresh resets it to 1, load-more raises it
     * before the request, and a failed or rejected load-more lowers it again. For example, a
     * failed load at page 3 returns it to 2, so the next load-more asks for page 3 again.
     */
    private int page = 1; // 获取列表数据页码

    /**
     * Guards onResume so the automatic initial load runs once per fragment instance; after that,
     * reloads come only from refresh.
     */
    private boolean firstLoad = true; // 更新数据的时机

    public static AttentionRecruitFragment newInstance() {
        AttentionRecruitFragment fragment = new AttentionRecruitFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attention_recruit, container, false);
        recyclerView = view.findViewById(R.id.attention_recruit_recy);
        refreshLayout = view.findViewById(R.id.attention_smartRefreshLayout);
        noDataLL = view.findViewById(R.id.noData_LL);
        // Both listeners go through attentionRecruitList, which also uses the adapter that is
        // created in onViewCreated.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                attentionRecruitList(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so that the request carries the next page.
                page++;
                attentionRecruitList(false);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no stored token nothing loads and firstLoad stays true. The first resume after a
        // token is stored then performs the initial load.
        String token = SharedPreferencesManager.getPreferences(getActivity(), "userMassage").getString2("token", "");
        if (!TextUtils.isEmpty(token)){
            if (firstLoad){
                attentionRecruitList(true);
                firstLoad = false;
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        //设置垂直方向
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        //创建适配器
        adapter = new AttentionRecruitAdapter(getActivity(), new AttentionRecruitAdapter.RefreshRecruitList() {
            @Override
            public void refresh() {
                // The adapter's callback reloads the list from the first page.
                page = 1;
                attentionRecruitList(true);
            }
        });
        //设置布局管理器
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置适配器
        adapter.setDatas(datas);
        // The datas field outlives a recreated view, so an already loaded list hides the empty
        // view at once.
        if (datas.size() > 0) noDataLL.setVisibility(View.GONE);
        recyclerView.setAdapter(adapter);


        // 修改关注类型
        List<PostEntity.SearcherDTO.AdvanceFieldsDTO> advanceFields = postEntity.getSearcher().getAdvanceFields();
        PostEntity.SearcherDTO.FieldsDTO fields = postEntity.getSearcher().getFields();
        PostEntity.SearcherDTO.FieldsDTO.AttentionTypeDTO attentionType = fields.getAttentionType();
        // Sets "50" on every advanced field coded attentionType and on the plain attention type
        // field, so the serialized request carries the value in both places. onViewCreated runs
        // before onResume, so the first automatic load already uses it.
        for(int i = 0; i < advanceFields.size(); i++) {
            PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldsDTO = advanceFields.get(i);
            if(advanceFieldsDTO.getCode().equals("attentionType")) {
                advanceFieldsDTO.setValue("50");
            }
        }
        attentionType.setValue("50");
        fields.setAttentionType(attentionType);
        postEntity.getSearcher().setFields(fields);
        postEntity.getSearcher().setAdvanceFields(advanceFields);
    }

    //获取列表数据
    private void attentionRecruitList(boolean isRefresh){
        if (isRefresh) {
            // Clears a no-more-data state left by an earlier load-more, so paging can continue
            // after a refresh.
            refreshLayout.setNoMoreData(false);
        }
        // The callback captures this same Gson instance to parse the response.
        Gson gson = new Gson();
        // The page is written into the shared entity just before it is serialized.
        postEntity.getMark().setCurrent(page);
        String attentionRecruitJson = gson.toJson(postEntity);
        Api.createForPath("zsap-platform-user/adlMyAttention/myAttention", null).postRawJson(attentionRecruitJson, getActivity(), new ApiCallback() {
            @Override
            public void onSuccess(String data) {
                // The response is parsed inside the callback, and all view changes are posted as a
                // Runnable through BackgroundTasks.
                AttentionRecruitResponse attentionRecruitResponse = gson.fromJson(data, AttentionRecruitResponse.class);
                AttentionRecruitResponse.DataDTO dataDTO = attentionRecruitResponse.getData();
                BackgroundTasks.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // A missing data block is checked before the response code. It ends the
                        // refresh or marks no more data, then shows the empty view, leaving both
                        // the list and the page as they were.
                        if (dataDTO == null) {
                            if (isRefresh) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            noDataLL.setVisibility(View.VISIBLE);
                            return;
                        }
                        List<AttentionRecruitResponse.DataDTO.DataListDTO> dataList = dataDTO.getDataList();
                        if (attentionRecruitResponse.getCode() == 200) {
                            if (isRefresh) {
                                // A refresh that returns items adopts the response list itself. A
                                // null or empty list becomes a new empty list and shows the empty
                                // view.
                                if (dataList != null && dataList.size() > 0) {
                                    datas = dataList;
                                    noDataLL.setVisibility(View.GONE);
                                } else {
                                    datas = new ArrayList<>();
                                    noDataLL.setVisibility(View.VISIBLE);
                                }
                                refreshLayout.finishRefresh();
                            } else {
                                if (dataList != null && dataList.size() > 0) {
                                    // Load-more appends the items to the current list. An empty
                                    // page marks no more data, so the footer stops requesting
                                    // further pages.
                                    refreshLayout.finishLoadMore();
                                    datas.addAll(dataList);
                                } else {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                            // Passed again because datas may now be a different list object.
                            adapter.setDatas(datas);
                            adapter.notifyDataSetChanged();
                        } else {
                            if (isRefresh) {
                                refreshLayout.finishRefresh();
                            } else {
                                // A rejected load-more steps the page back, so the same page is
                                // requested next time.
                                page--;
                                refreshLayout.finishLoadMore();
                            }
                            // A null message becomes empty toast text.
                            String tip = "";
                            if (attentionRecruitResponse.getMessage() == null) {
                                tip = "";
                            } else {
                                tip = attentionRecruitResponse.getMessage();
                            }
                            ToastUtil.showCenterToast(getContext(), tip);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {
                // On failure the refresh state is ended and a load-more page is stepped back. The
                // list and the empty view stay as they were.
                BackgroundTasks.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            page--;
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
            }
        });
    }
}
