/*
 * Shows a paged, filterable list of the projects the staff member has joined, fetched twenty at a
 * time from the myJoinedProjPage endpoint. Pull-to-refresh, the host activity's search box, four
 * drop-down filters and a RefreshProjectListEvent with tab key "30" all reset page to 1 and call
 * requestData(true). Load-more increments page and calls requestData(false). The filter popups
 * write their chosen codes into queryParams, and requestData copies those codes into every
 * request. The type and content filters need DictionaryManager.projectTypes to be filled, so they
 * fetch it first when it is empty and then re-open themselves.
 */
package com.jalmetec.tezongfu.activity.staging.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

public class OverFragment extends BaseFragment implements View.OnClickListener {

    private String empId;
    private LinearLayout noDataLayout;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private EditText searchEt;
    /**
     * Set from the search box when the search action fires, and set to "" when the box is emptied;
     * it is sent as quickWord only when it is non-empty.
     */
    private String keyword;
    /**
     * A 1-based number for the last page requested. When a load-more fails, it is rolled back by
     * one so that the next load-more asks for the same page again.
     */
    private int page;
    /**
     * Holds filter codes under the keys "projectType", "projectContent", "nodeCode" and
     * "projStatus", and only showFilterPopup writes to it. A null or missing value means that
     * filter is not applied.
     */
    private Map<String, Object> queryParams;
    /**
     * On refresh this is replaced by the response's list; on load-more the response is appended to
     * it. After every successful response it is handed to the adapter again.
     */
    private List<StagingInProgressResponseBean.DataBean.DataListBean> dataList;
    private ProjectAdapter adapter;
    private TextView sortTv, auctionTypeTv, areaTv, screenTv;
    private ImageView sortIv, auctionTypeIv, areaIv, screenIv;
    /**
     * Each holds the row picked in one filter popup, where 0 is the leading "全部" entry. They are
     * passed back to the popup so that reopening it shows the current choice.
     */
    private int statusIndex = 0, nodeIndex = 0, projectTypeIndex = 0, projectContentIndex = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_in_progress_layout, container, false);
        // Paired with the unregister in onDestroyView, so the event subscription lasts only as
        // long as this view.
        EventBus.getDefault().register(this);
        // The host must be a StagingActivity, or this cast throws.
        empId = ((StagingActivity) getActivity()).getEmpId();
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        queryParams = new HashMap<>();
        sortTv = view.findViewById(R.id.sort_Tv);
        sortTv.setOnClickListener(this);
        auctionTypeTv = view.findViewById(R.id.auction_typeTv);
        auctionTypeTv.setOnClickListener(this);
        sortIv = view.findViewById(R.id.sort_Iv);
        auctionTypeIv = view.findViewById(R.id.auction_typeIv);
        areaIv = view.findViewById(R.id.area_Iv);
        areaTv = view.findViewById(R.id.area_TV);
        areaTv.setOnClickListener(this);
        screenIv = view.findViewById(R.id.iv_screen);
        screenTv = view.findViewById(R.id.tv_screen);
        screenTv.setOnClickListener(this);
        recyclerView = view.findViewById(R.id.recyclerview);
        refreshLayout = view.findViewById(R.id.smartRefresh);
        noDataLayout = view.findViewById(R.id.noData_LL);
        // The search box is not in this layout but in the projects page that hosts the list.
        searchEt = getActivity().findViewById(R.id.et_search);
        dataList = new ArrayList<>();
        // The tab key "30" given here is the same one that h5RefreshList matches against.
        adapter = new ProjectAdapter(dataList, "30", empId);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances to the next page before the request is made; requestData undoes this if
                // the load fails.
                page += 1;
                requestData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down always starts over from the first page and replaces the list.
                page = 1;
                requestData(true);
            }
        });
        page = 1;
        // Loads the first page as soon as the views are built, using no keyword and no filters.
        requestData(true);
    }

    /**
     * Called from onResume whenever the host's search box was found. Pressing the keyboard's
     * search key reads the box into keyword and reloads page 1. Emptying the box clears keyword
     * and reloads, so the unfiltered list comes back without pressing search.
     */
    public void bindSearchListeners() {
        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyword = searchEt.getText().toString();
                page = 1;
                requestData(true);
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Returning true consumes the search action so that the default handling does not
                // run.
                return true;
            }
            return false;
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
                // Only a box that has become empty triggers a reload; ordinary typing waits for
                // the search key.
                if (TextUtils.isEmpty(s.toString())) {
                    keyword = "";
                    page = 1;
                    requestData(true);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void h5RefreshList(RefreshProjectListEvent event) {
        // Events for other tab keys are ignored, so only lists created with "30" reload.
        if ("30".equals(event.getTabKey())) {
            page = 1;
            requestData(true);
        }
    }

    /**
     * Builds the JSON body from page, a fixed pageSize of 20, manageFlag "1", the optional keyword
     * and the four filter codes. isRefresh decides two things: whether the response replaces or
     * extends dataList, and which indicator of the refresh layout is finished.
     */
    private void requestData(boolean isRefresh) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("pageNum", page);
        hashMap.put("pageSize", 20);
        hashMap.put("manageFlag", "1");
        if (!TextUtils.isEmpty(keyword)) {
            hashMap.put("quickWord", keyword);
        }
        // Before any filter has been chosen, these lookups return null for every key.
        hashMap.put("projTypeCode", queryParams.get("projectType"));
        hashMap.put("projContCode", queryParams.get("projectContent"));
        hashMap.put("procNode", queryParams.get("nodeCode"));
        hashMap.put("projSts", queryParams.get("projStatus"));
        String json = new Gson().toJson(hashMap);
        Api.createForPath("zsap-project-server/prjProjBasicInfo/myJoinedProjPage", null).postRawJson(json, getActivity(), new ApiCallback() {
            @Override
            public void onSuccess(String s) {
                StagingInProgressResponseBean inProgressResponseBean = new Gson().fromJson(s, StagingInProgressResponseBean.class);
                // When the bean is null or its code is not 200, dataList is left unchanged; only a
                // load-more also rolls page back.
                if (inProgressResponseBean != null && inProgressResponseBean.getCode() == 200) {
                    if (isRefresh) {
                        dataList.clear();
                        if (inProgressResponseBean.getData() != null) {
                            // From here dataList refers to the response's own list, and later
                            // load-mores append into that list.
                            dataList = inProgressResponseBean.getData().getDataList();
                        }
                    } else {
                        if (inProgressResponseBean.getData() != null) {
                            dataList.addAll(inProgressResponseBean.getData().getDataList());
                        }
                    }
                } else if (!isRefresh) {
                    // For example, if the load-more for page 3 gets an error code, page returns to
                    // 2 and the next pull-up requests page 3 again.
                    page = page - 1;
                }
                // If the fragment has been detached, the UI update is skipped, although dataList
                // and page have already changed.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // Views are touched only on the UI thread, so the indicator, the adapter and the
                // visibility updates are posted there.
                activity.runOnUiThread(new Runnable() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void run() {
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        adapter.setNewData(dataList);
                        // An empty result swaps the list for the no-data layout.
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

            @Override
            public void onFailure(Exception e) {
                // A failed request keeps whatever items are already shown; only visibility and the
                // refresh indicators are updated.
                if (dataList.size() == 0) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    noDataLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    // Same rollback as in the error-code case, so the failed page is retried on
                    // the next pull-up.
                    page = page - 1;
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each filter tap builds the popup rows: a leading "全部" entry with key "0", then entries
        // from the dictionary or from config. If the soft keyboard is showing, the first tap only
        // hides it, and a second tap opens the popup.
        int id = v.getId();
        switch (id) {
            case R.id.sort_Tv: {/*项目类型*/
                List<ProjectDictionaryEntity.DataDTO> projectTypes = DictionaryManager.projectTypes;
                // With no dictionary loaded, the dictionary is fetched and the tap ends here;
                // parseDictionary clicks this view again once data arrives.
                if (projectTypes == null || projectTypes.size() <= 0) {
                    loadDictionary("10");
                    return;
                }
                List<PopMagEntity> list = new ArrayList<>();
                list.add(new PopMagEntity("全部", "0"));
                for (ProjectDictionaryEntity.DataDTO dataDTO : DictionaryManager.projectTypes) {
                    list.add(new PopMagEntity(dataDTO.getProjType(), dataDTO.getTypeCode()));
                }
                if (KeyBoardIsShowUtil.isKeyboardShowing(getActivity())) {
                    KeyBoardIsShowUtil.hideKeyboard(v);
                } else {
                    showFilterPopup(sortTv, sortTv, sortIv, list, "projectType", projectTypeIndex);
                }
            }
            // This break sits after the braced block and still ends the case.
            break;
            case R.id.auction_typeTv: /*项目内容*/
                List<ProjectDictionaryEntity.DataDTO> projectTypes = DictionaryManager.projectTypes;
                if (projectTypes == null || projectTypes.size() <= 0) {
                    // "20" makes parseDictionary re-click auctionTypeTv rather than sortTv after
                    // loading.
                    loadDictionary("20");
                    return;
                }
                List<PopMagEntity> list = new ArrayList<>();
                list.add(new PopMagEntity("全部", "0"));
                // Flattens the child entries of every project type into one list, type by type. A
                // type whose child list is null adds no rows.
                for (ProjectDictionaryEntity.DataDTO dto : DictionaryManager.projectTypes) {
                    List<ProjectDictionaryEntity.DataDTO.ChildDTOX> childDTOS = dto.getChild();
                    if (childDTOS != null) {
                        for (ProjectDictionaryEntity.DataDTO.ChildDTOX dataDTO : childDTOS) {
                            list.add(new PopMagEntity(dataDTO.getProjCont(), dataDTO.getTypeCode()));
                        }
                    }
                }
                if (KeyBoardIsShowUtil.isKeyboardShowing(getActivity())) {
                    KeyBoardIsShowUtil.hideKeyboard(v);
                } else {
                    showFilterPopup(auctionTypeTv, auctionTypeTv, auctionTypeIv, list, "projectContent", projectContentIndex);
                }
                break;
            case R.id.area_TV: /*项目节点*/
                List<PopMagEntity> areaList = new ArrayList<>();
                areaList.add(new PopMagEntity("全部", "0"));
                // Node options come from ConfigInfoUtil under "nodeCode", so opening this filter
                // needs no network request.
                areaList.addAll(ConfigInfoUtil.getChildList("nodeCode"));
                if (KeyBoardIsShowUtil.isKeyboardShowing(getActivity())) {
                    KeyBoardIsShowUtil.hideKeyboard(v);
                } else {
                    showFilterPopup(areaTv, areaTv, areaIv, areaList, "nodeCode", nodeIndex);
                }
                break;
            case R.id.tv_screen:/*项目状态*/
                List<PopMagEntity> statusList = new ArrayList<>();
                statusList.add(new PopMagEntity("全部", "0"));
                // Status options come from ConfigInfoUtil under "projStatus", in the same way as
                // the node filter.
                statusList.addAll(ConfigInfoUtil.getChildList("projStatus"));
                if (KeyBoardIsShowUtil.isKeyboardShowing(getActivity())) {
                    KeyBoardIsShowUtil.hideKeyboard(v);
                } else {
                    showFilterPopup(screenTv, screenTv, screenIv, statusList, "projStatus", statusIndex);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts an empty JSON object with a loading indicator and hands the reply to BackgroundTasks
     * for parsing. A failure does nothing, so the tap that started the load opens no popup.
     */
    private void loadDictionary(String tabType) {
        Map<String, String> map = new HashMap<>();
        String json = new GsonUtils().toJson(map);
        Api.createForPath("zsap-project-server/prjProjTypeInfo/getPrjTypeTreeInfo", null).postWithLoading(json, getActivity(), true, new ApiCallback() {
            @Override
            public void onSuccess(String s) {
                BackgroundTasks.getInstance().post(() -> parseDictionary(s, tabType));
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * Replaces the contents of the shared DictionaryManager.projectTypes only when the response
     * has data. It then re-clicks the filter that asked for the load: "10" clicks sortTv and any
     * other value clicks auctionTypeTv. With null data, no popup follows.
     */
    private void parseDictionary(String data, String tabType) {
        ProjectDictionaryEntity projectDictionaryEntity = new GsonUtils().fromJson(data, ProjectDictionaryEntity.class);
        if (projectDictionaryEntity.getData() != null) {
            DictionaryManager.projectTypes.clear();
            DictionaryManager.projectTypes.addAll(projectDictionaryEntity.getData());
            if (tabType.equals("10")) {
                sortTv.performClick();
            } else {
                auctionTypeTv.performClick();
            }
        }
    }

    /**
     * Opens a PublishPopWindow below view, with paramIndex marked as selected. Picking row 0
     * clears that filter to null and resets the label to its placeholder text. Any other row
     * stores that row's key. For example, picking position 2 in the status list sets statusIndex
     * to 2 and puts that row's key under "projStatus", which requestData sends as projSts.
     */
    private void showFilterPopup(View view, TextView textView, ImageView imageView, List<PopMagEntity> dataList, String paramKey, int paramIndex) {
        new PublishPopWindow(getContext(), textView, imageView, paramIndex, dataList, new PublishPopWindow.OnRecycleItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The key is read for every row but is used only when position is above 0; row 0's
                // key is not sent.
                String typeCode = dataList.get(position).getKey();
                switch (paramKey) {
                    case "projectType":// 项目类型
                        projectTypeIndex = position;
                        if (position == 0) {
                            queryParams.put(paramKey, null);
                            textView.setText("项目类型");
                        } else {
                            queryParams.put(paramKey, typeCode);
                        }
                        break;
                    case "projectContent":// 项目内容 
                        projectContentIndex = position;
                        if (position == 0) {
                            queryParams.put(paramKey, null);
                            textView.setText("项目内容");
                        } else {
                            queryParams.put(paramKey, typeCode);
                        }
                        break;
                    case "nodeCode":// 项目节点
                        nodeIndex = position;
                        if (position == 0) {
                            queryParams.put(paramKey, null);
                            textView.setText("项目节点");
                        } else {
                            queryParams.put(paramKey, typeCode);
                        }
                        break;
                    case "projStatus":// 项目状态
                        statusIndex = position;
                        if (position == 0) {
                            queryParams.put(paramKey, null);
                            textView.setText("项目状态");
                        } else {
                            queryParams.put(paramKey, typeCode);
                        }
                        break;

                    default:
                        break;
                }
                // Any change to a filter restarts the list from the first page.
                page = 1;
                requestData(true);
            }
        }).showAsDropDown(view);

    }

    @Override
    public void onResume() {
        super.onResume();
        // searchEt is null when the host layout has no et_search view, and in that case the search
        // listeners are not bound.
        if (searchEt != null) {
            bindSearchListeners();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the registration made in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
