/*
 * Renders search history keywords as rows, each with the keyword text and a delete icon. Taps and
 * delete requests for an entry are reported through one OnLocalHistoryViewClickListener. The
 * adapter never changes the data itself; removal is left to the listener, and a new list is
 * supplied through setData.
 */
package com.belnetro.sdk.mp.component.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnetro.sdk.mp.R;

import java.util.List;

public class LocalSearchListoryAdapter extends RecyclerView.Adapter<LocalSearchListoryViewHolder> {

    private Context context;
    private List<SearchListoryInfo> searchListoryInfos;
    private OnLocalHistoryViewClickListener onLocalHistoryViewClickListener;

    public LocalSearchListoryAdapter(Context context, List<SearchListoryInfo> searchListoryInfos) {
        this.context = context;
        this.searchListoryInfos = searchListoryInfos;
    }

    /**
     * Swaps in a new list reference and redraws every row; passing null empties the view, because
     * getItemCount treats null as zero.
     */
    public void setData(List<SearchListoryInfo> searchListoryInfos) {
        this.searchListoryInfos = searchListoryInfos;
        notifyDataSetChanged();
    }

    public void setOnLocalHistoryViewClickListener(OnLocalHistoryViewClickListener onLocalHistoryViewClickListener) {
        this.onLocalHistoryViewClickListener = onLocalHistoryViewClickListener;
    }

    @NonNull
    @Override
    public LocalSearchListoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gien_mini_program_search_history_item, parent, false);
        return new LocalSearchListoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LocalSearchListoryViewHolder holder, int position) {
        final SearchListoryInfo searchListoryInfo = searchListoryInfos.get(position);
        // A null entry leaves the row unbound, although it is still counted.
        if (searchListoryInfo == null) return;
        holder.tvKeyword.setText(searchListoryInfo.getKeyword());
        // The keyword text and the delete icon are separate touch targets; the row container
        // itself gets no listener here.
        holder.tvKeyword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLocalHistoryViewClickListener != null) {
                    onLocalHistoryViewClickListener.onItemClick(searchListoryInfo);
                }
            }
        });
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLocalHistoryViewClickListener != null) {
                    onLocalHistoryViewClickListener.onDeleteClick(searchListoryInfo);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return searchListoryInfos == null ? 0 : searchListoryInfos.size();
    }

    public interface OnLocalHistoryViewClickListener {
        void onItemClick(SearchListoryInfo info);

        void onDeleteClick(SearchListoryInfo info);
    }
}
