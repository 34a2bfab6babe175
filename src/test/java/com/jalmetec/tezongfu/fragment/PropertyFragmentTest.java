/*
 * Exercises MainActivity's assets tab (tab 1) against the StandInServer through the
 * TabsTestSupport helpers. Each test waits for rows by their texts and acts on filters, pop-ups or
 * paging. It then reads the bodies of the requests the server recorded to check the parameters
 * sent. The tab's pager shows the selected assets at position 0, loaded through HALL_PAGE, and the
 * auction hall at position 1, loaded through HALL. A request count taken before an action lets
 * waitForRequest pick out exactly the request that action caused.
 */
package com.jalmetec.tezongfu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.jalmetec.madp.container.bean.AirspaceBean;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.MainActivity;
import com.jalmetec.tezongfu.fragment.asset.AuctionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The assets tab: the selected assets and the auction hall, their filters, pages and rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h640dp-xhdpi")
public class PropertyFragmentTest extends TabsTestSupport {

    /**
     * Paths are relative to /app/api/, which is how sent() matches them.
     */
    private static final String HALL_PAGE = "zsap-asset-server/astAssetPublishCfg/selectAssetPublishHallPage";
    private static final String HALL = "zsap-asset-server/astAuctionInfo/auctionHallByPage";

    @Test
    public void auctionHallLoadsPagesFiltersAndOpensARow() {
        MainActivity main = mainOn(1);
        View tab = main.findViewById(R.id.property_viewpager);
        waitFor(() -> texts(tab).contains("城东商业综合体债权包"));

        ((ViewPager2) tab).setCurrentItem(1, false);
        waitFor(() -> texts(tab).contains("朝阳区商业用房"));
        // The expected end time is built with the same pattern from the same epoch milliseconds in
        // the JVM's default zone instead of being written out. It therefore matches only if the
        // row is formatted with that pattern in that zone.
        assertEquals(new java.text.SimpleDateFormat("MM-dd HH:mm:ss").format(1765272800000L) + " 结束", ((TextView) ((View) withText(tab, "东城区住宅").getParent()).findViewById(R.id.auction_timeTv)).getText().toString()); // 正在进行: its auctionEndTime
        // The hall's first request must ask for page 1.
        assertTrue(waitForRequest(HALL, 1).contains("\"pageNum\":1"));
        AuctionFragment hall = null;
        // The hall is looked up by type among the child fragments of the activity's second
        // fragment. If none is found, hall stays null and the next call fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments().get(1).getChildFragmentManager().getFragments()) {
            if (f instanceof AuctionFragment) {
                hall = (AuctionFragment) f;
            }
        }
        // Calling the load-more callback directly asks for page 2 without scrolling.
        hall.onLoadMoreRequested();
        assertTrue(waitForRequest(HALL, 2).contains("\"pageNum\":2"));
        RecyclerView rows = hall.getView().findViewById(R.id.recyclerview);
        // 21 rows after two pages shows that the second page is appended to the first rather than
        // replacing it.
        waitFor(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 21);
        // Nothing from this call is asserted here. The filter request below must be the third HALL
        // request and must not carry pageNum 3, which proves no third page was asked for.
        hall.onLoadMoreRequested(); // all loaded: no third page

        ((View) withText(tab, "朝阳区商业用房").getParent()).findViewById(R.id.auction_ll).performClick();
        // The row click starts the web container with an AirspaceBean whose pageUrl is the web
        // base URL plus auctionsDetail and the row's id.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(((AirspaceBean) page.getSerializableExtra("bean")).pageUrl, WebApiConfigUrl() + "auctionsDetail?id=a001");

