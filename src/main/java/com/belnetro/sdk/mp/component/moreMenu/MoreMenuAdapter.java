/*
 * Binds a list of MoreMenuItem entries to menu cells for a RecyclerView. Each cell shows a local
 * icon resource when one is set, otherwise an icon URL joined with the API server. Each cell
 * forwards taps to a single listener with the item it was bound to. MoreMenu sets itself as that
 * listener for both of its rows.
 */
package com.belnetro.sdk.mp.component.moreMenu;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnetro.sdk.mp.R;
import com.belnetro.sdk.mp.core.AnoleInternalClient;
import com.belnetro.sdk.mp.image.ImageLoader;
import com.belnetro.sdk.mp.utils.UrlUtils;

import java.util.List;

/**
 * MoreMenu自定义适配器
 */
public class MoreMenuAdapter extends RecyclerView.Adapter<MoreMenuViewHolder> {
    private Context context;
    private List<MoreMenuItem> items;

    private OnItemClickListener itemClickListener;

    public MoreMenuAdapter(Context context, List<MoreMenuItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * 主要是将视图和ViewGroup关联起来，实例化对象，然后再传递给ViewHolder
     */
    @NonNull
    @Override
    public MoreMenuViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.gien_mini_program_item_more_menu, viewGroup, false);
        return new MoreMenuViewHolder(view);
    }

    /**
     * 填充 View 和 ViewHolder 中的对象
     */
    @Override
    public void onBindViewHolder(@NonNull MoreMenuViewHolder holder, int position) {
        // A null entry is skipped and its cell is left unbound. An icon resource id above zero
        // wins over the URL; with neither, no image is loaded.
        final MoreMenuItem item = items.get(position);
        if(item == null) return;
        // 优先使用本地图标资源，否则加载图标地址
        if(item.getIconRes() > 0) {
            ImageLoader.getInstance().display(context, item.getIconRes(), holder.iconView);
        }else if(!TextUtils.isEmpty(item.getIconUrl())) {
            ImageLoader.getInstance().display(context, UrlUtils.joinUrl(item.getIconUrl(),
                    AnoleInternalClient.getInstance().getGlobalStorage().getServerConfig().getApiServer()), holder.iconView);
        }

        holder.titleView.setText(item.getTitle());
        // The listener is replaced on every bind and captures that bind's item, so a tap reports
        // the item now shown in the cell. Taps are dropped while no listener is set.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            }
        });
    }
    
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(MoreMenuItem item);
    }

    /**
     * 返回item的总条数
     */
    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is drawn.
        return items == null ? 0 : items.size();
    }
}
