/*
 * Switching company from the workbench: the home fragment's ll_change opens QieHuanQiYeActivity.
 * Picking row 1 there finishes both the workbench and the switcher, writes the new orgId and
 * companyName into the user preferences, and starts a new StagingActivity for that company with
 * its own empId.
 */
package com.jalmetec.tezongfu.activity.staging;

import static com.jalmetec.tezongfu.activity.staging.StagingActivityTest.fragment;
import static com.jalmetec.tezongfu.activity.staging.StagingActivityTest.workbench;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.staging.fragment.StagingHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QieHuanQiYeActivityTest extends StagingTestSupport {

    @Test
    public void switchingCompanyReopensTheWorkbenchForIt() throws Exception {
        logIn();
        // The current company is set in the preferences first so the home header has a known
        // starting value to compare against.
        user().edit().putString("orgId", "org-1").putString("companyName", "星河资产管理有限公司").commit();
        StagingActivity first = workbench("0", "1");
        StagingHomeFragment home = fragment(first, StagingHomeFragment.class);
        assertEquals("星河资产管理有限公司", ((TextView) home.getView().findViewById(R.id.tv_company_name)).getText().toString());
        home.getView().findViewById(R.id.ll_change).performClick();
        QieHuanQiYeActivity change = follow(first, QieHuanQiYeActivity.class);

        RecyclerView list = change.findViewById(R.id.recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(2, list.getAdapter().getItemCount());
        // The forced layout gives row 1 a view holder. Row 1 is the company other than the current
        // one.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        // Both screens finish, so the old workbench does not remain on the back stack under the
        // new one.
        assertTrue(first.isFinishing());
        assertTrue(change.isFinishing());
        // Both preferences are joined into one string so a single assertion checks them together.
        assertEquals("org-2 星河律师事务所", user().getString("orgId", "") + " " + user().getString("companyName", ""));

        StagingActivity second = follow(change, StagingActivity.class);
        assertEquals("emp-2", second.getEmpId());
        // The new workbench's header reads the updated companyName.
        assertEquals("星河律师事务所", ((TextView) fragment(second, StagingHomeFragment.class).getView()
                .findViewById(R.id.tv_company_name)).getText().toString());
    }
}