        hall.getView().findViewById(R.id.tv_filter).performClick();
        // The filter restarts the list: the third HALL request goes out without pageNum 3 and
        // carries oneClickAllocation.
        String filtered = waitForRequest(HALL, 3);
        assertFalse(filtered, filtered.contains("\"pageNum\":3"));
        assertTrue(filtered, filtered.contains("oneClickAllocation"));
    }

    @Test
    public void selectedAssetsTypeSortAndChoosePopsChangeTheRequest() {
        MainActivity main = mainOn(1);
        View tab = main.findViewById(R.id.property_viewpager);
        waitFor(() -> texts(tab).contains("城东商业综合体债权包"));
        // before counts the selected-assets requests already sent, so before + n is the n-th
        // request after this point.
        int before = sent(HALL_PAGE).size();

        tab.findViewById(R.id.type_LL).performClick();
        // The pop-up is added asynchronously, so the test waits until its first-level option view
        // exists before clicking.
        waitFor(() -> topPopup(main).findViewById(R.id.ll_zhai_quan) != null);
        View pop = topPopup(main);
        pop.findViewById(R.id.ll_zhai_quan).performClick();
        click(pop.findViewById(R.id.rv_zhai_quan), "全部");
        // The request checked is the second one after before. It must carry assetClass 10, and the
        // type label must then show the chosen category.
        String typed = waitForRequest(HALL_PAGE, before + 2);
        assertTrue(typed, typed.contains("\"assetClass\":\"10\""));
        assertEquals("债权", ((TextView) tab.findViewById(R.id.type_Tv)).getText().toString());
        // Once the narrowed list arrives, a row of another class disappears while the matching row
        // stays.
        waitFor(() -> !texts(tab).contains("滨江写字楼整层物业"));
        assertTrue(texts(tab).contains("城东商业综合体债权包"));

        tab.findViewById(R.id.publish_LL).performClick();
        waitFor(() -> topPopup(main).findViewById(R.id.pop_recycle) != null);
        click(topPopup(main).findViewById(R.id.pop_recycle), "按金额由低到高");
        String sorted = waitForRequest(HALL_PAGE, before + 3);
        // The sort request keeps the earlier type, so both creRgtAmtSort and assetClass must
        // appear in the same body.
        assertTrue(sorted, sorted.contains("\"creRgtAmtSort\":\"1\"") && sorted.contains("\"assetClass\":\"10\""));
        // (?s) lets '.' cross line breaks in the joined texts, so the pattern checks only that the
        // smaller amount's row comes before the larger one's.
        waitFor(() -> texts(tab).matches("(?s).*朝阳区商铺抵押债权.*城东商业综合体债权包.*")); // 680万 before 1250万

        tab.findViewById(R.id.choose_LL).performClick();
        waitFor(() -> topPopup(main).findViewById(R.id.choose_popRecy) != null);
        // Confirming without choosing anything still sends a request, with an empty assetPartyType
        // and the earlier sort kept.
        topPopup(main).findViewById(R.id.sure_btn).performClick();
        String chosen = waitForRequest(HALL_PAGE, before + 4);
        assertTrue(chosen, chosen.contains("\"assetPartyType\":\"\"") && chosen.contains("\"creRgtAmtSort\":\"1\""));
    }

    @Test
    public void auctionPriceRangeGoesIntoTheRequestOnlyWhenMinIsNotAboveMax() {
        MainActivity main = mainOn(1);
        ViewPager2 tab = main.findViewById(R.id.property_viewpager);
        tab.setCurrentItem(1, false);
        waitFor(() -> texts(tab).contains("朝阳区商业用房"));
        // The hall's view is the second child fragment of the activity's second fragment.
        View hall = main.getSupportFragmentManager().getFragments().get(1).getChildFragmentManager().getFragments().get(1).getView();
        int before = sent(HALL).size();

        hall.findViewById(R.id.choose_LL).performClick();
        waitFor(() -> withText(topPopup(main), "起始价格") != null);
        View pop = topPopup(main);
        View price = withText(pop, "起始价格");
        // The test climbs from the label until an ancestor holds et_min, which is the block with
        // both price fields.
        while (price.findViewById(R.id.et_min) == null) {
            price = (View) price.getParent();
        }
        ((EditText) price.findViewById(R.id.et_min)).setText("500");
        ((EditText) price.findViewById(R.id.et_max)).setText("100");
        pop.findViewById(R.id.sure_btn).performClick(); // refused: the minimum is above the maximum
        ((EditText) price.findViewById(R.id.et_max)).setText("9000000");
        pop.findViewById(R.id.sure_btn).performClick();
        // Only one request follows before, because the refused confirm sent nothing.
        String ranged = waitForRequest(HALL, before + 1);
        assertTrue(ranged, ranged.contains("\"minPrice\":\"500\"") && ranged.contains("\"maxPrice\":\"9000000\""));
        waitFor(() -> !texts(hall).contains("西城区写字楼")); // its current price is above the range
        assertTrue(texts(hall).contains("朝阳区商业用房"));
        // The exact count confirms that neither the refused confirm nor the narrowed list
        // triggered any extra request.
        assertEquals(before + 1, sent(HALL).size());
    }

    @Test
    public void aHallPageThatFailedIsAskedForAgainOnRetry() {
        MainActivity main = mainOn(1);
        ViewPager2 tab = main.findViewById(R.id.property_viewpager);
        tab.setCurrentItem(1, false);
        waitFor(() -> texts(tab).contains("朝阳区商业用房"));
        // rows is the hall's list, reached the same way as in the range test.
        RecyclerView rows = main.getSupportFragmentManager().getFragments().get(1).getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerview);

        server.platform.maintenance = 500; // the next page fails
        rows.scrollToPosition(21); // header and 20 rows: the footer asks for page 2
        // The failing request is still recorded by the server, so it counts as the second HALL
        // request.
        assertTrue(waitForRequest(HALL, 2).contains("\"pageNum\":2"));
        // After the failed page, the list's footer shows the retry text instead of loading more.
        waitFor(() -> withText(rows, "加载失败，请点我重试") != null);
        server.platform.maintenance = 0;
        click(rows, "加载失败，请点我重试");
        // The retry is the third HALL request but asks for page 2 again, so a failed page number
        // is not advanced.
        assertTrue(waitForRequest(HALL, 3).contains("\"pageNum\":2"));
        // 21 rows means the retried page was appended to the first 20.
        waitFor(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 21);
    }

    /**
     * The base that H5 page URLs in the beans are compared against.
     */
    private static String WebApiConfigUrl() {
        return com.jalmetec.tezongfu.api.WebApiConfig.webBaseUrl;
    }
}
