/*
 * Lists auctions whose name matches the search text held by the hosting SearchDetailActivity.
 * onCreateView finds the list and the no-data view, and onViewCreated attaches the adapter before
 * onResume can run a query. onResume queries only when the activity's text differs from the last
 * one searched, then registers a callback so later searches also reach this fragment. auctionList
 * asks for every match in one page and, depending on the response, swaps the adapter data and
 * shows or hides the no-data view.
 */
package com.jalmetec.tezongfu.fragment.search;

import android.os.Bundle;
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
import com.jalmetec.tezongfu.activity.home.SearchDetailActivity;
import com.jalmetec.tezongfu.adapter.search.SearchAuctionAdapter;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.callback.SearchCallback;
import com.jalmetec.tezongfu.response.search.SearchAuctionResponse;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchAuctionFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private SearchAuctionAdapter adapter;
    private LinearLayout noDataLL;
    /**
     * Starts empty, so a first resume with empty search text sends no request; text "abc" differs
     * from "" and triggers one.
     */
    private String searchStr = "";
    private Gson gson = new Gson();

    public static SearchAuctionFragment newInstance() {
        SearchAuctionFragment fragment = new SearchAuctionFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_auction, container, false);
        recyclerView = view.findViewById(R.id.recyclerview);
        noDataLL = view.findViewById(R.id.noData_LL);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host must be a SearchDetailActivity, or this cast throws.
        SearchDetailActivity activity = (SearchDetailActivity) getActivity();
        String searchStr = activity.getSearchText();
        if (!this.searchStr.equals(searchStr)) {
            this.searchStr = searchStr;
            auctionList();
        }
        // The callback stores the new text before querying, so a later resume with that same text
        // does not query a second time.
        activity.setSearchCallback(new SearchCallback() {
            @Override
            public void search(String queryStr) {
                SearchAuctionFragment.this.searchStr = queryStr;
                auctionList();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new SearchAuctionAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    private void auctionList() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("auctionName", searchStr);
        // Page 1 with pageSize 10000 fetches all matches at once; this fragment has no paging.
        params.put("pageSize", 10000);
        params.put("pageNum", 1);

        // Unlike the funder and lawyer searches, this endpoint gets its parameters as form fields.
        Api.createForPath("zsap-asset-server/astAuctionInfo/queryAuctionListByName", params).postFormParams(getActivity(), new ApiCallback() {

            // A failed request leaves the list and the no-data view as they were.
            @Override
            public void onFailure(Exception e) {
            }

            @Override
            public void onSuccess(String searchAuctionRes) {
                SearchAuctionResponse response = gson.fromJson(searchAuctionRes, SearchAuctionResponse.class);
                if (response.getCode() == 200) {
                    List<SearchAuctionResponse.DataDTO> list = null;
                    if (response.getData() != null) {
                        list = response.getData();
                    }
                    // A missing or empty list clears the adapter and shows the no-data view;
                    // otherwise the rows replace the old ones and the view is hidden.
                    if (list == null || list.size() == 0) {
                        BackgroundTasks.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.setDatas(new ArrayList<>());
                                adapter.notifyDataSetChanged();
                                noDataLL.setVisibility(View.VISIBLE);
                            }
                        });
                    } else {
                        // Here the data is set before posting, and only the refresh of the list
                        // and the change to the view are posted.
                        adapter.setDatas(list);
                        BackgroundTasks.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                                noDataLL.setVisibility(View.GONE);
                            }
                        });
                    }
                } else {
                    // A response with a code other than 200 shows its message, or an empty toast
                    // if it has none, and shows the no-data view while keeping the adapter's old
                    // rows.
                    String message = "";
                    if (response.getMessage() != null) {
                        message = response.getMessage();
                    }
                    ToastUtil.showCenterToast(getContext(), message);
                    BackgroundTasks.getInstance().post(() -> noDataLL.setVisibility(View.VISIBLE));
                }
            }
        });
    }
}
