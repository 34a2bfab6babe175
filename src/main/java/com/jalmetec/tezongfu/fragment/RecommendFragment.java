/*
 * Shows up to four recommended assets in fixed slots on the home page. onCreateView looks up the
 * mortgage-type dictionary from AppConfig, starts a POST request and binds the views. A successful
 * response with code 200 is parsed into assetList and drawn by initView, which fills slots 0 to 3
 * through bindAssetItem and attaches click handlers. Each handler opens a detail page through
 * WebApi with its asset's id. bindAssetItem turns each asset's type keys into dictionary names
 * using childConfigs, so that list must be loaded before any response is drawn.
 */
package com.jalmetec.tezongfu.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.response.AssetResponse;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.NumUtil;
import com.jalmetec.tezongfu.utils.PicassoUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页推荐资产
 */
public class RecommendFragment extends BaseFragment {

    private LinearLayout recommendLayout1, recommendLayout2, recommendLayout3, recommendLayout4;

    private ImageView assetImage1, assetImage2, assetImage3, assetImage4;

    private TextView auctionStatus1, auctionStatus2, auctionStatus3, auctionStatus4;

    private TextView auctionTitle1, auctionTitle2, auctionTitle3, auctionTitle4;

    private TextView price1, price2, price3, price4;

    private TextView bidNum1, bidNum2, bidNum3, bidNum4;
    /**
     * 字典数据
     */
    private List<ConfigAssetInfo> dictConfigs = new ArrayList<>();
    /**
     * 资产抵押物类别字典数据
     */
    private ConfigAssetInfo mortgageTypeConfig;
    /**
     * 资产抵押物类别子字典
     */
    private List<ConfigAssetInfo.ChildrenDTO> childConfigs;
    /**
     * 当前资产子类型字典数据
     */
    private ConfigAssetInfo.ChildrenDTO currentChildConfig;

    /**
     * 当前选中的资产
     */
    private AssetResponse selectedAsset;


    /**
     * Holds the assets in response order. Indexes 0–3 feed the four slots and their click
     * handlers. Each successful response replaces the previous entries.
     */
    private ArrayList<AssetResponse> assetList = new ArrayList<>();

