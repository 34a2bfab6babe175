/*
 * Robolectric tests build real Android views inside an Activity, measure and lay them out at fixed
 * pixel sizes, then check where children land. One test covers FlowLayout wrapping capped by
 * setMaxLine; the other covers GridItemDecoration spacing in a two-column RecyclerView grid.
 */
package com.jalmetec.tezongfu.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlowLayoutTest {

    @Test
    public void childrenWrapOntoAtMostMaxLineLines() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlowLayout flow = new FlowLayout(activity);
        for (int i = 0; i < 10; i++) {
            View tag = new View(activity);
            flow.addView(tag, new ViewGroup.MarginLayoutParams(100, 40));
        }
        // At an exact width of 300, three 100-wide children fit per line, and the two-line cap
        // keeps 3 × 2 = 6 children, which getTotalCount reports.
        flow.setMaxLine(2);
        flow.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 300, flow.getMeasuredHeight());
        assertEquals(6, flow.getTotalCount());
        // Two lines of 40-high children give a height of 80.
        assertEquals(80, flow.getMeasuredHeight());
        // Child 5 is the third child on the second line, so its left is 2 × 100 = 200 and its top
        // is one line height, 40.
        assertEquals(200, flow.getChildAt(5).getLeft());
        assertEquals(40, flow.getChildAt(5).getTop());
        // Child 6 falls past the line cap, and the test expects it to be laid out with zero width.
        assertEquals(0, flow.getChildAt(6).getWidth());
    }

    @Test
    public void gridDecorationGapsEveryOddItemFromItsLeftNeighbour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 2));
        grid.addItemDecoration(new GridItemDecoration(12));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View cell = new View(activity);
                cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
                return new RecyclerView.ViewHolder(cell) {};
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // Four items in two columns make two rows.
                return 4;
            }
        });
        activity.setContentView(grid);
        grid.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 200, 200);
        assertEquals(0, grid.findViewHolderForAdapterPosition(2).itemView.getLeft());
        // Each column is 200 / 2 = 100 wide. Item 2 in the left column stays at 0, while item 3 in
        // the right column is expected at 100 + 12 = 112.
        assertEquals(112, grid.findViewHolderForAdapterPosition(3).itemView.getLeft());
    }
}
