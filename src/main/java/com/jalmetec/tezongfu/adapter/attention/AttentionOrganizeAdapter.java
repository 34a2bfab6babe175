/*
 * Binds a list of followed entries into a RecyclerView using two row layouts, chosen by customer
 * type. Rows with type "10" use the organization layout, which shows a logo, service-area tags and
 * a link to the service detail page. All other rows use the lawyer layout, which shows up to three
 * profession labels and a link to the lawyer detail page. onCreateViewHolder also reloads the
 * asset configuration and caches the profession dictionary that the lawyer bind path reads, so a
 * holder must be created before any lawyer row binds. Both paths build a location string by
 * looking up the first service area's province, city and county keys in the division list.
 */
package com.jalmetec.tezongfu.adapter.attention;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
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
import com.jalmetec.tezongfu.entity.ServiceDictionaryEntity;
import com.jalmetec.tezongfu.entity.ServiceMultipleType;
import com.jalmetec.tezongfu.response.attention.AttentionOrganizeResponse;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.DictionaryManager;
import com.jalmetec.tezongfu.utils.PicassoUtil;
import com.jalmetec.tezongfu.utils.VerticalImageSpan;
import com.jalmetec.tezongfu.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class AttentionOrganizeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Callback passed to the RefreshOrganizeList constructor; the list constructor leaves it null.
     */
    private RefreshOrganizeList refresh;
    private Context mContext;
    /**
     * Rows to display, held by reference rather than copied. When this is null, getItemCount
     * reports 0 rows, and it stays null after the RefreshOrganizeList constructor until setDatas
     * is called.
     */
    private List<AttentionOrganizeResponse.DataDTO.DataListDTO> datas;
    /**
     * Last row view inflated by onCreateViewHolder, kept in a field and handed straight to the new
     * holder.
     */
    private View view;
    //把配置的信息保存下来
    private List<ConfigAssetInfo> configInfoList = new ArrayList<>();
    /**
     * Dictionary entry whose key is "servProfession"; its children turn profession keys into the
     * names shown on lawyer rows.
     */
    private ConfigAssetInfo configInfo;
    /**
     * Dictionary entry whose key is "industryType", found during the scan in onCreateViewHolder.
     */
    private ConfigAssetInfo industryTypeConfigInfo;
    /**
     * Children of the "servProfession" entry. onBindViewHolder scans them to name each lawyer
     * profession, so they must be filled by onCreateViewHolder first.
     */
    private List<ConfigAssetInfo.ChildrenDTO> childrenDTOS;
    /**
     * Children of the "industryType" entry, refreshed each time a holder is created.
     */
    private List<ConfigAssetInfo.ChildrenDTO> industryTypeChildrenDTOS;

    /**
     * Dictionary entry whose key is "targetType", found during the scan in onCreateViewHolder.
     */
    private ConfigAssetInfo targetTypeConfigInfo;
    /**
     * Children of the "targetType" entry, refreshed each time a holder is created.
     */
    private List<ConfigAssetInfo.ChildrenDTO> targetTypeChildrenDTOS;

    /**
     * Leaves datas null, so the list shows no rows until setDatas supplies some.
     */
    public AttentionOrganizeAdapter(Context context, RefreshOrganizeList refresh) {
        this.mContext = context;
        this.refresh = refresh;

    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give a count of 0.
        if (datas != null) {
            if (datas.size() > 0) {
                return datas.size();
            }
        }
        return 0;
    }

    /**
     * Returns 1 only when the row exists and its customer type is not "10". For example, "10"
     * gives 0, while "20" or a null type gives 1, since the comparison is done on the literal. A
     * null row or a null list falls back to 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (datas != null) {
            if (datas.get(position) != null) {
                if ("10".equals(datas.get(position).getCustomerType())) {
                    return 0;
                } else {
                    return 1;
                }
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MyViewHolder instances.
        MyViewHolder holder = (MyViewHolder) viewHolder;
        // Any exception stops binding this row and prints the stack trace. Views set before the
        // failure keep their new values, and views not yet reached keep whatever the recycled
        // holder showed last.
        try {
            int type = getItemViewType(position);
            if (type == 0) {
                if (datas != null) {
                    if (datas.size() > 0) {
                        AttentionOrganizeResponse.DataDTO.DataListDTO dataListDTO = datas.get(position);
                        // Two spaces are appended and the span covers only the last one, so the
                        // arrow icon replaces the second space while the first keeps a gap. For
                        // example, "ABC" becomes "ABC  " of length 5, and the span runs from 4 to
                        // 5.
                        SpannableString titleSp = new SpannableString(dataListDTO.getName() + "  ");
                        Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_right);
                        // Organization rows draw the arrow 5 pixels narrower and shorter than its
                        // natural size, while lawyer rows use the full size.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth() - 5, drawable.getMinimumHeight() - 5);
                        VerticalImageSpan verticalImageSpan = new VerticalImageSpan(drawable);
                        titleSp.setSpan(verticalImageSpan, titleSp.length() - 1, titleSp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        MyViewHolder.getOrganizeNameTv(holder).setText(titleSp);
                        MyViewHolder.getOrganizeMsgTv(holder).setText(dataListDTO.getServicePosite());

                        // The score text is cleared first so a recycled holder cannot show the
                        // previous row's score. It is then filled only for values above 0.1; for
                        // example, 0.05 stays blank and 4.5 shows "4.5".
                        Double recoreIndex = datas.get(position).getRecommendIndex();
                        MyViewHolder.getTvScore(holder).setText("");
                        if (recoreIndex != null) {
                            if (recoreIndex > 0.1d) {
                                MyViewHolder.getTvScore(holder).setText(String.valueOf(recoreIndex));
                            }
                        }

                        MyViewHolder.getTvLocation(holder).setText("");
                        // Only the first service area is used. The location is cleared first, so a
                        // row without areas shows nothing.
                        if (datas.get(position).getAdlServPrvdAreaVOs() != null && datas.get(position).getAdlServPrvdAreaVOs().size() > 0) {
                            AttentionOrganizeResponse.DataDTO.DataListDTO.AdlServPrvdAreaVOsDTO bean = datas.get(position).getAdlServPrvdAreaVOs().get(0);
                            // Each of the three loops scans the division list linearly and stops
                            // at the first key match. A province P, city C and county D give
                            // "P·C·D". If the province is not found, the string starts with "·",
                            // and a missing city or county simply drops that part.
                            List<PopMagEntity> list = ConfigInfoUtil.getDivisionList();
                            String itemNameStr = "";
                            String province = bean.getProvince();
                            for (int a = 0; a < list.size(); a++) {
                                PopMagEntity popMagEntity = list.get(a);
                                if (popMagEntity.getKey().equals(province)) {
                                    itemNameStr = popMagEntity.getValue();
                                    break;
                                }
                            }
                            //拼接城市
                            String city = bean.getCity();
                            for (int a = 0; a < list.size(); a++) {
                                PopMagEntity popMagEntity = list.get(a);
                                if (popMagEntity.getKey().equals(city)) {
                                    itemNameStr += "·" + popMagEntity.getValue();
                                    break;
                                }
                            }
                            //拼接区
                            String county = bean.getCounty();
                            for (int a = 0; a < list.size(); a++) {
                                PopMagEntity popMagEntity = list.get(a);
                                if (popMagEntity.getKey().equals(county)) {
                                    itemNameStr += "·" + popMagEntity.getValue();
                                    break;
                                }
                            }
                            MyViewHolder.getTvLocation(holder).setText(itemNameStr);
                        }

                        // Organization rows take the file path of the first file entry, or an
                        // empty string when there are none. icon_company_logo is passed to
                        // PicassoUtil as the fallback image.
                        String fileName = "";
                        if (dataListDTO.getFileInfoVOList() != null) {
                            if (dataListDTO.getFileInfoVOList().size() > 0) {
                                AttentionOrganizeResponse.DataDTO.DataListDTO.FileInfoVOListDTO infoBean = dataListDTO.getFileInfoVOList().get(0);
                                fileName = infoBean.getFilePath();
                            }
                        }

                        PicassoUtil.loadImage(mContext, fileName, MyViewHolder.getOrganizeImgView(holder), R.mipmap.icon_company_logo);

                        // Tags are cleared because a recycled holder still holds the previous
                        // row's tag views, and the layout is limited to one line.
                        MyViewHolder.getFlowLayout(holder).setMaxLine(1);
                        MyViewHolder.getFlowLayout(holder).removeAllViews();

                        // Each business area becomes at most one tag pair. The first half comes
                        // from the industry dictionary and the second from the object-type
                        // dictionary, and only the first entry of each of the area's lists is
                        // looked up.
                        List<ServiceMultipleType> data = new ArrayList<>();

                        if (dataListDTO.getBusiAreaVOList() != null) {
                            if (dataListDTO.getBusiAreaVOList().size() > 0) {

                                for (AttentionOrganizeResponse.DataDTO.DataListDTO.BusiAreaVOListDTO busiAreaVOListDTO : dataListDTO.getBusiAreaVOList()) {
                                    ServiceMultipleType serviceMultipleType = new ServiceMultipleType();
                                    if (busiAreaVOListDTO.getIndustryTypeVOList() != null) {
                                        if (busiAreaVOListDTO.getIndustryTypeVOList().size() > 0) {
                                            String industryTypeFirst = busiAreaVOListDTO.getIndustryTypeVOList().get(0).getIndustryTypeFirst();
                                            // The loop does not break, so when several dictionary
                                            // entries share the id, the last one's name wins.
                                            for (ServiceDictionaryEntity.DataDTO dataDTO : DictionaryManager.hasDisableTree10) {
                                                if (dataDTO.getId().equals(industryTypeFirst)) {
                                                    serviceMultipleType.setFirst(dataDTO.getCategoryName());
                                                }
                                            }
                                        }
                                    }
                                    if (busiAreaVOListDTO.getObjTypeVOList() != null) {
                                        if (busiAreaVOListDTO.getObjTypeVOList().size() > 0) {
                                            String objTypeFirst = busiAreaVOListDTO.getObjTypeVOList().get(0).getObjTypeFirst();
                                            for (ServiceDictionaryEntity.DataDTO dataDTO : DictionaryManager.hasDisableTree20) {
                                                if (dataDTO.getId().equals(objTypeFirst)) {
                                                    serviceMultipleType.setSecond(dataDTO.getCategoryName());
                                                }
                                            }
                                        }
                                    }
                                    // Pairs where neither name was found are dropped, so an area
                                    // with unknown ids adds no tag.
                                    if (!TextUtils.isEmpty(serviceMultipleType.getFirst()) || !TextUtils.isEmpty(serviceMultipleType.getSecond())) {
                                        data.add(serviceMultipleType);
                                    }
                                }
                            }
                        }
                        for (ServiceMultipleType item : data) {
                            // Each tag is inflated fresh with no parent, so its text views start
                            // empty and need no clearing.
                            View tabItem = View.inflate(mContext, R.layout.item_service_list_tab_new, null);
                            TextView text1 = tabItem.findViewById(R.id.text1);
                            TextView text2 = tabItem.findViewById(R.id.text2);
                            ImageView imgAdd = tabItem.findViewById(R.id.img_add);
                            // The plus icon is shown only between two present halves, so a
                            // one-sided tag shows a single label.
                            if (!TextUtils.isEmpty(item.getFirst()) && !TextUtils.isEmpty(item.getSecond())) {
                                imgAdd.setVisibility(View.VISIBLE);
                            } else {
                                imgAdd.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(item.getFirst())) {
                                text1.setText(item.getFirst());
                            }
                            if (!TextUtils.isEmpty(item.getSecond())) {
                                text2.setText(item.getSecond());
                            }
                            MyViewHolder.getFlowLayout(holder).addView(tabItem);
                        }

                        // The listener captures this row's entry, and each bind replaces the
                        // listener, so a recycled view always opens the entry it currently shows.
                        MyViewHolder.getLlParent(holder).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the "serviceDetail" page for the entry's bus id.
                                WebApi webApi = new WebApi(mContext, "serviceDetail", dataListDTO.getBusId());
                                webApi.startPage();
                            }
                        });
                    }
                }
            } else {
                if (datas != null) {
                    if (datas.size() > 0) {
                        AttentionOrganizeResponse.DataDTO.DataListDTO dataListDTO = datas.get(position);
                        SpannableString titleSp = new SpannableString(dataListDTO.getName() + "  ");
                        Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_right);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        VerticalImageSpan verticalImageSpan = new VerticalImageSpan(drawable);
                        titleSp.setSpan(verticalImageSpan, titleSp.length() - 1, titleSp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        MyViewHolder.getLawyerNameTv(holder).setText(titleSp);
                        MyViewHolder.getLawyerMsgTv(holder).setText(dataListDTO.getServicePosite());

                        Double recoreIndex = datas.get(position).getRecommendIndex();
                        MyViewHolder.getTvScore(holder).setText("");
                        if (recoreIndex != null) {
                            if (recoreIndex > 0.1d) {
                                MyViewHolder.getTvScore(holder).setText(String.valueOf(recoreIndex));
                            }
                        }

                        MyViewHolder.getTvLocation(holder).setText("");
                        if (datas.get(position).getAdlServPrvdAreaVOs() != null && datas.get(position).getAdlServPrvdAreaVOs().size() > 0) {
                            AttentionOrganizeResponse.DataDTO.DataListDTO.AdlServPrvdAreaVOsDTO bean = datas.get(position).getAdlServPrvdAreaVOs().get(0);
                            List<PopMagEntity> list = ConfigInfoUtil.getDivisionList();
                            String itemNameStr = "";
                            String province = bean.getProvince();
                            for (int a = 0; a < list.size(); a++) {
                                PopMagEntity popMagEntity = list.get(a);
                                if (popMagEntity.getKey().equals(province)) {
                                    itemNameStr = popMagEntity.getValue();
                                    break;
                                }
                            }
                            //拼接城市
                            String city = bean.getCity();
                            for (int a = 0; a < list.size(); a++) {
                                PopMagEntity popMagEntity = list.get(a);
                                if (popMagEntity.getKey().equals(city)) {
                                    itemNameStr += "·" + popMagEntity.getValue();
                                    break;
                                }
                            }
                            //拼接区
                            String county = bean.getCounty();
                            for (int a = 0; a < list.size(); a++) {
                                PopMagEntity popMagEntity = list.get(a);
                                if (popMagEntity.getKey().equals(county)) {
                                    itemNameStr += "·" + popMagEntity.getValue();
                                    break;
                                }
                            }
                            MyViewHolder.getTvLocation(holder).setText(itemNameStr);
                        }

                        // All three labels are hidden first so a row with fewer professions does
                        // not show labels left from a recycled row.
                        MyViewHolder.getMajorTv1(holder).setVisibility(View.GONE);
                        MyViewHolder.getMajorTv2(holder).setVisibility(View.GONE);
                        MyViewHolder.getMajorTv3(holder).setVisibility(View.GONE);
                        if (dataListDTO.getAdlServProfession() != null) {
                            // Every profession is looked up, but only indexes 0 to 2 fill a label,
                            // so any fourth or later profession is not shown.
                            for (int j = 0; j < dataListDTO.getAdlServProfession().size(); j++) {
                                AttentionOrganizeResponse.DataDTO.DataListDTO.AdlServProfessionDTO adlServProfession = dataListDTO.getAdlServProfession().get(j);
                                // A null third-level profession is treated as an empty key.
                                String professionId = adlServProfession.getThirdProfession() == null ? "" : adlServProfession.getThirdProfession();
                                String professionName = "";
                                // childrenDTOS comes from the "servProfession" entry cached in
                                // onCreateViewHolder. The last matching key wins, and when nothing
                                // matches the label is still made visible with empty text.
                                for (int k = 0; k < childrenDTOS.size(); k++) {
                                    if (childrenDTOS.get(k).getDictItemKey().equals(professionId)) {
                                        professionName = childrenDTOS.get(k).getDictItemName();
                                    }
                                }
                                if (j == 0) {
                                    MyViewHolder.getMajorTv1(holder).setText(professionName);
                                    MyViewHolder.getMajorTv1(holder).setVisibility(View.VISIBLE);
                                } else if (j == 1) {
                                    MyViewHolder.getMajorTv2(holder).setText(professionName);
                                    MyViewHolder.getMajorTv2(holder).setVisibility(View.VISIBLE);
                                } else if (j == 2) {
                                    MyViewHolder.getMajorTv3(holder).setText(professionName);
                                    MyViewHolder.getMajorTv3(holder).setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        // Lawyer rows read the first file's icon path rather than its file path.
                        // The literal text "null" is kept when there is no file or no icon path,
                        // with default_star_manager_img as the fallback image.
                        String fileName = "null";
                        if (dataListDTO.getFileInfoVOList() != null) {
                            if (dataListDTO.getFileInfoVOList().size() > 0) {
                                AttentionOrganizeResponse.DataDTO.DataListDTO.FileInfoVOListDTO infoBean = dataListDTO.getFileInfoVOList().get(0);
                                if (dataListDTO.getFileInfoVOList() != null && infoBean.getIconPath() != null) {
                                    fileName = infoBean.getIconPath();

                                }
                            }
                        }

                        PicassoUtil.loadImage(mContext, fileName, MyViewHolder.getLawyerImg(holder), R.mipmap.default_star_manager_img);

                        MyViewHolder.getLawyerCL(holder).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the "lawyerDetail" page for the entry's bus id.
                                WebApi webApi = new WebApi(mContext, "lawyerDetail", dataListDTO.getBusId());
                                webApi.startPage();
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // View type 0 gets the organization layout and type 1 gets the lawyer layout, matching
        // getItemViewType.
        if (viewType == 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.star_circle_organization_list, viewGroup, false);
        } else if (viewType == 1) {
            view = LayoutInflater.from(mContext).inflate(R.layout.lawyer_list, viewGroup, false);
        }
        MyViewHolder holder = new MyViewHolder(view);
        //1.获取全部的配置信息
        configInfoList = AppConfig.getAssetInfos();

        // If a key appears more than once, the last entry with that key is kept.
        for (int i = 0; i < configInfoList.size(); i++) {
            ConfigAssetInfo bean = configInfoList.get(i);
            if (bean.getDictKey().equals("servProfession")) {
                configInfo = configInfoList.get(i);
            }
            if (bean.getDictKey().equals("industryType")) {
                industryTypeConfigInfo = configInfoList.get(i);
            }
            if (bean.getDictKey().equals("targetType")) {
                targetTypeConfigInfo = configInfoList.get(i);
            }
        }
        //3.把行业和类型的配置信息保存下来
        industryTypeChildrenDTOS = industryTypeConfigInfo.getChildren();
        targetTypeChildrenDTOS = targetTypeConfigInfo.getChildren();
        childrenDTOS = configInfo.getChildren();

        return holder;
    }

    /**
     * The constructor looks up the view ids of both layouts, so any id missing from the inflated
     * layout stays null. Both bind paths use tv_score and tv_location, so both layouts need those
     * two ids.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView lawyerImg;
        private LinearLayout lawyerIndexLL;
        private TextView major_tv1;
        private TextView major_tv2;
        private TextView major_tv3;
        private TextView lawyerIndexTv;
        private TextView lawyerNameTv;
        private TextView lawyerMsgTv;
        private ConstraintLayout lawyerCL;

        private TextView tvScore;
        private TextView tvLocation;
        private TextView organizeNameTv;
        private ImageView organizeImgView;
        private TextView organizeMsgTv;
        private LinearLayout ll_parent;
        private FlowLayout flowLayout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            lawyerImg = itemView.findViewById(R.id.lawyer_Iv);
            lawyerIndexLL = itemView.findViewById(R.id.lawyer_indexLL);
            major_tv1 = itemView.findViewById(R.id.major_tv1);
            major_tv2 = itemView.findViewById(R.id.major_tv2);
            major_tv3 = itemView.findViewById(R.id.major_tv3);
            lawyerIndexTv = itemView.findViewById(R.id.lawyer_indexTv);
            lawyerNameTv = itemView.findViewById(R.id.lawyer_nameTv);
            lawyerMsgTv = itemView.findViewById(R.id.lawyer_msgTv);
            lawyerCL = itemView.findViewById(R.id.lawyer_listCL);
            tvScore = itemView.findViewById(R.id.tv_score);

            tvLocation = itemView.findViewById(R.id.tv_location);
            organizeNameTv = itemView.findViewById(R.id.original_titleTv);
            organizeImgView = itemView.findViewById(R.id.original_Iv);
            organizeMsgTv = itemView.findViewById(R.id.original_msgTv);
            ll_parent = itemView.findViewById(R.id.ll_parent);
            flowLayout = itemView.findViewById(R.id.flowLayout);

        }

        /**
         * The accessors take the holder as an argument and return the view found in the
         * constructor.
         */
        static FlowLayout getFlowLayout(MyViewHolder holder) {
            return holder.flowLayout;
        }

        static LinearLayout getLlParent(MyViewHolder holder) {
            return holder.ll_parent;
        }

        static ImageView getLawyerImg(MyViewHolder holder) {
            return holder.lawyerImg;
        }

        static TextView getMajorTv1(MyViewHolder holder) {
            return holder.major_tv1;
        }

        static TextView getMajorTv2(MyViewHolder holder) {
            return holder.major_tv2;
        }

        static TextView getMajorTv3(MyViewHolder holder) {
            return holder.major_tv3;
        }

        static TextView getLawyerNameTv(MyViewHolder holder) {
            return holder.lawyerNameTv;
        }

        static TextView getLawyerMsgTv(MyViewHolder holder) {
            return holder.lawyerMsgTv;
        }

        static ConstraintLayout getLawyerCL(MyViewHolder holder) {
            return holder.lawyerCL;
        }

        static TextView getTvScore(MyViewHolder holder) {
            return holder.tvScore;
        }

        static TextView getTvLocation(MyViewHolder holder) {
            return holder.tvLocation;
        }

        static ImageView getOrganizeImgView(MyViewHolder holder) {
            return holder.organizeImgView;
        }

        static TextView getOrganizeNameTv(MyViewHolder holder) {
            return holder.organizeNameTv;
        }

        static TextView getOrganizeMsgTv(MyViewHolder holder) {
            return holder.organizeMsgTv;
        }

    }

    /**
     * Caller-supplied callback handed to the first constructor.
     */
    public interface RefreshOrganizeList {
        void refresh();
    }

    /**
     * Stores the caller's list by reference and does not notify the adapter, so the caller must
     * trigger a notify call for the change to appear.
     */
    public void setDatas(List<AttentionOrganizeResponse.DataDTO.DataListDTO> datas) {
        this.datas = datas;
    }

    /**
     * Sets the rows directly and leaves the refresh callback null.
     */
    public AttentionOrganizeAdapter(Context context, List<AttentionOrganizeResponse.DataDTO.DataListDTO> list) {
        this.mContext = context;
        this.datas = list;
    }
}