    /**
     * 特色精选目录
     */
    private void loadRecommendAssets() {
        // The second argument is null, and postEmpty sends the request with no body.
        Api api = Api.createForPath("zsap-asset-server/recommendAssetPublish/homePageRecommendPriorAssets", null);
        api.postEmpty(getActivity(), new ApiCallback() {
            @Override
            public void onFailure(Exception e) {
                StringBuilder sb = new StringBuilder();
                sb.append("onFail: ").append(e);
            }

            @Override
            public void onSuccess(String data) {
                StringBuilder sb = new StringBuilder();
                sb.append("RecommendList: ").append(data);
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // optInt yields 0 when "code" is missing, so such a response is ignored like
                    // any other code that is not 200.
                    int code = jsonObject.optInt("code");
                    if (code == 200) {
                        JSONObject dataObj = jsonObject.getJSONObject("data");
                        // getJSONArray throws if "data" has no "10" array; the catch below then
                        // runs before the clear, so the earlier assets stay in place.
                        JSONArray assetListArray = dataObj.getJSONArray("10");
                        assetList.clear();
                        for (int i = 0; i < assetListArray.length(); i++) {
                            String item = assetListArray.getJSONObject(i).toString();
                            AssetResponse dto = gson.fromJson(item, AssetResponse.class);
                            assetList.add(dto);
                        }

                        initView();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Uses the view fields, so bindViews must have run before a response is drawn. Slots past the
     * list length keep their layout content, and entries beyond index 3 fall to the default branch
     * and are not shown.
     */
    private void initView() {
        // 页面显示
        StringBuilder sb = new StringBuilder();
        sb.append("initData: ").append(assetList.size());
        if (assetList != null && assetList.size() > 0) {
            for (int i = 0; i < assetList.size(); i++) {
                switch (i) {
                    case 0:
                        bindAssetItem(auctionTitle1, price1, assetImage1, bidNum1, assetList.get(i));
                        break;
                    case 1:
                        bindAssetItem(auctionTitle2, price2, assetImage2, bidNum2, assetList.get(i));
                        break;
                    case 2:
                        bindAssetItem(auctionTitle3, price3, assetImage3, bidNum3, assetList.get(i));
                        break;
                    case 3:
                        bindAssetItem(auctionTitle4, price4, assetImage4, bidNum4, assetList.get(i));
                        break;
                    default:
                        break;
                }
            }
        }

        // Listeners are attached only after a successful response, so before that the slots do not
        // react to taps. Each handler checks the list length first.
        recommendLayout1.setOnClickListener(this::onRecommend1Click);
        recommendLayout2.setOnClickListener(this::onRecommend2Click);
        recommendLayout3.setOnClickListener(this::onRecommend3Click);
        recommendLayout4.setOnClickListener(this::onRecommend4Click);

    }

    private void bindViews(View v) {
        recommendLayout1 = v.findViewById(R.id.recommend1);
        recommendLayout2 = v.findViewById(R.id.recommend2);
        recommendLayout3 = v.findViewById(R.id.recommend3);
        recommendLayout4 = v.findViewById(R.id.recommend4);
        assetImage1 = v.findViewById(R.id.home_auction_img1);
        assetImage2 = v.findViewById(R.id.home_auction_img2);
        assetImage3 = v.findViewById(R.id.home_auction_img3);
        assetImage4 = v.findViewById(R.id.home_auction_img4);
        auctionStatus1 = v.findViewById(R.id.auction_status1);
        auctionStatus2 = v.findViewById(R.id.auction_status2);
        auctionStatus3 = v.findViewById(R.id.auction_status3);
        auctionStatus4 = v.findViewById(R.id.auction_status4);
        price1 = v.findViewById(R.id.price1);
        price2 = v.findViewById(R.id.price2);
        price3 = v.findViewById(R.id.price3);
        price4 = v.findViewById(R.id.price4);
        auctionTitle1 = v.findViewById(R.id.auction_title1);
        auctionTitle2 = v.findViewById(R.id.auction_title2);
        auctionTitle3 = v.findViewById(R.id.auction_title3);
        auctionTitle4 = v.findViewById(R.id.auction_title4);
        bidNum1 = v.findViewById(R.id.bid_num1);
        bidNum2 = v.findViewById(R.id.bid_num2);
        bidNum3 = v.findViewById(R.id.bid_num3);
        bidNum4 = v.findViewById(R.id.bid_num4);
    }

    /**
     * 标的详情
     */
    private void onRecommend1Click(View v) {
        // A size of 0 means slot 1 has no asset, so the tap is ignored. The other handlers use the
        // same check with thresholds of 1, 2 and 3.
        if (assetList.size() <= 0) return;
        selectedAsset = assetList.get(0);
        new WebApi(getContext(), "bondDetail", selectedAsset.getAssetId()).startPage();
    }

    private void onRecommend2Click(View v) {
        if (assetList.size() <= 1) return;
        selectedAsset = assetList.get(1);
        new WebApi(getContext(), "bondDetail", selectedAsset.getAssetId()).startPage();
    }

    private void onRecommend3Click(View v) {
        if (assetList.size() <= 2) return;
        selectedAsset = assetList.get(2);
        new WebApi(getContext(), "bondDetail", selectedAsset.getAssetId()).startPage();
    }

    private void onRecommend4Click(View v) {
        if (assetList.size() <= 3) return;
        selectedAsset = assetList.get(3);
        new WebApi(getContext(), "bondDetail", selectedAsset.getAssetId()).startPage();
    }

    /**
     * The fourth view is the bidNum view passed in by initView, and it receives the mortgage-type
     * names rather than a bid count.
     */
    private void bindAssetItem(TextView auctionTitle, TextView price, ImageView img, TextView dictType, AssetResponse assetResponse) {
        auctionTitle.setText(assetResponse.getAssetName() == null ? "" : assetResponse.getAssetName());
        price.setText(NumUtil.formatAmount(assetResponse.getAssetAmount()));
        StringBuilder dictTypeSb = new StringBuilder();
        //抵押物类型
        List<String> mortgageTypeList = assetResponse.getAssetType();
        if (mortgageTypeList != null && mortgageTypeList.size() > 0) {
            for (int j = 0; j < mortgageTypeList.size(); j++) {
                String mortgageTypeStr = mortgageTypeList.get(j);
                // Every child entry whose key equals the type key adds its name. A key that
                // matches nothing adds nothing, and duplicate keys add duplicate names.
                for (int k = 0; k < childConfigs.size(); k++) {
                    // The field is used here only as a scratch variable; each loop step overwrites
                    // it.
                    currentChildConfig = childConfigs.get(k);
                    if (mortgageTypeStr.equals(
                            currentChildConfig.getDictItemKey())) {
                        dictTypeSb.append(currentChildConfig.getDictItemName()).append("、");
                    }
                }
            }
            if (!TextUtils.isEmpty(dictTypeSb.toString())) {
                // Drops the last character, which is the trailing separator. For example, keys
                // matching names A and B build "A、B、", which is shown as "A、B".
                dictType.setText(dictTypeSb.substring(0, dictTypeSb.length() - 1));
            } else {
                dictType.setVisibility(View.GONE);
            }
        } else {
            dictType.setVisibility(View.GONE);
        }

        // Falls back to an empty path when the first image has no filePath. With no images at all,
        // no load is started and the ImageView keeps its current content.
        String imgPath = "";
        if (assetResponse.getAssetImage() != null && assetResponse.getAssetImage().size() > 0) {
            AssetResponse.AssetImageBean assetImg = assetResponse.getAssetImage().get(0);
            if (assetImg.getFilePath() != null) {
                imgPath = assetImg.getFilePath();
            }
            PicassoUtil.loadImage(getContext(), imgPath, img, PicassoUtil.defaultErrorSentinel);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_recommend, container, false);
        // When several dictionaries have the key astMrtgType, the loop keeps the last match.
        dictConfigs = AppConfig.getAssetInfos();
        for (int i = 0; i < dictConfigs.size(); i++) {
            if (dictConfigs.get(i).getDictKey().equals("astMrtgType")) {
                mortgageTypeConfig = dictConfigs.get(i);
            }
        }
        // childConfigs must be set here, before the request starts, because bindAssetItem reads it
        // for each asset in the response.
        childConfigs = mortgageTypeConfig.getChildren();
        loadRecommendAssets();
        bindViews(v);
        return v;
    }
}
