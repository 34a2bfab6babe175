/*
 * Drives MapActivity under Robolectric with a fixed location at 39.915, 116.404 and the valuation
 * calls sent to a local StandInServer, then works it as a user would. Filter pop-ups are opened
 * and a row clicked through pick, strokes are fed as touch events to the draw view, and taps go to
 * the MapView. Results are read back from the BaiduMap's overlays: markers for price aggregates,
 * and a Circle and Polygon for a chosen point. The static URL, the location and the queued geocode
 * and district results are shared across tests, so start sets them before the activity is built
 * and stop clears or restores each one.
 */
package com.jalmetec.tezongfu.activity;

import static com.belnetro.sdk.mp.component.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.jalmetec.madp.framework.manager.MadpManager;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.utils.BackgroundTasks;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
// MyApplication would start the whole app: the plain Application hosts the map
@Config(application = Application.class)
public class MapActivityTest {

    private StandInServer server;
    private String valuationUrl;
    private MapActivity activity;

    @Before
    public void start() throws Exception {
        // MadpManager and BackgroundTasks are set up with the test Application before the activity
        // exists; stop leaves them as they are.
        MadpManager.getInstance().setup(RuntimeEnvironment.getApplication());
        BackgroundTasks.initInstance();
        server = new StandInServer();
        // valuationMapUrl is static and outlives the test, so its value is kept here for stop to
        // put back.
        valuationUrl = MapActivity.valuationMapUrl;
        // server.start() supplies the base that the valuation path is appended to; the URL is
        // swapped before buildActivity so the activity's calls already go to the local server.
        MapActivity.valuationMapUrl = server.start() + "/platform/api/zsap-valuation-map/";
        // Granted before the activity is built, so both location permissions already hold when it
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BDLocation here = new BDLocation();
        here.setLatitude(39.915);
        here.setLongitude(116.404);
        // The map centres on this fix: the first test checks that the map target latitude is
        // 39.915 and that the drawn-area marker carries longitude 116.404.
        LocationClient.setLocation(here);
        // setup() drives the activity to resumed; idling the main looper then runs the work it
        // posted.
        activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stop() throws Exception {
        // Clearing every static that start or a test set keeps queued geocode and district results
        // from reaching the next test.
        LocationClient.setLocation(null);
        GeoCoder.setNextReverseResult(null);
        DistrictSearch.setNextResult(null);
        MapActivity.valuationMapUrl = valuationUrl;
        server.stop();
    }

    /** Opens the filter's pop-up and picks its row. */
    private void pick(int filter, int row) {
        activity.findViewById(filter).performClick();
        // The shadow application hands back the PopupWindow opened last, which is the one the
        // click just showed.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = pop.getContentView().findViewById(R.id.pop_recycle);
        // The pop-up list is not laid out on its own here, so it is measured 1080 wide and at most
        // 1920 tall and then laid out; without this, findViewHolderForAdapterPosition returns null
        // and the next line throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // The click goes to publish_CL inside the row, not to the row itself; rows count from 0,
        // so 2 is the third choice.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.publish_CL).performClick();
        // Picking a row must also close the pop-up.
        assertTrue(!pop.isShowing());
    }

    /** Draws a square stroke of the given half-size around the middle of the map. */
    private void drawAroundTheMiddle(int half) {
        View draw = activity.findViewById(R.id.view_draw);
        // The square is centred on the draw view's own middle: with half 200 on a view 1080 wide,
        // cx is 540 and the stroke spans x 340 to 740.
        float cx = draw.getWidth() / 2f, cy = draw.getHeight() / 2f;
        // The unit corners are walked in order and back to the first, so the scaled stroke is a
        // closed square; (-1,-1) with half 200 becomes (cx-200, cy-200).
        float[][] path = {{-1, -1}, {1, -1}, {1, 1}, {-1, 1}, {-1, -1}};
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < path.length; i++) {
            // The first point is ACTION_DOWN, the last is ACTION_UP and the three between are
            // ACTION_MOVE, so one call makes one complete gesture.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == path.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Every event shares one down time and event time t; only the coordinates change.
            draw.dispatchTouchEvent(MotionEvent.obtain(t, t, action, cx + path[i][0] * half, cy + path[i][1] * half, 0));
        }
    }

