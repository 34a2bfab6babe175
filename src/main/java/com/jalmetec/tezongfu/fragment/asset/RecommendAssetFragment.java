/*
 * Shows a paged list of recommended assets that can be searched and filtered, under a collapsible
 * header with a search box and an advert image. Sort, asset type, area, multi-column choice, the
 * two toggle chips and search all write into the shared requestParams map. Each handler that
 * applies a choice resets pageNum to 1 and calls loadAssetList(true), which turns the whole map
 * into JSON and posts it. Load-more instead increments pageNum and appends to assetList, which
 * backs an adapter with one header row. Each of the four pop-ups first collapses the app bar when
 * isAppBarExpanded is true, then shows itself after a delay. The first onResume loads the filter
 * lists, the advert and page one.
 */
package com.jalmetec.tezongfu.fragment.asset;

import android.annotation.SuppressLint;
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.staging.util.ConfigInfoUtil;
import com.jalmetec.tezongfu.adapter.RecommendAssetBQAdapter;
import com.jalmetec.tezongfu.adapter.pop.PublishAdapter;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.entity.ConfigAddressInfo;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.entity.PopMagEntity;
import com.jalmetec.tezongfu.popwinow.AreaChoicePop;
import com.jalmetec.tezongfu.popwinow.AssetMultipleChoicePop;
import com.jalmetec.tezongfu.popwinow.ChoosePopWindow;
import com.jalmetec.tezongfu.popwinow.PublishPopWindow;
import com.jalmetec.tezongfu.response.AdvertResponse;
import com.jalmetec.tezongfu.response.AssetRecommendResponse;
import com.jalmetec.tezongfu.response.StatisticsRequest;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.CommonUtils;
import com.jalmetec.tezongfu.utils.DensityUtil;
import com.jalmetec.tezongfu.utils.GsonUtils;
import com.jalmetec.tezongfu.utils.KeyBoardIsShowUtil;
import com.jalmetec.tezongfu.utils.PicassoUtil;
import com.jalmetec.tezongfu.utils.StatisticsUtils;
import com.jalmetec.tezongfu.view.TzLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Implements RequestLoadMoreListener, so the adapter calls onLoadMoreRequested when the list needs
 * its next page.
 */
public class RecommendAssetFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {


    private RecyclerView recyclerView;
    private LinearLayout pullLayout;
    private LinearLayout localLayout;
    private LinearLayout noDataLayout;
    private TextView localText;
    private TextView chooseText;
    private ImageView chooseIcon;
    private LinearLayout chooseLayout;
    private LinearLayout topLayout;
    private AppBarLayout appBar;
    private CoordinatorLayout coordinator;


    private ImageView localIcon;
    private LinearLayout typeLayout;
    private ImageView typeIcon;
    private TextView typeText;
    private LinearLayout publishLayout;
    private ImageView publishIcon;
    private TextView publishText;
    private RecommendAssetBQAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Cleared after the first onResume has issued its loads. It is also passed to postWithLoading,
     * so only requests made before it is cleared pass true there.
     */
    private boolean firstLoad = true;
    /**
     * Page number sent with each request, starting at 1. Load-more increments it, and a failed
     * load-more rolls it back so the same page is asked for again.
     */
    private int pageNum = 1;
    /**
     * Backs the adapter. Refreshes clear it and load-more appends to it; the adapter sits one row
     * behind it because of the header view.
     */
    private List<AssetRecommendResponse.DataDTO.DataListDTO> assetList = new ArrayList<>();
    /**
     * Holds every filter between requests, so a key stays in force until some handler removes it.
     * It is created in onCreateView, so no load may run before that.
     */
    private HashMap<String, Object> requestParams;
    private Gson gson = new Gson();
    private AreaChoicePop areaPop;
    private EditText searchEdit;
    private String keyword;
    /**
     * Written only through setCurrentTab.
     */
    private int currentTab = 0;
    /**
     * Built by loadFilterData with a leading entry whose key is empty. Check state lives in each
     * entry's select flag, so it survives while the pop is closed and reopened.
     */
    private List<PopMagEntity> allicationTypes;
    private List<PopMagEntity> rightTypes;
    private ImageView adImage;
    private TextView filterText;
    private TextView choiceText;
    private ChoosePopWindow choicePopWindow;
    /**
     * Allocated on the first showPartyFilterPop, with one slot per title; -1 and "" mean nothing
     * is chosen. These arrays are handed to each new ChoosePopWindow and are replaced by the
     * arrays that onConfirm receives.
     */
    private int[] selectedIndexes;
    private String[] selectedValues;
    /**
     * One weight per column in showPartyFilterPop; its four entries line up with the four titles
     * built there.
     */
    private int[] columnWeights = {4, 2, 4, 4};
    private boolean firstInit = true;
    /**
     * Last tab picked in the asset type pop, set back on the next pop before initView runs.
     */
    private int tabIndex = 0;
    /**
     * Position of the last sort choice, not its key, passed to the next PublishPopWindow as the
     * selected index.
     */
    private int sortIndex = 0;
    /**
     * "-1" means no typed amount bound. onConfirm stores typed bounds here, onReset and preset
     * choices put "-1" back, and both values are handed to each new ChoosePopWindow.
     */
    private String creRgtAmtMin = "-1";
    private String creRgtAmtMax = "-1";
    /**
     * Total count taken from the last non-empty page. onLoadMoreRequested compares it with
     * loadedCount to decide whether more pages exist.
     */
    private int totalCount = 0;
    private int loadedCount = 0;
    /**
     * Mirrors whether the allocationFlag key is present in requestParams.
     */
    private boolean allocationFlag = false;
    private boolean choicenessFlag = false;

    /**
     * Written by onAppBarOffset. When true, a pop-up collapses the bar first and shows after a
     * delay instead of at once.
     */
    public boolean isAppBarExpanded = true;

