/*
 * Shows followed items of attention type "30" in a paged list with pull-to-refresh. One PostEntity
 * body per fragment is filtered to type "30" in onViewCreated, which also wires the refresh and
 * load-more listeners. attentionRecommendList resends that body with the current page. The refresh
 * listener, the load-more listener, the adapter callback, a RefreshHomeAttentionEvent and the
 * first resume that finds a stored token all call it. Reply handling is posted through
 * BackgroundTasks, where datas is replaced or extended, handed to the adapter, and the refresh or
 * load-more animation is ended.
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
import com.jalmetec.tezongfu.adapter.attention.AttentionRecommendAdapter;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.entity.PostEntity;
import com.jalmetec.tezongfu.event.RefreshHomeAttentionEvent;
import com.jalmetec.tezongfu.response.attention.AttentionRecommendResponse;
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

public class AttentionRecommendFragment extends BaseFragment {

    private LinearLayoutManager linearLayoutManager;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout noDataLL;
    /**
     * Rows the adapter shows. A refresh's first page replaces them and later pages are appended.
     * As a field, it survives view recreation, and onViewCreated hands it to the new adapter.
     */
    private List<AttentionRecommendResponse.DataDTO.DataListDTO> datas = new ArrayList<>();
    private final PostListUtil postUtil = new PostListUtil();
    /**
     * Page to request, counted from 1. Load-more raises it before sending, and failures and
     * non-200 replies lower it again. For example, page 2 leads to a request for 3; if that fails,
     * page returns to 2.
     */
    private int page = 1;
    private AttentionRecommendAdapter adapter;
    /**
     * Single request body shared by all calls. Only the mark's current page changes per request
     * once the type filter is set.
     */
    private PostEntity postEntity = postUtil.buildPostEntity();
    /**
     * Cleared after the first resume that has a token, so later resumes do not refetch.
     */
    public boolean firstLoad = true;

    /**
     * Sends postEntity for the current page. isRefresh true replaces datas with the reply; false
     * appends the reply. Callers adjust page first.
     */
    private void attentionRecommendList(boolean isRefresh) {
        // Lifts any earlier no-more-data state so load-more is possible again after a refresh.
        if (isRefresh) refreshLayout.setNoMoreData(false);
        Gson gson = new Gson();
        // The page number must be set on the body before serialisation so the JSON asks for it.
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
                                    // Undoes onLoadMore's increment so the same page is asked for
                                    // again.
                                    page--;
                                    refreshLayout.finishLoadMore();
                                }
                            }
                        });
                    }

                    @Override
                    public void onSuccess(String json) {
                        AttentionRecommendResponse attentionRecommendResponse = gson.fromJson(json, AttentionRecommendResponse.class);
                        BackgroundTasks.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                // A reply without data ends a refresh normally but closes
                                // load-more as exhausted until the next refresh.
                                if (attentionRecommendResponse.getData() == null) {
                                    if (isRefresh) {
                                        refreshLayout.finishRefresh();
                                    } else {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                    return;
                                }
                                List<AttentionRecommendResponse.DataDTO.DataListDTO> dataList = attentionRecommendResponse.getData().getDataList();
                                // Only code 200 is success. Other codes end the animation, roll
                                // back page on load-more and show the server message.
                                if (attentionRecommendResponse.getCode() == 200) {
                                    if (isRefresh) {
                                        // A null or empty first page clears datas and shows the
                                        // no-data view.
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
                                    // Runs for both refresh and load-more, including an empty
                                    // later page.
                                    adapter.setDatas(datas);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    if (isRefresh) {
                                        refreshLayout.finishRefresh();
                                    } else {
                                        page--;
                                        refreshLayout.finishLoadMore();
                                    }
                                    String message = attentionRecommendResponse.getMessage();
                                    ToastUtil.showCenterToast(getContext(), message);
                                }
                            }
                        });
                    }
                });
    }

    public static AttentionRecommendFragment newInstance() {
        return new AttentionRecommendFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attention_recommend, container, false);
        recyclerView = view.findViewById(R.id.attention_recommend_recy);
        refreshLayout = view.findViewById(R.id.attention_smartRefreshLayout);
        noDataLL = view.findViewById(R.id.noData_LL);
        // Registered for each created view and unregistered in onDestroyView. Keeping the two
        // matched avoids registering an already registered subscriber.
        EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Delivered on the main thread. Restarts from page 1 whenever the event arrives while the view
     * exists, independent of firstLoad.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHomeAttention(RefreshHomeAttentionEvent event) {
        page = 1;
        attentionRecommendList(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        String token = SharedPreferencesManager.getPreferences(getActivity(), "userMassage").getString2("token", "");
        // Without a stored token no request is made, and firstLoad stays true until a resume has
        // one.
        if (!TextUtils.isEmpty(token) && firstLoad) {
            attentionRecommendList(true);
            firstLoad = false;

        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter's callback triggers a full reload from page 1.
        adapter = new AttentionRecommendAdapter(getActivity(), new AttentionRecommendAdapter.RefreshRecommendList() {
            @Override
            public void refresh() {
                page = 1;
                attentionRecommendList(true);
            }
        });
        adapter.setDatas(datas);
        // Rows kept from an earlier view hide the no-data view straight away.
        if (datas.size() > 0) noDataLL.setVisibility(View.GONE);
        recyclerView.setAdapter(adapter);
        // Listeners are attached here, after the adapter exists, so any refresh or load-more they
        // start can update it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                attentionRecommendList(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances before the request; attentionRecommendList's failure paths step it
                // back.
                page++;
                attentionRecommendList(false);
            }
        });

        // Restrict the query to attention type "30"
        List<PostEntity.SearcherDTO.AdvanceFieldsDTO> advanceFields = postEntity.getSearcher().getAdvanceFields();
        PostEntity.SearcherDTO.FieldsDTO fields = postEntity.getSearcher().getFields();
        PostEntity.SearcherDTO.FieldsDTO.AttentionTypeDTO attentionType = fields.getAttentionType();
        // Sets the value on every advanced field coded attentionType, not just the first.
        for (int i = 0; i < advanceFields.size(); i++) {
            PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldsDTO = advanceFields.get(i);
            if (advanceFieldsDTO.getCode().equals("attentionType")) {
                advanceFieldsDTO.setValue("30");
            }
        }
        // The type goes into both the plain fields and the advanced fields, which are then written
        // back to the searcher.
        attentionType.setValue("30");
        fields.setAttentionType(attentionType);
        postEntity.getSearcher().setFields(fields);
        postEntity.getSearcher().setAdvanceFields(advanceFields);
    }
}
