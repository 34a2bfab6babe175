/*
 * Caches the views of one search history row once at inflation, so binding does not repeat
 * findViewById; the casts require ivDelete, tvKeyword and rlLocalHistory in the layout to be an
 * ImageView, a TextView and a LinearLayout.
 */
package com.belnetro.sdk.mp.component.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnetro.sdk.mp.R;

public class LocalSearchListoryViewHolder extends RecyclerView.ViewHolder {
    View vLine;
    ImageView ivDelete;
    TextView tvKeyword;
    LinearLayout rlLocalHistory;

    public LocalSearchListoryViewHolder(@NonNull View itemView) {
        super(itemView);
        vLine = itemView.findViewById(R.id.vLine);
        ivDelete = (ImageView) itemView.findViewById(R.id.ivDelete);
        tvKeyword = (TextView) itemView.findViewById(R.id.tvKeyword);
        rlLocalHistory = (LinearLayout) itemView.findViewById(R.id.rlLocalHistory);
    }
}
