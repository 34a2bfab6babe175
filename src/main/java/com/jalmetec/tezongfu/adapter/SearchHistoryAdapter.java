/*
 * Lists past search words as tappable text, and tapping a word hands it to the
 * SearchHistoryClickListener. The list passed to the constructor is read at bind time, so later
 * changes to it show only after the caller notifies the adapter.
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

public class SearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private View inflatedView;
    private List<String> historyList;
    public interface SearchHistoryClickListener {
        void onHistoryClick(String word);
    }
    private SearchHistoryClickListener clickListener;

    public SearchHistoryAdapter(Context ctx, List<String> list, SearchHistoryClickListener l) {
        this.context = ctx;
        this.historyList = list;
        this.clickListener = l;
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView historyTextView;

        public MyViewHolder(final View itemView) {
            super(itemView);
            historyTextView = itemView.findViewById(R.id.searchHistory_Tv);
        }
    }

    // 为指定条目设置数据
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // 获取数据
        // 绑定
        MyViewHolder viewHolder = (MyViewHolder) holder;
        // A null entry is shown as empty text and reported as an empty string when tapped.
        String history = "";
        if (historyList.get(position)!=null){
            history = historyList.get(position);
        }
        viewHolder.historyTextView.setText(history);
        // The word is captured for each bind, so a recycled row always reports the text it
        // currently shows.
        final String word = history;
        // The click calls clickListener directly, so a listener must have been passed to the
        // constructor.
        viewHolder.historyTextView.setOnClickListener(v -> clickListener.onHistoryClick(word));

    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        if (historyList != null&&historyList.size()>0) {//没有数据时，使其为0
            return historyList.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
//        LayoutInflater 对象的唯一功能就是将XML文件转换为相应的View 对象

        //这里采用自定义的ViewHolder
        inflatedView = LayoutInflater.from(context).inflate(R.layout.search_history_list, parent, false);
        return new MyViewHolder(inflatedView);
    }



}
