/*
 * Shows a list of strings, one TextView row each. setDatas only swaps the list reference, so the
 * caller has to trigger a notify afterwards for the rows to update.
 */
package com.jalmetec.tezongfu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.R;

import java.util.List;

public class LocalSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<String> datas;
    private View layoutView;

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView resultTv;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            resultTv = itemView.findViewById(R.id.search_resultTv);
        }
    }

    private Context context;

    public LocalSearchAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports 0 rows, so onBindViewHolder never reads a null list.
        if (datas != null && datas.size() > 0) {
            return datas.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder)holder;
        // Null entries are shown as empty text.
        String result = datas.get(position) == null ? "" : datas.get(position);
        myViewHolder.resultTv.setText(result);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // layoutView is overwritten on every create and only holds the most recently inflated row.
        layoutView = LayoutInflater.from(context).inflate(R.layout.local_search_list,parent,false);
        MyViewHolder myViewHolder = new MyViewHolder(layoutView);
        return myViewHolder;
    }

    public void setDatas(List<String> results) {
        this.datas = results;
    }

}
