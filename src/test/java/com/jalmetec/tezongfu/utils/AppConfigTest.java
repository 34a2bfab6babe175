/*
 * Each test runs against a StandInServer from startStandIn, and forget clears the dictionaries
 * held in statics both before and after it. This way every test begins from the shipped assets,
 * whatever ran earlier in the same JVM. The loads finish in background work, so the tests poll
 * with waitFor, which also idles the main looper so that results handed back to the main thread
 * get applied. The picker test instead drives MailingAdrActivity's dialog directly and reads its
 * wheels from the dialog's view tree.
 */
package com.jalmetec.tezongfu.utils;

import static com.jalmetec.tezongfu.AppTestSupport.dropPreferencesCache;
import static com.jalmetec.tezongfu.AppTestSupport.startStandIn;
import static com.jalmetec.tezongfu.AppTestSupport.stopStandIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.setting.MailingAdrActivity;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.entity.ServiceDictionaryEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * The dictionaries: the shipped assets, then the server's files AppConfig.loadDictionaries fetches
 * (as MyApplication does at start); the service trees and project types DictionaryManager loads for
 * the main screen; the region picker of the mailing address screen.
 */
@RunWith(RobolectricTestRunner.class)
// MyApplication would start the whole app: the plain Application hosts these screens
@Config(application = Application.class)
public class AppConfigTest {

    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = startStandIn();
        BackgroundTasks.initInstance(); // as MyApplication does at start
        forget();
    }

    @After
    public void stop() throws Exception {
        stopStandIn(server);
        forget();
        dropPreferencesCache();
    }

    /** Drops the dictionaries held in statics, so the next reader starts from the shipped assets. */
    private static void forget() {
        AppConfig.peekAssetInfos().clear();
        AppConfig.peekAddressInfos().clear();
        MailingChooseUtil.provinces = new ArrayList<>();
        MailingChooseUtil.cities = new ArrayList<>();
        MailingChooseUtil.districts = new ArrayList<>();
        // The singleton is reset together with the five lists it fills, so the next getInstance
        // does not find an old instance.
        DictionaryManager.mInstance = null;
        for (List<?> list : Arrays.asList(DictionaryManager.hasDisableTree10, DictionaryManager.hasDisableTree20,
                DictionaryManager.notHasDisableTree10, DictionaryManager.notHasDisableTree20, DictionaryManager.projectTypes)) {
            list.clear();
        }
    }

    /**
     * Polls every 20 ms for at most 10 s, about 500 rounds, then asserts the condition, so a load
     * that never finishes fails the test instead of hanging it.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Turns nodes into their category names so that a tree level can be compared with a list
     * literal.
     */
    private static List<String> names(List<ServiceDictionaryEntity.DataDTO> nodes) {
        List<String> names = new ArrayList<>();
        for (ServiceDictionaryEntity.DataDTO node : nodes) {
            names.add(node.getCategoryName());
        }
        return names;
    }

    @Test
    public void theServersDictionariesTakeTheShippedOnesPlace() throws Exception {
        // Before loading, the shipped assets give no "demandSubmitWay" children and four
        // provinces; after the server's files load, these become 2 and 5.
        assertEquals(0, AppConfig.getAssetChildren("demandSubmitWay").size());
        // Called for its effect: it fills MailingChooseUtil.provinces, which the next line reads.
        AppConfig.getAddressInfos();
        assertEquals(Arrays.asList("北京市", "上海市", "广东省", "江苏省"), MailingChooseUtil.provinces);

        AppConfig.loadDictionaries();
        // Waits on both dictionaries, each by a count the shipped data does not reach.
        waitFor(() -> AppConfig.getAssetChildren("demandSubmitWay").size() == 2 && MailingChooseUtil.provinces.size() == 5);
        ConfigAssetInfo.ChildrenDTO web = AppConfig.getAssetChildren("demandSubmitWay").get(1);
        assertEquals("20", web.getDictItemKey());
        assertEquals("网站", web.getDictItemName());
        // The region lists run parallel by index: province 4 is 浙江省, cities.get(4) holds its
        // cities, and districts.get(4).get(0) holds the districts of its first city.
        assertEquals("浙江省", MailingChooseUtil.provinces.get(4));
        assertEquals(Arrays.asList("杭州市"), MailingChooseUtil.cities.get(4));
        // a district no longer in force is left out
        assertEquals(Arrays.asList("西湖区", "滨江区"), MailingChooseUtil.districts.get(4).get(0));
    }

    @Test
    public void theMainScreensDictionaryManagerLoadsTheServiceTreesAndProjectTypes() throws Exception {
        DictionaryManager.getInstance(RuntimeEnvironment.getApplication());   // as MainActivity does
        // Waits until all five lists are non-empty, since any of them may still be empty when
        // getInstance returns.
        waitFor(() -> DictionaryManager.hasDisableTree10.size() > 0 && DictionaryManager.notHasDisableTree10.size() > 0
                && DictionaryManager.hasDisableTree20.size() > 0 && DictionaryManager.notHasDisableTree20.size() > 0
                && DictionaryManager.projectTypes.size() > 0);

        // every first and second level, the disabled ones too, for the names the organisation cards look up
        assertEquals(Arrays.asList("法律服务", "诉讼代理", "尽职调查", "资产评估", "房产评估"), names(DictionaryManager.hasDisableTree10));
        // In this flat list, the third entry, 尽职调查, carries the id 100002.
        assertEquals("100002", DictionaryManager.hasDisableTree10.get(2).getId());
        assertEquals(Arrays.asList("不动产", "住宅", "商业用房"), names(DictionaryManager.hasDisableTree20));
        // the filters: first levels in force, each led by "全部"
        assertEquals(Arrays.asList("法律服务"), names(DictionaryManager.notHasDisableTree10));
        // The in-force first level 法律服务 gets "全部" put ahead of its in-force children, 诉讼代理 and
        // 尽职调查.
        assertEquals(Arrays.asList("全部", "诉讼代理", "尽职调查"), names(DictionaryManager.notHasDisableTree10.get(0).getChildren()));
        // The added "全部" entry carries an empty id, unlike the dictionary's own nodes.
        assertEquals("", DictionaryManager.notHasDisableTree10.get(0).getChildren().get(0).getId());
        assertEquals("债权处置", DictionaryManager.projectTypes.get(0).getProjType());
    }

    /**
     * Collects NumberPickers depth first in child order, so the wheels come out in layout order:
     * province, city, district.
     */
    private static List<NumberPicker> wheels(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    @Test
    public void theRegionPickerAnswersTheChosenRegionAndReopensThere() {
        MailingAdrActivity screen = Robolectric.buildActivity(MailingAdrActivity.class).setup().get();
        screen.findViewById(R.id.mailing_CL).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The wheels live in the dialog's own view tree, so the search starts at its window's
        // decor view.
        List<NumberPicker> wheels = wheels(picker.getWindow().getDecorView(), new ArrayList<>());
        assertEquals(3, wheels.size());
        assertEquals("北京市", wheels.get(0).getDisplayedValues()[0]);
        // With nothing chosen, the district wheel lists the districts of 北京市's first city.
        assertEquals(Arrays.asList("东城区", "西城区", "朝阳区"), Arrays.asList(wheels.get(2).getDisplayedValues()));
        // Index 2 is 朝阳区, and the city wheel stays at its first value, so the text joins province,
        // 市辖区 and district with no separators.
        wheels.get(2).setValue(2);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog button's click reaches its listener through a message on the main looper, so
        // the looper must be idled before the fields are read.
        ShadowLooper.idleMainLooper();
        assertEquals("北京市市辖区朝阳区", ((TextView) screen.findViewById(R.id.form_mailingMsg)).getText().toString());
        assertEquals("北京市市辖区朝阳区", ((TextView) screen.findViewById(R.id.adr_msgEt)).getText().toString());

        screen.findViewById(R.id.mailing_CL).performClick();
        List<NumberPicker> again = wheels(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), new ArrayList<>());
        // Reopening the picker puts the district wheel back on index 2, the last choice.
        assertEquals(2, again.get(2).getValue());
    }
}
