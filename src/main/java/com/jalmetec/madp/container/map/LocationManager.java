/*
 * Wraps the AMap location client, reverse geocoding and POI search behind one class. Location
 * state is static and shared: locationClient and clientOption hold the most recently started
 * client and its options, and latitude and longitude set the centre for every instance's nearby
 * search. locate, locateAndShow and the Builder constructor each build a client from
 * createClientOption and start a one-shot fix, and stopLocation destroys whichever client is
 * current. context and query are set only through Builder, so searchPois and searchPoisNearby need
 * a built instance, not getInstance().
 */
package com.jalmetec.madp.container.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.EditText;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.MapView;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.jalmetec.madp.framework.manager.MadpManager;

/**
 * 地图定位 及定位检索
 */
public class LocationManager {


    /**
     * The client currently in use: replaced by createLocationClient, locate and locateAndShow, and
     * nulled by stopLocation. Replacing it stops the previous client only when
     * createLocationClient finds that client is builderClient.
     */
    @SuppressLint("StaticFieldLeak")
    private static AMapLocationClient locationClient = null;
    /**
     * Options of the current client, rebuilt with every new client and cleared together with it in
     * stopLocation.
     */
    private static AMapLocationClientOption clientOption = null;
    /**
     * The client of the last Builder's own request, which nobody listens to.
     */
    @SuppressLint("StaticFieldLeak")
    private static AMapLocationClient builderClient = null;

    /**
     * Assigned only in Builder.build; both POI searches pass it to PoiSearch.
     */
    private PoiSearch.Query query;


    private static String city = "";
    /**
     * Static, so Builder.setLatitude and setLongitude move the centre that searchPoisNearby reads
     * on every instance, including instances that were built earlier.
     */
    private static double latitude = 0.0;
    private static double longitude = 0.0;
    private String keyword = "";

    /**
     * Default paging is 10 results per page, page 1; build copies these values into the query.
     */
    private int pageSize = 10;
    private int pageNum = 1;
    /**
     * Set only by Builder's constructor, so the singleton from getInstance keeps it null.
     */
    private Context context;

    private int scale = 18;
    /**
     * Radius of the nearby search bound, 3000 unless Builder.setRadius changes it.
     */
    private int radius = 3000;

    /**
     * Creates a new option object on each call, so no two clients share options: one high-accuracy
     * fix with address, a 30000 ms timeout and the location cache enabled.
     */
    private static AMapLocationClientOption createClientOption() {

        AMapLocationClientOption clientOption = new AMapLocationClientOption();
        //设置定位模式
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //可选的定位模式，提供 高德SDK内置定位SDK模式、GPS、网络(基站定位)三种定位模式。
        clientOption.setGpsFirst(false);
        //设置是否返回地址信息
        clientOption.setNeedAddress(true);
        //设置是否只定位一次
        clientOption.setOnceLocation(true);
        //设置定位间隔,单位毫秒
        clientOption.setInterval(2000);
        //设置定位超时时间，单位是毫秒。
        clientOption.setHttpTimeOut(30000);

        clientOption.setLocationCacheEnable(true);

        // The protocol call below is static on AMapLocationClientOption, so it is not tied to the
        // option object built here.
        clientOption.setOnceLocationLatest(false);
        //设置定位协议

        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        //可选，是否使用传感器
        clientOption.setSensorEnable(false);
        //可选，是否开启wifi刷新
        clientOption.setWifiScan(true);
        //设置语言
        clientOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);

