/*
 * Shows often used apps as tiles, using the same item layout and FavoriteViewHolder as
 * RecentUsedAdapter, and passes a tap on a tile to one OnItemClickListener; long presses are not
 * handled. SearchAppActivity creates it only once a non-empty often used list arrives.
 */
package com.belnetro.sdk.mp.component.search;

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

public class UsedAdapter extends RecyclerView.Adapter<FavoriteViewHolder> {
    private Context context;
    private OnItemClickListener onItemClickListener;

    private List<UsedBean> usedBeans;

    public UsedAdapter(Context context, List<UsedBean> usedBeans) {
        this.context = context;
        this.usedBeans = usedBeans;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never called on it.
        return usedBeans == null ? 0 : usedBeans.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull FavoriteViewHolder holder, int position) {
        final UsedBean usedBean = usedBeans.get(position);
        if (usedBean == null) {
            return;
        }

        // The avatar loads only when present, from the URL that UrlUtils.joinUrl builds with the
        // configured API server.
        if (!TextUtils.isEmpty(usedBean.getAppAvatar())) {
            ImageLoader.getInstance().display(context, UrlUtils.joinUrl(usedBean.getAppAvatar(), AnoleInternalClient.getInstance().getConfigManager().getConfig().getApiServer()), holder.ivIcon);
        }
        holder.tvTitle.setText(usedBean.getAppTitle());

        // The listener is read at tap time; with none set, the tap does nothing.
        holder.flRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(usedBean);
                }
            }
        });
    }

    @NonNull
    @Override
    public FavoriteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.gien_mini_program_item_favorite, parent, false);
        return new FavoriteViewHolder(itemLayout);
    }

    public interface OnItemClickListener {

        void onItemClick(UsedBean usedBean);

    }
}
