/*
 * Shows the current user's or organisation's auction registrations as a paged list with
 * pull-to-refresh. onCreateView reads type and userKind from the arguments, sets up the adapter's
 * load-more callback and the refresh listener, then fetches page 1. loadData posts a request for
 * 20 items, and its callback posts the result through BackgroundTasks to handleSuccess or
 * handleFailure. A refresh replaces dataList and a load-more appends to it. pageNum, total and
 * loadedSize are shared by all of these: pageNum is raised before a load-more request and lowered
 * again when that request fails, and loadedSize compared with total decides when load-more ends.
 */
package com.jalmetec.tezongfu.fragment.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.adapter.MineAuctionAdapter;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.response.AssetAuctionResponse;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.GsonUtils;
import com.jalmetec.tezongfu.view.TzLoadMsgMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MineAuctionFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView recyclerView;
    private String type;
    private MineAuctionAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private View emptyView;
    private String userKind;
    /**
     * The adapter receives this list when it is created and again through setNewData on a refresh
     * with items; load-more appends to it in place and only reports the inserted range.
     */
    private List<AssetAuctionResponse.DataDTO.DataListDTO> dataList = new ArrayList<>();

    /**
     * newInstance also keeps type and userKind in the arguments, from which onCreateView reads
     * them, so a fragment the system rebuilds through the no-argument constructor gets them back.
     */
    public MineAuctionFragment() {
    }

    public MineAuctionFragment(String type, String userKind) {
        this.type = type;
        this.userKind = userKind;
    }

    public static MineAuctionFragment newInstance(String type, String userKind) {
        MineAuctionFragment fragment = new MineAuctionFragment(type, userKind);
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        arguments.putString("userKind", userKind);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * total is the server's item count from the last non-empty page, loadedSize is dataList's size
     * after the last code-200 response, and pageNum is the 1-based page to request next.
     */
    private int total = 0;
    private int loadedSize = 0;
    private int pageNum = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_recruit, container, false);
        // Requires the Bundle set by newInstance; a fragment created any other way has no
        // arguments here.
        type = getArguments().getString("type");
        userKind = getArguments().getString("userKind");

        refreshLayout = view.findViewById(R.id.smart);
        recyclerView = view.findViewById(R.id.recycle);

        // SmartRefreshLayout's own load-more is off, so paging comes only from the adapter's
        // load-more below.
        refreshLayout.setEnableLoadMore(false);


        emptyView = View.inflate(getActivity(), R.layout.layout_empty_view, null);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MineAuctionAdapter(getContext(), dataList, type);

        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new TzLoadMsgMoreView());

        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull starts again from page 1, and handleSuccess clears dataList before adding
                // that page.
                pageNum = 1;
                loadData(true);
            }
        });


        pageNum = 1;
        loadData(true);


        return view;
    }

    @Override
    public void onLoadMoreRequested() {
        // With nothing loaded the load-more footer is hidden; once everything is loaded the end
        // footer is shown. For example, with total 45, pages 1 to 3 give 20 + 20 + 5 = 45 items,
        // so loadedSize 45 >= 45 and no page 4 is requested.
        if (adapter.getData().size() < 1) {
            adapter.loadMoreEnd(true);
        } else if (loadedSize >= total) {
            adapter.loadMoreEnd(false);
        } else {
            pageNum++;
            loadData(false);
        }
    }

    private void loadData(boolean isRefresh) {
        String url;
        // "0" lists the user's own registrations, anything else the organisation's
        if (userKind.equals("0")) {
            url = "zsap-asset-server/astAuctionManage/getUserRegistrationAuctionList";
        } else {
            url = "zsap-asset-server/astAuctionManage/getOrgRegistrationAuctionList";

        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        params.put("type", type);
        Api.createForPath(url, params).postGsonBody(getActivity(), new ApiCallback() {
            @Override
            public void onFailure(Exception e) {
                BackgroundTasks.getInstance().post(() -> handleFailure(isRefresh));
            }

            @Override
            public void onSuccess(String json) {
                BackgroundTasks.getInstance().post(() -> handleSuccess(json, isRefresh));
            }
        });
    }

    /**
     * After a failed refresh the old rows stay visible. After a failed load-more, pageNum goes
     * back one so the next scroll asks for the same page again.
     */
    private void handleFailure(boolean isRefresh) {
        if (dataList == null || dataList.size() == 0) {
            adapter.setEmptyView(emptyView);
        }

        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            pageNum--;
            adapter.loadMoreFail();
        }
    }

    private void handleSuccess(String json, boolean isRefresh) {
        AssetAuctionResponse response = new GsonUtils().fromJson(json, AssetAuctionResponse.class);
        // A response that fails to parse or has a code other than 200 leaves dataList unchanged;
        // on load-more, pageNum is rolled back as in handleFailure.
        if (response != null && response.getCode() == 200) {
            if (isRefresh) {
                // The list is cleared before checking for items, so a refresh that returns an
                // empty page leaves the list empty.
                dataList.clear();
            }
            if (response.getData().getDataList() != null && response.getData().getDataList().size() > 0) {

                if (isRefresh) {
                    dataList.addAll(response.getData().getDataList());
                    adapter.setNewData(dataList);
                } else {
                    // The append starts where the old list ended: with 20 rows loaded and 20 new
                    // ones, rows 20 to 39 are reported as inserted.
                    int startPos = dataList.size();
                    dataList.addAll(response.getData().getDataList());
                    adapter.notifyItemRangeInserted(startPos, response.getData().getDataList().size());
                }
                // total changes only when the page has items; an empty page keeps the earlier
                // count.
                total = response.getData().getTotal();
            }
            loadedSize = dataList.size();
        } else if (!isRefresh) {
            pageNum--;
        }

        // An empty refresh skips the setNewData call above, so it is made here to make the adapter
        // drop the old rows and show the empty view.
        if (dataList == null || dataList.size() == 0) {
            adapter.setEmptyView(emptyView);
            adapter.setNewData(dataList);
        }

        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            adapter.loadMoreComplete();
        }
    }
}
