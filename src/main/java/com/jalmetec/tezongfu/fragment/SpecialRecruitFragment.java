/*
 * Shows a paged list of recruit items fetched from the zsap-asset-server selectByPage endpoint,
 * narrowed by a search box, a provider-type popup, an area picker, a sort popup and a status
 * popup. Each filter handler stores its choice in a field, resets pageNum to 1 and calls
 * loadData(true), which builds the request from all current filter fields so the filters combine.
 * Scrolling to the end triggers onLoadMoreRequested, which advances pageNum and calls
 * loadData(false) to append. Responses are handled through BackgroundTasks, which update the
 * shared recruitItems list, the adapter and the refresh or load-more state, and the first load
 * happens on the first onResume.
 */
package com.jalmetec.tezongfu.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.adapter.RecruitBQAdapter;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.api.response.RecruitResponseBean;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.entity.ConfigAddressInfo;
import com.jalmetec.tezongfu.entity.PopMagEntity;
import com.jalmetec.tezongfu.entity.PostEntity;
import com.jalmetec.tezongfu.popwinow.AreaChoicePop;
import com.jalmetec.tezongfu.popwinow.PublishPopWindow;
import com.jalmetec.tezongfu.response.StatisticsRequest;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.CommonUtils;
import com.jalmetec.tezongfu.utils.DensityUtil;
import com.jalmetec.tezongfu.utils.KeyBoardIsShowUtil;
import com.jalmetec.tezongfu.utils.PostListUtil;
import com.jalmetec.tezongfu.utils.StatisticsUtils;
import com.jalmetec.tezongfu.view.TzLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also acts as the adapter's load-more listener and as the click listener for the two column entry
 * layouts.
 */
