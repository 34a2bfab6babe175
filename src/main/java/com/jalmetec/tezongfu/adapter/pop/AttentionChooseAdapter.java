/*
 * Shows the currently chosen entities, each with a delete icon, and asks the owner through
 * AttentionDeleteCallback to remove the tapped one. The adapter never removes anything itself: the
 * click handler only checks the list size and reports a position, so the owner must change the
 * list and refresh the view. The last remaining entry can't be deleted, and a tap on it shows a
 * centered toast instead.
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
import com.jalmetec.tezongfu.utils.ToastUtil;

import java.util.List;

public class AttentionChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<AttentionChooseEntity> items;
    private Context context;
    private AttentionDeleteCallback callback;

    public AttentionChooseAdapter(Context context, List<AttentionChooseEntity> items, AttentionDeleteCallback callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
    }

    /**
     * Replaces the list that the size check and binding read from; the view is not refreshed here.
     */
    public void setItems(List<AttentionChooseEntity> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give zero rows.
        if (items != null && items.size() > 0) {
            return items.size();
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;

        AttentionChooseEntity chooseEntity = items.get(position);

        String title = chooseEntity.getTitle();

        myViewHolder.text.setText(title);

        myViewHolder.icon.setOnClickListener((view) -> {
            // Reads the size at tap time, not bind time, so after setItems the guard sees the new
            // list; with one entry left the callback is never reached.
            if (items.size() == 1) {
                ToastUtil.showCenterToast(context, "至少筛选一项");
                return;
            }

            // The holder's current position: a drag moves rows without binding them again.
            callback.onItemDelete(myViewHolder.getAdapterPosition());
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.attention_choose_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(rootView);
        return myViewHolder;
    }

    public interface AttentionDeleteCallback {
        void onItemDelete(int tag);  //点击的是哪个
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView text;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.chooseDelete_Iv);
            text = itemView.findViewById(R.id.chooseDelete_Tv);
        }
    }

}
