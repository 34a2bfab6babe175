package com.jalmetec.tezongfu.fragment;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.viewpager2.widget.ViewPager2;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The services tab: the find page and the service hall's organisations, lawyers and managers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h1600dp-xhdpi") // tall enough for every row
public class ServiceFragmentTest extends TabsTestSupport {

    private static final String ORGS = "zsap-platform-user/adlServiceHallInfo/queryPublishByPage";
    private static final String MANAGERS = "zsap-platform-user/contentManager/homePageStarManagersByCondition";

    @Test
    public void hallListsLoadAndOneKeywordSearchesThemAll() {
        MainActivity main = mainOn(2);
        View hall = main.findViewById(R.id.service_view_pager2);
        waitFor(() -> texts(hall).contains("华信资产评估有限公司"));
        ((ViewPager2) hall).setCurrentItem(2, false);
        waitFor(() -> texts(hall).contains("王明") && texts(hall).contains("李华"));

        int orgs = sent(ORGS).size(), managers = sent(MANAGERS).size();
        EditText search = main.findViewById(R.id.service_viewpager).findViewById(R.id.tv_search);
        search.setText("王");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitForRequest(ORGS, orgs + 1).contains("\"value\":\"王\""));
        assertTrue(waitForRequest(MANAGERS, managers + 1).contains("\"name\":\"王\""));
        waitFor(() -> !texts(hall).contains("李华"));
        assertTrue(texts(hall).contains("王明"));

        ((ViewPager2) main.findViewById(R.id.service_viewpager)).setCurrentItem(0, false);
        waitFor(() -> texts(main.findViewById(R.id.service_viewpager)).contains("资产处置的五个要点"));
    }
}
