/*
 * Shows the results for one search query inside SearchDetailActivity as StarManagerAdapter rows.
 * The views are inflated in onCreateView and the adapter is attached in onViewCreated. onResume
 * then reads the activity's search text and registers a search callback, and both routes lead to
 * managerList. managerList posts the query and, on a 200 code, replaces the adapter's data and
 * switches the empty-state layout through BackgroundTasks. Any other code shows the server message
 * in a toast.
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
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.api.response.StarManagerResponse;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.callback.SearchCallback;
import com.jalmetec.tezongfu.fragment.star_circle.adapter.StarManagerAdapter;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchManagerFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private StarManagerAdapter adapter;

    private LinearLayout noDataLL;
    /**
     * Holds the last query sent. Because it starts at "", a first resume with an empty activity
     * text sends no request, while any other text does.
     */
    private String searchStr = "";
    /**
     * One Gson instance is kept and reused to parse every response in this fragment.
     */
    private Gson gson = new Gson();

    /**
     * Takes no arguments and sets no Bundle, so the query comes from the host activity in
     * onResume.
     */
    public static SearchManagerFragment newInstance() {
        SearchManagerFragment fragment = new SearchManagerFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_manager, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        noDataLL = (LinearLayout) view.findViewById(R.id.noData_LL);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host to be SearchDetailActivity, and any other host throws
        // ClassCastException here.
        SearchDetailActivity activity = (SearchDetailActivity) getActivity();
        String searchText = activity.getSearchText();
        // Comparing against the stored query skips a repeat request when the text is unchanged.
        // For example, with "abc" stored and "abc" in the activity, nothing is sent.
        if (!searchStr.equals(searchText)) {
            searchStr = searchText;
            managerList();
        }
        // The callback is set again on every resume, after the possible fetch. Later searches from
        // the activity then overwrite searchStr and rerun the query here.
        activity.setSearchCallback(new SearchCallback() {
            @Override
            public void search(String s) {
                searchStr = s;
                managerList();
            }
        });
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager niceLayoutManager = new LinearLayoutManager(getContext());
        niceLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Fragment lifecycle runs this before onResume, so the adapter exists by the time
        // managerList can use it.
        recyclerView.setLayoutManager(niceLayoutManager);
        adapter = new StarManagerAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    private void managerList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", searchStr);
        // Asks for one page of up to 10000 rows, so the whole result arrives in a single call with
        // no paging.
        map.put("pageSize", 10000);
        map.put("pageNum", 1);
         Api.createForPath("zsap-platform-user/contentManager/homePageStarManagersByCondition", map)
                .postGsonBody(getActivity(), new ApiCallback() {
                    // A failed request leaves the list and the empty-state view exactly as they
                    // were.
                    @Override
                    public void onFailure(Exception e) {

                    }
                    @Override
                    public void onSuccess(String res) {
                        StarManagerResponse response = gson.fromJson(res, StarManagerResponse.class);
                        if (response.getCode() == 200) {
                            List<StarManagerResponse.DataBean> data = response.getData();
                            if (data != null && data.size() != 0) {
                                // The new list is handed over before the refresh is posted. With 3
                                // rows, the adapter holds 3 and the empty-state view is hidden.
                                adapter.setDatas(data);
                                BackgroundTasks.getInstance().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.notifyDataSetChanged();
                                        noDataLL.setVisibility(View.GONE);
                                    }
                                });
                            } else {
                                // For a null or empty list the adapter is cleared, so no previous
                                // rows remain beside the empty-state view.
                                BackgroundTasks.getInstance().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.setDatas(new ArrayList<StarManagerResponse.DataBean>());
                                        adapter.notifyDataSetChanged();
                                        noDataLL.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        } else {
                            // A missing message becomes "", so the toast never receives null. The
                            // adapter keeps whatever rows it had before.
                            String resMsg = response.getMessage() == null ? "" : response.getMessage();
                            ToastUtil.showCenterToast(getContext(), resMsg);
                            BackgroundTasks.getInstance().post(()->noDataLL.setVisibility(View.VISIBLE));
                        }


                    }


        });
    }



}
