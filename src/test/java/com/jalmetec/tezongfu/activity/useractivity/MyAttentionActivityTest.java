/*
 * Robolectric tests of the follow list screen, built on TabsTestSupport. The activity's ViewPager2
 * holds one page per kind and loads its rows from the server. A long press on a row opens an
 * AttentionDialog whose actions either move the row to the top or remove it. AttentionUtil is also
 * driven directly with an id the server refuses, to check that both callbacks report false.
 * Answers arrive asynchronously, so every check waits through waitFor, and outgoing requests are
 * read back per path through sent.
 */
package com.jalmetec.tezongfu.activity.useractivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.viewpager2.widget.ViewPager2;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.dialog.AttentionDialog;
import com.jalmetec.tezongfu.callback.AttentionCallback;
import com.jalmetec.tezongfu.fragment.TabsTestSupport;
import com.jalmetec.tezongfu.utils.AttentionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** My follows: each kind's list, a follow topped and one cancelled through the row's dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h1600dp-xhdpi") // tall enough for every row
public class MyAttentionActivityTest extends TabsTestSupport {

    /**
     * Titles of the first page's two follows; before any change the server lists FIRST above
     * SECOND.
     */
    private static final String FIRST = "城东商业综合体债权包", SECOND = "滨江写字楼整层物业";

    /** Long-presses the row showing the text and picks the dialog's action. */
    private static void onRow(View list, String text, int rowPart, String action) {
        // Climbs from the text view through its parents until one contains rowPart, so the long
        // press lands on that row's own part.
        View v = withText(list, text);
        while (v.findViewById(rowPart) == null) {
            v = (View) v.getParent();
        }
        v.findViewById(rowPart).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must be an AttentionDialog and showing, and it must be dismissed once the
        // action is clicked.
        assertTrue(dialog instanceof AttentionDialog && dialog.isShowing());
        click(dialog.getWindow().getDecorView(), action);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aFollowCallTheServerRefusesReportsFailure() {
        MyAttentionActivity activity = start(Robolectric.buildActivity(MyAttentionActivity.class));
        java.util.List<String> told = new java.util.ArrayList<>();
        // Each answer is recorded as text, so both outcomes and their order can be compared as one
        // string.
        AttentionUtil util = new AttentionUtil(activity, new AttentionCallback() {
            @Override
            public void cancelAttention(boolean done) {
                told.add("cancel " + done);
            }

            @Override
            public void topAttention(boolean done) {
                told.add("top " + done);
            }
        });
        // A row whose id is none, which the server refuses, so both calls report false.
        java.util.HashMap<String, Object> unknown = new java.util.HashMap<>();
        unknown.put("id", "none");
        util.cancelAttention(unknown, activity);
        // Each call is awaited before the next, which fixes the recorded order as cancel then top.
        waitFor(() -> told.size() == 1);
        util.setTop(unknown, activity);
        waitFor(() -> told.size() == 2);
        assertEquals("[cancel false, top false]", told.toString());
    }

    @Test
    public void aRowHeldDownOpensItsDialogAndNoDetailPage() {
        MyAttentionActivity activity = start(Robolectric.buildActivity(MyAttentionActivity.class));
        View list = activity.findViewById(R.id.attention_viewPager);
        waitFor(() -> texts(list).contains(FIRST));
        View row = withText(list, FIRST);
        while (row.findViewById(R.id.recommend_ll) == null) {
            row = (View) row.getParent();
        }
        row = row.findViewById(R.id.recommend_ll);
        // Sends a real down, idles the looper past the long-press timeout with 200 ms to spare,
        // then lifts; since no activity is started afterwards, the long press took the place of
        // the row's click.
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 200, TimeUnit.MILLISECONDS);
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AttentionDialog && ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void followsListedToppedAndCancelled() {
        MyAttentionActivity activity = start(Robolectric.buildActivity(MyAttentionActivity.class));
        View list = activity.findViewById(R.id.attention_viewPager);
        waitFor(() -> texts(list).contains(FIRST) && texts(list).contains(SECOND));
        // This order is what the topping step below reverses.
        assertTrue(texts(list).indexOf(FIRST) < texts(list).indexOf(SECOND));

        // The 置顶 action on SECOND must move it above FIRST once the list reloads.
        onRow(list, SECOND, R.id.recommend_ll, "置顶");
        waitFor(() -> texts(list).indexOf(SECOND) < texts(list).indexOf(FIRST));

        // The 取消关注 action removes FIRST, and the first cancel request must carry id at1, tying the
        // row to that follow.
        onRow(list, FIRST, R.id.recommend_ll, "取消关注");
        waitFor(() -> !texts(list).contains(FIRST));
        assertTrue(texts(list).contains(SECOND));
        assertTrue(sent("zsap-platform-user/adlMyAttention/cancelAttention").get(0).contains("\"id\":\"at1\""));

        ((ViewPager2) list).setCurrentItem(1, false);
        // The second page lists another kind and loads its rows when it is switched to.
        waitFor(() -> texts(list).contains("朝阳区商业用房"));
    }

    @Test
    public void cancellingTheLastFollowEmptiesTheList() {
        MyAttentionActivity activity = start(Robolectric.buildActivity(MyAttentionActivity.class));
        ViewPager2 list = activity.findViewById(R.id.attention_viewPager);
        list.setCurrentItem(1, false); // 资产竞价: one follow
        waitFor(() -> texts(list).contains("朝阳区商业用房"));
        // Takes the page at adapter position 1 of the ViewPager2's inner RecyclerView, so the
        // checks look at that page alone and never at the first page's rows.
        View page = ((androidx.recyclerview.widget.RecyclerView) list.getChildAt(0)).findViewHolderForAdapterPosition(1).itemView;
        // Counting the list requests before the cancel lets the wait demand a fresh one after it.
        int asked = sent("zsap-platform-user/adlMyAttention/myAttention").size();

        onRow(page, "朝阳区商业用房", R.id.auction_ll, "取消关注");
        // Waits for both a new list request and the 暂无数据 text, so a stale view that merely lost
        // the row cannot pass.
        waitFor(() -> sent("zsap-platform-user/adlMyAttention/myAttention").size() > asked && texts(page).contains("暂无数据"));
        assertFalse(texts(page).contains("朝阳区商业用房"));
    }
}
