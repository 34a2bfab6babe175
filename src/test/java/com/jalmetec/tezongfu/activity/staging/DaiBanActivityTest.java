/*
 * Builds DaiBanActivity for a self-run company (selfSupportFlag "0") on the migrated workflow
 * (migrateFlag "1"). The test checks that ViewPager2 offers four pages, that the FragmentManager
 * holds the four expected fragment classes in order, and how many rows each page lists, using
 * rows() from StagingActivityTest.
 */
package com.jalmetec.tezongfu.activity.staging;

import static com.jalmetec.tezongfu.activity.staging.StagingActivityTest.rows;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.staging.fragment.BusinessAgencyFragment;
import com.jalmetec.tezongfu.activity.staging.fragment.DueDiligenceFragment;
import com.jalmetec.tezongfu.activity.staging.fragment.ProcessApprovalFragment;
import com.jalmetec.tezongfu.activity.staging.fragment.ProcessApprovalNewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaiBanActivityTest extends StagingTestSupport {

    @Test
    public void aSelfRunCompanyOnTheMigratedWorkflowGetsBothApprovalPages() throws Exception {
        logIn();
        DaiBanActivity toDos = Robolectric.buildActivity(DaiBanActivity.class,
                new Intent().putExtra("migrateFlag", "1").putExtra("selfSupportFlag", "0")).setup().get();
        settle();
        // This counts the adapter's items only; the loop below confirms that all four fragments
        // were actually created.
        assertEquals(4, ((ViewPager2) toDos.findViewById(R.id.viewpager2)).getAdapter().getItemCount());
        List<Class<?>> pages = new ArrayList<>();
        for (Fragment f : toDos.getSupportFragmentManager().getFragments()) {
            pages.add(f.getClass());
        }
        // List equality depends on order, so this also fixes the order in which the
        // FragmentManager returns the four pages.
        assertEquals(List.of(ProcessApprovalFragment.class, ProcessApprovalNewFragment.class, BusinessAgencyFragment.class,
                DueDiligenceFragment.class), pages);
        for (Fragment f : toDos.getSupportFragmentManager().getFragments()) {
            // The old and new approval pages are both expected to list two rows.
            if (f instanceof ProcessApprovalNewFragment || f instanceof ProcessApprovalFragment) {
                assertEquals(2, rows(f, R.id.recyclerview));
            }
            if (f instanceof BusinessAgencyFragment) {
                assertEquals(3, rows(f, R.id.recyclerview));   // the platform's business to-dos
            }
            if (f instanceof DueDiligenceFragment) {
                assertEquals(3, rows(f, R.id.recyclerview));   // the due-diligence to-dos
            }
        }
    }
}
