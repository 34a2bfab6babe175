/*
 * RecyclerView adapter for the message list. The row count comes from the list given to setDatas,
 * and each row inflates msg_list. Binding only styles the title: the first row gets black text and
 * a visible title image, and other rows get back the defaults captured when their holder was
 * created. setDatas replaces the list reference and issues no change notification.
 */
package com.jalmetec.tezongfu.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.entity.MsgEntity;

import java.util.List;

/**
 * 消息recyclerview适配器
 */
public class MsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;//上下文
    private List<MsgEntity> msgs;//消息
    /**
     * Holds the row view from the latest onCreateViewHolder call. Each holder keeps its own view.
     */
    private View layoutView;//item布局对象


    public MsgAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give a count of 0.
        if (msgs != null && msgs.size() > 0){
            return msgs.size();
        }else{
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {//绑定数据展示
        // The first row is styled here: black title and visible title image. The other rows
        // are reset to the layout defaults.
        if (position == 0){
            MyViewHolder myViewHolder = (MyViewHolder)holder;
            MyViewHolder.getTitleView(myViewHolder).setTextColor(Color.BLACK);
            MyViewHolder.getTitleImgView(myViewHolder).setVisibility(View.VISIBLE);
        } else {
            MyViewHolder myViewHolder = (MyViewHolder)holder;
            // Restoring the captured defaults matters because a recycled holder last bound at
            // position 0 would otherwise keep its black title and visible image.
            MyViewHolder.getTitleView(myViewHolder).setTextColor(myViewHolder.defaultTitleColors);
            MyViewHolder.getTitleImgView(myViewHolder).setVisibility(myViewHolder.defaultTitleImgVisibility);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {//创建ViewHolder
        // attachToRoot is false, so the parent only supplies layout params and RecyclerView
        // attaches the view itself.
        layoutView = LayoutInflater.from(context).inflate(R.layout.msg_list, parent, false);//关联每个item的布局
        return new MyViewHolder(layoutView);//创建ViewHolder
    }

    //自定义ViewHolder描述一个item视图
    private class MyViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout container;//布局
        private TextView titleView;//名称
        private TextView titleImgView;//图片
        /**
         * Captured in the constructor, before any bind changes them, so later binds can restore
         * the layout's own colours.
         */
        private ColorStateList defaultTitleColors;
        /**
         * Visibility from the layout, kept so rows other than the first can be reset to it.
         */
        private int defaultTitleImgVisibility;

        private MyViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.msg_list);
            titleView = itemView.findViewById(R.id.msgRecyTitle_tv);
            titleImgView = itemView.findViewById(R.id.msgRecyTitleImg_tv);
            defaultTitleColors = titleView.getTextColors();
            defaultTitleImgVisibility = titleImgView.getVisibility();
        }

        /**
         * Accessors used by onBindViewHolder to reach the holder's views.
         */
        static TextView getTitleImgView(MyViewHolder myViewHolder) {
            return myViewHolder.titleImgView;
        }

        static TextView getTitleView(MyViewHolder myViewHolder) {
            return myViewHolder.titleView;
        }
    }

    /**
     * 设置item列表中项目
     * @param msgs item的数据
     */
    public void setDatas(List<MsgEntity> msgs) {
        // Only the reference is stored. getItemCount reads this list on each call.
        this.msgs = msgs;
    }

}
