/*
 * Binds a list of feedback contents to rows. Each row shows the content's name with the tips view
 * hidden, and a tap on the row's background is forwarded to one optional item-click listener.
 */
package com.belnetro.sdk.mp.component.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnetro.sdk.mp.R;

import java.util.List;

public class FeedbackContentAdapter extends RecyclerView.Adapter<FeedbackViewHolder> {

    private Context context;

    private List<FeedbackContent> contents;

    public FeedbackContentAdapter(Context context, List<FeedbackContent> contents) {
        this.context = context;
        this.contents = contents;
    }

    public interface OnItemClickListener {
        void onItemClick(FeedbackContent contentBean);
    }

    private OnItemClickListener itemClickListener;

    @NonNull
    @Override
    public FeedbackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gien_mini_program_feedback_item, parent, false);
        return new FeedbackViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FeedbackViewHolder holder, int position) {
        // Declared final so the click handler reports the item bound at this position.
        final FeedbackContent content = contents.get(position);
        // A null entry is skipped, so a recycled holder keeps the text and click handler it was
        // last bound with.
        if (content == null) {
            return;
        }
        holder.nameView.setText(content.getName());
        holder.tipsView.setVisibility(View.GONE);
        holder.backgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so a listener set after the adapter is
                // attached still receives taps.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(content);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return contents == null ? 0 : this.contents.size();
    }
}
