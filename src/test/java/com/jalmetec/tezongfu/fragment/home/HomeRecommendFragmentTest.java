/*
 * Checks the home tab through TabsTestSupport. A visitor sees the auction, recruit and find feeds
 * once the signed-in token is replaced. The service-provider entry shows one dialog to the base
 * user and an error dialog after a login as a user without an organisation. A service page added
 * to a bare host still loads. The banner's third page opens its own advert, and the manager and
 * recruit adapters are bound alone in a plain list. Every activity is started through start(), so
 * the base class takes them down.
 */
package com.jalmetec.tezongfu.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.jalmetec.madp.container.bean.AirspaceBean;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.MainActivity;
import com.jalmetec.tezongfu.activity.dialog.ServiceProviderDialog;
import com.jalmetec.tezongfu.activity.dialog.ServiceProviderErrorDialog;
import com.jalmetec.tezongfu.activity.setting.SettingsFlowTest;
import com.jalmetec.tezongfu.adapter.HomeManagerAdapter;
import com.jalmetec.tezongfu.adapter.HomeRecruitAdapter;
import com.jalmetec.tezongfu.api.response.StarManagerResponse;
import com.jalmetec.tezongfu.fragment.TabsTestSupport;
import com.jalmetec.tezongfu.response.RecruitResponse;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** The home tab: what a visitor sees before logging in, and the service provider entry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h1600dp-xhdpi") // tall enough for every row
public class HomeRecommendFragmentTest extends TabsTestSupport {

    @Test
    public void aVisitorSeesTheAuctionsTheRecruitsAndTheFindFeed() {
        // Overwrites the token the base set-up stored, so the main screen is built without that
        // login.
        MADPSharedPreferences user = SharedPreferencesManager.getPreferences(app, "userMassage");
        user.putString("token", "");
        user.commit();
        MainActivity main = mainOn(0);
        View home = main.findViewById(R.id.viewpager);
        // click waits until the 竞价 label is shown, then taps it or the nearest ancestor with a
        // click listener.
        click(home, "竞价");
        waitFor(() -> texts(home).contains("朝阳区商业用房"));
        click(home, "招募");
        waitFor(() -> texts(home).contains("不良资产处置服务商招募"));

        // Page 2 of the main screen holds the service pager, and its item 0 holds the find feed
        // that the wait below reads.
        main.switchToPage(2);
        ((ViewPager2) main.findViewById(R.id.service_viewpager)).setCurrentItem(0, false);
        waitFor(() -> texts(main.findViewById(R.id.service_viewpager)).contains("资产处置的五个要点"));
    }

    @Test
    public void theProviderEntryAnswersByTheUsersOrganisation() throws Exception {
        MainActivity main = mainOn(0);
        // With the base set-up's login, tapping the join entry leads to ServiceProviderDialog.
        main.findViewById(R.id.join_LL).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ServiceProviderDialog);

        // Logs in as another user, so the same entry must now answer with the error dialog.
        SettingsFlowTest.phoneLogin("13800000003", "112233"); // a user of no organisation
        main.findViewById(R.id.join_LL).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ServiceProviderErrorDialog);
        Dialog told = ShadowDialog.getLatestDialog();
        // The message is read from the dialog window's decor view, because the dialog is not part
        // of the activity's views.
        assertTrue(texts(told.getWindow().getDecorView()).contains("您还未关联企业"));
    }

    @Test
    public void aServicePageRecreatedWithoutTheHomesRefreshLayoutLoads() {
        FragmentActivity host = start(Robolectric.buildActivity(FragmentActivity.class));
        // Added to a plain FragmentActivity, the page has no home fragment above it, which is the
        // case this test loads.
        HomeServiceFragment page = new HomeServiceFragment(); // as the system recreates it
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        waitFor(() -> texts(page.getView()).contains("华信资产评估有限公司"));
    }

    @Test
    public void aBannerPictureOpensItsOwnAdvert() {
        MainActivity main = mainOn(0); // the second advert has two pictures and a link
        // The banner's ViewPager2 is the first child of home_banner, and the wait below expects
        // three adverts in it.
        ViewPager2 pager = (ViewPager2) ((ViewGroup) main.findViewById(R.id.home_banner)).getChildAt(0);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 3);
        pager.setCurrentItem(2, false);
        // A ViewPager2 shows its pages through a RecyclerView that is its first child.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // After setCurrentItem the page at position 2 is bound only once the looper runs, so the
        // holder is awaited before it is clicked.
        waitFor(() -> pages.findViewHolderForAdapterPosition(2) != null);
        pages.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The start is read from the application's record, and the advert's bean must carry that
        // advert's own page URL.
        AirspaceBean page = (AirspaceBean) shadowOf(app).getNextStartedActivity().getSerializableExtra("bean");
        assertEquals("https://h5.example/expo", page.getPageUrl());
    }

    @Test
    public void theManagerListShowsItsManagers() {
        FragmentActivity host = start(Robolectric.buildActivity(FragmentActivity.class));
        StarManagerResponse.DataBean manager = new StarManagerResponse.DataBean();
        manager.setName("王经理");
        // waitForRow sets the adapter in a RecyclerView as the host's content and waits until the
        // name is shown.
        waitForRow(host, new HomeManagerAdapter(Collections.singletonList(manager)), "王经理");
    }

    @Test
    public void theRecruitListShowsItsRecruits() {
        FragmentActivity host = start(Robolectric.buildActivity(FragmentActivity.class));
        RecruitResponse.DataDTO.DataListDTO recruit = new RecruitResponse.DataDTO.DataListDTO();
        recruit.setRecruitName("评估机构入库招募");
        waitForRow(host, new HomeRecruitAdapter(host, Collections.singletonList(recruit)), "评估机构入库招募");
    }
}
