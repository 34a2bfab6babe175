/*
 * MineAuctionActivity, opened with from "1", shows the auction-management title and a row of
 * TabBean tabs above a ViewPager2. The test checks that it opens on the running tab and that
 * tapping a tab both turns the page and moves the selection. The selected() helper joins the
 * titles of every selected tab, so it yields one title when exactly one tab is selected, an empty
 * string when none is, and a concatenation when there are several.
 */
package com.jalmetec.tezongfu.activity.staging;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.MineAuctionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MineAuctionActivityTest extends StagingTestSupport {

    private static String selected(RecyclerView tabs) {
        StringBuilder s = new StringBuilder();
        for (Object o : ((BaseQuickAdapter<?, ?>) tabs.getAdapter()).getData()) {
            com.jalmetec.tezongfu.entity.TabBean tab = (com.jalmetec.tezongfu.entity.TabBean) o;
            if (tab.isSelected()) {
                s.append(tab.getTitle());
            }
        }
        return s.toString();
    }

    @Test
    public void theAuctionManagementOpensOnTheRunningTabAndATabTapTurnsThePage() throws Exception {
        logIn();
        MineAuctionActivity auctions = Robolectric.buildActivity(MineAuctionActivity.class,
                new Intent().putExtra("from", "1")).setup().get();
        settle();
        assertEquals("竞价管理", ((TextView) auctions.findViewById(R.id.title)).getText().toString());
        RecyclerView tabs = auctions.findViewById(R.id.recyclerTab);
        ViewPager2 pages = auctions.findViewById(R.id.viewpager);
        assertEquals("竞价中", selected(tabs));
        // The pager starts at index 2, the page that matches the preselected tab.
        assertEquals(2, pages.getCurrentItem());

        // Scrolling back to the start and laying out 2000 pixels wide makes sure tab 0 has a view
        // holder to click.
        tabs.scrollToPosition(0);
        tabs.measure(0, 0);
        tabs.layout(0, 0, 2000, 200);
        tabs.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        // The tap moves the pager to page 0 and the selection flag to tab 0 together.
        assertEquals(0, pages.getCurrentItem());
        assertEquals("报名中", selected(tabs));
    }
}
