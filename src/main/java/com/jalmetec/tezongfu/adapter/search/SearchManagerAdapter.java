/*
 * Binds manager search results into RecyclerView rows, reusing the lawyer_list layout and its view
 * ids. Each row shows the name, up to three business-type tags, the first service image and a
 * brief text, and it opens a detail page on tap. onCreateViewHolder loads the "busType" dictionary
 * from AppConfig into childrenDTOS. majorData uses it during binding to write a tag's display
 * name, so holder creation must come before binding.
 */
package com.jalmetec.tezongfu.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.api.response.StarManagerResponse;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.PicassoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 经理搜索适配器
 */
public class SearchManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private View view;
    private List<StarManagerResponse.DataBean> datas;
    /**
     * Starts empty and is replaced by the AppConfig list on every onCreateViewHolder call.
     */
    private List<ConfigAssetInfo> configInfoList = new ArrayList<>();
    /**
     * Used only as majorData's loop variable, so it holds the last child examined.
     */
    private ConfigAssetInfo.ChildrenDTO childrenDTO;
    private ConfigAssetInfo configInfo;
    /**
     * Children of the "busType" config entry, read by majorData to map keys to names.
     */
    private List<ConfigAssetInfo.ChildrenDTO> childrenDTOS;

    public SearchManagerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Scans every child and writes the name each time the key matches, so the last match wins.
     * With no match the TextView keeps whatever text it had. For example, a key equal to the
     * second child's key leaves that child's name shown.
     */
    private void majorData(String sourceStr, TextView tv) {
        for (int i = 0; i < childrenDTOS.size(); i++) {
            childrenDTO = childrenDTOS.get(i);
            String key = childrenDTO.getDictItemKey();
            if (sourceStr.equals(key)) {
                tv.setText(childrenDTO.getDictItemName());
            }
        }
    }

    @Override
    public int getItemCount() {
        if (datas != null && datas.size() > 0) {
            return datas.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder mHolder = (MyViewHolder) holder;
        StarManagerResponse.DataBean dataBean = datas.get(position);
        String strName = dataBean.getName() == null ? "" : dataBean.getName();
        mHolder.getNameTv().setText(strName);
        // Stays null when the bean has no business types, and the tag loop below is then skipped.
        List<StarManagerResponse.DataBean.AdlStarBusiTypeVOListBean> list = null;
        if (dataBean.getAdlStarBusiTypeVOList() != null) {
            list = dataBean.getAdlStarBusiTypeVOList();
        }

        // With no business types, the three tags are hidden and cleared.
        mHolder.getMajorTv1().setVisibility(View.GONE);
        mHolder.getMajorTv2().setVisibility(View.GONE);
        mHolder.getMajorTv3().setVisibility(View.GONE);
        // Clearing is needed because majorData writes nothing when no key matches, which would
        // otherwise leave a recycled row's old tag text.
        mHolder.getMajorTv1().setText("");
        mHolder.getMajorTv2().setText("");
        mHolder.getMajorTv3().setText("");
        if (list != null && list.size() > 0) {
            // Only indices 0 to 2 reach a tag; any further entries are skipped by the switch.
            for (int i = 0; i < list.size(); i++) {
                StarManagerResponse.DataBean.AdlStarBusiTypeVOListBean managerMajor
                        = list.get(i);
                // A null first business type becomes an empty string, so majorData can call equals
                // on it without a null check.
                String sourceStr = managerMajor.getBusinessTypeFirst() == null ? "" : managerMajor.getBusinessTypeFirst();
                switch (i) {
                    case 0:
                        mHolder.getMajorTv1().setVisibility(View.VISIBLE);
                        majorData(sourceStr, mHolder.getMajorTv1());
                        mHolder.getMajorTv2().setVisibility(View.GONE);
                        mHolder.getMajorTv3().setVisibility(View.GONE);
                        break;
                    case 1:
                        mHolder.getMajorTv2().setVisibility(View.VISIBLE);
                        majorData(sourceStr, mHolder.getMajorTv2());
                        mHolder.getMajorTv3().setVisibility(View.GONE);
                        break;
                    case 2:
                        mHolder.getMajorTv3().setVisibility(View.VISIBLE);
                        majorData(sourceStr, mHolder.getMajorTv3());
                        break;
                }
            }
        }

        //图片加载
        StarManagerResponse.DataBean.ServiceImageBean serviceImageBean = dataBean.getServiceImage() == null || dataBean.getServiceImage().isEmpty() ? null : dataBean.getServiceImage().get(0);
        // Only the first service image is used. A missing image or a
        // null path is passed as an empty string along with the default image.
        String imgPath = serviceImageBean == null || serviceImageBean.getFilePath() == null ? "" : serviceImageBean.getFilePath();
        // The same default image as the lawyer rows is used as the fallback.
        PicassoUtil.loadImage(mContext, imgPath, mHolder.getManagerIv(), R.mipmap.default_star_manager_img);

        // A null brief is shown as empty text, so a recycled row does not keep the previous brief.
        String msg = dataBean.getStarManagerBrief() == null ? "" : dataBean.getStarManagerBrief();
        mHolder.getMsgTv().setText(msg);

        // Uses the relative id rather than a plain id, with the page key spelled as given. The
        // lambda captures this bind's bean.
        mHolder.getManagerCl().setOnClickListener(v -> new WebApi(mContext, "mangerDetail", dataBean.getRelativeId()).startPage());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the same lawyer_list layout as the lawyer search, which is why MyViewHolder
        // looks up views by the lawyer_ ids.
        view = LayoutInflater.from(mContext).inflate(R.layout.lawyer_list, parent, false);
        configInfoList = AppConfig.getAssetInfos();
        for (int i = 0; i < configInfoList.size(); i++) {
            // No break, so if several entries share the key "busType", the last one is used.
            if (configInfoList.get(i).getDictKey().equals("busType")) {
                configInfo = configInfoList.get(i);
            }
        }

        // Re-read on each holder creation, so later binds use the newest dictionary.
        childrenDTOS = configInfo.getChildren();
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }


    /**
     * Caches the row's views once per holder, so binding does not repeat findViewById.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView managerIv;
        private TextView nameTv;
        private TextView msgTv;
        private TextView majorTv1;
        private TextView majorTv2;
        private TextView majorTv3;
        private ConstraintLayout managerCl;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.managerIv = itemView.findViewById(R.id.lawyer_Iv);
            this.nameTv = itemView.findViewById(R.id.lawyer_nameTv);
            this.msgTv = itemView.findViewById(R.id.lawyer_msgTv);
            this.majorTv1 = itemView.findViewById(R.id.major_tv1);
            this.majorTv2 = itemView.findViewById(R.id.major_tv2);
            this.majorTv3 = itemView.findViewById(R.id.major_tv3);
            this.managerCl = itemView.findViewById(R.id.lawyer_listCL);
        }

        public ImageView getManagerIv() {
            return managerIv;
        }

        public TextView getNameTv() {
            return nameTv;
        }

        public TextView getMsgTv() {
            return msgTv;
        }

        public TextView getMajorTv1() {
            return majorTv1;
        }

        public TextView getMajorTv2() {
            return majorTv2;
        }

        public TextView getMajorTv3() {
            return majorTv3;
        }

        public ConstraintLayout getManagerCl() {
            return managerCl;
        }
    }

    /**
     * Only swaps the reference; the RecyclerView is not told here that the rows changed.
     */
    public void setDatas(List<StarManagerResponse.DataBean> datas) {
        this.datas = datas;
    }

    /**
     * Stores the given list as is, so edits to it later show up once the adapter is refreshed.
     */
    public SearchManagerAdapter(Context mContext, List<StarManagerResponse.DataBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }
}
