/*
 * Presents a drop-down popup with three linked lists (province, city and district) built from the
 * static name lists in MailingChooseUtil, and reports the picked names to a listener. Tapping a
 * row refills the list to its right and pre-selects that list's first entry, while fields record
 * the current picks by name and index. Confirm reports those names, and reset restores the first
 * province and reports empty strings. Opening and dismissing the popup recolour the caller's
 * selector text and arrow icon.
 */
package com.jalmetec.tezongfu.popwinow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.adapter.AreaItemAdapter;
import com.jalmetec.tezongfu.adapter.AreaProvinceItemAdapter;
import com.jalmetec.tezongfu.entity.AreaEntity;
import com.jalmetec.tezongfu.utils.MailingChooseUtil;

import java.util.ArrayList;

public class AreaChoicePop extends PopupWindow {
    private Context context;
    private RecyclerView provinceList;//一级列表
    private RecyclerView cityList;//二级列表
    private RecyclerView districtList;//三级列表
    private LinearLayout resetLayout;//重置
    private AreaProvinceItemAdapter provinceAdapter;
    private AreaItemAdapter cityAdapter;
    private AreaItemAdapter districtAdapter;
    /**
     * Cast from the constructor's context, so the caller must pass an Activity; it is used to read
     * the window's visible frame and the status bar height.
     */
    private Activity activity;

    private ArrayList<AreaEntity> provinces;
    private ArrayList<ArrayList<AreaEntity>> cities;
    private ArrayList<ArrayList<ArrayList<AreaEntity>>> districtTree;
    /**
     * Holds references to AreaEntity objects owned by cities, so setSelected on these items also
     * changes the entries stored in cities.
     */
    private ArrayList<AreaEntity> cityItems = new ArrayList<>();
    /**
     * Likewise shares entities with districtTree; it stays empty until a city row is tapped.
     */
    private ArrayList<AreaEntity> districtItems = new ArrayList<>();

    private boolean autoSelect = true;

    private Button sureButton;
    private View spaceView, contentSpaceView;
    private AreaChoicePop.OnAreaChoicePopClickListener listener;
    private TextView selectorText;
    private ImageView arrowIcon;
    private String selectedProvince;
    /**
     * Read by the city click handler to find the district lists; initView sets it to 0, and reset
     * sets it back to 0, so a city tap sees a valid index.
     */
    private int selectedProvinceIndex = -1;
    private String selectedCity;
    private int selectedCityIndex = -1;
    /**
     * Stays null until a province or city row is tapped, so confirming right after construction
     * passes null as the district.
     */
    private String selectedDistrict;
    private int selectedDistrictIndex = -1;
    /**
     * Set only by reset and cleared by the next dismiss, so that dismiss shows the unselected
     * style even though province 0 is selected again.
     */
    private boolean wasReset = false;

    public AreaChoicePop(Context context, TextView selectorText, ImageView arrowIcon, AreaChoicePop.OnAreaChoicePopClickListener listener) {
        this.context = context;
        activity = (Activity) context;

        this.selectorText = selectorText;
        this.arrowIcon = arrowIcon;
        this.listener = listener;

        // The lists and the first-row pre-selection are built here, so a new instance is ready to
        // show without further setup.
        initView();

    }

    /**
     * 加载数据
     */
    private void loadData() {

        /**
         * 省级数据
         */
        provinces = new ArrayList<>();
        // Position matters: province i owns cities.get(i) and districtTree.get(i), so
        // provinces, cities and districts must stay parallel.
        for (int i = 0; i < MailingChooseUtil.provinces.size(); i++) {
            AreaEntity entity = new AreaEntity();
            entity.setSelected(false);
            entity.setName(MailingChooseUtil.provinces.get(i));
            provinces.add(entity);
        }


        /**
         * 市级数据
         */
        cities = new ArrayList<>();
        // The outer index follows the province order, so cities.get(i) lists the cities of
        // provinces.get(i).
        for (ArrayList<String> cityNames : MailingChooseUtil.cities) {
            ArrayList<AreaEntity> cityList = new ArrayList<>();
            for (String name : cityNames) {
                AreaEntity areaEntity = new AreaEntity();
                areaEntity.setSelected(false);
                areaEntity.setName(name);
                cityList.add(areaEntity);
            }
            cities.add(cityList);
        }

        /**
         * 区级数据
         */
        districtTree = new ArrayList<>();

        //按省
        for (ArrayList<ArrayList<String>> provinceDistricts : MailingChooseUtil.districts) {
            //按市
            ArrayList<ArrayList<AreaEntity>> areas = new ArrayList<>();
            // The index inside each province follows that province's city order, which lets the
            // city handler use districtTree.get(province).get(cityPosition).
            for (ArrayList<String> area : provinceDistricts) {
                //区
                ArrayList<AreaEntity> districtList = new ArrayList<>();
                for (String name : area) {
                    AreaEntity areaEntity = new AreaEntity();
                    areaEntity.setSelected(false);
                    areaEntity.setName(name);
                    districtList.add(areaEntity);
                }
                areas.add(districtList);
            }
            districtTree.add(areas);
        }

    }

