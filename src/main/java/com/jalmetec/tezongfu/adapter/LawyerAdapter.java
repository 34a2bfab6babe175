/*
 * Binds a list of lawyer records to RecyclerView rows inflated from the lawyer_list layout,
 * showing the name with a trailing icon, the locator text, the recommend score, a region path, up
 * to three profession names and an avatar. onCreateViewHolder loads the "servProfession"
 * dictionary entry from AppConfig and stores its children in professionChildren, and
 * onBindViewHolder then looks profession keys up in that list, so a holder must be created before
 * any bind. Region codes are resolved against ConfigInfoUtil's division list. Tapping a row opens
 * a lawyer detail page through WebApi and reports a click event through StatisticsUtils.
 */
package com.jalmetec.tezongfu.adapter;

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
import com.jalmetec.tezongfu.activity.staging.util.ConfigInfoUtil;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.entity.PopMagEntity;
import com.jalmetec.tezongfu.response.LawyerResponse;
import com.jalmetec.tezongfu.response.StatisticsRequest;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.PicassoUtil;
import com.jalmetec.tezongfu.utils.StatisticsUtils;
import com.jalmetec.tezongfu.utils.VerticalImageSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses one view type per position (see getItemViewType), so a holder is only reused for rows at
 * the same position.
 */
