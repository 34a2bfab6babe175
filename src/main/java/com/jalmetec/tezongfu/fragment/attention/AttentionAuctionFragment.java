/*
 * Shows a pull-to-refresh, paged list of followed items of one attention type, fetched from the
 * myAttention endpoint. onViewCreated sets up the adapter and the refresh listeners, and writes
 * the type value "35" into the request entity. onResume starts the first load once a token is
 * stored. Every load writes the page into postEntity, posts it as JSON and applies the parsed
 * response in a Runnable posted through BackgroundTasks, which also closes the refresh or
 * load-more indicator. page, datas and postEntity are shared by all calls: refresh resets page to
 * 1 and replaces datas, load-more increments page and appends, and a failed load-more steps page
 * back.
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
import com.jalmetec.tezongfu.adapter.attention.AttentionAuctionAdapter;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.entity.PostEntity;
import com.jalmetec.tezongfu.response.attention.AttentionAuctionResponse;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.PostListUtil;
import com.jalmetec.tezongfu.utils.ToastUtil;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍机关注
 */

public class AttentionAuctionFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private AttentionAuctionAdapter adapter;
    private List<AttentionAuctionResponse.DataDTO.DataListDTO> datas = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    /**
     * Field initializers run in textual order, so postUtil must be declared above postEntity,
     * whose initializer calls it.
     */
    private final PostListUtil postUtil = new PostListUtil();
    private PostEntity postEntity = postUtil.buildPostEntity();
    /**
     * One-based page index, copied into the request on every load.
     */
    private int page = 1;
    private LinearLayout noDataLL;
    private boolean firstLoad = true;

    public static AttentionAuctionFragment newInstance() {
        AttentionAuctionFragment fragment = new AttentionAuctionFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attention_auction, container, false);
        recyclerView = view.findViewById(R.id.attention_auction_recy);
        refreshLayout = view.findViewById(R.id.attention_smartRefreshLayout);
        noDataLL = view.findViewById(R.id.noData_LL);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MADPSharedPreferences spf = SharedPreferencesManager.getPreferences(getActivity(), "userMassage");
        String token = spf.getString2("token", "");
        // The automatic first load runs only once a token is stored. firstLoad stays true while
        // the token is empty, so the first resume after login still loads. After that, resumes
        // never reload.
        if (!TextUtils.isEmpty(token)&&firstLoad) {
            attentionAuctionList(true);
            firstLoad = false;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // The adapter's refresh callback reloads from page 1, the same as a pull-to-refresh.
        adapter = new AttentionAuctionAdapter(getActivity(), new AttentionAuctionAdapter.RefreshAuctionList() {
            @Override
            public void refresh() {
                page = 1;
                attentionAuctionList(true);
            }
        });
        adapter.setDatas(datas);
        // datas is a fragment field, so it can still hold rows from an earlier view; in that case
        // the empty-state view is hidden at once.
        if (datas.size() > 0) noDataLL.setVisibility(View.GONE);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                attentionAuctionList(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                attentionAuctionList(false);
            }
        });
        // The attention type is set in two places, the advanced-field entry whose code is
        // "attentionType" and fields.attentionType, so both parts of the search request carry the
        // same value.
        List<PostEntity.SearcherDTO.AdvanceFieldsDTO> advanceFields = postEntity.getSearcher().getAdvanceFields();
        PostEntity.SearcherDTO.FieldsDTO fields = postEntity.getSearcher().getFields();
        PostEntity.SearcherDTO.FieldsDTO.AttentionTypeDTO attentionType = fields.getAttentionType();
        for (int i = 0; i < advanceFields.size(); i++) {
            PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldsDTO = advanceFields.get(i);
            if (advanceFieldsDTO.getCode().equals("attentionType")) {
                advanceFieldsDTO.setValue("35");
            }
        }
        // This runs in onViewCreated, before onResume, so the first request already carries this
        // type value.
        attentionType.setValue("35");
        fields.setAttentionType(attentionType);

        postEntity.getSearcher().setFields(fields);
        postEntity.getSearcher().setAdvanceFields(advanceFields);
    }

    private void attentionAuctionList(boolean isRefresh) {
        if (isRefresh) {
            // Re-enables load-more after an earlier load-more finished with no more data.
            refreshLayout.setNoMoreData(false);
        }
        Gson gson = new Gson();
        // The page is written into the shared entity just before serializing, so the JSON always
        // carries the current page counter.
        postEntity.getMark().setCurrent(page);
        String attentionAuctionJson = gson.toJson(postEntity);
        Api.createForPath("zsap-platform-user/adlMyAttention/myAttention",
                null).postRawJson(attentionAuctionJson, getActivity(),
                new ApiCallback() {
                    @Override
                    public void onFailure(final Exception e) {
                        BackgroundTasks.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                if (isRefresh){
                                    refreshLayout.finishRefresh();
                                }else {
                                    // Undoes the increment from onLoadMore, so the next scroll
                                    // asks for the same page again; for example, page 3 fails,
                                    // page goes back to 2, and the retry requests 3.
                                    page--;
                                    refreshLayout.finishLoadMore();
                                }
                            }
                        });
                    }

                    @Override
                    public void onSuccess(final String responseData) {
                        // Parsing happens in the callback before the UI Runnable is posted; the
                        // Runnable only reads the captured response.
                        final AttentionAuctionResponse response = gson.fromJson(responseData, AttentionAuctionResponse.class);
                        final AttentionAuctionResponse.DataDTO dataDTO = response.getData();
                        // 在UI线程上更新UI
                        BackgroundTasks.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                // A missing data object ends the call before the code is checked,
                                // so no toast appears even when the code is not 200.
                                if (dataDTO == null){
                                    if (isRefresh){
                                        refreshLayout.finishRefresh();
                                    }else {
                                        // On load-more, null data ends paging; page is not stepped
                                        // back here.
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                    return;
                                }
                                List<AttentionAuctionResponse.DataDTO.DataListDTO> dataList = response.getData().getDataList();
                                // Only code 200 changes the list; any other code keeps the current
                                // rows.
                                if (response.getCode() == 200) {
                                    if (isRefresh){
                                        if (dataList==null||dataList.size()<=0) {
                                            // An empty refresh result replaces datas with a new
                                            // empty list and shows the empty-state view.
                                            datas = new ArrayList<>();
                                            noDataLL.setVisibility(View.VISIBLE);
                                        }else {
                                            // The response's own list becomes the backing list,
                                            // and later load-more pages are appended to it.
                                            datas = dataList;
                                            noDataLL.setVisibility(View.GONE);
                                        }
                                        refreshLayout.finishRefresh();
                                    }else {
                                        if (dataList==null||dataList.size()<=0){
                                            refreshLayout.finishLoadMoreWithNoMoreData();
                                        }else {
                                            refreshLayout.finishLoadMore();
                                            // Appends the next page after the rows already shown.
                                            datas.addAll(dataList);
                                        }
                                    }
                                    // setDatas runs on every success because a refresh may have
                                    // replaced datas with a different list object.
                                    adapter.setDatas(datas);
                                    adapter.notifyDataSetChanged();

                                } else {
                                    if (isRefresh){
                                        refreshLayout.finishRefresh();
                                    }else {
                                        page--;
                                        refreshLayout.finishLoadMore();
                                    }
                                    // A null server message becomes an empty string before the
                                    // toast.
                                    String message = response.getMessage()==null?"":response.getMessage();
                                    ToastUtil.showCenterToast(getContext(), message);
                                }
                            }
                        });

                    }
                });
    }
}