public class SpecialRecruitFragment extends BaseFragment implements View.OnClickListener


        , BaseQuickAdapter.RequestLoadMoreListener{
    private LinearLayout recruitmentColumnLayout;
    private LinearLayout specialRecruitLayout;
    private EditText searchEdit;
    private SmartRefreshLayout refreshLayout;
    private TextView serviceText;
    private LinearLayout serviceLayout;
    private TextView statusText;
    private LinearLayout areaLayout;
    private TextView sortText;
    private LinearLayout sortLayout;
    private TextView screenText;
    private LinearLayout screenLayout;
    private ImageView screenIcon;
    private ImageView sortIcon;
    private LinearLayout pullLayout;
    private ImageView serviceIcon;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    /**
     * Built over recruitItems, so the RecyclerView shows whatever that list holds after a notify
     * or setNewData call.
     */
    private RecruitBQAdapter adapter;
    /**
     * Created on the first area tap and then reused, so the same picker instance is shown on every
     * later opening.
     */
    private AreaChoicePop   areaPop;   //区域选择
    private String       searchName;  //搜索的name
    private String       recruitStatus; //招募状态
    /**
     * Provider type key from the service popup; key "0" means all and is left out of requests.
     */
    private String       servicePrvdType;
    /**
     * Key "0" is the default order and is not sent.
     */
    private String       sortType;   //排序

    /**
     * These remembered popup positions are passed back in, so each popup opens with the last
     * choice marked.
     */
    private int          servicePrvdIndex = 0;
    private int          statusIndex = 0;
    private int          sortIndex = 0;
    private int    [] defaultStatusIndexes = {4};

    private View   emptyView;
    /**
     * Page to request, starting at 1; raised before a load-more and lowered again if that page
     * fails.
     */
    private int    pageNum = 1;
    private String   province;
    private String   city;
    private String   county;
    /**
     * Backing list handed to the adapter; a refresh clears and refills it, and a load-more appends
     * to it.
     */
    private List<RecruitResponseBean.DataBean.DataListBean> recruitItems = new ArrayList<>();
    /**
     * Last parsed response, overwritten by each successful callback.
     */
    private RecruitResponseBean      recruitResponse;
    private int[] selectedIndexes;  //用于存储选中状态的数组
    private List<String> tabTitles;   //Tab标题
    /**
     * Together with loadedCount, decides in onLoadMoreRequested whether another page exists.
     */
    private int totalCount = 0;   //后台总数
    private int    loadedCount = 0;  // 已加载的数量
    private PostListUtil      postListUtil      = new PostListUtil();
    private PostEntity        postEntity        = postListUtil.buildPostEntity();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private List<String> tags= new ArrayList<>();   //标签

    public SpecialRecruitFragment() {
        // Required empty public constructor
    }

    /**
     * Makes onResume trigger the initial load only once.
     */
    private boolean firstLoad = true;
    private String  pendingKeyword="";
    private String  pendingValue="";
    private int itemCount = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_special_recruit, container, false);
        // Views must be looked up before bindListeners attaches handlers to them.
        initViews(view);
        bindListeners();
        return view;
    }

    /**
     * 调整文本最大宽度
     */
    private void adjustTextWidths() {
        // Caps each of the four filter labels at a quarter of the screen width minus a dp margin.
        // On a 1080 px wide screen the sort label gets 270 px minus 30 dp converted to pixels.
        sortText.setMaxWidth(CommonUtils.getScreenWidth(getActivity())/4 - DensityUtil.dipToPx(30f));
        serviceText.setMaxWidth(CommonUtils.getScreenWidth(getActivity())/4 - DensityUtil.dipToPx(24f));
        statusText.setMaxWidth(CommonUtils.getScreenWidth(getActivity())/4 - DensityUtil.dipToPx(24f));
        screenText.setMaxWidth(CommonUtils.getScreenWidth(getActivity())/4 - DensityUtil.dipToPx(30f));

    }

    private void initViews(View view) {
        // Both column layouts route to onClick below, unlike the filter bars, which get method
        // references.
        recruitmentColumnLayout = view.findViewById(R.id.ll_recruitment_column);
        specialRecruitLayout = view.findViewById(R.id.ll_special_recruitment);
        recruitmentColumnLayout.setOnClickListener(this);
        specialRecruitLayout.setOnClickListener(this);
        searchEdit = view.findViewById(R.id.tv_search);
        refreshLayout = view.findViewById(R.id.smartRefresh);

        serviceText = view.findViewById(R.id.service_majorTv);
        statusText = view.findViewById(R.id.registeStatus_Tv);
        sortText = view.findViewById(R.id.tv_sort);
        sortLayout = view.findViewById(R.id.ll_sort);
        screenText = view.findViewById(R.id.tv_screen);
        screenIcon = view.findViewById(R.id.iv_screen);
        screenLayout = view.findViewById(R.id.ll_screen);
        sortIcon = view.findViewById(R.id.iv_sort);
        pullLayout = view.findViewById(R.id.pull_LL);

        serviceIcon = view.findViewById(R.id.service_majorIv);
        statusIcon = view.findViewById(R.id.registeStatus_Iv);
        recyclerView = view.findViewById(R.id.recruit_recy);
        serviceLayout = view.findViewById(R.id.ll_service);
        areaLayout = view.findViewById(R.id.ll_area);
        // Inflated once and reused whenever the list ends up empty.
        emptyView = View.inflate(getActivity(), R.layout.layout_empty_view, null);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The refresh layout only does pull-to-refresh; paging is driven by the adapter's
        // load-more callback.
        refreshLayout.setEnableLoadMore(false);
        //创建适配器
        adapter = new RecruitBQAdapter(recruitItems);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new TzLoadMoreView());//自定义的加载view
        // 绑定适配器到RecyclerView
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // 初始化Tab标题
        tabTitles = new ArrayList<>();
        tabTitles.add("招募状态");
        adjustTextWidths();

        // One slot per tab title, so currently a single index, later read and replaced through the
        // accessors used by SpecialRecruitFilterListener.
        selectedIndexes = new int[tabTitles.size()];
        // 初始化搜索框
        setupSearch();

    }

    private void bindListeners() {
        serviceLayout.setOnClickListener(this::onServiceClick);
        areaLayout.setOnClickListener(this::onAreaClick);
        sortLayout.setOnClickListener(this::onSortClick);
        screenLayout.setOnClickListener(this::onScreenClick);

        // Pull-to-refresh restarts from page 1 and replaces the list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                loadData(true);
            }
        });

    }

    private void onServiceClick(View view) {
        List<PopMagEntity> arr = new ArrayList<>();
        arr.add(new PopMagEntity("全部","0"));
        arr.add(new PopMagEntity("律师","10"));
        arr.add(new PopMagEntity("机构","20"));
        // While the keyboard is up, a tap only hides it; the popup opens on the next tap.
        if (KeyBoardIsShowUtil.isKeyboardShowing(getActivity())){
            KeyBoardIsShowUtil.hideKeyboard(view);
        }else {
            // The type string tells showFilterPopup which index and which filter field to update.
            showFilterPopup(view, serviceText, serviceIcon, arr, "servPrvdType");
        }

    }

    private void onAreaClick(View view) {
        if (KeyBoardIsShowUtil.isKeyboardShowing(getActivity())){
            KeyBoardIsShowUtil.hideKeyboard(view);
        }else {
            // The area label serves both as the picker's anchor and as the text it updates.
            showAreaChoicePopup(statusText, statusText, statusIcon);
        }
    }

    private void onSortClick(View view) {
        List<PopMagEntity> arr = new ArrayList<>();
        arr.add(new PopMagEntity("默认排序","0","默认排序"));
        arr.add(new PopMagEntity("最新发布","10","最新发布"));
        arr.add(new PopMagEntity("资产数量由高到低","30","资产数量由高到低"));
        arr.add(new PopMagEntity("围观人数由高到低","20","围观人数由高到低"));
        if (KeyBoardIsShowUtil.isKeyboardShowing(getActivity())){
            KeyBoardIsShowUtil.hideKeyboard(view);
        }else {
            // Any type other than "servPrvdType" is treated as sorting in showFilterPopup, so
            // "publishTime" goes down that path.
            showFilterPopup(pullLayout, sortText, sortIcon, arr, "publishTime");
        }
    }

    private void onScreenClick(View view) {
        List<PopMagEntity> arr = new ArrayList<>();
        arr.add(new PopMagEntity("全部","0","招募状态"));
        arr.add(new PopMagEntity("即将开始","10","即将开始"));
        arr.add(new PopMagEntity("报名中","20","报名中"));
        arr.add(new PopMagEntity("报名结束","30","报名结束"));
        if (KeyBoardIsShowUtil.isKeyboardShowing(getActivity())){
            KeyBoardIsShowUtil.hideKeyboard(view);
        }else {
            // The keys here become recruitStatus; loadData skips only an empty status, so the
            // first entry's key "0" is sent as it is.
            showStatusPopup(pullLayout, screenText, screenIcon, arr);
        }

    }

    /**
     * Stores the position for the next popup opening and the key of the picked item, then reloads
     * from page 1.
     */
    private void onStatusSelected(List<PopMagEntity> arr, int position) {
        statusIndex = position;
        recruitStatus = arr.get(position).getKey();
        pageNum = 1;
        loadData(true);
    }


    public static SpecialRecruitFragment newInstance() {
        SpecialRecruitFragment fragment = new SpecialRecruitFragment();
        return fragment;
    }

    /**
     * Builds the request from every current filter field, so the filters combine; empty fields are
     * left out, as are sort and provider keys of "0". clear is true for a fresh first page and
     * false for appending the next page.
     */
    private void loadData(boolean clear) {
        Gson          gson = new Gson();
        HashMap<String, Object> map  = new HashMap<String, Object>();

        if  (!TextUtils.isEmpty(searchName)){
            map.put("recruitName",searchName);  //招募名称
        }
        if  (!TextUtils.isEmpty(recruitStatus)){
            map.put("recruitStatus",recruitStatus);  //报名状态: 10即将开始，20报名中，30报名结束
        }
        if  (!TextUtils.isEmpty(sortType) && !sortType.equals("0")){
            map.put("sortType",sortType);  //10最新发布，20围观人数，30资产数量
        }

        if  (!TextUtils.isEmpty(servicePrvdType) && !servicePrvdType.equals("0")){
            map.put("servPrvdType",servicePrvdType);  //服务商类型:10律师,20机构
        }

        if  (!TextUtils.isEmpty(province)){
            map.put("province",province);   //省
        }
        if  (!TextUtils.isEmpty(city)){
            map.put("city",city);            //市
        }
        if  (!TextUtils.isEmpty(county)){
            map.put("county",county);            //区县
        }
        // Fixed at 20 items per page; with a total of 45, pages 1 to 3 are fetched before
        // loadedCount reaches totalCount.
        map.put("pageSize",20);            //每页显示数量
        map.put("pageNum",pageNum);            //页码
        Api.createForPath("zsap-asset-server/astRecruitInfo/selectByPage", map).postGsonBody(getActivity(), new ApiCallback() {

            // Only a 200 code touches the list: a refresh clears and refills it, while a load-more
            // appends and notifies just the new range. Any other code leaves the list as it was
            // and, for a load-more, rolls pageNum back so the same page is asked for again.
            private void handleSuccess(Gson gson, String result, boolean clear) {
                recruitResponse = gson.fromJson(result,RecruitResponseBean.class);
                if (recruitResponse.getCode() == 200) {//请求成功
                    if (clear) {
                        recruitItems.clear();
                    }
                    if (recruitResponse.getData().getDataList()!=null && recruitResponse.getData().getDataList().size() > 0) {
                        if (clear) {
                            recruitItems.addAll(recruitResponse.getData().getDataList());
                            adapter.setNewData(recruitItems); // 更新适配器数据;
                        } else {
                            int positionStart = recruitItems.size();
                            recruitItems.addAll(recruitResponse.getData().getDataList()); // 添加更多数据
                            adapter.notifyItemRangeInserted(positionStart, recruitResponse.getData().getDataList().size());
                        }
                        // Updated only when the page has items, so an empty page keeps the
                        // previous total.
                        totalCount = recruitResponse.getData().getTotal();     //后台总数
                    }
                    // Recomputed from the list after each 200 response.
                    loadedCount = recruitItems.size();   //已加载数

                } else if (!clear) {
                    pageNum--;
                }

                // Shows the empty layout whenever nothing is loaded, whether because of this
                // response or left over from earlier.
                if (recruitItems == null || recruitItems.size() == 0) {//没数据，显示空页面
                    adapter.setEmptyView(emptyView);
                    adapter.setNewData(recruitItems); // 更新适配器数据;
                }

                // Ends whichever indicator started this request.
                if (clear) {
                    refreshLayout.finishRefresh();
                } else {
                    adapter.loadMoreComplete();
                }

            }

            @Override
            public void onSuccess(String result) {
                // Handling is posted through BackgroundTasks instead of running inside the network
                // callback.
                BackgroundTasks.getInstance().post(() -> handleSuccess(gson, result, clear));
            }

            @Override
            public void onFailure(Exception e) {
                BackgroundTasks.getInstance().post(() -> handleFailure(clear));
            }


            // Keeps the list as it was; a failed load-more undoes the pageNum increment and lets
            // the adapter show its failure state.
            private void handleFailure(boolean clear) {
                if (recruitItems == null || recruitItems.size() == 0) {//没数据，显示空页面
                    adapter.setEmptyView(emptyView);
                }
                if (clear) {
                    refreshLayout.finishRefresh();
                } else {
                    pageNum--;
                    adapter.loadMoreFail();
                }
            }
        });

    }


    private void showFilterPopup(View anchorView, TextView textView, ImageView imageView, List<PopMagEntity> arr, String type) {
        // Provider type and sort share this method; type picks which remembered index is shown and
        // which field the choice writes.
        int selectedIndex = type.equals("servPrvdType") ? servicePrvdIndex : sortIndex;
        PublishPopWindow chisePop = new PublishPopWindow(getContext(), textView, true, imageView, selectedIndex, arr, new PublishPopWindow.OnRecycleItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // 更新选中的索引
                if (type.equals("servPrvdType")){
                    servicePrvdIndex = position;
                }else {
                    sortIndex = position;
                }
                PopMagEntity popMagEntity = arr.get(position);

               String value = popMagEntity.getKey();
                if (type.equals("servPrvdType")){
                    servicePrvdType = value;
                    // Picking all puts the placeholder title back on the label.
                    if  (servicePrvdType.equals("0")){
                        textView.setText("服务商类型");
                    }
                }else {
                    sortType = value;
                }
                // Each choice is reported as a filter click event carrying the picked item's
                // value.
                List<StatisticsRequest.EventListDTO> eventListDTO = new ArrayList<>();
                StatisticsRequest.EventListDTO  eventItem = new StatisticsRequest.EventListDTO();
                if (type.equals("servPrvdType")){
                    eventItem.setCode("2");
                    eventItem.setType("服务商类型");
                }else {
                    eventItem.setCode("1");
                    eventItem.setType("排序");
                }
                List<String> params = new ArrayList<>();
                params.add(popMagEntity.getValue());
                eventItem.setParam(params);
                eventListDTO.add(eventItem);
                new StatisticsUtils().reportEvent("29","recruit_filter_click",eventListDTO,getActivity() );

                pageNum = 1;
                loadData(true);
            }
        });
        chisePop.showAsDropDown(anchorView);
    }


    private void showAreaChoicePopup(View anchorView, TextView textView, ImageView imageView) {
        if (areaPop == null) {
            areaPop = new AreaChoicePop(getContext(), textView, imageView, new AreaChoicePop.OnAreaChoicePopClickListener() {
                @Override
                public void onAreaChosen(String prov_name, String city_name, String count_name) {
                    String provCode = "";
                    String citysCode = "";
                    String areaCode = "";
                    String provName = "";
                    String cityName = "";
                    String countyName = "";

                    // All three region codes are cleared first, so a choice that matches fewer
                    // levels, or "全国", drops the older, narrower filters.
                    province = "";     //省
                    city = "";         //市
                    county = "";      //区县

                    // A province and city with the same name are looked up as the 市辖区 city entry.
                    if (!TextUtils.isEmpty(prov_name)&&prov_name.equals(city_name)){
                        city_name = "市辖区";
                    }


                    // The nationwide choice skips the lookup and reloads with no region filter,
                    // since the codes were already cleared.
                    if (prov_name.equals("全国")){
                        pageNum = 1;
                        //全国
                        textView.setText("全国");
                        loadData(true);
                        List<StatisticsRequest.EventListDTO> eventListDTO = new ArrayList<>();
                        StatisticsRequest.EventListDTO  eventItem = new StatisticsRequest.EventListDTO();
                        eventItem.setCode("3");
                        eventItem.setType("招募区域");
                        List<String> params = new ArrayList<>();
                        params.add("全国");
                        eventItem.setParam(params);
                        eventListDTO.add(eventItem);
                        new StatisticsUtils().reportEvent("29","recruit_filter_click",eventListDTO,getActivity() );
                        return;
                    }

                    // One pass over the district list matches each level by name. Entries with
                    // flag "0" match by exact name; other entries match only when the chosen name
                    // carries the " (旧)" suffix and equals theirs once it is removed. A city is
                    // kept only if its code shares the first two digits of provCode, and a county
                    // only if it shares the first four of citysCode, so within this pass the
                    // province must be matched before its city, and the city before its county.
                    for (int i = 0; i < pubDistrictDTOS.size(); i++) {
                        ConfigAddressInfo item = pubDistrictDTOS.get(i);
                        if (!TextUtils.isEmpty(prov_name)&&((item.getEnableFlag().equals("0")&&item.getDivisionName().equals(prov_name))||
                                !item.getEnableFlag().equals("0")&&prov_name.contains(" (旧)")&&item.getDivisionName().equals(prov_name.replace(" (旧)","")))
                        ){  //找省
                            provCode = item.getDivisionCode();
                            provName = item.getDivisionName();
                            province = provCode;
                        }

                        if (!TextUtils.isEmpty(city_name)&&((item.getEnableFlag().equals("0")&&item.getDivisionName().equals(city_name))||
                                !item.getEnableFlag().equals("0")&&city_name.contains(" (旧)")&&item.getDivisionName().equals(city_name.replace(" (旧)","")))){//找市
                            if (!TextUtils.isEmpty(provCode)&&item.getDivisionCode().substring(0,2).equals(provCode.substring(0,2))) {
                                citysCode = item.getDivisionCode();
                                cityName = item.getDivisionName();
                                city = citysCode;
                            }
                        }

                        if (!TextUtils.isEmpty(count_name)&&((item.getEnableFlag().equals("0")&&item.getDivisionName().equals(count_name))||
                                !item.getEnableFlag().equals("0")&&count_name.contains(" (旧)")&&item.getDivisionName().equals(count_name.replace(" (旧)","")))){//找区县
                            if (!TextUtils.isEmpty(citysCode)&&item.getDivisionCode().substring(0,4).equals(citysCode.substring(0,4))) {
                                areaCode = item.getDivisionCode();
                                countyName = item.getDivisionName();
                                county = areaCode;
                            }
                        }
                    }
                    // With nothing chosen the label shows 招募区域, with only a province it shows the
                    // province, and otherwise it shows the city, or city/county. Example: a
                    // province and city both named X turn the city into 市辖区, whose label is X, so
                    // with county Y the text reads X/Y.
                    String showText = "";
                    if (TextUtils.isEmpty(prov_name)){
                        showText = "招募区域";
                    }else {
                        // 市辖区显示为省名
                        String cityLabel = TextUtils.isEmpty(cityName)?"":(cityName.equals("市辖区")?provName:cityName);
                        String countyLabel = TextUtils.isEmpty(countyName)?"":countyName;
                        if (TextUtils.isEmpty(cityLabel)&&TextUtils.isEmpty(countyLabel)) {
                            showText = provName;
                        } else if (TextUtils.isEmpty(countyLabel)) {
                            showText = cityLabel;
                        } else {
                            showText = cityLabel+"/"+countyLabel;
                        }
                    }
                    textView.setText(showText);

                    // Reports the matched names; levels that found no match are sent as empty
                    // strings.
                    List<StatisticsRequest.EventListDTO> eventListDTO = new ArrayList<>();
                    StatisticsRequest.EventListDTO  eventItem = new StatisticsRequest.EventListDTO();
                    eventItem.setCode("3");
                    eventItem.setType("招募区域");
                    List<String> params = new ArrayList<>();
                    params.add(provName);
                    params.add(cityName);
                    params.add(countyName);
                    eventItem.setParam(params);
                    eventListDTO.add(eventItem);
                    new StatisticsUtils().reportEvent("29","recruit_filter_click",eventListDTO,getActivity() );

                    pageNum = 1;
                    loadData(true);

                }
            });
        }
        // Shown whether it was just created or reused.
        areaPop.showAsDropDown(anchorView);
    }


    private void showStatusPopup(View anchorView, TextView textView, ImageView imageView, List<PopMagEntity> arr) {
        // Passes the stored statusIndex so the popup marks the current status.
        PublishPopWindow chisePop = new PublishPopWindow(getContext(), textView, true, imageView, statusIndex, arr,
                position -> onStatusSelected(arr, position));
        chisePop.showAsDropDown(anchorView);
    }


    private ImageView statusIcon;

    /**
     * A search runs on the keyboard's search action, and clearing the field by any means reloads
     * without the name filter.
     */
    public void setupSearch() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 获取搜索框中的文字
                    String text = searchEdit.getText().toString();
                    // Stored as typed; an empty string simply means no name filter in loadData.
                    searchName = text;

                    pageNum = 1;
                    List<StatisticsRequest.EventListDTO> eventListDTO = new ArrayList<>();
                    StatisticsRequest.EventListDTO  eventItem = new StatisticsRequest.EventListDTO();
                    eventItem.setType("recruitName");
                    List<String> params = new ArrayList<>();
                    params.add(text);
                    eventItem.setParam(params);
                    eventListDTO.add(eventItem);
                    new StatisticsUtils().reportEvent("26","recruit_search_click",eventListDTO,getActivity() );

                    loadData(true);
                    // Returning true marks the search action as handled.
                    KeyBoardIsShowUtil.hideKeyboard(v);
                    return true;
                } else {
                    return false;
                }
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an empty field reloads; typing alone does not search until the search
                // action.
                if (TextUtils.isEmpty(s.toString())) {
                    searchName = "";
                    pageNum = 1;
                    loadData(true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each column entry opens a web page and reports its own click event.
        int id = v.getId();
        if (id == R.id.ll_recruitment_column){
            new WebApi(getActivity(), "specialColumnList").startPage();
            new StatisticsUtils().reportEvent("27","recruit_column_click",null,getActivity() );
        }else if (id == R.id.ll_special_recruitment){
            new WebApi(getActivity(), "recruitSpecialList").startPage();
            new StatisticsUtils().reportEvent("28","recruit_special_click",null,getActivity() );
        }

    }

    @Override
    public void onLoadMoreRequested() {
        String loadedCountStr = loadedCount+"";
        // With no items the footer is ended and hidden. Once loadedCount reaches totalCount the
        // end is shown, and otherwise the next page is requested and appended. Example: with
        // totalCount 45 and one page loaded, loadedCount is 20, so page 2 is asked for.
        if (adapter.getData().size() < 1) {
            adapter.loadMoreEnd(true);
        } else {
            if (loadedCount >= totalCount) {
                //数据全部加载完毕
                adapter.loadMoreEnd(false);
            } else {
                pageNum++;
                loadData(false);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Loads once on the first resume; later resumes keep the current list.
        if (firstLoad) {
            firstLoad = false;
            loadData(true);
        }
    }

    /**
     * Stores the given array reference itself, so later changes to that array show up here.
     */
    void setSelectedIndexes(int[] selectedIndexes) {
        this.selectedIndexes = selectedIndexes;
    }

    /**
     * Returns the stored array, so a caller that fills it changes the fragment's state.
     */
    int[] getSelectedIndexes() {
        return selectedIndexes;
    }

    void setRecruitStatus(String recruitStatus) {
        this.recruitStatus = recruitStatus;
    }

    void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * Gives the listener in this package access to loadData.
     */
    void reloadData(boolean clear) {
        loadData(clear);
    }
}