public class LawyerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Holds only the most recently inflated row; each onCreateViewHolder call overwrites it.
     */
    private View inflatedView;
    private List<LawyerResponse.DataDTO.DataListDTO> dataList;
    /**
     * Filled from the "servProfession" dictionary entry on every onCreateViewHolder call;
     * onBindViewHolder matches each profession's third-level key against it.
     */
    public List<ConfigAssetInfo.ChildrenDTO> professionChildren;
    private List<ConfigAssetInfo> list;
    private ConfigAssetInfo servProfession;

    /**
     * The given list reference is stored as is, and getItemCount and onBindViewHolder read it on
     * each call.
     */
    public LawyerAdapter(Context context, List<LawyerResponse.DataDTO.DataListDTO> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows.
        if (dataList != null && dataList.size() > 0) {
            return dataList.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // Guard that mirrors getItemCount: with no data, the holder is left as inflated.
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        LawyerResponse.DataDTO.DataListDTO dataDTO = dataList.get(position);
        // Two spaces are appended and the span covers only the last one, so the icon replaces that
        // space and the first space separates it from the name; for the name "Li" the text is "Li
        // " (length 4) and the span covers index 3 to 4.
        SpannableString s = new SpannableString(dataDTO.getName() + "  ");
        Drawable d = ContextCompat.getDrawable(context, R.mipmap.icon_right);
        // An image span needs bounds set before it can draw; the drawable's minimum size is used.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        VerticalImageSpan span = new VerticalImageSpan(d);
        s.setSpan(span, s.length() - 1, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        MyViewHolder.getNameText(myViewHolder).setText(s);
        MyViewHolder.getMsgText(myViewHolder).setText(dataDTO.getServLocator());

        Double recommendIndex = dataList.get(position).getRecommendIndex();
        // The score is written only when present and above 0.1; otherwise the view keeps whatever
        // text the layout gives it.
        if (recommendIndex != null && recommendIndex > 0.1) {
            MyViewHolder.getScoreText(myViewHolder).setText(String.valueOf(recommendIndex));
        }
        //处理地区
        if (dataList.get(position).getAdlServPrvdAreaVOs() != null && dataList.get(position).getAdlServPrvdAreaVOs().size() > 0) {
            // Only the first service area is shown.
            LawyerResponse.DataDTO.DataListDTO.AdlServPrvdAreaVOsDTO areaVOsDTO = dataList.get(position).getAdlServPrvdAreaVOs().get(0);
            List<PopMagEntity> divisionList = ConfigInfoUtil.getDivisionList();
            String area = "";
            // Province, city and county are each found by a separate scan that stops at the first
            // matching key; city and county are appended with "·" only when found, so matches for
            // all three give "Province·City·County", and a missing province leaves the result
            // starting with "·".
            for (int i = 0; i < divisionList.size(); i++) {
                if (divisionList.get(i).getKey().equals(areaVOsDTO.getProvince())) {
                    area = divisionList.get(i).getValue();
                    break;
                }
            }
            for (int i = 0; i < divisionList.size(); i++) {
                if (divisionList.get(i).getKey().equals(areaVOsDTO.getCity())) {
                    area = area + "·" + divisionList.get(i).getValue();
                    break;
                }
            }
            for (int i = 0; i < divisionList.size(); i++) {
                if (divisionList.get(i).getKey().equals(areaVOsDTO.getCounty())) {
                    area = area + "·" + divisionList.get(i).getValue();
                    break;
                }
            }
            MyViewHolder.getLocationText(myViewHolder).setText(area);
        }
        //处理专业
        if (dataDTO.getAdlServProfession() != null) {
            // Every profession is looked up, but only indices 0 to 2 have a view; later entries
            // are resolved and dropped.
            for (int i = 0; i < dataDTO.getAdlServProfession().size(); i++) {
                LawyerResponse.DataDTO.DataListDTO.AdlServProfessionDTO profession = dataDTO.getAdlServProfession().get(i);
                String professionResult = "";
                String key = profession.getThirdProfession();
                // A missing third-level key is compared as the empty string.
                if (key == null) {
                    key = "";
                }
                // The scan has no break, so when several children share the key the last one's
                // name is used; with no match the view is still made visible, showing an empty
                // string.
                for (int j = 0; j < professionChildren.size(); j++) {
                    ConfigAssetInfo.ChildrenDTO childrenDTO = professionChildren.get(j);
                    if (childrenDTO.getDictItemKey().equals(key)) {
                        professionResult = childrenDTO.getDictItemName();
                    }
                }
                switch (i) {
                    case 0:
                        MyViewHolder.getMajorView1(myViewHolder).setText(professionResult);
                        MyViewHolder.getMajorView1(myViewHolder).setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        MyViewHolder.getMajorView2(myViewHolder).setText(professionResult);
                        MyViewHolder.getMajorView2(myViewHolder).setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        MyViewHolder.getMajorView3(myViewHolder).setText(professionResult);
                        MyViewHolder.getMajorView3(myViewHolder).setVisibility(View.VISIBLE);
                        break;
                }
            }
        }

        // The literal text "null" is passed to PicassoUtil when no icon path is present, together
        // with the default avatar resource.
        String pathUrl = "null";
        if (dataDTO.getFileInfoVOList() != null && dataDTO.getFileInfoVOList().size() > 0) {
            LawyerResponse.DataDTO.DataListDTO.FileInfoVOListDTO fileInfoVOListDTO = dataDTO.getFileInfoVOList().get(0);
            if (dataDTO.getFileInfoVOList() != null && fileInfoVOListDTO.getIconPath() != null) {
                pathUrl = fileInfoVOListDTO.getIconPath();
            }
        }
        PicassoUtil.loadImage(context, pathUrl, MyViewHolder.getAvatar(myViewHolder), R.mipmap.default_star_manager_img);
        // The listener is replaced on each bind and captures this row's record, so a tap always
        // reports the record last bound to the row.
        MyViewHolder.getItemLayout(myViewHolder).setOnClickListener(view -> {
            reportLawyerClick(dataDTO,view);
        });
    }

    /**
     * Opens the "lawyerDetail" page for the record's id, then reports one event of type "id" whose
     * only parameter is that id, under code "22" and name "service_lawyer_item_click".
     */
    private void reportLawyerClick(LawyerResponse.DataDTO.DataListDTO dataDTO, View view) {
        new WebApi(context, "lawyerDetail", dataDTO.getId()).startPage();
        List<StatisticsRequest.EventListDTO> eventListDTOS = new ArrayList<>();
        StatisticsRequest.EventListDTO eventListDTO = new StatisticsRequest.EventListDTO();
        eventListDTO.setType("id");
        List<String> params = new ArrayList<>();
        params.add(dataDTO.getId());
        eventListDTO.setParam(params);
        eventListDTOS.add(eventListDTO);
        new StatisticsUtils().reportEvent("22", "service_lawyer_item_click", eventListDTOS, context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false, so the parent supplies layout params but does not add the row.
        inflatedView = inflater.inflate(R.layout.lawyer_list, parent, false);
        MyViewHolder holder = new MyViewHolder(inflatedView);
        // The whole asset list is scanned with no break, so the last "servProfession" entry wins;
        // AppConfig must hold such an entry before the first holder is created.
        list = AppConfig.getAssetInfos();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getDictKey().equals("servProfession")) {
                servProfession = list.get(i);
            }
        }
        professionChildren = servProfession.getChildren();
        return holder;
    }

    /**
     * Returning the position gives every row its own view type, so the pool never hands a holder
     * from one position to another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * Caches the row's views once per inflated layout so binding does not repeat findViewById.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private TextView nameText;
        private LinearLayout indexLayout;
        private TextView majorView1, majorView2, majorView3, indexText;
        private TextView scoreText, locationText;
        private TextView msgText;
        private ConstraintLayout itemLayout;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.lawyer_Iv);
            indexLayout = itemView.findViewById(R.id.lawyer_indexLL);
            majorView1 = itemView.findViewById(R.id.major_tv1);
            majorView2 = itemView.findViewById(R.id.major_tv2);
            majorView3 = itemView.findViewById(R.id.major_tv3);
            indexText = itemView.findViewById(R.id.lawyer_indexTv);
            nameText = itemView.findViewById(R.id.lawyer_nameTv);
            msgText = itemView.findViewById(R.id.lawyer_msgTv);
            itemLayout = itemView.findViewById(R.id.lawyer_listCL);
            scoreText = itemView.findViewById(R.id.tv_score);
            locationText = itemView.findViewById(R.id.tv_location);
        }

        /**
         * Static accessors return the cached views of the given holder; onBindViewHolder reaches
         * every view it sets through them.
         */
        static TextView getLocationText(MyViewHolder holder) {
            return holder.locationText;
        }

        static TextView getScoreText(MyViewHolder holder) {
            return holder.scoreText;
        }

        static TextView getNameText(MyViewHolder holder) {
            return holder.nameText;
        }

        static TextView getMajorView1(MyViewHolder holder) {
            return holder.majorView1;
        }

        static TextView getMajorView2(MyViewHolder holder) {
            return holder.majorView2;
        }

        static TextView getMajorView3(MyViewHolder holder) {
            return holder.majorView3;
        }

        static ImageView getAvatar(MyViewHolder holder) {
            return holder.avatar;
        }

        static TextView getMsgText(MyViewHolder holder) {
            return holder.msgText;
        }

        static ConstraintLayout getItemLayout(MyViewHolder holder) {
            return holder.itemLayout;
        }
    }
}
