/*
 * Shows a list of followed managers, one item_star_manager row each, with the manager's
 * occupation, working years, name, brief and first avatar image. Tapping a row opens the manager's
 * detail page through WebApi. A long press opens AttentionDialog, whose top and cancel-follow
 * actions send the item's id through AttentionUtil. When an action succeeds, the
 * RefreshManagerList callback lets the owner reload the list. The rows come from the constructor
 * or setDatas, and onCreateViewHolder refreshes the shared industry dictionary that majorData
 * reads.
 */
package com.jalmetec.tezongfu.adapter.attention;

import android.app.Activity;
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
import com.jalmetec.tezongfu.activity.application.MyApplication;
import com.jalmetec.tezongfu.activity.dialog.AttentionDialog;
import com.jalmetec.tezongfu.activity.staging.util.ConfigInfoUtil;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.callback.AttentionCallback;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.response.attention.AttentionManagerResponse;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.AttentionUtil;
import com.jalmetec.tezongfu.utils.PicassoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AttentionManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private View view;
    private Context mContext;
    /**
     * Stays null when the two-argument constructor is used until setDatas is called; getItemCount
     * then reports 0, so onBindViewHolder never reads it.
     */
    private List<AttentionManagerResponse.DataDTO.DataListDTO> datas;

    /**
     * 每个位置使用独立的视图类型。
     */
    @Override
    public int getItemViewType(int position) {
        // Because the type equals the position, the recycled pool only hands a holder back to the
        // same position, so onCreateViewHolder runs once per distinct position shown.
        return position;
    }

    public AttentionManagerAdapter(Context context, List<AttentionManagerResponse.DataDTO.DataListDTO> datas,
                                   RefreshManagerList refresh) {
        mContext = context;
        this.datas = datas;
        this.refresh = refresh;
    }

    /**
     * Leaves datas null, so the list renders empty until setDatas supplies rows.
     */
    public AttentionManagerAdapter(Context context, RefreshManagerList refresh) {
        mContext = context;
        this.refresh = refresh;
    }

    /**
     * Implemented by the owner so it can reload the list after a top or cancel-follow action
     * reports success.
     */
    public interface RefreshManagerList{
        void refresh();
    }

    /**
     * May be null; both AttentionCallback methods check it before calling refresh.
     */
    private RefreshManagerList refresh;



    private class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView nameTv, lawyerNameTv, lawyerMsgTv, msgTv, tv_position, tv_year;
        private TextView majorTv1, majorTv2, majorTv3;
        private ConstraintLayout managerCl, lawyerCL;
        private ImageView managerIv, lawyerImg;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            // Only the views looked up here are bound; nameTv, the majorTv fields, managerCl and
            // managerIv are never assigned and stay null.
            lawyerNameTv = (TextView) itemView.findViewById(R.id.lawyer_nameTv);
            lawyerMsgTv = (TextView) itemView.findViewById(R.id.lawyer_msgTv);
            msgTv = (TextView) itemView.findViewById(R.id.lawyer_msgTv);
            tv_position = (TextView) itemView.findViewById(R.id.tv_position);
            tv_year = (TextView) itemView.findViewById(R.id.tv_year);
            lawyerImg = (ImageView) itemView.findViewById(R.id.lawyer_Iv);
            lawyerCL = (ConstraintLayout) itemView.findViewById(R.id.lawyer_listCL);
        }
    }

    /**
     * Filled in onCreateViewHolder; childrenDTOS holds the children of the dictionary entry whose
     * key is "adlServIndustry".
     */
    private List<ConfigAssetInfo> configInfoList = new ArrayList<>();
    private ConfigAssetInfo configInfo;
     private List<ConfigAssetInfo.ChildrenDTO> childrenDTOS;
    private ConfigAssetInfo.ChildrenDTO childrenDTO;

    /**
     * Scans every child and writes the name whose key equals id; with duplicate keys the last
     * match wins, and with no match the text is left unchanged.
     */
    private void majorData(String id, TextView majorTv){
        for (int j = 0; j < childrenDTOS.size(); j++) {
            childrenDTO = childrenDTOS.get(j);
            if (id.equals(childrenDTO.getDictItemKey())){
                majorTv.setText(childrenDTO.getDictItemName());
            }
        }
    }

    @Override
    public int getItemCount() {
        // Treats both a null and an empty list as zero rows.
        if (datas != null && datas.size() > 0) {
            return datas.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Every holder comes from onCreateViewHolder, which always returns a MyViewHolder, so this
        // cast matches.
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        AttentionManagerResponse.DataDTO.DataListDTO managerObject = datas.get(position);
        if (managerObject.getName() != null) {
            managerObject.getName();
        }
        // Turns the occupation code into a display name through the "job" dictionary.
        myViewHolder.tv_position.setText((ConfigInfoUtil.findItemName("job",(managerObject.getOccupation()))));
        myViewHolder.tv_position.setTypeface(MyApplication.typeface);
        //摘要设置
        myViewHolder.tv_year.setText(managerObject.getWorkYear() + "年");
        myViewHolder.lawyerNameTv.setText(managerObject.getName());
        myViewHolder.lawyerMsgTv.setText(managerObject.getStarManagerBrief());
        //头像
        List<AttentionManagerResponse.DataDTO.DataListDTO.FileInfoVOListDTO> fileInfoVOList = managerObject.getFileInfoVOList();
        // Only the first file is used as the avatar; a missing list or a null path passes an empty
        // path, and every branch passes the same default_star_manager_img placeholder.
        if (fileInfoVOList != null && managerObject.getFileInfoVOList().size() > 0) {
            AttentionManagerResponse.DataDTO.DataListDTO.FileInfoVOListDTO fileInfoVOListDTO = managerObject.getFileInfoVOList().get(0);
            String image = "";
            if (fileInfoVOListDTO.getFilePath() != null) {
                image = fileInfoVOListDTO.getFilePath();
            }
            PicassoUtil.loadImage(mContext, image, myViewHolder.lawyerImg, R.mipmap.default_star_manager_img);
        } else {
            PicassoUtil.loadImage(mContext, "", myViewHolder.lawyerImg, R.mipmap.default_star_manager_img);
        }
        // 跳转页面
        myViewHolder.lawyerCL.setOnClickListener(v -> {
            // The detail page is keyed by busId, while the dialog actions below send id.
            new WebApi(mContext, "mangerDetail",managerObject.getBusId() ).startPage();
        });
        // A new AttentionUtil is built on every bind; its callbacks trigger refresh only when
        // isAction is true.
        AttentionUtil attentionUtil = new AttentionUtil(mContext,new AttentionCallback() {
            @Override
            public void cancelAttention(boolean isAction) {
                if (isAction&& refresh != null){
                    refresh.refresh();
                }
            }

            @Override
            public void topAttention(boolean isAction) {
                if (isAction&& refresh != null){
                    refresh.refresh();
                }
            }
        });
        // 长按弹出关注操作对话框
        myViewHolder.lawyerCL.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The cast requires the adapter to be built with an Activity context; any other
                // Context throws ClassCastException on long press.
                AttentionDialog attentionDialog = new AttentionDialog((Activity) mContext, 0, new AttentionDialog.OnClickListener() {
                    @Override
                    public void onShare() {

                    }

                    @Override
                    public void onTop() {
                        // The request map carries only the item's id under the key "id".
                        HashMap<String,Object>map = new HashMap<>();
                        map.put("id",managerObject.getId());
                        attentionUtil.setTop(map,mContext);
                    }

                    @Override
                    public void onCancelAttention() {
                        HashMap<String,Object>map = new HashMap<>();
                        map.put("id",managerObject.getId());
                        attentionUtil.cancelAttention(map,mContext);
                    }
                });
                attentionDialog.show();
                // Returning true consumes the long press, so releasing the touch does not
                // also fire the click listener and open the detail page.
                return true;
            }
        });
    }

    /**
     * 负责获取RecyclerView列表中添加的控件。
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Passing parent with false gives the row the parent's layout params but leaves attaching
        // it to RecyclerView.
        view = layoutInflater.inflate(R.layout.item_star_manager, parent, false);
        // The dictionary is re-read on every holder creation; when several entries carry the
        // "adlServIndustry" key, the last one is kept.
        configInfoList = AppConfig.getAssetInfos();
        for (int j = 0; j < configInfoList.size(); j++) {
            if (configInfoList.get(j).getDictKey().equals("adlServIndustry")) {
                configInfo = configInfoList.get(j);
            }
        }
        childrenDTOS = configInfo.getChildren();
        return new MyViewHolder(view);
    }

    public void setDatas(List<AttentionManagerResponse.DataDTO.DataListDTO> datas) {
        // Swaps the list reference without notifying, so the caller must call a notify method for
        // the rows to redraw.
        this.datas = datas;
    }
}
