/*
 * Tests the home search flow: the hot list, searches stored as a JSON history in the
 * "searchHistory" preferences, the results screen with its six tabs, and the city picker with its
 * location updates. Every screen is started with the inherited start helper. Since the data loads
 * in the background, the tests wait with waitFor until the text helper shows the expected rows.
 * New searches come in either as an Enter key press or as the soft keyboard's search action. Both
 * must reach the results screen and replace its rows.
 */
package com.jalmetec.tezongfu.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.viewpager2.widget.ViewPager2;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.fragment.TabsTestSupport;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The home search: hot list, a search kept in the history and its results per kind; the city picker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h1600dp-xhdpi") // tall enough for every row
public class SearchActivityTest extends TabsTestSupport {

    @Test
    public void aSearchIsKeptInTheHistoryAndItsResultsLoad() {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class);
        SearchActivity search = start(controller);
        View root = search.getWindow().getDecorView();
        // Before any search is saved, the history block is GONE.
        waitFor(() -> texts(root).contains("热门推介") && texts(root).contains("制造企业股权转让"));
        assertEquals(View.GONE, search.findViewById(R.id.history_CL).getVisibility());

        EditText box = search.findViewById(R.id.search_et);
        box.setText("朝阳");
        // Only a key-down Enter is dispatched, which is enough to start a search.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The word is saved to the history when the search is sent, before the results screen
        // opens.
        assertTrue(SharedPreferencesManager.getPreferences(search, "searchHistory").getString2("searchHistoryJsonStr", "").contains("朝阳"));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("朝阳", next.getStringExtra("search"));

        SearchDetailActivity detail = start(Robolectric.buildActivity(SearchDetailActivity.class, next));
        androidx.recyclerview.widget.RecyclerView tabs = detail.findViewById(R.id.search_recy);
        assertEquals(6, tabs.getChildCount());   // all six tabs side by side in the strip
        // The last tab's right edge lies inside the strip, so all six tabs fit without scrolling.
        assertTrue(tabs.getChildAt(5).getRight() <= tabs.getWidth());
        View results = detail.getWindow().getDecorView();
        waitFor(() -> texts(results).contains("朝阳区商铺抵押债权")); // 资产推介
        assertFalse(texts(results).contains("城东商业综合体债权包"));
        ((ViewPager2) detail.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        waitFor(() -> texts(results).contains("朝阳区商业用房"));
        assertFalse(texts(results).contains("东城区住宅"));
        EditText again = detail.findViewById(R.id.search_et);
        again.setText("东城");
        // A new search on the results screen replaces the rows of the current tab and does not add
        // to them.
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> texts(results).contains("东城区住宅") && !texts(results).contains("朝阳区商业用房"));

        // Coming back to the search screen reloads the history, which now shows the saved word.
        controller.pause().resume();
        assertEquals(View.VISIBLE, search.findViewById(R.id.history_CL).getVisibility());
        assertTrue(texts(search.findViewById(R.id.flowLayout)).contains("朝阳"));
    }

    /**
     * Sends a search as the Enter key does.
     */
    private static void submit(SearchActivity search, String text) {
        EditText box = search.findViewById(R.id.search_et);
        box.setText(text);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void theHistoryKeepsEachWordOnceNewestFirstAndAnEmptySearchGoesNowhere() {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class);
        SearchActivity search = start(controller);
        // A search of only spaces starts no activity.
        submit(search, "  ");
        assertEquals(null, shadowOf(search).getNextStartedActivity());
        submit(search, "朝阳");
        submit(search, "东城");
        // Searching a word again moves it to the front without adding a second copy, so the stored
        // list is newest first.
        submit(search, "朝阳");
        assertEquals("{\"searchHistoryStrList\":[\"东城\",\"朝阳\"]}",
                SharedPreferencesManager.getPreferences(search, "searchHistory").getString2("searchHistoryJsonStr", ""));
        controller.pause().resume(); // back from the results: the history shows
        // Clearing stores an empty string rather than an empty list, and hides the history block.
        search.findViewById(R.id.clean_LL).performClick();
        assertEquals("", SharedPreferencesManager.getPreferences(search, "searchHistory").getString2("searchHistoryJsonStr", ""));
        assertEquals(View.GONE, search.findViewById(R.id.history_CL).getVisibility());
    }

    @Test
    public void theKeyboardsSearchKeySearchesOnBothScreens() {
        SearchActivity search = start(Robolectric.buildActivity(SearchActivity.class));
        EditText box = search.findViewById(R.id.search_et);
        box.setText("朝阳");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // as the soft keyboard sends it: no key event
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals("朝阳", next.getStringExtra("search"));

        SearchDetailActivity detail = start(Robolectric.buildActivity(SearchDetailActivity.class, next));
        ((ViewPager2) detail.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        View results = detail.getWindow().getDecorView();
        waitFor(() -> texts(results).contains("朝阳区商业用房"));
        EditText again = detail.findViewById(R.id.search_et);
        again.setText("东城");
        again.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> texts(results).contains("东城区住宅") && !texts(results).contains("朝阳区商业用房"));
    }

    @Test
    public void aSearchWithoutMatchesClearsTheEarlierResults() {
        // Starts the results screen directly, with the word as the "search" extra.
        Intent intent = new Intent(app, SearchDetailActivity.class).putExtra("search", "朝阳");
        SearchDetailActivity detail = start(Robolectric.buildActivity(SearchDetailActivity.class, intent));
        ((ViewPager2) detail.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        View results = detail.getWindow().getDecorView();
        waitFor(() -> texts(results).contains("朝阳区商业用房"));
        EditText again = detail.findViewById(R.id.search_et);
        again.setText("海淀");
        again.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A word with no matches must clear the earlier rows rather than keep them.
        waitFor(() -> !texts(results).contains("朝阳区商业用房"));
    }

    @Test
    public void theCityPickerListsCitiesAndFindsThemByName() {
        LocalActivity local = start(Robolectric.buildActivity(LocalActivity.class));
        waitFor(() -> texts(local.findViewById(R.id.sort_recy)).contains("市辖区"));
        ((EditText) local.findViewById(R.id.search_et)).setText("朝阳");
        waitFor(() -> texts(local.findViewById(R.id.searchRecy)).contains("朝阳区"));
        assertFalse(texts(local.findViewById(R.id.searchRecy)).contains("东城区"));
    }

    @Test
    public void leavingTheCityPickerBeforeAFixStopsItsLocationUpdates() {
        // With location permission granted, the picker asks for location updates as it opens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<LocalActivity> controller = Robolectric.buildActivity(LocalActivity.class);
        LocationManager locations = (LocationManager) controller.setup().get().getSystemService(Context.LOCATION_SERVICE);
        // Exactly one listener is registered while the picker is open.
        assertEquals(1, shadowOf(locations).getLocationUpdateListeners().size());
        // Closing the picker before any location arrives must remove its listener.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }
}
