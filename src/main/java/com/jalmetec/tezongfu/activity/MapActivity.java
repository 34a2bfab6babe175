/*
 * Shows a map screen where the user chooses how to mark an area, draws the result and fetches
 * price aggregates from the valuation map API. A mode popup installs one of three interaction
 * styles on the shared map. Tapping a point gives a radius circle plus the outline of the district
 * around it. Dragging a freehand stroke produces a polygon, and the stroke's bounding rectangle is
 * posted to the server. Tapping in district mode outlines the whole city. Filter popups for asset
 * type, source and radius write into fields that later taps, drawings and requests read when they
 * run, so a filter change affects the next action rather than what is already shown. The location
 * client and the orientation sensor both feed the same location data on the map, and static
 * accessors taking the activity let the anonymous listeners reach the private fields.
 */
package com.jalmetec.tezongfu.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.SpatialRelationUtil;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.entity.MultiPolygonBean;
import com.jalmetec.tezongfu.entity.MultiPolygonResponse;
import com.jalmetec.tezongfu.entity.PopMagEntity;
import com.jalmetec.tezongfu.popwinow.PublishPopWindow;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.DensityUtil;
import com.jalmetec.tezongfu.utils.GsonUtils;
import com.jalmetec.tezongfu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements SensorEventListener itself so onSensorChanged can rebuild the location marker's
 * direction from the latitude, longitude and accuracy fields the location listener last stored. It
 * is registered in onCreate and unregistered in onDestroy.
 */
public class MapActivity extends BaseActivity implements SensorEventListener {
    /** Base of the valuation map API (aggregates and coordinate queries); tests point it at the stand-in server. */
    public static String valuationMapUrl = "https://uat.valuation.example/platform/api/zsap-valuation-map/";


    /**
     * Shortcut button that switches straight to tap-a-point behaviour without going through the
     * mode popup.
     */
    private TextView clickText; // 点击定位
    /**
     * Shortcut button that switches straight into freehand drawing, with the same stroke handling
     * as mode 2 of the mode popup.
     */
    private TextView drawText; // 点击画图
    private MapView mapView;
    private BaiduMap baiduMap;
    /**
     * Overlay that receives finger strokes while drawing. It is shown only in drawing mode so that
     * touches otherwise reach the map, and it is hidden again on finger-up.
     */
    private View drawView;
    // 筛选

    private LinearLayout typeLayout;
    /**
     * The four filter rows are bound as follows: typeLayout opens the marking-mode popup,
     * sourceLayout the asset type popup, methodLayout the source popup and rangeLayout the radius
     * popup. Each row passes its own text and icon views to the popup it opens.
     */
    private LinearLayout sourceLayout;
    private LinearLayout methodLayout;
    /**
     * Made visible only in tap-a-point mode, because the radius it sets is used only by the circle
     * drawn around a tapped point.
     */
    private LinearLayout rangeLayout;

    /**
     * Label and icon views are handed to PublishPopWindow together with the current index. The
     * type popup also rewrites methodText and methodIcon directly when it resets the source.
     */
    private TextView typeText;
    private TextView sourceText;
    private TextView methodText;
    private TextView rangeText;