    /**
     * 空白处点击事件
     */
    private void onSpaceClick(View view) {
        // The outer dim area closes the popup without telling the listener, so the selection made
        // so far is kept but not reported.
        dismiss();
    }

    /**
     * 内容处点击事件
     */
    private void onContentSpaceClick(View view) {
        dismiss();
    }

    /**
     * 确定按钮点击事件
     */
    private void onSureClick(View view) {
        // Sends the names as they stand: after a province tap selectedDistrict is "", so a caller
        // cannot tell "no district chosen" from a province with no districts.
        if (listener != null) {
            listener.onAreaChosen(selectedProvince, selectedCity, selectedDistrict);
        }
        dismiss();
    }

    /**
     * 重置按钮点击事件
     */
    private void onResetClick(View view) {
        selectedProvince = "";
        selectedCity = "";
        selectedDistrict = "";
        selectedProvinceIndex = -1;
        selectedCityIndex = -1;
        selectedDistrictIndex = -1;
        // Called right after the fields are cleared, so selectedProvince and selectedProvinceIndex
        // end up as the first province again, while selectedCity and selectedDistrict stay "".
        resetSelection();
        // Must be set before dismiss runs so that dismiss shows the unselected style.
        wasReset = true;
        if (listener != null) {
            listener.onAreaChosen("", "", "");
        }
        dismiss();
    }

