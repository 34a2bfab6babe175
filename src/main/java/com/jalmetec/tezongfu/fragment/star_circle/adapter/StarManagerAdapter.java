/*
 * Binds a list of star-manager records into item_star_manager rows in a RecyclerView, filling each
 * row's occupation name, years of work, name, brief and avatar. It also sets a row click that
 * opens a detail page through WebApi and then reports a click statistics event. Data arrives
 * through setDatas, which stores the caller's list and does not notify the RecyclerView itself, so
 * the caller must trigger the refresh. Each onCreateViewHolder call inflates one row and also
 * reloads the asset configuration from AppConfig, keeping the "adlServIndustry" entry in
 * industryInfo.
 */
package com.jalmetec.tezongfu.fragment.star_circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.application.MyApplication;
import com.jalmetec.tezongfu.activity.staging.util.ConfigInfoUtil;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.api.response.StarManagerResponse;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.response.StatisticsRequest;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.PicassoUtil;
import com.jalmetec.tezongfu.utils.StatisticsUtils;

import java.util.ArrayList;
import java.util.List;

//星空管家列表适配
public class StarManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, load avatars, open detail pages and report events.
     */
    private Context context;
    /**
     * Stays null until setDatas is called; while it is null, getItemCount reports zero rows.
     */
    private List<StarManagerResponse.DataBean> datas;
    /**
     * Replaced by AppConfig.getAssetInfos() on every onCreateViewHolder call, so this empty list
     * is only seen before the first row is created.
     */
    private List<ConfigAssetInfo> configList = new ArrayList<>();

    /**
     * Holds the last config entry whose dictKey is "adlServIndustry". If several entries match,
     * the later one wins; if none match, it keeps its earlier value, which is null at start.
     */
    private ConfigAssetInfo industryInfo;
    /**
     * Overwritten by each onCreateViewHolder call, so it only holds the most recently inflated
     * row.
     */
    private View itemView;

    public StarManagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Looks up the row's child views once per inflated row, so each bind reuses them instead of
     * searching the layout again.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView avatar;//头像
        private LinearLayout indexLayout;
        private TextView indexText;
        private TextView nameText;
        private TextView msgText;
        private ConstraintLayout listLayout;
        private TextView major1Text;
        private TextView major2Text;
        private TextView major3Text;
        private TextView positionText; // 职位
        private TextView yearText; // 工作年限

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.lawyer_Iv);
            indexLayout = itemView.findViewById(R.id.lawyer_indexLL);
            indexText = itemView.findViewById(R.id.lawyer_indexTv);
            nameText = itemView.findViewById(R.id.lawyer_nameTv);
            msgText = itemView.findViewById(R.id.lawyer_msgTv);
            listLayout = itemView.findViewById(R.id.lawyer_listCL);
            major1Text = itemView.findViewById(R.id.major_tv1);
            major2Text = itemView.findViewById(R.id.major_tv2);
            major3Text = itemView.findViewById(R.id.major_tv3);
            positionText = itemView.findViewById(R.id.tv_position);
            yearText = itemView.findViewById(R.id.tv_year);
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows, so onBindViewHolder never runs
        // without data.
        if (datas != null && datas.size() > 0) return datas.size();
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns MyViewHolder.
        MyViewHolder viewHolder = (MyViewHolder) holder;
        if (datas != null && datas.size() > 0) {
            final StarManagerResponse.DataBean dataBean = datas.get(position);

            // ConfigInfoUtil.findItemName turns the occupation code into a display name under the
            // "job" category.
            viewHolder.positionText.setText(ConfigInfoUtil.findItemName("job", dataBean.getOccupation())); // 职位
            viewHolder.positionText.setTypeface(MyApplication.typeface);
            // Adds the 年 suffix to the years value, e.g. 5 becomes "5年".
            viewHolder.yearText.setText(dataBean.getEmplYy() + "年"); // 工作年限
            viewHolder.nameText.setText(dataBean.getName());
            viewHolder.msgText.setText(dataBean.getStarManagerBrief());

            // 图片地址
            String logo = "null";
            // Only the first service image is used. logo stays the literal text "null" when the
            // image list is null or empty, its first element is null, or that element has no icon
            // path.
            if (dataBean.getServiceImage() != null && dataBean.getServiceImage().size() > 0) {
                if (dataBean.getServiceImage().get(0) != null && dataBean.getServiceImage().get(0).getIconPath() != null) {
                    logo = dataBean.getServiceImage().get(0).getIconPath();
                }
            }
            PicassoUtil.loadImage(context, logo, viewHolder.avatar, R.mipmap.default_star_manager_img);

            // Each bind sets a new listener, which replaces the one left from the row's previous
            // item, so a recycled row always opens the item it now shows.
            viewHolder.listLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {  //点击详情
                    new WebApi(context, "mangerDetail", dataBean.getRelativeId()).startPage();
                    // Builds one event entry of type "id" whose only parameter is the clicked
                    // item's relative id; it is reported under "24" as
                    // "service_counselor_item_click".
                    List<StatisticsRequest.EventListDTO> eventListDTOList = new ArrayList<>();
                    StatisticsRequest.EventListDTO dto = new StatisticsRequest.EventListDTO();
                    dto.setType("id");
                    List<String> param = new ArrayList<>();
                    param.add(dataBean.getRelativeId());
                    dto.setParam(param);
                    eventListDTOList.add(dto);
                    new StatisticsUtils().reportEvent("24", "service_counselor_item_click", eventListDTOList, context);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself, while parent
        // still supplies the layout params.
        itemView = LayoutInflater.from(context).inflate(R.layout.item_star_manager, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(itemView);

        //获取资产分类信息
        configList = AppConfig.getAssetInfos();
        // Reloads and scans the whole asset list each time a row is inflated. A null dictKey would
        // throw NullPointerException from equals.
        for (int i = 0; i < configList.size(); i++) {
            if (configList.get(i).getDictKey().equals("adlServIndustry")) {
                industryInfo = configList.get(i);
            }
        }
        return myViewHolder;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes the caller makes to
     * it show up on the next bind.
     */
    public void setDatas(List<StarManagerResponse.DataBean> datas) {
        this.datas = datas;
    }


    /**
     * Returns the position itself, so each position is its own view type. onCreateViewHolder
     * ignores viewType and inflates the same layout for every type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
