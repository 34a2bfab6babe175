/*
 * Renders favorite mini programs as tiles, each with an avatar and a title, and forwards taps and
 * long presses to a single OnItemClickListener. It keeps the caller's list reference rather than a
 * copy, so callers remove items from that list and then call notifyDataSetChanged.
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

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteViewHolder> {

    private Context context;
    private List<UserFavoriteInfo> userFavoriteInfos;
    private OnItemClickListener onItemClickListener;

    public FavoriteAdapter(Context context, List<UserFavoriteInfo> userFavoriteInfos) {
        this.context = context;
        this.userFavoriteInfos = userFavoriteInfos;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public FavoriteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gien_mini_program_item_favorite, parent, false);
        return new FavoriteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FavoriteViewHolder holder, int position) {
        // A null entry leaves the holder unbound, although it still counts toward getItemCount.
        final UserFavoriteInfo userFavoriteInfo = userFavoriteInfos.get(position);
        if (userFavoriteInfo == null) return;
        // The avatar is loaded only when present, after being joined with the configured API
        // server through UrlUtils.joinUrl; with no avatar, the icon is left as it was.
        if (!TextUtils.isEmpty(userFavoriteInfo.getAppAvatar())){
            ImageLoader.getInstance().display(context, UrlUtils.joinUrl(userFavoriteInfo.getAppAvatar(), AnoleInternalClient.getInstance().getGlobalStorage().getConfig().getApiServer()),holder.ivIcon);
        }
        holder.tvTitle.setText(userFavoriteInfo.getAppTitle());
        holder.flRoot.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener!=null){
                    onItemClickListener.onLongClick(userFavoriteInfo);
                }
                // Returning true consumes the long press, so the tap listener does not also fire.
                return true;
            }
        });
        holder.flRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick(userFavoriteInfo);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list shows zero tiles instead of throwing.
        return userFavoriteInfos == null ? 0 : userFavoriteInfos.size();
    }

    /**
     * The home screen implements this to launch an app on tap and to start removal on a long
     * press.
     */
    public interface OnItemClickListener {
        void onItemClick(UserFavoriteInfo info);

        void onLongClick(UserFavoriteInfo info);
    }
}
