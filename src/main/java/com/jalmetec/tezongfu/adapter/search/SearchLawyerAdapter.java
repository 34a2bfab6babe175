/*
 * Binds lawyer search results into RecyclerView rows built from the shared lawyer_list layout.
 * Each row shows the location text, the name followed by an inline icon, up to three profession
 * tags, and the first file image. It opens the lawyer's detail page on tap. onCreateViewHolder
 * reads the "servProfession" dictionary from AppConfig into servProfessionDTOS. onBindViewHolder
 * then uses that dictionary to turn each profession key into its display name, so a holder must be
 * created before any bind reads it.
 */
package com.jalmetec.tezongfu.adapter.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.response.search.SearchLawyerResponse;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.PicassoUtil;
import com.jalmetec.tezongfu.utils.VerticalImageSpan;

import java.util.List;

/**
 * 律师搜索适配器
 */
public class SearchLawyerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate rows, load the icon drawable, load images and open the detail page.
     */
    private Context mContext;
    private View view;
    private List<SearchLawyerResponse.DataDTO> datas;
    /**
     * Filled when the adapter is built and read again on every onCreateViewHolder call, so rows
     * created later pick up the current config list.
     */
    private List<ConfigAssetInfo> configInfoList = AppConfig.getAssetInfos();
    private ConfigAssetInfo servProfessionConfigInfo;
    /**
     * Set by onCreateViewHolder and read by onBindViewHolder. RecyclerView creates a holder before
     * binding it, so the list is set before the first bind.
     */
    public List<ConfigAssetInfo.ChildrenDTO> servProfessionDTOS;

    public SearchLawyerAdapter(Context mContext) {
        this.mContext = mContext;
    }


    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so onBindViewHolder is never called with no data.
        if (datas != null && datas.size() > 0) {
            return datas.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns MyViewHolder.
        MyViewHolder mHolder = (MyViewHolder) holder;
        SearchLawyerResponse.DataDTO datasDTO = datas.get(position);
        String city = datasDTO.getServLocator() == null ? "" : datasDTO.getServLocator();
        mHolder.getLawyerMsgTv().setText(city);

        String lawyerName = datasDTO.getName() == null ? "" : datasDTO.getName();
        // Two spaces are appended: the first is a gap and the second is covered by the icon span.
        // For "Wang" the text has length 6 and the span covers index 5 to 6.
        SpannableString spannableString = new SpannableString(lawyerName + "  ");
        Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_right);
        // Bounds must be set by hand, because a drawable's default bounds are empty and an image
        // span would then draw nothing.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        VerticalImageSpan span = new VerticalImageSpan(drawable);
        spannableString.setSpan(span, spannableString.length() - 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHolder.getLawyerNameTv().setText(spannableString);

        // A recycled holder keeps the previous row's tags, so all three are hidden first and only
        // those backed by an entry are shown again.
        mHolder.getMajorTv1().setVisibility(View.GONE);
        mHolder.getMajorTv2().setVisibility(View.GONE);
        mHolder.getMajorTv3().setVisibility(View.GONE);
        if (datasDTO.getAdlServProfession() != null) {
            for (int i = 0; i < datasDTO.getAdlServProfession().size(); i++) {
                SearchLawyerResponse.DataDTO.AdlServProfessionDTO adlServProfessionDTO = datasDTO.getAdlServProfession().get(i);
                String thirdProfession = adlServProfessionDTO.getThirdProfession() == null ? "" : adlServProfessionDTO.getThirdProfession();
                String majorTxt = "";
                // The loop does not stop at a match, so the last child with an equal key wins.
                // With no match, majorTxt stays empty and the tag is shown blank.
                for (int j = 0; j < servProfessionDTOS.size(); j++) {
                    ConfigAssetInfo.ChildrenDTO childrenDTO = servProfessionDTOS.get(j);
                    if (childrenDTO.getDictItemKey().equals(thirdProfession)) {
                        majorTxt = childrenDTO.getDictItemName();
                    }
                }
                // Only the first three entries map to tags; a fourth or later entry is looked up
                // but shown nowhere.
                switch (i) {
                    case 0:
                        mHolder.getMajorTv1().setText(majorTxt);
                        mHolder.getMajorTv1().setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        mHolder.getMajorTv2().setText(majorTxt);
                        mHolder.getMajorTv2().setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        mHolder.getMajorTv3().setText(majorTxt);
                        mHolder.getMajorTv3().setVisibility(View.VISIBLE);
                        break;
                }
            }
        }

        //图片加载
        String img = "null";
        // Only the first file entry is used. Without one, or without a path, img stays the literal
        // text "null" and PicassoUtil is given the default image as well.
        if (datasDTO.getFileInfoVOList() != null && datasDTO.getFileInfoVOList().size() > 0) {
            SearchLawyerResponse.DataDTO.FileInfoVOListDTO fileInfoVOListDTO = datasDTO.getFileInfoVOList().get(0);
            if (datasDTO.getFileInfoVOList() != null) {
                if (fileInfoVOListDTO.getFilePath() != null) {
                    if (fileInfoVOListDTO.getFilePath() != null) {
                        img = fileInfoVOListDTO.getFilePath();
                    }
                }
            }
        }
        PicassoUtil.loadImage(mContext, img, mHolder.getLawyerImg(), R.mipmap.default_star_manager_img);

        // The lambda captures this bind's datasDTO, so re-binding a recycled holder replaces the
        // listener with the new row's id.
        mHolder.getLawyerCL().setOnClickListener(v -> new WebApi(mContext, "lawyerDetail", datasDTO.getId()).startPage());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only for layout params.
        view = LayoutInflater.from(mContext).inflate(R.layout.lawyer_list, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        configInfoList = AppConfig.getAssetInfos();
        // Every entry is scanned with no break, so if several have the key "servProfession", the
        // last one is used.
        for (int i = 0; i < configInfoList.size(); i++) {
            if (configInfoList.get(i).getDictKey().equals("servProfession")) {//专业领域
                servProfessionConfigInfo = configInfoList.get(i);
            }
        }
        servProfessionDTOS = servProfessionConfigInfo.getChildren();
        return viewHolder;
    }


    /**
     * Looks up the row's child views once, so binding does not repeat findViewById on every
     * scroll.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView lawyerImg;
        private LinearLayout lawyerIndexLL;
        private TextView lawyerIndexTv;
        private TextView lawyerNameTv;
        private TextView lawyerMsgTv;
        private ConstraintLayout lawyerCL;
        private TextView majorTv1;
        private TextView majorTv2;
        private TextView majorTv3;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.lawyerImg = itemView.findViewById(R.id.lawyer_Iv);
            this.lawyerIndexLL = itemView.findViewById(R.id.lawyer_indexLL);
            this.lawyerIndexTv = itemView.findViewById(R.id.lawyer_indexTv);
            this.lawyerNameTv = itemView.findViewById(R.id.lawyer_nameTv);
            this.lawyerMsgTv = itemView.findViewById(R.id.lawyer_msgTv);
            this.lawyerCL = itemView.findViewById(R.id.lawyer_listCL);
            this.majorTv1 = itemView.findViewById(R.id.major_tv1);
            this.majorTv2 = itemView.findViewById(R.id.major_tv2);
            this.majorTv3 = itemView.findViewById(R.id.major_tv3);
        }

        public ImageView getLawyerImg() {
            return lawyerImg;
        }

        public TextView getLawyerNameTv() {
            return lawyerNameTv;
        }

        public TextView getLawyerMsgTv() {
            return lawyerMsgTv;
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

        public ConstraintLayout getLawyerCL() {
            return lawyerCL;
        }
    }

    /**
     * Only the reference is replaced; nothing here tells the RecyclerView that the rows changed.
     */
    public void setDatas(List<SearchLawyerResponse.DataDTO> datas) {
        this.datas = datas;
    }

    /**
     * Keeps the caller's list itself, so changes made to it later show up once the adapter is
     * refreshed.
     */
    public SearchLawyerAdapter(Context mContext, List<SearchLawyerResponse.DataDTO> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }
}
