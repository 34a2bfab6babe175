/*
 * Checks where cross-organisation approval forms appear: on the workbench's cooperation tab and in
 * CrossOrganizationActivity. The workbench and fragment helpers from StagingActivityTest open the
 * tab under given employee and organisation flags. Lists are read straight from each
 * BaseQuickAdapter's data and compared as one joined string of titles and child counts, so one
 * assertion covers group order, names and sizes. The last test binds a single CrossXieTongAdapter
 * row with no screen around it.
 */
package com.jalmetec.tezongfu.activity.staging;

import static com.jalmetec.tezongfu.activity.staging.StagingActivityTest.fragment;
import static com.jalmetec.tezongfu.activity.staging.StagingActivityTest.workbench;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.staging.bean.XieTongItemBean;
import com.jalmetec.tezongfu.activity.staging.fragment.StagingXieTongFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrossOrganizationActivityTest extends StagingTestSupport {

    @Test
    public void theCooperationTabOpensTheFormsEnabledAcrossOrganisations() throws Exception {
        // With flags "0" and "1" the tab shows its own groups and also an ll_cross entry that
        // leads to the cross-organisation list.
        logIn();
        StagingActivity staging = workbench("0", "1");
        StagingXieTongFragment cooperation = fragment(staging, StagingXieTongFragment.class);
        @SuppressWarnings("unchecked")
        List<XieTongItemBean> own = (List<XieTongItemBean>) ((BaseQuickAdapter<?, ?>) ((RecyclerView) cooperation.getView()
                .findViewById(R.id.rv_xie_tong)).getAdapter()).getData();
        // the menu's payslips and leave also among the common ones
        assertEquals("常用应用 2 人事 2 薪资 1", own.get(0).getTitle() + " " + own.get(0).getChildBeans().size() + " " + own.get(1).getTitle()
                + " " + own.get(1).getChildBeans().size() + " " + own.get(2).getTitle() + " " + own.get(2).getChildBeans().size());
        View cross = cooperation.getView().findViewById(R.id.ll_cross);
        assertEquals(View.VISIBLE, cross.getVisibility());

        // The entry's click starts the activity from the StagingActivity hosting the fragment, so
        // follow is called on staging.
        cross.performClick();
        CrossOrganizationActivity activity = follow(staging, CrossOrganizationActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_cross);
        @SuppressWarnings("unchecked")
        List<XieTongItemBean> groups = (List<XieTongItemBean>) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        // only what is both in the menu and enabled: onboarding (not leaving) and payslips
        assertEquals("人事 1 薪资 1", groups.get(0).getTitle() + " " + groups.get(0).getChildBeans().size()
                + " " + groups.get(1).getTitle() + " " + groups.get(1).getChildBeans().size());
        // The size check rules out a third group after the two compared above.
        assertEquals(2, groups.size());
    }

    @Test
    public void anOrganisationConfiguredSoShowsTheCrossOrganisationFormsAsTheCooperationPage() throws Exception {
        // With emp-2 and flags "1", "1", "0" the cooperation tab itself becomes the
        // cross-organisation page: its title changes and its list is rv_cross, holding the same
        // two groups.
        logIn();
        StagingXieTongFragment cooperation = fragment(workbench("emp-2", "1", "1", "0"), StagingXieTongFragment.class);
        assertEquals("跨组织审批", ((android.widget.TextView) cooperation.getView().findViewById(R.id.tv_title)).getText().toString());
        @SuppressWarnings("unchecked")
        List<XieTongItemBean> groups = (List<XieTongItemBean>) ((BaseQuickAdapter<?, ?>) ((RecyclerView) cooperation.getView()
                .findViewById(R.id.rv_cross)).getAdapter()).getData();
        assertEquals("人事 1 薪资 1", groups.get(0).getTitle() + " " + groups.get(0).getChildBeans().size()
                + " " + groups.get(1).getTitle() + " " + groups.get(1).getChildBeans().size());
    }

    @Test
    public void aCrossOrganisationGroupRowShowsItsName() {
        com.jalmetec.tezongfu.response.CrossOrganizationResponse.DataDTO group = new com.jalmetec.tezongfu.response.CrossOrganizationResponse.DataDTO();
        group.setName("人事");
        // The group has an empty child list; only its name is checked.
        group.setChildren(new java.util.ArrayList<>());
        com.jalmetec.tezongfu.activity.staging.adapter.CrossXieTongAdapter rows = new com.jalmetec.tezongfu.activity.staging.adapter.CrossXieTongAdapter() { };
        rows.setNewData(java.util.Collections.singletonList(group));
        // The row is made and bound the way the list would do it, with a FrameLayout as parent and
        // view type 0, so only the adapter's binding is exercised.
        com.chad.library.adapter.base.BaseViewHolder row = rows.createViewHolder(new android.widget.FrameLayout(org.robolectric.RuntimeEnvironment.getApplication()), 0);
        rows.bindViewHolder(row, 0);
        assertEquals("人事", ((android.widget.TextView) row.getView(R.id.tv_title)).getText().toString());
    }
}
