/*
 * A search screen with three parts: a query box, the saved search history and horizontal hot-list
 * tabs. On its first resume the activity waits 100 ms, then loadHotAssets runs. If that call
 * returns fewer than 10 entries, loadRecommends tops the list up from a paged endpoint before a
 * tab is appended. loadHotAuctions and HotAuctionsCallback follow the same top-up pattern for
 * auctions. History is stored as JSON in the "searchHistory" preferences store. onResume reads it
 * and renders it, submitSearch prepends new terms, and clearHistory wipes it. Every path to a
 * result opens SearchDetailActivity with the term under the "search" key.
 */
package com.jalmetec.tezongfu.activity.home;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.adapter.SearchHistoryAdapter;
import com.jalmetec.tezongfu.adapter.SearchHotAdapter;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.api.response.HomeHotAssetsResponseBean;
import com.jalmetec.tezongfu.api.response.HomeHotAuctionsResponseBean;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.entity.PostEntity;
import com.jalmetec.tezongfu.entity.SearchHistoryEntity;
import com.jalmetec.tezongfu.response.AssetAuctionResponse;
import com.jalmetec.tezongfu.response.AssetRecommendResponse;
import com.jalmetec.tezongfu.response.StatisticsRequest;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.DensityUtil;
import com.jalmetec.tezongfu.utils.PostListUtil;
import com.jalmetec.tezongfu.utils.StatisticsUtils;
import com.jalmetec.tezongfu.utils.ToastUtil;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;
import com.jalmetec.tezongfu.view.FlowLayout;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchActivity extends BaseActivity {

    private LinearLayout cleanLayout;
    private RecyclerView hotRecycler;
    private RecyclerView historyRecycler;
    private EditText searchEdit;

    private SearchHistoryEntity historyEntity;
    /**
     * The same list object is handed to historyAdapter, so submitSearch and clearHistory change it
     * in place for the adapter to see. onResume replaces it with the deserialized list and then
     * builds a new adapter around it.
     */
    private List<String> historyList=new ArrayList<>();

    private Gson gson=new Gson();

    private ConstraintLayout historyLayout;
    /**
     * onResume runs again each time the user comes back from SearchDetailActivity. Without this
     * flag the hot lists would be requested again and their tabs appended a second time.
     */
    private boolean firstResume=true;

    private SearchHistoryAdapter historyAdapter;
    /**
     * This list and hotTitles are parallel. Every loader adds one entry to each in the same step,
     * so index i in both describes the same tab, and that index is what onHotTabSelected receives.
     */
    private List<List<HashMap<String,String>>> hotDataList=new ArrayList<>();
    private List<String> hotTitles=new ArrayList<>();
    private SearchHotAdapter hotAdapter;

    private PostListUtil postListUtil=new PostListUtil();
    private PostEntity postEntity=postListUtil.buildPostEntity();

    private TextView historyMoreText;
    /**
     * Starts true to match the showHistory(2) call in onResume. The click handler flips it and
     * picks the line count and height from it.
     */
    private boolean collapsed=true;
    private FlowLayout historyFlowLayout;
    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_search);
        searchEdit=findViewById(R.id.search_et);
        hotRecycler=findViewById(R.id.hot_recy);
        historyRecycler=findViewById(R.id.history_recy);
        cleanLayout=findViewById(R.id.clean_LL);
        historyLayout=findViewById(R.id.history_CL);
        historyMoreText=findViewById(R.id.history_moreTv);
        historyFlowLayout=findViewById(R.id.flowLayout);
        cleanLayout.setOnClickListener(this::clearHistory);
        historyMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewGroup.LayoutParams params;

                // collapsed == true is a fixed 85dp height and two flow lines, and a click widens
                // to WRAP_CONTENT with five lines.
                if (collapsed){
                    // The view's own LayoutParams object is changed here, and setLayoutParams
                    // below re-applies it so the new height takes effect.
                    params = historyRecycler.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    collapsed = false;
                    showHistory(5);
                    historyMoreText.setText("折叠");
                }else{
                    params = historyRecycler.getLayoutParams();
                    params.height= DensityUtil.dipToPx(85.0F);
                    collapsed = true;
                    historyMoreText.setText("展开");
                    showHistory(2);
                }
                historyRecycler.setLayoutParams(params);

            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();

        if (firstResume){
            firstResume=false;

            // The hot-list request starts 100 ms after the first resume rather than inside it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    loadHotAssets();
                }
            },100);
        }

        // This store name and the "searchHistoryJsonStr" key must match those used in submitSearch
        // and clearHistory. The empty default means no saved history, which hides the whole
        // history section.
        MADPSharedPreferences preferences=SharedPreferencesManager.getPreferences(this,"searchHistory");
        String json=preferences.getString2("searchHistoryJsonStr","");

        if (!TextUtils.isEmpty(json)){
            historyEntity=gson.fromJson(json,SearchHistoryEntity.class);
            historyList=historyEntity.getSearchHistoryStrList();

            // Vertical scrolling is turned off and auto-measure is on, so the recycler sizes to
            // its content. Its visible height is then governed by the 85dp or WRAP_CONTENT params
            // set in the expand handler.
            FlowLayoutManager layoutManager=new FlowLayoutManager(){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            layoutManager.setAutoMeasureEnabled(true);
            historyRecycler.setLayoutManager(layoutManager);

            // The adapter is rebuilt on every resume, so terms saved by submitSearch appear after
            // the user returns from the detail screen.
            historyAdapter=new SearchHistoryAdapter(this,historyList, new SearchHistoryAdapter.SearchHistoryClickListener() {
                @Override
                public void onHistoryClick(String searchStr) {
                    Bundle mBundle=new Bundle();
                    mBundle.putString("search",searchStr);
                    openActivityWithBundle(SearchActivity.this, SearchDetailActivity.class, mBundle);
                }
            });
            historyRecycler.setAdapter(historyAdapter);

            // The history is always redrawn at two lines here.
            showHistory(2);

            historyLayout.setVisibility(View.VISIBLE);
        }else{
            historyLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData() {

        super.initData();
        // The hot tabs scroll horizontally, one item per entry in hotDataList and hotTitles.
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hotRecycler.setLayoutManager(layoutManager);


        hotAdapter=new SearchHotAdapter(this, hotDataList, hotTitles, new SearchHotAdapter.SearchHotClick() {
            @Override
            public void onHotTabSelected(int position) {
                // The selected tab index is posted as an Integer on the default EventBus, and then
                // this activity closes.
                EventBus.getDefault().post(position);
                finish();
            }
        });
        hotRecycler.setAdapter(hotAdapter);

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // The search action submits even when the KeyEvent is null. Otherwise only key
                // events with the listed actions submit, and returning true consumes them.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submitSearch();
                    return true;
                }
                if (event != null) {

                    // A non-null key event whose action is ACTION_DOWN or 3 submits the search.
                    if (event.getAction() == KeyEvent.ACTION_DOWN || event.getAction() == 3) {
                        submitSearch();
                        return true;
                    }
                }
                return false;
            }
        });
    }


    /**
     * 加载热门拍品
     */
    private void loadHotAuctions(List<HashMap<String,String>> mAssetNameSearchList){

        // Page number and size are sent as strings in a params map through postGsonBody.
        // loadRecommends instead sends integers inside a JSON string body.
        HashMap<String,Object> params=new HashMap<>();
        params.put("pageNum","1");
        params.put("pageSize","20");

        // The list received here is the partial one from HotAuctionsCallback. It is extended to at
        // most 10 entries and then shown as the bidding tab.
        Api.createForPath("zsap-asset-server/astAuctionInfo/auctionHallByPage",params).postGsonBody(this, new ApiCallback() {
            @Override
            public void onSuccess(String result) {

                AssetAuctionResponse assetAuctionResponse= gson.fromJson(result,AssetAuctionResponse.class);

                // A non-200 code still appends the tab with the incoming list unchanged, so the
                // entries from the first call are not lost.
                if (assetAuctionResponse.getCode() == 200){

                    List<AssetAuctionResponse.DataDTO.DataListDTO> dataList = assetAuctionResponse.getData().getDataList();

                    // For example, 7 incoming entries and a 20-item page: unseen items are added
                    // until the size reaches 10, then the loop breaks, so at most 3 are added.
                    for (int i = 0; i < dataList.size(); i++) {

                        if (mAssetNameSearchList.size() < 10){
                            AssetAuctionResponse.DataDTO.DataListDTO dataDTO = dataList.get(i);
                            String assetName = dataDTO.getAssetName()==null?"":dataDTO.getAssetName();
                            String assetId = dataDTO.getId()==null?"":dataDTO.getId();

                            // An item is skipped when its id text already appears in the string
                            // form of the list. This keeps an auction already present from being
                            // listed twice.
                            if (!mAssetNameSearchList.toString().contains(assetId)){
                                HashMap<String,String> searchMap = new HashMap<>();
                                searchMap.put("name",assetName);
                                searchMap.put("id", assetId);
                                mAssetNameSearchList.add(searchMap);
                            }
                        }else{
                            break;
                        }

                    }

                    // The tab is appended, both adapter lists are reset, and notifyDataSetChanged
                    // is posted through BackgroundTasks so the adapter redraws.
                    hotDataList.add(mAssetNameSearchList);
                    hotTitles.add("热门竞价");
                    hotAdapter.setDatas(hotDataList);
                    hotAdapter.setTitles(hotTitles);

                    BackgroundTasks.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            hotAdapter.notifyDataSetChanged();
                        }
                    });
                }else{
                    hotDataList.add(mAssetNameSearchList);
                    hotTitles.add("热门竞价");
                    hotAdapter.setDatas(hotDataList);
                    hotAdapter.setTitles(hotTitles);

                    BackgroundTasks.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            hotAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
            // On failure nothing is appended, so this tab does not appear.
            @Override
            public void onFailure(Exception e) {
            }
        });

    }


    /**
     * Tops up the recommendation list built by loadHotAssets to at most 10 entries. Unlike the
     * auction path, each entry also carries a "pkgFlag" value.
     */
    private void loadRecommends(List<HashMap<String,String>> mAssetRecommendList){
        // This local Gson shadows the field. The callback below captures this local one.
        Gson gson = new Gson();
        HashMap<String,Object> params = new HashMap<>();
        params.put("pageNum",1);
        params.put("pageSize",20);
        String getListJsonStr=gson.toJson(params);

        // Null path params. The body is the JSON string {"pageNum":1,"pageSize":20}.
        Api.createForPath("zsap-asset-server/astAssetPublishCfg/selectAssetPublishHallPage",null).postJsonString(getListJsonStr, this, new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                AssetRecommendResponse assetRecommendInfoResponse=gson.fromJson(result,AssetRecommendResponse.class);

                if (assetRecommendInfoResponse.getCode() == 200) {

                    List<AssetRecommendResponse.DataDTO.DataListDTO> dataList=assetRecommendInfoResponse.getData().getDataList();

                    for (int i = 0; i < dataList.size(); i++) {

                        // The size check and the id-text duplicate check work as in
                        // loadHotAuctions. For example, 6 entries plus a 20-item page yields at
                        // most 10.
                        if (mAssetRecommendList.size() < 10) {

                            AssetRecommendResponse.DataDTO.DataListDTO dataDTO = dataList.get(i);
                            String assetName = dataDTO.getAssetName() == null ? "" : dataDTO.getAssetName();
                            String assetId = dataDTO.getId() == null ? "" : dataDTO.getId();
                            String pkgFlag = dataDTO.getCreRgtPkgFlag() == null ? "" : dataDTO.getCreRgtPkgFlag();

                            if (!mAssetRecommendList.toString().contains(assetId)) {
                                HashMap<String, String> searchMap = new HashMap<>();
                                searchMap.put("name", assetName);
                                searchMap.put("id", assetId);
                                searchMap.put("pkgFlag", pkgFlag);
                                mAssetRecommendList.add(searchMap);
                            }
                        } else {
                            break;
                        }
                    }

                    // A 200 code and any other code both append the tab the same way. They differ
                    // only in whether the list was topped up first.
                    hotDataList.add(mAssetRecommendList);
                    hotTitles.add("热门推介");
                    hotAdapter.setDatas(hotDataList);
                    hotAdapter.setTitles(hotTitles);
                    BackgroundTasks.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            hotAdapter.notifyDataSetChanged();
                        }
                    });
                }else {
                    hotDataList.add(mAssetRecommendList);
                    hotTitles.add("热门推介");
                    hotAdapter.setDatas(hotDataList);
                    hotAdapter.setTitles(hotTitles);
                    BackgroundTasks.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            hotAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }

            // A failed top-up appends no tab, so the entries gathered by loadHotAssets are not
            // shown either.
            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * Requests the hot assets with current page 1 and size 10 in a freshly built PostEntity. The
     * locals shadow the postListUtil and postEntity fields.
     */
    private void loadHotAssets() {

        PostListUtil postListUtil=new PostListUtil();
        PostEntity postEntity=postListUtil.buildPostEntity();
        postEntity.getMark().setCurrent(1);
        postEntity.getMark().setSize(10);

        Gson gson=new Gson();
        String getListJsonStr=gson.toJson(postEntity);

        Api.createForPath("zsap-asset-server/assetPublish/homePageHotAssets",null).postJsonString(getListJsonStr, this, new ApiCallback() {

            @Override
            public void onSuccess(String result) {
                HomeHotAssetsResponseBean hotAssetsResponseBean= gson.fromJson(result, HomeHotAssetsResponseBean.class);

                // A tab is produced only when the code is 200 and data is non-null. Otherwise no
                // recommendation tab appears.
                if (hotAssetsResponseBean.getCode() == 200){

                    if (hotAssetsResponseBean.getData() != null){
                        List<HomeHotAssetsResponseBean.DataBean> assetRecommendList = hotAssetsResponseBean.getData();

                        List<HashMap<String,String>> mAssetRecommendList = new ArrayList<>();
                        // Every returned item is kept, with no duplicate check. Null name, id or
                        // flag values become empty strings so the maps never hold null.
                        for (int i = 0; i < assetRecommendList.size(); i++) {
                            HomeHotAssetsResponseBean.DataBean data = assetRecommendList.get(i);
                            HashMap<String,String> assetRecommendMap = new HashMap<>();

                            String assetName = data.getAssetName()==null?"":data.getAssetName();
                            String assetId = data.getAssetId()==null?"":data.getAssetId();
                            String pkgFlag = data.getCreRgtPkgFlag()==null?"":data.getCreRgtPkgFlag();

                            assetRecommendMap.put("id",assetId);
                            assetRecommendMap.put("name",assetName);
                            assetRecommendMap.put("pkgFlag",pkgFlag);

                            mAssetRecommendList.add(assetRecommendMap);
                        }


                        // Fewer than 10 entries hands the list to loadRecommends, which appends
                        // the tab after topping it up. Otherwise the tab is appended directly with
                        // everything received.
                        if (mAssetRecommendList.size() < 10){
                            BackgroundTasks.getInstance().post(()->{
                                loadRecommends(mAssetRecommendList);
                            });

                        }else{

                            hotDataList.add(mAssetRecommendList);
                            hotTitles.add("热门推介");
                            hotAdapter.setDatas(hotDataList);
                            hotAdapter.setTitles(hotTitles);
                            BackgroundTasks.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    hotAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }

                }
            }

            @Override
            public void onFailure(Exception exception) {
            }
        });

    }


    /**
     * Empties the whole "searchHistory" store, not just the JSON key, and commits.
     */
    private void clearHistory(View view) {

        MADPSharedPreferences preferences = SharedPreferencesManager.getPreferences(SearchActivity.this, "searchHistory");
        preferences.clear();
        preferences.commit();

        // historyList is cleared in place because the adapter holds this same list.
        // notifyDataSetChanged then renders it empty.
        historyList.clear();
        historyAdapter.notifyDataSetChanged();
        historyLayout.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the FlowLayout from scratch: every history term becomes an inflated chip that opens
     * SearchDetailActivity. maxLine is passed to the FlowLayout, 2 when collapsed and 5 when
     * expanded.
     */
    private void showHistory(int maxLine){

        // The old chips are removed first, otherwise each call would add a second copy of every
        // term.
        historyFlowLayout.removeAllViews();

        historyFlowLayout.setMaxLine(maxLine);

        for (int i = 0; i < historyList.size(); i++) {

            View historyView = View.inflate(this, R.layout.search_history_list, null);
            TextView historyTv = historyView.findViewById(R.id.searchHistory_Tv);
            // Each listener captures its own keyword, so a tap searches the term shown on that
            // chip.
            String keyword = historyList.get(i);
            historyTv.setText(keyword);

            historyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("search", keyword);
                    openActivityWithBundle(SearchActivity.this, SearchDetailActivity.class, bundle);
                }
            });

            historyFlowLayout.addView(historyView);
        }

        // The expand label's visibility is decided only in the two-line state. In the five-line
        // state it stays visible so the user can collapse again.
        if (maxLine==2) {
            //布局完成后再判断是否需要显示“展开”按钮
            historyFlowLayout.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // A FlowLayout total count below the history size means some terms did not
                    // fit, so the expand label is shown. For example, 12 terms with 8 counted
                    // shows it.
                    if (historyFlowLayout.getTotalCount()<historyList.size()){
                        historyMoreText.setVisibility(View.VISIBLE);
                    }else{
                        historyMoreText.setVisibility(View.GONE);
                    }
                }
            }, 200);
        }
    }

    /**
     * Trims the query and saves it to history if it is new. It then reports a statistics event and
     * opens SearchDetailActivity.
     */
    private void submitSearch(){
        String searchStr = searchEdit.getText().toString().trim();

        // A blank or whitespace-only query shows a toast and returns before saving, reporting or
        // navigating.
        if (TextUtils.isEmpty(searchStr)){
            ToastUtil.showCenterToast(this,"请输入搜索信息");
            return;
        }

        //判断历史信息有没有该数据,没有则添加
        if (!historyList.contains(searchStr)){

            // The copy is needed because clear() below empties historyList before the old terms
            // are re-added behind the new one. For example, [b, a] plus "c" gives [c, b, a].
            List<String> previousHistory = new ArrayList<>(historyList);

            historyList.clear();
            historyList.add(searchStr);

            //添加原有的集合
            historyList.addAll(previousHistory);

            // The entity wraps the live historyList. The JSON is written under the key onResume
            // reads and committed immediately.
            historyEntity = new SearchHistoryEntity();
            historyEntity.setSearchHistoryStrList(historyList);
            String searchHistoryJsonStr=gson.toJson(historyEntity);

            MADPSharedPreferences preferences=SharedPreferencesManager.getPreferences(this,"searchHistory");
            preferences.putString("searchHistoryJsonStr",searchHistoryJsonStr);
            preferences.commit();
        }

        // One event of type "auctionName" carries the query as its only parameter. It is reported
        // with "2" and "home_search_click".
        List<StatisticsRequest.EventListDTO> listDTOList = new ArrayList<>();
        StatisticsRequest.EventListDTO listDTO = new StatisticsRequest.EventListDTO();
        listDTO.setType("auctionName");
        List<String> paraList = new ArrayList<>();
        paraList.add(searchStr);
        listDTO.setParam(paraList);
        listDTOList.add(listDTO);
        StatisticsUtils statisticsUtils = new StatisticsUtils();
        statisticsUtils.reportEvent("2","home_search_click",listDTOList,SearchActivity.this);

        // Navigation happens for both new and repeated terms. A repeated term keeps its old
        // position in the history.
        Bundle bundle = new Bundle();
        bundle.putString("search",searchStr);
        openActivityWithBundle(SearchActivity.this, SearchDetailActivity.class,bundle);
    }

    /**
     * 加载热门拍卖
     */
    class HotAuctionsCallback implements ApiCallback {

        private final Gson gson;

        /**
         * Parses the hot-auction response with the Gson passed in. Each auction's id is stored
         * under "id", so loadHotAuctions can compare ids during its top-up.
         */
        HotAuctionsCallback(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void onSuccess(String result) {

            HomeHotAuctionsResponseBean listAssetAuctionRes= gson.fromJson(result, HomeHotAuctionsResponseBean.class);

            // Only a 200 code with non-null data goes on. Any other response produces no bidding
            // tab.
            if (listAssetAuctionRes.getCode() == 200) {

                if (listAssetAuctionRes.getData() != null) {
                    List<HomeHotAuctionsResponseBean.DataBean> auctionList = listAssetAuctionRes.getData();
                    List<HashMap<String, String>> mAssetNameSearchList = new ArrayList<>();
                    for (int i = 0; i < auctionList.size(); i++) {
                        HomeHotAuctionsResponseBean.DataBean data = auctionList.get(i);
                        HashMap<String, String> assetNameMap = new HashMap<>();

                        // Null names and ids become empty strings, as in loadHotAssets.
                        String assetName = data.getAssetName() == null ? "" : data.getAssetName();
                        String AuctionId = data.getAuctionId() == null ? "" : data.getAuctionId();
                        assetNameMap.put("name", assetName);
                        assetNameMap.put("id", AuctionId);

                        mAssetNameSearchList.add(assetNameMap);
                    }

                    // Fewer than 10 auctions posts loadHotAuctions to top up the list, and that
                    // call appends the tab. Otherwise the tab is appended here with every auction
                    // received.
                    if (mAssetNameSearchList.size() < 10){


                        BackgroundTasks.getInstance().post(()->{
                            loadHotAuctions(mAssetNameSearchList);
                        });

                    }else{

                        // The list and title go in together to keep hotDataList and hotTitles
                        // index-aligned.
                        hotDataList.add(mAssetNameSearchList);
                        hotTitles.add("热门竞价");
                        hotAdapter.setDatas(hotDataList);
                        hotAdapter.setTitles(hotTitles);

                        BackgroundTasks.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                hotAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }

            }


        }

        /**
         * A failed request adds no tab.
         */
        @Override
        public void onFailure(Exception e) {

        }
    }

}
