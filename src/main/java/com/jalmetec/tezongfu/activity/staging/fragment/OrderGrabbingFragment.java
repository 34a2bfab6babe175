/*
 * Shows a paged, filterable list of grab-order rows fetched from the project server, with
 * pull-to-refresh and load-more. The fields pageNum, quickWord, grabStatus and coopContent are the
 * shared query state. The search box, the status popup, the product-type popup and the EventBus
 * events each change one of them, reset pageNum to 1 and call loadOrders(true). loadOrders sends
 * that state as a JSON body and puts the parsed rows into orderList and the adapter, while
 * load-more advances pageNum and appends instead. onCreateView must run before the rest, since it
 * registers with EventBus and builds the views the other methods use.
 */
package com.jalmetec.tezongfu.activity.staging.fragment;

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
import com.jalmetec.tezongfu.activity.staging.adapter.OrderGrabbingAdapter;
import com.jalmetec.tezongfu.activity.staging.util.ConfigInfoUtil;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.entity.PopMagEntity;
import com.jalmetec.tezongfu.entity.ServiceSingleBean;
import com.jalmetec.tezongfu.event.RefreshOrderGrabEvent;
import com.jalmetec.tezongfu.event.RefreshProjectListEvent;
import com.jalmetec.tezongfu.popwinow.PublishPopWindow;
import com.jalmetec.tezongfu.popwinow.ServiceSingleChoicePop;
import com.jalmetec.tezongfu.response.OrderGrabResponse;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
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
import com.jalmetec.tezongfu.entity.ProjectDictionaryEntity;
import com.jalmetec.tezongfu.utils.DictionaryManager;

/**
 * @Description 抢单
 */
