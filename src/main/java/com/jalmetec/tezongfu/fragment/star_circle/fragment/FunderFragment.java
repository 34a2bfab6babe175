/*
 * Shows a paged, filterable list of funder organizations fetched as JSON from the service-hall
 * query endpoint. One PostEntity, built by PostListUtil, holds the whole query. Name search, the
 * dropdown filters and the area picker each edit matching entries in both its advanceFields list
 * and its fields object, set page to 1 and call requestList(true). Pull-to-refresh and load-more
 * change only the page. requestList writes the page and the organization type into the entity,
 * posts it, and on success replaces or appends to dataList before updating the adapter and the
 * empty-state layout.
 */
package com.jalmetec.tezongfu.fragment.star_circle.fragment;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.entity.ConfigAddressInfo;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.entity.PopMagEntity;
import com.jalmetec.tezongfu.entity.PostEntity;
import com.jalmetec.tezongfu.fragment.star_circle.adapter.FunderAdapter;
import com.jalmetec.tezongfu.popwinow.AreaChoicePop;
import com.jalmetec.tezongfu.popwinow.PublishPopWindow;
import com.jalmetec.tezongfu.response.ServiceOrganizeResponse;
import com.jalmetec.tezongfu.response.StatisticsRequest;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.KeyBoardIsShowUtil;
import com.jalmetec.tezongfu.utils.PostListUtil;
import com.jalmetec.tezongfu.utils.StatisticsUtils;
import com.jalmetec.tezongfu.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**资金方*/
public class FunderFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView organizationRecycler;
    private FunderAdapter adapter;
    /**
     * Holds every row loaded so far; a refresh reply clears it before adding, a load-more reply
     * appends to it, and the same list is handed to the adapter after each successful reply.
     */
    private List<ServiceOrganizeResponse.DataDTO.DataListDTO> dataList;
    private TextView sortTv,auctionTypeTv,areaTv,screenTv;//筛选
    private ImageView sortIv,auctionTypeIv,screenIv,areaIv;
    private AreaChoicePop areaPop;//地区选择
    /**
     * Index of the last item picked in a PublishPopWindow, passed to each new popup as its
     * selection; one value is shared by all three dropdowns and goes back to 0 whenever the query
     * is reset.
     */
    private int selectedPosition = 0;
    /**
     * Only written by the area branch of onClick, where it ends up holding the last province item
     * of the loop.
     */
    private ConfigAssetInfo.ChildrenDTO selectedChild;
    /**
     * Kept as a field so the posted lambda that shows the error toast can still read the reply's
     * message.
     */
    private ServiceOrganizeResponse response;//机构列表
    private ConstraintLayout noDataLayout;//暂无数据
    /**
     * The query being edited in place; each reset swaps in a fresh entity from buildPostEntity,
     * which drops every filter and search term set before.
     */
    private PostEntity postEntity;
    private PostListUtil postListUtil;
    private String filterKey = "";//筛选数据key
    private String filterValue = "";
    /**
     * One-based page number copied into the entity's mark by requestList; set to 1 before every
     * fresh query and raised by one on each load-more.
     */
    private int page = 1;//页码
    private SmartRefreshLayout refreshLayout;//刷新控件
    /**
     * Makes onResume call initData only on the first resume, so returning to the fragment keeps
     * the loaded list and current filters.
     */
    private boolean firstLoad = true;//首次加载
    private EditText searchEdit;//搜索输入
    /**
     * Wires the search box: the IME search action runs a name query, and emptying the box reruns
     * the query without any filter.
     */
    public void initSearchListeners() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; returning false for other actions leaves the
                // editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchCharacter = searchEdit.getText().toString();
                    // Search starts from a fresh entity, so a fund-scale, type or area filter
                    // picked earlier is dropped and only the name term is sent.
                    postEntity = postListUtil.buildPostEntity();
                    page = 1;
                    //传
                    List<PostEntity.SearcherDTO.AdvanceFieldsDTO> advanceFields = postEntity.getSearcher().getAdvanceFields();
                    PostEntity.SearcherDTO.FieldsDTO fields = postEntity.getSearcher().getFields();
                    for (int i = 0; i < advanceFields.size(); i++) {
                        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceField = advanceFields.get(i);
                        // The typed text goes into both the orgName advance field and
                        // fields.orgName so the two copies match; if no advance field has that
                        // code, neither copy is set.
                        if (advanceField.getCode().equals("orgName")){
                            advanceField.setValue(searchCharacter);
                            fields.getOrgName().setValue(searchCharacter);
                        }
                    }
                    postEntity.getSearcher().setAdvanceFields(advanceFields);
                    postEntity.getSearcher().setFields(fields);
                    //服务前置搜索埋点
                    List<StatisticsRequest.EventListDTO> list = new ArrayList<>();
                    StatisticsRequest.EventListDTO eventListDTO = new StatisticsRequest.EventListDTO();
                    eventListDTO.setType("orgName");
                    List<String> paramList = new ArrayList<>();
                    paramList.add(searchCharacter);
                    eventListDTO.setParam(paramList);
                    list.add(eventListDTO);
                    StatisticsUtils statisticsUtils = new StatisticsUtils();
                    statisticsUtils.reportEvent("17","service_search_click",list,getActivity());
                    // A refresh request, so the reply replaces the current rows instead of being
                    // appended.
                    requestList(true);
                    // 隐藏虚拟键盘
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an empty box triggers a request, with every filter reset; non-empty edits
                // wait for the search action.
                String searchCharacter = s.toString();
                if (TextUtils.isEmpty(searchCharacter)){
                    postEntity = postListUtil.buildPostEntity();
                    page = 1;
                    requestList(true);
                }
            }
        });
    }
    /**
     * Creates the util, the first query entity and the row list, then sends the first request. It
     * must run before any other requestList call, because requestList dereferences postEntity and
     * dataList.
     */
    private void initData() {
        postListUtil = new PostListUtil();
        postEntity = postListUtil.buildPostEntity();
        dataList = new ArrayList<>();
        //网络请求数据
        requestList(true);
    }
    /**
     * Sends the current query for the current page. isReFresh decides whether the reply replaces
     * or extends dataList, and which refresh indicator a failure finishes.
     */
    private void requestList(boolean isReFresh) {
        Gson gson = new Gson();
        // The page is stamped on every call; after two load-mores, for example, page is 3 and 3 is
        // sent as the current page.
        postEntity.getMark().setCurrent(page);
        //传
        PostEntity.SearcherDTO.FieldsDTO fields = postEntity.getSearcher().getFields();
        // The type is written on every request, so it is present again after each rebuild of
        // postEntity.
        fields.getServPrvdType().setValue("F");//机构类型F
        List<PostEntity.SearcherDTO.AdvanceFieldsDTO> advanceFields = postEntity.getSearcher().getAdvanceFields();
        for (int i = 0; i < advanceFields.size(); i++) {
            PostEntity.SearcherDTO.AdvanceFieldsDTO advanceField = advanceFields.get(i);
            // Stops at the first advance field with this code.
            if (advanceField.getCode().equals("servPrvdType")){
                advanceField.setValue("F");
                break;
            }
        }
        postEntity.getSearcher().setFields(fields);
        postEntity.getSearcher().setAdvanceFields(advanceFields);
        String publishQueryJson = gson.toJson(postEntity);
        Api.createForPath("zsap-platform-user/adlServiceHallInfo/queryPublishByPage", null).postJsonString(publishQueryJson, getActivity(), new ApiCallback() {
            @Override
            public void onFailure(Exception e) {
                // On failure the empty-state layout is shown, then only the indicator for this
                // kind of request is finished; if refreshLayout is null the lambda returns before
                // touching it.
                BackgroundTasks.getInstance().post(() -> {
                    noDataLayout.setVisibility(View.VISIBLE);
                    if (refreshLayout == null) {
                        return;
                    }
                    if (isReFresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                });
            }
            @Override
            public void onSuccess(String data) {
                try {
                    // Both the refresh and load-more indicators are finished before parsing,
                    // whatever kind of request this was.
                    if (refreshLayout != null) {
                        BackgroundTasks.getInstance().post(() -> {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        });
                    }
                    response = gson.fromJson(data, ServiceOrganizeResponse.class);
                    // A reply counts as success only when its code is 200 and its data list is
                    // non-null; any other reply shows the empty state and a centered toast with
                    // the server message.
                    if (response.getCode() == 200 && response.getData().getDataList() != null) {
                        List<ServiceOrganizeResponse.DataDTO.DataListDTO> pageList = response.getData().getDataList();
                        if (isReFresh) {
                            // A refresh reply of 10 rows leaves exactly 10 rows; an empty refresh
                            // reply leaves none and shows the empty state.
                            dataList.clear();//清空重新恢复加载
                            if (pageList != null && pageList.size() > 0) {
                                dataList.addAll(pageList);
                                BackgroundTasks.getInstance().post(() -> noDataLayout.setVisibility(View.GONE));
                            } else {
                                BackgroundTasks.getInstance().post(() -> noDataLayout.setVisibility(View.VISIBLE));
                            }
                        } else {
                            // An empty load-more page changes nothing: with 20 rows shown and an
                            // empty page 3, the list stays at 20 and the empty state stays hidden.
                            if (pageList != null && pageList.size() > 0) {
                                dataList.addAll(pageList);
                                BackgroundTasks.getInstance().post(() -> noDataLayout.setVisibility(View.GONE));
                            }
                        }
                        // The adapter gets the same dataList instance each time, and the change
                        // notice is posted through BackgroundTasks.
                        adapter.setDatas(dataList);
                        BackgroundTasks.getInstance().post(() -> {
                            adapter.notifyDataSetChanged();
                        });
                    } else {
                        // The lambda reads the response field, which holds the reply parsed just
                        // before.
                        BackgroundTasks.getInstance().post(() -> {
                            noDataLayout.setVisibility(View.VISIBLE);
                            ToastUtil.showCenterToast(getContext(), response.getMessage());
                        });
                    }
                } catch (Exception e) {
                }
            }
        });
    }
    /**
     * Binds the list and the four filter labels. Each label sends its clicks to onClick, and the
     * matching arrow icon is passed on to the popup it opens.
     */
    private void initViews(View view) {
        noDataLayout = view.findViewById(R.id.noData_CL);
        organizationRecycler = view.findViewById(R.id.organization_recy);
        adapter = new FunderAdapter(getActivity());
        // Vertical, non-reversed list with a divider between rows.
        organizationRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        organizationRecycler.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        organizationRecycler.setAdapter(adapter);
        //筛选：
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
    }
    /**
     * Builds a new dropdown on every call. title serves twice: it is the advance-field code to
     * match, and it is the switch case that picks which fields entry gets the chosen key.
     */
    private void showSortPopup(View anchor, TextView selectedTextView, ImageView selectedImageView, List<PopMagEntity> list, String title) {
        PublishPopWindow popupWindow = new PublishPopWindow(getContext(), selectedTextView, false, selectedImageView, selectedPosition, list, new PublishPopWindow.OnRecycleItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The picked position is stored before the key is checked, but the reset branch
                // below sets it back to 0.
                selectedPosition = position;
                String key = list.get(position).getKey();
                // Key "0" is the leading "all" or default entry of each list; picking it rebuilds
                // the entity, which also clears the search term and any area filter.
                if (key.equals("0")) {//全部
                    postEntity = postListUtil.buildPostEntity();
                    page = 1;
                    selectedPosition = 0;
                    filterKey = "";
                    filterValue = "";
                    requestList(true);
                    return;
                }
                //传
                List<PostEntity.SearcherDTO.AdvanceFieldsDTO> advanceFields = postEntity.getSearcher().getAdvanceFields();
                PostEntity.SearcherDTO.FieldsDTO fields = postEntity.getSearcher().getFields();
                // For the advance field whose code equals title, the key k becomes a one-item
                // values list. fundScalType and fundType both set value and values, plus the
                // matching fields entry. Any other title matches no case, so nothing is set, but
                // the query still reruns.
                for (int i = 0; i < advanceFields.size(); i++) {
                    PostEntity.SearcherDTO.AdvanceFieldsDTO advanceField = advanceFields.get(i);
                    if (title.equals(advanceField.getCode())){
                        switch (title){
                            case "fundScalType"://资金规模likeStr多选...
                                List<String> fundScalTypeList = new ArrayList<>();
                                fundScalTypeList.add(key);
                                advanceField.setValues(fundScalTypeList);//多选
                                advanceField.setValue(key);
                                fields.getFundScalType().setValues(fundScalTypeList);
                                break;
                            case "fundType"://机构类型
                                List<String> orgTypeList = new ArrayList<>();
                                orgTypeList.add(key);
                                advanceField.setValue(key);
                                advanceField.setValues(orgTypeList);
                                fields.getFundType().setValues(orgTypeList);
                                break;
                        }
                    }
                }
                postEntity.getSearcher().setAdvanceFields(advanceFields);
                postEntity.getSearcher().setFields(fields);
                // A changed filter always starts again from page 1 with a refresh.
                page = 1;
                requestList(true);
            }
        });
        // 显示PopupWindow
        popupWindow.showAsDropDown(anchor);
    }
    /**
     * The area popup is created on the first call and reused afterwards. Its listener and label
     * views are fixed when it is built, so later calls only show it again.
     */
    private void showAreaPopup(View anchor, TextView selectedTextView, ImageView selectedImageView) {
        if (areaPop == null) {
            areaPop = new AreaChoicePop(getContext(), selectedTextView, selectedImageView, new AreaChoicePop.OnAreaChoicePopClickListener() {
                @Override
                public void onAreaChosen(String province, String city, String county) {
                    // When the province and city names are equal, the city lookup uses "市辖区"
                    // instead, so it matches that district entry rather than the province's own
                    // name again. For example, province "X" with city "X" looks up "市辖区".
                    String checkCity = city;
                    if (!TextUtils.isEmpty(province)) {
                        if (province.equals(city)) {//直辖市
                            checkCity = "市辖区";
                        }
                    }
                    // Choosing "全国" resets the whole query the same way as picking an "all" entry.
                    if (province.equals("全国")) {
                        postEntity = postListUtil.buildPostEntity();
                        page = 1;
                        selectedPosition = 0;
                        requestList(true);
                        return;
                    }
                    //传字段
                    List<PostEntity.SearcherDTO.AdvanceFieldsDTO> advanceFields = postEntity.getSearcher().getAdvanceFields();
                    PostEntity.SearcherDTO.FieldsDTO fields = postEntity.getSearcher().getFields();
                    // These codes carry over within one pass of the loop. A city is accepted only
                    // if its province was matched at the same or an earlier entry of
                    // pubDistrictDTOS, and a county only if its city was matched earlier.
                    String provinceNumber = "";
                    String cityNumber = "";
                    for (int i = 0; i < pubDistrictDTOS.size(); i++) {
                        ConfigAddressInfo addressInfo = pubDistrictDTOS.get(i);
                        // Entries whose enableFlag is "0" match by exact name. Any other entry
                        // matches only when the chosen label ends in " (旧)" and the entry's name
                        // equals the label with that suffix removed; for example, label "Y (旧)"
                        // matches such an entry named "Y".
                        if (!TextUtils.isEmpty(province)) {//省份
                            if (addressInfo.getEnableFlag().equals("0") && addressInfo.getDivisionName().equals(province)) {//沒有旧
                                //Code
                                for (int j = 0; j < advanceFields.size(); j++) {
                                    PostEntity.SearcherDTO.AdvanceFieldsDTO advanceField = advanceFields.get(j);
                                    if (advanceField.getCode().equals("fundProvince")) {
                                        provinceNumber = addressInfo.getDivisionCode();
                                        advanceField.setValue(provinceNumber);
                                        fields.getFundProvince().setValue(provinceNumber);
                                    }
                                }
                            } else if (!addressInfo.getEnableFlag().equals("0") && province.contains(" (" + "旧" + ")") && addressInfo.getDivisionName().equals(province.replace(" (" + "旧" + ")", ""))) {
                                for (int j = 0; j < advanceFields.size(); j++) {
                                    PostEntity.SearcherDTO.AdvanceFieldsDTO advanceField = advanceFields.get(j);
                                    if (advanceField.getCode().equals("fundProvince")) {
                                        provinceNumber = addressInfo.getDivisionCode();
                                        advanceField.setValue(provinceNumber);
                                        fields.getFundProvince().setValue(provinceNumber);
                                    }
                                }
                            }
                        }
                        //城市
                        if (!TextUtils.isEmpty(checkCity)) {
                            // City entries follow the same exact-name and " (旧)" suffix rules as
                            // provinces.
                            if (addressInfo.getEnableFlag().equals("0") && addressInfo.getDivisionName().equals(checkCity)) {//沒有旧
                                //Code
                                if (!TextUtils.isEmpty(provinceNumber) && addressInfo.getDivisionCode().substring(0, 2).equals(provinceNumber.substring(0, 2))) {
                                    for (int j = 0; j < advanceFields.size(); j++) {
                                        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceField = advanceFields.get(j);
                                        if (advanceField.getCode().equals("fundCity")) {
                                            cityNumber = addressInfo.getDivisionCode();
                                            advanceField.setValue(cityNumber);
                                            fields.getFundCity().setValue(cityNumber);
                                        }
                                    }
                                }
                            } else if (!addressInfo.getEnableFlag().equals("0") && checkCity.contains(" (" + "旧" + ")") && addressInfo.getDivisionName().equals(checkCity.replace(" (" + "旧" + ")", ""))) {
                                // The suffixed city match uses the same two-character prefix check
                                // against the chosen province.
                                if (!TextUtils.isEmpty(provinceNumber) && addressInfo.getDivisionCode().substring(0, 2).equals(provinceNumber.substring(0, 2))) {
                                    for (int j = 0; j < advanceFields.size(); j++) {
                                        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceField = advanceFields.get(j);
                                        if (advanceField.getCode().equals("fundCity")) {
                                            cityNumber = addressInfo.getDivisionCode();
                                            advanceField.setValue(cityNumber);
                                            fields.getFundCity().setValue(cityNumber);
                                        }
                                    }
                                }
                            }
                        }
                        //县
                        if (!TextUtils.isEmpty(county)) {
                            // County entries follow the same exact-name and " (旧)" suffix rules,
                            // but they are checked against the city code found earlier in this
                            // pass.
                            if (addressInfo.getEnableFlag().equals("0") && addressInfo.getDivisionName().equals(county)) {//沒有旧
                                //Code
                                if (!TextUtils.isEmpty(cityNumber) && addressInfo.getDivisionCode().substring(0, 4).equals(cityNumber.substring(0, 4))) {
                                    for (int j = 0; j < advanceFields.size(); j++) {
                                        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceField = advanceFields.get(j);
                                        if (advanceField.getCode().equals("fundCounty")) {
                                            String countyNumber = addressInfo.getDivisionCode();
                                            advanceField.setValue(countyNumber);
                                            fields.getFundCounty().setValue(countyNumber);
                                        }
                                    }
                                }
                            } else if (!addressInfo.getEnableFlag().equals("0") && county.contains(" (" + "旧" + ")") && addressInfo.getDivisionName().equals(county.replace(" (" + "旧" + ")", ""))) {
                                // The suffixed county match uses the same four-character prefix
                                // check against the chosen city.
                                if (!TextUtils.isEmpty(cityNumber) && addressInfo.getDivisionCode().substring(0, 4).equals(cityNumber.substring(0, 4))) {
                                    for (int j = 0; j < advanceFields.size(); j++) {
                                        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceField = advanceFields.get(j);
                                        if (advanceField.getCode().equals("fundCounty")) {
                                            String countyNumber = addressInfo.getDivisionCode();
                                            advanceField.setValue(countyNumber);
                                            fields.getFundCounty().setValue(countyNumber);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The edited lists are stored back, and the area query starts again from page
                    // 1.
                    postEntity.getSearcher().setAdvanceFields(advanceFields);
                    postEntity.getSearcher().setFields(fields);
                    page = 1;
                    requestList(true);
                }
            });
        }
        // 显示PopupWindow
        areaPop.showAsDropDown(anchor);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_funder, container, false);
        initViews(root);
        return root;
    }
    @Override
    public void onResume() {
        super.onResume();
        if (firstLoad){
            initData();
            firstLoad = false;
        }
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // A pull-to-refresh sends page 1 again and replaces the rows.
                    page = 1;
                    requestList(true);
                }
            });
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Load-more asks for the next page and appends its rows; page 2 follows page
                    // 1, and so on.
                    page = page + 1;
                    requestList(false);
                }
            });
        }
        if (searchEdit != null){
            initSearchListeners();
        }
    }
    @Override
    public void onClick(View v) {
        // Each filter label builds its option list with a leading key-"0" entry. If the soft
        // keyboard is showing, the click only hides it, so the popup opens on the next click.
        switch (v.getId()) {
            case R.id.sort_Tv://筛选1
                List<PopMagEntity> topData = new ArrayList<>();
                // The sort list holds only the default-order entry with key "0", so picking it
                // always resets the query.
                topData.add(new PopMagEntity("默认排序", "0"));
                if (KeyBoardIsShowUtil.isKeyboardShowing(getActivity())) {
                    KeyBoardIsShowUtil.hideKeyboard(v);
                } else {
                    showSortPopup(sortTv, sortTv, sortIv, topData, "publishTime");
                }
                break;
            case R.id.auction_typeTv://筛选2 资金规模
                List<PopMagEntity> auction_type = new ArrayList<>();
                auction_type.add(new PopMagEntity("全部", "0"));
                // When adlFundScalTypeDTOS is null, the click shows a toast, calls majorList() and
                // returns, so no popup opens this time.
                if (adlFundScalTypeDTOS == null) {
                    ToastUtil.showCenterToast(getActivity(), "暂无数据");
                    majorList();
                    return;
                }
                // Each fund-scale item becomes an option, with its item name as the label and its
                // item key as the key sent in the query.
                for (int i = 0; i < adlFundScalTypeDTOS.size(); i++) {
                    PopMagEntity entity = new PopMagEntity();
                    entity.setValue(adlFundScalTypeDTOS.get(i).getDictItemName());
                    entity.setKey(adlFundScalTypeDTOS.get(i).getDictItemKey());
                    auction_type.add(entity);
                }
                if (KeyBoardIsShowUtil.isKeyboardShowing(getActivity())) {
                    KeyBoardIsShowUtil.hideKeyboard(v);
                } else {
                    showSortPopup(v, auctionTypeTv, auctionTypeIv, auction_type, "fundScalType");
                }
                break;
            case R.id.area_TV://筛选3 所在地
                List<String> listLevelOne = new ArrayList<>();//省
                listLevelOne.add("全部");
                List<List<String>> listLevelTwo = new ArrayList<>();
                // Collects the province names and leaves selectedChild on the last item; the area
                // popup below is opened with only its anchor and label views.
                for (int i = 0; i < conEnrollStatusDTOS.size(); i++) {
                    selectedChild = conEnrollStatusDTOS.get(i);//省份
                    listLevelOne.add(selectedChild.getDictItemName());
                }
                listLevelTwo.add(listLevelOne);
                if (KeyBoardIsShowUtil.isKeyboardShowing(getActivity())) {
                    KeyBoardIsShowUtil.hideKeyboard(v);
                } else {
                    showAreaPopup(areaTv, areaTv, areaIv);
                }
                break;
            case R.id.tv_screen://筛选4
                List<PopMagEntity> auction_typeList = new ArrayList<>();
                auction_typeList.add(new PopMagEntity("全部", "0"));
                // Takes the children of the first app-config entry whose dict key is adlFundType;
                // if no such entry exists, the list holds only the "全部" option.
                List<ConfigAssetInfo> assetInfos = AppConfig.getAssetInfos();
                for (int i = 0; i < assetInfos.size(); i++) {
                    ConfigAssetInfo configAssetInfo = assetInfos.get(i);
                    if (configAssetInfo.getDictKey().equals("adlFundType")) {//资产组织类型
                        List<ConfigAssetInfo.ChildrenDTO> childrenDTOS = configAssetInfo.getChildren();
                        for (int j = 0; j < childrenDTOS.size(); j++) {
                            //标的类型
                            PopMagEntity entity = new PopMagEntity();
                            entity.setValue(childrenDTOS.get(j).getDictItemName());
                            entity.setKey(childrenDTOS.get(j).getDictItemKey());
                            auction_typeList.add(entity);
                        }
                        break;
                    }
                }
                if (KeyBoardIsShowUtil.isKeyboardShowing(getActivity())) {
                    KeyBoardIsShowUtil.hideKeyboard(v);
                } else {
                    // Uses title fundType, so a picked key is written to the fundType advance
                    // field and to fields.fundType.
                    showSortPopup(v, screenTv, screenIv, auction_typeList, "fundType");
                }
                break;
        }
    }
}