    private ImageView typeIcon;
    private ImageView sourceIcon;
    private ImageView methodIcon;
    private ImageView rangeIcon;
    // 画图
    private LatLng startPoint;
    /**
     * startPoint and endPoint hold the two ends of the latest stroke segment in map coordinates.
     * Each move shifts the old end into the start. Both are reset to null when drawing begins and
     * ends, so the first move of a new stroke starts from its own touch-down point.
     */
    private LatLng endPoint;
    /**
     * Every touch sample of the current stroke in order, from touch-down to finger-up. It is
     * cleared on each touch-down and used both as the polygon's vertices and for the containment
     * test on returned aggregates. Listeners reach it through getPoints.
     */
    private List<LatLng> points = new ArrayList<>();
    /**
     * Overlay returned for the last drawn polygon. baiduMap.clear() removes it from the map along
     * with every other overlay.
     */
    private Polygon polygon;
    private int strokeWidth = 10; // 线宽
    private int greenValue = 180; // 边框绿色分量（0-255）
    private int fillAlpha = 100; // 填充透明度（0-255）
    // 定位
    private LocationClient locationClient;
    /**
     * Last location data pushed to the map. Both the location listener and the sensor handler
     * rebuild it, each combining its own new value with the latest fields stored by the other.
     */
    private MyLocationData locationData;
    private MyLocationConfiguration.LocationMode locationMode;
    private SensorManager sensorManager;
    /**
     * Previous orientation reading, replaced on every sensor event. The one-degree threshold
     * therefore compares consecutive readings, not the last heading that was applied.
     */
    private Double lastSensorValue = 0.0;
    /**
     * Whole-degree azimuth from the orientation sensor, truncated by the int cast. The location
     * listener reuses it so that a new fix keeps the current direction.
     */
    private int heading = 0; // 行驶方向
    private double longitude = 0.0; // 经度
    private double latitude = 0.0; // 纬度
    private float accuracy; // 定位精度
    /**
     * True until the first location fix arrives. The listener clears it after animating the camera
     * once, so later fixes move the marker but not the camera.
     */
    private boolean followLocation = true; // 首次定位标记
    private UiSettings uiSettings;
    private CountDownTimer timer = null;
    /**
     * Paging values sent with the coordinate queries. Nothing in this class changes them, so every
     * query asks for page 1 with 20 items.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    /**
     * Created near the end of onCreate and shared by both tap listeners. The mode popup swaps its
     * result listener, so each reverse geocode result goes to whichever listener mode 1 or mode 3
     * set last.
     */
    private GeoCoder geoCoder;
    // 筛选数据
    private int markModeIndex = 0; // 设置标记模式的下标
    /**
     * Positions of the current choice in each popup, passed back to PublishPopWindow when it is
     * reopened. They follow list positions, not keys or category codes.
     */
    private int typeIndex = 0; // 标的类型的下标
    private int sourcePopupIndex = 0; // 标的来源的下标
    private int distanceIndex = 0; // 搜索范围的下标
    private int radiusKm = 1; // 获取当前选择的范围
    private int sourceType = 0; // 标的来源,0代表法拍，1代表二手房/线上/土拍
    /**
     * Category code sent in every request and compared against "40" to choose land endpoints and
     * land source labels. The type popup maps its keys 0 to 3 onto 10, 20, 30 and 40.
     */
    private String assetCategory = "10"; // 标的对应的类型：10代表住宅，20商业地产，30工业地产,40土拍
    // 绘制地形边框
    private float minX = 0;
    /**
     * Screen-pixel bounding box of the current stroke. It is seeded with the touch-down point and
     * widened by every move and up event. loadPolygonMarkers converts its four corners to map
     * coordinates for the request.
     */
    private float maxX = 0;
    private float minY = 0;
    private float maxY = 0;
    // 行政区域搜索
    private DistrictSearch districtSearch;
    /**
     * Outlines a district found through the tap-a-point chain. Each returned boundary ring becomes
     * its own filled polygon. All ring points feed one bounds builder, so the camera fits the
     * whole district even when it is split into several rings.
     */
    OnGetDistricSearchResultListener districtResultListener = new OnGetDistricSearchResultListener() {
        @Override
        public void onGetDistrictResult(DistrictResult districtResult) {
            if (districtResult == null) return;

            // A null result, or one with an error code other than NO_ERROR, is ignored without
            // clearing or moving the map.
            if (districtResult.error == SearchResult.ERRORNO.NO_ERROR) {
                // 获取行政区域的边界坐标点列表
                List<List<LatLng>> polylines = districtResult.getPolylines();
                if (polylines == null) return;

                // Built once outside the loop so the final bounds cover every ring, not only the
                // last one.
                LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                // 遍历每段多边形边界数据
                for (List<LatLng> polyline : polylines) {
                    // 创建PolygonOption 都会实例一个 polygon图层，地图中的一个几何图形
                    PolygonOptions polygonOptions = new PolygonOptions()
                            .points(polyline) // 设置多边形坐标点
                            .stroke(new Stroke(5, 0xAA00FF88)) //设置多边形边框
                            .fillColor(0xAAFFFF00); //设置多边形填充颜色
                    // 将polygon添加到地图
                    baiduMap.addOverlay(polygonOptions);
                    // 构建坐标边界（用于地图视图调整）
                    for (LatLng point : polyline) {
                        boundsBuilder.include(point);
                    }
                }
                // 将整个行政区域的边界范围作为地图的初始视角
                LatLngBounds bounds = boundsBuilder.build();
                // The move is immediate, not animated. The outline is added without clearing the
                // map, so the tap's marker and circle stay visible beside it.
                baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
            }

        }
    };
    /**
     * Handles city-wide searches started from district mode. It draws and fits the boundary the
     * same way as districtResultListener, and the tap has already cleared the map, so only the
     * city outline remains.
     */
    OnGetDistricSearchResultListener districtBoundaryListener = new OnGetDistricSearchResultListener() {
        @Override
        public void onGetDistrictResult(DistrictResult districtResult) {
            if (districtResult == null) return;

            if (districtResult.error == SearchResult.ERRORNO.NO_ERROR) {
                // 获取行政区域的边界坐标点列表
                List<List<LatLng>> polylines = districtResult.getPolylines();
                if (polylines == null) return;

                LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                // 遍历每段多边形边界数据
                for (List<LatLng> polyline : polylines) {
                    // 创建PolygonOption 都会实例一个 polygon图层，地图中的一个几何图形
                    PolygonOptions polygonOptions = new PolygonOptions()
                            .points(polyline) // 设置多边形坐标点
                            .stroke(new Stroke(5, 0xAA00FF88)) //设置多边形边框
                            .fillColor(0xAAFFFF00); //设置多边形填充颜色
                    // 将polygon添加到地图
                    baiduMap.addOverlay(polygonOptions);
                    // 构建坐标边界（用于地图视图调整）
                    for (LatLng point : polyline) {
                        boundsBuilder.include(point);
                    }
                }
                // 将整个行政区域的边界范围作为地图的初始视角
                LatLngBounds bounds = boundsBuilder.build();
                baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
            }

        }
    };
    // 逆地理编码结果：按区县检索行政区
    OnGetGeoCoderResultListener reverseGeoListener = new OnGetGeoCoderResultListener() {
        // Forward geocoding is never requested in this class, so this callback stays empty and
        // only reverse results are acted on.
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // Passes both the city and district names from the reverse-geocoded address, so the
            // search returns the district containing the tapped point. A failed lookup leaves only
            // the marker and circle on the map.
            if (result != null && result.error
                    == SearchResult.ERRORNO.NO_ERROR) {
                ReverseGeoCodeResult.AddressComponent addressDetail = result
                        .getAddressDetail();
                // districtSearch here is the instance that mode 1 created when it set this
                // listener.
                districtSearch.searchDistrict(new DistrictSearchOption()
                        .cityName(addressDetail.city)
                        .districtName(addressDetail.district)
                );
            }
        }
    };


    // 逆地理编码结果：按城市检索行政区
    OnGetGeoCoderResultListener reverseGeoCityListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // Searches by city name alone, so the outline covers the whole city around the tapped
            // point instead of one district.
            if (result != null && result.error
                    == SearchResult.ERRORNO.NO_ERROR) {
                ReverseGeoCodeResult.AddressComponent addressDetail = result
                        .getAddressDetail();
                districtSearch.searchDistrict(new DistrictSearchOption()
                        .cityName(addressDetail.city)

                );
            }
        }
    };
    /**
     * Tap handler for point mode. It wipes earlier overlays so only one selection shows, drops a
     * marker and a circle of radiusKm kilometres at the tap, then starts a reverse geocode. That
     * result leads to the district outline through reverseGeoListener and districtResultListener.
     */
    BaiduMap.OnMapClickListener mapClickListener = new BaiduMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {

            // Also removes polygon aggregate markers and any previous outline, so each tap starts
            // from an empty map.
            baiduMap.clear();
            //构建Marker图标
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.drawable.icon_marka);
            //构建MarkerOption，用于在地图上添加Marker
            OverlayOptions option = new MarkerOptions()
                    .position(latLng)
                    .icon(bitmap).zIndex(9).draggable(false).perspective(true);
            //在地图上添加Marker，并显示
            Marker marker = (Marker) baiduMap.addOverlay(option);

            // 定义范围
            CircleOptions circleOptions = new CircleOptions()
                    .center(latLng)               // 中心对准某个位置（如maker坐标）
                    .radius(1000 * getRadiusKm(MapActivity.this))           // 半径单位：米
                    .fillColor(0xAA0000FF)              // 填充颜色（透明蓝）
                    .stroke(new Stroke(5, 0xAA00FF00)); // 边框颜色和宽度
            // The radius is read when the tap happens. With the 10 km choice, radiusKm is 10 and
            // the circle spans 1000 * 10 = 10000 metres. The default of 1 gives 1000 metres.
            baiduMap.addOverlay(circleOptions);
            // Only the address components of the result are used downstream, so no nearby POI
            // search is asked for.
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(latLng)
                    .newVersion(1)
                    .radius(0)        // 周边POI半径
            );
        }

        // POI taps do nothing in this mode.
        @Override
        public void onMapPoiClick(MapPoi mapPoi) {

        }
    };
    /**
     * Tap handler for district mode. It clears the map and reverse geocodes the tap without adding
     * a marker or circle, leaving reverseGeoCityListener to find the city and outline it.
     */
    BaiduMap.OnMapClickListener mapClickSearchListener = new BaiduMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {
            baiduMap.clear();

            geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(latLng)
                    .newVersion(1)
                    .radius(0)        // 周边POI半径
            );
        }

        @Override
        public void onMapPoiClick(MapPoi mapPoi) {

        }
    };


    /**
     * Reached on finger-up through finishPolygon. It first clears the map, which also removes the
     * red stroke segments drawn during the drag. It then draws the stroke as a polygon with a
     * solid green border and a translucent yellow fill, and requests its aggregates. A plain tap
     * yields one down sample and one up sample, fewer than three, so no polygon forms, the map is
     * left empty and nothing is sent.
     */
    private void drawPolygon(){

        // 1. 清除地图上的所有覆盖物（不包括定位点标记）
        baiduMap.clear();
        if (points.size() < 3) {
            return;
        }
        // 2. 创建多边形选项
        PolygonOptions polygonOptions = new PolygonOptions()
                .points(points) // 设置多边形顶点
                .stroke(new Stroke(strokeWidth, Color.argb(255, 0, greenValue, 0))) // 设置边框线宽和颜色
                .fillColor(Color.argb(fillAlpha, 255, 255, 0)); // 设置填充颜色（含透明度）

        // 3. 在地图上添加多边形
        polygon = (Polygon) baiduMap.addOverlay(polygonOptions);
        // 加载多边形内的数据
        loadPolygonMarkers(points);
    }

    /**
     * 加载多边形数据
     */
    private void loadPolygonMarkers( List<LatLng> points) {
        // 2. 构建请求
        MultiPolygonBean multiPolygonBean=new MultiPolygonBean();
        // Builds a multipolygon body as nested lists: polygons hold rings, rings hold positions,
        // and each position is [longitude, latitude]. One polygon with one ring is sent, and that
        // ring is the stroke's screen bounding rectangle. The server answers for the rectangle,
        // and the response handler keeps only the aggregates inside the drawn shape.
        List<List<List<List<Double>>>> outerMultiPolygonList = new ArrayList<>();
        List<List<List<Double>>> grids = new ArrayList<>();
        // edges is linked into grids, and grids into the outer list, before edges is filled. The
        // lists are shared by reference, so the loop below fills the ring that is already in the
        // body.
        List<List<Double>> edges = new ArrayList<>();
        // 添加网格到grids
        grids.add(edges);
        // 添加grids到geometry的coordinates
        outerMultiPolygonList.add(grids);
        // 获取绘制区域外接矩形的四个角点坐标
        List<LatLng> screenLatLng = new ArrayList<>();
        // Screen y grows downward, so (minX, minY) is the top-left corner. Example: a stroke
        // touching down at (100, 200) and passing (300, 150) and (250, 400) gives corners (100,
        // 150), (300, 150), (300, 400) and (100, 400). These are projected with the current map
        // state, which drawing mode kept fixed.
        LatLng leftTopLocation = baiduMap.getProjection().fromScreenLocation(new Point((int)minX, (int)minY));
        LatLng rightTopLocation = baiduMap.getProjection().fromScreenLocation(new Point((int)maxX, (int)minY));
        LatLng rightBottomLocation = baiduMap.getProjection().fromScreenLocation(new Point((int)maxX, (int)maxY));
        LatLng leftBottomLocation = baiduMap.getProjection().fromScreenLocation(new Point((int)minX, (int)maxY));
        screenLatLng.add(leftTopLocation);
        screenLatLng.add(rightTopLocation);
        screenLatLng.add(rightBottomLocation);
        screenLatLng.add(leftBottomLocation);
        // 将第一个点坐标数据添加到coordinate的最后，使其闭合
        screenLatLng.add(leftTopLocation);
        LatLng point = null;
        for (LatLng tempLatLng : screenLatLng) {
            List<Double> latlngs = new ArrayList<>();
            if (point==null){
                point = tempLatLng;
            }
            // Positions are longitude first; the response handler reads coordinates in the same
            // order.
            latlngs.add(tempLatLng.longitude);
            latlngs.add(tempLatLng.latitude);
            edges.add(latlngs);
        }
        List<Double> latlng = new ArrayList<>();
        latlng.add(point.longitude);
        latlng.add(point.latitude);
        edges.add(latlng);
        multiPolygonBean.setOuterMultiPolygonList(outerMultiPolygonList);
        HashMap<String, Object> map = new HashMap<>();
        // assetCategory is read from the field at request time. The bean is sent under
        // multiPolygon as part of the body that postGsonBody posts.
        map.put("assetCategory", assetCategory);
        map.put("multiPolygon", multiPolygonBean);
        String urlText = null;
        // Endpoint choice from the two filters. Category 40 with source 0 uses land/auction, and
        // 40 with source 1 uses land/china. Any other category with source 0 uses auction, and
        // with source 1 uses resold. All four paths end in polygon/mapTip/aggregate.
        if (assetCategory.equals("40")) {
            if (sourceType == 0) {
                //土拍拍卖
                urlText =(valuationMapUrl + "land/auction/polygon/mapTip/aggregate");
            } else {
                //土拍的土拍网
                urlText =(valuationMapUrl + "land/china/polygon/mapTip/aggregate");
            }
        } else {
            if (sourceType == 0) {
                //法拍拍卖
                urlText =(valuationMapUrl + "auction/polygon/mapTip/aggregate");
            } else {
                //法拍的二手房
                urlText =(valuationMapUrl + "resold/polygon/mapTip/aggregate");
            }
        }
        // The request is asynchronous. The polygon is already on the map, and a failed request
        // leaves it there with no markers and no message.
        Api.createWithUrl(urlText, map).postGsonBody(this, new ApiCallback() {
            @Override
            public void onSuccess(final String json) {
                BackgroundTasks.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        MultiPolygonResponse multiPolygonResponse = new GsonUtils().fromJson(json, MultiPolygonResponse.class);
                        if (multiPolygonResponse != null) {
                            List<MultiPolygonResponse.DataDTO> data = multiPolygonResponse.getData();
                            // A missing or empty data list adds nothing and keeps whatever marker
                            // click listener was set before.
                            if (data !=null&&data.size()>0){
                                List<OverlayOptions> options = new ArrayList<>();
                                for (MultiPolygonResponse.DataDTO dataDTO : data) {
                                        // Each aggregate's coordinates are [longitude, latitude],
                                        // so index 1 becomes the latitude argument of LatLng.
                                        LatLng latlng = new LatLng(dataDTO.getCoordinates().get(1),dataDTO.getCoordinates().get(0));
                                        // The server was queried with the bounding rectangle.
                                        // Aggregates in the rectangle's corners but outside the
                                        // freehand shape are dropped here by testing against the
                                        // drawn vertices.
                                        if (SpatialRelationUtil.isPolygonContainsPoint(points,latlng)){
                                            String title = null;
                                            // The label shows the average price per square metre
                                            // and the count, separated by three spaces. With no
                                            // average price, a no-average text takes the price's
                                            // place in front of the count.
                                            if (dataDTO.getAvgPrice()==null){
                                                title = "暂无均价"+"   "+dataDTO.getHasAvgPriceCount()+"套";
                                            }else{
                                                title = dataDTO.getAvgPrice()+"元/㎡"+"   "+dataDTO.getHasAvgPriceCount()+"套";
                                            }
                                          // title is assigned in two branches, so a final copy is
                                          // needed for the anonymous click listener to capture it.
                                          final String finalTitle = title;
                                            TextView textView = new TextView(getApplicationContext());
                                            textView.setBackgroundResource(R.drawable.bg_white_cor8); // 设置背景
                                            textView.setText(title);
                                            textView.setPadding(DensityUtil.dipToPx(5),DensityUtil.dipToPx(2),DensityUtil.dipToPx(5),DensityUtil.dipToPx(2)); // 可选：内边距
                                            OverlayOptions overlayOptions = null;
                                            textView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    ToastUtil.showCenterToast(MapActivity.this, finalTitle);
                                                }
                                            });
                                            // fromView renders the TextView into a bitmap, so the
                                            // marker icon is a snapshot of the label's text,
                                            // padding and background.
                                            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                                                    .fromView(textView);
                                             // The bundle carries the aggregate's own position, so
                                             // the click handler can query by coordinates from the
                                             // marker's extras.
                                             Bundle bundle = new Bundle();
                                            bundle.putDouble("longitude",latlng.longitude);
                                            bundle.putDouble("latitude",latlng.latitude);
                                            overlayOptions = new MarkerOptions()
                                                    .position(latlng) // 同时指定坐标
                                                    .extraInfo(bundle)
                                                    .icon(bitmapDescriptor) // 设置图标
                                                    .zIndex(9)
                                                    .draggable(true)
                                                    .perspective(false);
                                            options.add(overlayOptions);
                                        }
                                }
                                // All markers passing the test are added in one call after the
                                // loop.
                                baiduMap.addOverlays(options);
                                // Replaces any earlier marker click listener. Category and source
                                // are read when a marker is tapped, not when it was created, so
                                // changing a filter after drawing changes which query the tap
                                // sends.
                                baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                                    @Override
                                    public boolean onMarkerClick(Marker marker) {
                                        // Markers without extras, such as the point-mode marker,
                                        // are consumed and do nothing.
                                        if (marker.getExtraInfo() == null) {
                                            return true;
                                        }
                                        double longitude = marker.getExtraInfo().getDouble("longitude");
                                        double latitude = marker.getExtraInfo().getDouble("latitude");
                                        // Only source 0 sends a query: auctions for non-land
                                        // categories and land auctions for category 40. With
                                        // source 1, the tap is consumed and nothing is requested.
                                        if (!getAssetCategory(MapActivity.this).equals("40")) {
                                            if (getSourceType(MapActivity.this) == 0) {
                                                queryAuctionByCoordinates(longitude,latitude);
                                            }
                                        } else {
                                            if (getSourceType(MapActivity.this) == 0) {
                                                queryLandByCoordinates(longitude,latitude);
                                            }
                                        }
                                        return true;
                                    }
                                });

                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    /**
     * 标的来源选择弹窗
     */
    private void showSourcePopup(View anchor,TextView textView,ImageView imageView) {
        // Offers two sources whose second label depends on the current category: the land network
        // for category 40 and second-hand homes otherwise. Both lists use keys 0 and 1, which map
        // straight onto sourceType, so the meaning of sourceType 1 depends on assetCategory when a
        // request is built.
        List<PopMagEntity> keyAndValueEntityArrayList =new ArrayList<>();
        if (assetCategory.equals("40")) {
            PopMagEntity keyAndValueEntity2 = new PopMagEntity();
            keyAndValueEntity2.setValue("司法拍卖");
            keyAndValueEntity2.setKey("0");
            PopMagEntity keyAndValueEntity3 = new PopMagEntity();
            keyAndValueEntity3.setValue("中国土地网");
            keyAndValueEntity3.setKey("1");
            keyAndValueEntityArrayList.add(keyAndValueEntity2);
            keyAndValueEntityArrayList.add(keyAndValueEntity3);
        } else {
            PopMagEntity keyAndValueEntity2 = new PopMagEntity();
            keyAndValueEntity2.setValue("司法拍卖");
            keyAndValueEntity2.setKey("0");
            PopMagEntity keyAndValueEntity3 = new PopMagEntity();
            keyAndValueEntity3.setValue("二手房");
            keyAndValueEntity3.setKey("1");
            keyAndValueEntityArrayList.add(keyAndValueEntity2);
            keyAndValueEntityArrayList.add(keyAndValueEntity3);
        }
        // The list is rebuilt on every open, so the labels follow the category at that moment, and
        // sourcePopupIndex marks the current row.
        PublishPopWindow publishPopWindow = new PublishPopWindow(this, textView, true, imageView, sourcePopupIndex, keyAndValueEntityArrayList, new PublishPopWindow.OnRecycleItemClickListener() {
            @Override
            public void onItemClick(int position) {
                setSourceIndex(MapActivity.this, position);
                String key = keyAndValueEntityArrayList.get(position).getKey();
                if (key.equals("0")) {
                    setSourceType(MapActivity.this, 0);
                } else if (key.equals("1")) {
                    setSourceType(MapActivity.this, 1);
                }

            }
        });
        publishPopWindow.showAsDropDown(anchor);
    }

    /**
     * 搜索范围选择弹窗
     */
    private void showDistancePopup(View anchor,TextView textView,ImageView imageView) {
        // Six radius options whose keys are list positions, mapped to 1, 2, 3, 4, 5 and 10
        // kilometres. Example: picking the last row stores distanceIndex 5 and radiusKm 10.
        List<PopMagEntity> keyAndValueEntityArrayList =new ArrayList<>();
        PopMagEntity popMagEntity = new PopMagEntity();
        popMagEntity.setValue("1公里");
        popMagEntity.setKey("0");
        PopMagEntity popMagEntity1 = new PopMagEntity();
        popMagEntity1.setValue("2公里");
        popMagEntity1.setKey("1");
        PopMagEntity popMagEntity2 = new PopMagEntity();
        popMagEntity2.setValue("3公里");
        popMagEntity2.setKey("2");
        PopMagEntity popMagEntity3 = new PopMagEntity();
        popMagEntity3.setValue("4公里");
        popMagEntity3.setKey("3");
        PopMagEntity popMagEntity4 = new PopMagEntity();
        popMagEntity4.setValue("5公里");
        popMagEntity4.setKey("4");
        PopMagEntity popMagEntity5 = new PopMagEntity();
        popMagEntity5.setValue("10公里");
        popMagEntity5.setKey("5");
        keyAndValueEntityArrayList.add(popMagEntity);
        keyAndValueEntityArrayList.add(popMagEntity1);
        keyAndValueEntityArrayList.add(popMagEntity2);
        keyAndValueEntityArrayList.add(popMagEntity3);
        keyAndValueEntityArrayList.add(popMagEntity4);
        keyAndValueEntityArrayList.add(popMagEntity5);
        PublishPopWindow  publishPopWindow = new PublishPopWindow(this, textView, true, imageView, distanceIndex, keyAndValueEntityArrayList, new PublishPopWindow.OnRecycleItemClickListener() {
            @Override
            public void onItemClick(int position) {
                setDistanceIndex(MapActivity.this, position);
                String key = keyAndValueEntityArrayList.get(position).getKey();
                // Each key is matched in turn. The sixth row jumps from 5 to 10 km rather than
                // continuing in steps of one.
                if (key.equals("0")) {
                    setRadiusKm(MapActivity.this, 1);
                } else if (key.equals("1")) {
                    setRadiusKm(MapActivity.this, 2);
                } else if (key.equals("2")) {
                    setRadiusKm(MapActivity.this, 3);
                } else if (key.equals("3")) {
                    setRadiusKm(MapActivity.this, 4);
                }else if (key.equals("4")) {
                    setRadiusKm(MapActivity.this, 5);
                }else if (key.equals("5")) {
                    setRadiusKm(MapActivity.this, 10);
                }
            }
        });
        publishPopWindow.showAsDropDown(anchor);
    }

    /**
     * 标的类型选择弹窗
     */
    private void showTypePopup(View anchor,TextView textView,ImageView imageView) {
        // Four asset types with keys 0 to 3, mapped to category codes 10, 20, 30 and 40. Moving
        // between land (40) and any other category resets the source to 0 and rewrites the source
        // label and icon, because the second source means different data on each side. Moving
        // among 10, 20 and 30, or reselecting land, keeps the source.
        List<PopMagEntity> keyAndValueEntityArrayList =new ArrayList<>();
        PopMagEntity popMagEntity = new PopMagEntity();
        popMagEntity.setValue("住宅");
        popMagEntity.setKey("0");
        PopMagEntity popMagEntity1 = new PopMagEntity();
        popMagEntity1.setValue("商业地产");
        popMagEntity1.setKey("1");
        PopMagEntity popMagEntity2 = new PopMagEntity();
        popMagEntity2.setValue("工业房地产");
        popMagEntity2.setKey("2");
        PopMagEntity popMagEntity3 = new PopMagEntity();
        popMagEntity3.setValue("土地");
        popMagEntity3.setKey("3");
        keyAndValueEntityArrayList.add(popMagEntity);
        keyAndValueEntityArrayList.add(popMagEntity1);
        keyAndValueEntityArrayList.add(popMagEntity2);
        keyAndValueEntityArrayList.add(popMagEntity3);
        PublishPopWindow  publishPopWindow = new PublishPopWindow(this, textView, true, imageView, typeIndex, keyAndValueEntityArrayList, new PublishPopWindow.OnRecycleItemClickListener() {
            @Override
            public void onItemClick(int position) {
                setTypeIndex(MapActivity.this, position);
                String key = keyAndValueEntityArrayList.get(position).getKey();
                if (key.equals("0")) {
                    // 点击住宅
                    if (getAssetCategory(MapActivity.this).equals("40")) {
                        setSourceType(MapActivity.this, 0);
                        setSourceIndex(MapActivity.this, 0);
                        getMethodText(MapActivity.this).setText("司法拍卖");
                        getMethodText(MapActivity.this).setTextColor(Color.BLACK);
                        // Puts the source row back to the pull_down icon, matching its reset
                        // label.
                        getMethodIcon(MapActivity.this).setBackgroundResource(R.mipmap.pull_down);
                    }
                    setAssetCategory(MapActivity.this, "10");

                } else if (key.equals("1")) {
                    if (getAssetCategory(MapActivity.this).equals("40")) {
                        setSourceType(MapActivity.this, 0);
                        setSourceIndex(MapActivity.this, 0);
                        getMethodText(MapActivity.this).setText("司法拍卖");
                        getMethodText(MapActivity.this).setTextColor(Color.BLACK);
                        getMethodIcon(MapActivity.this).setBackgroundResource(R.mipmap.pull_down);
                    }
                    setAssetCategory(MapActivity.this, "20");
                } else if (key.equals("2")) {
                    if (getAssetCategory(MapActivity.this).equals("40")) {
                        setSourceType(MapActivity.this, 0);
                        setSourceIndex(MapActivity.this, 0);
                        getMethodText(MapActivity.this).setText("司法拍卖");
                        getMethodText(MapActivity.this).setTextColor(Color.BLACK);
                        getMethodIcon(MapActivity.this).setBackgroundResource(R.mipmap.pull_down);
                    }
                    setAssetCategory(MapActivity.this, "30");
                }else if (key.equals("3")) {
                    // The test is reversed here, so only entering land from another category
                    // resets the source.
                    if (!getAssetCategory(MapActivity.this).equals("40")) {
                        setSourceType(MapActivity.this, 0);
                        setSourceIndex(MapActivity.this, 0);
                        getMethodText(MapActivity.this).setText("司法拍卖");
                        getMethodText(MapActivity.this).setTextColor(Color.BLACK);
                        getMethodIcon(MapActivity.this).setBackgroundResource(R.mipmap.pull_down);
                    }
                    setAssetCategory(MapActivity.this, "40");
                }
            }
        });
        publishPopWindow.showAsDropDown(anchor);
    }

    /**
     * 标记模式选择弹窗
     */
    private void showModePopup(View anchor,TextView textView,ImageView imageView) {
        // Mode keys: "0" none, "1" tap a point, "2" draw an area, "3" tap to show a district.
        // Every mode first calls baiduMap.clear() and sets baiduMap.setOnMapTouchListener(null).
        List<PopMagEntity> keyAndValueEntityArrayList =new ArrayList<>();
        // Each branch below sets gestures, the click listener, draw overlay visibility and range
        // row visibility in full. It does not rely on the previous mode's state, since any mode
        // can follow any other.
        PopMagEntity popMagEntity = new PopMagEntity();
        popMagEntity.setValue("未选");
        popMagEntity.setKey("0");
        PopMagEntity popMagEntity1 = new PopMagEntity();
        popMagEntity1.setValue("选点");
        popMagEntity1.setKey("1");
        PopMagEntity popMagEntity2 = new PopMagEntity();
        popMagEntity2.setValue("画圈");
        popMagEntity2.setKey("2");
        PopMagEntity popMagEntity3 = new PopMagEntity();
        popMagEntity3.setValue("行政区");
        popMagEntity3.setKey("3");
        keyAndValueEntityArrayList.add(popMagEntity);
        keyAndValueEntityArrayList.add(popMagEntity1);
        keyAndValueEntityArrayList.add(popMagEntity2);
        keyAndValueEntityArrayList.add(popMagEntity3);
        PublishPopWindow publishPopWindow = new PublishPopWindow(this, textView, true, imageView, markModeIndex, keyAndValueEntityArrayList, new PublishPopWindow.OnRecycleItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Stores the chosen position so the popup reopens with that row marked.
                setMarkModeIndex(MapActivity.this, position);
                String key = keyAndValueEntityArrayList.get(position).getKey();
                if (key.equals("0")) {
                    // Mode 0 resets the stroke ends and removes the tap listener, leaving a plain
                    // pannable map. The geocoder and district search listeners are left as they
                    // were.
                    baiduMap.clear();
                    getUiSettings(MapActivity.this).setScrollGesturesEnabled(true);
                    getUiSettings(MapActivity.this).setZoomGesturesEnabled(true);
                    getUiSettings(MapActivity.this).setRotateGesturesEnabled(true);
                    getUiSettings(MapActivity.this).setOverlookingGesturesEnabled(true);
                    setStartPoint(MapActivity.this, null);
                    setEndPoint(MapActivity.this, null);
                    baiduMap.setOnMapClickListener(null);
                    baiduMap.setOnMapTouchListener(null);
                    getDrawView(MapActivity.this).setVisibility(View.GONE);
                    getRangeLayout(MapActivity.this).setVisibility(View.INVISIBLE);
                } else if (key.equals("1")) {
                    baiduMap.clear();
                    getUiSettings(MapActivity.this).setScrollGesturesEnabled(true);
                    getUiSettings(MapActivity.this).setZoomGesturesEnabled(true);
                    getUiSettings(MapActivity.this).setRotateGesturesEnabled(true);
                    getUiSettings(MapActivity.this).setOverlookingGesturesEnabled(true);
                    // The tap listener, geocoder listener and district listener together form the
                    // point chain: tap, then reverse geocode, then district search by city and
                    // district, then outline.
                    baiduMap.setOnMapClickListener(mapClickListener);
                    baiduMap.setOnMapTouchListener(null);
                    getDrawView(MapActivity.this).setVisibility(View.GONE);
                    getRangeLayout(MapActivity.this).setVisibility(View.VISIBLE);
                    getGeoCoder(MapActivity.this).setOnGetGeoCodeResultListener(reverseGeoListener);
                    // A new DistrictSearch replaces the field's reference and gets the point-mode
                    // result listener.
                    setDistrictSearch(MapActivity.this, DistrictSearch.newInstance());
                    getDistrictSearch(MapActivity.this).setOnDistrictSearchListener(districtResultListener);
                } else if (key.equals("2")) {
                    baiduMap.clear();
                    getDrawView(MapActivity.this).setVisibility(View.VISIBLE);
                    setStartPoint(MapActivity.this, null);
                    setEndPoint(MapActivity.this, null);

                    // Gestures are turned off while drawing, so a drag draws a stroke instead of
                    // panning. This also keeps the screen-to-map projection fixed between the
                    // samples and the later bounding box conversion.
                    getUiSettings(MapActivity.this).setScrollGesturesEnabled(false);
                    getUiSettings(MapActivity.this).setZoomGesturesEnabled(false);
                    getUiSettings(MapActivity.this).setRotateGesturesEnabled(false);
                    getUiSettings(MapActivity.this).setOverlookingGesturesEnabled(false);
                    baiduMap.setOnMapTouchListener(null);
                    baiduMap.setOnMapClickListener(null);
                    // Stroke handling. Down seeds the bounding box, clears the points and records
                    // the start. Each move widens the box, shifts the previous end into the start,
                    // appends the new point and draws the segment between them. Up does the same
                    // for the last point, then builds the polygon and restores normal map
                    // interaction.
                    getDrawView(MapActivity.this).setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                float startX = motionEvent.getX();
                                float startY = motionEvent.getY();
                                setMinX(MapActivity.this, startX);
                                setMaxX(MapActivity.this, startX);
                                setMinY(MapActivity.this, startY);
                                setMaxY(MapActivity.this, startY);
                                getPoints(MapActivity.this).clear();
                                // Screen pixels are converted to map coordinates immediately,
                                // using the projection of the frozen map.
                                setStartPoint(MapActivity.this, baiduMap.getProjection().fromScreenLocation(new Point((int) startX, (int) startY)));

                                getPoints(MapActivity.this).add(getStartPoint(MapActivity.this));
                            } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                                float moveX = motionEvent.getX();
                                float moveY = motionEvent.getY();
                                if (moveX < getMinX(MapActivity.this)) {
                                    setMinX(MapActivity.this, moveX);
                                }
                                if (moveX > getMaxX(MapActivity.this)) {
                                    setMaxX(MapActivity.this, moveX);
                                }
                                if (moveY < getMinY(MapActivity.this)) {
                                    setMinY(MapActivity.this, moveY);
                                }
                                if (moveY > getMaxY(MapActivity.this)) {
                                    setMaxY(MapActivity.this, moveY);
                                }
                                // On the first move endPoint is still null, so the segment starts
                                // at the touch-down point. After that, each segment starts where
                                // the previous one ended, chaining segments along the stroke.
                                if (getEndPoint(MapActivity.this) != null) {

                                    setStartPoint(MapActivity.this, getEndPoint(MapActivity.this));
                                }
                                setEndPoint(MapActivity.this, baiduMap.getProjection().fromScreenLocation(new Point((int) moveX, (int) moveY)));
                                getPoints(MapActivity.this).add(getEndPoint(MapActivity.this));
                                // Each call adds one overlay for a single segment; the clear in
                                // drawPolygon removes them all.
                                drawPolyline();
                            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                float moveX = motionEvent.getX();
                                float moveY = motionEvent.getY();

                                if (moveX < getMinX(MapActivity.this)) {
                                    setMinX(MapActivity.this, moveX);
                                }
                                if (moveX > getMaxX(MapActivity.this)) {
                                    setMaxX(MapActivity.this, moveX);
                                }
                                if (moveY < getMinY(MapActivity.this)) {
                                    setMinY(MapActivity.this, moveY);
                                }
                                if (moveY > getMaxY(MapActivity.this)) {
                                    setMaxY(MapActivity.this, moveY);
                                }
                                if (getEndPoint(MapActivity.this) != null) {

                                    setStartPoint(MapActivity.this, getEndPoint(MapActivity.this));
                                }
                                setEndPoint(MapActivity.this, baiduMap.getProjection().fromScreenLocation(new Point((int) moveX, (int) moveY)));
                                getPoints(MapActivity.this).add(getEndPoint(MapActivity.this));
                                drawPolyline();
                                // Runs before gestures are re-enabled, so the bounding box is
                                // projected with the same map state as the samples.
                                finishPolygon(MapActivity.this);

                                getUiSettings(MapActivity.this).setScrollGesturesEnabled(true);
                                getUiSettings(MapActivity.this).setZoomGesturesEnabled(true);
                                getUiSettings(MapActivity.this).setRotateGesturesEnabled(true);
                                getUiSettings(MapActivity.this).setOverlookingGesturesEnabled(true);
                                // Resetting both ends makes the next stroke's first segment start
                                // from its own touch-down point.
                                setStartPoint(MapActivity.this, null);
                                setEndPoint(MapActivity.this, null);
                                baiduMap.setOnMapTouchListener(null);
                                baiduMap.setOnMapClickListener(null);
                                // Hiding the overlay ends drawing; another stroke requires
                                // choosing the mode again.
                                getDrawView(MapActivity.this).setVisibility(View.GONE);
                            }
                            // Returning true consumes the down event, which Android requires for
                            // this view to go on receiving the move and up events of the same
                            // gesture.
                            return true;
                        }
                    });

                    getRangeLayout(MapActivity.this).setVisibility(View.INVISIBLE);
                } else if (key.equals("3")) {
                    // District mode keeps gestures on and hides the range row, since the whole
                    // city is outlined regardless of radius.
                    getRangeLayout(MapActivity.this).setVisibility(View.INVISIBLE);
                    baiduMap.clear();
                    getUiSettings(MapActivity.this).setScrollGesturesEnabled(true);
                    getUiSettings(MapActivity.this).setZoomGesturesEnabled(true);
                    getUiSettings(MapActivity.this).setRotateGesturesEnabled(true);
                    getUiSettings(MapActivity.this).setOverlookingGesturesEnabled(true);
                    baiduMap.setOnMapClickListener(mapClickSearchListener);
                    baiduMap.setOnMapTouchListener(null);
                    getDrawView(MapActivity.this).setVisibility(View.GONE);
                    getGeoCoder(MapActivity.this).setOnGetGeoCodeResultListener(reverseGeoCityListener);
                    setDistrictSearch(MapActivity.this, DistrictSearch.newInstance());
                    getDistrictSearch(MapActivity.this).setOnDistrictSearchListener(districtBoundaryListener);
                }
            }
        });
        publishPopWindow.showAsDropDown(anchor);
    }

    /**
     * 绘制两点之间线段
     */
    public void drawPolyline(){
        // Draws only the latest segment, so each move event adds one overlay. It does nothing
        // until both ends exist, which is the case from the first move onward.
        if (startPoint == null || endPoint == null) {
            return;
        }

        List<LatLng> polylinePoints = new ArrayList<>();
        polylinePoints.add(startPoint);
        polylinePoints.add(endPoint);
        //创建PolylineOptions对象
        PolylineOptions polylineOptions = new PolylineOptions()
                .width(10) // 设置线宽
                .color(0xAAFF0000) // 设置颜色
                .points(polylinePoints); // 设置点数据

        //添加Polyline到地图中
        baiduMap.addOverlay(polylineOptions);
    }

    /**
     * 申请定位所需权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestLocationPermissions() {
        // Runtime permission checks exist from Android M onward; below that, nothing is requested
        // here. Only the missing permissions are asked for, under request code 100.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[0]), 100);
            }
        }
    }

    /**
     * 筛选点击方法
     */
    private void bindFilterClicks() {
        // 地图模式选择
        typeLayout.setOnClickListener(v -> openModePopup(this, getTypeLayout(this), getTypeText(this), getTypeIcon(this)));

        // 标的类型
        sourceLayout.setOnClickListener(v -> openTypePopup(this, getSourceLayout(this), getSourceText(this), getSourceIcon(this)));
        // 标的来源
        methodLayout.setOnClickListener(v -> openSourcePopup(this, getMethodLayout(this), getMethodText(this), getMethodIcon(this)));
        // 获取范围
        rangeLayout.setOnClickListener(v -> openDistancePopup(this, getRangeLayout(this), getRangeText(this), getRangeIcon(this)));
    }

    /**
     * Enables the location layer and starts the client with high accuracy, GPS, address lookup and
     * a 1000 ms scan span. MyLocationListener then receives a fix about once a second until
     * onDestroy stops the client.
     */
    public void startLocation() {
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        LocationClient.setAgreePrivacy(true);
        // 初始化客户端
        try {
            // Any failure while building the client is rethrown unchecked, so the activity fails
            // at once instead of carrying on with a null client.
            locationClient = new LocationClient(this);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // 注册定位监听
        MyLocationListener listener = new MyLocationListener();
        locationClient.registerLocationListener(listener);

        // 配置定位参数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 高精度
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        option.setCoorType("bd09ll"); // 坐标系
        option.setScanSpan(1000);

        locationClient.setLocOption(option);
        locationClient.start(); // 开始定位
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Wires views, gestures, the orientation sensor, location, the two shortcut buttons and
        // the filter rows. geoCoder is created near the end, and the handlers that use it run only
        // on later user input.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        clickText = findViewById(R.id.tv_click);
        drawText = findViewById(R.id.tv_draw);
        mapView = findViewById(R.id.mapView);
        drawView = findViewById(R.id.view_draw);
        drawView.setVisibility(View.GONE);
        baiduMap = mapView.getMap();
        // 筛选部分
        typeLayout = findViewById(R.id.type_LL);
        sourceLayout = findViewById(R.id.source_LL);
        methodLayout = findViewById(R.id.method_LL);
        rangeLayout = findViewById(R.id.range_LL);

        typeText = findViewById(R.id.type_Tv);
        sourceText = findViewById(R.id.source_Tv);
        methodText = findViewById(R.id.method_Tv);
        rangeText = findViewById(R.id.range_Tv);

        typeIcon = findViewById(R.id.type_Iv);
        sourceIcon = findViewById(R.id.source_Iv);
        methodIcon = findViewById(R.id.method_Iv);
        rangeIcon = findViewById(R.id.range_Iv);
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        // 开启地图手势
        uiSettings = baiduMap.getUiSettings();
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setRotateGesturesEnabled(true);
        uiSettings.setOverlookingGesturesEnabled(true);

        // 指南针监听器，定位方向推荐
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        locationMode = MyLocationConfiguration.LocationMode.NORMAL;
        // TYPE_ORIENTATION reports the azimuth in degrees as values[0], which onSensorChanged
        // reads. SENSOR_DELAY_UI sets a rate suited to the user interface.
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);

        // Location starts here only if both permissions are already granted.
        // requestLocationPermissions, called further down, asks for any that are missing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        }
        BitmapDescriptor point = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_blue);
        BitmapDescriptor arrow = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_arrow);


        // The configuration is applied in onMapLoaded, once the map has loaded. It uses a custom
        // arrow at half size and a point marker scaled to 0.2, with rotation of the marker turned
        // off.
        MyLocationConfiguration locationConfig = new MyLocationConfiguration.Builder(locationMode,
                true).setArrow(arrow) // 自定义箭头
                .setArrowSize(0.5f)
                .setCustomMarker(point).setMarkerSize(0.2f)
                .setAnimation(true)
                .setMarkerRotation(false)
                .build();
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                baiduMap.setMyLocationEnabled(true);
                baiduMap.setMyLocationConfiguration(locationConfig);
            }
        });

        requestLocationPermissions();

        // Shortcut to point behaviour: installs mapClickListener and restores gestures. It leaves
        // the geocoder listener and district search as the mode popup last set them.
        clickText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baiduMap.clear();
                getUiSettings(MapActivity.this).setScrollGesturesEnabled(true);
                getUiSettings(MapActivity.this).setZoomGesturesEnabled(true);
                getUiSettings(MapActivity.this).setRotateGesturesEnabled(true);
                getUiSettings(MapActivity.this).setOverlookingGesturesEnabled(true);
                baiduMap.setOnMapClickListener(mapClickListener);
                baiduMap.setOnMapTouchListener(null);
                getDrawView(MapActivity.this).setVisibility(View.GONE);
            }
        });
        // Same stroke handling as mode 2 of the mode popup, but the range row's visibility is left
        // unchanged.
        drawText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baiduMap.clear();
                getDrawView(MapActivity.this).setVisibility(View.VISIBLE);
                setStartPoint(MapActivity.this, null);
                setEndPoint(MapActivity.this, null);

                getUiSettings(MapActivity.this).setScrollGesturesEnabled(false);
                getUiSettings(MapActivity.this).setZoomGesturesEnabled(false);
                getUiSettings(MapActivity.this).setRotateGesturesEnabled(false);
                getUiSettings(MapActivity.this).setOverlookingGesturesEnabled(false);
                baiduMap.setOnMapTouchListener(null);
                baiduMap.setOnMapClickListener(null);
                getDrawView(MapActivity.this).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                            float startX = motionEvent.getX();
                            float startY = motionEvent.getY();
                            setMinX(MapActivity.this, startX);
                            setMaxX(MapActivity.this, startX);
                            setMinY(MapActivity.this, startY);
                            setMaxY(MapActivity.this, startY);
                            getPoints(MapActivity.this).clear();
                            setStartPoint(MapActivity.this, baiduMap.getProjection().fromScreenLocation(new Point((int) startX, (int) startY)));

                            getPoints(MapActivity.this).add(getStartPoint(MapActivity.this));
                        } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                            float moveX = motionEvent.getX();
                            float moveY = motionEvent.getY();
                            if (moveX < getMinX(MapActivity.this)) {
                                setMinX(MapActivity.this, moveX);
                            }
                            if (moveX > getMaxX(MapActivity.this)) {
                                setMaxX(MapActivity.this, moveX);
                            }
                            if (moveY < getMinY(MapActivity.this)) {
                                setMinY(MapActivity.this, moveY);
                            }
                            if (moveY > getMaxY(MapActivity.this)) {
                                setMaxY(MapActivity.this, moveY);
                            }
                            if (getEndPoint(MapActivity.this) != null) {

                                setStartPoint(MapActivity.this, getEndPoint(MapActivity.this));
                            }
                            setEndPoint(MapActivity.this, baiduMap.getProjection().fromScreenLocation(new Point((int) moveX, (int) moveY)));
                            getPoints(MapActivity.this).add(getEndPoint(MapActivity.this));
                            drawPolyline();
                        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            float moveX = motionEvent.getX();
                            float moveY = motionEvent.getY();

                            if (moveX < getMinX(MapActivity.this)) {
                                setMinX(MapActivity.this, moveX);
                            }
                            if (moveX > getMaxX(MapActivity.this)) {
                                setMaxX(MapActivity.this, moveX);
                            }
                            if (moveY < getMinY(MapActivity.this)) {
                                setMinY(MapActivity.this, moveY);
                            }
                            if (moveY > getMaxY(MapActivity.this)) {
                                setMaxY(MapActivity.this, moveY);
                            }
                            if (getEndPoint(MapActivity.this) != null) {

                                setStartPoint(MapActivity.this, getEndPoint(MapActivity.this));
                            }
                            setEndPoint(MapActivity.this, baiduMap.getProjection().fromScreenLocation(new Point((int) moveX, (int) moveY)));
                            getPoints(MapActivity.this).add(getEndPoint(MapActivity.this));
                            drawPolyline();
                            finishPolygon(MapActivity.this);

                            getUiSettings(MapActivity.this).setScrollGesturesEnabled(true);
                            getUiSettings(MapActivity.this).setZoomGesturesEnabled(true);
                            getUiSettings(MapActivity.this).setRotateGesturesEnabled(true);
                            getUiSettings(MapActivity.this).setOverlookingGesturesEnabled(true);
                            setStartPoint(MapActivity.this, null);
                            setEndPoint(MapActivity.this, null);
                            baiduMap.setOnMapTouchListener(null);
                            baiduMap.setOnMapClickListener(null);
                            getDrawView(MapActivity.this).setVisibility(View.GONE);
                        }
                        return true;
                    }
                });
            }
        });

        geoCoder = GeoCoder.newInstance();
       bindFilterClicks();
    }


    @Override
    protected void onDestroy() {
        // Releases resources in this order: the sensor listener, the location client if
        // startLocation ran, the location layer, the map view, the geocoder, and the district
        // search if a mode created one.
        super.onDestroy();
        sensorManager.unregisterListener(this); // 关闭传感器监听
        if (locationClient != null) {
            locationClient.stop(); // 停止定位
        }
        baiduMap.setMyLocationEnabled(false);
       mapView.onDestroy();
       geoCoder.destroy();
       if (districtSearch!=null){
           districtSearch.destroy();
       }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The map view needs the activity's pause and resume forwarded to it.
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        /**
         * Stores each fix in the shared latitude, longitude and accuracy fields, so the sensor
         * handler can rebuild the marker with a new heading between fixes. It then pushes combined
         * data with the current heading to the map.
         */
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // 非法判断
            if (bdLocation == null || getMapView(MapActivity.this) == null) {
                return;
            }
            // 更新经纬度
            latitude = bdLocation.getLatitude();
            longitude = bdLocation.getLongitude();
            accuracy = bdLocation.getRadius(); // 获取定位精度

            // 构建定位数据
            locationData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius()) // 精度
                    .direction(heading) // 方向
                    .latitude(bdLocation.getLatitude()) // 纬度
                    .longitude(bdLocation.getLongitude()) // 经度
                    .build();

            baiduMap.setMyLocationData(locationData);

            // 如果是第一次定位，移动镜头到当前位置
            if (isFollowLocation(MapActivity.this)) {
                // Cleared before animating so the camera is centred only once. For example, the
                // first fix moves the camera to zoom 18 at its position, and the second fix only
                // updates the marker.
                setFollowLocation(MapActivity.this, false); // 仅第一次定位拉到中心
                LatLng currentLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(currentLatLng).zoom(18f); // 设置中心点和缩放级别
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[0] is the azimuth in degrees. Example: readings of 90.4 and then 91.6 differ by
        // 1.2, so heading becomes 91 and the marker is rebuilt from the stored fix. Readings of
        // 90.4 and then 91.0 differ by 0.6, so nothing is redrawn, though 91.0 still becomes the
        // new reference.
        double sensorValue = event.values[0];

        // 避免过于频繁刷新
        if (Math.abs(sensorValue - lastSensorValue) > 1) {
            heading = (int) sensorValue; // 转为整数方向
            // 重新设置定位图层方向
            locationData = new MyLocationData.Builder()
                    .accuracy(accuracy) // 精度
                    .direction(heading) // 更新方向
                    .latitude(latitude)
                    .longitude(longitude)
                    .build();
            baiduMap.setMyLocationData(locationData);
        }
        lastSensorValue = sensorValue;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     *根据坐标查询司法拍卖
     * @param longitude 经度
     * @param latitude 纬度
     */
    public void queryAuctionByCoordinates(double longitude, double latitude)  {
        // Sends the current category with the point, page 1 of 20, and sortType and radius both as
        // the string "1". radiusKm from the range popup is not part of this body.
        HashMap<String, Object> map = new HashMap<>();
        map.put("assetCategory",assetCategory);
        map.put("longitude",longitude);
        map.put("latitude",latitude);
        map.put("pageNum",pageNum);
        map.put("pageSize",pageSize);
        map.put("sortType","1");
        map.put("radius","1");
        Api.createWithUrl(valuationMapUrl + "auction/queryPageByCoordinates", map).postGsonBody(this, new ApiCallback() {
            @Override
            public void onSuccess(final String s) {
                BackgroundTasks.getInstance().post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    /**
     *根据坐标查询土地拍卖
     * @param longitude 经度
     * @param latitude 纬度
     */
    public void queryLandByCoordinates(double longitude, double latitude)  {
        // Same body as queryAuctionByCoordinates, sent to the land auction endpoint. The marker
        // handler picks this one for category 40 with source 0.
        HashMap<String, Object> map = new HashMap<>();
        map.put("assetCategory",assetCategory);
        map.put("longitude",longitude);
        map.put("latitude",latitude);
        map.put("pageNum",pageNum);
        map.put("pageSize",pageSize);
        map.put("sortType","1");
        map.put("radius","1");
        Api.createWithUrl(valuationMapUrl + "land/auction/queryPageByCoordinates", map).postGsonBody(this, new ApiCallback() {
            @Override
            public void onSuccess(final String s) {
                BackgroundTasks.getInstance().post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }



    /**
     * Called by the mode popup so it reopens with the last chosen row marked.
     */
    static void setMarkModeIndex(MapActivity mapActivity, int markModeIndex) {
        mapActivity.markModeIndex = markModeIndex;
    }

    /**
     * Called on finger-up by both drawing listeners; it turns the collected stroke into a polygon
     * and requests its aggregates.
     */
    static void finishPolygon(MapActivity mapActivity) {
        mapActivity.drawPolygon();
    }

    /**
     * The open*Popup helpers forward to the private show methods so the filter row lambdas in
     * bindFilterClicks can reach them.
     */
    static void openSourcePopup(MapActivity mapActivity, View anchor, TextView textView, ImageView imageView) {
        mapActivity.showSourcePopup(anchor,textView,imageView);
    }

    static LatLng getEndPoint(MapActivity mapActivity) {
        return mapActivity.endPoint;
    }

    static void openDistancePopup(MapActivity mapActivity, View anchor, TextView textView, ImageView imageView) {
        mapActivity.showDistancePopup(anchor,textView,imageView);
    }

    static boolean isFollowLocation(MapActivity mapActivity) {
        return mapActivity.followLocation;
    }

    static void openTypePopup(MapActivity mapActivity, View anchor, TextView textView, ImageView imageView) {
        mapActivity.showTypePopup(anchor,textView,imageView);
    }

    /**
     * Returns the live stroke list as a raw List, so callers add to and clear the same list that
     * drawPolygon reads.
     */
    static List getPoints(MapActivity mapActivity) {
        return mapActivity.points;
    }

    static void openModePopup(MapActivity mapActivity, View anchor, TextView textView, ImageView imageView) {
        mapActivity.showModePopup(anchor,textView,imageView);
    }

    static BaiduMap getBaiduMap(MapActivity mapActivity) {
        return mapActivity.baiduMap;
    }

    static void setEndPoint(MapActivity mapActivity, LatLng latLng) {
        mapActivity.endPoint = latLng;
    }

    static void setFollowLocation(MapActivity mapActivity, boolean followLocation) {
        mapActivity.followLocation = followLocation;
    }

    static GeoCoder getGeoCoder(MapActivity mapActivity) {
        return mapActivity.geoCoder;
    }

    static int getHeading(MapActivity mapActivity) {
        return mapActivity.heading;
    }

    static DistrictSearch getDistrictSearch(MapActivity mapActivity) {
        return mapActivity.districtSearch;
    }

    /**
     * The location listener returns early when this is null.
     */
    static MapView getMapView(MapActivity mapActivity) {
        return mapActivity.mapView;
    }

    static UiSettings getUiSettings(MapActivity mapActivity) {
        return mapActivity.uiSettings;
    }

    static void setAccuracy(MapActivity mapActivity, float accuracy) {
        mapActivity.accuracy = accuracy;
    }

    static float getMaxX(MapActivity mapActivity) {
        return mapActivity.maxX;
    }

    static float getMaxY(MapActivity mapActivity) {
        return mapActivity.maxY;
    }

    static int getSourceType(MapActivity mapActivity) {
        return mapActivity.sourceType;
    }

    static ImageView getMethodIcon(MapActivity mapActivity) {
        return mapActivity.methodIcon;
    }

    static LinearLayout getMethodLayout(MapActivity mapActivity) {
        return mapActivity.methodLayout;
    }

    static TextView getMethodText(MapActivity mapActivity) {
        return mapActivity.methodText;
    }

    static float getMinX(MapActivity mapActivity) {
        return mapActivity.minX;
    }

    static float getMinY(MapActivity mapActivity) {
        return mapActivity.minY;
    }

    static MyLocationData getLocationData(MapActivity mapActivity) {
        return mapActivity.locationData;
    }

    static void setLongitude(MapActivity mapActivity, double longitude) {
        mapActivity.longitude = longitude;
    }

    /**
     * Read at tap time by mapClickListener to size the circle in kilometres.
     */
    static int getRadiusKm(MapActivity mapActivity) {
        return mapActivity.radiusKm;
    }

    static ImageView getRangeIcon(MapActivity mapActivity) {
        return mapActivity.rangeIcon;
    }

    static LinearLayout getRangeLayout(MapActivity mapActivity) {
        return mapActivity.rangeLayout;
    }

    static void setDistrictSearch(MapActivity mapActivity, DistrictSearch districtSearch) {
        mapActivity.districtSearch = districtSearch;
    }

    static TextView getRangeText(MapActivity mapActivity) {
        return mapActivity.rangeText;
    }

    static String getAssetCategory(MapActivity mapActivity) {
        return mapActivity.assetCategory;
    }

    static ImageView getSourceIcon(MapActivity mapActivity) {
        return mapActivity.sourceIcon;
    }

    static LinearLayout getSourceLayout(MapActivity mapActivity) {
        return mapActivity.sourceLayout;
    }

    static TextView getSourceText(MapActivity mapActivity) {
        return mapActivity.sourceText;
    }

    static LatLng getStartPoint(MapActivity mapActivity) {
        return mapActivity.startPoint;
    }

    static ImageView getTypeIcon(MapActivity mapActivity) {
        return mapActivity.typeIcon;
    }

    static LinearLayout getTypeLayout(MapActivity mapActivity) {
        return mapActivity.typeLayout;
    }

    static TextView getTypeText(MapActivity mapActivity) {
        return mapActivity.typeText;
    }

    static View getDrawView(MapActivity mapActivity) {
        return mapActivity.drawView;
    }

    static void setMaxX(MapActivity mapActivity, float maxX) {
        mapActivity.maxX = maxX;
    }

    static void setMaxY(MapActivity mapActivity, float maxY) {
        mapActivity.maxY = maxY;
    }

    /**
     * Only moves the highlighted row. sourceType is set separately, and the type popup sets both
     * together when it resets the source.
     */
    static void setSourceIndex(MapActivity mapActivity, int position) {
        mapActivity.sourcePopupIndex = position;
    }

    static void setMinX(MapActivity mapActivity, float minX) {
        mapActivity.minX = minX;
    }

    static void setMinY(MapActivity mapActivity, float minY) {
        mapActivity.minY = minY;
    }

    static void setLocationData(MapActivity mapActivity, MyLocationData locationData) {
        mapActivity.locationData = locationData;
    }

    /**
     * Takes kilometres; the circle multiplies by 1000 to get metres.
     */
    static void setRadiusKm(MapActivity mapActivity, int radiusKm) {
      mapActivity.radiusKm  = radiusKm;
    }

    static void setDistanceIndex(MapActivity mapActivity, int position) {
        mapActivity.distanceIndex = position;
    }

    /**
     * Takes the category code string that is compared against "40" elsewhere, not a popup
     * position.
     */
    static void setAssetCategory(MapActivity mapActivity, String assetCategory) {
        mapActivity.assetCategory = assetCategory;
    }

    static void setTypeIndex(MapActivity mapActivity, int position) {
        mapActivity.typeIndex = position;
    }

    static void setStartPoint(MapActivity mapActivity, LatLng latLng) {
        mapActivity.startPoint = latLng;
    }

    static void setLatitude(MapActivity mapActivity, double latitude) {
        mapActivity.latitude = latitude;
    }

    /**
     * Receives 0 or 1 from the source popup, or 0 when the type popup crosses into or out of land.
     */
    static void setSourceType(MapActivity mapActivity, int sourceType) {
        mapActivity.sourceType = sourceType;
    }
}
