package com.jalmetec.tezongfu.adapter;

import static com.jalmetec.tezongfu.fragment.TabsTestSupport.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.madp.framework.manager.MadpManager;
import com.jalmetec.tezongfu.response.AssetAuctionResponse;
import com.jalmetec.tezongfu.response.LawyerResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** List adapters that take their context and rows when made: the rows given show. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeListAdaptersTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);

    private String shown(RecyclerView.Adapter<?> adapter) {
        MadpManager.getInstance().setup(activity.getApplication());
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return texts(list);
    }

    private static AssetAuctionResponse.DataDTO.DataListDTO auction() {
        AssetAuctionResponse.DataDTO.DataListDTO item = new AssetAuctionResponse.DataDTO.DataListDTO();
        item.setAssetName("东城区住宅");
        item.setAuctionStatus("030");
        return item;
    }

    @Test
    public void auctionSingleRowShows() {
        assertTrue(shown(new AuctionSingleAdapter(activity, Collections.singletonList(auction()))).contains("东城区住宅"));
    }

    @Test
    public void homeAssetAuctionRowShows() {
        assertTrue(shown(new HomeAssetAuctionAdapter(activity, Collections.singletonList(auction()))).contains("东城区住宅"));
    }

    @Test
    public void homeLawyerRowShows() {
        LawyerResponse.DataDTO.DataListDTO lawyer = new LawyerResponse.DataDTO.DataListDTO();
        lawyer.setName("王律师");
        assertTrue(shown(new HomeLawyerAdapter(activity, Collections.singletonList(lawyer))).contains("王律师"));
    }
}
