/*
 * Shows a map, fills the city field from a one-shot location fix, and runs a keyword POI search on
 * every edit of the address field, listing the results. Tapping a result sends it as JSON to the
 * static SearchListener and finishes with RESULT_OK. onCreate forwards to the MapView, wires the
 * views, then requests coarse and fine location permission; only when all are granted does it call
 * locateAndShow on the LocationManager singleton. onDestroy stops that singleton's current client
 * and destroys the map view.
 */
package com.jalmetec.madp.container.map;

import android.Manifest;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import com.amap.api.maps.MapView;
import com.jalmetec.madp.container.R;
import com.jalmetec.madp.framework.permissions.OnPermission;
import com.jalmetec.madp.framework.permissions.PermissionsManager;

import java.util.List;

public class MapActivity extends AppCompatActivity {
    private MapView mapView;
    private EditText cityEdit;
    private EditText addressEdit;
    private RecyclerView poiList;
    private final PoiAdapter poiAdapter = new PoiAdapter();

    /**
     * Zoom level from the intent extra "scale", 18 when the extra is absent; passed to
     * locateAndShow.
     */
    private int scale = 18;

    private void initView() {
        scale = getIntent().getIntExtra("scale", 18);

        cityEdit = findViewById(R.id.et_search_city);
        addressEdit = findViewById(R.id.et_search_address);
        poiList = findViewById(R.id.rv_search_pois);

        poiList.setLayoutManager(new LinearLayoutManager(this));
        poiList.setAdapter(poiAdapter);
        // The item is looked up at click time from the adapter's current data, so after a newer
        // search replaces the list, the click yields the new item.
        poiAdapter.setOnItemClickListener((adapter, view, position) -> onPoiClick(poiAdapter.getItem(position)));
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
        addressEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Fires after every edit, deletions included, so each keystroke triggers its own
                // search.
                onSearchTextChanged(editable.toString());
            }
        });
    }

    private void onSearchTextChanged(String text) {

        // Each edit creates a new Builder, and its constructor starts another location client, so
        // typing three characters makes three searches and three extra fixes.
        LocationManager.Builder builder = new LocationManager.Builder(MapActivity.this);
        LocationManager locationManager = builder.setKeyword(text).setPageSize(10).setPageNum(1).build();
        locationManager.searchPois(new ActivitySearchEvent(this));
    }

    /**
     * Replaces the whole list with the new page rather than appending to it.
     */
    void showPois(List<PoiItem> pois) {
        poiAdapter.setNewData(pois);
    }

    /**
     * The picked place goes to the search listener as JSON and the map closes.
     */
    private void onPoiClick(PoiItem poiItem) {
        // Sends the whole PoiItem serialised by Gson. With no listener registered, the pick is
        // still accepted and the activity still closes.
        if (searchListener != null) {
            searchListener.onSearched(new Gson().toJson(poiItem));
        }
        setResult(RESULT_OK);
        finish();
    }

    private void onCloseClick(final View view) {

        finish();
    }


    /**
     * Static, so it outlives activity instances and keeps the last registered listener until it is
     * replaced.
     */
    private static SearchListener searchListener = null;

    public interface SearchListener {
        void onSearched(String result);
    }


    public static void setSearchListener(SearchListener searchListener) {
        MapActivity.searchListener = searchListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container_activity_map);


        mapView = findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        initView();
        PermissionsManager.with(this).permission(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
        ).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean isAll) {
                // If only some permissions are granted, nothing happens here, and noPermission is
                // empty too. Missing latitude or longitude extras default to 0.0.
                if (isAll)
                    LocationManager.getInstance().locateAndShow(
                            mapView, cityEdit,
                            getIntent().getDoubleExtra("latitude", 0.0),
                            getIntent().getDoubleExtra("longitude", 0.0),
                            scale);
            }

            @Override
            public void noPermission(List<String> denied, boolean quick) {
            }
        });
    }

    /**
     * Binds each PoiItem's title and snippet to one row of container_map_poi_item.
     */
    static class PoiAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

        PoiAdapter() {
            super(R.layout.container_map_poi_item);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, PoiItem poiItem) {
            baseViewHolder.setText(R.id.tv_title, poiItem.getTitle()).setText(R.id.tv_info, poiItem.getSnippet());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops whatever client is current in LocationManager's static field, which may be one
        // that a later Builder started.
        LocationManager.getInstance().stopLocation();
        mapView.onDestroy();
    }
}
