/*
 * Shows a list of entry values in one of two modes chosen by setSelectMode. In single-choice mode
 * one row is drawn in bold red, and its TextView is kept so a tap can reset the previous row
 * directly; row 0 is chosen first unless setSelectedPosition says otherwise. In select mode each
 * row's highlight comes from the entity's isSelect flag at bind time, and a tap only highlights
 * the tapped row. In both modes a tap is reported to OnPublishItemClickListener with the row's
 * position.
 */
package com.jalmetec.tezongfu.adapter.pop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.entity.PopMagEntity;

import java.util.List;

public class PublishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PopMagEntity> items;
    private Context context;
    private View rootView;
    private OnPublishItemClickListener listener;
    private int selectedPosition = 0;
    private TextView selectedText;
    /**
     * Read both while binding and on each tap, so it should be set before the list is bound.
     */
    private boolean selectMode;

    public PublishAdapter(Context context, List<PopMagEntity> items, OnPublishItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        if (items != null && items.size() > 0) {
            return items.size();
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;

        if (selectMode) {
            PopMagEntity entity = items.get(position);
            if (entity.isSelect()) {
                myViewHolder.text.setTextColor(Color.parseColor("#FFE00427"));
                myViewHolder.text.setTypeface(null, Typeface.BOLD);
            } else {
                myViewHolder.text.setTextColor(context.getResources().getColor(R.color.color_151617));
                myViewHolder.text.setTypeface(null, Typeface.NORMAL);
            }
        } else {
            // This check and the one below together highlight only the row equal to
            // selectedPosition. With selectedPosition 2, rows 0 and 1 keep their inflated style
            // and row 2 turns bold red.
            if (selectedPosition == 0 && position == 0) {
                myViewHolder.text.setTextColor(Color.parseColor("#FFE00427"));
                myViewHolder.text.setTypeface(null, Typeface.BOLD);
                selectedText = myViewHolder.text;
            }

            if (selectedPosition == position) {
                myViewHolder.text.setTextColor(Color.parseColor("#FFE00427"));
                myViewHolder.text.setTypeface(null, Typeface.BOLD);
                selectedText = myViewHolder.text;
            }
        }

        myViewHolder.layout.setOnClickListener((view) -> selectItem(position, myViewHolder, view));

        String text = items.get(position).getValue();

        myViewHolder.text.setText(text);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        rootView = LayoutInflater.from(context).inflate(R.layout.publish_pop_list, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(rootView);
        return myViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so RecyclerView only reuses a holder for the same
        // position. A row therefore never shows another row's leftover highlight, which matters
        // because single-choice binding never resets the style.
        return position;
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout layout;
        private TextView text;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.publish_CL);
            text = itemView.findViewById(R.id.publish_Tv);


        }
    }

    public interface OnPublishItemClickListener {
        void onClick(int tag);
    }

    private void selectItem(int position, MyViewHolder myViewHolder, View view) {
        // Only single-choice mode ignores a tap on the chosen row; in select mode every tap
        // restyles and notifies.
        if (!selectMode) {
            if (selectedPosition == position) {
                return;
            }
        }

        myViewHolder.text.setTextColor(Color.parseColor("#FFE00427"));
        myViewHolder.text.setTypeface(null, Typeface.BOLD);
        // In select mode no other row is reset and the entity flag is not touched here, so a later
        // rebind shows whatever isSelect() then returns.
        if (!selectMode) {
            // un-highlight the previously selected item before remembering the new one
            if (selectedText != null) {
                selectedText.setTextColor(context.getResources().getColor(R.color.color_151617));
                selectedText.setTypeface(null, Typeface.NORMAL);
            }
            selectedText = myViewHolder.text;
        }
        if (listener != null) {
            listener.onClick(position);
        }
        // Stored after the listener runs, so during onClick selectedPosition still holds the
        // previous choice.
        selectedPosition = position;

    }

    public void setSelectedPosition(int selectedPosition) {
        // Only stores the index: rows already bound keep their look until rebound, and
        // selectedText still points at the old row.
        this.selectedPosition = selectedPosition;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }
}
