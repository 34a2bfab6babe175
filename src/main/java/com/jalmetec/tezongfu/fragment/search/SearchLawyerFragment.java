/*
 * Lists lawyers whose name matches the search text kept by the hosting SearchDetailActivity. The
 * views come from onCreateView and the adapter from onViewCreated, both before onResume. onResume
 * runs a query only if the activity's text changed since the last one, and then registers a
 * callback so each later search calls lawyerList. lawyerList posts the text as a JSON body for one
 * page holding all matches and then updates the adapter and the no-data view.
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
import com.jalmetec.tezongfu.adapter.search.SearchLawyerAdapter;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.callback.SearchCallback;
import com.jalmetec.tezongfu.response.search.SearchLawyerResponse;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchLawyerFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private SearchLawyerAdapter adapter;
    private LinearLayout noDataLL;
    /**
     * Last text searched; "" at first, so empty text on the first resume is not queried.
     */
    private String searchStr = "";
    private Gson gson = new Gson();

    public static SearchLawyerFragment newInstance() {
        SearchLawyerFragment fragment = new SearchLawyerFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_lawyer, container, false);
        recyclerView = view.findViewById(R.id.recyclerview);
        noDataLL = view.findViewById(R.id.noData_LL);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assumes the host is SearchDetailActivity; the cast fails otherwise.
        SearchDetailActivity activity = (SearchDetailActivity) getActivity();
        String searchStr = activity.getSearchText();
        if (!this.searchStr.equals(searchStr)) {
            this.searchStr = searchStr;
            lawyerList();
        }
        // The callback records queryStr first, so returning to this fragment with unchanged text
        // does not search again.
        activity.setSearchCallback(new SearchCallback() {
            @Override
            public void search(String queryStr) {
                SearchLawyerFragment.this.searchStr = queryStr;
                lawyerList();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new SearchLawyerAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    private void lawyerList() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("orgName", searchStr);
        // The name is sent as orgName, the same field the funder search uses; pageSize 10000 on
        // page 1 gets all results in one call.
        params.put("pageSize", 10000);
        params.put("pageNum", 1);

        Api.createForPath("zsap-platform-user/adlServPrvd/queryLawyerLikeName", params).postGsonBody(getActivity(), new ApiCallback() {



            // A failure is ignored, and the current results and the no-data view stay as they are.
            @Override
            public void onFailure(Exception e) {
            }

            @Override
            public void onSuccess(String searchLawyerRes) {
                SearchLawyerResponse response = gson.fromJson(searchLawyerRes, SearchLawyerResponse.class);
                if (response.getCode() == 200) {
                    // Taken straight from the response, so a null data field is handled by the
                    // null check just below.
                    List<SearchLawyerResponse.DataDTO> list = response.getData();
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
                        // The new rows are stored before the posted runnable refreshes the list
                        // and hides the no-data view.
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
                    // For a code other than 200 the server message, or "" if there is none, is
                    // toasted, and the no-data view is shown while the old rows stay in the
                    // adapter.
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
