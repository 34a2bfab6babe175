/*
 * loadRegionData builds the tree in local lists with three passes over one copy of the division
 * list and assigns the static fields only at the end. Readers therefore never see a half-built
 * tree. Index positions tie the levels together: cities.get(p) and districts.get(p) belong to
 * provinces.get(p), and districts.get(p).get(c) belongs to city c. showRegionPicker reads these
 * lists, loads them on first use, and reports the chosen indices and names to a RegionalCallback.
 */
package com.jalmetec.tezongfu.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.jalmetec.tezongfu.callback.RegionalCallback;
import com.jalmetec.tezongfu.entity.ConfigAddressInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The region tree of the divisions AppConfig holds (the shipped address.json, then the server's
 * list): provinces, the cities of each province and the districts of each city, by division
 * code (a province ends in "0000", a city in "00"). Divisions no longer in force are left out.
 * showRegionPicker lets the user pick one of each.
 */
public class MailingChooseUtil {
    public static ArrayList<String> provinces = new ArrayList<>();
    public static ArrayList<ArrayList<String>> cities = new ArrayList<>();
    public static ArrayList<ArrayList<ArrayList<String>>> districts = new ArrayList<>();

    public static synchronized void loadRegionData(Context context) {
        // The copy lets all three passes see the same entries even if AppConfig's list changes
        // meanwhile.
        List<ConfigAddressInfo> infos = new ArrayList<ConfigAddressInfo>(AppConfig.peekAddressInfos());
        // provinceCodes and cityCodes run parallel to the name lists, so the prefix at an index
        // identifies the entry at that same index.
        ArrayList<String> provinceCodes = new ArrayList<>();
        ArrayList<ArrayList<String>> cityCodes = new ArrayList<>();
        ArrayList<String> newProvinces = new ArrayList<>();
        ArrayList<ArrayList<String>> newCities = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> newDistricts = new ArrayList<>();
        for (ConfigAddressInfo info : infos) {
            String code = info.getDivisionCode();
            // Provinces are collected first, in input order, so the city pass finds its province
            // however the input is ordered; code 120000 gives the prefix 12.
            if (inForce(info) && code != null && code.endsWith("0000")) {
                provinceCodes.add(code.substring(0, 2));
                newProvinces.add(info.getDivisionName());
                cityCodes.add(new ArrayList<>());
                newCities.add(new ArrayList<>());
                newDistricts.add(new ArrayList<>());
            }
        }
        for (ConfigAddressInfo info : infos) {
            String code = info.getDivisionCode();
            // A prefix that matches no kept province gives p = -1 and the entry is dropped. If two
            // provinces share a prefix, indexOf picks the first, so the later one keeps empty
            // lists.
            int p = code == null ? -1 : provinceCodes.indexOf(code.substring(0, 2));
            // A code ending in 00 but not 0000 is a city: 120300 becomes city 1203 under province
            // 12.
            if (inForce(info) && p >= 0 && code.endsWith("00") && !code.endsWith("0000")) {
                cityCodes.get(p).add(code.substring(0, 4));
                newCities.get(p).add(info.getDivisionName());
                newDistricts.get(p).add(new ArrayList<>());
            }
        }
        for (ConfigAddressInfo info : infos) {
            String code = info.getDivisionCode();
            int p = code == null ? -1 : provinceCodes.indexOf(code.substring(0, 2));
            // Code 120304 is added to city 1203; a district whose four-digit prefix matches no
            // kept city is dropped.
            if (inForce(info) && p >= 0 && !code.endsWith("00")) {
                int c = cityCodes.get(p).indexOf(code.substring(0, 4));
                if (c >= 0) {
                    newDistricts.get(p).get(c).add(info.getDivisionName());
                }
            }
        }
        provinces = newProvinces;
        cities = newCities;
        districts = newDistricts;
    }

    private static boolean inForce(ConfigAddressInfo info) {
        // A null flag or "0" keeps the entry and any other value removes it; its descendants then
        // find no parent and are dropped as well.
        return info.getEnableFlag() == null || "0".equals(info.getEnableFlag());
    }

    /**
     * Three wheels (province, city, district) starting at indices; on confirm the callback hears
     * the indices, then the three names (a level with no entries gives "").
     */
    public static void showRegionPicker(Activity activity, int[] indices, RegionalCallback callback) {
        // First use loads the data; if the lists are still empty afterwards, the method returns
        // without showing anything or calling the callback.
        if (provinces.isEmpty()) {
            AppConfig.getAddressInfos();
            loadRegionData(activity);
        }
        if (provinces.isEmpty()) {
            return;
        }
        NumberPicker province = new NumberPicker(activity);
        NumberPicker city = new NumberPicker(activity);
        NumberPicker district = new NumberPicker(activity);
        // indices needs at least three entries, and fill clamps each one. A province index of 40
        // with 34 provinces selects the last province, and the city list then follows that clamped
        // province.
        fill(province, provinces, indices[0]);
        fill(city, cities.get(province.getValue()), indices[1]);
        fill(district, districtsOf(province.getValue(), city.getValue()), indices[2]);
        // Changing the province resets city and district to their first entries; changing the city
        // resets only the district.
        province.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fill(city, cities.get(newVal), 0);
            fill(district, districtsOf(newVal, 0), 0);
        });
        city.setOnValueChangedListener((picker, oldVal, newVal) ->
                fill(district, districtsOf(province.getValue(), newVal), 0));
        LinearLayout row = new LinearLayout(activity);
        // Width 0 with weight 1 gives the three pickers equal columns.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        row.addView(province, lp);
        row.addView(city, lp);
        row.addView(district, lp);
        new AlertDialog.Builder(activity)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    int p = province.getValue();
                    int c = city.getValue();
                    int d = district.getValue();
                    callback.onRegionSelected(p, c, d);
                    callback.onRegionReset(provinces.get(p), nameAt(cities.get(p), c), nameAt(districtsOf(p, c), d));
                })
                .show();
    }

    private static List<String> districtsOf(int province, int city) {
        List<ArrayList<String>> list = districts.get(province);
        // A province with no cities leaves the city picker at 0 on a placeholder, so the size
        // check returns an empty list instead of throwing.
        return city < list.size() ? list.get(city) : new ArrayList<>();
    }

    private static String nameAt(List<String> names, int index) {
        // The placeholder index 0 on an empty level maps to an empty name.
        return index < names.size() ? names.get(index) : "";
    }

    private static void fill(NumberPicker picker, List<String> names, int value) {
        // An empty level shows one blank entry so that the range 0 to length-1 is never empty.
        String[] shown = names.isEmpty() ? new String[]{""} : names.toArray(new String[0]);
        // Clearing the displayed values first means a wider range never indexes the previous,
        // shorter array.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(shown.length - 1);
        picker.setDisplayedValues(shown);
        picker.setValue(Math.min(Math.max(value, 0), shown.length - 1));
    }
}
