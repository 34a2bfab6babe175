/*
 * Renders keyword search results as rows with an avatar, a title, an optional description and a
 * group name, and passes a tap on a row to one OnItemClickListener. SearchAppActivity builds a new
 * instance for every search that returns results and opens the app that was tapped.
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

public class SearchAdapter extends RecyclerView.Adapter<SearchAppViewHolder> {
    private Context context;
    private OnItemClickListener onItemClickListener;

    private List<KeywordSearchBean> keywordSearchBeanList;

    public SearchAdapter(Context context, List<KeywordSearchBean> keywordSearchBeanList) {
        this.context = context;
        this.keywordSearchBeanList = keywordSearchBeanList;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so binding never indexes into it.
        return keywordSearchBeanList == null ? 0 : keywordSearchBeanList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull SearchAppViewHolder holder, int position) {
        final KeywordSearchBean keywordSearchBean = keywordSearchBeanList.get(position);
        if (keywordSearchBean == null) {
            return;
        }

        // The avatar is requested only when present, from the URL that UrlUtils.joinUrl builds
        // with the configured API server.
        if (!TextUtils.isEmpty(keywordSearchBean.getAppAvatar())) {
            ImageLoader.getInstance().display(context, UrlUtils.joinUrl(keywordSearchBean.getAppAvatar(), AnoleInternalClient.getInstance().getConfigManager().getConfig().getApiServer()), holder.ivAppAvatar);
        }

        holder.tvAppTitle.setText(keywordSearchBean.getAppTitle());
        // Both branches set visibility because holders are reused. A row without a description
        // hides the view, and the next row bound into that holder must make it visible again.
        if (TextUtils.isEmpty(keywordSearchBean.getAppDescription())) {
            holder.tvAppDescription.setVisibility(View.GONE);
        } else {
            holder.tvAppDescription.setVisibility(View.VISIBLE);
            holder.tvAppDescription.setText(keywordSearchBean.getAppDescription());
        }
        holder.tvGroupName.setText(keywordSearchBean.getGroupName());

        // The listener is looked up at tap time; when none is set, the tap does nothing.
        holder.rlApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(keywordSearchBean);
                }
            }
        });
    }

    @NonNull
    @Override
    public SearchAppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.gien_mini_program_search_item, parent, false);
        return new SearchAppViewHolder(itemLayout);
    }

    /**
     * Only plain taps are reported here; rows have no long press action.
     */
    public interface OnItemClickListener {

        void onItemClick(KeywordSearchBean keywordSearchBean);

    }
}
