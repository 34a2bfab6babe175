/*
 * Shows a paged list of auction assets with four drop-down filters (sort order, asset type,
 * region, and bidding status with a price range), a keyword search, a one-click toggle and an
 * advert banner. Each filter handler stores its choice in a field, resets pageNum to 1 and calls
 * loadAuctionList(true). loadAuctionList builds one request from every non-empty filter field, so
 * all the choices combine in each query. Responses are posted through BackgroundTasks to
 * showAuctionList, which either replaces or extends auctionList, the same list the adapter
 * displays. Views are bound in onCreateView and the adapter in onViewCreated, and both must exist
 * before the first onResume starts the first load.
 */
package com.jalmetec.tezongfu.fragment.asset;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.application.MyApplication;
import com.jalmetec.tezongfu.adapter.AuctionSingleBQAdapter;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.entity.ConfigAddressInfo;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.entity.InputOrChooseEntity;
import com.jalmetec.tezongfu.entity.MinMaxEntity;
import com.jalmetec.tezongfu.entity.PopMagEntity;
import com.jalmetec.tezongfu.entity.PostEntity;
import com.jalmetec.tezongfu.popwinow.AreaChoicePop;
import com.jalmetec.tezongfu.popwinow.MultiChooseAndInputPopWindow;
import com.jalmetec.tezongfu.popwinow.PublishPopWindow;
import com.jalmetec.tezongfu.response.AdvertResponse;
import com.jalmetec.tezongfu.response.AssetAuctionResponse;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.CommonUtils;
import com.jalmetec.tezongfu.utils.DensityUtil;
import com.jalmetec.tezongfu.utils.GsonUtils;
import com.jalmetec.tezongfu.utils.KeyBoardIsShowUtil;
import com.jalmetec.tezongfu.utils.PicassoUtil;
import com.jalmetec.tezongfu.utils.PostListUtil;
import com.jalmetec.tezongfu.view.TzLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements RequestLoadMoreListener so that the adapter calls onLoadMoreRequested when the list
 * reaches its end; pull-to-refresh is handled separately through refreshLayout.
 */
