/*
 * Hosts a FrmBaseFragment subclass inside a plain AppCompatActivity and checks what its arguments
 * select. The "pageStyle" and "pageTitle" arguments pick the nav bar and its title, a right-hand
 * bar button reaches the fragment's onItemClick, and the left icon closes the host activity.
 */
package com.jalmetec.madp.framework.baseapp.baseactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalmetec.madp.framework.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The page skeleton in fragment form, as the web container hosts its pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FrmBaseFragmentTest {

    public static class Page extends FrmBaseFragment {
        /**
         * -1 means no click has arrived yet; onItemClick stores the position the bar reports.
         */
        int clicked = -1;

        @Override
        public void onItemClick(View v, int pos) {
            clicked = pos;
        }
    }

    @Test
    public void argumentsChooseTheAppletBarWhoseButtonsReachTheFragment() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Page page = new Page();
        Bundle args = new Bundle();
        // The arguments are read when the fragment builds its view, so they must be set before the
        // transaction commits.
        args.putInt("pageStyle", 3);
        args.putString("pageTitle", "Applet");
        page.setArguments(args);
        // commitNow runs the transaction synchronously, so the view exists when getView is called
        // just after.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        View root = page.getView();
        assertNotNull(root.findViewById(R.id.baseContent));
        assertEquals("Applet", ((TextView) root.findViewById(R.id.nbTitle)).getText().toString());
        // With style 3, the second right-hand text button reports position 1 to onItemClick.
        root.findViewById(R.id.nbRightTv2).performClick();
        assertEquals(1, page.clicked);

        // The back icon is reached through the page control's view holder, and clicking it
        // finishes the whole host activity rather than only removing the fragment.
        page.getPageControl().getNavBarControl().getViewHolder().nbLeftIv1.performClick();
        assertTrue(activity.isFinishing());
    }
}
