/*
 * Lists followed funders as RecyclerView rows, one per entry in datas. Each row shows the name, a
 * type label resolved from the "adlFundType" dictionary, a locator line and the first file's
 * image. onCreateViewHolder loads the dictionaries from AppConfig into fields that
 * onBindViewHolder reads. Tapping a row opens its "financialDetail" page through WebApi. A long
 * press opens an AttentionDialog whose cancel or pin action goes through AttentionUtil and, on
 * success, calls RefreshFunderList so the owner can reload.
 */
package com.jalmetec.tezongfu.adapter.attention;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.dialog.AttentionDialog;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.callback.AttentionCallback;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.response.attention.AttentionFunderResponse;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.AttentionUtil;
import com.jalmetec.tezongfu.utils.PicassoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AttentionFunderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Null after the two-argument constructor until setDatas; getItemCount then returns 0, so
     * onBindViewHolder never reads it while null.
     */
    private List<AttentionFunderResponse.DataDTO.DataListDTO> datas;
    /**
     * Holds only the most recently inflated row.
     */
    private View view;
    private List<ConfigAssetInfo> configInfoList = new ArrayList<>();
    private ConfigAssetInfo configInfo;
    private ConfigAssetInfo fundScalTypeConfigInfo;
    /**
     * Items of "adlFundType", filled in onCreateViewHolder and matched against each row's fund
     * type.
     */
    private List<ConfigAssetInfo.ChildrenDTO> childrenDTOS;
    /**
     * Items of "adlFundScalType", also filled in onCreateViewHolder.
     */
    private List<ConfigAssetInfo.ChildrenDTO> fundScalTypeDTOS;

    /**
     * Replaces the list reference only; rows change after the adapter is notified.
     */
    public void setDatas(List<AttentionFunderResponse.DataDTO.DataListDTO> datas) {
        this.datas = datas;
    }

    /**
     * May be null; both attention callbacks check it before calling refresh.
     */
    private RefreshFunderList refresh;

    public AttentionFunderAdapter(Context mContext, List<AttentionFunderResponse.DataDTO.DataListDTO> datas, RefreshFunderList
            refresh) {
        this.mContext = mContext;
        this.datas = datas;
        this.refresh = refresh;
    }

    public AttentionFunderAdapter(Context mContext, RefreshFunderList refresh) {
        this.mContext = mContext;
        this.refresh = refresh;
    }

    /**
     * Each position is its own view type, so holders are never shared across positions and
     * onCreateViewHolder, with its config reload, runs for each new position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public int getItemCount() {
        if (datas != null && datas.size() > 0) {
            return datas.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = ((MyViewHolder) holder);
        // A null entry leaves the holder untouched.
        AttentionFunderResponse.DataDTO.DataListDTO dataDTO = datas.get(position);
        if (dataDTO != null) {
            String title = (dataDTO.getName() == null) ? "" : dataDTO.getName();
            myHolder.getFunderTitleTv().setText(title);

            String fundType = dataDTO.getFundType();
            // If no dict item matches fundType, the type text is cleared.
            myHolder.getBidTv().setText("");
            // When several items share the key, the name of the last match stays.
            for (int j = 0; j < childrenDTOS.size(); j++) {
                ConfigAssetInfo.ChildrenDTO child = childrenDTOS.get(j);
                if (child.getDictItemKey().equals(fundType)) {
                    myHolder.getBidTv().setText(child.getDictItemName());
                }
            }
            // An empty locator clears the message text.
            if (!TextUtils.isEmpty(dataDTO.getServLocator())) {
                myHolder.getFunderMsgTv().setText(dataDTO.getServLocator());
            } else {
                myHolder.getFunderMsgTv().setText("");
            }
            List<AttentionFunderResponse.DataDTO.DataListDTO.FileInfoVOListDTO> fileInfoVOList =
                    dataDTO.getFileInfoVOList();
            // No file, or a first file with a null path, sends an empty path to PicassoUtil
            // together with its error sentinel.
            String filePath = "";
            if (fileInfoVOList != null && fileInfoVOList.size() > 0) {
                AttentionFunderResponse.DataDTO.DataListDTO.FileInfoVOListDTO fileInfoVOListDTO =
                        fileInfoVOList.get(0);
                filePath = fileInfoVOListDTO.getFilePath() == null ? "" : fileInfoVOListDTO.getFilePath();
            }
            PicassoUtil.loadImage(mContext, filePath, myHolder.getFunderIv(), PicassoUtil.defaultErrorSentinel);

            myHolder.getFunderCl().setOnClickListener(view -> {
                // A null busId opens the page with an empty id.
                String funderId = dataDTO.getBusId() == null ? "" : dataDTO.getBusId();
                new WebApi(mContext, "financialDetail", funderId).startPage();
            });

            // Built per bind; refresh runs only when the request reports true and a callback was
            // given.
            AttentionUtil attentionUtil = new AttentionUtil(mContext, new AttentionCallback() {
                @Override
                public void cancelAttention(boolean data) {
                    if (data) {
                        if (refresh != null) {
                            refresh.refresh();
                        }
                    }
                }

                @Override
                public void topAttention(boolean data) {
                    if (data) {
                        if (refresh != null) {
                            refresh.refresh();
                        }
                    }
                }
            });

            myHolder.getFunderCl().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // mContext is cast to Activity for the dialog, so the adapter must be given an
                    // Activity or the long press throws ClassCastException.
                    AttentionDialog dialog = new AttentionDialog((Activity) mContext, 0, new AttentionDialog.OnClickListener() {
                        @Override
                        public void onCancelAttention() {
                            // Both actions send just the row's id, under the key "id".
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("id", dataDTO.getId());
                            attentionUtil.cancelAttention(map, mContext);
                        }

                        @Override
                        public void onTop() {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("id", dataDTO.getId());
                            attentionUtil.setTop(map, mContext);
                        }

                        @Override
                        public void onShare() {

                        }
                    });
                    dialog.show();
                    // Returning true consumes the long press, so the click listener does not
                    // fire on release.
                    return true;
                }
            });
        }
    }

    /**
     * Reloads the asset dictionaries each time a holder is created and keeps the last entries
     * keyed "adlFundType" and "adlFundScalType". Binds read their children, so creation has to
     * come first, which RecyclerView ensures.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        view = LayoutInflater.from(mContext).inflate(R.layout.funder_single_list, viewGroup, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        configInfoList = AppConfig.getAssetInfos();
        for (int i = 0; i < configInfoList.size(); i++) {
            ConfigAssetInfo info = configInfoList.get(i);
            if (info.getDictKey().equals("adlFundType")) {
                configInfo = configInfoList.get(i);
            }
            if (info.getDictKey().equals("adlFundScalType")) {
                fundScalTypeConfigInfo = configInfoList.get(i);
            }
        }
        childrenDTOS = configInfo.getChildren();
        fundScalTypeDTOS = fundScalTypeConfigInfo.getChildren();

        return myViewHolder;
    }


    /**
     * Caches the row's views once, at construction.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout funderCl;
        private ImageView funderIv;
        private TextView funderTitleTv;
        private TextView bidTv;
        private TextView funder_msgTv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            funderCl = itemView.findViewById(R.id.funder_CL);
            funderIv = itemView.findViewById(R.id.funder_Iv);
            funderTitleTv = itemView.findViewById(R.id.funder_titleTv);
            bidTv = itemView.findViewById(R.id.funder_typeTv);
            funder_msgTv = itemView.findViewById(R.id.funder_msgTv);
        }

        public ConstraintLayout getFunderCl() {
            return funderCl;
        }

        public ImageView getFunderIv() {
            return funderIv;
        }

        public TextView getFunderTitleTv() {
            return funderTitleTv;
        }

        public TextView getBidTv() {
            return bidTv;
        }

        public TextView getFunderMsgTv() {
            return funder_msgTv;
        }


    }


    /**
     * Invoked after a successful cancel or pin so the owner can reload.
     */
    public interface RefreshFunderList {
        void refresh();
    }
}
