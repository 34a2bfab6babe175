/*
 * Shows one filter section's options as tappable items that allow at most one choice, and lets a
 * second tap on the chosen item clear it. The chosen item is drawn with a red background, red text
 * and bold type, and others use a grey background with normal text. selectedPosition and
 * selectedView track the current choice across taps. Every change is reported to
 * ChoosePopItemClickListener as the index and key, or as -1 and "" when cleared.
 */
package com.jalmetec.tezongfu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.entity.PopMagEntity;

import java.util.List;

//筛选弹窗列列表Adapter
public class ChoosePopListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private View inflatedView;
    private Context context;
    private List<PopMagEntity> entities;

    /**
     * Text view of the currently highlighted item, kept so its style can be reset when another
     * item is tapped; null when nothing is chosen.
     */
    private TextView selectedView;
    /**
     * Index of the chosen item; -1 means none.
     */
    private int selectedPosition = 0;

    private boolean itemLayoutEnabled = false;

    private ChoosePopItemClickListener itemClickListener;

    /**
     * Picks the alternate item layout; it only affects holders created after it is set.
     */
    public void setItemLayoutEnabled(boolean itemLayoutEnabled) {
        this.itemLayoutEnabled = itemLayoutEnabled;
    }

    public ChoosePopListAdapter(Context context, List<PopMagEntity> entityList, int selectedIndex, ChoosePopItemClickListener listener) {
        this.context = context;
        this.entities = entityList;
        selectedPosition = selectedIndex;
        itemClickListener = listener;
    }

    /**
     * Tapping the chosen item clears it, and tapping any other item highlights it and resets the
     * old one. For example, with 2 chosen, tapping 2 gives -1 and reports (-1, ""), while tapping
     * 4 restyles item 2 as normal and reports (4, key of item 4).
     */
    private void onItemClicked(int position, MyViewHolder holder, PopMagEntity entity, View view) {
        if (selectedPosition == position) {
            holder.nameView.setBackgroundResource(R.drawable.bg_f5f6f8_cor16);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.D9black));
            holder.nameView.setTypeface(null, Typeface.NORMAL);
            selectedPosition = -1;
            selectedView = null;
            itemClickListener.onItemChosen(-1, "");
        } else {
            holder.nameView.setBackgroundResource(R.drawable.bg_e00427_stroke_0_5_0de00427_cor16);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_E00427));
            holder.nameView.setTypeface(null, Typeface.BOLD);
            if (selectedView != null) {
                selectedView.setBackgroundResource(R.drawable.bg_f5f6f8_cor16);
                selectedView.setTextColor(context.getResources().getColor(R.color.D9black));
                selectedView.setTypeface(null, Typeface.NORMAL);
            }
            selectedPosition = position;
            selectedView = holder.nameView;
            itemClickListener.onItemChosen(position, entity.getKey());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        PopMagEntity popMagEntity = entities.get(position);
        // A stored selection of 0 highlights only position 0; the next branch handles any other
        // non-negative selection, and -1 highlights nothing.
        if (selectedPosition == 0 && position == 0) {
            myViewHolder.nameView.setBackgroundResource(R.drawable.bg_e00427_stroke_0_5_0de00427_cor16);
            myViewHolder.nameView.setTextColor(context.getResources().getColor(R.color.color_E00427));
            myViewHolder.nameView.setTypeface(null, Typeface.BOLD);
            selectedView = myViewHolder.nameView;
            selectedPosition = position;
        }
        if (selectedPosition != 0 && (selectedPosition == position)) {
            myViewHolder.nameView.setBackgroundResource(R.drawable.bg_e00427_stroke_0_5_0de00427_cor16);
            myViewHolder.nameView.setTextColor(context.getResources().getColor(R.color.color_E00427));
            myViewHolder.nameView.setTypeface(null, Typeface.BOLD);
            selectedView = myViewHolder.nameView;
            selectedPosition = position;
        }

        myViewHolder.nameView.setOnClickListener(v -> {
            onItemClicked(position, myViewHolder, popMagEntity, v);
        });
        myViewHolder.nameView.setText(popMagEntity.getValue());
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are pooled per position and never shared
        // between positions.
        return position;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (itemLayoutEnabled) {
            inflatedView = LayoutInflater.from(context).inflate(R.layout.choose_pop_item_list, parent, false);
            return new MyViewHolder(inflatedView);
        } else {
            inflatedView = LayoutInflater.from(context).inflate(R.layout.choose_and_input_pop_list, parent, false);
            return new MyViewHolder(inflatedView);
        }

    }

    @Override
    public int getItemCount() {
        // A null or empty list both give zero rows.
        if (entities != null && entities.size() > 0) {
            return entities.size();
        } else {
            return 0;
        }
    }


    private class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_tv);
        }
    }

    /**
     * Receives the tapped item's index and key, or -1 and "" when the choice is cleared.
     */
    public interface ChoosePopItemClickListener {
        void onItemChosen(int index, String key);
    }
}
