/*
 * Builds each home-page list adapter with an activity and a single made-up row, then waits through
 * the TabsTestSupport helpers until that row's text appears. showsRow sets up MadpManager with the
 * activity's application before each wait. Two tests check more than presence: a remind-auction
 * row that loses its status must not keep the price label of the row shown before it, and
 * dictionary tags must show the name looked up from a key. The manager tag test adds a temporary
 * dictionary entry and removes it in finally.
 */
package com.jalmetec.tezongfu.adapter;

import static com.jalmetec.tezongfu.fragment.TabsTestSupport.texts;
import static com.jalmetec.tezongfu.fragment.TabsTestSupport.waitFor;
import static com.jalmetec.tezongfu.fragment.TabsTestSupport.waitForRow;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.madp.framework.manager.MadpManager;
import com.jalmetec.tezongfu.api.response.RemindAuctionResponseBean;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.fragment.star_circle.adapter.StarCircleOrganizationAdapter;
import com.jalmetec.tezongfu.response.AssetAuctionResponse;
import com.jalmetec.tezongfu.response.LawyerResponse;
import com.jalmetec.tezongfu.response.ServiceOrganizeResponse;
import com.jalmetec.tezongfu.response.StartManagerResponse;
import com.jalmetec.tezongfu.utils.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

/** List adapters that take their context and rows when made: the rows given show. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeListAdaptersTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own plain Activity.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    private void showsRow(RecyclerView.Adapter<?> adapter, String text) {
        // MadpManager is set up with the activity's application on every call, before waitForRow
        // is given the activity, the adapter and the text that must show.
        MadpManager.getInstance().setup(activity.getApplication());
        waitForRow(activity, adapter, text);
    }

    private static AssetAuctionResponse.DataDTO.DataListDTO auction() {
        // Shared auction row with a name and status "030"; the row check looks only for the name.
        AssetAuctionResponse.DataDTO.DataListDTO item = new AssetAuctionResponse.DataDTO.DataListDTO();
        item.setAssetName("东城区住宅");
        item.setAuctionStatus("030");
        return item;
    }

    @Test
    public void auctionSingleRowShows() {
        showsRow(new AuctionSingleAdapter(activity, Collections.singletonList(auction())), "东城区住宅");
    }

    @Test
    public void homeAssetAuctionRowShows() {
        showsRow(new HomeAssetAuctionAdapter(activity, Collections.singletonList(auction())), "东城区住宅");
    }

    @Test
    public void remindAuctionRowWithoutStatusShowsNoPriceOfTheRowBefore() {
        RemindAuctionResponseBean.DataBean upcoming = new RemindAuctionResponseBean.DataBean();
        upcoming.setAuctionStatus("030");
        // One adapter shows first a row with status "030", whose price label appears, and then a
        // row that has only a name.
        HomeRemindAuctionAdapter adapter = new HomeRemindAuctionAdapter(activity);
        adapter.setDatas(Collections.singletonList(upcoming));
        showsRow(adapter, "起始价");
        RemindAuctionResponseBean.DataBean unknown = new RemindAuctionResponseBean.DataBean();
        unknown.setAssetName("西城区商铺");
        adapter.setDatas(Collections.singletonList(unknown));
        // notifyDataSetChanged is called after setDatas so the list binds the new row.
        adapter.notifyDataSetChanged();
        View content = activity.findViewById(android.R.id.content);
        // Waiting for the new name makes the label check read the rebound row, not the old one.
        waitFor(() -> texts(content).contains("西城区商铺"));
        // The whole text dump is the failure message, so a failure shows every text found.
        assertFalse(texts(content), texts(content).contains("起始价"));
    }

    @Test
    public void homeLawyerRowShows() {
        LawyerResponse.DataDTO.DataListDTO lawyer = new LawyerResponse.DataDTO.DataListDTO();
        lawyer.setName("王律师");
        showsRow(new HomeLawyerAdapter(activity, Collections.singletonList(lawyer)), "王律师");
    }

    @Test
    public void lawyerRowShows() {
        LawyerResponse.DataDTO.DataListDTO lawyer = new LawyerResponse.DataDTO.DataListDTO();
        lawyer.setName("李律师");
        showsRow(new LawyerAdapter(activity, Collections.singletonList(lawyer)), "李律师");
    }

    @Test
    public void starCircleOrganizationRowShows() {
        ServiceOrganizeResponse.DataDTO.DataListDTO org = new ServiceOrganizeResponse.DataDTO.DataListDTO();
        org.setOrgName("海淀资产服务");
        showsRow(new StarCircleOrganizationAdapter(activity, Collections.singletonList(org)), "海淀资产服务");
    }

    @Test
    public void organizationWithoutFilesShowsItsIndex() {
        ServiceOrganizeResponse.DataDTO.DataListDTO org = new ServiceOrganizeResponse.DataDTO.DataListDTO();
        org.setOrgName("海淀资产服务");
        // With an empty file list the row must show the recommend index, 4.5, as text.
        org.setFileInfoVOList(Collections.emptyList());
        org.setRecommendIndex(4.5);
        showsRow(new OrganizationAdapter(activity, Collections.singletonList(org)), "4.5");
    }

    @Test
    public void homeOrganizeRowShows() {
        ServiceOrganizeResponse.DataDTO.DataListDTO org = new ServiceOrganizeResponse.DataDTO.DataListDTO();
        org.setOrgName("东方评估");
        // Unlike every other adapter here, HomeOrganizeAdapter is made without the activity.
        showsRow(new HomeOrganizeAdapter(Collections.singletonList(org)), "东方评估");
    }

    @Test
    public void homeLawyerTagShows() {
        LawyerResponse.DataDTO.DataListDTO.AdlServProfessionDTO profession = new LawyerResponse.DataDTO.DataListDTO.AdlServProfessionDTO();
        profession.setThirdProfession("010101"); // 律师 in the bundled dictionary
        showsRow(new HomeLawyerTagAdapter(activity, Collections.singletonList(profession)), "律师");
    }

    @Test
    public void managerTagShows() {
        // the bundled service industry dictionary is empty: one entry for this case
        List<ConfigAssetInfo.ChildrenDTO> industries = AppConfig.getAssetChildren("adlServIndustry");
        // Key "3" is paired with 金融服务 so the industry below, also keyed "3", shows that name.
        ConfigAssetInfo.ChildrenDTO finance = new ConfigAssetInfo.ChildrenDTO();
        finance.setDictItemKey("3");
        finance.setDictItemName("金融服务");
        industries.add(finance);
        try {
            StartManagerResponse.DataDTO.ServiceIndustryDTO industry = new StartManagerResponse.DataDTO.ServiceIndustryDTO();
            industry.setServIndustry("3");
            showsRow(new ManagerTagAdapter(activity, Collections.singletonList(industry)), "金融服务");
        } finally {
            // Removing the entry in finally gives the dictionary back its bundled contents even
            // when the wait fails.
            industries.remove(finance);
        }
    }
}
