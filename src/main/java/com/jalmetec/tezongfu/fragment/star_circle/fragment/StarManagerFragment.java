/*
 * Shows a pull-to-refresh list of star managers that can be filtered by industry, area, work years
 * and a searched name. initViews builds the list and header views, then runs the first fetch. Each
 * header tap builds an option list and opens a popup. A choice there writes into filterParams and
 * calls loadData(true). loadData sends the filters as JSON, and its callback merges the reply into
 * dataList, the list the adapter shows. The area popup also writes division codes into
 * postEntity's searcher fields, and search and clearSearch rework filterParams before reloading.
 */
package com.jalmetec.tezongfu.fragment.star_circle.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.api.response.StarManagerResponse;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.entity.ConfigAddressInfo;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.entity.PopMagEntity;
import com.jalmetec.tezongfu.entity.PostEntity;
import com.jalmetec.tezongfu.fragment.star_circle.adapter.StarManagerBQAdapter;
import com.jalmetec.tezongfu.popwinow.AreaChoicePop;
import com.jalmetec.tezongfu.popwinow.PublishPopWindow;
import com.jalmetec.tezongfu.response.StatisticsRequest;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.GsonUtils;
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

public class StarManagerFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private StarManagerBQAdapter adapter;
    private View emptyView;
    private RecyclerView recyclerView;
    /**
     * Holds the last parsed reply; it is reassigned on each successful request before its rows are
     * merged into dataList.
     */
    private StarManagerResponse response;

    private TextView sortTv, auctionTypeTv, screenTv, areaTv;private AreaChoicePop areaChoicePop;
    private ImageView sortIv, auctionTypeIv, screenIv, areaIv;

    /**
     * Search body built by PostListUtil; the area handler writes the chosen division codes into
     * its searcher fields, and it is rebuilt by resetAndLoad, clearSearch and the 全国 choice.
     */
    private PostEntity postEntity;
    private PostListUtil postListUtil;
    /**
     * Rows shown by the adapter; fresh loads clear and refill it, and appends add to its end.
     */
    private List<StarManagerResponse.DataBean> dataList = new ArrayList<>();
    private ConfigAssetInfo.ChildrenDTO adlServIndustryDTO;
    /**
     * servIndustryIndex, sortIndex and workYearIndex hold the row last picked in each dropdown and
     * are passed back to PublishPopWindow when it reopens; row 0 is the leading 全部 or default
     * entry.
     */
    private int servIndustryIndex = 0;

    /**
     * Query conditions keyed by the request field names that loadData copies out; the map is
     * created in initViews, so a search or filter call before onCreateView would meet a null map.
     */
    private Map<String, Object> filterParams;
    private String searchText = "";
    private String regionText = "";
    private int pageNum = 1;
    private int sortIndex = 0;
    private int workYearIndex = 0;
    public boolean delayPopup = true;


    /**
     * Keeps the caller's shared refresh layout; the no-argument constructor leaves it null, which
     * is why each finishRefresh call is null-checked.
     */
    public StarManagerFragment(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public StarManagerFragment() {
    }

    public static StarManagerFragment newInstance(SmartRefreshLayout refreshLayout) {
        StarManagerFragment fragment = new StarManagerFragment(refreshLayout);
        return fragment;
    }

    //布局
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_star_manager, container, false);
        initViews(rootView);
        return rootView;
    }

    /**
     * Sets up the list, its load-more footer and the four filter headers, then fetches through
     * resetAndLoad before majorList; filterParams must exist first because resetAndLoad clears it.
     */
    private void initViews(View rootView) {
        filterParams = new HashMap<>();
        recyclerView = rootView.findViewById(R.id.organization_recy);
        adapter = new StarManagerBQAdapter(dataList);
        // Inflated without a parent and attached to the adapter only when a load leaves no rows.
        emptyView = View.inflate(getActivity(), R.layout.layout_empty_view, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new TzLoadMoreView());
        recyclerView.setAdapter(adapter);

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
        screenTv.setOnClickListener(this);

        resetAndLoad();
        majorList();
    }

    //即使刷新
    private SmartRefreshLayout refreshLayout;

    @Override
    public void onResume() {
        super.onResume();

        // Registers on resume, so pull-to-refresh on the shared layout reloads this fragment's
        // list from page 1 while it is resumed.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    pageNum = 1;
                    loadData(true);
                }
            });
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Ends paging at once without sending a request; false keeps the end-of-list footer
        // visible.
        adapter.loadMoreEnd(false);

    }

    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //主行业
            case R.id.auction_typeTv:
                // Row 0 is 全部 with an empty key, and each entry of adlServIndustryDTOS follows in
                // order, so row n carries the key of industry n-1.
                List<PopMagEntity> industryEntities = new ArrayList<>();
                industryEntities.add(new PopMagEntity("全部", ""));
                for (int i = 0; i < adlServIndustryDTOS.size(); i++) {
                    PopMagEntity entity = new PopMagEntity();
                    entity.setValue(adlServIndustryDTOS.get(i).getDictItemName());
                    entity.setKey(adlServIndustryDTOS.get(i).getDictItemKey());
                    industryEntities.add(entity);
                }
                // While the soft keyboard is up, a tap only hides it; a second tap opens the
                // popup.
                if (KeyBoardIsShowUtil.isKeyboardShowing(getActivity())) {
                    KeyBoardIsShowUtil.hideKeyboard(v);
                } else {
                    showFilterPop(v, auctionTypeTv, auctionTypeIv, industryEntities, "servIndustry", servIndustryIndex);
                }

                break;
            case R.id.sort_Tv:
                List<PopMagEntity> sortEntities = new ArrayList<>();
                // The sort list holds a single row, so the only selectable sort key is "0".
                sortEntities.add(new PopMagEntity("默认排序", "0"));
                if (KeyBoardIsShowUtil.isKeyboardShowing(getActivity())) {
                    KeyBoardIsShowUtil.hideKeyboard(v);
                } else {
                    showFilterPop(sortTv, sortTv, sortIv, sortEntities, "publishTime", sortIndex);
                }
                break;
            case R.id.area_TV:
                List<String> provinceList = new ArrayList<>();
                provinceList.add("全部");
                for (int i = 0; i < conEnrollStatusDTOS.size(); i++) {
                    provinceList.add((adlServIndustryDTO = conEnrollStatusDTOS.get(i)).getDictItemName());
                }

                List<List<String>> cityList = new ArrayList<>();
                cityList.add(provinceList);
                if (KeyBoardIsShowUtil.isKeyboardShowing(getActivity())) {
                    KeyBoardIsShowUtil.hideKeyboard(v);
                } else {
                    showAreaPop(areaTv, areaTv, areaIv);
                }
                break;
            case R.id.tv_screen:
                List<PopMagEntity> popMagEntities = new ArrayList<>();
                List<ConfigAssetInfo> assetsInfo = AppConfig.getAssetInfos();
                ConfigAssetInfo workYearInfo = null;
                // Scans every config entry; if several carry the key the last one wins, and if
                // none does, workYearInfo stays null and getChildren below throws.
                for (int i = 0; i < assetsInfo.size(); i++) {
                    if (assetsInfo.get(i).getDictKey().equals("adlSpecAsetEmplYy")) {
                        workYearInfo = assetsInfo.get(i);
                    }
                }
                popMagEntities.add(new PopMagEntity("全部", ""));
                List<ConfigAssetInfo.ChildrenDTO> childrenDTOList = workYearInfo.getChildren();
                for (int i = 0; i < childrenDTOList.size(); i++) {
                    popMagEntities.add(new PopMagEntity(childrenDTOList.get(i).getDictItemName(), childrenDTOList.get(i).getDictItemKey()));
                }
                if (KeyBoardIsShowUtil.isKeyboardShowing(getActivity())) {
                    KeyBoardIsShowUtil.hideKeyboard(v);
                } else {
                    showFilterPop(v, screenTv, screenIv, popMagEntities, "workYearCondition", workYearIndex);
                }

                break;
        }
    }

    /**
     * Opens a dropdown anchored at v; on a pick it records the row, turns the row's key into a
     * filter value under key, then reloads fresh from page 1. Example: picking row 2 of the
     * industry list stores a one-element list holding that row's key under servIndustry.
     */
    private void showFilterPop(View v, TextView textView, ImageView imageView, List<PopMagEntity> list, String key, int whichIndex) {
        new PublishPopWindow(getContext(), textView, false, imageView, whichIndex, list, new PublishPopWindow.OnRecycleItemClickListener() {
            @Override
            public void onItemClick(int position) {
                servIndustryIndex = position;
                String value = list.get(position).getKey();
                switch (key) {
                    case "servIndustry":
                        servIndustryIndex = position;
                        List<String> codes = new ArrayList<>();
                        codes.add(value);
                        // Row 0 is 全部, so null is stored instead of a one-element code list.
                        if (position == 0) {
                            filterParams.put(key, null);
                        } else {
                            filterParams.put(key, codes);
                        }
                        break;
                    case "workYearCondition":
                        // Row 0 stores null; any other row stores its key as a plain string, not a
                        // list.
                        workYearIndex = position;
                        if (position == 0) {
                            filterParams.put(key, null);
                        } else {
                            filterParams.put(key, value);
                        }
                        break;
                    case "publishTime":
                        sortIndex = position;
                        // Sort stores the key even for row 0, since the only row carries the value
                        // "0".
                        filterParams.put(key, value);
                        break;
                }
                pageNum = 1;
                loadData(true);
            }
        }).showAsDropDown(v);
    }

    /**
     * Built on first use and reused, so the listener and the views passed on that first call stay
     * bound for later calls.
     */
    private void showAreaPop(View v, TextView textView, ImageView imageView) {
        if (areaChoicePop == null)
            areaChoicePop = new AreaChoicePop(getContext(), textView, imageView, new AreaChoicePop.OnAreaChoicePopClickListener() {

                @Override
                public void onAreaChosen(String province, String city, String district) {
                    // When province and city have the same name, the city lookup uses 市辖区 instead.
                    // For example, a province and city both named "A" search for 市辖区, while a city
                    // named "B" is looked up as "B".
                    String cityName = !TextUtils.isEmpty(province) && province.equals(city) ? "市辖区" : city;
                    // All three region codes are cleared first, so a level with no match below is
                    // sent empty instead of keeping an earlier choice.
                    filterParams.put("province", "");
                    filterParams.put("city", "");
                    filterParams.put("county", "");
                    // province must not be null here, since equals is called on it directly.
                    if (province.equals("全国")) {
                        postEntity = postListUtil.buildPostEntity();
                        pageNum = 1;
                        servIndustryIndex = 0;
                        filterParams.put("province", "");
                        filterParams.put("city", "");
                        filterParams.put("county", "");
                        loadData(true);
                    } else {
                        // A single pass over pubDistrictDTOS checks each division against
                        // province, city and district in that order. Codes found on earlier
                        // entries feed the later checks, so a city can match only if its
                        // province's entry comes before it in the list, and a district only after
                        // its city.
                        List<PostEntity.SearcherDTO.AdvanceFieldsDTO> advanceFieldsDTOS = postEntity.getSearcher().getAdvanceFields();
                        PostEntity.SearcherDTO.FieldsDTO fields = postEntity.getSearcher().getFields();
                        String provinceCode = "";
                        String cityCode = "";
                        for (int i = 0; i < pubDistrictDTOS.size(); i++) {
                            ConfigAddressInfo address = pubDistrictDTOS.get(i);
                            if (!TextUtils.isEmpty(province)) {

                                // A name without the " (旧)" suffix matches only divisions whose
                                // enable flag is "0". A name with the suffix matches, after the
                                // suffix is stripped, only divisions whose flag is not "0".
                                if ((address.getEnableFlag().equals("0") && address.getDivisionName().equals(province))
                                        || (!address.getEnableFlag().equals("0") && province.contains(" (旧)")
                                        && address.getDivisionName().equals(province.replace(" (旧)", "")))) {

                                    for (int j = 0; j < advanceFieldsDTOS.size(); j++) {
                                        PostEntity.SearcherDTO.AdvanceFieldsDTO dto = advanceFieldsDTOS.get(j);
                                        if (dto.getCode().equals("province")) {
                                            provinceCode = address.getDivisionCode();
                                            filterParams.put("province", provinceCode);
                                            dto.setValue(provinceCode);
                                            fields.getProvince().setValue(provinceCode);
                                        }
                                    }
                                }
                            }
                            // Besides the name, the city's code must share its first two
                            // characters with the province code. For example, with province code
                            // "440000", a city coded "440300" passes and "450100" does not.
                            if (!TextUtils.isEmpty(cityName) && ((address.getEnableFlag().equals("0") && address.getDivisionName().equals(cityName))
                                    || (!address.getEnableFlag().equals("0") && cityName.contains(" (旧)")
                                    && address.getDivisionName().equals(cityName.replace(" (旧)", ""))))
                                    && !TextUtils.isEmpty(provinceCode) && address.getDivisionCode().substring(0, 2).equals(provinceCode.substring(0, 2)))

                            {
                                for (int j = 0; j < advanceFieldsDTOS.size(); j++) {
                                    PostEntity.SearcherDTO.AdvanceFieldsDTO dto = advanceFieldsDTOS.get(j);
                                    if (dto.getCode().equals("city")) {
                                        cityCode = address.getDivisionCode();
                                        filterParams.put("city", cityCode);
                                        dto.setValue(cityCode);
                                        fields.getCity().setValue(cityCode);
                                    }
                                }
                            }
                            // The district's code must share its first four characters with the
                            // city code. For example, with city "440300", a district coded
                            // "440305" passes and "440105" does not.
                            if (!TextUtils.isEmpty(district) && ((address.getEnableFlag().equals("0") && address.getDivisionName().equals(district))
                                    || (!address.getEnableFlag().equals("0") && district.contains(" (旧)")
                                    && address.getDivisionName().equals(district.replace(" (旧)", ""))))
                                    && !TextUtils.isEmpty(cityCode) && address.getDivisionCode().substring(0, 4).equals(cityCode.substring(0, 4))) {
                                for (int j = 0; j < advanceFieldsDTOS.size(); j++) {
                                    PostEntity.SearcherDTO.AdvanceFieldsDTO dto = advanceFieldsDTOS.get(j);
                                    if (dto.getCode().equals("county")) {
                                        String districtCode = address.getDivisionCode();
                                        filterParams.put("county", districtCode);
                                        dto.setValue(districtCode);
                                        fields.getCounty().setValue(districtCode);
                                    }
                                }
                            }
                        }
                        // Writes the edited lists back into the searcher before reloading from
                        // page 1.
                        postEntity.getSearcher().setAdvanceFields(advanceFieldsDTOS);
                        postEntity.getSearcher().setFields(fields);
                        pageNum = 1;
                        loadData(true);
                    }
                }
            });
        areaChoicePop.showAsDropDown(v);
    }

    /**
     * Copies six filter keys into a fresh map and posts them as JSON. isFresh decides whether the
     * reply replaces the list and ends the pull-to-refresh, or appends rows and ends the load-more
     * footer.
     */
    private void loadData(boolean isFresh) {
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("servIndustry", filterParams.get("servIndustry"));
        map.put("province", filterParams.get("province"));
        map.put("city", filterParams.get("city"));
        map.put("county", filterParams.get("county"));
        map.put("workYearCondition", filterParams.get("workYearCondition"));
        map.put("name", filterParams.get("name"));
        String json = gson.toJson(map);
        Api.createForPath("zsap-platform-user/contentManager/homePageStarManagersByCondition", null).postJsonString(json, getActivity(), new ApiCallback() {
            @Override
            public void onFailure(Exception e) {
                // The reply is handled inside BackgroundTasks.post before the adapter and refresh
                // layout are touched.
                BackgroundTasks.getInstance().post(() -> {
                    // The empty view is set only when no rows are loaded, so a failed refresh
                    // leaves the existing rows visible.
                    if (dataList == null || dataList.size() == 0) {
                        adapter.setEmptyView(emptyView);
                    }

                    if (isFresh) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    } else {
                        adapter.loadMoreFail();
                    }

                });
            }

            @Override
            public void onSuccess(String result) {
                BackgroundTasks.getInstance().post(() -> {
                    response = new GsonUtils().fromJson(result, StarManagerResponse.class);
                    if (response != null) {
                        if (isFresh) {
                            // A fresh load clears the list once a reply parses, even if its code
                            // isn't 200 or it has no rows, so such a refresh ends empty.
                            dataList.clear();
                        }
                        // Rows are merged only when the code is 200 and the data list is
                        // non-empty.
                        if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                            if (isFresh) {
                                dataList.addAll(response.getData());
                                adapter.setNewData(dataList);
                            } else {
                                // The append path notifies only the inserted range instead of
                                // rebinding the whole list.
                                int previousSize = dataList.size();
                                dataList.addAll(response.getData());
                                adapter.notifyItemRangeInserted(previousSize + 1, response.getData().size());
                            }
                        }
                    }
                    // This also covers a reply that failed to parse: with no rows, the empty view
                    // is set and the adapter is rebound to the same list.
                    if (dataList == null || dataList.size() == 0) {
                        adapter.setEmptyView(emptyView);
                        adapter.setNewData(dataList);
                    }

                    if (isFresh) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    } else {
                        adapter.loadMoreComplete();
                    }
                });
            }
        });
    }

    /**
     * Rebuilds the post entity, swaps in a new empty dataList and drops every filter before a
     * fresh load. The adapter keeps the list it was built with until setNewData hands it the new
     * one.
     */
    private void resetAndLoad() {
        postListUtil = new PostListUtil();
        postEntity = postListUtil.buildPostEntity();
        dataList = new ArrayList<>();
        filterParams.clear();
        loadData(true);
    }

    /**
     * Drops only the name condition; industry, area and work-year filters set earlier stay in
     * filterParams for the reload.
     */
    public void clearSearch() {
        postEntity = postListUtil.buildPostEntity();
        pageNum = 1;
        filterParams.remove("name");
        loadData(true);
    }

    /**
     * Replaces every filter with the name condition alone, so earlier dropdown and area choices
     * are not sent, though the remembered row positions are left as they were.
     */
    public void search(String text, Context context) {
        pageNum = 1;
        filterParams.clear();
        filterParams.put("name", text);
        // Reports the search as event "service_search_click" with one entry of type name carrying
        // the text, then reloads.
        List<StatisticsRequest.EventListDTO> eventListDTOS = new ArrayList<>();
        StatisticsRequest.EventListDTO dto = new StatisticsRequest.EventListDTO();
        dto.setType("name");
        List<String> param = new ArrayList<>();
        param.add(text);
        dto.setParam(param);
        eventListDTOS.add(dto);
        new StatisticsUtils().reportEvent("17", "service_search_click", eventListDTOS, context);
        loadData(true);
    }
}
