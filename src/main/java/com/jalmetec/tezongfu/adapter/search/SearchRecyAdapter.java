/*
 * Shows an array of strings as a row of selectable titles, drawing the entry at selPosition in
 * black with its underline view visible and every other entry in a second color with the underline
 * hidden. A tap only reports the tapped position through SearchRecyCallback, and the adapter
 * changes nothing itself. Neither setDatas nor setSelPosition notifies the RecyclerView, so the
 * caller must trigger a rebind after either one before the screen changes.
 */
package com.jalmetec.tezongfu.adapter.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.R;

public class SearchRecyAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context mContext;
    private String[] datas;
    /**
     * Only written in onCreateViewHolder, so it ends up holding the most recently inflated row.
     */
    private View view;
    private SearchRecyCallback callback;
    public void setDatas(String[] titles) {
        this.datas= titles;
    }
    //定义一个接口回调方法
    public interface SearchRecyCallback{
        void selPosition(int position);
    }
    /**
     * Starts at 0, so the first title is highlighted until setSelPosition is called.
     */
    private int selPosition=0;
    public void setSelPosition(int position){
        this.selPosition=position;
    }
    public SearchRecyAdapter(Context context, String[] list, SearchRecyCallback callback) {
        this.mContext = context;
        this.datas = list;
        this.callback=callback;

    }

    /**
     * A null or empty array gives 0 rows, so onBindViewHolder is never asked to index into it.
     */
    @Override
    public int getItemCount() {
        //返回数据量
        return datas != null && datas.length != 0 ? datas.length : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        //对每个item进行数据的绑定
        MyViewHolder viewHolder= (MyViewHolder) holder;
        // The cast above holds because onCreateViewHolder only ever creates MyViewHolder.
        viewHolder.titleTv.setText(datas[position]);
        if (position==selPosition){
            viewHolder.titleTv.setTextColor(Color.BLACK);
            viewHolder.line.setVisibility(View.VISIBLE);
        }else {
            viewHolder.titleTv.setTextColor(Color.parseColor("#73151617"));
            viewHolder.line.setVisibility(View.INVISIBLE);
        }
        // The lambda keeps the position from this bind, so the callback receives the index the row
        // had when it was last bound.
        viewHolder.titleTv.setOnClickListener(view -> {
            callback.selPosition(position);
        });
    }

    /**
     * Inflates with the parent but with attachToRoot false, because the RecyclerView attaches the
     * row itself.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //根据layout的item进行视图的绑定，然后返回一个holder对象
        view = LayoutInflater.from(mContext).inflate(R.layout.search_recy_list, parent, false);
        MyViewHolder listViewHolder = new MyViewHolder(view);
        return listViewHolder;
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTv;
        private View line;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv=itemView.findViewById(R.id.title_Tv);
            line=itemView.findViewById(R.id.line);
        }
    }
}
