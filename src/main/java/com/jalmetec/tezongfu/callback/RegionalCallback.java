/*
 * Reports a region choice as three indices, or a reset as three selected objects.
 */
package com.jalmetec.tezongfu.callback;

public interface RegionalCallback {
    void onRegionSelected(int provinceIndex, int cityIndex, int districtIndex);

    void onRegionReset(Object provinceSelectedObject, Object citySelectedObject, Object districtSelectedObject);
}