public class AuctionFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Created on the first region tap and reused afterwards, so its callback keeps the TextView
     * and ImageView passed on that first call.
     */
    private AreaChoicePop areaChoicePop;
    private LinearLayout publishLayout;
    private TextView publishText;
    private ImageView publishIcon;
    private LinearLayout typeLayout;
    private TextView typeText;
    private ImageView typeIcon;
    private LinearLayout localLayout;
    private TextView localText;
    private ImageView localIcon;
    private LinearLayout chooseLayout;
    private TextView chooseText;
    private ImageView chooseIcon;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private ImageView processIcon;
    private EditText searchEdit;
    private TextView filterText;
    private LinearLayout topLayout;
    private ImageView adImage;
    private CoordinatorLayout parentLayout;
    private AppBarLayout appBar;
    private PostListUtil postListUtil = new PostListUtil();
    private PostEntity postEntity = postListUtil.buildPostEntity();
    /**
     * This exact list instance is handed to the adapter in onViewCreated; showAuctionList clears
     * it on refresh and appends to it on load-more instead of swapping in a new list.
     */
    private List<AssetAuctionResponse.DataDTO.DataListDTO> auctionList = new ArrayList<>();
    private AuctionSingleBQAdapter auctionAdapter;
    private LinearLayout noDataLayout;

    /**
     * Scratch fields that each hold the last dictionary item visited by a popup-building loop;
     * nothing else reads them.
     */
    private ConfigAssetInfo.ChildrenDTO assetTypeItem;
    private ConfigAssetInfo.ChildrenDTO hallStatusItem;
    private ConfigAssetInfo.ChildrenDTO sortTypeItem;

    /**
     * Pages are 1-based; every filter change resets to 1, onLoadMoreRequested increments it, and a
     * failed or rejected load-more decrements it so the same page is requested again.
     */
    private int pageNum = 1;
    /**
     * province, city and county hold division codes, not names; an empty or null value leaves that
     * parameter out of the request.
     */
    private String province;
    private String city;
    private String county;
    private String assetType;
    private String auctionStatus;
    private String sortType;
    private String minPrice;
    private String maxPrice;
    /**
     * totalCount is the server's total from the last non-empty page; listSize is the local list
     * size after the last successful response; onLoadMoreRequested compares the two.
     */
    private int totalCount = 0;
    private int listSize = 0;
    private String searchName;
    /**
     * Set to "0" while the one-click toggle is on and "" while off; the empty value leaves the
     * parameter out of the request.
     */
    private String oneClickAllocation;
    private boolean oneClickSelected = false;
    /**
     * Makes only the first onResume load the list and advert, so returning to the fragment keeps
     * the loaded pages and scroll state.
     */
    private boolean firstLoad = true;

    /**
     * Selection state handed to the filter popup; both lists are seeded with two entries each the
     * first time that popup is opened.
     */
    private List<Integer> statusIndexes = new ArrayList<>();
    private List<Integer> hallIndexes = new ArrayList<>();
    private List<InputOrChooseEntity> filterEntities;
    /**
     * Replaced by the list the filter popup returns on confirm and cleared on reset.
     */
    private List<MinMaxEntity> priceRanges = new ArrayList<>();

    /**
     * sortIndex and assetTypeIndex store the last picked row and are passed into each newly built
     * popup as its starting position.
     */
    private int sortIndex = 0;
    private int assetTypeIndex = 0;
    private int statusIndex = 0;

    /**
     * Read by every popup opener: while true, the app bar is collapsed first and the popup is
     * shown after a delay.
     */
    public boolean isAppBarNotCollapsed = true;

    public static AuctionFragment newInstance() {
        return new AuctionFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The field lookups below must run before adjustTextWidths, bindSearchInput and
        // bindListeners, which dereference these fields.
        View view = inflater.inflate(R.layout.fragment_auction, container, false);
        publishLayout = view.findViewById(R.id.publish_LL);
        publishText = view.findViewById(R.id.publish_Tv);
        publishIcon = view.findViewById(R.id.publish_Iv);
        typeLayout = view.findViewById(R.id.type_LL);
        typeText = view.findViewById(R.id.type_Tv);
        typeIcon = view.findViewById(R.id.type_Iv);
        localLayout = view.findViewById(R.id.local_LL);
        localText = view.findViewById(R.id.local_Tv);
        localIcon = view.findViewById(R.id.local_Iv);
        chooseLayout = view.findViewById(R.id.choose_LL);
        chooseText = view.findViewById(R.id.choose_Tv);
        chooseIcon = view.findViewById(R.id.choose_Iv);
        recyclerView = view.findViewById(R.id.recyclerview);
        refreshLayout = view.findViewById(R.id.smartRefresh);
        processIcon = view.findViewById(R.id.auction_processIv);
        searchEdit = view.findViewById(R.id.tv_search);
        filterText = view.findViewById(R.id.tv_filter);
        adImage = view.findViewById(R.id.img_ad);
        appBar = view.findViewById(R.id.app_bar);
        parentLayout = view.findViewById(R.id.cl_parent);
        topLayout = view.findViewById(R.id.ll_top);
        searchEdit.setHint("请输入资产名称");
        adjustTextWidths();
        // search
        bindSearchInput();
        bindListeners();
        setAdImageSize();
        // 监听AppBarLayout的偏移变化
        appBar.addOnOffsetChangedListener((AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>) (appBarLayout, verticalOffset) -> {
            // The callback runs on every app bar offset change, which keeps isAppBarNotCollapsed
            // up to date before any popup is opened.
            onAppBarOffsetChanged(appBarLayout, verticalOffset);
        });
        return view;
    }

    @Override
    public void onLoadMoreRequested() {
        // With no rows loaded, loadMoreEnd(true) ends paging and hides the load-more footer
        // instead of showing an end marker.
        if (auctionAdapter.getData().size() < 1) {
            // 没有数据
            auctionAdapter.loadMoreEnd(true);
        } else {
            // Example: with a total of 45 and pages of 20, two pages give listSize 40, which is
            // below 45, so page 3 is requested; that page adds 5 rows, listSize becomes 45, and
            // the next call ends paging.
            if (listSize >= totalCount) {
                // 数据全部加载完毕
                auctionAdapter.loadMoreEnd(false);
            } else {
                // 加载下一页
                ++pageNum;
                loadAuctionList(false);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The list and advert requests wait for the first resume instead of view creation, so the
        // adapter built in onViewCreated already exists when a response arrives.
        if (firstLoad) {
            loadAuctionList(true);
            loadAdvert();
            firstLoad = false;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header view holds noDataLayout, so the empty-state message scrolls with the list and
        // takes adapter position 0 ahead of the data rows.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        View headView = View.inflate(getActivity(), R.layout.layout_list_header_img_empty, null);
        noDataLayout = headView.findViewById(R.id.noData_LL);
        auctionAdapter = new AuctionSingleBQAdapter(auctionList);
        auctionAdapter.addHeaderView(headView);
        auctionAdapter.setOnLoadMoreListener(this, recyclerView);// 设置加载更多监听
        auctionAdapter.setLoadMoreView(new TzLoadMoreView());// 设置自定义加载中状态
        // Load-more on the refresh layout is turned off so that paging is driven only by the
        // adapter's load-more listener.
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setAdapter(auctionAdapter);
    }

    private void adjustTextWidths() {
        // Each of the four tab labels is capped at a quarter of the screen width minus room for
        // its icon; for example, a 1080 px screen at density 3 gives 270 - 90 = 180 px for the
        // sort label.
        publishText.setMaxWidth(CommonUtils.getScreenWidth(getActivity()) / 4 - DensityUtil.dipToPx(30));
        typeText.setMaxWidth(CommonUtils.getScreenWidth(getActivity()) / 4 - DensityUtil.dipToPx(24));
        localText.setMaxWidth(CommonUtils.getScreenWidth(getActivity()) / 4 - DensityUtil.dipToPx(24));
        chooseText.setMaxWidth(CommonUtils.getScreenWidth(getActivity()) / 4 - DensityUtil.dipToPx(30));
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
        // collapses; the flag becomes false only when the offset exactly equals the top layout
        // height. For example, with a height of 300 and an offset of -300, 300 - 300 = 0, which
        // gives false.
        isAppBarNotCollapsed = (-verticalOffset - topLayout.getHeight()) == 0 ? false : true;
    }

    private void onSortClick(View v) {
        showSortPopup(v, publishText, publishIcon);
    }

    private void onTypeClick(View v) {
        showAssetTypePopup(v, typeText, typeIcon);
    }

    private void onLocalClick(View v) {
        showAreaPopup(v, localText, localIcon);
    }

    private void onChooseClick(View v) {
        showFilterPopup(v, chooseText, chooseIcon);
    }

    /**
     * Stores the chosen type key and reloads from page 1; the "全部" row carries an empty key, which
     * resets the label to its default text and clears assetType, so the request then omits the
     * type.
     */
    private void onAssetTypeSelected(List<PopMagEntity> types, TextView typeText, int index) {
        assetTypeIndex = index;
        String key = types.get(index).getKey();
        if (TextUtils.isEmpty(key)) {
            typeText.setText("标的物类型");
        }
        assetType = key;
        pageNum = 1;
        loadAuctionList(true);
    }

    private void setAdImageSize() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adImage.getLayoutParams();
        int width = CommonUtils.getScreenWidth(getActivity()) - DensityUtil.dipToPx(24);
        // Keeps an 88:351 aspect ratio using integer division; for example, a width of 1008 gives
        // 1008 * 88 / 351 = 252 px of height.
        int height = width * 88 / 351;
        params.height = height;
        adImage.setLayoutParams(params);
    }

    private void showProcessPopup(View view) {
        View processView = LayoutInflater.from(getContext()).inflate(R.layout.auction_process, null);
        int width = CommonUtils.getScreenWidth(getActivity()) - DensityUtil.dipToPx(24);
        // Height follows a 512:983 ratio of the padded screen width; for example, 1008 * 512 / 983
        // = 525 px.
        int height = width * 512 / 983;
        PopupWindow processPopup = new PopupWindow(processView, RecyclerView.LayoutParams.MATCH_PARENT, height, true);
        processPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Measuring with UNSPECIFIED specs gives the content's natural width, which is then used
        // to center the popup horizontally under the tapped icon.
        processView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupWidth = processView.getMeasuredWidth();
        int popupHeight = processView.getMeasuredHeight();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int statusBarHeight = ImmersionBar.getStatusBarHeight(MyApplication.context);
        int toolBarHeight = DensityUtil.dipToPx(78);
        int x = location[0] + view.getWidth() / 2 - popupWidth / 2;
        // Places the popup's top edge so that its bottom sits above a 78 dp bar and the status
        // bar; for example, 2340 - 525 - 234 - 72 = 1509 px at density 3.
        int y = CommonUtils.getScreenHeight(getActivity()) - height - toolBarHeight - statusBarHeight;
        processPopup.showAtLocation(view, Gravity.NO_GRAVITY, x, y);
        processPopup.update();
    }

    private void showAssetTypePopup(View v, TextView textView, ImageView imageView) {
        // The list is rebuilt on every tap from auctionTypeDTOS, with an extra "全部" row with an
        // empty key in front, so dictionary positions are shifted by one against assetTypeIndex.
        List<PopMagEntity> mAssetTypeList = new ArrayList<>();
        PopMagEntity entity = new PopMagEntity();
        entity.setValue("全部");
        entity.setKey("");
        mAssetTypeList.add(entity);
        for (int i = 0; i < auctionTypeDTOS.size(); i++) {
            assetTypeItem = auctionTypeDTOS.get(i);
            PopMagEntity typeEntity = new PopMagEntity();
            typeEntity.setKey(assetTypeItem.getDictItemKey());
            typeEntity.setValue(assetTypeItem.getDictItemName());
            mAssetTypeList.add(typeEntity);
        }
        PublishPopWindow publishPopWindow = new PublishPopWindow(getContext(), textView, imageView, assetTypeIndex,
                mAssetTypeList, (index) -> onAssetTypeSelected(mAssetTypeList, textView, index));
        // While the bar is expanded, the collapse is started first and the drop-down is shown 300
        // ms later, so it is anchored to v only after the collapse has had time to run.
        if (isAppBarNotCollapsed) {
            collapseAppBar();
            v.postDelayed(() -> {
                publishPopWindow.showAsDropDown(v);
            }, 300);
        } else {
            publishPopWindow.showAsDropDown(v);
        }
    }

    private void showFilterPopup(View v, TextView textView, ImageView imageView) {
        InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The soft keyboard is hidden before the filter popup opens, since it may still be up from
        // the search field.
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        // The filter model and the seed indexes are built only once; later openings reuse
        // filterEntities, so status options reflect auctionHallStatusDTOS as it was on the first
        // tap.
        if (filterEntities == null) {
            statusIndexes.add(4);
            statusIndexes.add(0);
            hallIndexes.add(-1);
            hallIndexes.add(-1);
            filterEntities = new ArrayList<>();
            InputOrChooseEntity statusEntity = new InputOrChooseEntity();
            statusEntity.setType("1");
            statusEntity.setTitle("竞价状态");
            List<PopMagEntity> statusList = new ArrayList<>();
            for (int i = 0; i < auctionHallStatusDTOS.size(); i++) {
                hallStatusItem = auctionHallStatusDTOS.get(i);
                PopMagEntity statusOption = new PopMagEntity();
                statusOption.setKey(hallStatusItem.getDictItemKey());
                statusOption.setValue(hallStatusItem.getDictItemName());
                statusOption.setSelect(false);
                statusList.add(statusOption);
            }
            statusEntity.setEntity(statusList);
            InputOrChooseEntity priceEntity = new InputOrChooseEntity();
            priceEntity.setType("0");
            priceEntity.setTitle("起始价格");
            priceEntity.setMinAmount("");
            priceEntity.setMaxAmount("");
            filterEntities.add(statusEntity);
            filterEntities.add(priceEntity);
        }
        MultiChooseAndInputPopWindow multiChooseAndInputPopWindow = new MultiChooseAndInputPopWindow(
                getContext(), textView, imageView, filterEntities, statusIndexes, hallIndexes, priceRanges,
                new MultiChooseAndInputPopWindow.PopWindowClickListener() {
                    @Override
                    public void onConfirm(List<Integer> chooseIndexes, List<MinMaxEntity> minMaxs) {
                        // Only the first chosen index is used, and it indexes the status options
                        // of filterEntities' first entry; a negative index means no status is
                        // selected, which clears auctionStatus.
                        Integer index = chooseIndexes.get(0);
                        priceRanges = minMaxs;
                        if (index >= 0) {
                            PopMagEntity entity = filterEntities.get(0).getEntity().get(index);
                            auctionStatus = entity.getKey();
                        } else {
                            auctionStatus = "";
                        }
                        // Only the first range is applied; a null or empty result clears both
                        // bounds so they are left out of the request.
                        if (minMaxs != null && minMaxs.size() > 0) {
                            minPrice = minMaxs.get(0).getMinAmount();
                            maxPrice = minMaxs.get(0).getMaxAmount();
                        } else {
                            minPrice = "";
                            maxPrice = "";
                        }
                        pageNum = 1;
                        loadAuctionList(true);
                    }

                    @Override
                    public void onReset() {
                        // Reset clears the status, both price bounds and the stored ranges,
                        // rebuilds hallIndexes with two -1 entries, and reloads from page 1.
                        hallIndexes = new ArrayList<>();
                        hallIndexes.add(-1);
                        hallIndexes.add(-1);
                        priceRanges.clear();
                        pageNum = 1;
                        minPrice = "";
                        maxPrice = "";
                        auctionStatus = "";
                        loadAuctionList(true);
                    }
                });
        // Unlike the other popups, this one is delayed even when the bar is already collapsed, by
        // 100 ms instead of 300 ms, after the keyboard hide request above.
        if (isAppBarNotCollapsed) {
            collapseAppBar();
            v.postDelayed(() -> {
                multiChooseAndInputPopWindow.showAsDropDown(v);
            }, 300);
        } else {
            v.postDelayed(() -> {
                multiChooseAndInputPopWindow.showAsDropDown(v);
            }, 100);
        }
    }

    private void showAreaPopup(View view, TextView textView, ImageView imageView) {
        // Only the first call builds the popup and its callback; later calls go straight to
        // showing the cached instance.
        if (areaChoicePop == null) {
            areaChoicePop = new AreaChoicePop(getContext(), textView, imageView,
                    (provinceTxt, cityTxt, countyTxt) -> {
                        // When the province and city names match, the city is replaced with "市辖区"
                        // so that it matches that entry in the district list.
                        cityTxt = !TextUtils.isEmpty(provinceTxt) && provinceTxt.equals(cityTxt) ? "市辖区" : cityTxt;
                        // All three codes are cleared before matching, so a level that finds no
                        // match is left out instead of keeping an earlier choice.
                        province = "";
                        city = "";
                        county = "";
                        // "全国" loads without any region codes and skips the district lookup
                        // entirely.
                        if (provinceTxt.equals("全国")) {
                            textView.setText("全国");
                            pageNum = 1;
                            loadAuctionList(true);
                        } else {
                            String provinceStr = "";
                            String cityStr = "";
                            String countyStr = "";
                            String provinceCodeStr = "";
                            String cityCodeStr = "";
                            String new_provinceTxt;
                            // A single pass over pubDistrictDTOS matches all three levels; a city
                            // can match only after its province has been found earlier in the
                            // list, and a county only after its city, so the list order matters.
                            for (int i = 0; i < pubDistrictDTOS.size(); i++) {
                                ConfigAddressInfo configAddressInfo = pubDistrictDTOS.get(i);
                                if (!TextUtils.isEmpty(provinceTxt)) {
                                    // Entries whose enable flag is "0" match the name exactly;
                                    // entries with any other flag match only when the picked text
                                    // carries the " (旧)" suffix, which is stripped before
                                    // comparing.
                                    if (configAddressInfo.getEnableFlag().equals("0") && configAddressInfo.getDivisionName().equals(provinceTxt)) {
                                        provinceCodeStr = configAddressInfo.getDivisionCode();
                                        provinceStr = configAddressInfo.getDivisionName();
                                        province = provinceCodeStr;
                                    } else if (!configAddressInfo.getEnableFlag().equals("0") && provinceTxt.contains(" (旧)")) {
                                        new_provinceTxt = provinceTxt.replace(" (旧)", "");
                                        if (configAddressInfo.getDivisionName().equals(new_provinceTxt)) {
                                            provinceCodeStr = configAddressInfo.getDivisionCode();
                                            provinceStr = configAddressInfo.getDivisionName();
                                            province = provinceCodeStr;
                                        }
                                    }
                                }
                                if (!TextUtils.isEmpty(cityTxt)) {
                                    // The same enable-flag rule as for provinces decides whether
                                    // an entry is a city candidate, with new_cityTxt set to the
                                    // exact or suffix-stripped name.
                                    if (configAddressInfo.getEnableFlag().equals("0") && configAddressInfo.getDivisionName().equals(cityTxt) ||
                                            !configAddressInfo.getEnableFlag().equals("0") && cityTxt.contains(" (旧)")) {
                                        String new_cityTxt = "";
                                        if (configAddressInfo.getEnableFlag().equals("0")) {
                                            new_cityTxt = cityTxt;
                                        } else {
                                            if (cityTxt.contains(" (旧)")) {
                                                new_cityTxt = cityTxt.replace(" (旧)", "");
                                            }
                                        }
                                        // A city is accepted only if its code shares its first two
                                        // characters with the province code already found; for
                                        // example, a province code starting "12" admits only city
                                        // codes that also start "12".
                                        if (!TextUtils.isEmpty(provinceCodeStr)) {
                                            if (configAddressInfo.getDivisionName().equals(new_cityTxt) &&
                                                    configAddressInfo.getDivisionCode().substring(0, 2).equals(provinceCodeStr.substring(0, 2))) {
                                                cityCodeStr = configAddressInfo.getDivisionCode();
                                                cityStr = configAddressInfo.getDivisionName();
                                                city = cityCodeStr;
                                            }
                                        }
                                    }
                                }
                                // County matching follows the same flag rule and needs the first
                                // four characters of its code to equal those of the matched city
                                // code.
                                if (!TextUtils.isEmpty(countyTxt) && ((configAddressInfo.getEnableFlag().equals("0") && configAddressInfo.getDivisionName().equals(countyTxt)) ||
                                        (!configAddressInfo.getEnableFlag().equals("0") && countyTxt.contains(" (旧)")))) {
                                    String new_countyTxt;
                                    if (configAddressInfo.getEnableFlag().equals("0")) {
                                        new_countyTxt = countyTxt;
                                    } else {
                                        new_countyTxt = countyTxt.replace(" (旧)", "");
                                    }
                                    // 城市编码尚未匹配到时跳过，避免截取空字符串
                                    if (configAddressInfo.getDivisionName().equals(new_countyTxt) && !TextUtils.isEmpty(cityCodeStr) &&
                                            configAddressInfo.getDivisionCode().substring(0, 4).equals(cityCodeStr.substring(0, 4))) {
                                        countyStr = configAddressInfo.getDivisionName();
                                        county = configAddressInfo.getDivisionCode();
                                    }
                                }
                            }
                            // The label shows the default text when no province was chosen, the
                            // province alone when nothing below it matched, the city alone, or
                            // "city/county" when both matched.
                            if (TextUtils.isEmpty(provinceTxt)) {
                                textView.setText("所在地区");
                            } else {
                                // A matched "市辖区" city is shown under the province name instead,
                                // and unmatched levels become empty so that they do not affect the
                                // label.
                                cityTxt = !TextUtils.isEmpty(cityStr) ? cityStr.equals("市辖区") ? provinceStr : cityStr : "";
                                countyTxt = !TextUtils.isEmpty(countyStr) ? countyStr : "";
                                if (TextUtils.isEmpty(cityTxt) && TextUtils.isEmpty(countyTxt)) {
                                    textView.setText(provinceStr);
                                } else if (TextUtils.isEmpty(countyTxt)) {
                                    textView.setText(cityTxt);
                                } else {
                                    textView.setText(cityTxt + "/" + countyTxt);
                                }
                            }
                            pageNum = 1;
                            loadAuctionList(true);
                        }
                    }
            );

        }

        if (isAppBarNotCollapsed) {
            collapseAppBar();
            view.postDelayed(() -> {
                showAreaDropDown(view);
            }, 300);
        } else {
            // With the bar already collapsed, the cached popup is shown at once without a delay.
            areaChoicePop.showAsDropDown(view);
        }
    }

    private void showSortPopup(View v, TextView textView, ImageView imageView) {
        List<PopMagEntity> mSortTypeList = new ArrayList<>();
        // Unlike the type popup, the sort list has no extra "all" row, so list positions equal
        // dictionary positions, and sortType stays null until a row is picked.
        for (int i = 0; i < auctionSortTypeDTOS.size(); i++) {
            sortTypeItem = auctionSortTypeDTOS.get(i);
            PopMagEntity entity = new PopMagEntity();
            entity.setKey(sortTypeItem.getDictItemKey());
            entity.setValue(sortTypeItem.getDictItemName());
            mSortTypeList.add(entity);
        }
        PublishPopWindow mSortPopWindow = new PublishPopWindow(getContext(), textView, true, imageView, sortIndex,
                mSortTypeList, new PublishPopWindow.OnRecycleItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The picked position is kept so that the next popup opens on it, and the new sort
                // key forces a reload from page 1.
                sortIndex = position;
                String key = mSortTypeList.get(position).getKey();
                sortType = key;
                pageNum = 1;
                loadAuctionList(true);
            }
        });
        if (isAppBarNotCollapsed) {
            collapseAppBar();
            v.postDelayed(() -> {
                mSortPopWindow.showAsDropDown(v);
            }, 300);
        } else {
            mSortPopWindow.showAsDropDown(v);
        }
    }

    private void loadAdvert() {
        HashMap<String, Object> paramsReq = new HashMap<>();
        // Fixed query values for the advert slot; a failed request is ignored, so the banner keeps
        // whatever state it already had.
        paramsReq.put("advertPosition", "T");
        paramsReq.put("advertType", "40");
        paramsReq.put("publishChannel", "A");
        Api.createForPath("zsap-content-server/oprAdvertPublish/showAdvert",
                paramsReq).postGsonBody(getActivity(), new ApiCallback() {
            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onSuccess(String res) {
                // With no data the banner is hidden; otherwise only the first advert and its first
                // app image file are used.
                AdvertResponse response = (new GsonUtils()).fromJson(res, AdvertResponse.class);
                List<AdvertResponse.DataDTO> data = response.getData();
                if (data == null || data.size() == 0) {
                    BackgroundTasks.getInstance().post(() -> {
                        hideAdvertNoData();
                    });
                    return;
                }
                AdvertResponse.DataDTO dataDTO = response.getData().get(0);
                if (dataDTO.getAdvertAppFileVOList() == null
                        || dataDTO.getAdvertAppFileVOList().size() == 0) {
                    BackgroundTasks.getInstance().post(() -> hideAdvertNoImage());
                    return;
                }
                String path = "";
                String url = "";
                AdvertResponse.DataDTO.AdvertWebFileVOListDTO adImage = dataDTO.getAdvertAppFileVOList().get(0);
                if (adImage.getFilePath() != null) {
                    path = adImage.getFilePath();
                }
                if (dataDTO.getAppLinkUrl() != null) {
                    url = dataDTO.getAppLinkUrl();
                }
                // Copied into final locals because the posted lambda can capture only effectively
                // final variables.
                String finalPath = path;
                String finalUrl = url;
                BackgroundTasks.getInstance().post(() -> showAdvert(finalPath, finalUrl));
            }
        });
    }

    /**
     * The three hide methods do the same thing and differ only in which case in loadAdvert or
     * showAdvert calls them.
     */
    private void hideAdvertNoData() {
        adImage.setVisibility(View.GONE);
    }

    private void hideAdvertNoImage() {
        adImage.setVisibility(View.GONE);
    }

    private void hideAdvertNoLink() {
        adImage.setVisibility(View.GONE);
    }

    private void showAdvert(String path, String linkUrl) {
        // The banner is made visible only for a non-empty image path; the image load with its
        // error placeholder runs either way.
        if (!TextUtils.isEmpty(path)) {
            adImage.setVisibility(View.VISIBLE);
        }
        PicassoUtil.loadImage(getContext(),
                path, adImage,
                R.mipmap.default_auction_error_img);
        // With a link, a tap opens it through WebApi; without one, the banner is hidden again
        // through a posted call, even if an image path was found.
        if (!TextUtils.isEmpty(linkUrl)) {
            adImage.setOnClickListener(v -> {
                WebApi webApi = new WebApi(getContext());
                webApi.appendUrl(linkUrl);
                webApi.startPage();
            });
        } else {
            BackgroundTasks.getInstance().post(() -> hideAdvertNoLink());
        }
    }

    private void showAreaDropDown(View view) {
        areaChoicePop.showAsDropDown(view);
    }

    /**
     * Each tap flips the toggle, restyles the label to match, and reloads from page 1 with or
     * without the oneClickAllocation parameter.
     */
    private void toggleOneClick(View v) {
        if (oneClickSelected) {
            oneClickSelected = false;
            filterText.setBackgroundResource(R.drawable.bg_f5f6f8_cor14);
            filterText.setTextColor(getResources().getColor(R.color.D9black));
            oneClickAllocation = "";
        } else {
            oneClickSelected = true;
            filterText.setBackgroundResource(R.drawable.bg_e00427_stroke_0_5_0de00427);
            filterText.setTextColor(getResources().getColor(R.color.color_E00427));
            oneClickAllocation = "0";
        }
        pageNum = 1;
        loadAuctionList(true);
    }

    private void bindListeners() {
        filterText.setOnClickListener(this::toggleOneClick);
        publishLayout.setOnClickListener(this::onSortClick);
        typeLayout.setOnClickListener(this::onTypeClick);
        localLayout.setOnClickListener(this::onLocalClick);
        chooseLayout.setOnClickListener(this::onChooseClick);
        processIcon.setOnClickListener(this::showProcessPopup);
        // Pull-to-refresh restarts at page 1 and also reloads the advert, the same pair of calls
        // the first onResume makes.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                loadAuctionList(true);
                loadAdvert();
            }
        });
    }

    /**
     * isRefresh decides whether the response replaces the list or is appended to it, and which
     * loading indicator is closed when the request finishes.
     */
    private void loadAuctionList(boolean isRefresh) {
        HashMap<String, Object> paramsReq = new HashMap<>();
        paramsReq.put("pageNum", pageNum);
        // The page size is fixed at 20, so each load-more request adds at most 20 rows.
        paramsReq.put("pageSize", "20");
        // Each filter is sent only when it is non-empty, so clearing a field removes that
        // condition from the query.
        if (!TextUtils.isEmpty(sortType)) {
            paramsReq.put("sortType", sortType);
        }
        if (!TextUtils.isEmpty(province)) {
            paramsReq.put("assetProvince", province);
        }
        if (!TextUtils.isEmpty(city)) {
            paramsReq.put("assetCity", city);
        }
        if (!TextUtils.isEmpty(county)) {
            paramsReq.put("assetCounty", county);
        }
        if (!TextUtils.isEmpty(assetType)) {
            paramsReq.put("assetType", assetType);
        }
        if (!TextUtils.isEmpty(auctionStatus)) {
            paramsReq.put("auctionStatus", auctionStatus);
        }
        if (!TextUtils.isEmpty(minPrice)) {
            paramsReq.put("minPrice", minPrice);
        }
        if (!TextUtils.isEmpty(maxPrice)) {
            paramsReq.put("maxPrice", maxPrice);
        }
        if (!TextUtils.isEmpty(searchName)) {
            paramsReq.put("assetName", searchName);
        }

        if (!TextUtils.isEmpty(oneClickAllocation)) {
            paramsReq.put("oneClickAllocation", oneClickAllocation);
        }
        // isRefresh is captured by both callbacks; the result is posted through BackgroundTasks
        // before any view is touched.
        Api.createForPath("zsap-asset-server/astAuctionInfo/auctionHallByPage",
                paramsReq).postGsonBody(getActivity(), new ApiCallback() {
            @Override
            public void onFailure(Exception e) {
                BackgroundTasks.getInstance().post(() -> finishLoading(isRefresh));
            }

            @Override
            public void onSuccess(String res) {
                BackgroundTasks.getInstance().post(() -> showAuctionList(res, isRefresh));
            }
        });
    }

    private void showAuctionList(String res, boolean isRefresh) {
        AssetAuctionResponse response = (new GsonUtils()).fromJson(res, AssetAuctionResponse.class);
        // A null response or a code other than 200 leaves the list unchanged; in load-more mode
        // pageNum is then decremented so that the next request asks for the same page.
        if (response != null && response.getCode() == 200) {
            if (isRefresh) {
                auctionList.clear();
            }
            if (response.getData() != null && response.getData().getDataList() != null &&
                    response.getData().getDataList().size() > 0) {
                if (isRefresh) {
                    auctionList.addAll(response.getData().getDataList());
                    auctionAdapter.setNewData(auctionList);
                } else {
                    // The header view takes adapter position 0, so newly appended rows start at
                    // oldPosition + 1; for example, 20 existing rows plus 20 new ones notify
                    // positions 21 to 40.
                    int oldPosition = auctionList.size();
                    auctionList.addAll(response.getData().getDataList());
                    auctionAdapter.notifyItemRangeInserted(oldPosition + 1,
                            response.getData().getDataList().size());
                }
                // totalCount is updated only when the page carries rows, so an empty page keeps
                // the previous total.
                totalCount = response.getData().getTotal();
            }
            listSize = auctionList.size();
        } else if (!isRefresh) {
            --pageNum;
        }
        // The empty-state view in the header is shown whenever no rows remain, and setNewData is
        // called again so the adapter redraws its now empty list.
        if ((auctionList == null || auctionList.size() == 0)) {
            noDataLayout.setVisibility(View.VISIBLE);
            auctionAdapter.setNewData(auctionList);
        } else {
            noDataLayout.setVisibility(View.GONE);
        }
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            auctionAdapter.loadMoreComplete();
        }
    }

    private void finishLoading(boolean isRefresh) {
        // A failed refresh only stops the spinner; a failed load-more decrements pageNum and marks
        // the footer as failed so that the same page can be retried.
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            --pageNum;
            auctionAdapter.loadMoreFail();
        }
    }

    public void collapseAppBar() {
        AppBarLayout appBarLayout = appBar;
        CoordinatorLayout coordinatorLayout = parentLayout;
        View scrollView = refreshLayout;
        // The behavior is read from the app bar's CoordinatorLayout params, the bar is collapsed
        // with setExpanded(false), and then onNestedPreScroll is called with zero deltas against
        // the refresh layout.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior<AppBarLayout> behavior = params.getBehavior();
        appBarLayout.setExpanded(false);
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            behavior.onNestedPreScroll(coordinatorLayout, appBarLayout, scrollView, 0, 0, new int[]{0, 0});
        }
    }

    public void bindSearchInput() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action runs a query: it stores the text, reloads from page
                // 1, hides the keyboard, and returns true to consume the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchKeyWords = searchEdit.getText().toString();
                    searchName = searchKeyWords;
                    pageNum = 1;
                    loadAuctionList(true);
                    KeyBoardIsShowUtil.hideKeyboard(v);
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

            // Typing does not query the server; only clearing the field to empty resets searchName
            // and reloads the unfiltered first page.
            @Override
            public void afterTextChanged(Editable s) {
                // search again
                if (TextUtils.isEmpty(s.toString())) {
                    searchName = "";
                    pageNum = 1;
                    loadAuctionList(true);
                }
            }
        });
    }
}