        return clientOption;
    }

    /**
     * Package-private entry used by Builder's constructor, so every new Builder starts a fix whose
     * result the no-op listener drops.
     */
    static void startLocation() {
        createLocationClient();
    }

    /**
     * Holder idiom: the instance is created when LocationHolder is first loaded, on the first
     * call. It has no context or query.
     */
    public static LocationManager getInstance() {
        return LocationManager.LocationHolder.INSTANCE;
    }

    /**
     * Overwrites the static client, destroying it first when it is the last Builder's own. A
     * client that locate or locateAndShow started keeps running for its listener. Fixes from this
     * request go to the no-op listener.
     */
    private static void createLocationClient() {

        // Identity check: if locate or locateAndShow replaced the field after the last Builder,
        // locationClient differs from builderClient and that client is left running.
        if (locationClient != null && locationClient == builderClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // Uses the framework application as the client's context, not the Context given to
        // Builder.
        locationClient = new AMapLocationClient(MadpManager.getInstance().getFrameworkApplication());
        builderClient = locationClient;
        clientOption = createClientOption();
        locationClient.setLocationOption(clientOption);
        locationClient.setLocationListener(NoOpLocationListener.INSTANCE);
        locationClient.startLocation();
    }

    /**
     * Starts an asynchronous reverse geocode with a search radius of 500 around the point. Only
     * the regeocode result is forwarded, without rCode, and forward-geocode callbacks are ignored.
     */
    public void reverseGeocode(Context context,
                               double latitude, double longitude, GeocodeSearchEvent listener) {

        GeocodeSearch geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                listener.onRegeocodeSearched(result);
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

            }
        });
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }

    /**
     * Each call replaces the static client without stopping the old one, so a later stopLocation
     * reaches only the newest. The fix reaches the listener as JSON through LocationEventListener.
     */
    public void locate(LocationEvent listener) {

        locationClient = new AMapLocationClient(MadpManager.getInstance().getFrameworkApplication());
        clientOption = createClientOption();
        locationClient.setLocationOption(clientOption);
        locationClient.setLocationListener(new LocationEventListener(listener));
        locationClient.startLocation();
    }

    /**
     * Runs the built query inside a circle of radius around the static latitude and longitude. For
     * example, after setLatitude(31.2), setLongitude(121.5) and the default radius, results come
     * from within 3000 of that point.
     */
    public void searchPoisNearby(SearchEvent listener) {

        PoiSearch poiSearch = new PoiSearch(this.context, this.query);
        PoiSearch.SearchBound bound = new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), radius);
        poiSearch.setBound(bound);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                // A null result never reaches the listener, and rCode is not checked.
                if (poiResult != null) {
                    listener.onPoiSearched(poiResult);
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int rCode) {

            }
        });
        poiSearch.searchPOIAsyn();
    }

    /**
     * Runs the built keyword query without a bound, so results are not limited to any point; a
     * null result is dropped as in searchPoisNearby.
     */
    public void searchPois(SearchEvent listener) {

        PoiSearch poiSearch = new PoiSearch(this.context, this.query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                if (poiResult != null) {
                    listener.onPoiSearched(poiResult);
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int rCode) {

            }
        });
        poiSearch.searchPOIAsyn();
    }

    /**
     * Starts a one-shot fix whose city LocateListener writes into searchInput. scale is stored on
     * this instance, which for MapActivity is the singleton.
     */
    public void locateAndShow(MapView mapView, EditText searchInput, double latitude, double longitude, int scale) {

        this.scale = scale;
        locationClient = new AMapLocationClient(MadpManager.getInstance().getFrameworkApplication());
        clientOption = createClientOption();
        locationClient.setLocationOption(clientOption);
        LocateListener listener = new LocateListener(this, latitude, longitude, mapView, searchInput);
        locationClient.setLocationListener(listener);
        locationClient.startLocation();
    }

    /**
     * Destroys only the client currently in the static field; clients it replaced are not reached.
     * A second call, or a call before any client exists, does nothing.
     */
    public void stopLocation() {

        if (locationClient != null) {
            //销毁定位客户端，同时销毁本地定位服务。
            locationClient.onDestroy();
            //停止定位
            locationClient.stopLocation();
            locationClient = null;
            clientOption = null;
        }
    }

    public interface LocationEvent {
        /**
         * location is the JSON string built by LocationEventListener.
         */
        void onLocated(String location);
    }

    public interface GeocodeSearchEvent {
        void onRegeocodeSearched(RegeocodeResult result);
    }

    public interface SearchEvent {
        void onPoiSearched(PoiResult result);
    }


    private static class LocationHolder {
        private static final LocationManager INSTANCE = new LocationManager();
    }

    /**
     * Each Builder owns a new LocationManager and starts a location fix in its constructor.
     * Setters called after build() change fields but not the already-built query; the exceptions
     * are latitude and longitude, which are static and read when a search runs.
     */
    public static final class Builder {
        private LocationManager manager = new LocationManager();

        public Builder(Context context) {
            this.manager.context = context;
            startLocation();
        }

        public LocationManager build() {
            // The query uses an empty category and the static city field.
            manager.query = new PoiSearch.Query(manager.keyword, "", city);
            manager.query.setPageSize(manager.pageSize);
            manager.query.setPageNum(manager.pageNum);
            return manager;
        }

        public Builder setRadius(int radius) {
            this.manager.radius = radius;
            return this;
        }

        public Builder setKeyword(String keyword) {
            this.manager.keyword = keyword;
            return this;
        }

        public Builder setLatitude(double latitude) {
            LocationManager.latitude = latitude;
            return this;
        }

        public Builder setLongitude(double longitude) {
            LocationManager.longitude = longitude;
            return this;
        }

        public Builder setPageNum(int pageNum) {
            this.manager.pageNum = pageNum;
            return this;
        }

        public Builder setPageSize(int pageSize) {
            this.manager.pageSize = pageSize;
            return this;
        }

    }
}
