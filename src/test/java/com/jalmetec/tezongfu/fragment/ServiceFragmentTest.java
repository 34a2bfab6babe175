/*
 * Tests the services tab (tab 2) of MainActivity. service_viewpager holds the find page and the
 * hall, and service_view_pager2 holds the hall's organisations, lawyers and managers at positions
 * 0 to 2. One keyword search must reach both the organisations and the managers requests. Clearing
 * the search must rebuild the organisations request with the same servPrvdType content. Each hall
 * page's filter, filled from dictionaries the app loads from the server, must put the chosen code
 * into its list's request. The dictionary test swaps ApiConfig.dictUrl and resets static
 * dictionary state in finally so that later tests start clean.
 */
package com.jalmetec.tezongfu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.MainActivity;
import com.jalmetec.tezongfu.api.ApiConfig;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.DictionaryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The services tab: the find page and the service hall's organisations, lawyers and managers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h1600dp-xhdpi") // tall enough for every row
public class ServiceFragmentTest extends TabsTestSupport {

    private static final String ORGS = "zsap-platform-user/adlServiceHallInfo/queryPublishByPage";
    private static final String LAWYERS = "zsap-platform-user/adlServiceHallInfo/queryLawyerByPage";
    private static final String MANAGERS = "zsap-platform-user/contentManager/homePageStarManagersByCondition";

    @Test
    public void hallListsLoadAndOneKeywordSearchesThemAll() {
        MainActivity main = mainOn(2);
        View hall = main.findViewById(R.id.service_view_pager2);
        waitFor(() -> texts(hall).contains("华信资产评估有限公司"));
        ((ViewPager2) hall).setCurrentItem(2, false);
        waitFor(() -> texts(hall).contains("王明") && texts(hall).contains("李华"));

        // Counts are taken before searching so each list's next request can be picked out.
        int orgs = sent(ORGS).size(), managers = sent(MANAGERS).size();
        EditText search = main.findViewById(R.id.service_viewpager).findViewById(R.id.tv_search);
        search.setText("王");
        // IME_ACTION_SEARCH triggers the search the way the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The same keyword goes into different fields: "value" for organisations and "name" for
        // managers.
        assertTrue(waitForRequest(ORGS, orgs + 1).contains("\"value\":\"王\""));
        assertTrue(waitForRequest(MANAGERS, managers + 1).contains("\"name\":\"王\""));
        // The manager whose name lacks the keyword must drop out once the answer is shown.
        waitFor(() -> !texts(hall).contains("李华"));
        assertTrue(texts(hall).contains("王明"));

        ((ViewPager2) main.findViewById(R.id.service_viewpager)).setCurrentItem(0, false);
        waitFor(() -> texts(main.findViewById(R.id.service_viewpager)).contains("资产处置的五个要点"));
    }

    /** A reload of the organisations (here on clearing the search box) asks for their service type as often as the first load. */
    @Test
    public void aReloadOfTheOrganisationsAsksForTheServiceTypeOnce() {
        MainActivity main = mainOn(2);
        waitFor(() -> texts(main.findViewById(R.id.service_view_pager2)).contains("华信资产评估有限公司"));
        EditText search = main.findViewById(R.id.service_viewpager).findViewById(R.id.tv_search);
        search.setText("华信");
        search.setText("");
        // Splitting on servPrvdType yields one more part than the number of occurrences. Equal
        // counts, for example 2 and 2 for one occurrence each, mean the reload repeats the service
        // type no more often than the first load did.
        assertEquals(sent(ORGS).get(0).split("servPrvdType").length, waitForRequest(ORGS, 2).split("servPrvdType").length);
    }

    /** The hall's page at this position. */
    private static View page(View hall, int position) {
        ((ViewPager2) hall).setCurrentItem(position, false);
        // ViewPager2's first child is its internal RecyclerView. A page's view holder exists only
        // after layout, so the test waits for it.
        RecyclerView pages = (RecyclerView) ((ViewPager2) hall).getChildAt(0);
        waitFor(() -> pages.findViewHolderForAdapterPosition(position) != null);
        return pages.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the pop-up of a page's filter, picks an option (and confirms it), then waits for the list's next request. */
    private String filter(MainActivity main, View page, int filterId, String option, String path) {
        int before = sent(path).size();
        page.findViewById(filterId).performClick();
        waitFor(() -> withText(topPopup(main), option) != null);
        View pop = topPopup(main);
        click(pop, option);
        // Some pop-ups apply on the option click alone, while those that have sure_btn also need
        // confirming.
        if (pop.findViewById(R.id.sure_btn) != null) {
            pop.findViewById(R.id.sure_btn).performClick();
        }
        return waitForRequest(path, before + 1);
    }

    @Test
    public void eachHallPagesFilterFromTheServersDictionariesNarrowsItsList() throws Exception {
        String dictUrl = ApiConfig.dictUrl;
        // Dictionary downloads are pointed at the StandInServer's base URL so the filters show its
        // dictionaries.
        ApiConfig.dictUrl = ApiConfig.baseUrl + "/zsap/file/dict/";
        AppConfig.loadDictionaries(); // as MyApplication does at start
        // Loading runs in the background, so the test waits until the pubIndustry children are
        // present before opening the tab.
        waitFor(() -> AppConfig.getAssetChildren("pubIndustry") != null);
        try {
            MainActivity main = mainOn(2);
            View hall = main.findViewById(R.id.service_view_pager2);
            waitFor(() -> texts(hall).contains("正诚拍卖行"));

            // organisations: the industry tree, a second level of its first category
            View orgs = page(hall, 0);
            // The chosen second-level industry is sent as its code in "second".
            assertTrue(filter(main, orgs, R.id.ll_auction, "尽职调查", ORGS).contains("\"second\":\"100002\""));
            waitFor(() -> !texts(orgs).contains("正诚拍卖行"));
            assertTrue(texts(orgs).contains("华信资产评估有限公司"));

            // lawyers: the industries of one letter (pubIndustry)
            View lawyers = page(hall, 1);
            waitFor(() -> texts(lawyers).contains("明理律师事务所"));
            // The lawyers' industry choice is sent as an array of letter codes.
            assertTrue(filter(main, lawyers, R.id.ll_screen, "房地产业", LAWYERS).contains("\"values\":[\"K\"]"));
            waitFor(() -> !texts(lawyers).contains("明理律师事务所"));
            assertTrue(texts(lawyers).contains("公正律师事务所"));

            // managers: the years of work (adlSpecAsetEmplYy)
            View managers = page(hall, 2);
            waitFor(() -> texts(managers).contains("李华"));
            // The chosen range of years is sent as workYearCondition 2.
            assertTrue(filter(main, managers, R.id.tv_screen, "5-10年", MANAGERS).contains("\"workYearCondition\":\"2\""));
            waitFor(() -> !texts(managers).contains("李华"));
            assertTrue(texts(managers).contains("王明"));
        } finally {
            // Restored in finally so a failed assertion still leaves the URL as it was for later
            // tests.
            ApiConfig.dictUrl = dictUrl;
            AppConfig.getAssetInfos().clear(); // the next readers start from the shipped assets again
            AppConfig.getAddressInfos().clear();
            AppConfig.getAddressInfos();
            // The DictionaryManager instance and its two static lists are cleared so nothing
            // loaded from the server's dictionaries carries over.
            DictionaryManager.mInstance = null;
            DictionaryManager.notHasDisableTree10.clear();
            DictionaryManager.notHasDisableTree20.clear();
        }
    }
}
