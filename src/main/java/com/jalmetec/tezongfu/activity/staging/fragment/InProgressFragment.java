/*
 * Shows a paged list of projects from the project server, with pull-to-refresh, load-more, a
 * keyword search box owned by the host activity, and four drop-down filters. Every reload goes
 * through fetchProjects, which reads the shared pageNum, quickWord and filters state and writes
 * the result into dataList and the adapter. Filter taps in onClick build option lists, each headed
 * by an "all" entry, and hand them to showFilterPopup, whose pick updates filters and restarts at
 * page one. The two project-type filters rely on a shared dictionary that loadDictionary fills on
 * demand before replaying the tap. initViews must create filters, dataList and the adapter before
 * any fetch runs.
 */
package com.jalmetec.tezongfu.activity.staging.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.staging.StagingActivity;
import com.jalmetec.tezongfu.activity.staging.adapter.ProjectAdapter;
import com.jalmetec.tezongfu.activity.staging.util.ConfigInfoUtil;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.api.response.StagingInProgressResponseBean;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.entity.PopMagEntity;
import com.jalmetec.tezongfu.entity.ProjectDictionaryEntity;
import com.jalmetec.tezongfu.event.RefreshProjectListEvent;
import com.jalmetec.tezongfu.popwinow.PublishPopWindow;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.DictionaryManager;
import com.jalmetec.tezongfu.utils.GsonUtils;
import com.jalmetec.tezongfu.utils.KeyBoardIsShowUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles clicks for the four filter labels registered in initViews; the arrow images get no
 * listener and are only passed to the popup.
 */
