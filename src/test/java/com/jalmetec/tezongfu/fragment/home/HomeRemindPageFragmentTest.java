/*
 * Hosts the reminders page in a bare FragmentActivity and passes once its view shows a known
 * reminder title; start, waitFor and texts come from TabsTestSupport.
 */
package com.jalmetec.tezongfu.fragment.home;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.fragment.TabsTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The reminders page: the signed-in user's auction reminders. No screen of the app hosts it; a plain activity does here. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h1600dp-xhdpi")
public class HomeRemindPageFragmentTest extends TabsTestSupport {

    @Test
    public void auctionRemindersLoad() {
        FragmentActivity host = start(Robolectric.buildActivity(FragmentActivity.class));
        HomeRemindPageFragment page = HomeRemindPageFragment.newInstance();
        // commitNow attaches the page at once, so getView on the next line is already non-null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View root = page.getView();
        // The title is looked for in the page's whole text rather than read from one view.
        waitFor(() -> texts(root).contains("东城区住宅"));
    }
}
