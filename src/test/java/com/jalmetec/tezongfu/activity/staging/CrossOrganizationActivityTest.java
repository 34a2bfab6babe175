package com.jalmetec.tezongfu.activity.staging;

import static com.jalmetec.tezongfu.activity.staging.StagingActivityTest.fragment;
import static com.jalmetec.tezongfu.activity.staging.StagingActivityTest.workbench;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.staging.bean.XieTongItemBean;
import com.jalmetec.tezongfu.activity.staging.fragment.StagingXieTongFragment;
import com.jalmetec.tezongfu.response.StageMenuResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrossOrganizationActivityTest extends StagingTestSupport {

    /** The workbench menu as the host hands it on: cooperation (payslips) and across organisations (payslips, onboarding). */
    static final String MENU = "{'code':200,'data':[{'id':'324','name':'协同','children':["
            + "{'id':'327','name':'协同','children':[{'id':'170089869476600001','name':'工资条'}]},"
            + "{'id':'339','name':'跨组织','children':[{'id':'170089869476600011','name':'工资条'},"
            + "{'id':'170089841242700011','name':'人事','children':[{'id':'170089862348400011','name':'入职'},{'id':'170089862348500011','name':'离职'}]}]}]}]}";

    @Test
    public void theCooperationTabOpensTheFormsEnabledAcrossOrganisations() throws Exception {
        logIn();
        StagingActivity staging = workbench("0", "1");
        StagingXieTongFragment cooperation = fragment(staging, StagingXieTongFragment.class);
        cooperation.showMenu(new Gson().fromJson(MENU, StageMenuResponse.class), "1");
        settle();
        @SuppressWarnings("unchecked")
        List<XieTongItemBean> own = (List<XieTongItemBean>) ((BaseQuickAdapter<?, ?>) ((RecyclerView) cooperation.getView()
                .findViewById(R.id.rv_xie_tong)).getAdapter()).getData();
        assertEquals("常用应用 薪资", own.get(0).getTitle() + " " + own.get(1).getTitle());   // payslips, in both groups
        View cross = cooperation.getView().findViewById(R.id.ll_cross);
        assertEquals(View.VISIBLE, cross.getVisibility());

        cross.performClick();
        CrossOrganizationActivity activity = follow(staging, CrossOrganizationActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_cross);
        @SuppressWarnings("unchecked")
        List<XieTongItemBean> groups = (List<XieTongItemBean>) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        // only what is both in the menu and enabled: onboarding (not leaving) and payslips
        assertEquals("人事 1 薪资 1", groups.get(0).getTitle() + " " + groups.get(0).getChildBeans().size()
                + " " + groups.get(1).getTitle() + " " + groups.get(1).getChildBeans().size());
        assertEquals(2, groups.size());
    }
}