public class InProgressFragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private EditText searchEt;
    /**
     * One-based page number sent to the server. onLoadMore advances it before the request, and
     * fetchProjects steps it back when a load-more request fails, so it names the last page
     * loaded.
     */
    private int pageNum;
    private ProjectAdapter adapter;

    private TextView sortTv, auctionTypeTv, areaTv, screenTv;
    private ImageView sortIv, auctionTypeIv, areaIv, screenIv;


    private LinearLayout noDataLayout;


    /**
     * Maps the filter keys projectType, projectContent, nodeCode and projStatus to the chosen
     * code, or to null when the "all" entry is picked. fetchProjects copies each value under its
     * request field name; for example, projectType becomes projTypeCode.
     */
    private Map<String, Object> filters;

    /**
     * Position last picked in each popup, passed back as the highlight position so that reopening
     * a popup marks the current choice; zero is the "all" entry.
     */
    private int projectTypeIndex, projectContentIndex, nodeIndex, screenIndex;


    /**
     * Rows shown by the adapter. A successful refresh replaces this reference with the server's
     * list, so every response hands the list to the adapter again through setNewData.
     */
    private List<StagingInProgressResponseBean.DataBean.DataListBean> dataList;

    /**
     * Search keyword, sent only when non-empty and set only by the search action or by clearing
     * the box.
     */
    private String quickWord;
    private String empId;


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_in_progress_layout, container, false);
        // This registration is undone in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        // The host must be a StagingActivity; the employee id is read before initViews because the
        // adapter is built with it.
        empId = ((StagingActivity) getActivity()).getEmpId();
        initViews(view);
        return view;
    }


    /**
     * Posts one page request and merges the reply: isRefresh true replaces the rows, false appends
     * them. Callers set pageNum first, to 1 for a refresh or one higher for load-more.
     */
    private void fetchProjects(boolean isRefresh) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        // Page size is fixed at 20, so load-more for page 3 asks for rows 41 to 60.
        params.put("pageSize", 20);
        params.put("manageFlag", "0");
        if (!TextUtils.isEmpty(quickWord)) {
            params.put("quickWord", quickWord);
        }

        // A filter never chosen is absent from the map, so get returns null, the same as for an
        // "all" choice.
        params.put("projTypeCode", filters.get("projectType"));
        params.put("projContCode", filters.get("projectContent"));
        params.put("procNode", filters.get("nodeCode"));
        params.put("projSts", filters.get("projStatus"));

        String jsonBody = new Gson().toJson(params);

        Api api = Api.createForPath("zsap-project-server/prjProjBasicInfo/myManageProjPage", null);

        api.postRawJson(jsonBody, getActivity(), new ApiCallback() {
            @Override
            public void onFailure(Exception e) {
                // On failure the list keeps its old rows; the empty view is shown only if nothing
                // had been loaded yet.
                if (dataList.size() == 0) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    noDataLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                // The refresh gesture is finished with finishRefresh and the load-more gesture with
                // finishLoadMore, matching how the request started.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    // Undoes the increment from onLoadMore: if page 3 fails, pageNum returns to 2
                    // and the next pull asks for page 3 again.
                    pageNum = pageNum - 1;
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(String responseData) {
                StagingInProgressResponseBean responseBean = new Gson().fromJson(responseData, StagingInProgressResponseBean.class);

                // Only code 200 changes the rows. Any other code keeps the current list, and for
                // load-more rolls pageNum back as in onFailure.
                if (responseBean != null && responseBean.getCode() == 200) {
                    if (isRefresh) {
                        dataList.clear();
                        if (responseBean.getData() != null) {
                            // The server's list replaces the field rather than being copied in;
                            // when data is null, the list cleared above stays empty and the empty
                            // view is shown.
                            dataList = responseBean.getData().getDataList();
                        }
                    } else {
                        if (responseBean.getData() != null) {
                            dataList.addAll(responseBean.getData().getDataList());
                        }
                    }


                } else if (!isRefresh) {
                    pageNum = pageNum - 1;
                }
                // If the fragment has been detached before the reply arrives, nothing on screen is
                // touched, including the refresh gesture.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // View updates run on the UI thread whatever thread the callback came on.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        adapter.setNewData(dataList);

                        if (dataList.size() == 0) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            noDataLayout.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                });


            }

        });


    }

    /**
     * Fetches the project type tree with an empty JSON body and a loading indicator, stores it in
     * the shared DictionaryManager.projectTypes, then replays the tap that asked for it. tabKey
     * "10" comes from the project type label and any other value from the project content label.
     */
    private void loadDictionary(String tabKey) {
        Map<String, Object> params = new HashMap<>();

        String jsonString = new GsonUtils().toJson(params);

        Api api = Api.createForPath("zsap-project-server/prjProjTypeInfo/getPrjTypeTreeInfo", null);
        api.postWithLoading(jsonString, getActivity(), true, new ApiCallback() {

            // Replaces the shared list wholesale, so other readers of DictionaryManager see the
            // new tree. If data is null, both the list and the tap are left alone.
            private void handleProjectTree(String responseData, String tabKey) {
                ProjectDictionaryEntity dictionaryEntity = new GsonUtils().fromJson(responseData, ProjectDictionaryEntity.class);
                if (dictionaryEntity.getData() != null) {
                    DictionaryManager.projectTypes.clear();
                    DictionaryManager.projectTypes.addAll(dictionaryEntity.getData());
                    if (tabKey.equals("10")) {
                        // The replayed click now finds a non-empty dictionary and opens the popup
                        // instead of calling loadDictionary again.
                        sortTv.performClick();
                    } else {
                        auctionTypeTv.performClick();
                    }
                }
            }

            @Override
            public void onSuccess(String responseData) {
                // Parsing and the replayed tap are handed to BackgroundTasks rather than done in
                // the callback itself.
                BackgroundTasks.getInstance().post(() -> handleProjectTree(responseData, tabKey));
            }

            // A failure leaves the dictionary empty, so the next tap on either label requests it
            // again.
            @Override
            public void onFailure(Exception e) {

            }
        });
    }


    /**
     * Creates filters and dataList, which fetchProjects reads, wires the views, and then triggers
     * the first page load.
     */
    private void initViews(View rootView) {
        filters = new HashMap<>();

        sortTv = rootView.findViewById(R.id.sort_Tv);
        sortTv.setOnClickListener(this);
        auctionTypeTv = rootView.findViewById(R.id.auction_typeTv);
        auctionTypeTv.setOnClickListener(this);

        sortIv = rootView.findViewById(R.id.sort_Iv);
        auctionTypeIv = rootView.findViewById(R.id.auction_typeIv);

        areaIv = rootView.findViewById(R.id.area_Iv);
        areaTv = rootView.findViewById(R.id.area_TV);
        areaTv.setOnClickListener(this);


        screenIv = rootView.findViewById(R.id.iv_screen);
        screenTv = rootView.findViewById(R.id.tv_screen);
        noDataLayout = rootView.findViewById(R.id.noData_LL);

        screenTv.setOnClickListener(this);

        recyclerView = rootView.findViewById(R.id.recyclerview);
        refreshLayout = rootView.findViewById(R.id.smartRefresh);
        // The search box is not in this layout but in the projects page that hosts the list.
        searchEt = getActivity().findViewById(R.id.et_search);


        // The list is created before the adapter so the adapter starts with an empty, non-null
        // list; "20" is the same tab key that h5RefreshList answers to.
        dataList = new ArrayList<>();
        adapter = new ProjectAdapter(dataList, "20", empId);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The increment happens before the request, and fetchProjects rolls it back on
                // failure.
                pageNum = pageNum + 1;
                fetchProjects(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                fetchProjects(true);
            }
        });

        // The first load is page one as a refresh, so its result replaces the empty list.
        pageNum = 1;
        fetchProjects(true);

    }

    /**
     * Opens a drop-down under anchorView listing entities, with highlightPostion marked;
     * filterTextView and arrowIcon are handed to the popup. A pick records its position and code
     * for filterKey and reloads from page one.
     */
    private void showFilterPopup(View anchorView, TextView filterTextView, ImageView arrowIcon, List<PopMagEntity> entities, final String filterKey, int highlightPostion) {
        PublishPopWindow popWindow = new PublishPopWindow(getContext(), filterTextView, arrowIcon, highlightPostion, entities, new PublishPopWindow.OnRecycleItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // Position 0 is the "all" entry that onClick prepends to every list, so picking
                // index 2 in the project type list stores the code of the second dictionary type.
                String key = entities.get(postion).getKey();

                switch (filterKey) {
                    case "projectContent" ://项目内容

                        projectContentIndex = postion;

                        if (postion == 0) {
                            // Null drops this filter from the request, and the label is reset to
                            // its default title.
                            filters.put(filterKey, null);
                            filterTextView.setText("项目内容");
                        } else {
                            filters.put(filterKey, key);
                        }

                        break;

                    case "projectType":
                        projectTypeIndex = postion;

                        if (postion == 0) {
                            filters.put(filterKey, null);
                            filterTextView.setText("项目类型");

                        } else {
                            filters.put(filterKey, key);
                        }
                        break;


                    case "projStatus" :
                        screenIndex = postion;

                        if (postion == 0) {
                            filters.put(filterKey, null);
                            filterTextView.setText("项目状态");


                        } else {
                            filters.put(filterKey, key);
                        }
                        break;

                    case "nodeCode":
                        nodeIndex = postion;

                        if (postion == 0) {
                            filters.put(filterKey, null);
                            filterTextView.setText("项目节点");
                        } else {
                            filters.put(filterKey, key);
                        }
                        break;
                }
                // Every pick, even one whose filterKey matches no case, reloads from page one as a
                // refresh.
                pageNum = 1;
                fetchProjects(true);


            }
        });
        popWindow.showAsDropDown(anchorView);
    }


    /**
     * Wires the host activity's search box; onResume calls this each time the fragment resumes,
     * and setOnEditorActionListener replaces any earlier action listener.
     */
    public void bindSearchListeners() {
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action runs a query. Returning true consumes it,
                // while false leaves other actions to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    quickWord = searchEt.getText().toString();
                    pageNum = 1;
                    fetchProjects(true);

                    // The keyboard is hidden after the request has started.
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    return true;
                }

                return false;
            }
        });


        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This local name shadows the field, hence the qualified assignment below. Typing
                // alone never fetches; only emptying the box clears the keyword and reloads page
                // one without it.
                String quickWord = s.toString();

                if (TextUtils.isEmpty(quickWord)) {
                    InProgressFragment.this.quickWord = "";
                    pageNum = 1;
                    fetchProjects(true);
                }
            }
        });
    }


    /**
     * Delivered on the main thread. Only events for tab key "20", the key this list's adapter
     * uses, trigger a reload from page one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void h5RefreshList(RefreshProjectListEvent event) {
        if ("20".equals(event.getTabKey())) {
            pageNum = 1;
            fetchProjects(true);
        }
    }


    @Override
    public void onClick(View v) {
        // The labels map to filters as follows: sort_Tv to project type, auction_typeTv to project
        // content, area_TV to node, and tv_screen to project status.
        switch (v.getId()) {
            case R.id.sort_Tv: {
                // This local dataList shadows the field and refers to the shared dictionary, not
                // to the rows shown.
                List<ProjectDictionaryEntity.DataDTO> dataList = DictionaryManager.projectTypes;
                if (dataList != null && dataList.size() > 0) {

                    List<PopMagEntity> entities = new ArrayList<>();
                    entities.add(new PopMagEntity("全部", "0"));
                    // Top-level dictionary entries become the options, so with three types the
                    // popup has four rows, with "全部" first.
                    for (int i = 0; i < dataList.size(); i++) {
                        entities.add(new PopMagEntity(dataList.get(i).getProjType(), dataList.get(i).getTypeCode()));
                    }

                    // While the keyboard is up, the tap only hides it and returns; a second tap
                    // opens the popup.
                    if (KeyBoardIsShowUtil.isKeyboardShowing(getActivity())) {
                        KeyBoardIsShowUtil.hideKeyboard(v);
                        return;
                    }
                    showFilterPopup(sortTv, sortTv, sortIv, entities, "projectType", projectTypeIndex);
                } else {
                    // The dictionary is empty, so fetch it and let loadDictionary replay this tap.
                    loadDictionary("10");
                }
            }
            break;

            case R.id.auction_typeTv: {
                List<ProjectDictionaryEntity.DataDTO> dataList = DictionaryManager.projectTypes;
                if (dataList != null && dataList.size() > 0) {

                    List<PopMagEntity> entities = new ArrayList<>();
                    entities.add(new PopMagEntity("全部", "0"));
                    // Content options flatten the children of every type into one list, skipping
                    // types with null children; the stored index points into this flat list.
                    for (int i = 0; i < dataList.size(); i++) {
                        List<ProjectDictionaryEntity.DataDTO.ChildDTOX> childList = dataList.get(i).getChild();
                        if (childList != null) {
                            for (int j = 0; j < childList.size(); j++) {
                                entities.add(new PopMagEntity(childList.get(j).getProjCont(), childList.get(j).getTypeCode()));
                            }
                        }
                    }

                    if (KeyBoardIsShowUtil.isKeyboardShowing(getActivity())) {
                        KeyBoardIsShowUtil.hideKeyboard(v);
                        return;
                    }
                    showFilterPopup(auctionTypeTv, auctionTypeTv, auctionTypeIv, entities, "projectContent", projectContentIndex);

                } else {
                    loadDictionary("20");
                }
            }
            break;

            case R.id.area_TV:
                List<PopMagEntity> nodeChildList = new ArrayList<>();
                nodeChildList.add(new PopMagEntity("全部", "0"));
                // Node and status options come from ConfigInfoUtil and need no network load.
                nodeChildList.addAll(ConfigInfoUtil.getChildList("nodeCode"));
                if (KeyBoardIsShowUtil.isKeyboardShowing(getActivity())) {
                    KeyBoardIsShowUtil.hideKeyboard(v);
                    return;
                }
                showFilterPopup(areaTv, areaTv, areaIv, nodeChildList, "nodeCode", nodeIndex);
                break;

            case R.id.tv_screen:
                List<PopMagEntity> projectStatusList = new ArrayList<>();

                projectStatusList.add(new PopMagEntity("全部", "0"));
                projectStatusList.addAll(ConfigInfoUtil.getChildList("projStatus"));
                if (KeyBoardIsShowUtil.isKeyboardShowing(getActivity())) {
                    KeyBoardIsShowUtil.hideKeyboard(v);
                    return;
                }
                showFilterPopup(screenTv, screenTv, screenIv, projectStatusList, "projStatus", screenIndex);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // searchEt is looked up by id in the host activity during initViews and is null if that
        // layout lacks it.
        if (searchEt != null) {
            bindSearchListeners();
        }
    }
}
