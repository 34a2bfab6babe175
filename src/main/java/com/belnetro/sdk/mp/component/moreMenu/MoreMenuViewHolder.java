/*
 * Holds one menu cell's root, icon and title views, found by id once when the holder is created,
 * so MoreMenuAdapter can set icon, title and click handler on every rebind without searching
 * again. The fields are package-private for that adapter.
 */
package com.belnetro.sdk.mp.component.moreMenu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnetro.sdk.mp.R;
import com.belnetro.sdk.mp.views.RoundedImageView;

public class MoreMenuViewHolder extends RecyclerView.ViewHolder {

    FrameLayout rootLayout;
    RoundedImageView iconView;
    TextView titleView;

    /**
     * 参数里的view，就是RecyclerView的Item布局的视图，
     * 通过view对象自己findViewById
     **/
    public MoreMenuViewHolder(@NonNull View view) {
        super(view);
        rootLayout = view.findViewById(R.id.flRoot);
        iconView = view.findViewById(R.id.ivIcon);
        titleView = view.findViewById(R.id.tvTitle);
    }
}
