/*
 * The search screen is opened from home's search box, which passes the user id and waits for a
 * result. Enter in the field runs a search on the server; a hit shows results, and opening one
 * finishes search with result code 10002, on which home also closes. A miss keeps the pre-search
 * view and shows a hint toast. Each searched keyword is saved in the user's history, which is
 * shown when the field is empty and can lose one row or be cleared.
 */
package com.belnetro.sdk.mp.component.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnetro.sdk.mp.R;
import com.belnetro.sdk.mp.component.ScreenTestSupport;
import com.belnetro.sdk.mp.core.AnoleInternalClient;
import com.belnetro.sdk.mp.page.MiniProgramActivity;
import com.belnetro.sdk.mp.sdk.MPLaunchConfiguration;
import com.belnetro.sdk.mp.views.MPSearchEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchAppActivityTest extends ScreenTestSupport {

    /** Opens the search screen the way the home screen's search box does. */
    private SearchAppActivity openFromHome(AnoleHomeActivity home) throws Exception {
        home.findViewById(R.id.tvSerarch).performClick();
        // Home starts search for a result, so the intent is read from the for-result record.
        Intent sent = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("u-screens", sent.getStringExtra("userId"));
        SearchAppActivity search = Robolectric.buildActivity(SearchAppActivity.class, sent).setup().get();
        return search;
    }

    private static void searchFor(SearchAppActivity search, String keyword) {
        MPSearchEditText field = search.findViewById(R.id.etSerarch);
        field.setText(keyword);
        // Only the key-down of Enter is sent, and that alone starts the search.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void keywordFindsAMiniProgramWhoseOpeningClosesSearchAndHome() throws Exception {
        AnoleHomeActivity home = Robolectric.buildActivity(AnoleHomeActivity.class).setup().get();
        SearchAppActivity search = openFromHome(home);

        searchFor(search, "weather");
        // The results view appears only once the server has answered.
        waitFor(() -> search.findViewById(R.id.llSearchAfter).getVisibility() == View.VISIBLE);
        RecyclerView results = search.findViewById(R.id.rvSearchResult);
        assertEquals(1, count(results));
        View first = row(results, 0);
        assertEquals("Weather", ((TextView) first.findViewById(R.id.tvAppTitle)).getText().toString());

        first.findViewById(R.id.rlApp).performClick();
        assertTrue(search.isFinishing());
        // Search reports the opened app to its caller with result code 10002.
        assertEquals(10002, shadowOf(search).getResultCode());
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(MiniProgramActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("weather", ((MPLaunchConfiguration) opened.getSerializableExtra("launchConfig")).getAppid());
        // the home screen closes when search reports an opened mini program
        shadowOf(home).receiveResult(new Intent(home, SearchAppActivity.class), 10002, null);
        assertTrue(home.isFinishing());
    }

    @Test
    public void noMatchKeepsThePreSearchViewWithAHint() throws Exception {
        // Built with no intent, so no userId extra is passed in.
        SearchAppActivity search = Robolectric.buildActivity(SearchAppActivity.class).setup().get();
        // the often-used load's answer closes the screen's one toast; while its loading shows,
        // a user cannot type, so the search follows it (else that answer may close the hint)
        waitFor(() -> toastText() == null);
        searchFor(search, "zzz-nothing");
        waitFor(() -> "暂无小程序相关结果，你可尝试更换搜索词".equals(toastText()));
        // A miss leaves the pre-search view in place and keeps the results view hidden.
        assertEquals(View.VISIBLE, search.findViewById(R.id.llSearchBefore).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.llSearchAfter).getVisibility());
    }

    @Test
    public void searchedKeywordsAreKeptInHistoryAndCanBeDeletedOrCleared() throws Exception {
        SearchAppActivity search = Robolectric.buildActivity(SearchAppActivity.class).setup().get();
        searchFor(search, "weather");
        // The first search is allowed to finish before the second, so both keywords are saved.
        waitFor(() -> search.findViewById(R.id.llSearchAfter).getVisibility() == View.VISIBLE);
        searchFor(search, "sample");
        // History is stored per user, one entry per searched keyword.
        waitFor(() -> AnoleInternalClient.getInstance().getDBClient().querySearchListory("u-screens").size() == 2);

        // emptying the field goes back to the history
        ((MPSearchEditText) search.findViewById(R.id.etSerarch)).setText("");
        RecyclerView history = search.findViewById(R.id.rvSearchHistory);
        TextView clear = search.findViewById(R.id.tvClearSearchListory);
        // Clear is visible only while there is history to clear.
        waitFor(() -> count(history) == 2 && clear.getVisibility() == View.VISIBLE);

        View firstRow = row(history, 0);
        String deleted = ((TextView) firstRow.findViewById(R.id.tvKeyword)).getText().toString();
        firstRow.findViewById(R.id.ivDelete).performClick();
        waitFor(() -> count(history) == 1);
        assertEquals(1, AnoleInternalClient.getInstance().getDBClient().querySearchListory("u-screens").size());
        String kept = AnoleInternalClient.getInstance().getDBClient().querySearchListory("u-screens").get(0).getKeyword();
        // The keyword that stays is not the deleted one, so the row delete matched the right
        // database entry.
        assertTrue(!kept.equals(deleted));

        clear.performClick();
        // Clear hides itself once the history is empty.
        waitFor(() -> clear.getVisibility() == View.GONE);
        assertEquals(0, count(history));
        assertTrue(AnoleInternalClient.getInstance().getDBClient().querySearchListory("u-screens").isEmpty());
    }
}