    /**
     * Collects the markers among all overlays in overlay order; an empty list means no marker is
     * shown.
     */
    private static List<Marker> markers(BaiduMap map) {
        List<Marker> out = new ArrayList<>();
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Marker) {
                out.add((Marker) o);
            }
        }
        return out;
    }

    @Test
    public void aDrawnAreaShowsThePriceAggregatesOfTheChosenKindAndSource() throws Exception {
        BaiduMap map = ((MapView) activity.findViewById(R.id.mapView)).getMap();
        // Before any filter is picked, the map is centred on the fixed location from start.
        assertEquals(39.915, map.getMapStatus().target.latitude, 1e-9);

        pick(R.id.type_LL, 2); // 画圈
        assertEquals("画圈", ((TextView) activity.findViewById(R.id.type_Tv)).getText().toString());
        drawAroundTheMiddle(200);
        // The aggregate marker arrives only after the server replies, so waitFor polls instead of
        // asserting at once.
        waitFor(() -> markers(map).size() == 1);
        // The marker's extra info carries the longitude of the map centre the stroke surrounds,
        // here the untouched 116.404.
        assertEquals(116.404, markers(map).get(0).getExtraInfo().getDouble("longitude"), 1e-9);

        // land from the land office's list: another path, another record
        pick(R.id.source_LL, 3);
        // The method row is checked through its label once source row 3 has been chosen.
        pick(R.id.method_LL, 1);
        assertEquals("中国土地网", ((TextView) activity.findViewById(R.id.method_Tv)).getText().toString());
        // Moving the map centre to 39.88, 116.55 gives the second marker a different longitude
        // from the first, so the wait below can tell the two apart.
        map.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder(map.getMapStatus()).target(new LatLng(39.88, 116.55)).build()));
        // tv_draw starts a fresh stroke, which the second drawAroundTheMiddle then supplies.
        activity.findViewById(R.id.tv_draw).performClick();
        drawAroundTheMiddle(200);
        // Waits until exactly one marker remains and it carries 116.55, so the first area's marker
        // must have been replaced rather than joined.
        waitFor(() -> markers(map).size() == 1 && markers(map).get(0).getExtraInfo().getDouble("longitude") == 116.55);
    }

    @Test
    public void aTappedPointGetsTheChosenRangeAndItsDistrictOutline() throws Exception {
        BaiduMap map = ((MapView) activity.findViewById(R.id.mapView)).getMap();
        pick(R.id.type_LL, 1); // 选点
        // Choosing point mode makes the range filter visible before it is picked.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.range_LL).getVisibility());
        pick(R.id.range_LL, 2); // 3公里
        // Both answers are queued before the tap because the tap is what asks for them.
        ReverseGeoCodeResult address = new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR);
        ReverseGeoCodeResult.AddressComponent parts = new ReverseGeoCodeResult.AddressComponent();
        parts.city = "北京市";
        parts.district = "东城区";
        address.setAddressDetail(parts);
        GeoCoder.setNextReverseResult(address);
        DistrictResult district = new DistrictResult(SearchResult.ERRORNO.NO_ERROR);
        // A single four-corner outline around the tapped point; it comes back as the Polygon
        // checked below.
        district.setPolylines(Collections.singletonList(Arrays.asList(
                new LatLng(39.90, 116.39), new LatLng(39.90, 116.42), new LatLng(39.93, 116.42), new LatLng(39.93, 116.39))));
        DistrictSearch.setNextResult(district);

        MapView view = activity.findViewById(R.id.mapView);
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the view's middle, 50 ms apart, form a tap on the map centre at
        // 39.915, 116.404.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();

        Circle range = null;
        Polygon outline = null;
        // Keeps the last Circle and the last Polygon among the overlays; if either is missing it
        // stays null, and the assertions below throw.
        for (Overlay o : map.getOverlays()) {
            range = o instanceof Circle ? (Circle) o : range;
            outline = o instanceof Polygon ? (Polygon) o : outline;
        }
        // 3公里 gives a radius of 3000 metres.
        assertEquals(3000, range.getRadius());
        // The looser 1e-4 tolerance allows for the tapped screen point being converted back to a
        // map position.
        assertEquals(39.915, range.getCenter().latitude, 1e-4);
        assertEquals(4, outline.getPoints().size());
        assertEquals(1, markers(map).size());
    }

    /**
     * The same DOWN and UP pair as the point test, then an idle, so the tap's posted work has run
     * before the caller checks.
     */
    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTapWithoutAStrokeInDrawModeDrawsNoArea() {
        BaiduMap map = ((MapView) activity.findViewById(R.id.mapView)).getMap();
        pick(R.id.type_LL, 2); // 画圈
        // A DOWN and an UP at one spot with no MOVE between is a stroke with no extent.
        tap(activity.findViewById(R.id.view_draw), 100, 100);
        for (Overlay o : map.getOverlays()) {
            // Such a tap must leave no area outline on the map.
            assertTrue(!(o instanceof Polygon));
        }
        // The draw view hides itself again even though nothing was drawn.
        assertEquals(View.GONE, activity.findViewById(R.id.view_draw).getVisibility());
    }

    @Test
    public void aPointPlacedAfterADrawnAreaCanBeTapped() throws Exception {
        BaiduMap map = ((MapView) activity.findViewById(R.id.mapView)).getMap();
        pick(R.id.type_LL, 2); // 画圈
        drawAroundTheMiddle(200);
        waitFor(() -> markers(map).size() == 1);
        // The taps below go to the MapView in point mode while a drawn area's marker is already on
        // the map.
        pick(R.id.type_LL, 1); // 选点
        MapView view = activity.findViewById(R.id.mapView);
        tap(view, 100, 100);
        // After the first tap, one marker is on the map.
        assertEquals(1, markers(map).size());
        // A second tap on the same spot must not add another marker.
        tap(view, 100, 100); // on the point just placed
        assertEquals(1, markers(map).size());
    }
}
