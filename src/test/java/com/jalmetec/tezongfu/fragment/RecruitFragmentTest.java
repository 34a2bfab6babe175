/*
 * Drives the recruit tab through TabsTestSupport, with a signed-in user and the server's recruit
 * data. The first test opens the main screen on tab 3 and waits until both recruits are shown. It
 * then picks the 报名中 status, which must send a new RECRUITS request carrying recruitStatus "20"
 * and narrow the list to one recruit. Tapping the column entry must then open an Airspace page on
 * the specialColumnList route. The second test binds RecruitAdapter on its own in a plain list.
 */
package com.jalmetec.tezongfu.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.jalmetec.madp.container.bean.AirspaceBean;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.MainActivity;
import com.jalmetec.tezongfu.adapter.RecruitAdapter;
import com.jalmetec.tezongfu.api.response.RecruitResponseBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** The recruit tab: the recruits list, its status filter and its column page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h1600dp-xhdpi") // tall enough for every row
public class RecruitFragmentTest extends TabsTestSupport {

    /**
     * Matched by sent() under the /app/api/ prefix as a POST.
     */
    private static final String RECRUITS = "zsap-asset-server/astRecruitInfo/selectByPage";

    @Test
    public void recruitsLoadAndTheStatusFilterNarrowsThem() {
        MainActivity main = mainOn(3);
        View tab = main.findViewById(R.id.recruit_viewpager);
        waitFor(() -> texts(tab).contains("不良资产处置服务商招募") && texts(tab).contains("评估机构入库招募"));
        // The count before filtering makes the filter's request the one at before + 1, not any
        // earlier page load.
        int before = sent(RECRUITS).size();

        tab.findViewById(R.id.ll_screen).performClick();
        click(topPopup(main), "报名中");
        assertTrue(waitForRequest(RECRUITS, before + 1).contains("\"recruitStatus\":\"20\""));
        // The list changes only after the filtered response arrives, so the test waits for the
        // other recruit to disappear.
        waitFor(() -> !texts(tab).contains("评估机构入库招募"));
        assertTrue(texts(tab).contains("不良资产处置服务商招募"));

        click(tab, "招募专栏");
        // The started intent carries the page as an AirspaceBean under the "bean" extra.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertTrue(((AirspaceBean) page.getSerializableExtra("bean")).pageUrl.endsWith("#/specialColumnList"));
    }

    @Test
    public void theRecruitCardsShowTheirRecruits() {
        // Started through start(), so the base teardown pauses, stops and destroys this host too.
        FragmentActivity host = start(Robolectric.buildActivity(FragmentActivity.class));
        RecruitResponseBean.DataBean.DataListBean recruit = new RecruitResponseBean.DataBean.DataListBean();
        recruit.setRecruitName("评估机构入库招募");
        waitForRow(host, new RecruitAdapter(Collections.singletonList(recruit)), "评估机构入库招募");
    }
}
