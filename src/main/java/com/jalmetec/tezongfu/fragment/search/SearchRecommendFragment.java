/*
 * Shows assets matching the search text of the host SearchDetailActivity, with a loading dialog up
 * while a request runs. The views and the dialog are created in onCreateView, and the adapter is
 * attached in onViewCreated. onResume fetches when the activity's text differs from the last query
 * and registers a callback for later searches. recommendList shows the dialog, posts the text as
 * "quickWord", dismisses the dialog on either outcome, and fills the adapter from the nested data
 * list of a 200 response.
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
import com.jalmetec.tezongfu.activity.dialog.LoadingDialog;
import com.jalmetec.tezongfu.activity.home.SearchDetailActivity;
import com.jalmetec.tezongfu.adapter.search.SearchRecommendAdapter;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.callback.SearchCallback;
import com.jalmetec.tezongfu.response.AssetRecommendResponse;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchRecommendFragment extends BaseFragment {

    private RecyclerView recyclerView;
    /**
     * Created once per view in onCreateView and reused for every request. It is shown at the start
     * of recommendList and dismissed in both callbacks.
     */
    private LoadingDialog loadingDialog;
    private LinearLayout noDataLL;
    private SearchRecommendAdapter adapter;
    /**
     * The last query sent. Starting at "" means an empty activity text on first resume triggers no
     * request and no dialog.
     */
    private String searchStr = "";
    private Gson gson = new Gson();

    /**
     * No arguments are stored, because the search text is taken from the host activity at resume
     * time.
     */
    public static SearchRecommendFragment newInstance() {
        SearchRecommendFragment fragment = new SearchRecommendFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_recommend, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        noDataLL = (LinearLayout) view.findViewById(R.id.noData_LL);
        // Built here rather than in recommendList, so repeated searches show and dismiss the same
        // dialog instance.
        loadingDialog = new LoadingDialog(getContext(), R.style.CenterNoBackDialog);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Throws ClassCastException if the fragment sits in any activity other than
        // SearchDetailActivity.
        SearchDetailActivity activity = (SearchDetailActivity) getActivity();
        String searchText = activity.getSearchText();
        // Skips the request when returning with the same text. For example, a stored "solar"
        // against an activity text of "solar" sends nothing.
        if (!searchStr.equals(searchText)) {
            searchStr = searchText;
            recommendList();
        }
        // Set again on every resume, after the conditional fetch. Each later search overwrites
        // searchStr and calls recommendList unconditionally.
        activity.setSearchCallback(new SearchCallback() {
            @Override
            public void search(String s) {
                searchStr = s;
                recommendList();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager niceLayoutManager = new LinearLayoutManager(getContext());
        niceLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(niceLayoutManager);
        adapter = new SearchRecommendAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    private void recommendList() {
        // The dialog must be shown before the request starts, so that both callbacks have a dialog
        // to dismiss.
        loadingDialog.show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("quickWord", searchStr);
        map.put("pageSize", 10000);
        // A single page of up to 10000 rows is requested, so no paging follows.
        map.put("pageNum", 1);
         Api.createForPath("zsap-asset-server/astAssetPublishCfg/selectAssetPublishHallPage", map)
                .postGsonBody(getActivity(), new ApiCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        // A failure only closes the dialog, and the list and empty-state view stay
                        // as they were.
                        loadingDialog.dismiss();
                    }
                    @Override
                    public void onSuccess(String res) {
                        // Dismissing before parsing closes the dialog even if the body turns out
                        // not to parse.
                        loadingDialog.dismiss();
                        AssetRecommendResponse response = gson.fromJson(res, AssetRecommendResponse.class);
                        if (response.getCode() == 200) {
                            AssetRecommendResponse.DataDTO data = response.getData();
                            // The rows are nested one level down. A null data object is treated
                            // like a null list, so the empty branch runs.
                            List<AssetRecommendResponse.DataDTO.DataListDTO> dataList = data == null ? null : data.getDataList();
                            if (dataList != null && dataList.size() != 0){
                                // With 5 rows, the adapter gets all 5 before the posted refresh
                                // hides the empty-state view.
                                adapter.setDatas(dataList);
                                BackgroundTasks.getInstance().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.notifyDataSetChanged();
                                        noDataLL.setVisibility(View.GONE);
                                    }
                                });
                            }else {
                                // On an empty result the adapter gets an empty list, so its
                                // earlier rows are cleared and the empty-state view is shown.
                                adapter.setDatas(new ArrayList<AssetRecommendResponse.DataDTO.DataListDTO>());
                                BackgroundTasks.getInstance().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.notifyDataSetChanged();
                                        noDataLL.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        } else {
                            // An absent message is turned into "" for the toast. The adapter keeps
                            // its previous rows while the empty-state view shows.
                            String resMsg = response.getMessage() == null ? "" : response.getMessage();
                            ToastUtil.showCenterToast(getContext(), resMsg);
                            BackgroundTasks.getInstance().post(()->noDataLL.setVisibility(View.VISIBLE));
                        }
                    }
                });
    }

}
