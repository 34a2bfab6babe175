/*
 * Lets the user pick a location from several sources: the current city from device location, a
 * selector list, a list of configured address entries sorted with PinyinComparator, and a live
 * search over all configured addresses. initView inflates the layout and prepares the search list.
 * initData relies on the views found there, so it has to run afterwards; it starts locating and
 * wires the selector, the sorted list and the search box. Tapping a selector entry highlights it
 * and scrolls the sorted list. Typing filters address names by substring, and clearing the box
 * hides the results.
 */
package com.jalmetec.tezongfu.activity.home;

import android.graphics.Color;
import android.location.Address;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.adapter.ChooseRecycleAdapter;
import com.jalmetec.tezongfu.adapter.LocalSearchAdapter;
import com.jalmetec.tezongfu.adapter.SortAdapter;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.callback.ChooseLocalCallback;
import com.jalmetec.tezongfu.callback.LocationCallback;
import com.jalmetec.tezongfu.entity.ConfigAddressInfo;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.entity.SortModel;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.LocationUtil;
import com.jalmetec.tezongfu.utils.PingyinUtil;
import com.jalmetec.tezongfu.utils.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocalActivity extends BaseActivity {
    private RecyclerView chooseRecycler;
    private LinearLayout relocateLayout;
    private TextView presentCityText;
    private RecyclerView historyRecycler;
    private RecyclerView hotRecycler;
    private RecyclerView sortRecycler;
    private ChooseRecycleAdapter chooseAdapter;
    /**
     * True until the first tap in the selector list; until then there is no previously highlighted
     * view to reset.
     */
    private boolean isFirstChoose = true;
    private TextView selectedTextView;
    private List<SortModel> sortModels;
    private SortAdapter sortAdapter;
    private LinearLayoutManager sortLayoutManager;
    private PinyinComparator pinyinComparator;
    /**
     * Both lists are read from AppConfig when the activity object is constructed.
     */
    private List<ConfigAssetInfo> assetInfos = AppConfig.getAssetInfos();
    private List<ConfigAddressInfo> addressInfos = AppConfig.getAddressInfos();
    private RecyclerView searchRecycler;
    private LocalSearchAdapter searchAdapter;
    private EditText searchEdit;

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_local);
        chooseRecycler = findViewById(R.id.choose_recy);
        relocateLayout = findViewById(R.id.reLocal_LL);
        presentCityText = findViewById(R.id.present_cityTv);
        historyRecycler = findViewById(R.id.historyLocal_recy);
        hotRecycler = findViewById(R.id.hot_recy);
        sortRecycler = findViewById(R.id.sort_recy);
        searchRecycler = findViewById(R.id.searchRecy);
        searchEdit = findViewById(R.id.search_et);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        LinearLayoutManager searchLayoutManager = new LinearLayoutManager(this);
        searchLayoutManager.setOrientation(RecyclerView.VERTICAL);
        searchRecycler.setLayoutManager(searchLayoutManager);
        searchAdapter = new LocalSearchAdapter(this);
        searchRecycler.setAdapter(searchAdapter);
    }
    @Override
    protected void initData() {
        super.initData();
        locate();
        chooseAdapter = new ChooseRecycleAdapter(this, new ChooseLocalCallback() {
            @Override
            public void onLocalSelected(TextView textView, String localText) {
                // The first tap only highlights. Later taps also reset the previous selection to
                // black, so one entry is highlighted at a time.
                if (isFirstChoose) {
                    textView.setTextColor(Color.parseColor("#FFE00427"));
                    isFirstChoose = false;
                    selectedTextView = textView;
                } else {
                    textView.setTextColor(Color.parseColor("#FFE00427"));
                    selectedTextView.setTextColor(Color.BLACK);
                    selectedTextView = textView;
                }
                // Asks sortAdapter for the position matching the first character of the tapped
                // text; -1 means none was found, and the list stays where it is. An empty
                // localText would make charAt(0) throw.
                int position = sortAdapter.getPositionForLetter(localText.charAt(0));
                if (position != -1) {
                    sortLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        LinearLayoutManager chooseLayoutManager = new LinearLayoutManager(this);
        chooseLayoutManager.setOrientation(RecyclerView.VERTICAL);
        chooseRecycler.setLayoutManager(chooseLayoutManager);
        chooseRecycler.setAdapter(chooseAdapter);
        relocateLayout.setOnClickListener((v) -> onRelocateClick(v));
        initSortList();
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit. A non-empty query rebuilds the results, while an empty
                // one only hides them and leaves the adapter's old data in place.
                String text = editable.toString();
                if (!TextUtils.isEmpty(text)) {
                    filterAddresses(text);
                } else {
                    searchRecycler.setVisibility(View.GONE);
                }
            }
        });
    }

    private void onRelocateClick(View view) {
        // This placeholder stays until a lookup returns a non-empty locality, because locate
        // leaves the text unchanged otherwise.
        presentCityText.setText("定位中");
        locate();
    }

    private void initSortList() {
        pinyinComparator = new PinyinComparator();
        sortRecycler = findViewById(R.id.sort_recy);
        sortModels = buildSortModels();
        // The list is sorted before the adapter is built, so the adapter's positions and lookups
        // follow pinyin order.
        Collections.sort(sortModels, pinyinComparator);
        sortLayoutManager = new LinearLayoutManager(this);
        sortLayoutManager.setOrientation(RecyclerView.VERTICAL);
        sortRecycler.setLayoutManager(sortLayoutManager);
        sortAdapter = new SortAdapter(this, sortModels, new SortAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SortModel sortModel = sortModels.get(position);
                sortModel.getKey();
            }
        });
        sortRecycler.setAdapter(sortAdapter);
    }

    /**
     * Keeps only entries whose division code ends in exactly two zeros. For example, "110100" is
     * kept, while "110000" (four zeros) and "110101" are skipped. Each kept entry gets its name,
     * its code as key and a one-character group.
     */
    private List<SortModel> buildSortModels() {
        List<SortModel> sortModels = new ArrayList<>();
        for (int i = 0; i < addressInfos.size(); i++) {
            ConfigAddressInfo addressInfo = addressInfos.get(i);
            String divisionCode = addressInfo.getDivisionCode();
            if (divisionCode.endsWith("00") && !divisionCode.endsWith("0000")) {
                SortModel sortModel = new SortModel();
                String divisionName = addressInfo.getDivisionName();
                sortModel.setName(divisionName);
                sortModel.setKey(divisionCode);
                // Takes the first pinyin character in upper case, so a pinyin starting with "b"
                // falls under "B"; anything outside A–Z goes under "#". An empty pinyin string
                // makes substring throw.
                String pinyin = PingyinUtil.toPinyin(divisionName).substring(0, 1).toUpperCase();
                if (pinyin.matches("[A-Z]")) {
                    sortModel.setLetters(pinyin.toUpperCase());
                } else {
                    sortModel.setLetters("#");
                }
                sortModels.add(sortModel);
            }
        }
        return sortModels;
    }

    private void locate() {
        // A new LocationUtil is created on every call, including each relocate tap.
        LocationUtil mLocationUtil = new LocationUtil(this, new LocationCallback() {
            @Override
            public void onAddressesFound(List<Address> addresses) {
                // Only the first address's locality is used. A null or empty list, or an empty
                // locality, leaves the displayed city unchanged.
                if (addresses != null && addresses.size() > 0) {
                    String city = addresses.get(0).getLocality();
                    if (!TextUtils.isEmpty(city)) {
                        presentCityText.setText(city);
                    }
                }
            }
        });
        mLocationUtil.startLocating();
    }

    /**
     * Scans every configured address, not just the entries in the sorted list, and matches
     * case-sensitively by substring. A name found in several entries is added once per entry.
     */
    private void filterAddresses(String addressKey) {
        searchRecycler.setVisibility(View.VISIBLE);
        List<String> filterList = new ArrayList<>();
        for (int i = 0; i < addressInfos.size(); i++) {
            ConfigAddressInfo info = addressInfos.get(i);
            if (info.getDivisionName().contains(addressKey)) {
                filterList.add(info.getDivisionName());
            }
        }
        // The adapter's data is replaced and then fully redrawn on each keystroke.
        searchAdapter.setDatas(filterList);
        searchAdapter.notifyDataSetChanged();
    }
}
