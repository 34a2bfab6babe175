/*
 * Hosts HomeAttentionPageFragment in a plain FragmentActivity and opens its tab chooser pop-up. It
 * moves the last chosen tab to the front through the ItemTouchHelper's callback, deletes one tab,
 * and dismisses the pop-up. It then checks that the tab strip and the pager's child fragments
 * follow the new order and count. Reflection reaches the helper's callback and the pop-up window,
 * neither of which the shown views expose.
 */
package com.jalmetec.tezongfu.fragment.home;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.fragment.attention.AttentionRecruitFragment;
import com.jalmetec.tezongfu.fragment.TabsTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The follows page with its tab chooser: tabs dragged into a new order and one taken out give the
 * pager those pages in that order. No screen of the app hosts this page; a plain activity does here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h1600dp-xhdpi")
public class HomeAttentionPageFragmentTest extends TabsTestSupport {

    @Test
    public void tabsDraggedAndRemovedInTheChooserRebuildThePager() throws Exception {
        FragmentActivity host = start(Robolectric.buildActivity(FragmentActivity.class));
        HomeAttentionPageFragment page = HomeAttentionPageFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View root = page.getView();
        waitFor(() -> texts(root.findViewById(R.id.viewpager)).contains("城东商业综合体债权包"));

        root.findViewById(R.id.choose_CL).performClick();
        View pop = topPopup(host);
        RecyclerView chosen = pop.findViewById(R.id.choose_recy);
        // The five chosen tabs must be laid out before view holders 4 and 0 exist.
        waitFor(() -> chosen.getChildCount() == 5);
        // The ItemTouchHelper is the chooser's first item decoration. Its private mCallback gives
        // the callback whose onMove from 4 to 0 does what a drag would.
        java.lang.reflect.Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(chosen.getItemDecorationAt(0)))
                .onMove(chosen, chosen.findViewHolderForAdapterPosition(4), chosen.findViewHolderForAdapterPosition(0));
        View auction = withText(chosen, "资产竞价");
        ((View) auction.getParent()).findViewById(R.id.chooseDelete_Iv).performClick();
        // A deleted tab moves from the chosen list into the list of all tabs.
        waitFor(() -> texts(pop.findViewById(R.id.all_recy)).contains("资产竞价"));

        // The pop-up's root view is an inner class of PopupWindow, and its synthetic this$0 field
        // points to the window. Dismissing that window is what applies the choice.
        java.lang.reflect.Field window = pop.getRootView().getClass().getDeclaredField("this$0");
        window.setAccessible(true);
        ((PopupWindow) window.get(pop.getRootView())).dismiss();
        // Four tabs remain, with the moved tab first. The trailing separator comes from texts.
        waitFor(() -> texts(root.findViewById(R.id.recyclerTab)).equals("招募 | 精选资产 | 服务机构 | 咨询顾问 | "));
        // "f0" is the tag ViewPager2's fragment adapter gives its first item when item ids are
        // positions.
        waitFor(() -> page.getChildFragmentManager().findFragmentByTag("f0") instanceof AttentionRecruitFragment);
        // One child fragment exists per remaining tab.
        assertEquals(4, page.getChildFragmentManager().getFragments().size());
    }
}
