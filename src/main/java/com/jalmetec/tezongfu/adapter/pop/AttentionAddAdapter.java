/*
 * Shows a list of entities as rows with title text and an add icon, and reports which row's icon
 * was tapped through AttentionAddCallback so the owner can act on that entry. The owner supplies
 * the list at construction or through setItems, and rows are inflated from attention_all_item and
 * bound from the list by position.
 */
package com.jalmetec.tezongfu.adapter.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.entity.AttentionChooseEntity;

import java.util.List;

public class AttentionAddAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;    //上下文
    private List<AttentionChooseEntity> items;
    private AttentionAddCallback callback;  //回调

    public AttentionAddAdapter(Context context, List<AttentionChooseEntity> items, AttentionAddCallback callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
    }

    /**
     * Only swaps the list reference, so rows already on screen keep their old text until the
     * caller asks the adapter to refresh.
     */
    public void setItems(List<AttentionChooseEntity> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound before a list is supplied.
        if (items != null && items.size() > 0) {
            return items.size();
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever builds MyViewHolder.
        MyViewHolder myViewHolder = (MyViewHolder) holder;

        AttentionChooseEntity chooseEntity = items.get(position);
        String title = chooseEntity.getTitle();

        myViewHolder.text.setText(title);
        // The lambda keeps the position from this bind, so onItemAdd receives the index the row
        // had when it was last bound.
        myViewHolder.icon.setOnClickListener((view) -> callback.onItemAdd(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.attention_all_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(itemView);
        return myViewHolder;
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView text;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.chooseAdd_Iv);
            text = itemView.findViewById(R.id.add_Tv);
        }
    }

    public interface AttentionAddCallback {
        void onItemAdd(int tag); //点击的是哪个
    }
}
