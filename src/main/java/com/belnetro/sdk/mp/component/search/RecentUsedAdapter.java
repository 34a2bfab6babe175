/*
 * Shows RecentUsedInfo records as tiles, each with an avatar and a title, and passes taps and long
 * presses on a tile to one OnItemClickListener. The adapter keeps the caller's list by reference.
 * setRecentUsedInfos only swaps that reference and makes no notify call, and getRecentUsedInfoData
 * returns the same list back.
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

public class RecentUsedAdapter extends RecyclerView.Adapter<FavoriteViewHolder> {
    private Context context;
    private OnItemClickListener onItemClickListener;

    private List<RecentUsedInfo> recentUsedInfos;

    public RecentUsedAdapter(Context context, List<RecentUsedInfo> recentUsedInfos) {
        this.context = context;
        this.recentUsedInfos = recentUsedInfos;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView never asks to bind, and get(position)
        // below is never reached with a null list.
        return recentUsedInfos == null ? 0 : recentUsedInfos.size();
    }

    public List<RecentUsedInfo> getRecentUsedInfoData() {
        return recentUsedInfos;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setRecentUsedInfos(List<RecentUsedInfo> recentUsedInfos) {
        this.recentUsedInfos = recentUsedInfos;
    }

    @Override
    public void onBindViewHolder(@NonNull FavoriteViewHolder holder, int position) {
        final RecentUsedInfo recentUsedInfo = recentUsedInfos.get(position);
        if (recentUsedInfo == null) {
            return;
        }

        // The avatar is loaded only when one is stored. UrlUtils.joinUrl gets the stored avatar
        // value together with the API server from the current config.
        if (!TextUtils.isEmpty(recentUsedInfo.getAppAvatar())) {
            ImageLoader.getInstance().display(context, UrlUtils.joinUrl(recentUsedInfo.getAppAvatar(), AnoleInternalClient.getInstance().getConfigManager().getConfig().getApiServer()), holder.ivIcon);
        }
        holder.tvTitle.setText(recentUsedInfo.getAppTitle());
        // Both handlers read onItemClickListener when the touch happens, so a listener set after
        // binding still receives events.
        holder.flRoot.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onLongClick(recentUsedInfo);
                }
                // Returning true consumes the long press, so the plain click handler does not also
                // fire for it.
                return true;
            }
        });
        holder.flRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(recentUsedInfo);
                }
            }
        });
    }

    @NonNull
    @Override
    public FavoriteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the item root's layout params resolve.
        View itemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.gien_mini_program_item_favorite, parent, false);
        return new FavoriteViewHolder(itemLayout);
    }

    public interface OnItemClickListener {

        void onItemClick(RecentUsedInfo recentUsedInfo);

        void onLongClick(RecentUsedInfo recentUsedInfo);

    }
}
