/*
 * Binds a list of star-manager records into rows of the home_manager layout for a RecyclerView,
 * showing name, years, occupation, avatar and two joined category lists. onCreateViewHolder
 * inflates each row and also stores the parent's Context. onBindViewHolder later uses that Context
 * for image loading and click handling, so binding relies on a holder having been created first.
 * Occupation, business-type and underlying-type codes become display names through
 * ConfigInfoUtil.findItemName, using the dictionary keys "job", "busType" and "objectType".
 * Tapping a row opens the manager detail page and reports a statistics event carrying the record's
 * relative id.
 */
package com.jalmetec.tezongfu.adapter;

import android.annotation.SuppressLint;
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
import com.jalmetec.tezongfu.activity.application.MyApplication;
import com.jalmetec.tezongfu.activity.staging.util.ConfigInfoUtil;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.api.response.StarManagerResponse;
import com.jalmetec.tezongfu.response.StatisticsRequest;
import com.jalmetec.tezongfu.utils.PicassoUtil;
import com.jalmetec.tezongfu.utils.StatisticsUtils;

import java.util.ArrayList;
import java.util.List;

/********************
 * 管家列表适配器
 *
 */
public class HomeManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set from the parent view in onCreateViewHolder, so it stays null until the first holder is
     * created.
     */
    private Context context;
    /**
     * Stored as given by the constructor; getItemCount and onBindViewHolder read this same list
     * each time.
     */
    private List<StarManagerResponse.DataBean> managerList;
    /**
     * Holds only the most recently inflated row, since each onCreateViewHolder call overwrites it.
     */
    private View inflatedView;

    public HomeManagerAdapter(List<StarManagerResponse.DataBean> managerList) {
        this.managerList = managerList;
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows, so onBindViewHolder is not asked to bind from
        // it.
        if (managerList != null && managerList.size() > 0) {
            return managerList.size();
        } else {
            return 0;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // The position is expected to lie within managerList, as bounded by the count getItemCount
        // returned.
        StarManagerResponse.DataBean data = managerList.get(position);
        String name = data.getName() == null ? "" : data.getName();
        MyViewHolder.getNameText(myViewHolder).setText(name);
        // The years value is concatenated with the 年 suffix, so a value of 5 shows as "5年".
        MyViewHolder.getYearText(myViewHolder).setText(managerList.get(position).getEmplYy() + "年");
        MyViewHolder.getYearText(myViewHolder).setTypeface(MyApplication.typeface);
        String typeIndustry = ConfigInfoUtil.findItemName("job", data.getOccupation());
        MyViewHolder.getPositionText(myViewHolder).setText(typeIndustry);
        MyViewHolder.getPositionText(myViewHolder).setTypeface(MyApplication.typeface);
        String iconPath = "";
        List<StarManagerResponse.DataBean.ServiceImageBean> serviceImage = data.getServiceImage();
        // Only the first service image supplies the avatar. A null or empty list, or a null icon
        // path, leaves iconPath empty for the loader, which is given
        // R.mipmap.default_star_manager_img as its default.
        if (serviceImage != null && serviceImage.size() > 0) {
            StarManagerResponse.DataBean.ServiceImageBean serviceImageBean = serviceImage.get(0);
            if (serviceImageBean.getIconPath() != null){
                iconPath = serviceImageBean.getIconPath();
            }
        }
        PicassoUtil.loadImage(context,iconPath, MyViewHolder.getLawyerImage(myViewHolder), R.mipmap.default_star_manager_img);
        // Names are joined with 、 between entries and none after the last, so three codes give
        // "A、B、C". An empty list yields an empty string, which shows 持续更新中 instead. A null list
        // skips the block, and the view keeps whatever text it already had.
        if (data.getAdlStarBusiTypeVOList() != null) {
            String busiType = "";
            for (int i = 0; i < data.getAdlStarBusiTypeVOList().size(); i++) {
                String busName = ConfigInfoUtil.findItemName("busType", data.getAdlStarBusiTypeVOList().get(i).getBusinessTypeFirst());
                if (i == data.getAdlStarBusiTypeVOList().size() - 1) {
                    busiType = busiType + busName;
                } else {
                    busiType = busiType + busName + "、";
                }
            }
            if (!TextUtils.isEmpty(busiType)) {
                MyViewHolder.getBusinessTypeText(myViewHolder).setText(busiType);
            } else {
                MyViewHolder.getBusinessTypeText(myViewHolder).setText("持续更新中");
            }
        }
        // Uses the same joining as business types, but looks up each entry's first-level
        // underlying type in the objectType dictionary.
        if (data.getAdlStarUnderlyTypeVOList() != null) {
            String undType = "";
            for (int i = 0; i < data.getAdlStarUnderlyTypeVOList().size(); i++) {
                String underlyName = ConfigInfoUtil.findItemName("objectType", data.getAdlStarUnderlyTypeVOList().get(i).getUnderlyTypeFirst());
                if (i == data.getAdlStarUnderlyTypeVOList().size() - 1) {
                    undType = undType + underlyName;
                } else {
                    undType = undType + underlyName + "、";
                }
            }
            if (!TextUtils.isEmpty(undType)) {
                MyViewHolder.getUnderlyTypeText(myViewHolder).setText(undType);
            } else {
                MyViewHolder.getUnderlyTypeText(myViewHolder).setText("持续更新中");
            }
        }

        // Each bind sets a new listener that captures this row's data, so a recycled view opens
        // the record it currently shows.
        MyViewHolder.getListLayout(myViewHolder).setOnClickListener(v -> {
            //打开管家详情
            new WebApi(context,"mangerDetail", data.getRelativeId()).startPage();

            //首页打开管家详情
            List<StatisticsRequest.EventListDTO> list = new ArrayList<>();
            // The payload is one entry of type "id" whose param list holds only the relative id.
            // It is reported as home_serve_item_click with "8" as the first argument.
            StatisticsRequest.EventListDTO paramsDTO = new StatisticsRequest.EventListDTO();
            paramsDTO.setType("id");
            List<String> param = new ArrayList<>();
            param.add(data.getRelativeId());
            paramsDTO.setParam(param);
            list.add(paramsDTO);
            new StatisticsUtils().reportEvent("8","home_serve_item_click", list,context);

        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Caches the context that binding and the click handlers use; the adapter keeps the
        // context of the last parent it was given.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        inflatedView = inflater.inflate(R.layout.home_manager, parent, false);
        return new MyViewHolder(inflatedView);
    }

    private static class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView lawyerImage;
        private TextView nameText;
        private ImageView certificateImage;
        private TextView yearText;
        private TextView positionText;
        private TextView businessTypeText;
        private TextView underlyTypeText;
        private ConstraintLayout listLayout;

        /**
         * Looks up every child view once, so later binds reuse them without repeating
         * findViewById.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            lawyerImage = itemView.findViewById(R.id.lawyer_Iv);
            nameText = itemView.findViewById(R.id.lawyer_nameTv);
            certificateImage = itemView.findViewById(R.id.certificate_iv);
            yearText = itemView.findViewById(R.id.tv_year);
            businessTypeText = itemView.findViewById(R.id.tv_business_type);
            underlyTypeText = itemView.findViewById(R.id.tv_underly_type);
            positionText = itemView.findViewById(R.id.tv_position);
            listLayout = itemView.findViewById(R.id.lawyer_listCL);
        }

        /**
         * These static accessors let the enclosing adapter read the holder's private view fields.
         */
        static ImageView getLawyerImage(MyViewHolder myViewHolder) {
            return myViewHolder.lawyerImage;
        }

        static ConstraintLayout getListLayout(MyViewHolder myViewHolder) {
            return myViewHolder.listLayout;
        }

        static TextView getNameText(MyViewHolder myViewHolder) {
            return myViewHolder.nameText;
        }

        static TextView getBusinessTypeText(MyViewHolder myViewHolder) {
            return myViewHolder.businessTypeText;
        }

        static TextView getUnderlyTypeText(MyViewHolder myViewHolder) {
            return myViewHolder.underlyTypeText;
        }

        static TextView getPositionText(MyViewHolder myViewHolder) {
            return myViewHolder.positionText;
        }

        static TextView getYearText(MyViewHolder myViewHolder) {
            return myViewHolder.yearText;
        }
    }
}