    /**
     * 重置数据
     */
    private void resetSelection() {
        // Flags are cleared before the list is emptied because the entities are shared with
        // cities, so a stale selected mark would reappear when that province is opened again.
        if (cityItems != null && cityItems.size() > 0) {

            for (AreaEntity areaEntity : cityItems) {
                areaEntity.setSelected(false);
            }
            cityItems.clear();
            cityAdapter.setNewData(cityItems);
        }

        if (districtItems != null && districtItems.size() > 0) {

            for (AreaEntity areaEntity : districtItems) {
                areaEntity.setSelected(false);
            }
            districtItems.clear();
            districtAdapter.setNewData(districtItems);
        }

        // Mirrors initView's start state: the first province's cities are shown with the first
        // city marked, and the district list is left empty.
        if (cities.get(0).size() > 0) {

            cityItems.addAll(cities.get(0));
            cityItems.get(0).setSelected(true);
            selectedCityIndex = 0;

        }else {
            selectedCityIndex = -1;
        }
        cityAdapter.setNewData(cityItems);


        for (AreaEntity areaEntity : provinces) {
            areaEntity.setSelected(false);
        }
        provinces.get(0).setSelected(true);
        selectedProvinceIndex = 0;
        selectedProvince = provinces.get(0).getName();

        // The province list is refreshed only after every flag is set, so just one row shows as
        // selected.
        provinceAdapter.notifyDataSetChanged();

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Example: with province 0 pre-selected and no reset, any dismiss, including a tap
        // outside, leaves the selector red with the down arrow. After a reset, wasReset forces the
        // grey style.
        if (selectedProvinceIndex >= 0 && !TextUtils.isEmpty(selectedProvince) && !wasReset) {
            selectorText.setTextColor(context.getResources().getColor(R.color.color_E00427));
            arrowIcon.setBackgroundResource(R.mipmap.pull_down_red);
        } else {
            selectorText.setTextColor(context.getResources().getColor(R.color.color_151617));
            arrowIcon.setBackgroundResource(R.mipmap.pull_down);
            // Cleared here so that the red style can come back on later dismisses.
            wasReset = false;
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // From API 24 the popup height is set to fill the space below the anchor. Example: with a
        // visible frame from 80 to 2280 (height 2200), a status bar of 80 and an anchor bottom of
        // 400, the height is 2200 − 400 + 80 = 1880, which reaches the frame bottom. Below API 24
        // the height set earlier is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            // 获取 anchor 在屏幕中的可见区域
            anchor.getGlobalVisibleRect(rect);
            int anchorBottom = rect.bottom;
            Rect windowFrame = new Rect();
            // 获取窗口当前的可见区域
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(windowFrame);
            // 获取到 可见区域的高度
            int windowHeight = windowFrame.height();
            // 让弹窗占满 anchor 下方的可见区域
            this.setHeight(windowHeight - anchorBottom + ImmersionBar.getStatusBarHeight(activity));

        }
        // While the popup is open the selector is highlighted and the arrow points up; dismiss
        // switches them back.
        selectorText.setTextColor(Color.parseColor("#FFE00427"));
        arrowIcon.setBackgroundResource(R.mipmap.pull_up);
        super.showAsDropDown(anchor);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void initView() {
        // Inflating with a null parent means the root's layout params are ignored, so the width
        // and height set below decide the popup's size.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_area, null);
        setContentView(view);

        provinceList = view.findViewById(R.id.recycle1);
        cityList = view.findViewById(R.id.recycle2);
        districtList = view.findViewById(R.id.recycle3);
        resetLayout = view.findViewById(R.id.reset_LL);
        sureButton = view.findViewById(R.id.sure_btn);
        spaceView = view.findViewById(R.id.view_space);
        contentSpaceView = view.findViewById(R.id.view_space_content);

        spaceView.setOnClickListener(this::onSpaceClick);
        contentSpaceView.setOnClickListener(this::onContentSpaceClick);

        // Must run before the province list is used below, because the pre-selection reads
        // provinces.get(0) and cities.get(0); MailingChooseUtil therefore needs at least one
        // province.
        loadData();

        //整体设置
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background, here a translucent black, is what lets a focusable PopupWindow
        // close on outside touches and on the back key.
        setBackgroundDrawable(new ColorDrawable(0x60000000));
        view.findViewById(R.id.sure_btn).setOnClickListener(this::onSureClick);
        view.findViewById(R.id.reset_LL).setOnClickListener(this::onResetClick);

        LinearLayoutManager provinceManager = new LinearLayoutManager(context);
        provinceManager.setOrientation(LinearLayoutManager.VERTICAL);
        provinceList.setLayoutManager(provinceManager);

        /**
         * 一级列表默认选中第一项，点击事件联动二级列表
         */
        provinces.get(0).setSelected(true);
        selectedProvinceIndex = 0;
        selectedProvince = provinces.get(0).getName();
        // A first province with no cities leaves selectedCity null and the city list empty.
        if (cities.get(0).size() > 0) {
            cityItems.addAll(cities.get(0));
            cityItems.get(0).setSelected(true);
            selectedCityIndex = 0;
            selectedCity = cityItems.get(0).getName();
        }
        provinceAdapter = new AreaProvinceItemAdapter(provinces);
        provinceList.setAdapter(provinceAdapter);
        provinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Previous cities and districts are unmarked and removed first, so the shared
                // entities carry no stale flags.
                if (cityItems != null && cityItems.size() > 0) {

                    for (AreaEntity areaEntity : cityItems) {
                        areaEntity.setSelected(false);
                    }
                    cityItems.clear();
                    cityAdapter.setNewData(cityItems);
                }

                if (districtItems != null && districtItems.size() > 0) {

                    for (AreaEntity areaEntity : districtItems) {
                        areaEntity.setSelected(false);
                    }
                    districtItems.clear();
                    districtAdapter.setNewData(districtItems);
                }

                // Only the first city is marked, and districts are not loaded here; they appear
                // only after a city row is tapped.
                if (cities.get(position).size() > 0) {

                    cityItems.addAll(cities.get(position));
                    cityItems.get(0).setSelected(true);
                    selectedCityIndex = 0;

                }else {
                    selectedCityIndex = -1;
                }
                cityAdapter.setNewData(cityItems);

                for (AreaEntity areaEntity : provinces) {
                    areaEntity.setSelected(false);
                }
                provinces.get(position).setSelected(true);
                selectedProvinceIndex = position;
                selectedProvince = provinces.get(position).getName();
                // Falls back to "" when the province has no cities, and the district is reset
                // because the district list was just emptied.
                selectedCity = cityItems.isEmpty() ? "" : cityItems.get(0).getName();
                selectedDistrict = "";
                // The adapter passed in is the province adapter, so this redraws the province rows
                // with the new flag.
                adapter.notifyDataSetChanged();

            }
        });

        /**
         * 二级列表的点击事件，联动三级列表
         */
        LinearLayoutManager cityManager = new LinearLayoutManager(context);
        cityManager.setOrientation(LinearLayoutManager.VERTICAL);
        cityList.setLayoutManager(cityManager);

        cityAdapter = new AreaItemAdapter(cityItems);
        cityList.setAdapter(cityAdapter);
        cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This handler depends on selectedProvinceIndex from the last province tap or from
                // the initial pick, because position only indexes within that province's cities.
                if (districtItems != null && districtItems.size() > 0) {

                    for (AreaEntity areaEntity : districtItems) {
                        areaEntity.setSelected(false);
                    }
                    districtItems.clear();
                    districtAdapter.setNewData(districtItems);
                }

                // Example: province 2, city 1 reads districtTree.get(2).get(1); if that list is
                // empty, no district is marked and selectedDistrict becomes "".
                if (districtTree.get(selectedProvinceIndex).get(position).size() > 0) {

                    districtItems.addAll(districtTree.get(selectedProvinceIndex).get(position));
                    districtItems.get(0).setSelected(true);
                    selectedDistrictIndex = 0;

                }else {
                    selectedDistrictIndex = -1;
                }
                districtAdapter.setNewData(districtItems);

                // All city flags are cleared before the tapped row is marked, so the list shows
                // exactly one selected city.
                for (AreaEntity areaEntity : cityItems) {
                    areaEntity.setSelected(false);
                }
                cityItems.get(position).setSelected(true);
                selectedCityIndex = position;
                selectedCity = cityItems.get(position).getName();
                selectedDistrict = districtItems.isEmpty() ? "" : districtItems.get(0).getName();
                adapter.notifyDataSetChanged();
            }
        });

        /**
         * 三级列表的点击事件
         */
        LinearLayoutManager districtManager = new LinearLayoutManager(context);
        districtManager.setOrientation(LinearLayoutManager.VERTICAL);
        districtList.setLayoutManager(districtManager);

        districtAdapter = new AreaItemAdapter(districtItems);
        districtList.setAdapter(districtAdapter);
        districtAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a district changes only the district pick; the city and province stay as
                // they were.
                for (AreaEntity areaEntity : districtItems) {
                    areaEntity.setSelected(false);
                }
                districtItems.get(position).setSelected(true);
                selectedDistrictIndex = position;
                selectedDistrict = districtItems.get(position).getName();
                adapter.notifyDataSetChanged();
            }
        });

        // Focus lets the popup take key events such as back, together with the background set
        // above.
        setFocusable(true);
        // Runs when the popup is built, so the selector already looks "open" before the first show
        // call.
        selectorText.setTextColor(Color.parseColor("#FFE00427"));
        arrowIcon.setBackgroundResource(R.mipmap.pull_up);
    }




    /**
     * Gets the names the user picked. A reset sends "" for all three.
     */
    public interface OnAreaChoicePopClickListener {
        void onAreaChosen(String province, String city, String district);
    }

    @Override
    public void showAsDropDown(View anchor, int xOffset, int yOffset) {
        // Stays 0 below API 24, where the height keeps its earlier value.
        int anchorBottom = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            // 获取 anchor 在屏幕中的可见区域
            anchor.getGlobalVisibleRect(rect);
            anchorBottom = rect.bottom;
            Rect windowFrame = new Rect();
            // 获取窗口当前的可见区域
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(windowFrame);
            // 获取到 可见区域的高度
            int windowHeight = windowFrame.height();
            // 让弹窗占满 anchor 下方的可见区域
            this.setHeight(windowHeight - anchorBottom + ImmersionBar.getStatusBarHeight(activity));
        }
        // Uses the same open-state styling as the single-argument overload, so either call gives
        // the same look.
        selectorText.setTextColor(Color.parseColor("#FFE00427"));
        arrowIcon.setBackgroundResource(R.mipmap.pull_up);

        // The offsets go straight to PopupWindow, but the height above does not take yOffset into
        // account.
        super.showAsDropDown(anchor, xOffset, yOffset);
    }
}
