/*
 * Lets users reorder the attention choice list by dragging. A long press starts a drag in any of
 * four directions, and swiping is disabled. During each move the shared list is reordered in place
 * by adjacent swaps, then the adapter is told which row moved, keeping the data and the display in
 * the same order.
 */
package com.jalmetec.tezongfu.adapter.attention;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.adapter.pop.AttentionChooseAdapter;
import com.jalmetec.tezongfu.entity.AttentionChooseEntity;

import java.util.Collections;
import java.util.List;

public class MyAttentionTabHelper extends ItemTouchHelper.Callback {
    private AttentionChooseAdapter adapter;
    /**
     * Mutated in place on every move; the adapter is only notified, so it must read this same list
     * for rows to match.
     */
    private List<AttentionChooseEntity> datas;
    private Context mContext;

    public MyAttentionTabHelper(Context mContext, List<AttentionChooseEntity> datas, AttentionChooseAdapter adapter) {
        this.adapter = adapter;
        this.datas = datas;
        this.mContext = mContext;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP |

                ItemTouchHelper.DOWN |
                ItemTouchHelper.LEFT |
                ItemTouchHelper.RIGHT;
        // Zero swipe flags disable swiping, so onSwiped has nothing to do.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // Stops parent views from intercepting touches while a row is being dragged.
        recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        //拿到当前拖拽到的item的viewHolder的
        int fromPosition = source.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        //向下拖拽
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(datas, i, i + 1);
            }
        } else {
            //向上拖拽
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(datas, i, i - 1);
            }
        }
        adapter.notifyItemMoved(fromPosition, toPosition);
        StringBuilder builder = new StringBuilder();
        builder.append(" fromPosition = ").append(fromPosition).append(" toPosition").append(toPosition);

        // Returning true tells ItemTouchHelper the move was applied, so dragging continues from
        // the new position.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }
}
