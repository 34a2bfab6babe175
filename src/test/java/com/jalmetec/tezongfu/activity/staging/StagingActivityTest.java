/*
 * Exercises StagingActivity, the workbench, by building it from an Intent that carries an employee
 * id and organisation flags, then reading the lists of its home, projects and cooperation pages.
 * The static helpers here are shared with other tests: fragment finds a fragment by class, rows
 * counts an adapter's data, and workbench builds the activity and settles it. Tests for grab-order
 * rows bind OrderGrabbingAdapter rows directly, without a screen. Some tests move shared state,
 * such as the pager page, the static workflow token or the web base URL; the test that swaps the
 * base URL restores it in a finally block.
 */
package com.jalmetec.tezongfu.activity.staging;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.staging.bean.StagingHomeItemBean;
import com.jalmetec.tezongfu.activity.staging.fragment.ProcessApprovalFragment;
import com.jalmetec.tezongfu.activity.staging.fragment.OrderGrabbingFragment;
import com.jalmetec.tezongfu.activity.staging.fragment.StagingHomeFragment;
import com.jalmetec.tezongfu.activity.staging.fragment.StagingProjectFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StagingActivityTest extends StagingTestSupport {

    /**
     * Looks only among the activity's top-level fragments; fragments nested in a child manager
     * need the manager form.
     */
    static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        return fragment(activity.getSupportFragmentManager(), type);
    }

    /**
     * Returns the first fragment that is an instance of type, subclasses included; when there is
     * none it throws AssertionError naming the missing class.
     */
    static <T extends Fragment> T fragment(androidx.fragment.app.FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Counts the adapter's data list rather than laid-out views, so the count holds before the
     * list is measured; the cast fails unless the list uses a BaseQuickAdapter.
     */
    static int rows(Fragment fragment, int id) {
        RecyclerView list = fragment.getView().findViewById(id);
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * Shortcut for employee emp-1 with oprConfigFlag "1", leaving only migrateFlag and
     * selfSupportFlag to vary.
     */
    static StagingActivity workbench(String migrateFlag, String selfSupportFlag) throws Exception {
        return workbench("emp-1", migrateFlag, selfSupportFlag, "1");
    }

    /** The workbench of an employee with the flags the organisation switch gives; it fetches the employee's menu. */
    static StagingActivity workbench(String empId, String migrateFlag, String selfSupportFlag, String oprConfigFlag) throws Exception {
        // The flags travel as string extras on the Intent the activity is started with.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StagingActivity.class).putExtra("empId", empId)
                .putExtra("migrateFlag", migrateFlag).putExtra("selfSupportFlag", selfSupportFlag).putExtra("oprConfigFlag", oprConfigFlag);
        StagingActivity activity = Robolectric.buildActivity(StagingActivity.class, intent).setup().get();
        // Settling before returning lets callers read lists already filled by the requests made
        // during creation.
        settle();
        return activity;
    }

    @Test
    public void theHomeTabListsThePendingToDosAndOpensTheToDoScreen() throws Exception {
        logIn();
        StagingActivity staging = workbench("0", "1");
        StagingHomeFragment home = fragment(staging, StagingHomeFragment.class);
        // With flags "0" and "1" there are two to-dos and a menu of four entries whose counts
        // follow each tag name.
        assertEquals(2, rows(home, R.id.recyclerview));
        RecyclerView menu = home.getView().findViewById(R.id.recycle);
        assertEquals("待办 2 流程审批 2 尽调 0 需求 0", entries(menu, true));
        // workFlowToken is read as a static field of StagingActivity, so the value set while
        // loading outlives this activity.
        assertEquals(true, StagingActivity.workFlowToken.startsWith("wk-"));

        home.getView().findViewById(R.id.ll_todo).performClick();
        DaiBanActivity toDos = follow(staging, DaiBanActivity.class);
        assertEquals(2, rows(fragment(toDos, ProcessApprovalFragment.class), R.id.recyclerview));
    }

    @Test
    public void theProjectsTabListsTheProjectsToGrabAndSearchesThemByName() throws Exception {
        logIn();
        StagingActivity staging = workbench("0", "1");
        ((androidx.viewpager2.widget.ViewPager2) staging.findViewById(R.id.viewpager2)).setCurrentItem(1, false);
        // Moving the pager to page 1 without animation brings up the projects fragment, whose
        // child manager holds the grabbing list.
        StagingProjectFragment projects = fragment(staging, StagingProjectFragment.class);
        OrderGrabbingFragment grabbing = fragment(projects.getChildFragmentManager(), OrderGrabbingFragment.class);
        assertEquals(3, rows(grabbing, R.id.recyclerview));
        RecyclerView list = grabbing.getView().findViewById(R.id.recyclerview);
        // Laying the list out creates its view holders, so row 0's content can be read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        assertEquals("现场尽调", ((android.widget.TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_project_content)).getText().toString());

        android.widget.EditText search = projects.getView().findViewById(R.id.et_search);
        search.setText("星河");
        // Fires the search action from the keyboard, after which the filter on "星河" leaves two of
        // the three rows.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(2, rows(grabbing, R.id.recyclerview));
    }

    /** The grabbing list's row for one order, made and bound as the list does. */
    private static com.chad.library.adapter.base.BaseViewHolder orderRow(com.jalmetec.tezongfu.response.OrderGrabResponse.DataDTO.DataListDTO order) {
        // The adapter holds only this order, at position 0, with a LinearLayout as parent and view
        // type 0.
        com.jalmetec.tezongfu.activity.staging.adapter.OrderGrabbingAdapter rows = new com.jalmetec.tezongfu.activity.staging.adapter.OrderGrabbingAdapter(java.util.Collections.singletonList(order));
        com.chad.library.adapter.base.BaseViewHolder row = rows.createViewHolder(new android.widget.LinearLayout(RuntimeEnvironment.getApplication()), 0);
        rows.bindViewHolder(row, 0);
        return row;
    }

    @Test
    public void aConfirmingOrderPastItsEndShowsAZeroCountdown() {
        com.jalmetec.tezongfu.response.OrderGrabResponse.DataDTO.DataListDTO order = new com.jalmetec.tezongfu.response.OrderGrabResponse.DataDTO.DataListDTO();
        // Status "30" with an end time 1000 ms after the epoch, long past, so the countdown must
        // show all zeros rather than a negative time.
        order.setGrabOrderSts("30");
        order.setGrabOrderBeginTime(0L);
        order.setGrabOrderEndTime(1000L);
        com.chad.library.adapter.base.BaseViewHolder row = orderRow(order);
        assertEquals("00天00时00分00秒", ((android.widget.TextView) row.getView(R.id.tv_countdown)).getText().toString());
    }

    @Test
    public void aFailedOrderShowsItsGrabEndTimeUnderTheEndTimeLabel() {
        com.jalmetec.tezongfu.response.OrderGrabResponse.DataDTO.DataListDTO order = new com.jalmetec.tezongfu.response.OrderGrabResponse.DataDTO.DataListDTO();
        // For status "50" the time row shows the grab end time under the end-time label.
        order.setGrabOrderSts("50");
        order.setGrabOrderBeginTime(1765670400000L);
        order.setGrabOrderEndTime(1765756800000L);
        com.chad.library.adapter.base.BaseViewHolder row = orderRow(order);
        // The expected date is formatted with SimpleDateFormat in the default zone, so the check
        // does not depend on the zone the test machine runs in.
        assertEquals("结束时间 " + new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(1765756800000L)),
                ((android.widget.TextView) row.getView(R.id.tv_time_title)).getText() + " " + ((android.widget.TextView) row.getView(R.id.tv_time)).getText());
    }

    @Test
    public void anInProgressListSearchesWithTheProjectsSearchBox() throws Exception {
        // Each list fragment is paired with the request path its search must go through.
        searchWithTheProjectsSearchBox(new com.jalmetec.tezongfu.activity.staging.fragment.InProgressFragment(), "myManageProjPage");
    }

    @Test
    public void aFinishedListSearchesWithTheProjectsSearchBox() throws Exception {
        searchWithTheProjectsSearchBox(new com.jalmetec.tezongfu.activity.staging.fragment.OverFragment(), "myJoinedProjPage");
    }

    /**
     * Adds the given list to the projects page, types "XM" in the page's shared search box and
     * submits. The test passes when any request recorded by the support's server holds both the
     * path and a quickWord of "XM" in its JSON.
     */
    private void searchWithTheProjectsSearchBox(androidx.fragment.app.Fragment list, String path) throws Exception {
        logIn();
        StagingActivity staging = workbench("0", "1");
        ((androidx.viewpager2.widget.ViewPager2) staging.findViewById(R.id.viewpager2)).setCurrentItem(1, false);
        StagingProjectFragment projects = fragment(staging, StagingProjectFragment.class);
        // commitNow attaches the fragment at once, so it is in place before the search is
        // submitted.
        projects.getChildFragmentManager().beginTransaction().add(list, null).commitNow();
        android.widget.EditText search = projects.getView().findViewById(R.id.et_search);
        search.setText("XM");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(true, server.received.stream().anyMatch(r -> r.contains(path) && r.contains("\"quickWord\":\"XM\"")));
    }

    /**
     * Joins each menu entry's tag name, followed by its count when counts is true, with spaces
     * between; trim drops the trailing space. Every data item must be a
     * StagingHomeItemBean.ChildBean or the cast fails.
     */
    private static String entries(RecyclerView menu, boolean counts) {
        StringBuilder s = new StringBuilder();
        for (Object o : ((BaseQuickAdapter<?, ?>) menu.getAdapter()).getData()) {
            s.append(((StagingHomeItemBean.ChildBean) o).getTagName()).append(' ');
            if (counts) {
                s.append(((StagingHomeItemBean.ChildBean) o).getCount()).append(' ');
            }
        }
        return s.toString().trim();
    }

    @Test
    public void theApprovalEntriesFollowTheMenuRightsAndTheSelfRunFlag() throws Exception {
        logIn();
        // With migrateFlag "1" and selfSupportFlag "0" the menu lists five entries in this order,
        // and the fifth, at position 4, opens ShenPiGuanLiActivity.
        StagingActivity staging = workbench("1", "0");
        StagingHomeFragment home = fragment(staging, StagingHomeFragment.class);
        RecyclerView menu = home.getView().findViewById(R.id.recycle);
        assertEquals("待办 新流程审批 尽调 需求 流程审批", entries(menu, false));
        menu.measure(0, 0);
        // The layout is needed before the view holder at position 4 can be found.
        menu.layout(0, 0, 1000, 1000);
        menu.findViewHolderForAdapterPosition(4).itemView.performClick();
        android.content.Intent approvals = org.robolectric.Shadows.shadowOf(staging).getNextStartedActivity();
        assertEquals(ShenPiGuanLiActivity.class.getName(), approvals.getComponent().getClassName());
        // getBooleanExtra falls back to false, so reading true proves each tab flag was put on the
        // Intent; migrateFlag arrives as "0" even though the workbench was built with "1".
        assertEquals("0 true true true true", approvals.getStringExtra("migrateFlag") + " " + approvals.getBooleanExtra("hasDaichuli", false)
                + " " + approvals.getBooleanExtra("hasYiChuli", false) + " " + approvals.getBooleanExtra("hasYifaqi", false)
                + " " + approvals.getBooleanExtra("hasWoshoudao", false));
    }

    @Test
    public void aProjectAskedForOpensItsGrabDetailOverTheProjectsPage() throws Exception {
        logIn();
        // A projId extra makes the workbench open on the projects page, item 1, and start the grab
        // detail page for that id at once.
        StagingActivity staging = Robolectric.buildActivity(StagingActivity.class, new Intent().putExtra("empId", "emp-1").putExtra("projId", "p-2")).setup().get();
        settle();   // its menu and workflow token answered here, not in the next test
        assertEquals(1, ((androidx.viewpager2.widget.ViewPager2) staging.findViewById(R.id.viewpager2)).getCurrentItem());
        String url = ((com.jalmetec.madp.container.bean.AirspaceBean) org.robolectric.Shadows.shadowOf(staging).getNextStartedActivity()
                .getSerializableExtra("bean")).pageUrl;
        assertEquals(true, url.endsWith("workstand/project/grabOrder/detail?projId=p-2"));
    }

    @Test
    public void aMigratedOrganisationListsItsToDosWithTheirCounts() throws Exception {
        logIn();
        // With emp-2 and flags "1", "1", "0" the home tab shows the same two to-dos and the same
        // counted menu as the default organisation.
        StagingActivity staging = workbench("emp-2", "1", "1", "0");
        StagingHomeFragment home = fragment(staging, StagingHomeFragment.class);
        assertEquals(2, rows(home, R.id.recyclerview));
        assertEquals("待办 2 流程审批 2 尽调 0 需求 0", entries(home.getView().findViewById(R.id.recycle), true));
    }

    @Test
    public void theWorkbenchPagesCountOnTheHomeTabAndTheirBackReturnsToIt() throws Exception {
        logIn();
        StagingActivity staging = workbench("0", "1");
        androidx.viewpager2.widget.ViewPager2 pages = staging.findViewById(R.id.viewpager2);
        // Starting on page 2 lets the back event's return to page 0 be seen.
        pages.setCurrentItem(2, false);
        // the workbench's own tab row, under its pages (the projects page has one of the same id)
        com.flyco.tablayout.CommonTabLayout tabs = (com.flyco.tablayout.CommonTabLayout) ((android.view.ViewGroup) pages.getParent()).getChildAt(1);
        // Events posted on the default EventBus drive the tab row: a count of "3" shows a badge
        // with that text on tab 0, and "0" hides it.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.jalmetec.tezongfu.event.StagingMessageCountEvent("3"));
        // idleMainLooper runs anything the event queued on the main looper, so the badge check
        // does not depend on when the subscriber runs.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(android.view.View.VISIBLE, tabs.getMsgView(0).getVisibility());
        assertEquals("3", tabs.getMsgView(0).getText().toString());
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.jalmetec.tezongfu.event.StagingMessageCountEvent("0"));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(android.view.View.GONE, tabs.getMsgView(0).getVisibility());

        org.greenrobot.eventbus.EventBus.getDefault().post(new com.jalmetec.tezongfu.event.StagingMessageBackEvent());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(0, pages.getCurrentItem());
    }

    @Test
    public void aToDoButtonOpensItsDecisionPageUnlessRefusingIsBarred() throws Exception {
        logIn();
        // The static base URL is swapped for a known one so the page prefix can be checked, and
        // restored in finally so later tests see the old value even after a failed assertion.
        String web = com.jalmetec.tezongfu.api.WebApiConfig.webBaseUrl;
        com.jalmetec.tezongfu.api.WebApiConfig.webBaseUrl = "http://127.0.0.1/mobile/#/";
        try {
            StagingActivity staging = workbench("0", "1");
            RecyclerView list = fragment(staging, StagingHomeFragment.class).getView().findViewById(R.id.recyclerview);
            list.measure(0, 0);
            list.layout(0, 0, 1000, 3000);
            java.util.List<?> toDos = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
            for (int i = 0; i < toDos.size(); i++) {
                com.jalmetec.tezongfu.response.TodoResponse.DataDTO toDo = (com.jalmetec.tezongfu.response.TodoResponse.DataDTO) toDos.get(i);
                // Task tags of "0" mark a to-do whose refuse button must start nothing; any other
                // to-do's agree button must open the detail page with approvalOperation=10.
                boolean barred = "0".equals(toDo.getFlow().getTaskTags());
                list.findViewHolderForAdapterPosition(i).itemView.findViewById(barred ? R.id.tv_refuse : R.id.tv_agree).performClick();
                android.content.Intent page = org.robolectric.Shadows.shadowOf(staging).getNextStartedActivity();
                if (barred) {
                    assertEquals(null, page);
                } else {
                    String url = ((com.jalmetec.madp.container.bean.AirspaceBean) page.getSerializableExtra("bean")).pageUrl;
                    assertEquals(true, url.startsWith("http://127.0.0.1/mobile/#/workstand/Workflow/Approval/History/Detail?"));
                    assertEquals(true, url.contains("objectNo=" + toDo.getFlow().getObjectNo()) && url.endsWith("&approvalOperation=10"));
                }
            }
            // The size check proves the loop covered two rows rather than passing over an empty
            // list.
            assertEquals(2, toDos.size());
        } finally {
            com.jalmetec.tezongfu.api.WebApiConfig.webBaseUrl = web;
        }
    }
}
