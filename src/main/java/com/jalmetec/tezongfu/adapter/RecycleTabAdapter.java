/*
 * Renders a row of text tabs from a string array and styles the tab at the selected position
 * differently from the rest. Selection is tracked in two ways: selectedPosition decides the
 * styling when a row is bound, and selectedTab holds the TextView currently styled as selected, so
 * a click can restyle the old tab without a rebind. Clicks go through onTabClicked, which restyles
 * both tabs and reports the position to the listener. Binding the selected row also reports it.
 * setSelectedPosition and setTabNames only store values, so the caller has to notify the adapter
 * before the change shows.
 */
package com.jalmetec.tezongfu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.R;

public class RecycleTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private View inflatedView;
    private String[] tabNames;
    private TextView selectedTab;
    /**
     * Index of the selected tab; it starts at 0, so the first tab is styled as selected and
     * reported on its first bind.
     */
    private int selectedPosition=0;
    public interface RecycleTabClickListener {
        public void onTabSelected(int position);
    }
    private RecycleTabClickListener clickListener;

    public RecycleTabAdapter(Context ctx, String[] tabNames, RecycleTabClickListener l) {
        this.context = ctx;
        this.tabNames = tabNames;
        this.clickListener = l;
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tabTextView;

        public MyViewHolder(final View itemView) {
            super(itemView);
            //子项根据返回的itemView在本地寻找其包含的子项，根据id
            tabTextView = (TextView) itemView.findViewById(R.id.tabTv);
        }
    }
    //     点击tab时切换选中状态
    private void onTabClicked(MyViewHolder holder, int position, View view){
        //点击切换背景，根据点击的View设置前tab和该tab
        if(selectedTab == holder.tabTextView)  return;
        // A click on the view that is already selected has returned above, so the listener is not
        // fired again for the same tab; otherwise the new tab gets the selected style first.
        holder.tabTextView.setTextColor(Color.parseColor("#FFE00427"));
        holder.tabTextView.setBackgroundResource(R.drawable.shape_tablayout_button_sel);
        holder.tabTextView.setTypeface(null, Typeface.BOLD);
        // The listener runs before the previous tab is reset, so during the callback both tabs
        // still show the selected style.
        if(clickListener!=null){
            clickListener.onTabSelected(position);
        }
        // selectedTab is null when the selected row has not been bound yet. The old tab is restyled after the
        // new one, and the reference is swapped last so the previous view can still be reset.
        if (selectedTab != null) {
            selectedTab.setTextColor(Color.parseColor("#D9151617"));
            selectedTab.setBackgroundResource(R.drawable.shape_tablayout_button_unsel);
            selectedTab.setTypeface(null, Typeface.NORMAL);
        }
        selectedTab = holder.tabTextView;
        selectedPosition = position;
    }

        /**
         * Only stores the index. Nothing is redrawn until the adapter is notified, and the next
         * bind of that row then fires onTabSelected.
         */
        public void setSelectedPosition(int position) {
        this.selectedPosition=position;
    }

    /**
     * Replaces the array without notifying; getItemCount and the next bind read the new array
     * directly.
     */
    public void setTabNames(String[] tabNames){
        this.tabNames=tabNames;
    }

    // 为指定条目设置数据
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // 获取数据
        // 绑定
        MyViewHolder viewHolder = (MyViewHolder) holder;
        viewHolder.tabTextView.setText(tabNames[position]);
        // Every bind first resets the unselected style, because a recycled holder may still carry
        // the selected style from another tab.
        viewHolder.tabTextView.setTextColor(Color.parseColor("#D9151617"));
        viewHolder.tabTextView.setBackgroundResource(R.drawable.shape_tablayout_button_unsel);
        viewHolder.tabTextView.setTypeface(null, Typeface.NORMAL);
        // The two branches together amount to position == selectedPosition. Example: with
        // selectedPosition 2, row 0 fails the first test and row 2 takes the second branch.
        if (selectedPosition==0&&position==0) {
            viewHolder.tabTextView.setTextColor(Color.parseColor("#FFE00427"));
            viewHolder.tabTextView.setBackgroundResource(R.drawable.shape_tablayout_button_sel);
            viewHolder.tabTextView.setTypeface(null, Typeface.BOLD);
            selectedTab=viewHolder.tabTextView;
            // The listener fires each time the selected row is bound, for example when it scrolls
            // back into view, not only on a click.
            if (clickListener != null) {
                clickListener.onTabSelected (position);
            }
        } else if (position==selectedPosition&&selectedPosition!=0){
            viewHolder.tabTextView.setTextColor(Color.parseColor("#FFE00427"));
            viewHolder.tabTextView.setBackgroundResource(R.drawable.shape_tablayout_button_sel);
            viewHolder.tabTextView.setTypeface(null, Typeface.BOLD);
            selectedTab=viewHolder.tabTextView;
            if (clickListener != null) {
                clickListener.onTabSelected (position);
            }
        }
        // The lambda captures the position from this bind, and onTabClicked stores it as the new
        // selectedPosition.
        viewHolder.tabTextView.setOnClickListener(v -> onTabClicked (viewHolder, position, v));

    }

    @Override
    public int getItemCount() {
        // A null or empty array gives zero rows.
        if (tabNames!=null&&tabNames.length>0) {
            return tabNames.length;
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //这里采用自定义的ViewHolder
        inflatedView = LayoutInflater.from(context).inflate(R.layout.recyclertab_btn, parent, false);
        return new RecycleTabAdapter.MyViewHolder(inflatedView);
    }


}
