/*
 * Shows recruitment entries that match the search text of the host SearchDetailActivity.
 * onCreateView finds the list and the empty-state layout, and onViewCreated attaches a
 * SearchRecruitAdapter. onResume fetches when the activity's text has changed since the last
 * request and registers a callback so later searches refetch. recruitList posts the text as
 * "recruitName" and reads the nested data list of a 200 response. It then either fills the adapter
 * and hides the empty-state view, or clears the adapter and shows that view.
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
import com.jalmetec.tezongfu.adapter.search.SearchRecruitAdapter;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.api.response.RecruitResponseBean;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.callback.SearchCallback;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchRecruitFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private SearchRecruitAdapter adapter;
    /**
     * The layout that is made visible whenever a search yields no rows or a non-200 code.
     */
    private LinearLayout noDataLL;
    /**
     * Holds the query of the last request. Its initial "" means an empty activity text on first
     * resume fetches nothing.
     */
    private String searchStr = "";
    private Gson gson = new Gson();

    /**
     * Carries no Bundle, because the query is always read from the host activity.
     */
    public static SearchRecruitFragment newInstance() {
        SearchRecruitFragment fragment = new SearchRecruitFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_recruit, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        noDataLL = (LinearLayout) view.findViewById(R.id.noData_LL);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host must be SearchDetailActivity, or this cast throws ClassCastException.
        SearchDetailActivity activity = (SearchDetailActivity) getActivity();
        String searchText = activity.getSearchText();
        // Fetches only when the text has changed. Moving from "" to "driver" sends a request, but
        // resuming again with "driver" does not.
        if (!searchStr.equals(searchText)) {
            searchStr = searchText;
            recruitList();
        }
        // Replaced on every resume, after the conditional fetch. A later search from the activity
        // sets searchStr and calls recruitList without comparing.
        activity.setSearchCallback(new SearchCallback() {
            @Override
            public void search(String s) {
                searchStr = s;
                recruitList();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager niceLayoutManager = new LinearLayoutManager(getContext());
        niceLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(niceLayoutManager);
        // Created before onResume runs, so recruitList always has an adapter to fill.
        adapter = new SearchRecruitAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    private void recruitList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("recruitName", searchStr);
        // pageNum 1 with pageSize 10000 asks for all matches in one response, and no further pages
        // are ever requested.
        map.put("pageSize", 10000);
        map.put("pageNum", 1);
         Api.createForPath("zsap-asset-server/astRecruitInfo/selectByPage", map)
                .postGsonBody(getActivity(), new ApiCallback() {
                    // A failed request leaves the rows and the empty-state view unchanged.
                    @Override
                    public void onFailure(Exception e) {

                    }
                    @Override
                    public void onSuccess(String res) {
                        RecruitResponseBean bean = gson.fromJson(res, RecruitResponseBean.class);
                        // A 200 code with null data is treated like an empty list.
                        if (bean.getCode() == 200){
                            // The rows sit inside the data object, so they are read only when data
                            // is present.
                            List<RecruitResponseBean.DataBean.DataListBean> dataList = bean.getData() == null ? null : bean.getData().getDataList();
                            if (dataList != null && dataList.size() != 0){
                                // The list is handed to the adapter first. With 4 rows, the posted
                                // runnable then refreshes 4 items and hides the empty-state view.
                                adapter.setDatas(dataList);
                                BackgroundTasks.getInstance().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.notifyDataSetChanged();
                                        noDataLL.setVisibility(View.GONE);
                                    }
                                });
                            }else {
                                // An empty or null list clears the adapter's previous rows,
                                // and the empty-state view appears.
                                adapter.setDatas(new ArrayList<>());
                                BackgroundTasks.getInstance().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.notifyDataSetChanged();
                                        noDataLL.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        }else {
                            // A non-200 code shows the server's message and the empty-state view.
                            String resMsg = bean.getMessage() == null ? "" : bean.getMessage();
                            // The toast receives "" rather than null when the server sends no
                            // message, and the adapter keeps the rows from the previous search.
                            ToastUtil.showCenterToast(getContext(), resMsg);
                            BackgroundTasks.getInstance().post(()->noDataLL.setVisibility(View.VISIBLE));
                        }
                    }
                });
    }

}
