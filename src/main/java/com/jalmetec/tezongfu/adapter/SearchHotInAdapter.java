/*
 * Shows the numbered entries of one hot-search group. Each entry is a map from which "id", "name"
 * and "pkgFlag" are read: the name is shown, the 1-based position is the number, and tapping the
 * name passes the id and pkgFlag to the SearchHotItemClick listener. setHighlightColor chooses the
 * colour of the first three numbers and has to be called before binding, because the bind compares
 * it with equals.
 */
package com.jalmetec.tezongfu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.application.MyApplication;

import java.util.HashMap;
import java.util.List;

public class SearchHotInAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private View inflatedView;
    private List<HashMap<String, String>> itemList;
    /**
     * Only "red" and "yellow" change the number colour.
     */
    private String highlightColor; //标识字体是否突出颜色 eg:"red"
    public interface SearchHotItemClick {
        void onItemClick(String item, String pkgFlag);
    }
    private SearchHotItemClick itemClickListener;

    public SearchHotInAdapter(Context ctx, SearchHotItemClick l) {
        this.context = ctx;
        this.itemClickListener = l;
    }

    //搜索到的id,以及pkg的tag
    private void onItemClicked(String id, String pkgFlag, View view) {
        // Forwards the id and pkgFlag unchanged to the listener from the constructor.
        itemClickListener.onItemClick(id, pkgFlag);
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView numberTv, messageTv;//数字，名字

        public MyViewHolder(final View itemView) {
            super(itemView);
            numberTv = itemView.findViewById(R.id.msg_numTv);
            messageTv = itemView.findViewById(R.id.msg_tv);
        }
    }

    public void setHighlightColor(String highlightColor) {
        this.highlightColor = highlightColor;
    }

    // 为指定条目设置数据
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // 获取数据
        // 绑定
        MyViewHolder viewHolder = (MyViewHolder) holder;
        // A missing key becomes an empty string, so the listener always receives non-null values.
        final HashMap<String, String> hotItem = itemList .get(position);
        String id = "";
        if (hotItem.get("id") != null){
            id = hotItem.get("id");
        }
        String message = "";
        if (hotItem.get("name") != null){
            message = hotItem.get("name");
        }
        String pkg = "";
        if (hotItem.get("pkgFlag") != null){
            pkg = hotItem.get("pkgFlag");
        }
        final String idItem = id;
        final String pkgFlag = pkg;

        viewHolder.messageTv.setText(message);

        // The number is position + 1, so position 0 shows "1".
        viewHolder.numberTv.setText(String.valueOf(position + 1));
        viewHolder.numberTv.setTypeface(MyApplication.typeface);
        //如果是前三位且为红色样式，修改为红色
        if (position<3&&highlightColor.equals("red")){
            viewHolder.numberTv.setTextColor(Color.parseColor("#FFE00427"));
        }
        //如果是前三位且为黄色样式，修改为黄色
        if (position<3&&highlightColor.equals("yellow")){
            viewHolder.numberTv.setTextColor(Color.parseColor("#FFF07704"));
        }

        // Only the name text is clickable; the number is not.
        viewHolder.messageTv.setOnClickListener(v -> onItemClicked(idItem, pkgFlag, v));

    }

    @Override
    public int getItemCount() {
        //没有数据时，使其为0
        if (itemList != null&&itemList.size()>0) {
            return itemList.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        inflatedView = LayoutInflater.from(context).inflate(R.layout.search_hot_list_in, parent, false);
        return new MyViewHolder(inflatedView);
    }


    /**
     * Stores the list without notifying; SearchHotAdapter calls this before attaching the adapter.
     */
    public void setDatas(List<HashMap<String, String>> hotItems) {
        itemList = hotItems;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type, so holders are not shared between positions.
        return position;
    }


}
