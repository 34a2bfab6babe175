/*
 * Turns a list of ShareMenu entries into grid cells. Each cell gets an icon loaded through
 * ImageLoader and a title from the target's NAME. Tapping a cell passes its entry to the listener
 * set with setOnItemClickListener, which ShareBoard sets to itself.
 */
package com.belnetro.sdk.mp.component.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnetro.sdk.mp.R;
import com.belnetro.sdk.mp.image.ImageLoader;

import java.util.List;

/**
 * Description:分享adapter
 */
public class ShareBoardAdapter extends RecyclerView.Adapter<ShareBoardViewHolder> {

    private Context context;
    private List<ShareMenu> menus;
    private OnItemClickListener listener;

    public ShareBoardAdapter(Context context, List<ShareMenu> menus) {
        this.context = context;
        this.menus = menus;
    }

    @Override
    public void onBindViewHolder(@NonNull ShareBoardViewHolder shareBoardViewHolder, int position) {
        // For a null entry the method returns early, so a recycled holder keeps the icon, title
        // and click listener from its earlier position.
        ShareMenu shareMenu = menus.get(position);
        if (shareMenu == null) {
            return;
        }
        // A resource id of zero or below skips image loading, and the icon view keeps whatever it
        // showed before.
        if (shareMenu.getIconRes() > 0) {
            ImageLoader.getInstance().display(context, shareMenu.getIconRes(), shareBoardViewHolder.iconView);
        }
        shareBoardViewHolder.titleView.setText(shareMenu.getMedia().NAME);
        // The listener field is read when the cell is tapped, not when it is bound, so a listener
        // set after binding still gets the clicks.
        shareBoardViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(shareMenu);
                }
            }
        });
    }

    @NonNull
    @Override
    public ShareBoardViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gien_mini_program_item_share, viewGroup, false);
        return new ShareBoardViewHolder(itemView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as an empty grid, not an error.
        return menus == null ? 0 : menus.size();
    }

    public interface OnItemClickListener {
        void onItemClick(ShareMenu shareMenu);
    }
}
