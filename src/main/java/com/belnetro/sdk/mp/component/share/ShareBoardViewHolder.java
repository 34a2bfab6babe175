/*
 * Looks up the root, icon and title views of one share grid cell once, when the holder is created.
 * The fields are package-private so ShareBoardAdapter can use them directly while binding.
 */
package com.belnetro.sdk.mp.component.share;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnetro.sdk.mp.R;
import com.belnetro.sdk.mp.views.RoundedImageView;

/**
 * Description:分享item viewholder
 */
public class ShareBoardViewHolder extends RecyclerView.ViewHolder {
    FrameLayout rootLayout;
    RoundedImageView iconView;
    TextView titleView;

    public ShareBoardViewHolder(@NonNull View itemView) {
        super(itemView);
        rootLayout = itemView.findViewById(R.id.flRoot);
        iconView = itemView.findViewById(R.id.ivIcon);
        titleView = itemView.findViewById(R.id.tvTitle);
    }
}
