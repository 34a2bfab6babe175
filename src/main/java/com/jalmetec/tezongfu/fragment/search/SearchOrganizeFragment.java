/*
 * Lists service organizations that match the search text of the host SearchDetailActivity. The
 * views come from onCreateView, and onViewCreated attaches a SearchOrganizeAdapter. onResume
 * queries again when the activity's text differs from the last one used, and it registers a
 * callback for later searches. organizeList sends the text as "orgName" and fills the adapter from
 * a 200 response, showing or hiding the empty-state layout. Other codes toast the server's
 * message.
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
import com.jalmetec.tezongfu.adapter.search.SearchOrganizeAdapter;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.callback.SearchCallback;
import com.jalmetec.tezongfu.response.search.SearchOrganizeResponse;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchOrganizeFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private SearchOrganizeAdapter adapter;
    private LinearLayout noDataLL;
    /**
     * The query used for the last request. Its initial "" means no fetch happens on a resume while
     * the activity text is also "".
     */
    private String searchStr = "";
    private Gson gson = new Gson();

    /**
     * Creates the fragment without arguments, because the query is read from the activity rather
     * than from a Bundle.
     */
    public static SearchOrganizeFragment newInstance() {
        SearchOrganizeFragment fragment = new SearchOrganizeFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_organize, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        noDataLL = (LinearLayout) view.findViewById(R.id.noData_LL);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This only works when the host is SearchDetailActivity, since the cast fails for any
        // other activity.
        SearchDetailActivity activity = (SearchDetailActivity) getActivity();
        String searchText = activity.getSearchText();
        // Sends a request only when the text has changed. For example, going from "" to "park"
        // fetches, but resuming again with "park" does not.
        if (!searchStr.equals(searchText)) {
            searchStr = searchText;
            organizeList();
        }
        // Re-registered on each resume, so searches typed later replace searchStr and call
        // organizeList directly, without the equality check.
        activity.setSearchCallback(new SearchCallback() {
            @Override
            public void search(String s) {
                searchStr = s;
                organizeList();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager niceLayoutManager = new LinearLayoutManager(getContext());
        niceLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter is built here, before onResume, so organizeList always finds it set.
        recyclerView.setLayoutManager(niceLayoutManager);
        adapter = new SearchOrganizeAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    private void organizeList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orgName", searchStr);
        // One request with pageNum 1 and pageSize 10000 returns every match at once. No further
        // pages are ever requested.
        map.put("pageSize", 10000);
        map.put("pageNum", 1);
        Api.createForPath("zsap-platform-user/adlServPrvd/queryServPrvdLikeName", map)
                .postGsonBody(getActivity(), new ApiCallback() {
                    // Nothing happens on failure, so the screen keeps its previous rows and
                    // empty-state visibility.
                    @Override
                    public void onFailure(Exception e) {

                    }
                    @Override
                    public void onSuccess(String res) {
                        SearchOrganizeResponse response = gson.fromJson(res, SearchOrganizeResponse.class);
                        if (response.getCode() == 200) {
                            List<SearchOrganizeResponse.DataDTO> data = response.getData();
                            if (data != null && data.size() != 0) {
                                // The adapter receives the new list first, and the posted runnable
                                // then refreshes it and hides the empty-state view.
                                adapter.setDatas(data);
                                BackgroundTasks.getInstance().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.notifyDataSetChanged();
                                        noDataLL.setVisibility(View.GONE);
                                    }
                                });
                            } else {
                                // A null or empty list clears the adapter's earlier rows, and the
                                // empty-state view is made visible.
                                adapter.setDatas(new ArrayList<>());
                                BackgroundTasks.getInstance().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.notifyDataSetChanged();
                                        noDataLL.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        } else {
                            // A null server message is replaced by "" before toasting. The earlier
                            // rows stay in the adapter while the empty-state view is shown.
                            String resMsg = response.getMessage() == null ? "" : response.getMessage();
                            ToastUtil.showCenterToast(getContext(), resMsg);
                            BackgroundTasks.getInstance().post(()->noDataLL.setVisibility(View.VISIBLE));
                        }
                    }
                });
    }

}
