/*
 * Drives the join-a-company flow through real activities under Robolectric: a name search on
 * SearchCompanyActivity, a tap on a result, the form on ApplyAddCompanyActivity, and then the
 * approver's pending list on ShenPiGuanLiActivity. The search helper types into the search field
 * and reads the adapter's backing list after settle(). The tap helper forces a layout so that a
 * row view exists before it clicks it. Every test calls logIn() before building any activity.
 * Inside the first test the steps must keep their order, because the duplicate-application toast
 * only appears after the first commit has gone through.
 */
package com.jalmetec.tezongfu.activity.staging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.staging.bean.SearchCompanyListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddCompanyActivityTest extends StagingTestSupport {

    /**
     * Returns the adapter's data rather than the rendered rows, so the count covers every result,
     * including rows never laid out. The cast is unchecked because the adapter is only known as a
     * wildcard BaseQuickAdapter.
     */
    @SuppressWarnings("unchecked")
    private static List<SearchCompanyListResponse.DataBean> search(SearchCompanyActivity activity, String words) throws Exception {
        ((TextView) activity.findViewById(R.id.search_et)).setText(words);
        settle();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        return (List<SearchCompanyListResponse.DataBean>) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static void tap(SearchCompanyActivity activity, int row) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Without a measure and layout pass, findViewHolderForAdapterPosition returns null and the
        // click below throws a NullPointerException. The 1000x2000 bounds only need to be tall
        // enough for the row being tapped.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        settle();
    }

    @Test
    public void aCompanyFoundByNameIsAppliedForOnce() throws Exception {
        logIn();
        AddCompanyActivity add = Robolectric.buildActivity(AddCompanyActivity.class).setup().get();
        add.findViewById(R.id.search_LL).performClick();
        SearchCompanyActivity search = follow(add, SearchCompanyActivity.class);

        // Both searches run on the same activity, so the second result list is whatever the new
        // text loaded.
        assertEquals(2, search(search, "星河").size());
        List<SearchCompanyListResponse.DataBean> found = search(search, "律师");
        assertEquals("星河律师事务所", found.get(0).getOrgName());
        // Row 0 of the last search is the company asserted just above, so the application screen
        // opens for that company.
        tap(search, 0);

        ApplyAddCompanyActivity apply = follow(search, ApplyAddCompanyActivity.class);
        assertEquals("星河律师事务所", ((TextView) apply.findViewById(R.id.tv_org_name)).getText().toString());
        ((TextView) apply.findViewById(R.id.et_name)).setText("测试用户");
        ((TextView) apply.findViewById(R.id.et_reason)).setText("新入职");
        apply.findViewById(R.id.btn_commit_apply).performClick();
        settle();
        // The first valid commit shows a dialog, and the test checks the newest dialog the shadow
        // tracked.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        apply.findViewById(R.id.btn_commit_apply).performClick();   // the same application again
        settle();
        // The duplicate is refused with a toast instead of a second dialog.
        assertEquals("您已提交申请，请耐心等待审批结果", toast());

        // the company's approver finds it among the pending approvals
        ShenPiGuanLiActivity approvals = Robolectric.buildActivity(ShenPiGuanLiActivity.class, new android.content.Intent()
                .putExtra("hasDaichuli", true).putExtra("migrateFlag", "0")).setup().get();
        // The settle() after setup lets the pending list load before DaiChuLiFragment's rows are
        // counted. The intent extras hasDaichuli and migrateFlag "0" pick which pages the screen
        // builds.
        settle();
        assertEquals(3, StagingActivityTest.rows(StagingActivityTest.fragment(approvals,
                com.jalmetec.tezongfu.activity.staging.fragment.DaiChuLiFragment.class), R.id.recyclerview));
    }

    @Test
    public void aCompanyNotOnThePlatformOffersToCreateIt() throws Exception {
        logIn();
        SearchCompanyActivity search = Robolectric.buildActivity(SearchCompanyActivity.class).setup().get();
        assertEquals(2, search(search, "远山").size());
        tap(search, 0);
        // A result that is not on the platform opens a confirmation dialog instead of the
        // application form, and its sure_btn leads on to CreateCompanyTwoActivity.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
        follow(search, CreateCompanyTwoActivity.class);
    }

    @Test
    public void anApplicationNeedsTheNameAndACompanyOnThePlatform() throws Exception {
        logIn();
        ApplyAddCompanyActivity apply = Robolectric.buildActivity(ApplyAddCompanyActivity.class,
                new android.content.Intent().putExtra("orgName", "远山贸易有限公司")).setup().get();
        settle();
        apply.findViewById(R.id.btn_commit_apply).performClick();
        // The toast is asserted without settle(), so the empty-name check runs synchronously on
        // the click, before any request.
        assertEquals("请填入姓名", toast());
        ((TextView) apply.findViewById(R.id.et_name)).setText("测试用户");
        apply.findViewById(R.id.btn_commit_apply).performClick();
        settle();
        // Once a name is present, the orgName extra decides the outcome: this company is refused
        // because it is not on the platform.
        assertEquals("该企业未入驻，不能加入", toast());
    }
}
