/*
 * Supplies RecyclerView rows inflated from certification_list, one for each CertificationEntity
 * given through setDatas. onCreateViewHolder stores the inflated row in the adapter's itemView
 * field before it builds the holder. The holder's field initializer then reads that adapter field
 * to find form_CL, so these two steps must stay in that order. Binding only casts the holder and
 * sets no data.
 */
package com.jalmetec.tezongfu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.entity.CertificationEntity;

import java.util.List;

public class CertificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
//------------------------------------------------------------属性------------------------------------------------------------
    private Context context;
    /**
     * Null until setDatas is called. A null or empty list gives zero rows.
     */
    private List<CertificationEntity> certificationList;
    private View itemView;

//------------------------------------------------------------绑定数据------------------------------------------------------------
    public CertificationAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (certificationList != null && certificationList.size() > 0) {
            return certificationList.size();
        } else {
            return 0;
        }
    }

    private class MyViewHolder extends RecyclerView.ViewHolder{
        //取自适配器最近加载的布局
        private ConstraintLayout formLayout = CertificationAdapter.this.itemView.findViewById(R.id.form_CL);

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder)holder;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //加载 RecyclerView 自定义布局
        itemView = LayoutInflater.from(context).inflate(R.layout.certification_list, parent, false);
        //初始化自定义的Holder，用于提供引用
        MyViewHolder holder = new MyViewHolder(itemView);

        return holder;
    }

    public void setDatas(List<CertificationEntity> certificationList) {
        // Only replaces the reference. The new count applies the next time RecyclerView calls
        // getItemCount.
        this.certificationList = certificationList;
    }


}
