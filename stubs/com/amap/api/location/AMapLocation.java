// Plain stand-in of the AMap location SDK (host) for this project: one location fix with its address.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /**
     * No setter fills province, district or address here, so they stay empty, whereas the SDK's
     * fixes carry them.
     */
    private String province = "";
    private String city = "";
    private String district = "";
    private String address = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }
}
