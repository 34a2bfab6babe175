/*
 * Supplies RecyclerView rows inflated from case_list, one for each CaseEntity in the list given
 * through setDatas. Rows carry no data: the holder keeps no views and onBindViewHolder does
 * nothing, so only the row count depends on the list.
 */
package com.jalmetec.tezongfu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.entity.CaseEntity;

import java.util.List;

public class CaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
//------------------------------------------------------------属性------------------------------------------------------------
    private Context context;
    /**
     * Null until setDatas is called. getItemCount treats null and empty lists as zero rows.
     */
    private List<CaseEntity> caseList;
    /**
     * Overwritten by every onCreateViewHolder call, so it holds only the most recently inflated
     * row.
     */
    private View itemView;



//------------------------------------------------------------绑定数据------------------------------------------------------------
    public CaseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (caseList != null && caseList.size() > 0) {
            return caseList.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    private class MyViewHolder extends RecyclerView.ViewHolder{

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //加载 RecyclerView 自定义布局
        itemView = LayoutInflater.from(context).inflate(R.layout.case_list, parent, false);
        //初始化自定义的Holder，用于提供引用
        MyViewHolder holder = new MyViewHolder(itemView);

        return holder;
    }

    public void setDatas(List<CaseEntity> caseList) {
        // Only replaces the reference. RecyclerView sees the new count the next time it calls
        // getItemCount.
        this.caseList = caseList;
    }
}
