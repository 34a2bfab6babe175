/*
 * Drives the approvals screen end to end under Robolectric against the test server. Each test logs
 * in, opens the workbench and follows its approval menu entry to ShenPiGuanLiActivity, then acts
 * through taps, searches, popups and EventBus posts. The helpers chain together: approvals builds
 * the screen, pending reads a row from the pending fragment's adapter, and decide opens that row's
 * join-company detail and confirms a choice. The server keeps its state for the whole test, so a
 * decision made in one step changes the lists and counts seen in later steps. Every step that
 * calls the server is followed by settle, so assertions see the answered data.
 */
package com.jalmetec.tezongfu.activity.staging;

import static com.jalmetec.tezongfu.activity.staging.StagingActivityTest.fragment;
import static com.jalmetec.tezongfu.activity.staging.StagingActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.staging.bean.ShenPiResponseBean;
import com.jalmetec.tezongfu.activity.staging.fragment.DaiChuLiFragment;
import com.jalmetec.tezongfu.activity.staging.fragment.DaiChuLiNewFragment;
import com.jalmetec.tezongfu.activity.staging.fragment.YiChuLiFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShenPiGuanLiActivityTest extends StagingTestSupport {

    /**
     * Uses migrateFlag "0", where the pending tab is DaiChuLiFragment; with "1" it is
     * DaiChuLiNewFragment, as the search test shows.
     */
    private static ShenPiGuanLiActivity approvals() throws Exception {
        return approvals("0");
    }

    /** Opens the approvals from the workbench home's 流程审批 entry, with the rights of the menu it fetched. */
    private static ShenPiGuanLiActivity approvals(String migrateFlag) throws Exception {
        // Employee emp-1 with both the self-support and oprConfig flags set to "1". The workbench
        // has already settled, so its menu is loaded.
        StagingActivity staging = StagingActivityTest.workbench("emp-1", migrateFlag, "1", "1");
        RecyclerView menu = fragment(staging, com.jalmetec.tezongfu.activity.staging.fragment.StagingHomeFragment.class).getView().findViewById(R.id.recycle);
        // A RecyclerView binds no view holders until it is measured and laid out. Without these
        // two calls findViewHolderForAdapterPosition returns null and the click throws.
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 1000);
        // The helper relies on adapter position 1 being the approval entry. follow asserts the
        // started class, so a reordered menu fails there rather than later.
        menu.findViewHolderForAdapterPosition(1).itemView.performClick();
        return follow(staging, ShenPiGuanLiActivity.class);
    }

    /** Opens the join application of the pending row as its detail screen and confirms agree or refuse. */
    private static DaiBanJoinCompanyDetailActivity decide(ShenPiResponseBean.DataBean.DataListBean row, int button) throws Exception {
        // These four extras are all the detail screen gets; it loads the application from the
        // server by them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DaiBanJoinCompanyDetailActivity.class)
                .putExtra("procId", row.getProcId()).putExtra("taskId", row.getTaskId())
                .putExtra("objectNo", row.getObjectNo()).putExtra("objectType", row.getObjectType());
        DaiBanJoinCompanyDetailActivity detail = Robolectric.buildActivity(DaiBanJoinCompanyDetailActivity.class, intent).setup().get();
        // Waits for the application data before clicking, so the name field is filled when the
        // test checks it.
        settle();
        detail.findViewById(button).performClick();
        // The agree or refuse button opens a confirmation popup, found as the application's latest
        // popup window.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_refuse).performClick();
        // Waits for the decision call and any calls its answer starts.
        settle();
        return detail;
    }

    /**
     * Reads the bean from the adapter's data, not from views, so no layout is needed. An index
     * past the list end throws.
     */
    private static ShenPiResponseBean.DataBean.DataListBean pending(ShenPiGuanLiActivity activity, int i) {
        RecyclerView list = fragment(activity, DaiChuLiFragment.class).getView().findViewById(R.id.recyclerview);
        return (ShenPiResponseBean.DataBean.DataListBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(i);
    }

    @Test
    public void anAgreedJoinApplicationMovesFromPendingToProcessed() throws Exception {
        logIn();
        ShenPiGuanLiActivity activity = approvals();
        // The server starts with two pending tasks for this user.
        assertEquals(2, rows(fragment(activity, DaiChuLiFragment.class), R.id.recyclerview));

        DaiBanJoinCompanyDetailActivity detail = decide(pending(activity, 0), R.id.btn_agree);
        // The applicant's name comes from the server's application data, which shows the detail
        // loaded before the decision.
        assertEquals("李雷", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());   // the success note, closed by the user

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);     // the lists reload a second after the event
        settle();
        // After the reload the agreed task is gone from the pending list (2 becomes 1) and appears
        // once under processed.
        assertEquals(1, rows(fragment(activity, DaiChuLiFragment.class), R.id.recyclerview));
        ((ViewPager2) activity.findViewById(R.id.viewpager2)).setCurrentItem(1, false);   // the processed tab
        settle();
        assertEquals(1, rows(fragment(activity, YiChuLiFragment.class), R.id.recyclerview));
    }

    @Test
    public void withoutAnyApprovalRightTheScreenShowsItsNoDataLine() {
        // No logIn: with all four tab rights false the screen is expected to show its no-data
        // layout without loading a list.
        ShenPiGuanLiActivity activity = Robolectric.buildActivity(ShenPiGuanLiActivity.class, new Intent()
                .putExtra("hasDaichuli", false).putExtra("hasYiChuli", false).putExtra("hasYifaqi", false)
                .putExtra("hasWoshoudao", false).putExtra("migrateFlag", "0")).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noData_LL).getVisibility());
    }

    @Test
    public void aTapOnTheFirstTabAfterASwipeBringsItsPageBack() throws Exception {
        logIn();
        ShenPiGuanLiActivity activity = approvals();
        ViewPager2 pages = activity.findViewById(R.id.viewpager2);
        pages.setCurrentItem(1, false);   // swiped on to the processed page
        // Takes the tab layout's first child as the row of tab views, so child 0 of that row is
        // the first tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tab_layout)).getChildAt(0);
        tabs.getChildAt(0).performClick();
        // The tab click alone must move the pager back from 1 to 0.
        assertEquals(0, pages.getCurrentItem());
    }

    @Test
    public void aRefusalClosesAtOnceAndATaskIsDecidedOnlyOnce() throws Exception {
        logIn();
        ShenPiGuanLiActivity activity = approvals();
        // Row 1 is the second pending task; row 0 is left for the other tests.
        ShenPiResponseBean.DataBean.DataListBean row = pending(activity, 1);
        DaiBanJoinCompanyDetailActivity detail = decide(row, R.id.btn_refuse);
        assertEquals("审批成功", toast());
        // Unlike agree, which leaves a success dialog open, refusing finishes the detail screen
        // straight away.
        assertTrue(detail.isFinishing());

        // The same bean, and so the same taskId, is decided a second time. The server answers that
        // the task was already handled, and the screen stays open.
        detail = decide(row, R.id.btn_agree);
        assertEquals("该任务已处理", toast());
        assertFalse(detail.isFinishing());
    }

    private static void search(ShenPiGuanLiActivity activity, String word) throws Exception {
        android.widget.EditText box = activity.findViewById(R.id.et_search);
        box.setText(word);
        // Fires IME_ACTION_SEARCH on the box as the keyboard's search key would, which starts the
        // list request.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    @Test
    public void theSearchNarrowsThePendingListAndAnEmptyBoxRestoresIt() throws Exception {
        logIn();
        ShenPiGuanLiActivity activity = approvals();
        search(activity, "韩梅");
        // The search word matches only the task with objectNo JA002.
        assertEquals("JA002", pending(activity, 0).getObjectNo());
        assertEquals(1, rows(fragment(activity, DaiChuLiFragment.class), R.id.recyclerview));
        ((TextView) activity.findViewById(R.id.et_search)).setText("");
        settle();
        assertEquals(2, rows(fragment(activity, DaiChuLiFragment.class), R.id.recyclerview));

        // A second approvals screen for a migrated organisation; its pending list is the new
        // fragment, and the search must narrow it the same way.
        ShenPiGuanLiActivity migrated = approvals("1");
        assertEquals(2, rows(fragment(migrated, DaiChuLiNewFragment.class), R.id.recyclerview));
        search(migrated, "韩梅");
        assertEquals(1, rows(fragment(migrated, DaiChuLiNewFragment.class), R.id.recyclerview));
    }

    @Test
    public void aPullToRefreshOfTheMigratedListEndsWhenTheLoginHasExpired() throws Exception {
        logIn();
        ShenPiGuanLiActivity migrated = approvals("1");
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh =
                fragment(migrated, DaiChuLiNewFragment.class).getView().findViewById(R.id.smartRefresh);
        // Removing the stored token makes the refresh request fail for want of a login.
        user().edit().remove("token").commit();
        // A synthetic pull: down at y=10, moves to 100 and then to 1000, and up at 1000. That is a
        // 990 px drag, well past the header's trigger distance.
        long t = android.os.SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 10, 0));
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, 100, 1000, 0));
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 30, android.view.MotionEvent.ACTION_UP, 100, 1000, 0));
        RecyclerView list = refresh.findViewById(R.id.recyclerview);
        assertTrue(list.getTranslationY() > 0);   // the header shows while the list is asked for
        settle();
        // After settle the list is back at 0, so a failed, unauthorised answer still ends the
        // refresh.
        assertEquals(0f, list.getTranslationY(), 0f);
    }

    @Test
    public void aSearchMadeOffTheProcessedTabReloadsItOnceWhenItIsShown() throws Exception {
        logIn();
        ShenPiGuanLiActivity activity = approvals();
        ViewPager2 pages = activity.findViewById(R.id.viewpager2);
        // Visiting the processed tab once loads its first page, which is the first of the two
        // counted requests.
        pages.setCurrentItem(1, false);
        settle();
        pages.setCurrentItem(0, false);
        settle();
        // The search is made while the processed tab is hidden.
        search(activity, "韩梅");
        // Shown, hidden, shown again: the processed list must reload only on the first showing
        // after the search.
        for (int page : new int[]{1, 0, 1}) {
            pages.setCurrentItem(page, false);
            settle();
        }
        // Counts the recorded requests that name applicationPage with listType "20", which this
        // test takes as the processed list's requests.
        long processed = server.received.stream().filter(r -> r.contains("applicationPage") && r.contains("\"listType\":\"20\"")).count();
        assertEquals(2, processed);   // its first page, and the search when it was shown
    }

    /**
     * Posts the event the picker screen would send back. Type "0" fills the start and "1" the end,
     * as the picker intent and the test steps below show.
     */
    private static void picked(String type, long time, String day) {
        com.jalmetec.tezongfu.event.TimePickerEvent event = new com.jalmetec.tezongfu.event.TimePickerEvent();
        event.setType(type);
        event.setTime(time);
        event.setTimeStr(day);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    @Test
    public void theFilterTakesAnOrderedDayRangeFromThePicker() throws Exception {
        logIn();
        ShenPiGuanLiActivity activity = approvals();
        activity.findViewById(R.id.choose_LL).performClick();
        PopupWindow filter = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        filter.getContentView().findViewById(R.id.ll_time_start).performClick();
        Intent picker = Shadows.shadowOf(activity).getNextStartedActivity();
        // Class name and type are joined so that one assertion checks both: the start field opens
        // the picker with type "0".
        assertEquals(com.jalmetec.tezongfu.activity.TimePickerActivity.class.getName() + " 0",
                picker.getComponent().getClassName() + " " + picker.getStringExtra("type"));

        // Two instants exactly 86,400,000 ms (one day) apart; dec16 is the later one.
        long dec15 = 1765756800000L, dec16 = 1765843200000L;
        picked("1", dec15, "2025-12-15");
        // End set first to the earlier day, then a start on the later day: the screen rejects the
        // start with a toast.
        picked("0", dec16, "2025-12-16");   // a start after the end
        assertEquals("结束时间需大于开始时间", toast());
        // The rejected start is not written to the start field, which stays empty.
        assertEquals("", ((TextView) filter.getContentView().findViewById(R.id.tv_time_start)).getText().toString());
        // Now the end is the later day and the start the earlier one, so the range is ordered and
        // accepted.
        picked("1", dec16, "2025-12-16");
        picked("0", dec15, "2025-12-15");
        filter.getContentView().findViewById(R.id.sure_btn).performClick();
        settle();
        // The confirm button applies the range; only task JA002 falls inside it.
        assertEquals(1, rows(fragment(activity, DaiChuLiFragment.class), R.id.recyclerview));
        assertEquals("JA002", pending(activity, 0).getObjectNo());
    }

    @Test
    public void aPushOfAnApprovalIStartedOpensItsTabByTheMenusRights() throws Exception {
        logIn();
        StagingActivity staging = StagingActivityTest.workbench("0", "1");
        // A push event posted to EventBus; the open workbench reacts by starting the approvals
        // screen.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.jalmetec.tezongfu.event.PushApproveManageEvent("140", "LV001"));
        ShenPiGuanLiActivity activity = follow(staging, ShenPiGuanLiActivity.class);
        ViewPager2 pages = activity.findViewById(R.id.viewpager2);
        // The menu's rights give all four tabs, so the pager has four pages.
        assertEquals(4, pages.getAdapter().getItemCount());
        assertEquals(3, pages.getCurrentItem());   // "started by me", the fourth tab
        // The started-by-me list holds the one task the server has for this user.
        assertEquals(1, rows(fragment(activity, com.jalmetec.tezongfu.activity.staging.fragment.YiFaQiFragment.class), R.id.recyclerview));
    }

    @Test
    public void theWorkbenchCountsTheDecidedApprovalOffWhenItComesBack() throws Exception {
        logIn();
        // A controller is kept so the workbench can be stopped and restarted later in this test.
        org.robolectric.android.controller.ActivityController<StagingActivity> workbench = Robolectric.buildActivity(StagingActivity.class,
                new Intent().putExtra("migrateFlag", "0").putExtra("selfSupportFlag", "1")).setup();
        settle();
        com.jalmetec.tezongfu.activity.staging.fragment.StagingHomeFragment home = fragment(workbench.get(),
                com.jalmetec.tezongfu.activity.staging.fragment.StagingHomeFragment.class);
        assertEquals(2, rows(home, R.id.recyclerview));
        // Stops the workbench as if another screen had covered it.
        workbench.pause().stop();

        // Approves the first pending task through a new approvals screen, which is built on its
        // own workbench.
        decide(pending(approvals(), 0), R.id.btn_agree);
        // Bringing the stopped workbench back must reload its lists.
        workbench.restart().resume();
        settle();
        // One to-do is left, and the first menu entry's count has dropped to "1".
        assertEquals(1, rows(home, R.id.recyclerview));
        RecyclerView menu = home.getView().findViewById(R.id.recycle);
        assertEquals("1", ((com.jalmetec.tezongfu.activity.staging.bean.StagingHomeItemBean.ChildBean)
                ((BaseQuickAdapter<?, ?>) menu.getAdapter()).getData().get(0)).getCount());
    }
}
