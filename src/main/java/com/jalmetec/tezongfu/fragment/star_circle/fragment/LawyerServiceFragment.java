/*
 * Shows a paged list of lawyers. The list is filtered by service area, profession, industry,
 * organisation name and a sort option, and is reloaded whenever a filter changes. Every filter
 * popup writes its choice into one shared PostEntity, in both its advanceFields list and its
 * matching fields object, then resets currentPage to 1 and calls loadLawyers(true). loadLawyers
 * serialises that entity, posts it to the lawyer query endpoint and merges the returned page into
 * lawyerList. It uses currentPage, totalCount and loadedCount to decide whether the adapter's
 * load-more can ask for another page. Pull-to-refresh comes from a SmartRefreshLayout handed in by
 * the creator; with the no-argument constructor it stays null and refresh handling is skipped.
 */
package com.jalmetec.tezongfu.fragment.star_circle.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.staging.util.ConfigInfoUtil;
import com.jalmetec.tezongfu.adapter.LawyerBQAdapter;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.entity.ConfigAddressInfo;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.entity.PopMagEntity;
import com.jalmetec.tezongfu.entity.PostEntity;
import com.jalmetec.tezongfu.event.StartCircleServiceScrollToTopEvent;
import com.jalmetec.tezongfu.fragment.star_circle.adapter.ServiceIndustryAdapter;
import com.jalmetec.tezongfu.popwinow.AreaChoicePop;
import com.jalmetec.tezongfu.popwinow.MultipleChoicePop;
import com.jalmetec.tezongfu.popwinow.PublishPopWindow;
import com.jalmetec.tezongfu.response.LawyerResponse;
import com.jalmetec.tezongfu.response.StatisticsRequest;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.CommonUtils;
import com.jalmetec.tezongfu.utils.DensityUtil;
import com.jalmetec.tezongfu.utils.GsonUtils;
import com.jalmetec.tezongfu.utils.KeyBoardIsShowUtil;
import com.jalmetec.tezongfu.utils.PostListUtil;
import com.jalmetec.tezongfu.utils.StatisticsUtils;
import com.jalmetec.tezongfu.view.TzLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Fragment that owns the query state and the list UI. It acts as the click listener for the four
 * filter bars and as the adapter's load-more listener.
 */
