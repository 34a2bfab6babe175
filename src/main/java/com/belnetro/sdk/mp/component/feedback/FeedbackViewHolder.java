/*
 * Caches the three views of one category row so FeedbackTypeAdapter can bind them without repeated
 * lookups.
 */
package com.belnetro.sdk.mp.component.feedback;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnetro.sdk.mp.R;

public class FeedbackViewHolder extends RecyclerView.ViewHolder{

    /**
     * These fields are package-private so the adapter in the same package can read them directly.
     * The casts assume the row layout's view types.
     */
    RelativeLayout backgroundLayout;
    TextView nameView;
    TextView tipsView;

    public FeedbackViewHolder(@NonNull View itemView) {
        super(itemView);
        backgroundLayout = (RelativeLayout) itemView.findViewById(R.id.rlFeedBack);
        nameView = (TextView) itemView.findViewById(R.id.tvFeedbackName);
        tipsView = (TextView) itemView.findViewById(R.id.tvFeedbackTips);
    }
}
