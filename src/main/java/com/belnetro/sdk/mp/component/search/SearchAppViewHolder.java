/*
 * Holds the views of one search result row, looked up once by id from the inflated item;
 * SearchAdapter reads these package-private fields when it binds a row.
 */
package com.belnetro.sdk.mp.component.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnetro.sdk.mp.R;

public class SearchAppViewHolder extends RecyclerView.ViewHolder {
    /**
     * Row container that receives the tap listener.
     */
    RelativeLayout rlApp;
    ImageView ivAppAvatar;
    TextView tvAppDescription;
    TextView tvAppTitle;
    TextView tvGroupName;

    public SearchAppViewHolder(@NonNull View itemView) {
        super(itemView);

        rlApp = (RelativeLayout) itemView.findViewById(R.id.rlApp);
        ivAppAvatar = (ImageView) itemView.findViewById(R.id.ivAppAvatar);
        tvAppDescription = (TextView) itemView.findViewById(R.id.tvAppDescription);
        tvAppTitle = (TextView) itemView.findViewById(R.id.tvAppTitle);
        tvGroupName = (TextView) itemView.findViewById(R.id.tvGroupName);
    }
}