public class OrderGrabbingFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    /**
     * 1-based page number sent to the server. Load-more raises it before the request and lowers it
     * again if that request fails, so after a failed load-more it still names the last page held
     * in orderList.
     */
    private int pageNum = 1;
    private OrderGrabbingAdapter adapter;
    /**
     * Rows handed to the adapter. A refresh replaces this reference with the server's list, and a
     * load-more appends to it.
     */
    private List<OrderGrabResponse.DataDTO.DataListDTO> orderList = new ArrayList<>();
    private EditText searchEdit;
    private Map<String, Object> extraParams;

    /**
     * Status filter key. Null or an empty string means no filter, so the key is left out of the
     * request body.
     */
    private String grabStatus; // 抢单状态
    /**
     * Product-type key set by applyCoopFilter. Empty means all types.
     */
    private String coopContent; // 类别
    /**
     * Index of the current status choice, passed back to the popup so it opens on that row. Index
     * 0 is the all entry.
     */
    private int statusIndex = 0; // 抢单状态选中位置
    private int typeIndex = 0;
    private int sortIndex = 0;

    /**
     * Search text. It is set only by the keyboard search action and is cleared when the box is
     * emptied, so typing alone does not filter.
     */
    private String quickWord; // 搜索内容

    private LinearLayout noDataLayout; // 无数据展示
    private TextView statusText, typeText, auctionTypeText;
    private ImageView statusIcon, auctionTypeIcon, typeIcon;

    /**
     * Choices for the product-type popup: an all entry first, then the groups built by
     * buildServiceTypes.
     */
    private List<ServiceSingleBean> serviceTypes = new ArrayList<>();

    private LinearLayout statusLayout, contentLayout;


    /**
     * @param searchEdit 搜索框
     */
    public OrderGrabbingFragment(EditText searchEdit) {
        this.searchEdit = searchEdit;
    }

    /**
     * 获取订单列表
     *
     * @param isRefresh 是否刷新
     */
    private void loadOrders(boolean isRefresh) {
        // Only pageNum and the fixed pageSize of 20 are always sent. Each filter is added only
        // when non-empty, so cleared filters vanish from the query instead of being sent blank.
        Map<String, Object> body = new HashMap<>();
        body.put("pageNum", pageNum);
        body.put("pageSize", 20);
        if (!TextUtils.isEmpty(quickWord)) {
            body.put("quickWord", quickWord);
        }
        if (!TextUtils.isEmpty(grabStatus)) {
            body.put("grapOrderSts", grabStatus);
        }
        if (!TextUtils.isEmpty(coopContent)) {
            body.put("coopContent", coopContent);
        }
        Gson gson = new Gson();
        String json = gson.toJson(body);
        Api.createForPath("zsap-project-server/prjProjGrabOrder/appGrabOrderList", null).postRawJson(json, getActivity(), new ApiCallback() {
            @Override
            public void onFailure(Exception e) {
                // The same one of finishRefresh()/finishLoadMore() that onSuccess uses is called on
                // failure too.
                if (isRefresh) {
                    // Only the indicator matching the request type is closed, otherwise the other
                    // one would keep spinning.
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                    // Undoes the increment from onLoadMore, so the next load-more asks for the
                    // same page again.
                    pageNum--;
                }
                // The list is not cleared on failure, so rows from earlier pages stay visible and
                // the empty view shows only if nothing was ever loaded.
                if (orderList.size() == 0) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    noDataLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(String result) {
                BackgroundTasks.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        OrderGrabResponse response = new GsonUtils().fromJson(result, OrderGrabResponse.class);
                        // Only a parsed response with code 200 changes the list. Any other
                        // response leaves orderList as it was.
                        if (response != null && response.getCode() != null && 200 == response.getCode()) {
                            if (isRefresh) {
                                // Clearing first means a refresh whose data is null ends with an
                                // empty list and the no-data view.
                                orderList.clear();
                                if (response.getData() != null) {
                                    orderList = response.getData().getDataList();
                                }
                            } else {
                                if (response.getData() != null) {
                                    // Appending keeps earlier pages. For example, with pages 1 and
                                    // 2 held at 20 rows each, a successful page 3 gives 40 plus
                                    // page 3's rows.
                                    orderList.addAll(response.getData().getDataList());
                                }
                            }
                        } else if (!isRefresh) {
                            // A rejected load-more rolls pageNum back as onFailure does. A
                            // rejected refresh keeps pageNum at 1.
                            pageNum--;
                        }

                        if (orderList.size() == 0) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            noDataLayout.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }

                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }

                        // Hands the adapter the current list reference, which a refresh has just
                        // replaced.
                        adapter.setNewData(orderList);
                    }
                });
            }
        });
    }

    /**
     * 构建服务类型分组
     */
    private void buildServiceTypes(List<ConfigAssetInfo.ChildrenDTO> list) {
        // Builds a two-level tree from a flat list. Keys ending in "00" become groups, and every
        // other key is attached to one group. Each key needs at least two characters for
        // substring(0, 2).
        serviceTypes.clear();
        List<ServiceSingleBean> singleBeans = new ArrayList<>();
        for (ConfigAssetInfo.ChildrenDTO childrenDTO : list) {
            if (childrenDTO.getDictItemKey().endsWith("00")) {
                ServiceSingleBean serviceSingleBean = new ServiceSingleBean();
                serviceSingleBean.setChildrenDTO(childrenDTO);
                singleBeans.add(serviceSingleBean);
            }
        }
        // The second pass runs after all groups exist, so a child listed before its group still
        // finds it.
        for (ConfigAssetInfo.ChildrenDTO childrenDTO : list) {
            if (!childrenDTO.getDictItemKey().endsWith("00")) {//找到子类型
                // The first two characters of a child key pick its group. For example, key "1205"
                // gives "12" and joins the group whose dictSort prints as "12". A child with no
                // matching group is dropped.
                String parentId = childrenDTO.getDictItemKey().substring(0, 2);
                for (int i = 0; i < singleBeans.size(); i++) {
                    if (("" + singleBeans.get(i).getChildrenDTO().getDictSort()).equals(parentId)) {
                        singleBeans.get(i).getChildrenDTOList().add(childrenDTO);
                        break;
                    }
                }
            }
        }
        // A synthetic all entry with an empty key goes first and starts selected. Choosing it
        // yields an empty coopContent, which removes the filter.
        ServiceSingleBean serviceSingleBean = new ServiceSingleBean();
        ConfigAssetInfo.ChildrenDTO childrenDTO = new ConfigAssetInfo.ChildrenDTO();
        childrenDTO.setSelected(true);
        childrenDTO.setDictItemKey("");
        childrenDTO.setDictItemName("全部");
        serviceSingleBean.setChildrenDTO(childrenDTO);
        serviceTypes.add(serviceSingleBean);
        serviceTypes.addAll(singleBeans);
    }


    private void initViews(View view) {
        extraParams = new HashMap<>();
        statusText = view.findViewById(R.id.status_Tv);
        auctionTypeText = view.findViewById(R.id.auction_typeTv);
        statusIcon = view.findViewById(R.id.status_Iv);
        auctionTypeIcon = view.findViewById(R.id.auction_typeIv);
        typeIcon = view.findViewById(R.id.iv_type);
        typeText = view.findViewById(R.id.tv_type);
        noDataLayout = view.findViewById(R.id.noData_LL);
        statusLayout = view.findViewById(R.id.ll_status);
        contentLayout = view.findViewById(R.id.ll_content);
        statusLayout.setOnClickListener(this);
        contentLayout.setOnClickListener(this);
        recyclerView = view.findViewById(R.id.recyclerview);
        refreshLayout = view.findViewById(R.id.smartRefresh);
        orderList = new ArrayList<>();
        adapter = new OrderGrabbingAdapter(orderList);
        // The views and the adapter must exist before the first loadOrders call, because its
        // callbacks write to them.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page is requested before loading, and loadOrders undoes this if the
                // page fails.
                pageNum++;
                loadOrders(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down always restarts from the first page.
                pageNum = 1;
                loadOrders(true);
            }
        });
        pageNum = 1;
        loadOrders(true);

        buildServiceTypes(coopContentDTOS);
    }


    /**
     * Shows the status dropdown anchored to v. The from key picks which filter a choice updates,
     * and only "grapOrderStaus" is handled, so any other key just reloads.
     */
    private void showStatusPopup(View v, TextView item, ImageView statusIcon,
                                 List<PopMagEntity> list, String from, int index) {
        new PublishPopWindow(getContext(), item, statusIcon, index, list, new PublishPopWindow.OnRecycleItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String key = list.get(position).getKey();
                switch (from) {
                    case "grapOrderStaus":
                        statusIndex = position;
                        // Position 0 is the all entry that onClick puts first. It clears the
                        // filter and restores the default label, while other positions store that
                        // entry's key.
                        if (position == 0) {
                            grabStatus = "";
                            item.setText("抢单状态");
                        } else {
                            grabStatus = key;
                        }
                        break;
                    default:
                        break;
                }
                // Any choice, even re-picking the current one, reloads from page 1.
                pageNum = 1;
                loadOrders(true);
            }
        }).showAsDropDown(v);

    }

    private void showServicePopup(View v, TextView type,
                                  ImageView typeIcon, List<ServiceSingleBean> serviceTypes, String content) {
        // The current coopContent is passed in so the popup can show the active choice. A pick is
        // routed to applyCoopFilter.
        ServiceSingleChoicePop popWindow = new ServiceSingleChoicePop(getContext(), type, typeIcon, serviceTypes, content);
        popWindow.setOnSingleChoiceListener((choiceName, choiceContent) -> applyCoopFilter(type, choiceName, choiceContent));
        popWindow.showAsDropDown(v);
    }


    private void applyCoopFilter(TextView auctionTypeText, String choiceName, String choiceContent) {
        // choiceName is the key sent to the server, and choiceContent is only the label shown. An
        // empty key restores the default label and sends no filter.
        coopContent = choiceName;
        if (!TextUtils.isEmpty(coopContent)) {
            auctionTypeText.setText(choiceContent);
        } else {
            auctionTypeText.setText("产品类型");
        }
        pageNum = 1;
        loadOrders(true);
    }

    /**
     * Wires the shared search box given to the constructor. onResume calls this each time the
     * fragment resumes.
     */
    public void bindSearch() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the IME search action runs a query. Returning true consumes it, and other
                // actions return false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    quickWord = searchEdit.getText().toString();
                    pageNum = 1;
                    loadOrders(true);
                    // The keyboard is hidden after the query has started, so the list is not
                    // covered.
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the box clears the search and reloads at once, without waiting for the
                // search action. Non-empty edits do nothing here.
                if (TextUtils.isEmpty(editable.toString())) {
                    quickWord = "";
                    pageNum = 1;
                    loadOrders(true);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void h5RefreshList(RefreshProjectListEvent event) {
        // Reacts only to events whose tab key is "10", and other tabs' refreshes are ignored.
        if ("10".equals(event.getTabKey())) {
            pageNum = 1;
            loadOrders(true);
}
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_status:
                // The list is rebuilt on every click with the all entry, key "0", at index 0, so
                // positions match what showStatusPopup expects.
                List<PopMagEntity> statusList = new ArrayList<>();
                statusList.add(new PopMagEntity("全部", "0"));
                statusList.addAll(ConfigInfoUtil.getChildList("grapOrderStaus"));
                // While the keyboard is up, the first tap only hides it, and the popup opens on
                // the next tap.
                if (KeyBoardIsShowUtil.isKeyboardShowing(getActivity())) {
                    KeyBoardIsShowUtil.hideKeyboard(v);
                } else {
                    showStatusPopup(statusText, statusText, statusIcon, statusList, "grapOrderStaus", statusIndex);
                }
                break;
            case R.id.ll_content:
                // The same keyboard rule holds here: tap once to hide the keyboard, then again to
                // open the type popup.
                if (KeyBoardIsShowUtil.isKeyboardShowing(getActivity())) {
                    KeyBoardIsShowUtil.hideKeyboard(v);
                } else {
                    showServicePopup(auctionTypeText, auctionTypeText, auctionTypeIcon, serviceTypes, coopContent);
                }
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_grabbing_layout, container, false);
        // Registering here and unregistering in onDestroyView limits event delivery to the time
        // the views exist, since both subscribers reload into them.
        EventBus.getDefault().register(this);//注册事件
        // initViews also starts the first page load, so a request is in flight when the view is
        // returned.
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The search box is optional, and a null one is skipped.
        if (searchEdit != null) bindSearch();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(RefreshOrderGrabEvent event) {
        pageNum = 1;
        loadOrders(true);
    }

    /**
     * Returns the product-type label, which is null until initViews has run.
     */
    static TextView getAuctionTypeText(OrderGrabbingFragment fragment) {
        return fragment.auctionTypeText;
    }

    /**
     * Returns the type label. Nothing in this class assigns it a click listener.
     */
    static TextView getTypeText(OrderGrabbingFragment fragment) {
        return fragment.typeText;
    }

    /**
     * Handles a dictionary request: it stores the result in the shared
     * DictionaryManager.projectTypes and then simulates a tap on one of the fragment's labels.
     * tabKey and fragment have no constructor and must be assigned before a response arrives. A
     * non-null tabKey is needed, since equals is called on it.
     */
    static class DictionaryCallback implements ApiCallback {
        String tabKey;
        OrderGrabbingFragment fragment;


        @Override
        public void onSuccess(String result) {
            final String response = result;
            final String tabKeys = tabKey;
            BackgroundTasks.getInstance().post(() -> {
                ProjectDictionaryEntity entity = new GsonUtils().fromJson(response, ProjectDictionaryEntity.class);
                if (entity.getData() != null){
                    // The shared list is cleared and refilled in place, so anything holding a
                    // reference to it sees the new entries. A response with null data leaves it
                    // untouched.
                    DictionaryManager.projectTypes.clear();
                    DictionaryManager.projectTypes.addAll(entity.getData());
                    // Tab key "10" taps the type label, and any other key taps the product-type
                    // label. A tap runs that view's click listener, if it has one.
                    if (tabKeys.equals("10")){
                        OrderGrabbingFragment.getTypeText(fragment).performClick();
                    } else {
                        OrderGrabbingFragment.getAuctionTypeText(fragment).performClick();
                    }
                }
            });
        }

        @Override
        public void onFailure(Exception e) {

        }
    }
}
