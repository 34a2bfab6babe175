/*
 * Binds a list of FeedbackType to rows that show the name and the tips, and passes a row tap to an
 * optional OnItemClickListener with that row's category.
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

//反馈分类条目
public class FeedbackTypeAdapter extends RecyclerView.Adapter<FeedbackViewHolder>{

    private Context context;
    /**
     * Held by reference. A null list yields zero rows.
     */
    private List<FeedbackType> feedbackTypes;
    private OnItemClickListener itemClickListener;
    public FeedbackTypeAdapter(Context context, List<FeedbackType> feedbackTypes){
        this.context = context;
        this.feedbackTypes = feedbackTypes;
    }

    @NonNull
    @Override
    public FeedbackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gien_mini_program_feedback_item, parent, false);
        return new FeedbackViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FeedbackViewHolder holder, int position) {
        // A null entry returns before binding, so its row keeps whatever text and listener the
        // view had before.
        final FeedbackType feedbackType = feedbackTypes.get(position);
        if (feedbackType == null){
            return;
        }
        //设置分类
        holder.nameView.setText(feedbackType.getName());
        //设置描述
        holder.tipsView.setText(feedbackType.getTips());
        // The listener is set again on every bind, so a recycled row always reports the category
        // at its current position.
        holder.backgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setOnItemClickListener is called are ignored.
                if (itemClickListener != null){
                    itemClickListener.onItemClick(feedbackType);
                }
            }
        });
    }

    public interface OnItemClickListener{
        void onItemClick(FeedbackType feedbackType);
    }
    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
    @Override
    public int getItemCount() {
        // The null check matches a list that may have been passed in as null.
        return feedbackTypes == null ? 0 : feedbackTypes.size();
    }
}