    /**
     * Runs from onCreateView after every view field has been found; earlier, the method references
     * would bind listeners to null fields.
     */
    private void bindClickListeners() {
        filterText.setOnClickListener(this::toggleAllocationFilter);
        choiceText.setOnClickListener(this::toggleChoiceFilter);
        publishLayout.setOnClickListener(this::onSortClick);
        typeLayout.setOnClickListener(this::onTypeClick);
        localLayout.setOnClickListener(this::onLocalClick);
        chooseLayout.setOnClickListener(this::onChooseClick);
    }

    public static RecommendAssetFragment newInstance() {
        return new RecommendAssetFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend_asset, container, false);
        recyclerView = view.findViewById(R.id.recyclerview);
        refreshLayout = view.findViewById(R.id.smartRefresh);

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
        searchEdit = view.findViewById(R.id.tv_search);
        filterText = view.findViewById(R.id.tv_filter);
        choiceText = view.findViewById(R.id.tv_choice);
        pullLayout = view.findViewById(R.id.pull_LL);
        adImage = view.findViewById(R.id.img_ad);
        appBar = view.findViewById(R.id.app_bar);
        coordinator = view.findViewById(R.id.cl_parent);
        topLayout = view.findViewById(R.id.ll_top);
        searchEdit.setHint("请输入资产名称/资产持有方");
        // Needs the four tab text views found above, so it must follow them.
        setTextMaxWidths();
        // Created before the listeners are bound, because every handler writes into this map.
        requestParams = new HashMap<>();
        initSearchListeners();
        bindClickListeners();
        // The advert keeps a fixed 351:88 ratio over the screen width minus 24dp. For example,
        // with a 1080px screen and dipToPx(24) giving 72, the height is (1080 - 72) * 88 / 351 =
        // 88704 / 351 = 252 after integer division.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) adImage.getLayoutParams();
        linearParams.height = (CommonUtils.getScreenWidth(getActivity()) - DensityUtil.dipToPx(24.0F)) * 88
                / 351;
        adImage.setLayoutParams(linearParams);
        // Keeps isAppBarExpanded in step with every scroll of the app bar.
        appBar.addOnOffsetChangedListener((AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>) (appBarLayout, verticalOffset) -> onAppBarOffset(appBarLayout, verticalOffset));
        return view;
    }

    private void onAppBarOffset(AppBarLayout appBarLayout, int verticalOffset) {
        // False only when the upward offset equals topLayout's height exactly. With a height of
        // 300, an offset of -300 gives 300 - 300 = 0, so false; offsets of 0 or -150 leave it
        // true.
        isAppBarExpanded = -verticalOffset - topLayout.getHeight() != 0;
    }

    private void setTextMaxWidths() {
        // Four tabs share the row, so each label gets a quarter of the screen width, minus dp room
        // for the icon beside it.
        int maxWidth = CommonUtils.getScreenWidth(getActivity()) / 4;

        publishText.setMaxWidth(maxWidth - DensityUtil.dipToPx(30.0F));
        typeText.setMaxWidth(maxWidth - DensityUtil.dipToPx(24.0F));
        localText.setMaxWidth(maxWidth - DensityUtil.dipToPx(24.0F));
        chooseText.setMaxWidth(maxWidth - DensityUtil.dipToPx(30.0F));
        filterText.setVisibility(View.GONE);
    }

    /**
     * Anchors the sort pop under pullLayout and lets it update the sort label and icon.
     */
    private void onSortClick(View clickedView) {
        showSortPop(pullLayout, publishText, publishIcon);
    }

    /**
     * Turning the toggle on sends allocationFlag=0, and turning it off removes the key, so "off"
     * sends no filter rather than another value. Either way the chip is restyled and the list
     * reloads from page 1.
     */
    private void toggleAllocationFilter(View clickedView) {
        if (allocationFlag) {
            allocationFlag = false;
            filterText.setBackgroundResource(R.drawable.bg_f5f6f8_cor14);
            filterText.setTextColor(getResources().getColor(R.color.D9black));
            requestParams.remove("allocationFlag");
        } else {
            allocationFlag = true;
            filterText.setTextColor(getResources().getColor(R.color.color_E00427));
            filterText.setBackgroundResource(R.drawable.bg_e00427_stroke_0_5_0de00427);
            requestParams.put("allocationFlag", 0);
        }
        pageNum = 1;
        loadAssetList(true);
    }

    /**
     * Same on/off pattern as toggleAllocationFilter, for choicenessFlag on choiceText.
     */
    private void toggleChoiceFilter(View clickedView) {
        if (choicenessFlag) {
            choicenessFlag = false;
            choiceText.setBackgroundResource(R.drawable.bg_f5f6f8_cor14);
            choiceText.setTextColor(getResources().getColor(R.color.D9black));
            requestParams.remove("choicenessFlag");
        } else {
            choicenessFlag = true;
            choiceText.setBackgroundResource(R.drawable.bg_e00427_stroke_0_5_0de00427);
            choiceText.setTextColor(getResources().getColor(R.color.color_E00427));
            requestParams.put("choicenessFlag", 0);
        }
        pageNum = 1;
        loadAssetList(true);
    }

    /**
     * Builds a new AssetMultipleChoicePop on each call over the shared allicationTypes and
     * rightTypes lists. Check marks therefore persist through the entries' select flags, while the
     * listeners are bound afresh each time.
     */
    private void showAssetFilterPop() {

        AssetMultipleChoicePop pop = new AssetMultipleChoicePop(getContext(), typeText, typeIcon, allicationTypes, rightTypes);


        pop.setCheckChangeListener(new AssetMultipleChoicePop.OnCheckChangListener() {
            @Override
            public void onWuQuanCheckChanged(PublishAdapter adapter, int position, boolean isChecked) {
                // Works as single choice within rightTypes: every entry is cleared and the tapped
                // one takes isChecked. Selections in allicationTypes are left untouched.
                for (int i = 0; i < rightTypes.size(); i++) {
                    rightTypes.get(i).setSelect(false);
                }
                rightTypes.get(position).setSelect(isChecked);
                adapter.notifyDataSetChanged();
                // mrtgType is dropped when assetClass becomes "30", so the request carries
                // realRgtType as the sub-type instead.
                requestParams.remove("mrtgType");
                requestParams.put("assetClass", "30");
                // Position 0 is the leading entry from loadFilterData, so tapping it sends an
                // empty key.
                requestParams.put("realRgtType", rightTypes.get(position).getKey());
                pageNum = 1;
                loadAssetList(true);
                // One tap report: the chosen label with its fixed prefix, under event code "2".
                String value = rightTypes.get(position).getValue();
                List<StatisticsRequest.EventListDTO> eventList = new ArrayList<>();
                StatisticsRequest.EventListDTO dto = new StatisticsRequest.EventListDTO();
                dto.setCode("2");
                dto.setType("资产分类");
                List<String> param = new ArrayList<>();
                param.add("物权-" + value);
                dto.setParam(param);
                eventList.add(dto);
                StatisticsUtils statisticsUtils = new StatisticsUtils();
                statisticsUtils.reportEvent("13", "asset_filter_click", eventList, getActivity());
            }

            @Override
            public void onZhaiQuanCheckChanged(PublishAdapter adapter, int position, boolean isChecked) {
                // Mirror of onWuQuanCheckChanged for allicationTypes: assetClass becomes "10" with
                // mrtgType, and realRgtType is dropped.
                for (int i = 0; i < allicationTypes.size(); i++) {
                    allicationTypes.get(i).setSelect(false);
                }
                allicationTypes.get(position).setSelect(isChecked);
                requestParams.remove("realRgtType");
                requestParams.put("assetClass", "10");
                requestParams.put("mrtgType", allicationTypes.get(position).getKey());
                pageNum = 1;
                loadAssetList(true);
                String value = allicationTypes.get(position).getValue();
                List<StatisticsRequest.EventListDTO> eventList = new ArrayList<>();
                StatisticsRequest.EventListDTO dto = new StatisticsRequest.EventListDTO();
                dto.setCode("2");
                dto.setType("资产分类");
                List<String> param = new ArrayList<>();
                param.add("债权-" + value);
                dto.setParam(param);
                eventList.add(dto);
                StatisticsUtils statisticsUtils = new StatisticsUtils();
                statisticsUtils.reportEvent("13", "asset_filter_click", eventList, getActivity());
                // Here the adapter is refreshed after the report rather than before it.
                adapter.notifyDataSetChanged();
            }
        });

        pop.setTabListener(new AssetMultipleChoicePop.OnTabListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onTabSelected(PublishAdapter adapter, int position) {
                // Remembered for setTabIndex on the next opening of the pop.
                tabIndex = position;
                switch (position) {
                    // Tab 0 clears every selection and all three type keys, reloads, reports, and
                    // dismisses the pop at once.
                    case 0:
                        for (int j = 0; j < rightTypes.size(); j++) {
                            rightTypes.get(j).setSelect(false);
                        }
                        for (int j = 0; j < allicationTypes.size(); j++) {
                            allicationTypes.get(j).setSelect(false);
                        }
                        requestParams.remove("mrtgType");
                        requestParams.remove("realRgtType");
                        requestParams.remove("assetClass");
                        pageNum = 1;
                        loadAssetList(true);
                        List<StatisticsRequest.EventListDTO> eventList = new ArrayList<>();
                        StatisticsRequest.EventListDTO dto = new StatisticsRequest.EventListDTO();
                        dto.setCode("2");
                        dto.setType("资产分类");
                        List<String> param = new ArrayList<>();
                        param.add("全部");
                        dto.setParam(param);
                        eventList.add(dto);
                        StatisticsUtils statisticsUtils = new StatisticsUtils();
                        statisticsUtils.reportEvent("13", "asset_filter_click", eventList, getActivity());
                        pop.dismiss();
                        break;

                    // Tab 1 clears only the rightTypes flags. requestParams keeps its keys until
                    // onSure or another check change.
                    case 1:
                        for (int j = 0; j < rightTypes.size(); j++) {
                            rightTypes.get(j).setSelect(false);
                        }
                        break;

                    // Tab 2 clears only the allicationTypes flags and also leaves requestParams as
                    // it is.
                    case 2:
                        for (int j = 0; j < allicationTypes.size(); j++) {
                            allicationTypes.get(j).setSelect(false);
                        }
                        break;
                }
                // Runs for every tab, case 0 included, so the visible list shows the cleared
                // flags.
                adapter.notifyDataSetChanged();
            }
        });


        pop.setMultipleChoiceListener(new AssetMultipleChoicePop.OnMultipleChoicePopListener() {
            @Override
            public void onSure() {

                requestParams.remove("mrtgType");
                requestParams.remove("realRgtType");
                // Stay empty when their list has no selection, so the report then carries a bare
                // prefix.
                String debtValue = "";
                String rightValue = "";

                for (int i = 0; i < allicationTypes.size(); i++) {
                    if (allicationTypes.get(i).isSelect()) {
                        requestParams.put("assetClass", "10");
                        requestParams.put("mrtgType", allicationTypes.get(i).getKey());
                        debtValue = allicationTypes.get(i).getValue();
                        break;
                    }
                }

                for (int i = 0; i < rightTypes.size(); i++) {
                    if (rightTypes.get(i).isSelect()) {
                        requestParams.put("assetClass", "30");
                        requestParams.put("realRgtType", rightTypes.get(i).getKey());
                        rightValue = rightTypes.get(i).getValue();
                        break;
                    }
                }

                List<StatisticsRequest.EventListDTO> eventList = new ArrayList<>();
                StatisticsRequest.EventListDTO dto = new StatisticsRequest.EventListDTO();
                dto.setCode("2");
                dto.setType("资产分类");
                List<String> param = new ArrayList<>();
                param.add("债权-" + debtValue);
                param.add("物权-" + rightValue);
                dto.setParam(param);
                eventList.add(dto);
                StatisticsUtils statisticsUtils = new StatisticsUtils();
                statisticsUtils.reportEvent("13", "asset_filter_click", eventList, getActivity());
                pageNum = 1;
                loadAssetList(true);
            }

            @Override
            public void onReset() {
                for (int i = 0; i < allicationTypes.size(); i++) {
                    allicationTypes.get(i).setSelect(false);
                }
                for (int i = 0; i < rightTypes.size(); i++) {
                    rightTypes.get(i).setSelect(false);
                }
                requestParams.remove("mrtgType");
                requestParams.remove("realRgtType");
            }
        });

        pop.setTabIndex(tabIndex);
        pop.initView();

        // Collapsing moves pullLayout, so showing is delayed 300ms to place the pop after the bar
        // has moved. When the bar is already collapsed, the pop shows at once.
        if (isAppBarExpanded) {
            collapseAppBar();
            pullLayout.postDelayed(() -> showAssetPopDropDown(pop), 300);
        } else {
            pop.showAsDropDown(pullLayout);
        }

    }

    /**
     * Runs from the delayed task, so it anchors to pullLayout's position at that moment.
     */
    private void showAssetPopDropDown(AssetMultipleChoicePop pop) {
        pop.showAsDropDown(pullLayout);
    }

    /**
     * Each tap builds a fresh type pop; see showAssetFilterPop.
     */
    private void onTypeClick(View clickedView) {
        showAssetFilterPop();
    }

    /**
     * Anchors under pullLayout; showAreaPop builds the pop only once.
     */
    private void onLocalClick(View clickedView) {
        showAreaPop(pullLayout, localText, localIcon);
    }

    /**
     * Anchors the multi-column choice pop under pullLayout.
     */
    private void onChooseClick(View clickedView) {
        showPartyFilterPop(pullLayout, chooseText, chooseIcon);
    }

    /**
     * Builds four columns from the config dictionary lists, then a new ChoosePopWindow seeded with
     * the earlier selections and typed amount bounds. Confirming writes assetPartyType, creRgtAmt,
     * assetStatus and guarMode and reloads; resetting removes all four and reloads.
     */
    private void showPartyFilterPop(View view, TextView textView, ImageView imageView) {
        List<String> titles = new ArrayList<>();
        titles.add("资产持有方类型");
        titles.add("资产金额");
        titles.add("资产状态");
        titles.add("担保方式");

        // Runs once, so later openings keep the earlier choices. The array lengths follow
        // titles.size(), which is 4.
        if (firstInit) {
            firstInit = false;
            selectedIndexes = new int[titles.size()];
            selectedValues = new String[titles.size()];
            Arrays.fill(selectedIndexes, -1);
            Arrays.fill(selectedValues, "");
        }

        // Each column maps dictItemKey to key and dictItemName to value. The add order below must
        // match the order of titles, because onConfirm reads selectedValues by column index.
        List<List<PopMagEntity>> allData = new ArrayList<>();
        List<PopMagEntity> astPartyTypeDTOList = new ArrayList<>();
        for (int i = 0; i < astPartyTypeDTOS.size(); i++) {
            ConfigAssetInfo.ChildrenDTO astPartyTypeDTO = astPartyTypeDTOS.get(i);
            PopMagEntity entity = new PopMagEntity();
            entity.setKey(astPartyTypeDTO.getDictItemKey());
            entity.setValue(astPartyTypeDTO.getDictItemName());
            astPartyTypeDTOList.add(entity);
        }

        List<PopMagEntity> adlFundScalTypeDTOList = new ArrayList<>();
        for (int i = 0; i < adlFundScalTypeDTOS.size(); i++) {
            ConfigAssetInfo.ChildrenDTO adlFundScalTypeDTO = adlFundScalTypeDTOS.get(i);
            PopMagEntity entity = new PopMagEntity();
            entity.setKey(adlFundScalTypeDTO.getDictItemKey());
            entity.setValue(adlFundScalTypeDTO.getDictItemName());
            adlFundScalTypeDTOList.add(entity);
        }

        List<PopMagEntity> astStatusDTOList = new ArrayList<>();
        for (int i = 0; i < astStatusDTOS.size(); i++) {
            ConfigAssetInfo.ChildrenDTO astStatusDTO = astStatusDTOS.get(i);
            PopMagEntity entity = new PopMagEntity();
            entity.setKey(astStatusDTO.getDictItemKey());
            entity.setValue(astStatusDTO.getDictItemName());
            astStatusDTOList.add(entity);
        }

        List<PopMagEntity> astGuarModeDTOList = new ArrayList<>();
        for (int i = 0; i < astGuarModeDTOS.size(); i++) {
            ConfigAssetInfo.ChildrenDTO astGuarModeDTO = astGuarModeDTOS.get(i);
            PopMagEntity entity = new PopMagEntity();
            entity.setKey(astGuarModeDTO.getDictItemKey());
            entity.setValue(astGuarModeDTO.getDictItemName());
            astGuarModeDTOList.add(entity);
        }

        allData.add(astPartyTypeDTOList);
        allData.add(adlFundScalTypeDTOList);
        allData.add(astStatusDTOList);
        allData.add(astGuarModeDTOList);

        // The fragment's own arrays and the current amount bounds go in, so the pop starts from
        // the last confirmed state.
        choicePopWindow = new ChoosePopWindow(getContext(), textView, imageView, creRgtAmtMin, creRgtAmtMax, selectedIndexes, selectedValues, titles, allData, columnWeights, new ChoosePopWindow.ChoosePopClickListener() {
            @Override
            public void onConfirm(int[] selectedIndexes, String[] selectedValues, long priceMin, long priceMax) {
                // Keeps the arrays the pop returns, so the next opening and onReset work on them.
                RecommendAssetFragment.this.selectedIndexes = selectedIndexes;
                RecommendAssetFragment.this.selectedValues = selectedValues;
                // Column 0's selected key; the initial fill makes it "" when nothing was ever
                // picked.
                requestParams.put("assetPartyType", selectedValues[0]);

                List<String> price = new ArrayList<>();
                List<String> priceText = new ArrayList<>();
                // -1 for both bounds means no amount was typed, so the preset in column 1 decides
                // the range and the stored bounds go back to "-1". For example, "30" sends
                // ["50000000", "100000000"], and "50" sends ["10000000000", ""] with an open upper
                // end.
                if (priceMin == -1 && priceMax == -1) {
                    creRgtAmtMin = "-1";
                    creRgtAmtMax = "-1";
                    // A value that matches no case leaves both lists empty, so creRgtAmt is sent
                    // as an empty list.
                    switch (selectedValues[1]) {
                        case "":
                            price.add("");
                            price.add("");
                            priceText.add("全部");
                            break;
                        case "10":
                            price.add("0");
                            price.add("10000000");
                            priceText.add("1000万以下");
                            break;
                        case "20":
                            price.add("10000000");
                            price.add("50000000");
                            priceText.add("1000万-5000万");
                            break;
                        case "30":
                            price.add("50000000");
                            price.add("100000000");
                            priceText.add("5000万-1亿");
                            break;
                        case "40":
                            price.add("100000000");
                            price.add("10000000000");
                            priceText.add("1亿-100亿");
                            break;
                        case "50":
                            price.add("10000000000");
                            price.add("");
                            priceText.add("100亿以上");
                            break;
                    }
                    requestParams.put("creRgtAmt", price);
                } else {
                    // A typed range overrides the preset, and -1 on either side becomes "" in the
                    // request. For example, priceMin 500 with priceMax -1 sends ["500", ""] and
                    // stores "500" and "-1".
                    price.add(priceMin == -1 ? "" : priceMin + "");
                    price.add(priceMax == -1 ? "" : priceMax + "");
                    requestParams.put("creRgtAmt", price);
                    // The report keeps the raw numbers, including -1 for an open side.
                    priceText.add(priceMin + "");
                    priceText.add(priceMax + "");
                    creRgtAmtMin = priceMin + "";
                    creRgtAmtMax = priceMax + "";
                }

                // Columns 2 and 3 go straight into the request as their selected keys.
                requestParams.put("assetStatus", selectedValues[2]);
                requestParams.put("guarMode", selectedValues[3]);

                List<StatisticsRequest.EventListDTO> eventList = new ArrayList<>();

                StatisticsRequest.EventListDTO partyTypeEvent = new StatisticsRequest.EventListDTO();
                partyTypeEvent.setCode("4");
                partyTypeEvent.setType("资产持有方类型");
                List<String> partyTypeParam = new ArrayList<>();
                // The stats label is looked up by key. If no entry's key equals the selected
                // value, the partyTypeParam list stays empty.
                for (PopMagEntity type : astPartyTypeDTOList) {
                    if (type.getKey().equals(selectedValues[0])) {
                        partyTypeParam.add(type.getValue());
                    }
                }
                partyTypeEvent.setParam(partyTypeParam);

                // The amount event reuses the label or the raw bounds chosen above.
                StatisticsRequest.EventListDTO amountEvent = new StatisticsRequest.EventListDTO();
                amountEvent.setCode("4");
                amountEvent.setType("资产金额");
                List<String> amountParam = new ArrayList<>();
                amountParam.addAll(priceText);
                amountEvent.setParam(amountParam);


                // Same key lookup as the party type, against column 2; column 3 follows below.
                StatisticsRequest.EventListDTO statusEvent = new StatisticsRequest.EventListDTO();
                statusEvent.setCode("4");
                statusEvent.setType("资产状态");
                List<String> statusParam = new ArrayList<>();
                for (PopMagEntity status : astStatusDTOList) {
                    if (status.getKey().equals(selectedValues[2])) {
                        statusParam.add(status.getValue());
                    }
                }
                statusEvent.setParam(statusParam);

                StatisticsRequest.EventListDTO guarModeEvent = new StatisticsRequest.EventListDTO();
                guarModeEvent.setCode("4");
                guarModeEvent.setType("担保方式");
                List<String> guarModeParam = new ArrayList<>();
                for (PopMagEntity mode : astGuarModeDTOList) {
                    if (mode.getKey().equals(selectedValues[3])) {
                        guarModeParam.add(mode.getValue());
                    }
                }
                guarModeEvent.setParam(guarModeParam);

                // Events go in column order, one event per column.
                eventList.add(partyTypeEvent);
                eventList.add(amountEvent);
                eventList.add(statusEvent);
                eventList.add(guarModeEvent);
                StatisticsUtils statisticsUtils = new StatisticsUtils();
                statisticsUtils.reportEvent("13", "asset_filter_click", eventList, getActivity());

                pageNum = 1;
                loadAssetList(true);
            }

            @Override
            public void onReset() {
                creRgtAmtMin = "-1";
                creRgtAmtMax = "-1";

                // Fills the fragment's arrays in place, so later openings start with nothing
                // selected.
                Arrays.fill(RecommendAssetFragment.this.selectedIndexes, -1);
                Arrays.fill(selectedValues, "");

                requestParams.remove("assetPartyType");
                requestParams.remove("creRgtAmt");
                requestParams.remove("assetStatus");
                requestParams.remove("guarMode");
                pageNum = 1;
                loadAssetList(true);
            }
        });

        // Uses the anchor's window token to drop the soft keyboard before the pop appears.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        // Waits 300ms for the collapse to move the anchor. With the bar already collapsed, it
        // still waits 100ms before showing.
        if (isAppBarExpanded) {
            collapseAppBar();
            view.postDelayed(() -> showChoicePopAt(view), 300);
        } else {
            view.postDelayed(() -> showChoicePopDropDown(view), 100);
        }
    }

    /**
     * Reads choicePopWindow when the delayed task runs, so it shows the pop built most recently.
     */
    private void showChoicePopDropDown(View view) {
        choicePopWindow.showAsDropDown(view);
    }

    /**
     * Same call as showChoicePopDropDown; this one is used after the app bar collapse.
     */
    private void showChoicePopAt(View view) {
        choicePopWindow.showAsDropDown(view);
    }

    /**
     * areaPop is created on the first call and reused. The textView captured then is the one its
     * listener keeps updating.
     */
    private void showAreaPop(View view, TextView textView, ImageView imageView) {
        if (areaPop == null) {
            areaPop = new AreaChoicePop(getContext(), textView, imageView, new AreaChoicePop.OnAreaChoicePopClickListener() {
                @Override
                public void onAreaChosen(String province, String city, String county) {
                    // All three keys are blanked first, so parts of an earlier area that fail to
                    // match now are not sent again.
                    requestParams.put("province", "");
                    requestParams.put("city", "");
                    requestParams.put("county", "");
                    String provinceNameCode = "";
                    String cityNameCode = "";
                    String provinceName = "";
                    String cityName = "";
                    String countyName = "";
                    String currCounty = "";

                    // When the city name equals the province name, city becomes the fixed label
                    // that the display code below also checks for.
                    if (!TextUtils.isEmpty(province)) {
                        if (province.equals(city)) {
                            city = "市辖区";
                        }
                    }

                    // The nationwide choice sends all three keys empty, sets the label and
                    // reloads, returning before any stats are reported.
                    if (province.equals("全国")) {
                        textView.setText("全国");
                        pageNum = 1;
                        loadAssetList(true);
                        return;
                    }

                    // Makes a single pass over the district list. A city is accepted only if its
                    // province matched at an earlier index, and a county only if its city did, so
                    // parents must come before their children in pubDistrictDTOS.
                    for (int i = 0; i < pubDistrictDTOS.size(); i++) {
                        ConfigAddressInfo configAddressInfo = pubDistrictDTOS.get(i);
                        if (!TextUtils.isEmpty(province)) {
                            // An entry matches when its enableFlag is "0" and the names are equal.
                            // Otherwise, when the chosen text carries the " (旧)" suffix, the entry
                            // matches if its name equals the text with that suffix removed.
                            if (configAddressInfo.getEnableFlag().equals("0") && configAddressInfo.getDivisionName().equals(province) || (!configAddressInfo.getEnableFlag().equals("0") && province.contains(" (旧)") && configAddressInfo.getDivisionName().equals(province.replace(" (旧)", "")))) {
                                provinceNameCode = configAddressInfo.getDivisionCode();
                                provinceName = configAddressInfo.getDivisionName();
                                requestParams.put("province", provinceNameCode);
                            }
                        }
                        if (!TextUtils.isEmpty(city)) {
                            if ((configAddressInfo.getEnableFlag().equals("0") && configAddressInfo.getDivisionName().equals(city)) || (!configAddressInfo.getEnableFlag().equals("0") && city.contains(" (旧)") && configAddressInfo.getDivisionName().equals(city.replace(" (旧)", "")))) {
                                // Only accept a city inside the matched province
                                if (!TextUtils.isEmpty(provinceNameCode) && configAddressInfo.getDivisionCode().substring(0, 2).equals(provinceNameCode.substring(0, 2))) {
                                    cityNameCode = configAddressInfo.getDivisionCode();
                                    cityName = configAddressInfo.getDivisionName();
                                    requestParams.put("city", cityNameCode);
                                }
                            }
                        }

                        if (!TextUtils.isEmpty(county)) {
                            if ((configAddressInfo.getEnableFlag().equals("0") && configAddressInfo.getDivisionName().equals(county)) || (!configAddressInfo.getEnableFlag().equals("0") && county.contains(" (旧)") && configAddressInfo.getDivisionName().equals(county.replace(" (旧)", "")))) {
                                // A county must share the first 4 code characters with the matched
                                // city. For example, city "120100" accepts county "120101" and
                                // rejects "130101".
                                if (!TextUtils.isEmpty(cityNameCode) && configAddressInfo.getDivisionCode().substring(0, 4).equals(cityNameCode.substring(0, 4))) {
                                    currCounty = configAddressInfo.getDivisionCode();
                                    countyName = configAddressInfo.getDivisionName();
                                    requestParams.put("county", currCounty);
                                }
                            }
                        }
                    }

                    // Label: the default text for no province. Otherwise the province alone, the
                    // city alone, or "city/county", with the province name standing in for the
                    // city when the city matched the fixed label.
                    if (TextUtils.isEmpty(province)) {
                        textView.setText("所在地区");
                    } else {
                        String cityText = "";
                        if (!TextUtils.isEmpty(cityName)) {
                            if (cityName.equals("市辖区")) {
                                cityText = provinceName;
                            } else {
                                cityText = cityName;
                            }
                        }

                        if (TextUtils.isEmpty(countyName)) {
                            countyName = "";
                        }
                        if (TextUtils.isEmpty(cityText) && TextUtils.isEmpty(countyName)) {
                            textView.setText(provinceName);
                        } else {
                            if (TextUtils.isEmpty(countyName)) {
                                textView.setText(cityText);
                            } else {
                                textView.setText(cityText + "/" + countyName);
                            }
                        }
                    }

                    // Reports the matched names, which are empty where nothing matched, under
                    // event code "3".
                    List<StatisticsRequest.EventListDTO> eventList = new ArrayList<>();
                    StatisticsRequest.EventListDTO dto = new StatisticsRequest.EventListDTO();
                    dto.setCode("3");
                    dto.setType("所在地区");
                    List<String> param = new ArrayList<>();
                    param.add(provinceName);
                    param.add(cityName);
                    param.add(countyName);
                    dto.setParam(param);
                    eventList.add(dto);
                    StatisticsUtils statisticsUtils = new StatisticsUtils();
                    statisticsUtils.reportEvent("13", "asset_filter_click", eventList, getActivity());
                    pageNum = 1;
                    loadAssetList(true);
                }
            });
        }

        if (isAppBarExpanded) {
            collapseAppBar();
            view.postDelayed(() -> showAreaPopDropDown(view), 300);
        } else {
            areaPop.showAsDropDown(view);
        }
    }

    private void showAreaPopDropDown(View view) {
        areaPop.showAsDropDown(view);
    }

    /**
     * Builds three fixed options in the order default, high-to-low, low-to-high. Position and key
     * therefore differ: position 1 has key "2" and position 2 has key "1".
     */
    private void showSortPop(View view, TextView textView, ImageView imageView) {
        List<PopMagEntity> sortTypes = new ArrayList<>();
        PopMagEntity defaultSort = new PopMagEntity();
        defaultSort.setValue("默认排序");
        defaultSort.setKey("0");
        PopMagEntity ascendingSort = new PopMagEntity();
        ascendingSort.setValue("按金额由低到高");
        ascendingSort.setKey("1");
        PopMagEntity descendingSort = new PopMagEntity();
        descendingSort.setValue("按金额由高到低");
        descendingSort.setKey("2");
        sortTypes.add(defaultSort);
        sortTypes.add(descendingSort);
        sortTypes.add(ascendingSort);
        PublishPopWindow pop = new PublishPopWindow(getContext(), textView, true, imageView, sortIndex, sortTypes, new PublishPopWindow.OnRecycleItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position is kept for the next pop, while the request gets the key. For
                // example, position 1 stores sortIndex 1 and sends creRgtAmtSort "2".
                sortIndex = position;
                PopMagEntity entity = sortTypes.get(position);
                requestParams.put("creRgtAmtSort", entity.getKey());
                pageNum = 1;
                List<StatisticsRequest.EventListDTO> eventList = new ArrayList<>();
                StatisticsRequest.EventListDTO dto = new StatisticsRequest.EventListDTO();
                dto.setCode("1");
                dto.setType("排序");
                List<String> param = new ArrayList<>();
                param.add(entity.getValue());
                dto.setParam(param);
                eventList.add(dto);
                StatisticsUtils statisticsUtils = new StatisticsUtils();
                statisticsUtils.reportEvent("13", "asset_filter_click", eventList, getActivity());
                loadAssetList(true);
            }
        });

        // Same collapse-then-delay rule as the other pop-ups.
        if (isAppBarExpanded) {
            collapseAppBar();
            view.postDelayed(() -> showSortPopDropDown(pop, view), 300);
        } else {
            pop.showAsDropDown(view);
        }

    }

    /**
     * Static because it uses only its arguments.
     */
    private static void showSortPopDropDown(PublishPopWindow pop, View view) {
        pop.showAsDropDown(view);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The header carries the no-data layout, which shifts every adapter position by one
        // relative to assetList.
        View headerView = View.inflate(getActivity(), R.layout.layout_list_header_img_empty, null);
        noDataLayout = headerView.findViewById(R.id.noData_LL);
        adapter = new RecommendAssetBQAdapter(assetList);
        adapter.addHeaderView(headerView);
        // The adapter drives load-more through onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new TzLoadMoreView());
        recyclerView.setAdapter(adapter);
        // Load-more is off in SmartRefreshLayout, so only the adapter pages and the layout does
        // pull-to-refresh only.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads page 1 and also fetches the advert again.
                pageNum = 1;
                loadAssetList(true);
                loadAdvert();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        if (adapter.getData().size() < 1) {
            adapter.loadMoreEnd(true);
        } else if (loadedCount >= totalCount) {
            adapter.loadMoreEnd(false);
        } else {
            pageNum = pageNum + 1;
            loadAssetList(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (firstLoad) {
            loadFilterData();
            loadAdvert();
            loadAssetList(true);
            // Cleared after the three calls, so the first list request still sees true.
            firstLoad = false;
        }
    }

    /**
     * Each list gets a leading entry with an empty key and select false, then the config children
     * for its key.
     */
    private void loadFilterData() {
        allicationTypes = new ArrayList<>();
        PopMagEntity allDebtEntry = new PopMagEntity();
        allDebtEntry.setValue("全部");
        allDebtEntry.setKey("");
        allDebtEntry.setSelect(false);
        allicationTypes.add(allDebtEntry);
        allicationTypes.addAll(ConfigInfoUtil.getChildList("astMrtgType"));
        rightTypes = new ArrayList<>();
        PopMagEntity allRightEntry = new PopMagEntity();
        allRightEntry.setValue("全部");
        allRightEntry.setKey("");
        allRightEntry.setSelect(false);
        rightTypes.add(allRightEntry);
        rightTypes.addAll(ConfigInfoUtil.getChildList("realRgtType"));
    }

    /**
     * Adds the page size of 20, the page number and the keyword to requestParams and posts the
     * whole map as JSON. Every filter still in the map is therefore sent, and isRefresh decides
     * whether the result replaces or extends assetList.
     */
    private void loadAssetList(boolean isRefresh) {
        requestParams.put("pageSize", 20);
        requestParams.put("pageNum", pageNum);
        requestParams.put("quickWord", keyword);
        String gsonString = gson.toJson(requestParams);
        Api.createForPath("zsap-asset-server/astAssetPublishCfg/selectAssetPublishHallPage", null).postWithLoading(gsonString, getActivity(), firstLoad, new ApiCallback() {
            @Override
            public void onSuccess(final String json) {
                BackgroundTasks.getInstance().post(() -> {
                    AssetRecommendResponse assetRecommendResponse = new GsonUtils().fromJson(json, AssetRecommendResponse.class);

                    // Only code 200 changes the list; any other code or a null parse leaves
                    // assetList as it was.
                    if (assetRecommendResponse != null && assetRecommendResponse.getCode() == 200) {
                        // A refresh clears the list even when the new page is empty, which then
                        // shows the no-data layout.
                        if (isRefresh) {
                            assetList.clear();
                        }
                        if (assetRecommendResponse.getData() != null && assetRecommendResponse.getData().getDataList() != null && assetRecommendResponse.getData().getDataList().size() > 0) {
                            if (isRefresh) {
                                assetList.addAll(assetRecommendResponse.getData().getDataList());
                                adapter.setNewData(assetList);
                            } else {
                                // Load-more inserts after the header. For example, 20 rows already
                                // present and 20 new ones notify from adapter position 21, count
                                // 20.
                                int oldSize = assetList.size();
                                assetList.addAll(assetRecommendResponse.getData().getDataList());
                                // +1 accounts for the header view
                                adapter.notifyItemRangeInserted(oldSize + 1, assetRecommendResponse.getData().getDataList().size());
                            }
                            // Updated only when a page has rows, so an empty page keeps the
                            // earlier total.
                            totalCount = assetRecommendResponse.getData().getTotal();
                        }
                        loadedCount = assetList.size();
                    } else if (!isRefresh) {
                        pageNum--;
                    }

                    // An empty list shows the no-data layout and sets the adapter's data to that
                    // list.
                    if (assetList == null || assetList.size() == 0) {
                        noDataLayout.setVisibility(View.VISIBLE);
                        adapter.setNewData(assetList);
                    } else {
                        noDataLayout.setVisibility(View.GONE);
                    }

                    // Ends whichever indicator started this request.
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        adapter.loadMoreComplete();
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {
                BackgroundTasks.getInstance().post(() -> {
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        pageNum--;
                        adapter.loadMoreFail();
                    }
                });

            }
        });
    }


    /**
     * Fetches one advert with fixed query values and shows its first image, or hides adImage when
     * there is no advert or no file.
     */
    private void loadAdvert() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("advertPosition", "T");
        map.put("advertType", "30");
        map.put("publishChannel", "A");
        Api.createForPath("zsap-content-server/oprAdvertPublish/showAdvert", map)
                .postGsonBody(getActivity(), new ApiCallback() {
                    @Override
                    public void onSuccess(String json) {
                        AdvertResponse advertResponse = gson.fromJson(json, AdvertResponse.class);
                        List<AdvertResponse.DataDTO> itemList = advertResponse.getData();
                        if (itemList == null || itemList.size() == 0) {
                            getActivity().runOnUiThread(() -> hideAdView());
                            return;
                        }
                        // Only the first advert and its first app file are used.
                        AdvertResponse.DataDTO itemBean = advertResponse.getData().get(0);
                        if (itemBean.getAdvertAppFileVOList() == null || itemBean.getAdvertAppFileVOList().size() == 0) {
                            getActivity().runOnUiThread(() -> hideAdViewFromEmpty());
                            return;
                        }
                        AdvertResponse.DataDTO.AdvertWebFileVOListDTO advertWebFile = itemBean.getAdvertAppFileVOList().get(0);
                        // A null path or link becomes "", so the checks below see it as absent.
                        String imgUrl = advertWebFile.getFilePath() == null ? "" : advertWebFile.getFilePath();
                        String linkUrl = itemBean.getAppLinkUrl() == null ? "" : itemBean.getAppLinkUrl();
                        BackgroundTasks.getInstance().post(() -> loadAdImage(imgUrl, linkUrl));
                    }

                    @Override
                    public void onFailure(Exception e) {
                    }

                    private void hideAdView() {
                        adImage.setVisibility(View.GONE);
                    }

                    private void hideAdViewFromEmpty() {
                        adImage.setVisibility(View.GONE);
                    }

                    private void loadAdImage(String imgUrl, String linkUrl) {
                        // adImage is made visible only for a non-empty URL, but the image load
                        // below runs either way, with default_asset_error as its error image.
                        if (!TextUtils.isEmpty(imgUrl)) {
                            RecommendAssetFragment.this.adImage.setVisibility(View.VISIBLE);
                        }
                        PicassoUtil.loadImage(getContext(),
                                imgUrl,
                                adImage,
                                R.mipmap.default_asset_error);
                        // A click handler is set only when a link exists; an empty link leaves any
                        // earlier handler in place.
                        if (!TextUtils.isEmpty(linkUrl)) {
                            adImage.setOnClickListener(view -> openAdPage(linkUrl, view));
                        }
                    }

                    // Opens linkUrl through WebApi; the clicked view is not used.
                    private void openAdPage(String linkUrl, View view) {
                        WebApi webApi = new WebApi(getContext());
                        webApi.appendUrl(linkUrl);
                        webApi.startPage();
                    }
                });
    }

    /**
     * Calls setExpanded(false) on the app bar, then sends its behavior a nested pre-scroll of zero
     * distance when that behavior is an AppBarLayout.Behavior.
     */
    public void collapseAppBar() {
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBar.getLayoutParams()).getBehavior();
        appBar.setExpanded(false);
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayout = (AppBarLayout.Behavior) behavior;
            behavior.onNestedPreScroll(coordinator, appBar, refreshLayout, 0, 0, new int[]{0, 0});
        }
    }

    /**
     * The search action applies the typed text, while clearing the box resets the keyword at once;
     * typing alone never queries.
     */
    public void initSearchListeners() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEARCH is handled and consumed by returning true; other actions
                // return false to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String search = searchEdit.getText().toString();
                    keyword = search;
                    pageNum = 1;
                    loadAssetList(true);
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

            @Override
            public void afterTextChanged(Editable s) {
                String search = s.toString();
                // Fires only when the text becomes empty, so the list reloads without a keyword as
                // soon as the box is cleared.
                if (TextUtils.isEmpty(search)) {
                    keyword = "";
                    pageNum = 1;
                    loadAssetList(true);
                }
            }
        });
    }

    // Accessors for listeners in this package
    static void setCurrentTab(RecommendAssetFragment fragment, int tab) {
        // Static hooks let AssetClassClickListener reach private state without holding its own
        // copy.
        fragment.currentTab = tab;
    }

    /**
     * Returns the live map, so any change made by the caller goes out with the next request.
     */
    static HashMap<String, Object> getRequestParams(RecommendAssetFragment fragment) {
        return fragment.requestParams;
    }

    /**
     * Call this before reloadAssetList, so that a refresh requests the intended page.
     */
    static void setPageNum(RecommendAssetFragment fragment, int pageNum) {
        fragment.pageNum = pageNum;
    }

    /**
     * Forwards to loadAssetList with the fragment's current pageNum and requestParams.
     */
    static void reloadAssetList(RecommendAssetFragment fragment, boolean isRefresh) {
        fragment.loadAssetList(isRefresh);
    }

}
