/*
 * Caches the views of one favorite tile once at inflation, so binding does not repeat
 * findViewById; flRoot receives both listeners, and the casts require the layout's views to be a
 * FrameLayout, a RoundedImageView and a TextView.
 */
package com.belnetro.sdk.mp.component.search;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnetro.sdk.mp.R;
import com.belnetro.sdk.mp.views.RoundedImageView;

public class FavoriteViewHolder extends RecyclerView.ViewHolder {
    FrameLayout flRoot;
    RoundedImageView ivIcon;
    TextView tvTitle;

    public FavoriteViewHolder(@NonNull View itemView) {
        super(itemView);
        flRoot = (FrameLayout) itemView.findViewById(R.id.flRoot);
        ivIcon = (RoundedImageView) itemView.findViewById(R.id.ivIcon);
        tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
    }
}
