/*
 * Inflates the debt auction layout, takes the "auctionStatus" entry from AppConfig's asset config,
 * then requests recommended auctions and fills four fixed card slots from the reply. onCreateView
 * must load the status items before loadHomeAuctions, because fillAuctionItem matches each
 * auction's status code against them when the reply arrives. On a 200 reply the data replaces
 * auctions, and bindAuctionViews fills slots 0 to 3 and attaches click handlers that start a
 * WebApi page for the chosen auction. selectedAuction and statusItem are shared scratch fields
 * that each fill or click overwrites, and failures or parse errors are dropped without touching
 * the slots.
 */
package com.jalmetec.tezongfu.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.entity.PostEntity;
import com.jalmetec.tezongfu.response.AssetAuctionResponse;
import com.jalmetec.tezongfu.response.HomeAuctionResponse;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.NumUtil;
import com.jalmetec.tezongfu.utils.PicassoUtil;
import com.jalmetec.tezongfu.utils.PostListUtil;
import com.jalmetec.tezongfu.utils.TimeUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DebtAuctionFragment extends Fragment {

    /**
     * Views for the four cards; the suffix 1 to 4 matches auctions index 0 to 3.
     */
    private TextView auctionTitle1, auctionTitle2, auctionTitle3, auctionTitle4, price1, price2, price3, price4, auctionTime1, auctionTime2, auctionTime3, auctionTime4;

    private TextView auctionStatus1, auctionStatus2, auctionStatus3, auctionStatus4, nowPrice1, nowPrice2, nowPrice3, nowPrice4;

    private ImageView auctionImage1, auctionImage2, auctionImage3, auctionImage4;

    private LinearLayout auctionLayout1, auctionLayout2, auctionLayout3, auctionLayout4;

    private AssetAuctionResponse assetAuctionResponse = new AssetAuctionResponse();

    /**
     * Last parsed reply; it is assigned before its code is checked, so it also holds non-200
     * replies.
     */
    private HomeAuctionResponse response;

    /**
     * Starts as an empty list; a 200 reply replaces it wholesale with the response data, which may
     * be null, so every reader checks for null and for size.
     */
    private List<HomeAuctionResponse.DataDTO> auctions = new ArrayList<>();

    /**
     * Scratch field holding the auction most recently filled or clicked, not a lasting user
     * selection.
     */
    private HomeAuctionResponse.DataDTO selectedAuction;

    private List<ConfigAssetInfo> configAssets = new ArrayList<>();

    /**
     * Config entry whose dictKey is "auctionStatus"; if several entries match, the last one wins.
     */
    private ConfigAssetInfo statusConfig;

    /**
     * Children of statusConfig; each one's dictItemKey is compared with an auction's status code,
     * and its dictItemName becomes the status label.
     */
    private List<ConfigAssetInfo.ChildrenDTO> statusItems;

    private ConfigAssetInfo.ChildrenDTO statusItem;

    /**
     * Each openAuctionN reads index N-1 and returns unless the list is longer than that, e.g.
     * openAuction3 needs at least 3 entries; it then starts a WebApi page with the key
     * "auctionsDetail" and that auction's id.
     */
    private void openAuction1(View view) {
        if (auctions == null || auctions.size() <= 0) return;
        selectedAuction = auctions.get(0);
        new WebApi(getContext(), "auctionsDetail", selectedAuction.getAuctionId()).startPage();
    }

    /**
     * Needs at least two auctions and opens index 1.
     */
    private void openAuction2(View view) {
        if (auctions == null || auctions.size() <= 1) return;
        selectedAuction = auctions.get(1);
        new WebApi(getContext(), "auctionsDetail", selectedAuction.getAuctionId()).startPage();
    }

    /**
     * Needs at least three auctions and opens index 2.
     */
    private void openAuction3(View view) {
        if (auctions == null || auctions.size() <= 2) return;
        selectedAuction = auctions.get(2);
        new WebApi(getContext(), "auctionsDetail", selectedAuction.getAuctionId()).startPage();
    }

    /**
     * Needs all four auctions and opens index 3.
     */
    private void openAuction4(View view) {
        if (auctions == null || auctions.size() <= 3) return;
        selectedAuction = auctions.get(3);
        new WebApi(getContext(), "auctionsDetail", selectedAuction.getAuctionId()).startPage();
    }

    /**
     * Runs only after a 200 reply and relies on findViews having cached every view. All four
     * listeners are attached even with fewer auctions; a click on an empty slot returns at the
     * size guard.
     */
    private void bindAuctionViews() {
        fillAuctionItem(auctionLayout1, auctionTitle1, price1, auctionTime1, auctionStatus1, nowPrice1, auctionImage1, 0);
        fillAuctionItem(auctionLayout2, auctionTitle2, price2, auctionTime2, auctionStatus2, nowPrice2, auctionImage2, 1);
        fillAuctionItem(auctionLayout3, auctionTitle3, price3, auctionTime3, auctionStatus3, nowPrice3, auctionImage3, 2);
        fillAuctionItem(auctionLayout4, auctionTitle4, price4, auctionTime4, auctionStatus4, nowPrice4, auctionImage4, 3);

        auctionLayout1.setOnClickListener(view -> openAuction1(view));
        auctionLayout2.setOnClickListener(view -> openAuction2(view));
        auctionLayout3.setOnClickListener(view -> openAuction3(view));
        auctionLayout4.setOnClickListener(view -> openAuction4(view));

    }

    /**
     * Caches the 28 card views by id; slot 1's current-price view uses the unsuffixed id
     * now_price.
     */
    private void findViews(View view) {
        auctionLayout1 = view.findViewById(R.id.auction1);
        auctionLayout2 = view.findViewById(R.id.auction2);
        auctionLayout3 = view.findViewById(R.id.auction3);
        auctionLayout4 = view.findViewById(R.id.auction4);
        auctionTitle1 = view.findViewById(R.id.auction_title1);
        auctionTitle2 = view.findViewById(R.id.auction_title2);
        auctionTitle3 = view.findViewById(R.id.auction_title3);
        auctionTitle4 = view.findViewById(R.id.auction_title4);
        price1 = view.findViewById(R.id.price1);
        price2 = view.findViewById(R.id.price2);
        price3 = view.findViewById(R.id.price3);
        price4 = view.findViewById(R.id.price4);
        auctionTime1 = view.findViewById(R.id.home_auction_timeTV1);
        auctionTime2 = view.findViewById(R.id.home_auction_timeTV2);
        auctionTime3 = view.findViewById(R.id.home_auction_timeTV3);
        auctionTime4 = view.findViewById(R.id.home_auction_timeTV4);

        auctionStatus1 = view.findViewById(R.id.home_auction_status1);
        auctionStatus2 = view.findViewById(R.id.home_auction_status2);
        auctionStatus3 = view.findViewById(R.id.home_auction_status3);
        auctionStatus4 = view.findViewById(R.id.home_auction_status4);

        nowPrice1 = view.findViewById(R.id.now_price);
        nowPrice2 = view.findViewById(R.id.now_price2);
        nowPrice3 = view.findViewById(R.id.now_price3);
        nowPrice4 = view.findViewById(R.id.now_price4);

        auctionImage1 = view.findViewById(R.id.home_auction_img1);
        auctionImage2 = view.findViewById(R.id.home_auction_img2);
        auctionImage3 = view.findViewById(R.id.home_auction_img3);
        auctionImage4 = view.findViewById(R.id.home_auction_img4);
    }

    /**
     * Starts from PostListUtil's default post entity and sets its mark size to 4, matching the
     * four slots, then posts to the recommend path through Api.postEmpty using the activity.
     */
    private void loadHomeAuctions() {
        Gson gson = new Gson();
        PostListUtil listUtil = new PostListUtil();
        PostEntity postEntity = listUtil.buildPostEntity();
        postEntity.getMark().setSize(4);
        String json = gson.toJson(postEntity);
        String path = "zsap-asset-server/recommendAssetPublish/homePageRecommendPriorAuctions";
        Api api = Api.createForPath(path, null);
        api.postEmpty(getActivity(), new ApiCallback() {
            @Override
            public void onSuccess(String content) {
                // Any exception, whether from parsing or from binding views, is swallowed and
                // leaves the slots as they were.
                try {
                    response = gson.fromJson(content, HomeAuctionResponse.class);
                    // Only code 200 replaces auctions; any other code keeps the previous list.
                    if (response.getCode() == 200) {
                        auctions = response.getData();
                        bindAuctionViews();
                    }
                } catch (Exception e) {
                }

            }

            // Network failures are ignored, so the slots keep their layout defaults.
            @Override
            public void onFailure(Exception exception) {
            }
        });
    }

    /**
     * Fills slot i from auctions.get(i), returning when the list is null or i is out of range;
     * e.g. with 2 auctions, slots 2 and 3 keep their layout content.
     */
    private void fillAuctionItem(LinearLayout auctionLayout, TextView title, TextView price, TextView time,
                                 TextView status, TextView priceStatus, ImageView ivImage, int i) {
        if (auctions == null || auctions.size()<=0) return;
        if (auctions.size() <= 0 || i >= auctions.size()) return;
        selectedAuction = auctions.get(i);
        title.setText(selectedAuction.getAssetName() == null ? "" : selectedAuction.getAssetName());
        // The status label comes from the config item whose key equals the auction's status. If
        // none matches, this slot's text views stay unchanged but the image still loads; if
        // several match, each one reapplies its styling and the last wins.
        for (int j = 0; j < statusItems.size(); j++) {
            statusItem = statusItems.get(j);
            if (selectedAuction.getAuctionStatus().equals(statusItem.getDictItemKey())) {
                // Status "030": teal text and "before" shapes, the start time formatted with mode
                // 1, and the start price labelled 起始价 (start price).
                if (selectedAuction.getAuctionStatus().equals("030")) {
                    price.setTextColor(Color.parseColor("#FF00A7A9"));
                    time.setTextColor(Color.parseColor("#FF00A7A9"));
                    time.setBackgroundResource(R.drawable.shape_debt_end_time_tv_before);
                    status.setText(statusItem.getDictItemName());
                    status.setBackgroundResource(R.drawable.shape_debt_tv_before);
                    time.setText(TimeUtil.formatMonthDayTime(selectedAuction.getAuctionStartTime() == null ? 0 : selectedAuction.getAuctionStartTime(), 1));
                    // A null start price shows zero. Otherwise the value passes through toString
                    // and Double, and new BigDecimal(double) keeps the exact binary value, e.g.
                    // 0.1 becomes 0.1000000000000000055511151231257827…, so the digits shown
                    // depend on NumUtil.formatAmount.
                    BigDecimal bigDecimal = new BigDecimal(0);
                    if (selectedAuction.getStartPrice() != null) {
                        Double doubleValue = Double.parseDouble(selectedAuction.getStartPrice().toString());
                        bigDecimal = new BigDecimal(doubleValue);
                    }
                    price.setText(NumUtil.formatAmount(selectedAuction.getStartPrice() == null ? BigDecimal.ZERO : bigDecimal));
                    priceStatus.setText("起始价");
                } else if (selectedAuction.getAuctionStatus().equals("040")) {
                    status.setText(statusItem.getDictItemName());
                    status.setBackgroundResource(R.drawable.shape_debt_tv_in);
                    time.setText(TimeUtil.formatMonthDayTime(selectedAuction.getAuctionEndTime() == null ? 0 : selectedAuction.getAuctionEndTime(), 2));
                    price.setText(NumUtil.formatAmount(selectedAuction.getBidSum() == null ? BigDecimal.ZERO : new BigDecimal(Double.parseDouble(selectedAuction.getBidSum().toString()))));
                    priceStatus.setText("当前价");
                } else {
                    price.setTextColor(Color.parseColor("#A62C2C2C"));
                    time.setTextColor(Color.parseColor("#A62C2C2C"));
                    status.setBackgroundResource(R.drawable.shape_debt_tv_end);
                    time.setBackgroundResource(R.drawable.shape_debt_end_time_tv_end);
                    time.setText(TimeUtil.formatMonthDayTime(selectedAuction.getAuctionEndTime() == null ? 0 : selectedAuction.getAuctionEndTime(), 2));
                    status.setText("已结束");
                    if (selectedAuction.getAcceptPrice() != null) {
                        price.setText(NumUtil.formatAmount(selectedAuction.getAcceptPrice() == null ? BigDecimal.ZERO : selectedAuction.getAcceptPrice()));
                        priceStatus.setText("成交价");
                    } else if (selectedAuction.getBidSum() != null) {
                        price.setText(NumUtil.formatAmount(selectedAuction.getBidSum() == null ? BigDecimal.ZERO : selectedAuction.getBidSum()));
                        priceStatus.setText("当前价");
                    } else {
                        // Start price goes through Double, as in the "030" branch.
                        price.setText(NumUtil.formatAmount(selectedAuction.getStartPrice() == null ? BigDecimal.ZERO : new BigDecimal(Double.parseDouble(selectedAuction.getStartPrice().toString()))));
                        priceStatus.setText("起始价");
                    }
                }

            }
        }
        // Uses the first image's filePath when the list is non-empty and the path is non-null.
        // Otherwise the literal text "null" is passed to PicassoUtil.loadImage along with the
        // default_auction_error_img resource.
        String filePath = "null";
        if (selectedAuction.getAuctionImage() != null && selectedAuction.getAuctionImage().size() > 0) {
            HomeAuctionResponse.DataDTO.AuctionImageDTO auctionImage = selectedAuction.getAuctionImage().get(0);
            if (auctionImage.getFilePath() != null) {
                filePath = auctionImage.getFilePath();
            }
        }
        PicassoUtil.loadImage(getContext(), filePath, ivImage, R.mipmap.default_auction_error_img);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Order matters here: statusItems must be set before the reply can trigger fillAuctionItem,
     * and findViews must run before bindAuctionViews touches the views. The scan keeps the last
     * entry whose dictKey is "auctionStatus".
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_debt_auction, container, false);
        configAssets = AppConfig.getAssetInfos();
        for (int i = 0; i < configAssets.size(); i++) {
            if (configAssets.get(i).getDictKey().equals("auctionStatus")) {
                statusConfig = configAssets.get(i);
            }
        }
        statusItems = statusConfig.getChildren();
        findViews(view);
        loadHomeAuctions();
        return view;
    }
}
