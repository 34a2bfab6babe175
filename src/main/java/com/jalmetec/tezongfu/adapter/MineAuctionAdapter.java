/*
 * Binds each auction record of the user's list into the auction_mine_list row: picture, title,
 * join number, approval label, auction status badge, a time and a price whose caption depends on
 * the status. The constructor reads the dictionary from AppConfig once and keeps the children of
 * the entry keyed "auctionStatus". convert matches each row's auction status against those
 * children. The type string fixed at construction decides whether the badge ("40") and the
 * download button ("50") can appear. Tapping the button downloads the first attached file, and
 * tapping the row opens a detail page through WebApi.
 */
package com.jalmetec.tezongfu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.application.MyApplication;
import com.jalmetec.tezongfu.activity.staging.util.DownloadFileUtils;
import com.jalmetec.tezongfu.activity.staging.util.ProgressNotifier;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.entity.ConfigAddressInfo;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.response.AssetAuctionResponse;
import com.jalmetec.tezongfu.response.LawyerResponse;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.NumUtil;
import com.jalmetec.tezongfu.utils.PicassoUtil;
import com.jalmetec.tezongfu.utils.TimeUtil;
import com.jalmetec.tezongfu.utils.ToastUtil;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MineAuctionAdapter extends BaseQuickAdapter<AssetAuctionResponse.DataDTO.DataListDTO, BaseViewHolder> {

    /**
     * Dictionary entry whose key is "auctionStatus". The constructor reads its children into
     * statusItems.
     */
    private ConfigAssetInfo auctionStatusDict;
    /**
     * Scratch reference for the status child being compared in convert's loop. After each bind it
     * is left pointing at the last child.
     */
    private ConfigAssetInfo.ChildrenDTO currentStatusItem;
    private List<ConfigAssetInfo> dictList = new ArrayList<>();//数据字典表
    private List<ConfigAddressInfo> addressList = new ArrayList<>(); //行政区域省市
    private List<ConfigAssetInfo.ChildrenDTO> statusItems; //状态

    /**
     * Compared with "40" and "50" in convert. It applies to every row alike, whatever the item
     * holds.
     */
    private String type; //标的列表类型

    /**
     * The dictionary must hold an entry keyed "auctionStatus", because its children are read
     * straight after the scan.
     */
    public MineAuctionAdapter(Context context, @Nullable List<AssetAuctionResponse.DataDTO.DataListDTO> data, String type) {
        super(R.layout.auction_mine_list, data);
        this.type = type;
        dictList = AppConfig.getAssetInfos();
        addressList = AppConfig.getAddressInfos();
        // Every entry is scanned without stopping early, so if several share the key the last one
        // is kept.
        for (int i = 0; i < dictList.size(); i++) {
            if (dictList.get(i).getDictKey().equals("auctionStatus")) {
                auctionStatusDict = dictList.get(i);
            }
        }
        statusItems = auctionStatusDict.getChildren();
    }

    @Override
    protected void convert(BaseViewHolder holder, AssetAuctionResponse.DataDTO.DataListDTO item) {
        LinearLayout llLayout = holder.getView(R.id.auction_ll);
        ImageView ivPic = holder.getView(R.id.auction_iv);
        TextView tvStatus = holder.getView(R.id.auction_typeTv);
        TextView tvTitle = holder.getView(R.id.auction_titleTv);
        TextView tvPriceTitle = holder.getView(R.id.auction_priceTypeTv);
        TextView tvPrice = holder.getView(R.id.auction_priceTv);
        TextView tvTime = holder.getView(R.id.auction_timeTv);
        TextView tvNum = holder.getView(R.id.tv_num);
        TextView tvLabel = holder.getView(R.id.tv_status);
        Button btnDownload = holder.getView(R.id.auction_download_btn);

        // The badge's visibility follows the list type, not the item. Its text and background are
        // set further down, and only when the item's auction status matches a dictionary child.
        if (type.equals("40")) {
            tvStatus.setVisibility(View.VISIBLE);
        } else {
            tvStatus.setVisibility(View.GONE);
        }
        
        // The button shows only in type "50" lists and only when the item has at least one file.
        // In all other cases it is hidden, so a recycled row never keeps a stale button.
        if (type.equals("50")) {
            List<LawyerResponse.DataDTO.DataListDTO.FileInfoVOListDTO> fileVOList = item.getFileInfoList();
            if (fileVOList != null && fileVOList.size() > 0) {
                btnDownload.setVisibility(View.VISIBLE);
            } else {
                btnDownload.setVisibility(View.GONE);
            }
        } else {
            btnDownload.setVisibility(View.GONE);
        }

        // Codes "10", "20" and "40" show a coloured label, and "30" hides it. Any other code
        // leaves the label as the recycled view last had it.
        if (item.getApproveStatus().equals("10")){//待提交
            tvLabel.setText("待提交");
            tvLabel.setTextColor(mContext.getResources().getColor(R.color.color_65_151617));
            tvLabel.setVisibility(View.VISIBLE);
        }else if (item.getApproveStatus().equals("20")){//审核

            tvLabel.setText("待审核");
            tvLabel.setTextColor(mContext.getResources().getColor(R.color.color_65_151617));
            tvLabel.setVisibility(View.VISIBLE);
        }else if (item.getApproveStatus().equals("30")){
            tvLabel.setVisibility(View.GONE);
        }else if (item.getApproveStatus().equals("40")){
            tvLabel.setText("已驳回");
            tvLabel.setTextColor(mContext.getResources().getColor(R.color.color_F07704));
            tvLabel.setVisibility(View.VISIBLE);
        }

        //点击下载文件
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<LawyerResponse.DataDTO.DataListDTO.FileInfoVOListDTO> fileVOList = item.getFileInfoList();
                if (fileVOList != null && fileVOList.size() > 0) {
                    LawyerResponse.DataDTO.DataListDTO.FileInfoVOListDTO fileInfo = fileVOList.get(0);
                    // A null path or name becomes "", so the length check below skips the download
                    // instead of passing null on.
                    String downloadUrl = fileInfo.getFilePath() == null ? "" : fileInfo.getFilePath();
                    String fileName = fileInfo.getFileName() == null ? "" : fileInfo.getFileName();

                    if (downloadUrl != null && downloadUrl.length() > 0) {
                        DownloadFileUtils downloadUtils = new DownloadFileUtils();
                        downloadUtils.download(mContext, downloadUrl, fileName,
                                new DownloadFileUtils.OnDownloadListener() {
                                    @Override
                                    public void onError(String msg) {
                                        ToastUtil.showCenterToast(mContext, "文件下载失败！");
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        ToastUtil.showCenterToast(mContext, "已保存：" + file.getAbsolutePath());
                                    }

                                    @Override
                                    public void onProgress(int progress) {
                                        // The listener itself is handed to ProgressNotifier
                                        // together with the progress value it received.
                                        ProgressNotifier.notifyProgress(this, progress);
                                    }
                                });
                    }
                }
            }
        });

        tvNum.setText(item.getAuctionJoinNo());

        tvPrice.setTypeface(MyApplication.typeface);
        tvTitle.setText(item.getAssetName() == null ? "" : item.getAssetName());
        List<AssetAuctionResponse.DataDTO.DataListDTO.ImageFileListDTO> imageFileList = item.getImageFileList();
        // When there is no image, or the first one has no icon path, the literal text "null" is
        // passed on together with the error placeholder resource.
        String url = "null";
        if (imageFileList != null && imageFileList.size() > 0) {
            AssetAuctionResponse.DataDTO.DataListDTO.ImageFileListDTO imageFileListDTO = imageFileList.get(0);
            if (imageFileListDTO.getIconPath() != null) {
                url = imageFileListDTO.getIconPath();
            }
        }
        PicassoUtil.loadCenterCropImage(mContext, url, ivPic, R.mipmap.default_auction_error_img);//加载图片

        // Every status child is checked against the item's auction status. A match on "030" or
        // "040" uses the child's name as badge text, and any other matched key shows "已结束". If no
        // child matches, the badge, time and price keep whatever the recycled view last showed.
        // Example: status "040" gives a red "当前价" with the current price and the actual end time
        // in format mode 2.
        for (int i = 0; i < statusItems.size(); i++) {
            currentStatusItem = statusItems.get(i);

            if (item.getAuctionStatus().equals(currentStatusItem.getDictItemKey())) {
                // Not started yet: the start time is shown with format mode 1, next to the start
                // price. A null time is shown as 0 and a null price as BigDecimal.ZERO.
                if (item.getAuctionStatus().equals("030")) {
                    tvPrice.setTextColor(Color.parseColor("#FF00A7A9"));
                    tvStatus.setText(currentStatusItem.getDictItemName());
                    tvStatus.setBackgroundResource(R.drawable.shape_debt_tv_before);
                    tvTime.setText(TimeUtil.formatMonthDayTime(item.getAuctionStartTime() == null ? 0 : item.getAuctionStartTime(), 1));
                    tvPriceTitle.setText("起始价");
                    tvPrice.setText(NumUtil.formatAmount(item.getStartPrice() == null ? BigDecimal.ZERO : item.getStartPrice()));
                } else if (item.getAuctionStatus().equals("040")) {
                    tvStatus.setText(currentStatusItem.getDictItemName());
                    tvStatus.setBackgroundResource(R.drawable.shape_debt_tv_in);
                    tvPrice.setTextColor(Color.parseColor("#FFD84444"));
                    tvTime.setText(TimeUtil.formatMonthDayTime(item.getAuctionActualEndTime() == null ? 0 : item.getAuctionActualEndTime(), 2));
                    tvPriceTitle.setText("当前价");
                    tvPrice.setText(NumUtil.formatAmount(item.getCurrentPrice() == null ? BigDecimal.ZERO : item.getCurrentPrice()));
                } else {
                    tvPrice.setTextColor(Color.parseColor("#A62C2C2C"));
                    tvStatus.setBackgroundResource(R.drawable.shape_debt_tv_end);
                    tvStatus.setText("已结束");
                    tvTime.setText(TimeUtil.formatMonthDayTime(item.getAuctionActualEndTime() == null ? 0 : item.getAuctionActualEndTime(), 2));
                    // The deal price is used first, then the current price, then the start price.
                    // Example: acceptPrice null and currentPrice 1200 gives the caption "当前价" and
                    // 1200 formatted.
                    if (item.getAcceptPrice() != null) {
                        tvPriceTitle.setText("成交价");
                        tvPrice.setText(NumUtil.formatAmount(item.getAcceptPrice() == null ? BigDecimal.ZERO : item.getAcceptPrice()));
                    } else if (item.getCurrentPrice() != null) {
                        tvPriceTitle.setText("当前价");
                        tvPrice.setText(NumUtil.formatAmount(item.getCurrentPrice() == null ? BigDecimal.ZERO : item.getCurrentPrice()));
                    } else {
                        tvPriceTitle.setText("起始价");
                        tvPrice.setText(NumUtil.formatAmount(item.getStartPrice() == null ? BigDecimal.ZERO : item.getStartPrice()));
                    }
                }
            }
        }
        // The listener is set again on every bind so that it captures this row's item and not one
        // from an earlier binding of the view.
        llLayout.setOnClickListener(v -> {
            openDetail(item, v);
        });
    }

    /**
     * A null or empty id does nothing. Otherwise WebApi opens the page keyed "auctionsDetail" for
     * that id.
     */
    private void openDetail(AssetAuctionResponse.DataDTO.DataListDTO item, View v) {
        String id = item.getId() == null ? "" : item.getId();
        if (!TextUtils.isEmpty(id)) {
            WebApi webApi = new WebApi(mContext, "auctionsDetail", id);
            webApi.startPage();
        }
    }
}
