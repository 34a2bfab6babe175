package com.jalmetec.tezongfu.activity.staging.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.MineAuctionActivity;
import com.jalmetec.tezongfu.activity.dialog.LoadingDialog;
import com.jalmetec.tezongfu.activity.staging.DaiBanActivity;
import com.jalmetec.tezongfu.activity.staging.QieHuanQiYeActivity;
import com.jalmetec.tezongfu.activity.staging.ShenPiGuanLiActivity;
import com.jalmetec.tezongfu.activity.staging.adapter.StagingHomeTabAdapter;
import com.jalmetec.tezongfu.activity.staging.adapter.TodoAdapter;
import com.jalmetec.tezongfu.activity.staging.bean.StagingHomeItemBean;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.entity.NormalEntity;
import com.jalmetec.tezongfu.entity.TaskCountEntity;
import com.jalmetec.tezongfu.event.H5GoCompanyDemandEvent;
import com.jalmetec.tezongfu.event.PushApproveManageEvent;
import com.jalmetec.tezongfu.response.StageMenuResponse;
import com.jalmetec.tezongfu.response.TodoResponse;
import com.jalmetec.tezongfu.utils.CommonUtils;
import com.jalmetec.tezongfu.utils.GsonUtils;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StagingHomeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Vertical list of pending tasks, set up in initViews.
     */
    private RecyclerView todoRecyclerView;
    private TodoAdapter todoAdapter;
    private List<TodoResponse.DataDTO> todoList;

    private StagingHomeTabAdapter tabAdapter;
    private List<StagingHomeItemBean.ChildBean> menuItems = new ArrayList<>();
    /**
     * The tabs whose show flag is set. This is the same list instance that initTabs gives to
     * tabAdapter, so buildMenu clears and refills it in place rather than replacing it.
     */
    private List<StagingHomeItemBean.ChildBean> visibleMenuItems = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private RecyclerView tabRecyclerView;
    private RelativeLayout titleLayout;
    private LinearLayout changeLayout;
    private LinearLayout todoLayout;
    private ImageView avatarImage;
    private TextView nameText, companyNameText;
    /**
     * Preference file "userMassage". It supplies companyName here and in the activity-result
     * callback.
     */
    private MADPSharedPreferences userPrefs;
    private ActivityResultLauncher activityResultLauncher;

    /**
     * Default before onCreateView reads the arguments. The value "1" selects the adlFlow endpoints
     * in every loader, unless selfSupportFlag "0" takes precedence in loadTodoList.
     */
    private String migrateFlag = "0";
    private String selfSupportFlag = "1";

    /**
     * Sub-permission flags derived in buildMenu from the menu tree. They are passed to
     * ShenPiGuanLiActivity and gate pushApproveManage. All four stay false until a menu response
     * containing them has been processed.
     */
    private boolean hasDaichuli;
    private boolean hasWoshoudao;
    private boolean hasYiChuli;
    private boolean hasYifaqi;

    /**
     * Last accepted menu response, kept so the count callbacks can rebuild the grid with it. While
     * it is still null, buildMenu hides the approval tab at index 1.
     */
    private StageMenuResponse menuResponse;

    /**
     * Set by the first loadTodoList call that shows a dialog. Later calls create a dialog but
     * never show it, so only the first load shows a spinner, while dismiss is still called on each
     * new dialog.
     */
    private boolean loadingShown = false;

    /**
     * Badge values held as strings exactly as the server returned them. Each one falls back to "0"
     * when a successful response carries no data; on failure it keeps its previous value.
     */
    private String todoCount = "0";
    private String approvalCount = "0";
    private String newApprovalCount = "0";
    private int requestCount = 0;

    @Override
    public void onClick(View v) {

    }

    /**
     * onCreateView reads both keys back from getArguments(). Creating the fragment without these
     * arguments therefore leaves getArguments() null when the view is built.
     */
    public static StagingHomeFragment newInstance(String migrateFlag, String selfSupportFlag) {
        StagingHomeFragment mainHomeFragment = new StagingHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("migrateFlag", migrateFlag);//传递参数
        bundle.putString("selfSupportFlag", selfSupportFlag);//传递参数
        mainHomeFragment.setArguments(bundle);
        return mainHomeFragment;
    }

    @SuppressLint({"SetTextI18n", "MissingInflatedId"})
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_staging_home, container, false);
        tabRecyclerView = view.findViewById(R.id.recycle);
        initViews(view);
        refreshLayout = view.findViewById(R.id.smart);
        titleLayout = view.findViewById(R.id.rl_title);
        changeLayout = view.findViewById(R.id.ll_change);
        todoLayout = view.findViewById(R.id.ll_todo);
        avatarImage = view.findViewById(R.id.img_avatar);
        // Bundle.getString returns null for a missing key. Every later flag test goes through
        // TextUtils.isEmpty, so a null flag simply selects the default branches.
        migrateFlag = getArguments().getString("migrateFlag");
        selfSupportFlag = getArguments().getString("selfSupportFlag");
        // The cast requires the title's parent to be a ConstraintLayout. The title is pushed 44dp
        // down from the top.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleLayout.getLayoutParams();
        layoutParams.setMargins(
                0,// left
                CommonUtils.dipToPx(getActivity(), 44),// top
                0,// right
                0);// bottom
        titleLayout.setLayoutParams(layoutParams);
        nameText = view.findViewById(R.id.tv_name);
        companyNameText = view.findViewById(R.id.tv_company_name);
        // User name and company come from this named file, while avatar path and gender come from
        // the common preferences.
        userPrefs = SharedPreferencesManager.getPreferences(getContext(), "userMassage");
        companyNameText.setText(userPrefs.getString2("companyName", ""));
        MADPSharedPreferences sp = SharedPreferencesManager.getCommonPreferences(getContext());
        String path = sp.getString2("userIconPath", "");
        String gender = sp.getString2("gender", "");
        // A stored literal "null" is treated the same as an empty path, so the default head image
        // is loaded instead of attempting a URL.
        if (!TextUtils.isEmpty(path) && !path.equals("null")) {
            // Gender "0" picks the woman image, both as the error fallback for a real path and as
            // the image itself when no path exists. Any other value, including empty, picks the
            // man image.
            if (!TextUtils.isEmpty(gender) && gender.equals("0")) {
                Glide.with(getContext()).load(path).error(R.mipmap.default_woman).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(avatarImage);
            } else {
                Glide.with(getContext()).load(path).error(R.mipmap.default_man_head).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(avatarImage);
            }
        } else {
            if (!TextUtils.isEmpty(gender) && gender.equals("0")) {
                Glide.with(getContext()).load(R.mipmap.default_woman).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(avatarImage);
            } else {
                Glide.with(getContext()).load(R.mipmap.default_man_head).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(avatarImage);
            }
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadTodoList();
                loadTaskCounts();
                loadTodoCount();
            }

        });
        todoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), DaiBanActivity.class);
                i.putExtra("orgName", companyNameText.getText().toString());
                i.putExtra("migrateFlag", migrateFlag);
                i.putExtra("selfSupportFlag", selfSupportFlag);
                startActivity(i);
            }
        });
        // Binds the grid to visibleMenuItems, which stays empty until buildMenu first runs from a
        // count callback or onMenuResponse.
        initTabs();
        // Registration happens during onCreateView, before the fragment is started, as the
        // Activity Result API requires.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                companyNameText.setText(userPrefs.getString2("companyName", ""));
                loadTodoList();
            }
        });
        changeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started with plain startActivity rather than the launcher, so the result
                // callback above does not run when it closes. onResume reloads the lists but does
                // not re-read the company name.
                startActivity(new Intent(getActivity(), QieHuanQiYeActivity.class));
            }
        });
        // Must follow the nameText lookup above.
        showUserName();
        // Registered per view and unregistered in onDestroyView. Because goCompanyDemand is
        // sticky, a demand event posted before this point is still delivered here.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the registration in onCreateView, so a recreated view registers again without a
        // duplicate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment refreshes the task list and both badge sources. Each count
        // reply then rebuilds the tab grid.
        loadTodoList();
        loadTaskCounts();
        loadTodoCount();
    }

    private void initViews(View view) {
        // Finishes the host activity, not just this fragment.
        view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        todoRecyclerView = view.findViewById(R.id.recyclerview);
        todoRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        todoList = new ArrayList<>();
        todoAdapter = new TodoAdapter(todoList);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.daiban_empty_layout, null);
        todoAdapter.setEmptyView(emptyView);
        todoRecyclerView.setAdapter(todoAdapter);
        // Handles the agree and refuse buttons inside a row, only for item type 0. A row with flow
        // data takes precedence over taskInfo. Agree adds approvalOperation=10 and refuse adds
        // approvalOperation=20 to the same detail URL the row itself opens.
        todoAdapter.setOnItemChildClickListener((adapter, childView, position) -> {
            TodoResponse.DataDTO dataDTO = todoList.get(position);
            if (dataDTO.getItemType() == 0) {
                if (dataDTO.getFlow() != null) {
                    WebApi webApi = new WebApi(getActivity(), "");
                    switch (childView.getId()) {
                        case R.id.tv_agree:
                            // Flow rows always open the history detail page with dataType=3,
                            // carrying every flow field as a query parameter.
                            webApi.appendUrl("workstand/Workflow/Approval/History/Detail?objectType=" + dataDTO.getFlow().getObjectType() + "&objectNo=" + dataDTO.getFlow().getObjectNo()
                                    + "&procId=" + dataDTO.getFlow().getProcId() + "&taskId=" + dataDTO.getFlow().getTaskId() + "&taskTags=" + dataDTO.getFlow().getTaskTags() +
                                    "&approveType=" + dataDTO.getFlow().getApproveType() + "&flowStatus=" + dataDTO.getFlow().getFlowStatus() + "&procStatus=" + dataDTO.getFlow().getProcStatus() +
                                    "&oprFlag=" + dataDTO.getFlow().getOprFlag() + "&dataType=3&activeTab=10&approvalOperation=10");
                            webApi.startPage();
                            break;
                        case R.id.tv_refuse:
                            // With taskTags exactly "0", tapping refuse opens nothing. An empty or
                            // null taskTags still opens the refuse page.
                            if (TextUtils.isEmpty(dataDTO.getFlow().getTaskTags()) || !dataDTO.getFlow().getTaskTags().equals("0")) {
                                webApi.appendUrl("workstand/Workflow/Approval/History/Detail?objectType=" + dataDTO.getFlow().getObjectType() + "&objectNo=" + dataDTO.getFlow().getObjectNo()
                                        + "&procId=" + dataDTO.getFlow().getProcId() + "&taskId=" + dataDTO.getFlow().getTaskId() + "&taskTags=" + dataDTO.getFlow().getTaskTags() +
                                        "&approveType=" + dataDTO.getFlow().getApproveType() + "&flowStatus=" + dataDTO.getFlow().getFlowStatus() + "&procStatus=" + dataDTO.getFlow().getProcStatus() +
                                        "&oprFlag=" + dataDTO.getFlow().getOprFlag() + "&dataType=3&activeTab=10&approvalOperation=20");
                                webApi.startPage();
                            }
                            break;
                    }
                } else if (dataDTO.getTaskInfo() != null) {
                    WebApi webApi = new WebApi(getActivity(), "");
                    switch (childView.getId()) {
                        case R.id.tv_agree:
                            // A taskInfo row with dataType "2" opens the history detail page with
                            // dataType=2. Any other dataType opens the approval detail page, which
                            // takes nodeType instead of objectNo and procId.
                            if (!TextUtils.isEmpty(dataDTO.getTaskInfo().getDataType()) && dataDTO.getTaskInfo().getDataType().equals("2")) {
                                webApi.appendUrl("workstand/Workflow/Approval/History/Detail?bizCode=" + dataDTO.getTaskInfo().getBizCode() + "&objectType=" + dataDTO.getTaskInfo().getObjectType() + "&businessId=" + dataDTO.getTaskInfo().getBusinessId() +
                                        "&objectNo=" + dataDTO.getTaskInfo().getObjectNo() + "&procInstId=" + dataDTO.getTaskInfo().getProcInstId() + "&procId=" + dataDTO.getTaskInfo().getProcId() + "&taskId=" + dataDTO.getTaskInfo().getTaskId() +
                                        "&taskTags=" + dataDTO.getTaskInfo().getTaskTags() + "&approveType=" + dataDTO.getTaskInfo().getApproveType() + "&flowStatus=" + dataDTO.getTaskInfo().getFlowStatus() +
                                        "&procStatus=" + dataDTO.getTaskInfo().getProcStatus() + "&oprFlag=" + dataDTO.getTaskInfo().getOprFlag() + "&dataType=2&activeTab=10&approvalOperation=10");
                                webApi.startPage();
                            } else {
                                webApi.appendUrl("workstand/Workflow/Approval/Detail?taskId=" + dataDTO.getTaskInfo().getTaskId() + "&procInstId=" + dataDTO.getTaskInfo().getProcInstId()
                                        + "&nodeType=" + dataDTO.getTaskInfo().getNodeType() + "&procStatus=" + dataDTO.getTaskInfo().getProcStatus() + "&bizCode=" + dataDTO.getTaskInfo().getBizCode()
                                        + "&objectType=" + dataDTO.getTaskInfo().getObjectType() + "&approveType=" + dataDTO.getTaskInfo().getApproveType() +
                                        "&businessId=" + dataDTO.getTaskInfo().getBusinessId() + "&oprFlag=" + dataDTO.getTaskInfo().getOprFlag() + "&activeTab=10&approvalOperation=10");
                                webApi.startPage();
                            }
                            break;
                        case R.id.tv_refuse:
                            // With nodeType "30", refuse does nothing. Otherwise it uses the same
                            // two URL shapes as agree, with approvalOperation=20.
                            if (TextUtils.isEmpty(dataDTO.getTaskInfo().getNodeType()) || !dataDTO.getTaskInfo().getNodeType().equals("30")) {
                                if (!TextUtils.isEmpty(dataDTO.getTaskInfo().getDataType()) && dataDTO.getTaskInfo().getDataType().equals("2")) {
                                    webApi.appendUrl("workstand/Workflow/Approval/History/Detail?bizCode=" + dataDTO.getTaskInfo().getBizCode() + "&objectType=" + dataDTO.getTaskInfo().getObjectType() + "&businessId=" + dataDTO.getTaskInfo().getBusinessId() +
                                            "&objectNo=" + dataDTO.getTaskInfo().getObjectNo() + "&procInstId=" + dataDTO.getTaskInfo().getProcInstId() + "&procId=" + dataDTO.getTaskInfo().getProcId() + "&taskId=" + dataDTO.getTaskInfo().getTaskId() +
                                            "&taskTags=" + dataDTO.getTaskInfo().getTaskTags() + "&approveType=" + dataDTO.getTaskInfo().getApproveType() + "&flowStatus=" + dataDTO.getTaskInfo().getFlowStatus() +
                                            "&procStatus=" + dataDTO.getTaskInfo().getProcStatus() + "&oprFlag=" + dataDTO.getTaskInfo().getOprFlag() + "&dataType=2&activeTab=10&approvalOperation=20");
                                    webApi.startPage();
                                } else {
                                    webApi.appendUrl("workstand/Workflow/Approval/Detail?taskId=" + dataDTO.getTaskInfo().getTaskId() + "&procInstId=" + dataDTO.getTaskInfo().getProcInstId()
                                            + "&nodeType=" + dataDTO.getTaskInfo().getNodeType() + "&procStatus=" + dataDTO.getTaskInfo().getProcStatus() + "&bizCode=" + dataDTO.getTaskInfo().getBizCode()
                                            + "&objectType=" + dataDTO.getTaskInfo().getObjectType() + "&approveType=" + dataDTO.getTaskInfo().getApproveType() +
                                            "&businessId=" + dataDTO.getTaskInfo().getBusinessId() + "&oprFlag=" + dataDTO.getTaskInfo().getOprFlag() + "&activeTab=10&approvalOperation=20");
                                    webApi.startPage();
                                }
                            }
                            break;
                    }

                }
            }
        });
        // A row tap builds the same URLs as the buttons but without approvalOperation. Item type 2
        // opens diligence pages, and any other item type does nothing.
        todoAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            TodoResponse.DataDTO dataDTO = todoList.get(position);
            if (dataDTO.getItemType() == 0) {
                if (dataDTO.getFlow() != null) {
                    WebApi webApi = new WebApi(getActivity(), "");
                    webApi.appendUrl("workstand/Workflow/Approval/History/Detail?objectType=" + dataDTO.getFlow().getObjectType() + "&objectNo=" + dataDTO.getFlow().getObjectNo()
                            + "&procId=" + dataDTO.getFlow().getProcId() + "&taskId=" + dataDTO.getFlow().getTaskId() + "&taskTags=" + dataDTO.getFlow().getTaskTags() +
                            "&approveType=" + dataDTO.getFlow().getApproveType() + "&flowStatus=" + dataDTO.getFlow().getFlowStatus() + "&procStatus=" + dataDTO.getFlow().getProcStatus() +
                            "&oprFlag=" + dataDTO.getFlow().getOprFlag() + "&dataType=3&activeTab=10");
                    webApi.startPage();
                } else if (dataDTO.getTaskInfo() != null) {
                    if (!TextUtils.isEmpty(dataDTO.getTaskInfo().getDataType()) && dataDTO.getTaskInfo().getDataType().equals("2")) {
                        WebApi webApi = new WebApi(getActivity(), "");
                        webApi.appendUrl("workstand/Workflow/Approval/History/Detail?bizCode=" + dataDTO.getTaskInfo().getBizCode() + "&objectType=" + dataDTO.getTaskInfo().getObjectType() + "&businessId=" + dataDTO.getTaskInfo().getBusinessId() +
                                "&objectNo=" + dataDTO.getTaskInfo().getObjectNo() + "&procInstId=" + dataDTO.getTaskInfo().getProcInstId() + "&procId=" + dataDTO.getTaskInfo().getProcId() + "&taskId=" + dataDTO.getTaskInfo().getTaskId() +
                                "&taskTags=" + dataDTO.getTaskInfo().getTaskTags() + "&approveType=" + dataDTO.getTaskInfo().getApproveType() + "&flowStatus=" + dataDTO.getTaskInfo().getFlowStatus() +
                                "&procStatus=" + dataDTO.getTaskInfo().getProcStatus() + "&oprFlag=" + dataDTO.getTaskInfo().getOprFlag() + "&dataType=2&activeTab=10");
                        webApi.startPage();
                    } else {
                        WebApi webApi = new WebApi(getActivity(), "");
                        webApi.appendUrl("workstand/Workflow/Approval/Detail?taskId=" + dataDTO.getTaskInfo().getTaskId() + "&procInstId=" + dataDTO.getTaskInfo().getProcInstId()
                                + "&nodeType=" + dataDTO.getTaskInfo().getNodeType() + "&procStatus=" + dataDTO.getTaskInfo().getProcStatus() + "&bizCode=" + dataDTO.getTaskInfo().getBizCode()
                                + "&objectType=" + dataDTO.getTaskInfo().getObjectType() + "&approveType=" + dataDTO.getTaskInfo().getApproveType() +
                                "&businessId=" + dataDTO.getTaskInfo().getBusinessId() + "&oprFlag=" + dataDTO.getTaskInfo().getOprFlag() + "&activeTab=10");
                        webApi.startPage();
                    }
                }
            } else if (dataDTO.getItemType() == 2) {
                // objectType picks one of five fixed web routes, with objectId passed as a
                // separate WebApi argument. An unmatched type falls back to the inspection detail
                // page with objId in the query.
                if (dataDTO.getDiligence() != null) {
                    switch (dataDTO.getDiligence().getObjectType()) {
                        case "e690":
                            // Appending "" turns objectId into a String whatever its declared
                            // type.
                            new WebApi(getActivity(), "workstand/inspection/DebtorInfo/businessSite", dataDTO.getDiligence().getObjectId() + "").startPage();
                            break;
                        case "e700":
                            new WebApi(getActivity(), "workstand/guarantorInvestigation/performance", dataDTO.getDiligence().getObjectId() + "").startPage();
                            break;
                        case "e710":
                            new WebApi(getActivity(), "workstand/inspection/DebtorInfo/InterviewSite", dataDTO.getDiligence().getObjectId() + "").startPage();
                            break;
                        case "e720":
                            new WebApi(getActivity(), "workstand/guarantorInvestigation/appointmentSite", dataDTO.getDiligence().getObjectId() + "").startPage();
                            break;
                        case "e730":
                            new WebApi(getActivity(), "workstand/collateralInvestigation/fieldInvestigation", dataDTO.getDiligence().getObjectId() + "").startPage();
                            break;
                        default:
                            WebApi webApi = new WebApi(getActivity(), "");
                            webApi.appendUrl("workstand/inspection/inspectionDetail?objId=" + dataDTO.getDiligence().getObjectId());
                            webApi.startPage();
                            break;
                    }
                }
            }
        });
    }

    private void showUserName() {
        MADPSharedPreferences userSp = SharedPreferencesManager.getPreferences(getContext(), "userMassage");
        // A missing user name still shows "Hi," with nothing after it.
        nameText.setText("Hi," + userSp.getString2("userName", ""));
    }

    //待办列表相关逻辑
    /**
     * 从service查询完成
     *
     * @param loadingDialog
     */
    private void onTodoLoaded(LoadingDialog loadingDialog, List<TodoResponse.DataDTO> todoList) {
        // In the two-endpoint mode this waits for the second reply. Example: the first reply
        // raises requestCount to 1 and only fills the list. The second raises it to 2, and then
        // the adapter gets the merged list, the dialog is dismissed and the refresh indicator
        // stops.
        if (requestCount == 2) {
            if (todoList != null) todoAdapter.setNewData(todoList);
            loadingDialog.dismiss();
            refreshLayout.finishRefresh();
        }

    }

    /**
     * 合并去重
     *
     * @param dataList
     */
    private void appendTodos(List<TodoResponse.DataDTO> dataList) {
        List<TodoResponse.DataDTO> appendList = new ArrayList<>();
        for (TodoResponse.DataDTO data : dataList) {
            // Keyless items default to "-1" and existing keyless items to "-2", so two keyless
            // items never count as duplicates of each other.
            String objectId = "-1";
            if (data.getBusiness() != null) {
                objectId = data.getBusiness().getObjectNo();
            } else if (data.getDiligence() != null) {
                objectId = data.getDiligence().getObjectId();
            } else if (data.getTaskInfo() != null) {
                objectId = data.getTaskInfo().getBusinessId();
            } else if (data.getFlow() != null) {
                objectId = data.getFlow().getObjectNo();
            }
            boolean exist = false;
            for (TodoResponse.DataDTO appendData : todoList) {
                String objectIdExist = "-2";
                if (appendData.getBusiness() != null) {
                    objectIdExist = appendData.getBusiness().getObjectNo();
                } else if (appendData.getDiligence() != null) {
                    objectIdExist = appendData.getDiligence().getObjectId();
                } else if (appendData.getTaskInfo() != null) {
                    objectIdExist = appendData.getTaskInfo().getBusinessId();
                } else if (appendData.getFlow() != null) {
                    objectIdExist = appendData.getFlow().getObjectNo();
                }
                if (objectIdExist.equals(objectId)) {
                    exist = true;
                }
            }
            if (!exist) {
                appendList.add(data);
            }
        }
        todoList.addAll(appendList);
        Collections.sort(todoList, new TodoComparator());
    }

    /**
     * Picks one of three modes. selfSupportFlag "0" is tested first, so it calls both endpoints
     * and merges them even when migrateFlag is "1". Otherwise migrateFlag "1" uses the adlFlow
     * endpoint alone, and any other case uses the approveAdministration endpoint alone.
     */
    private void loadTodoList() {
        LoadingDialog loadingDialog;
        // Restarts the count of finished replies for this round.
        requestCount = 0;
        // A fresh dialog is created on each call, but only the first call of the fragment's life
        // shows it.
        loadingDialog = new LoadingDialog(getActivity(), R.style.CenterNoBackDialog);
        if (!loadingShown) {
            loadingDialog.show();
            loadingShown = true;
        }
        if (!TextUtils.isEmpty(selfSupportFlag) && selfSupportFlag.equals("0")) {
            Api.createForPath("zsap-platform-user/adlFlow/getLatestTodo", null).postEmptyQuiet(getActivity(), new ApiCallback() {
                @Override
                public void onSuccess(String info) {
                    getActivity().runOnUiThread(() -> handleSuccess(info, loadingDialog));
                }

                @Override
                public void onFailure(Exception e) {
                    getActivity().runOnUiThread(() -> handleFailure(loadingDialog));
                }

                private void handleSuccess(String info, LoadingDialog loadingDialog) {
                    // Whichever of the two endpoints answers first raises the count to 1 and
                    // clears the previous round's items. The second reply, at count 2, keeps them
                    // and merges.
                    requestCount++;
                    TodoResponse todoResponse = new GsonUtils().fromJson(info, TodoResponse.class);
                    if (requestCount != 2) {
                        todoList.clear();
                    }
                    if (todoResponse != null && todoResponse.getCode() != null && todoResponse.getCode() == 200) {
                        List<TodoResponse.DataDTO> todoList = todoResponse.getData();
                        // When the list is empty the reply is added as it is, with no
                        // de-duplication or sort. Once items exist, appendTodos merges them and
                        // sorts the whole list.
                        if (StagingHomeFragment.this.todoList.size() > 0) {
                            appendTodos(todoList);
                        } else {
                            StagingHomeFragment.this.todoList.addAll(todoList);
                        }
                    }
                    onTodoLoaded(loadingDialog, StagingHomeFragment.this.todoList);
                }

                // A failure still counts as one of the two replies, so the dialog and refresh
                // indicator are released once both endpoints have answered.
                private void handleFailure(LoadingDialog loadingDialog) {
                    requestCount++;
                    onTodoLoaded(loadingDialog, StagingHomeFragment.this.todoList);
                }
            });
            Api.createForPath("zsap-platform-user/approveAdministration/getLatestTodo", null).postEmptyQuiet(getActivity(), new ApiCallback() {
                @Override
                public void onSuccess(String info) {
                    getActivity().runOnUiThread(() -> handleSuccess(info, loadingDialog));
                }

                @Override
                public void onFailure(Exception e) {
                    getActivity().runOnUiThread(() -> handleFailure(loadingDialog));
                }

                private void handleSuccess(String info, LoadingDialog loadingDialog) {
                    requestCount++;
                    TodoResponse todoResponse = new GsonUtils().fromJson(info, TodoResponse.class);
                    if (requestCount != 2) {
                        todoList.clear();
                    }
                    if (todoResponse != null && todoResponse.getCode() != null && todoResponse.getCode() == 200) {
                        List<TodoResponse.DataDTO> todoList = todoResponse.getData();
                        if (StagingHomeFragment.this.todoList.size() > 0) {
                            appendTodos(todoList);
                        } else {
                            StagingHomeFragment.this.todoList.addAll(todoList);
                        }
                    }
                    onTodoLoaded(loadingDialog, StagingHomeFragment.this.todoList);
                }

                private void handleFailure(LoadingDialog loadingDialog) {
                    requestCount++;
                    onTodoLoaded(loadingDialog, StagingHomeFragment.this.todoList);
                }
            });
        } else if (!TextUtils.isEmpty(migrateFlag) && migrateFlag.equals("1")) {
            Api.createForPath("zsap-platform-user/adlFlow/getLatestTodo", null).postEmptyQuiet(getActivity(), new ApiCallback() {
                @Override
                public void onSuccess(String info) {
                    getActivity().runOnUiThread(() -> handleSuccess(info, loadingDialog));
                }

                @Override
                public void onFailure(Exception e) {
                    // Single-endpoint mode has no counter. Failure releases the dialog and
                    // indicator at once, and the old list stays on screen.
                    loadingDialog.dismiss();
                    refreshLayout.finishRefresh();
                }

                private void handleSuccess(String info, LoadingDialog loadingDialog) {
                    TodoResponse todoResponse = new GsonUtils().fromJson(info, TodoResponse.class);
                    todoList.clear();
                    if (todoResponse != null && todoResponse.getCode() != null && todoResponse.getCode() == 200) {
                        List<TodoResponse.DataDTO> todoList = todoResponse.getData();
                        // The response list itself becomes the backing list, with no merge or
                        // sort, replacing the list just cleared.
                        StagingHomeFragment.this.todoList = todoList;
                    }
                    todoAdapter.setNewData(StagingHomeFragment.this.todoList);
                    loadingDialog.dismiss();
                    refreshLayout.finishRefresh();
                }
            });
        } else {
            // Default mode when neither flag selects another: same single-reply handling against
            // the approveAdministration endpoint.
            Api.createForPath("zsap-platform-user/approveAdministration/getLatestTodo", null).postEmptyQuiet(getActivity(), new ApiCallback() {
                @Override
                public void onSuccess(String info) {
                    getActivity().runOnUiThread(() -> handleSuccess(info, loadingDialog));
                }

                @Override
                public void onFailure(Exception e) {
                    loadingDialog.dismiss();
                    refreshLayout.finishRefresh();
                }

                private void handleSuccess(String info, LoadingDialog loadingDialog) {
                    TodoResponse todoResponse = new GsonUtils().fromJson(info, TodoResponse.class);
                    todoList.clear();
                    if (todoResponse != null && todoResponse.getCode() != null && todoResponse.getCode() == 200) {
                        List<TodoResponse.DataDTO> todoList = todoResponse.getData();
                        StagingHomeFragment.this.todoList = todoList;
                    }
                    todoAdapter.setNewData(StagingHomeFragment.this.todoList);
                    loadingDialog.dismiss();
                    refreshLayout.finishRefresh();
                }
            });
        }


    }

    /**
     * Orders rows newest first. Each row's time is taken with the same precedence as the dedup
     * key: business submitTime, diligence sendTime, taskInfo commitTime, then flow submitTime. A
     * row with none of these counts as 0.
     */
    class TodoComparator implements Comparator<TodoResponse.DataDTO> {
        @Override
        public int compare(TodoResponse.DataDTO o1, TodoResponse.DataDTO o2) {
            Long timestamp1 = 0L, timestamp2 = 0L;
            if (o1.getBusiness() != null) {
                timestamp1 = o1.getBusiness().getSubmitTime();
            } else if (o1.getDiligence() != null) {
                timestamp1 = o1.getDiligence().getSendTime();
            } else if (o1.getTaskInfo() != null) {
                timestamp1 = o1.getTaskInfo().getCommitTime();
            } else if (o1.getFlow() != null) {
                timestamp1 = o1.getFlow().getSubmitTime();
            }
            if (o2.getBusiness() != null) {
                timestamp2 = o2.getBusiness().getSubmitTime();
            } else if (o2.getDiligence() != null) {
                timestamp2 = o2.getDiligence().getSendTime();
            } else if (o2.getTaskInfo() != null) {
                timestamp2 = o2.getTaskInfo().getCommitTime();
            } else if (o2.getFlow() != null) {
                timestamp2 = o2.getFlow().getSubmitTime();
            }
            // Example: o1 at 100 and o2 at 200 returns 1, placing o2 before o1. Any case where o2
            // is not later returns -1.
            if (timestamp2 > timestamp1) {
                return 1;
            } else return -1;
        }
    }

    //流程审批/任务道理相关逻辑
    private void loadTaskCounts() {
        // migrateFlag "1" reads pendTaskCount from the adlFlow task-count endpoint into
        // approvalCount; otherwise approveTodoCountApp's data string is used. Failures are
        // ignored, so the badge keeps its last value. Each success rebuilds the grid with the
        // stored menuResponse.
        if (!TextUtils.isEmpty(migrateFlag) && migrateFlag.equals("1")) {
            // This endpoint is called with an empty raw JSON body, unlike the others, which post
            // empty.
            Api.createForPath("zsap-platform-user/adlFlow/getTaskCount", null).postRawJson("", getActivity(), new ApiCallback() {
                @Override
                public void onSuccess(String info) {
                    getActivity().runOnUiThread(() -> handleSuccess(info));
                }

                @Override
                public void onFailure(Exception e) {

                }

                private void handleSuccess(String info) {
                    TaskCountEntity entity = new GsonUtils().fromJson(info, TaskCountEntity.class);
                    if (entity != null && entity.getData() != null) {
                        // Concatenating with "" turns the numeric count into the string the badge
                        // expects.
                        approvalCount = "" + entity.getData().getPendTaskCount();
                    } else {
                        approvalCount = "0";
                    }
                    buildMenu(menuResponse);
                }
            });
        } else {
            Api.createForPath("zsap-content-server/conOrgTodo/approveTodoCountApp", null).postEmptyQuiet(getActivity(), new ApiCallback() {
                @Override
                public void onSuccess(String info) {
                    getActivity().runOnUiThread(() -> handleSuccess(info));
                }

                @Override
                public void onFailure(Exception e) {

                }

                private void handleSuccess(String info) {
                    NormalEntity entity = new GsonUtils().fromJson(info, NormalEntity.class);
                    if (entity != null && !TextUtils.isEmpty(entity.getData())) {
                        approvalCount = entity.getData();
                    } else {
                        approvalCount = "0";
                    }
                    buildMenu(menuResponse);
                }
            });
        }
        // Independent of the branch above. With selfSupportFlag "0" and migrateFlag not "1",
        // approvalCount and newApprovalCount are filled from the same endpoint.
        if (!TextUtils.isEmpty(selfSupportFlag) && selfSupportFlag.equals("0")) {
            Api.createForPath("zsap-content-server/conOrgTodo/approveTodoCountApp", null).postEmptyQuiet(getActivity(), new ApiCallback() {
                @Override
                public void onSuccess(String info) {
                    getActivity().runOnUiThread(() -> handleSuccess(info));
                }

                @Override
                public void onFailure(Exception e) {

                }

                private void handleSuccess(String info) {
                    NormalEntity entity = new GsonUtils().fromJson(info, NormalEntity.class);
                    if (entity != null && !TextUtils.isEmpty(entity.getData())) {
                        newApprovalCount = entity.getData();
                    } else {
                        newApprovalCount = "0";
                    }
                    buildMenu(menuResponse);
                }
            });
        }
    }

    /**
     * Rebuilds the grid from scratch on every call, so it can run any number of times and in any
     * order relative to the count replies. Each badge uses whatever count has arrived so far.
     */
    private void buildMenu(StageMenuResponse menuResponse) {
        menuItems.clear();
        menuItems.add(new StagingHomeItemBean.ChildBean(R.mipmap.icon_staging_home1, "待办", todoCount));
        if (!TextUtils.isEmpty(selfSupportFlag) && selfSupportFlag.equals("0")) {
            // With selfSupportFlag "0", the tab at index 1 is labelled "新流程审批", and a second tab
            // labelled "流程审批" is added at index 4 showing newApprovalCount.
            menuItems.add(new StagingHomeItemBean.ChildBean(R.mipmap.icon_staging_home2, "新流程审批", approvalCount));
        } else {
            menuItems.add(new StagingHomeItemBean.ChildBean(R.mipmap.icon_staging_home2, "流程审批", approvalCount));
        }
        menuItems.add(new StagingHomeItemBean.ChildBean(R.mipmap.icon_staging_home3, "尽调", "0"));
        menuItems.add(new StagingHomeItemBean.ChildBean(R.mipmap.icon_staging_home5, "需求", "0"));
        if (!TextUtils.isEmpty(selfSupportFlag) && selfSupportFlag.equals("0")) {
            menuItems.add(new StagingHomeItemBean.ChildBean(R.mipmap.tz_icon, "流程审批", newApprovalCount));
        }
        boolean showFlowManage = false;
        boolean showTaskManage = false;
        StageMenuResponse.DataDTO flowMenu = null, taskMenu = null;
        // Looks for a top-level menu entry with id "2". If several match, the last one wins as
        // flowMenu.
        if (menuResponse != null && menuResponse.getData() != null) {
            for (StageMenuResponse.DataDTO data : menuResponse.getData()) {
                if (data.getId().equals("2")) {
                    showFlowManage = true;
                    flowMenu = data;
                }
            }
        }
        if (showFlowManage) {
            menuItems.get(1).setShow(true);
            if (!TextUtils.isEmpty(selfSupportFlag) && selfSupportFlag.equals("0")) {
                // Index 4 is touched only under the same flag test that added it, so the index is
                // in range.
                menuItems.get(4).setShow(true);
            }
            // Within the id "2" entry, a child with id "3" enables the task sub-permissions below.
            if (flowMenu.getChildren() != null && flowMenu.getChildren().size() > 0) {
                for (StageMenuResponse.DataDTO data : flowMenu.getChildren()) {
                    if (data.getId().equals("3")) {
                        showTaskManage = true;
                        taskMenu = data;
                    }
                }
            }
        } else {
            menuItems.get(1).setShow(false);
        }
        // Cleared before each pass so that a permission dropped from a newer menu response is no
        // longer passed on.
        hasDaichuli = false;
        hasYiChuli = false;
        hasYifaqi = false;
        hasWoshoudao = false;
        if (showTaskManage) {
            if (taskMenu != null && taskMenu.getChildren().size() > 0) {
                for (StageMenuResponse.DataDTO data : taskMenu.getChildren()) {
                    // Each of four literal child ids turns on one flag. Ids not listed are
                    // ignored.
                    if (data.getId().equals("169668475233400008")) {
                        hasDaichuli = true;
                    }
                    if (data.getId().equals("169668475233400011")) {
                        hasYiChuli = true;
                    }
                    if (data.getId().equals("169668475233400015")) {
                        hasYifaqi = true;
                    }
                    if (data.getId().equals("169668475233400013")) {
                        hasWoshoudao = true;
                    }
                }
            }
        }
        menuItems.get(0).setShow(true);
        menuItems.get(2).setShow(true);
        menuItems.get(3).setShow(true);
        // Refilled in place because tabAdapter holds this very list. Example: selfSupportFlag "1"
        // with an id "2" entry gives four tabs, one full grid row, and without it gives three.
        visibleMenuItems.clear();
        for (StagingHomeItemBean.ChildBean child : menuItems) {
            if (child.isShow()) {
                visibleMenuItems.add(child);
            }
        }
        // Guards calls, such as onMenuResponse, that could arrive before initTabs has created the
        // adapter.
        if (tabAdapter != null) tabAdapter.setNewData(visibleMenuItems);
    }

    /**
     * 初始化菜单栏
     */
    private void initTabs() {
        // Four columns, so a fifth visible tab wraps to a second row.
        tabRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4, RecyclerView.VERTICAL, false));
        tabAdapter = new StagingHomeTabAdapter(visibleMenuItems);
        tabRecyclerView.setAdapter(tabAdapter);//设置适配器
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatches on the tab label rather than the position, because positions shift as
                // tabs are shown or hidden.
                if (visibleMenuItems.get(position).getTagName().equals("待办")) {
                    Intent i = new Intent(getActivity(), DaiBanActivity.class);
                    i.putExtra("orgName", companyNameText.getText().toString());
                    i.putExtra("migrateFlag", migrateFlag);
                    i.putExtra("selfSupportFlag", selfSupportFlag);
                    startActivity(i);
                } else if (visibleMenuItems.get(position).getTagName().equals("新流程审批")) {
                    Intent i = new Intent(getContext(), ShenPiGuanLiActivity.class);
                    i.putExtra("hasDaichuli", hasDaichuli);
                    i.putExtra("hasYiChuli", hasYiChuli);
                    i.putExtra("hasYifaqi", hasYifaqi);
                    i.putExtra("hasWoshoudao", hasWoshoudao);
                    i.putExtra("migrateFlag", migrateFlag);
                    i.putExtra("title", "新流程审批");
                    startActivity(i);
                } else if (visibleMenuItems.get(position).getTagName().equals("尽调")) {
                    new WebApi(getContext(), "workstand/inspection/foundInspectionList").startPage();
                } else if (visibleMenuItems.get(position).getTagName().equals("需求")) {
                    new WebApi(getContext(), "workstand/demands/List").startPage();
                } else if (visibleMenuItems.get(position).getTagName().equals("竞价")) {
                    startActivity(new Intent(getActivity(), MineAuctionActivity.class).putExtra("from", "1"));
                } else if (visibleMenuItems.get(position).getTagName().equals("流程审批")) {
                    Intent i = new Intent(getContext(), ShenPiGuanLiActivity.class);
                    i.putExtra("hasDaichuli", hasDaichuli);
                    i.putExtra("hasYiChuli", hasYiChuli);
                    i.putExtra("hasYifaqi", hasYifaqi);
                    i.putExtra("hasWoshoudao", hasWoshoudao);
                    if (!TextUtils.isEmpty(selfSupportFlag) && selfSupportFlag.equals("0")) {
                        i.putExtra("migrateFlag", "0");
                    } else {
                        i.putExtra("migrateFlag", migrateFlag);
                    }
                    i.putExtra("title", "流程审批");
                    startActivity(i);
                }
            }
        });
    }

    /**
     * Entry point for the menu tree supplied from outside this class. Only a response with code
     * 200 is stored and applied; any other leaves the previous menu in place.
     */
    public void onMenuResponse(StageMenuResponse menuResponse) {
        if (menuResponse != null && menuResponse.getCode() == 200) {
            this.menuResponse = menuResponse;
            buildMenu(menuResponse);
        }
    }

    //待办数量相关
    private void loadTodoCount() {
        if (!TextUtils.isEmpty(migrateFlag) && migrateFlag.equals("1")) {
            Api.createForPath("zsap-content-server/conOrgTodo/todoCountWorkflowApp", null).postEmptyQuiet(getActivity(), new ApiCallback() {
                @Override
                public void onSuccess(String info) {
                    getActivity().runOnUiThread(() -> handleSuccess(info));
                }

                @Override
                public void onFailure(Exception e) {

                }

                private void handleSuccess(String info) {
                    NormalEntity entity = new GsonUtils().fromJson(info, NormalEntity.class);
                    if (entity != null && !TextUtils.isEmpty(entity.getData())) {
                        todoCount = entity.getData();
                    } else {
                        todoCount = "0";
                    }
                    // Rebuilds with the stored menu so the new badge appears without waiting for
                    // another menu response.
                    buildMenu(menuResponse);
                }
            });
        } else {
            Api.createForPath("zsap-content-server/conOrgTodo/todoCountApp", null).postEmptyQuiet(getActivity(), new ApiCallback() {
                @Override
                public void onSuccess(String info) {
                    getActivity().runOnUiThread(() -> handleSuccess(info));
                }

                @Override
                public void onFailure(Exception e) {

                }

                private void handleSuccess(String info) {
                    NormalEntity entity = new GsonUtils().fromJson(info, NormalEntity.class);
                    if (entity != null && !TextUtils.isEmpty(entity.getData())) {
                        todoCount = entity.getData();
                    } else {
                        todoCount = "0";
                    }
                    buildMenu(menuResponse);
                }
            });
        }

    }

    /**
     * Sticky, so an event posted while no view was registered is delivered on the next
     * registration. Removing it afterwards stops the demands page from reopening each time the
     * view is recreated.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void goCompanyDemand(H5GoCompanyDemandEvent event) {
        new WebApi(getContext(), "workstand/demands/List").startPage();
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * listType "130" opens the first page and requires hasDaichuli. "140" opens index 3 and
     * requires hasYifaqi. Any other type opens without an index and without a permission check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pushApproveManage(PushApproveManageEvent event) {
        Intent i = new Intent(getContext(), ShenPiGuanLiActivity.class);
        if (event.getListType().equals("130")) {
            i.putExtra("index", 0);
            // The flags come from the last buildMenu. Before any menu response with these
            // permissions, "130" and "140" events are dropped silently.
            if (!hasDaichuli) return;
        } else if (event.getListType().equals("140")) {
            i.putExtra("index", 3);
            if (!hasYifaqi) return;
        }
        i.putExtra("hasDaichuli", hasDaichuli);
        i.putExtra("hasYiChuli", hasYiChuli);
        i.putExtra("hasYifaqi", hasYifaqi);
        i.putExtra("hasWoshoudao", hasWoshoudao);
        i.putExtra("migrateFlag", migrateFlag);
        // The pushed objectNo is passed on as searchCode for the opened screen.
        i.putExtra("searchCode", event.getObjectNo());
        startActivity(i);
    }
}
