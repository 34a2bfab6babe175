/*
 * Binds a list of auction records into rows that show a title, the first image, a province·city
 * place, a status badge with a time, and a price chosen by status. onCreateViewHolder loads the
 * asset and address dictionaries from AppConfig and keeps the children of the "auctionStatus"
 * entry in fields. onBindViewHolder looks up each record's codes in those shared fields, so a
 * holder must be created before any row is bound. setDatas and getItemCount share one list.
 * Tapping a row opens the record's detail page through WebApi, keyed by the record id.
 */
package com.jalmetec.tezongfu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.application.MyApplication;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.api.response.RemindAuctionResponseBean;
import com.jalmetec.tezongfu.entity.ConfigAddressInfo;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.NumUtil;
import com.jalmetec.tezongfu.utils.PicassoUtil;
import com.jalmetec.tezongfu.utils.TimeUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class HomeRemindAuctionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private View itemView;
    /**
     * Rows to display; may be null, in which case the count is 0 and binding does nothing.
     */
    private List<RemindAuctionResponseBean.DataBean> datas;
    /**
     * Replaced by the AppConfig lists on every onCreateViewHolder; the empty lists only cover the
     * time before that.
     */
    private List<ConfigAssetInfo> assetConfigs = new ArrayList<>();
    private List<ConfigAddressInfo> addressConfigs = new ArrayList<>();
    /**
     * Scratch fields overwritten inside the binding loops; after a loop they hold the last entry
     * examined, not necessarily a match.
     */
    private ConfigAssetInfo.ChildrenDTO statusItem;
    private ConfigAddressInfo addressInfo;
    /**
     * The last asset entry whose dict key equals "auctionStatus"; if several match, the later one
     * wins because the loop never breaks.
     */
    private ConfigAssetInfo auctionStatusAsset;
    private List<ConfigAssetInfo.ChildrenDTO> statusItems;

    public HomeRemindAuctionAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the list reference only and does not notify, so the caller must refresh the adapter
     * after setting new data.
     */
    public void setDatas(List<RemindAuctionResponseBean.DataBean> datas) { this.datas = datas; }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        itemView = LayoutInflater.from(context).inflate(R.layout.auction_single_list, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        // Re-read each time a holder is made, so dictionary changes reach rows bound after the
        // next holder creation.
        assetConfigs = AppConfig.getAssetInfos();
        addressConfigs = AppConfig.getAddressInfos();
        for (int i = 0; i < assetConfigs.size(); i++) {
            if (assetConfigs.get(i).getDictKey().equals("auctionStatus")) {
                auctionStatusAsset = assetConfigs.get(i);
            }
        }
        // Status codes of the "auctionStatus" entry, read by every later bind.
        statusItems = auctionStatusAsset.getChildren();
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever returns MyViewHolder.
        MyViewHolder myHolder = (MyViewHolder) holder;
        RemindAuctionResponseBean.DataBean bean;
        if (null != datas && datas.size() >= 1) {
            bean = datas.get(position);

            //增加标签
            if (!TextUtils.isEmpty(bean.getOneClickAllocation()) && bean.getOneClickAllocation().equals("0")) {
                // The manager tag shows only when oneClickAllocation is exactly "0"; null, empty
                // or any other value hides it, and both branches set visibility because recycled
                // holders keep the last state.
                MyViewHolder.getManagerView(myHolder).setVisibility(View.VISIBLE);
            }else {
                MyViewHolder.getManagerView(myHolder).setVisibility(View.GONE);
            }


            // A null asset name shows the fixed fallback title string instead of an empty row.
            String title = bean.getAssetName() == null ? "标题错误" : bean.getAssetName();
            MyViewHolder.getTitleView(myHolder).setText(title);
            MyViewHolder.getPriceView(myHolder).setTypeface(MyApplication.typeface);
            List<RemindAuctionResponseBean.DataBean.ImageFileListBean> imageFileList = bean.getImageFileList();
            // With no images, or a first image without a path, the literal text "null" is passed
            // as the path, alongside the error placeholder drawable.
            String imgPath = "null";
            if (null != imageFileList && imageFileList.size() > 0) {
                RemindAuctionResponseBean.DataBean.ImageFileListBean imageFileListBean = imageFileList.get(0);
                if (imageFileListBean.getFilePath() != null) {
                    imgPath = imageFileListBean.getFilePath();
                }
            }
            PicassoUtil.loadImage(context, imgPath, MyViewHolder.getPicture(myHolder), R.mipmap.default_auction_error_img);

            // Null codes become "" so the equals calls below compare against a non-null value.
            String city = bean.getAssetCity() == null ? "" : bean.getAssetCity(); //城市(市)
            String province = bean.getAssetProvince() == null ? "" : bean.getAssetProvince(); //省
            String cityName = ""; //城市名
            String provinceName = ""; //省名

            // Scans every address entry with no break; a code matching several entries takes the
            // last one's name, and one entry can fill both names.
            for (int i = 0; i < addressConfigs.size(); i++) {
                addressInfo = addressConfigs.get(i);
                if (addressInfo.getDivisionCode().equals(city)) {
                    cityName = addressInfo.getDivisionName();
                }

                if (addressInfo.getDivisionCode().equals(province)) {
                    provinceName = addressInfo.getDivisionName();
                }
            }

            // Names join as province·city: province A with city B gives "A·B", province A alone
            // gives "A", and city B without a province name gives "·B" since only the city is
            // tested.
            StringBuilder addressStr = new StringBuilder();
            if (TextUtils.isEmpty(provinceName) && TextUtils.isEmpty(cityName)) {
                MyViewHolder.getLocalView(myHolder).setText("");
            } else {
                if (!TextUtils.isEmpty(cityName)) {
                    addressStr.append(provinceName).append("·").append(cityName);

                } else {
                    addressStr.append(provinceName);
                }
                MyViewHolder.getLocalView(myHolder).setText(addressStr);
            }

            // A province name equal to 全国 overrides the joined text and shows alone.
            if (provinceName.equals("全国")) {
                MyViewHolder.getLocalView(myHolder).setText(provinceName);
            }


            // A missing or unmatched status shows no label, time or price, as the layout has none.
            MyViewHolder.getTypeView(myHolder).setText("");
            // Cleared with the texts above so a recycled holder loses the previous row's badge
            // drawable.
            MyViewHolder.getTypeView(myHolder).setBackground(null);
            MyViewHolder.getTimeView(myHolder).setText("");
            MyViewHolder.getPriceTypeView(myHolder).setText("");
            MyViewHolder.getPriceView(myHolder).setText("");
            //通过标的状态匹配状态数据字典
            for (int i = 0; i < statusItems.size(); i++) {
                // Only a status found in the dictionary sets label, colour, time and price.
                statusItem = statusItems.get(i);
                // Every dictionary item with the record's status rewrites the views; an item that
                // does not match changes nothing.
                if (statusItem.getDictItemKey().equals(bean.getAuctionStatus())) {
                    // For "030" the badge uses the dictionary name, the time is the start time in
                    // mode 1 of formatMonthDayTime, and the price is the start price.
                    if ("030".equals(bean.getAuctionStatus())) {
                        MyViewHolder.getPriceView(myHolder).setTextColor(Color.parseColor("#FF00A7A9"));
                        MyViewHolder.getTypeView(myHolder).setText(statusItem.getDictItemName());
                        MyViewHolder.getTypeView(myHolder).setBackgroundResource(R.drawable.shape_debt_tv_before);
                        // A missing time is passed to formatMonthDayTime as 0.
                        Long time = 0L;
                        if (null != bean.getAuctionStartTime()) {
                            time = bean.getAuctionStartTime();
                        }
                        MyViewHolder.getTimeView(myHolder).setText(TimeUtil.formatMonthDayTime(time, 1));
                        MyViewHolder.getPriceTypeView(myHolder).setText("起始价");
                        // A null price is shown as a formatted zero.
                        BigDecimal bigDecimal = bean.getStartPrice() == null ? new BigDecimal(0) : bean.getStartPrice();
                        MyViewHolder.getPriceView(myHolder).setText(NumUtil.formatAmount(bigDecimal));
                    } else if ("040".equals(bean.getAuctionStatus())) {
                        MyViewHolder.getTypeView(myHolder).setText(statusItem.getDictItemName());
                        MyViewHolder.getTypeView(myHolder).setBackgroundResource(R.drawable.shape_debt_tv_in);
                        MyViewHolder.getPriceView(myHolder).setTextColor(Color.parseColor("#FFD84444"));
                        Long time = 0L;
                        if (null != bean.getAuctionActualEndTime()) {
                            time = bean.getAuctionActualEndTime();
                        }
                        MyViewHolder.getTimeView(myHolder).setText(TimeUtil.formatMonthDayTime(time, 2));
                        MyViewHolder.getPriceTypeView(myHolder).setText("当前价");
                        BigDecimal bigDecimal = bean.getCurrentPrice() == null ? new BigDecimal(0) : bean.getCurrentPrice();
                        MyViewHolder.getPriceView(myHolder).setText(NumUtil.formatAmount(bigDecimal));
                    } else {
                        // Any other matched status uses a fixed badge text instead of the
                        // dictionary name and the end-time display.
                        MyViewHolder.getPriceView(myHolder).setTextColor(Color.parseColor("#A62C2C2C"));
                        MyViewHolder.getTypeView(myHolder).setBackgroundResource(R.drawable.shape_debt_tv_end);
                        MyViewHolder.getTypeView(myHolder).setText("已结束");
                        Long time = 0L;
                        if (null != bean.getAuctionActualEndTime()) {
                            time = bean.getAuctionActualEndTime();
                        }
                        MyViewHolder.getTimeView(myHolder).setText(TimeUtil.formatMonthDayTime(time, 2));
                        //如果为流拍则选择当前价,否则选择成交价
                        if (null != bean.getAcceptPrice()) {
                            MyViewHolder.getPriceTypeView(myHolder).setText("成交价");
                            BigDecimal bigDecimal = bean.getAcceptPrice() == null ? new BigDecimal(0) : bean.getAcceptPrice();
                            MyViewHolder.getPriceView(myHolder).setText(NumUtil.formatAmount(bigDecimal));
                        } else if (null != bean.getCurrentPrice()) {
                            MyViewHolder.getPriceTypeView(myHolder).setText("当前价");
                            BigDecimal bigDecimal = bean.getCurrentPrice() == null ? new BigDecimal(0) : bean.getCurrentPrice();
                            MyViewHolder.getPriceView(myHolder).setText(NumUtil.formatAmount(bigDecimal));
                        } else {
                            MyViewHolder.getPriceTypeView(myHolder).setText("起始价");
                            BigDecimal bigDecimal = bean.getStartPrice() == null ? new BigDecimal(0) : bean.getStartPrice();
                            MyViewHolder.getPriceView(myHolder).setText(NumUtil.formatAmount(bigDecimal));
                        }
                    }
                }
            }

            //跳转
            MyViewHolder.getContainer(myHolder).setOnClickListener(v -> openDetail(bean, v));
        }
    }

    /**
     * Builds a WebApi for the "auctionsDetail" page with the record id and opens it; the clicked
     * view is not used.
     */
    private void openDetail(RemindAuctionResponseBean.DataBean bean, View v) {
        WebApi webApi = new WebApi(context, "auctionsDetail", bean.getId());
        webApi.startPage();
    }

    @Override
    public int getItemCount() {
        // Null data counts as zero rows.
        return datas != null ? datas.size() : 0;
    }

    /**
     * Looks up all row views once per inflated layout so binding only sets their content.
     */
    private static class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView picture;
        private TextView typeView;
        private TextView titleView;
        private LinearLayout container;
        private TextView priceView;
        private TextView priceTypeView;
        private TextView timeView;
        private TextView localView;
        private TextView managerView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            typeView = itemView.findViewById(R.id.auction_typeTv);
            titleView = itemView.findViewById(R.id.auction_titleTv);
            container = itemView.findViewById(R.id.auction_ll);
            picture = itemView.findViewById(R.id.auction_iv);
            priceView = itemView.findViewById(R.id.auction_priceTv);
            priceTypeView = itemView.findViewById(R.id.auction_priceTypeTv);
            timeView = itemView.findViewById(R.id.auction_timeTv);
            localView = itemView.findViewById(R.id.auction_localTv);
            // The manager tag view is shown or hidden per row in onBindViewHolder.
            managerView = itemView.findViewById(R.id.tv_manager);

        }


        /**
         * Static accessors give the outer adapter reach to the holder's private view fields.
         */
        private static TextView getTypeView(MyViewHolder myHolder) {
            return myHolder.typeView;
        }

        private static TextView getTitleView(MyViewHolder myHolder) {
            return myHolder.titleView;
        }

        private static LinearLayout getContainer(MyViewHolder myHolder) {
            return myHolder.container;
        }

        private static ImageView getPicture(MyViewHolder myHolder) {
            return myHolder.picture;
        }

        private static TextView getPriceView(MyViewHolder myHolder) {
            return myHolder.priceView;
        }

        private static TextView getPriceTypeView(MyViewHolder myHolder) {
            return myHolder.priceTypeView;
        }

        private static TextView getTimeView(MyViewHolder myHolder) {
            return myHolder.timeView;
        }

        private static TextView getLocalView(MyViewHolder myHolder) {
            return myHolder.localView;
        }

        private static TextView getManagerView(MyViewHolder myHolder) {
            return myHolder.managerView;
        }
    }
}
