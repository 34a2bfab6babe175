/*
 * Adds horizontal gaps for items laid out two per row: even adapter positions get a left offset of
 * 0 and odd positions get spacing pixels, so position 3 starts spacing pixels after its left
 * neighbour.
 */
package com.jalmetec.tezongfu.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public GridItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // 确保只处理左侧的间距
        if (parent.getChildAdapterPosition(view) % 2 == 0) {
            outRect.left = 0;
        } else {
            outRect.left = spacing;
        }
    }
}
