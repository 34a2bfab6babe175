/*
 * Shows SortModel rows in a RecyclerView, one sort_item per entry, and reports taps through
 * OnItemClickListener. The letter header is decided at bind time by comparing an entry's letters
 * with those of the entry before it, so the order of the list alone defines the groups.
 * getPositionForLetter walks the same list to find where a letter's group starts.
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
import com.jalmetec.tezongfu.entity.SortModel;

import java.util.List;

/**
 * City list grouped by first letter: the letter heads the first row of each group. The list
 * must already be sorted by letter.
 */
public class SortAdapter extends RecyclerView.Adapter<SortAdapter.ViewHolder> {

    private final Context context;
    private final List<SortModel> data;
    /**
     * May be null, in which case taps are ignored.
     */
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public SortAdapter(Context context, List<SortModel> data, OnItemClickListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView letterTv;
        final TextView nameTv;

        ViewHolder(View itemView) {
            super(itemView);
            letterTv = itemView.findViewById(R.id.tv_title);
            nameTv = itemView.findViewById(R.id.tv_name);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.sort_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SortModel model = data.get(position);
        String letters = model.getLetters();
        // Example: letters A, A, B at positions 0 to 2 show the A header at 0, hide it at 1 and
        // show B at 2. The whole letters string is compared and must not be null.
        if (position == 0 || !letters.equals(data.get(position - 1).getLetters())) {
            holder.letterTv.setVisibility(View.VISIBLE);
            holder.letterTv.setText(letters);
        } else {
            holder.letterTv.setVisibility(View.GONE);
        }
        holder.nameTv.setText(model.getName());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at tap time, not captured at bind, so it stays right after
                // rows move; it is -1 while the row is being removed.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    /** The position of the first entry in the group of the given letter, or -1 if none. */
    public int getPositionForLetter(char letter) {
        // Linear scan that stops at the first match, which is the group's head only because the
        // list is sorted. Only the first character of letters is compared here, unlike the
        // whole-string check in onBindViewHolder.
        for (int i = 0; i < getItemCount(); i++) {
            String letters = data.get(i).getLetters();
            if (letters != null && letters.length() > 0 && letters.charAt(0) == letter) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so getPositionForLetter also returns -1 then.
        return data == null ? 0 : data.size();
    }
}