public class LawyerServiceFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Created in initView around lawyerList; onLoadMoreRequested reads its data size to decide
     * whether paging applies.
     */
    private LawyerBQAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Last response parsed in loadLawyers; it is overwritten on every successful callback.
     */
    private LawyerResponse response;
    /**
     * Builds fresh PostEntity instances. searchByOrgName reuses it, so it must be set by
     * resetSearch first.
     */
    private PostListUtil postListUtil;
    /**
     * Request body shared by every filter handler. It is mutated in place, and its mark carries
     * the page number sent with each query.
     */
    private PostEntity postEntity;
    private View emptyView;
    /**
     * Rows shown by the adapter. A refresh clears and refills it, and load-more appends to it.
     */
    private List<LawyerResponse.DataDTO.DataListDTO> lawyerList  = new ArrayList<>();
    private TextView areaText;
    private TextView sortText;
    private TextView auctionTypeText;
    private TextView screenText;
    private ImageView sortIcon;
    private ImageView auctionTypeIcon;
    private ImageView screenIcon;
    private ImageView areaIcon;
    private LinearLayout sortLayout;
    private LinearLayout auctionLayout;
    private LinearLayout screenLayout;
    private LinearLayout areaLayout;
    private AreaChoicePop areaPop;
    private SmartRefreshLayout refreshLayout;
    private int selectedSortIndex = 0;// 默认排序status
    private String provinceFilter = "";
    private String cityFilter = "";
    private ConfigAssetInfo.ChildrenDTO selectedChild;
    /**
     * One-based page number written into the request mark. Load-more increments it before the
     * call, and a failed load-more decrements it so the same page is asked for again.
     */
    private int currentPage = 1;
    private int pageStart = 0;
    private int itemCount = 0;
    /**
     * Total row count reported by the server. It is only updated when a page came back with rows.
     */
    private int totalCount = 0;
    /**
     * Size of lawyerList after the last successful response. Compared with totalCount to stop
     * paging.
     */
    private int loadedCount = 0;
    // show popups after a short delay
    public boolean delayPopup = true;

    /**
     * Starts a query from a fresh PostEntity, which drops every filter, and a new lawyerList, then
     * loads page 1. The adapter keeps its earlier list until the refresh path in loadLawyers hands
     * it the new one through setNewData.
     */
    private void resetSearch() {
        postListUtil = new PostListUtil();
        postEntity = postListUtil.buildPostEntity();
        lawyerList = new ArrayList<>();
        loadLawyers(true);
    }


    /**
     * Keeps the caller's refresh layout so that loadLawyers can end its spinner and onResume can
     * attach the refresh listener.
     */
    public LawyerServiceFragment(SmartRefreshLayout refreshLayout){
        this.refreshLayout = refreshLayout;
    }
    /**
     * Clears only the organisation-name filter, in both advanceFields and fields, and reloads page
     * 1. Other filters are kept. postEntity must already exist, which initView ensures through
     * resetSearch.
     */
    public void resetSearchFilters(){
        List<PostEntity.SearcherDTO.AdvanceFieldsDTO> advanceFields = postEntity.getSearcher().getAdvanceFields();
        PostEntity.SearcherDTO.FieldsDTO fields = postEntity.getSearcher().getFields();
        // The switch handles only the "orgName" code; every other advanced field passes through
        // unchanged.
        for (int i = 0;i<advanceFields.size();i++){
            PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldsDTO = advanceFields.get(i);
            switch (advanceFieldsDTO.getCode()){
                case "orgName":{
                    advanceFieldsDTO.setValue("");
                    PostEntity.SearcherDTO.FieldsDTO.OrgNameDTO orgName = fields.getOrgName();
                    orgName.setValue("");
                }
                break;
            }
        }
        postEntity.getSearcher().setAdvanceFields(advanceFields);
        postEntity.getSearcher().setFields(fields);
        currentPage = 1;
        loadLawyers(true);
    }

    /**
     * No-argument form leaves refreshLayout null. loadLawyers and onResume then skip all
     * refresh-layout calls.
     */
    public LawyerServiceFragment() {
    }
    /**
     * Caps three filter labels at one third of the screen width, minus room in dp for the arrow
     * icon next to each. For example, a 1080-px-wide screen gives 360 px per third before the
     * converted dp margin is subtracted. The screen filter uses the smaller 24 dp margin.
     */
    private void updateMaxWidths(){
        auctionTypeText.setMaxWidth(CommonUtils.getScreenWidth(getActivity())/3 - DensityUtil.dipToPx(30));
        screenText.setMaxWidth(CommonUtils.getScreenWidth(getActivity())/3 - DensityUtil.dipToPx(24));
        areaText.setMaxWidth(CommonUtils.getScreenWidth(getActivity())/3 - DensityUtil.dipToPx(30));
    }
    /**
     * Binds views and listeners, prepares the popup option lists, then starts the first query. The
     * option lists must exist before a filter popup can be opened, and resetSearch must run before
     * any handler touches postEntity.
     */
    private void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.organization_recy);

        adapter = new LawyerBQAdapter(lawyerList);
        // 初始化空视图，
        emptyView = View.inflate(getActivity(), R.layout.layout_empty_view, null);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Registers this fragment as the load-more listener for the recycler, so
        // onLoadMoreRequested fires when the user scrolls to the end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new TzLoadMoreView());
        recyclerView.setAdapter(adapter);
        sortText = (TextView) view.findViewById(R.id.sort_Tv);
        auctionTypeText = (TextView) view.findViewById(R.id.auction_typeTv);
        sortIcon = (ImageView) view.findViewById(R.id.sort_Iv);
        auctionTypeIcon = (ImageView) view.findViewById(R.id.auction_typeIv);
        areaIcon = (ImageView) view.findViewById(R.id.area_Iv);
        areaText = (TextView) view.findViewById(R.id.area_TV);
        screenIcon = (ImageView) view.findViewById(R.id.iv_screen);
        screenText = (TextView) view.findViewById(R.id.tv_screen);
        sortLayout = (LinearLayout) view.findViewById(R.id.ll_sort);
        auctionLayout = (LinearLayout) view.findViewById(R.id.ll_auction);
        screenLayout = (LinearLayout) view.findViewById(R.id.ll_screen);
        areaLayout = (LinearLayout) view.findViewById(R.id.ll_area);
        sortLayout.setOnClickListener(this);
        auctionLayout.setOnClickListener(this);
        screenLayout.setOnClickListener(this);
        areaLayout.setOnClickListener(this);
        updateMaxWidths();
        //加载两个pop数据源
        loadIndustryOptions();
        // Both option lists start with an entry "全部" keyed "0", which the multiple-choice popups
        // treat as select-all.
        loadProfessionOptions();
        // 再重新赋值postEntity，然后重新发请求分页查询公司
        resetSearch();
        majorList();
    }

    /**
     * Factory that passes the shared refresh layout to the one-argument constructor.
     */
    public static LawyerServiceFragment newInstance(SmartRefreshLayout refreshLayout) {
        return new LawyerServiceFragment(refreshLayout);
    }




    /**
     * Sends the current postEntity as JSON with mark.current set to currentPage. isRefresh chooses
     * between replacing the list (page 1) and appending to it (load-more). Both callbacks hand
     * their work to BackgroundTasks before touching the list and adapter. They also end the
     * matching indicator: finishRefresh for a refresh, loadMoreComplete or loadMoreFail for
     * paging.
     */
    private void loadLawyers(final boolean isRefresh) {
        Gson gson = new Gson();
        // The page number has to be written before serialising, because the JSON is the only thing
        // sent.
        postEntity.getMark().setCurrent(currentPage);
        String json = gson.toJson(postEntity);
        Api.createForPath("zsap-platform-user/adlServiceHallInfo/queryLawyerByPage", null)
                .postJsonString(json, getActivity(), new ApiCallback() {
                    @Override
                    public void onSuccess(String result) {
                        BackgroundTasks.getInstance().post(() -> {
                            response = new GsonUtils().fromJson(result, LawyerResponse.class);
                            // Only a parsed body with code 200 changes the list. Any other outcome
                            // leaves the rows as they were.
                            if (response != null && response.getCode() == 200) {
                                // A refresh clears the rows even when the new page turns out
                                // empty, so a filter with no matches shows the empty view instead
                                // of stale rows.
                                if (isRefresh) {
                                    lawyerList.clear();
                                }
                                // Pages without rows leave totalCount unchanged and skip the
                                // adapter update.
                                if (null != response.getData().getDataList() && response.getData().getDataList().size() > 0) {
                                    if (isRefresh) {
                                        lawyerList.addAll(response.getData().getDataList());
                                        // setNewData points the adapter at lawyerList. Load-more
                                        // relies on this: its notifyItemRangeInserted assumes the
                                        // adapter already holds this same list.
                                        adapter.setNewData(lawyerList);
                                    } else {
                                        // Inserts only the new range. For example, with 10 rows
                                        // shown and 10 returned, items 10 to 19 are announced.
                                        int preItemCount = lawyerList.size();
                                        lawyerList.addAll(response.getData().getDataList());
                                        adapter.notifyItemRangeInserted(preItemCount, response.getData().getDataList().size());
                                    }
                                    totalCount = response.getData().getMark().getTotalRowCount();
                                }
                                // Recorded after merging so that onLoadMoreRequested can compare
                                // it with totalCount.
                                loadedCount = lawyerList.size();
                            } else if (!isRefresh) {
                                // A rejected load-more rolls the page back, so the next scroll
                                // asks for the same page again.
                                currentPage--;
                            }

                            // With no rows at all, the empty view is installed and the adapter is
                            // rebound to the empty list.
                            if (null == lawyerList || lawyerList.size() == 0) {
                                adapter.setEmptyView(emptyView);
                                adapter.setNewData(lawyerList);
                            }

                            if (isRefresh) {
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                // After a successful callback, load-more always ends with
                                // loadMoreComplete, even when the server code was not 200.
                                adapter.loadMoreComplete();
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // Network failure leaves lawyerList untouched. It only shows the empty
                        // view when nothing is loaded yet.
                        BackgroundTasks.getInstance().post(() -> {
                            if (null == lawyerList || lawyerList.size() == 0) {
                                adapter.setEmptyView(emptyView);
                            }
                            if (isRefresh) {
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                // Undo the increment made in onLoadMoreRequested. loadMoreFail
                                // then lets the adapter offer another attempt at the same page.
                                currentPage--;
                                adapter.loadMoreFail();
                            }
                        });
                    }
                });
    }

    /**
     * Small show helpers used as targets for the delayed runnables that open each popup.
     */
    private static void showPublishPop(PublishPopWindow window, View view) {
        window.showAsDropDown(view);
    }

    private void showAreaPop(View view) {
        areaPop.showAsDropDown(view);
    }

    private void showScreenPop(MultipleChoicePop pop) {
        pop.showAsDropDown(screenText);
    }

    private void showAuctionPop(MultipleChoicePop pop) {
        pop.showAsDropDown(auctionTypeText);
    }


    /**
     * Opens a single-choice popup for the filter named by searchName and pre-selects
     * selectedSortIndex. It first posts a scroll-to-top event so the list is at its start when the
     * popup drops down. useDescribe, passed to the window, is false only for "publishTime".
     */
    private void showSortPop(View view, TextView bindView, ImageView imageView, List<PopMagEntity> sortList, String searchName) {
        //滚动到顶部
        EventBus.getDefault().post(new StartCircleServiceScrollToTopEvent());
        // useDescribe is false only for "publishTime".
        boolean useDescribe = (!searchName.equals("publishTime")) ? true : false;
        PublishPopWindow publishPopWindow = new PublishPopWindow(getContext(), bindView, useDescribe, imageView, selectedSortIndex, sortList, new PublishPopWindow.OnRecycleItemClickListener() {
            @Override
            public void onItemClick(int position) {
                List<PostEntity.SearcherDTO.AdvanceFieldsDTO> advanceFields = postEntity.getSearcher().getAdvanceFields();
                PostEntity.SearcherDTO.FieldsDTO fields = postEntity.getSearcher().getFields();

                // The tapped position is kept so the next popup opens with it selected.
                selectedSortIndex = position;
                String key = sortList.get(position).getKey();

                // Key "0" is the default entry. It clears the filter named by searchName in both
                // advanceFields and fields, also resets provinceFilter and cityFilter, and reloads
                // page 1. The early return skips the assignment loop below.
                if (key.equals("0")) {
                    currentPage = 1;
                    provinceFilter = "";
                    cityFilter = "";
                    // Only this branch resets the bound label, to "服务专业"; the publishTime reset
                    // leaves the label as it is.
                    if (searchName.equals("thirdProfession")) {//根据专业查询
                        bindView.setText("服务专业");
                        for (int i = 0; i < advanceFields.size(); i++) {
                            if (!advanceFields.get(i).getCode().equals(searchName)){
                                continue;
                            }
                            advanceFields.get(i).setValues(null);
                            advanceFields.get(i).setValue("");
                        }

                        postEntity.getSearcher().getFields().getThirdProfession().setValues(null);
                        postEntity.getSearcher().getFields().getThirdProfession().setValue("");
                    } else if (searchName.equals("publishTime")) {//根据时间查询
                        postEntity.getSearcher().getFields().getPublishTime().setValue("");
                        for (int i = 0; i < advanceFields.size(); i++) {
                            if (!advanceFields.get(i).getCode().equals(searchName)){
                                continue;
                            }
                            advanceFields.get(i).setValues(null);
                            advanceFields.get(i).setValue("");
                        }
                    }
                    loadLawyers(true);
                    return;
                }

                // For any other key, only the advanced field whose code equals searchName is
                // updated. thirdProfession gets both a value and a one-element values list;
                // publishTime gets only a value.
                for (int i = 0; i < advanceFields.size(); i++) {
                    if (advanceFields.get(i).getCode().equals(searchName) && searchName.equals("thirdProfession")) {//根据专业查询
                        advanceFields.get(i).setValue(key);
                        List<String> searchKeys = new ArrayList<>();
                        searchKeys.add(key);
                        fields.getThirdProfession().setValue(key);
                        fields.getThirdProfession().setValues(searchKeys);
                    } else if (advanceFields.get(i).getCode().equals(searchName) && searchName.equals("publishTime")) {//根据时间查询
                        advanceFields.get(i).setValue(key);
                        new ArrayList<String>().add(key);
                        fields.getPublishTime().setValue(key);
                    }
                }
                postEntity.getSearcher().setAdvanceFields(advanceFields);
                postEntity.getSearcher().setFields(fields);
                currentPage = 1;
                loadLawyers(true);
            }
        });
        // With delayPopup set, the popup opens 300 ms later, after the scroll-to-top event has
        // been posted. Otherwise it drops down at once.
        if (delayPopup) {
            view.postDelayed(() -> showPublishPop(publishPopWindow, view), 300);
        } else {
            publishPopWindow.showAsDropDown(view);
        }
    }

    /**
     * Opens the area popup and turns the chosen province, city and county names into division
     * codes from pubDistrictDTOS. It writes those codes into postEntity and reloads page 1.
     * areaPop is built only on the first call, so its listener keeps the label and icon passed
     * that first time.
     */
    private void showAreaChoice(View view, TextView areaText, ImageView icon) {
        //滚动到顶部
        EventBus.getDefault().post(new StartCircleServiceScrollToTopEvent());
        if (null == areaPop) {
            areaPop = new AreaChoicePop(getContext(), areaText, icon,  new AreaChoicePop.OnAreaChoicePopClickListener() {
                @Override
                public void onAreaChosen(String provinceName, String cityName, String countyName) {
                    // When the province and city names are the same, the city is looked up as
                    // "市辖区" instead. For example, choosing X/X/Y searches city "市辖区" under
                    // province X.
                    if (!TextUtils.isEmpty(provinceName) && provinceName.equals(cityName)) {
                        cityName = "市辖区";
                    }
                    // All three area filters are blanked first, so a coarser new choice does not
                    // keep a county or city from the previous one.
                    PostEntity.SearcherDTO.FieldsDTO.ProvinceDTO province = postEntity.getSearcher().getFields().getProvince();
                    province.setValue("");
                    postEntity.getSearcher().getFields().getCity().setValue("");
                    postEntity.getSearcher().getFields().getCounty().setValue("");
                    for (int i = 0; i < postEntity.getSearcher().getAdvanceFields().size(); i++) {
                        String code = postEntity.getSearcher().getAdvanceFields().get(i).getCode();
                        switch (code) {
                            case "province":
                                postEntity.getSearcher().getAdvanceFields().get(i).setValue("");
                                break;
                            case "city":
                                postEntity.getSearcher().getAdvanceFields().get(i).setValue("");
                                break;
                            case "county":
                                postEntity.getSearcher().getAdvanceFields().get(i).setValue("");
                                break;
                        }
                    }
                    // "全国" removes the area filter, sets that label and reloads page 1.
                    // provinceName must not be null here, since equals is called on it.
                    if (provinceName.equals("全国")) {
                        areaText.setText("全国");
                        currentPage = 1;
                        provinceFilter = "";
                        cityFilter = "";
                        loadLawyers(true);
                        return;
                    }
                    List<PostEntity.SearcherDTO.AdvanceFieldsDTO> advanceFields = postEntity.getSearcher().getAdvanceFields();
                    PostEntity.SearcherDTO.FieldsDTO fields = postEntity.getSearcher().getFields();

                    // Each level is matched in one pass over pubDistrictDTOS. The code and name
                    // found for the province are needed before a city can match, and the city's
                    // before a county can.
                    String searchProvince = "", searchProvinceName = "", searchCity = "", searchCityName = "", searchCounty = "", searchCountyName = "";
                    for (int i = 0; i < pubDistrictDTOS.size(); i++) {
                        ConfigAddressInfo zoneInfo = pubDistrictDTOS.get(i);
                        // An entry matches a name when its enable flag is "0" and the names are
                        // equal. It also matches when its flag is anything else and the chosen
                        // name contains " (旧)" and equals the entry name once that suffix is
                        // removed.
                        if (!TextUtils.isEmpty(provinceName) &&
                                ((zoneInfo.getEnableFlag().equals("0") && zoneInfo.getDivisionName().equals(provinceName)) ||
                                (!zoneInfo.getEnableFlag().equals("0") && provinceName.contains(" (旧)") &&
                                        zoneInfo.getDivisionName().equals(provinceName.replace(" (旧)", ""))))) {
                            for (int j = 0; j < advanceFields.size(); j++) {
                                if (advanceFields.get(j).getCode().equals("province")) {
                                    searchProvince = zoneInfo.getDivisionCode();
                                    searchProvinceName = zoneInfo.getDivisionName();
                                    advanceFields.get(j).setValue(searchProvince);
                                    fields.getProvince().setValue(searchProvince);
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(cityName) &&
                                ((zoneInfo.getEnableFlag().equals("0") && zoneInfo.getDivisionName().equals(cityName)) ||
                                (!zoneInfo.getEnableFlag().equals("0") && cityName.contains(" (旧)") &&
                                        zoneInfo.getDivisionName().equals(cityName.replace(" (旧)", ""))))) {
                            // A city is accepted only if the first two digits of its code equal
                            // the matched province's. Because this runs inside the same loop, the
                            // province entry must come earlier in pubDistrictDTOS than the city
                            // entry. For example, with a province code starting 33, a city code
                            // starting 33 is kept and one starting 32 is skipped.
                            if (!TextUtils.isEmpty(searchProvince) && zoneInfo.getDivisionCode().substring(0, 2).equals(searchProvince.substring(0, 2))) {
                                for (int j = 0; j < advanceFields.size(); j++) {
                                    if (advanceFields.get(j).getCode().equals("city")) {
                                        searchCity = zoneInfo.getDivisionCode();
                                        searchCityName = zoneInfo.getDivisionName();
                                        advanceFields.get(j).setValue(searchCity);
                                        fields.getCity().setValue(searchCity);
                                    }
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(countyName) &&
                                ((zoneInfo.getEnableFlag().equals("0") && zoneInfo.getDivisionName().equals(countyName)) ||
                                (!zoneInfo.getEnableFlag().equals("0") && countyName.contains(" (旧)") &&
                                        zoneInfo.getDivisionName().equals(countyName.replace(" (旧)", ""))))) {
                            // A county needs the first four digits of the matched city's code, and
                            // that city entry must appear earlier in the list. Codes shorter than
                            // four characters would make substring throw.
                            if (!TextUtils.isEmpty(searchCity) && zoneInfo.getDivisionCode().substring(0, 4).equals(searchCity.substring(0, 4))) {
                                for (int j = 0; j < advanceFields.size(); j++) {
                                    if (advanceFields.get(j).getCode().equals("county")) {
                                        searchCounty = zoneInfo.getDivisionCode();
                                        searchCountyName = zoneInfo.getDivisionName();
                                        advanceFields.get(j).setValue(searchCounty);
                                        fields.getCounty().setValue(searchCounty);
                                    }
                                }
                            }
                        }
                    }
                    // Label rules: no province gives the default "服务地区". "市辖区" as the city shows
                    // the province name instead. The result is province alone, city alone, or
                    // "city/county". For example, matched city "市辖区" under province X with county
                    // Y shows "X/Y".
                    if (TextUtils.isEmpty(provinceName)) {
                        areaText.setText("服务地区");
                    } else {
                        if (!TextUtils.isEmpty(searchCityName)) {
                            if (searchCityName.equals("市辖区")) {
                                searchCityName = searchProvinceName;
                            }
                        } else {
                            searchCityName = "";
                        }

                        if (!TextUtils.isEmpty(searchCountyName)) {
                        } else {
                            searchCountyName = "";
                        }
                        if (TextUtils.isEmpty(searchCityName) && TextUtils.isEmpty(searchCountyName)) {
                            areaText.setText(searchProvinceName);
                        } else if (TextUtils.isEmpty(searchCountyName)) {
                            areaText.setText(searchCityName);
                        } else {
                            areaText.setText(searchCityName + "/" + searchCountyName);
                        }
                    }
                    postEntity.getSearcher().setAdvanceFields(advanceFields);
                    postEntity.getSearcher().setFields(fields);
                    currentPage = 1;
                    loadLawyers(true);
                }
            });
        }
        if (delayPopup) {
            view.postDelayed(() -> showAreaPop(view), 300);
        } else {
            areaPop.showAsDropDown(view);
        }
    }
    /**
     * Option lists for the industry and profession popups. Their select flags persist between
     * popups because the same lists are passed in each time.
     */
    private List<PopMagEntity> industryList,professionList;
    /**
     * 行业
     * */
    public void loadIndustryOptions(){
        // Rebuilt from config "pubIndustry", with the select-all entry first.
        industryList = new ArrayList<>();
        List<PopMagEntity> industries = ConfigInfoUtil.getChildList("pubIndustry");
        industryList.add(new PopMagEntity("全部", "0"));
        for (int i = 0; i < industries.size(); i++) {
            // Keeps only entries whose key, with whitespace removed, is a single character. For
            // example, a key "A" is kept and "A01" is dropped.
            if (StringUtils.deleteWhitespace(industries.get(i).getKey()).length() == 1) {
                industryList.add(industries.get(i));
            }
        }
    }
    /**
     * 专业
     * */
    public void loadProfessionOptions(){
        // Rebuilt from config "servProfession", with the select-all entry first.
        professionList = new ArrayList<>();
        List<PopMagEntity> professions = ConfigInfoUtil.getChildList("servProfession");
        professionList.add(new PopMagEntity("全部", "0"));
        for (int i = 0; i < professions.size(); i++) {
            String key = professions.get(i).getKey();
            // Drops entries whose key ends in "00" from index 4 onward. For example, "010100" is
            // dropped and "010101" kept. Keys must be at least four characters long, or
            // substring(4) throws.
            String subStr = key.substring(4);
            if (!subStr.equals("00")){
                professionList.add(professions.get(i));
            }
        }
    }
    /**
     * 根据公司名称查询
     * */
    public void searchByOrgName(String orgName,Context context){
        // A new entity from postListUtil discards every other active filter, so this search runs
        // on organisation name alone. postListUtil must have been created by resetSearch.
        postEntity = postListUtil.buildPostEntity();
        currentPage = 1;
        List<PostEntity.SearcherDTO.AdvanceFieldsDTO> advanceFields = postEntity.getSearcher().getAdvanceFields();
        PostEntity.SearcherDTO.FieldsDTO fields = postEntity.getSearcher().getFields();
        for (int i = 0;i<advanceFields.size();i++){
            PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldsDTO = advanceFields.get(i);
            switch (advanceFieldsDTO.getCode()){
                case "orgName":{
                    advanceFieldsDTO.setValue(orgName);
                    PostEntity.SearcherDTO.FieldsDTO.OrgNameDTO orgNameField = fields.getOrgName();
                    orgNameField.setValue(orgName);
                }
                break;
            }
        }
        postEntity.getSearcher().setAdvanceFields(advanceFields);
        postEntity.getSearcher().setFields(fields);
        // Reports the search to StatisticsUtils as one event of type "orgName" whose only
        // parameter is the query text, under the ids "17" and "service_search_click".
        List<StatisticsRequest.EventListDTO> eventList = new ArrayList<>();
        StatisticsRequest.EventListDTO eventListDTO = new StatisticsRequest.EventListDTO();
        eventListDTO.setType("orgName");
        List<String> params = new ArrayList<>();
        params.add(orgName);
        eventListDTO.setParam(params);
        eventList.add(eventListDTO);
        StatisticsUtils statisticsUtils = new StatisticsUtils();
        statisticsUtils.reportEvent("17","service_search_click",eventList,context);
        loadLawyers(true);
    }
    /**
     * 显示行业choicePop
     * */
    public void showIndustryFilter(){
//类型
        EventBus.getDefault().post(new StartCircleServiceScrollToTopEvent());
        // Multi-select popup for the firstIndustry filter, anchored under screenText and backed by
        // industryList.
        MultipleChoicePop multipleChoicePop = new MultipleChoicePop(getContext(),screenText,screenIcon, industryList);
        multipleChoicePop.setCheckListener(new MultipleChoicePop.OnCheckChangListener() {
            @Override
            public void onCheckChanged(ServiceIndustryAdapter adapter, int position, boolean checked) {
                // Checking entry 0 makes it the only selection. For example, if rows 1 and 3 were
                // checked, only row 0 stays.
                if(position == 0 && checked){
                    industryList.get(0).setSelect(true);
                    for (int i = 1; i < industryList.size(); i++) {
                        industryList.get(i).setSelect(false);
                    }
                } else {
                    // Any other change unchecks entry 0, so select-all and specific items are
                    // never both kept.
                    industryList.get(0).setSelect(false);
                    industryList.get(position).setSelect(checked);
                }
                adapter.notifyDataSetChanged();
            }
        });
        multipleChoicePop.setPopListener(new MultipleChoicePop.OnMultipleChoicePopListener() {
            @Override
            public void onSure() {
                List<PostEntity.SearcherDTO.AdvanceFieldsDTO> advanceFields = postEntity.getSearcher().getAdvanceFields();
                PostEntity.SearcherDTO.FieldsDTO fields = postEntity.getSearcher().getFields();
                String selectedNames = "";
                // With select-all on, firstIndustry is cleared and selectedNames stays empty, so
                // the label falls back to "服务产业".
                if (industryList.get(0).isSelect()) {
                    for (int i = 0; i < advanceFields.size(); i++) {
                        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldsDTO = advanceFields.get(i);
                        switch (advanceFieldsDTO.getCode()) {
                            case "firstIndustry":{
                                advanceFieldsDTO.setValue("");
                                advanceFieldsDTO.setValues(null);
                                PostEntity.SearcherDTO.FieldsDTO.FirstIndustryDTO firstIndustry = fields.getFirstIndustry();
                                firstIndustry.setValue("");
                                firstIndustry.setValues(null);
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < advanceFields.size(); i++) {
                        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldsDTO = advanceFields.get(i);
                        switch (advanceFieldsDTO.getCode()) {
                            case "firstIndustry":{
                                // Sends every checked key as the values list; value itself is not
                                // set on this path. With nothing checked, the list is empty rather
                                // than null.
                                List<String> values = new ArrayList<>();
                                for (int j = 0; j < industryList.size(); j++) {
                                    if (industryList.get(j).isSelect()) {
                                        values.add(industryList.get(j).getKey());
                                        // Builds a label such as "/X/Y". The substring(1) below
                                        // removes the leading slash to show "X/Y".
                                        selectedNames += "/" + industryList.get(j).getValue();
                                    }
                                }
                                advanceFieldsDTO.setValues(values);
                                PostEntity.SearcherDTO.FieldsDTO.FirstIndustryDTO firstIndustry = fields.getFirstIndustry();
                                firstIndustry.setValues(values);

                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(selectedNames)) {
                    screenText.setText(selectedNames.substring(1));
                } else {
                    screenText.setText("服务产业");
                }
                postEntity.getSearcher().setAdvanceFields(advanceFields);
                postEntity.getSearcher().setFields(fields);
                currentPage = 1;
                loadLawyers(true);
                multipleChoicePop.dismiss();
            }

            @Override
            public void onReset() {
                List<PostEntity.SearcherDTO.AdvanceFieldsDTO> advanceFields = postEntity.getSearcher().getAdvanceFields();
                PostEntity.SearcherDTO.FieldsDTO fields = postEntity.getSearcher().getFields();
                for (int i = 0; i < advanceFields.size(); i++) {
                    PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldsDTO = advanceFields.get(i);
                    switch (advanceFieldsDTO.getCode()) {
                        case "firstIndustry":{
                            advanceFieldsDTO.setValue("");
                            advanceFieldsDTO.setValues(null);
                            PostEntity.SearcherDTO.FieldsDTO.FirstIndustryDTO firstIndustry = fields.getFirstIndustry();
                            firstIndustry.setValue("");
                            firstIndustry.setValues(null);
                        }
                    }
                }
                // Reset also clears every select flag, so the next popup opens with nothing
                // checked.
                for (int i = 0; i < industryList.size(); i++) {
                    industryList.get(i).setSelect(false);
                }
                screenText.setText("服务产业");
                currentPage = 1;
                loadLawyers(true);
                multipleChoicePop.dismiss();
            }
        });
        if (delayPopup) {
            screenText.postDelayed(() -> showScreenPop(multipleChoicePop), 300);
        } else {
            multipleChoicePop.showAsDropDown(screenText);
        }
    }

    /**
     * 显示专业选择pop
     * */
    public void showProfessionFilter(){
        EventBus.getDefault().post(new StartCircleServiceScrollToTopEvent());
        MultipleChoicePop multipleChoicePop = new MultipleChoicePop(getContext(),auctionTypeText,auctionTypeIcon, professionList);
        // Same select-all rule as the industry popup, applied to professionList for the
        // thirdProfession filter under auctionTypeText.
        multipleChoicePop.setCheckListener((adapter, position, checked) -> {
            if (position == 0 && checked) {
                professionList.get(0).setSelect(true);
                for (int i = 1; i < professionList.size(); i++) {
                    professionList.get(i).setSelect(false);
                }
            } else {
                professionList.get(0).setSelect(false);
                professionList.get(position).setSelect(checked);
            }
            adapter.notifyDataSetChanged();
        });
        multipleChoicePop.setPopListener(new MultipleChoicePop.OnMultipleChoicePopListener() {
            @Override
            public void onSure() {
                List<PostEntity.SearcherDTO.AdvanceFieldsDTO> advanceFields = postEntity.getSearcher().getAdvanceFields();
                PostEntity.SearcherDTO.FieldsDTO fields = postEntity.getSearcher().getFields();
                String selectedNames = "";

                // Select-all clears thirdProfession in both places. Otherwise only its values list
                // is set from the checked keys, and the label joins their names with "/".
                if (professionList.get(0).isSelect()) {
                    for (int i = 0; i < advanceFields.size(); i++) {
                        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldsDTO = advanceFields.get(i);
                        switch (advanceFieldsDTO.getCode()) {
                            case "thirdProfession":{
                                advanceFieldsDTO.setValue("");
                                advanceFieldsDTO.setValues(null);
                                PostEntity.SearcherDTO.FieldsDTO.ThirdProfessionDTO thirdProfession = fields.getThirdProfession();
                                thirdProfession.setValue("");
                                thirdProfession.setValues(null);
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < advanceFields.size(); i++) {
                        PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldsDTO = advanceFields.get(i);
                        switch (advanceFieldsDTO.getCode()) {
                            case "thirdProfession":{
                                List<String> values = new ArrayList<>();
                                for (int j = 0; j < professionList.size(); j++) {
                                    if (professionList.get(j).isSelect()) {
                                        values.add(professionList.get(j).getKey());
                                        selectedNames += "/" + professionList.get(j).getValue();
                                    }
                                }
                                advanceFieldsDTO.setValues(values);
                                PostEntity.SearcherDTO.FieldsDTO.ThirdProfessionDTO thirdProfession = fields.getThirdProfession();
                                thirdProfession.setValues(values);
                            }
                        }
                    }
                }
                // An empty name list, from select-all or no checks, restores the default label
                // "服务专业".
                if (!TextUtils.isEmpty(selectedNames)) {
                    auctionTypeText.setText(selectedNames.substring(1));
                } else {
                    auctionTypeText.setText("服务专业");
                }
                postEntity.getSearcher().setAdvanceFields(advanceFields);
                postEntity.getSearcher().setFields(fields);
                currentPage = 1;
                loadLawyers(true);
                multipleChoicePop.dismiss();
            }

            @Override
            public void onReset() {
                List<PostEntity.SearcherDTO.AdvanceFieldsDTO> advanceFields = postEntity.getSearcher().getAdvanceFields();
                PostEntity.SearcherDTO.FieldsDTO fields = postEntity.getSearcher().getFields();
                for (int i = 0; i < advanceFields.size(); i++) {
                    PostEntity.SearcherDTO.AdvanceFieldsDTO advanceFieldsDTO = advanceFields.get(i);
                    switch (advanceFieldsDTO.getCode()) {
                        case "thirdProfession":{
                            advanceFieldsDTO.setValue("");
                            advanceFieldsDTO.setValues(null);
                            PostEntity.SearcherDTO.FieldsDTO.ThirdProfessionDTO thirdProfession = fields.getThirdProfession();
                            thirdProfession.setValue("");
                            thirdProfession.setValues(null);
                        }
                    }
                }
                // Unchecks every profession row so the popup reopens blank after a reset.
                for (int i = 0; i < professionList.size(); i++) {
                    professionList.get(i).setSelect(false);
                }
                auctionTypeText.setText("服务专业");
                currentPage = 1;
                loadLawyers(true);
                multipleChoicePop.dismiss();
            }
        });
        // Same 300 ms delay rule as the other popups.
        if (delayPopup) {
            auctionTypeText.postDelayed(() -> showAuctionPop(multipleChoicePop), 300);
        } else {
            multipleChoicePop.showAsDropDown(auctionTypeText);
        }
    }

    @Override
    public void onClick(View view) {
        // Each filter bar first checks the soft keyboard. If it is showing, the tap only hides it
        // and no popup opens until the next tap.
        switch (view.getId()) {
            case R.id.ll_area:
                List<String> strings = new ArrayList<>();
                strings.add("全部");
                for (int i = 0; i < conEnrollStatusDTOS.size(); i++) {
                    selectedChild = conEnrollStatusDTOS.get((i));
                    strings.add(selectedChild.getDictItemName());
                }
                List<List<String>> dataList = new ArrayList<>();
                dataList.add(strings);
                // The area popup uses the area label as both its anchor view and the text it
                // updates.
                if (KeyBoardIsShowUtil.isKeyboardShowing(getActivity())) {
                    KeyBoardIsShowUtil.hideKeyboard(view);
                } else {
                    showAreaChoice(areaText, areaText, areaIcon);
                }
                break;
            case R.id.ll_sort:
                // The sort popup is offered only the default entry, key "0", under the
                // "publishTime" filter.
                List<PopMagEntity> sortList = new ArrayList<>();
                sortList.add(new PopMagEntity("默认排序", "0"));

                if (KeyBoardIsShowUtil.isKeyboardShowing(getActivity())) {
                    KeyBoardIsShowUtil.hideKeyboard(view);
                } else {
                    showSortPop(sortText, sortText, sortIcon, sortList, "publishTime");
                }
                break;
            case R.id.ll_auction:
                if (KeyBoardIsShowUtil.isKeyboardShowing(getActivity())) {
                    KeyBoardIsShowUtil.hideKeyboard(view);
                } else {
                    showProfessionFilter();
                }
                break;
            case R.id.ll_screen:
                if (KeyBoardIsShowUtil.isKeyboardShowing(getActivity())) {
                    KeyBoardIsShowUtil.hideKeyboard(view);
                } else {
                    showIndustryFilter();
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // initView runs here, so the first lawyer query is sent as soon as the view is created.
        View view = inflater.inflate(R.layout.fragment_lawyer_service, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onLoadMoreRequested() {
        // With no rows at all, paging ends at once; true is passed as the library's gone flag.
        if (adapter.getData().size() < 1) {
            adapter.loadMoreEnd(true);
        } else if (loadedCount >= totalCount) {
            adapter.loadMoreEnd(false);
        } else {
            // The page is advanced before the request; loadLawyers rolls it back if the load
            // fails.
            currentPage++;
            loadLawyers(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is set again on every resume because the layout comes from the caller. This
        // makes a pull on it reload page 1 of this list.
        if (null != refreshLayout) {
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    currentPage = 1;
                    loadLawyers(true);
                }
            });
        }
    }
}
