/*
 * Carries the details of one Bluetooth device as plain fields: name, deviceId, RSSI, advertisData,
 * advertisServiceUUIDs, localName and serviceData, each read and written through its own getter
 * and setter.
 */
package com.jalmetec.madp.container.bean;

public class BluetoothBean {
    private String name;
    private String deviceId;
    /**
     * Typed as Object, so any value can be stored and getRSSI returns it without a cast.
     */
    private Object RSSI;
    private String advertisData;
    /**
     * Also typed as Object, so whatever form the caller stores is returned unchanged.
     */
    private Object advertisServiceUUIDs;
    private String localName;
    private String serviceData;

    /**
     * Every field starts null; fill them through the setters.
     */
    public BluetoothBean() {

    }

    /**
     * Assigns each argument as given, with no checks, so any of them may be null.
     */
    public BluetoothBean(String name, String deviceId, Object RSSI, String advertisData, Object advertisServiceUUIDs, String localName, String serviceData) {
        this.name = name;
        this.deviceId = deviceId;
        this.RSSI = RSSI;
        this.advertisData = advertisData;
        this.advertisServiceUUIDs = advertisServiceUUIDs;
        this.localName = localName;
        this.serviceData = serviceData;
    }

    public String getAdvertisData() {
        return advertisData;
    }

    public Object getAdvertisServiceUUIDs() {
        return advertisServiceUUIDs;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getLocalName() {
        return localName;
    }

    public String getName() {
        return name;
    }

    public Object getRSSI() {
        return RSSI;
    }

    public String getServiceData() {
        return serviceData;
    }

    public void setAdvertisData(String advertisData) {
        this.advertisData = advertisData;
    }

    public void setAdvertisServiceUUIDs(Object advertisServiceUUIDs) {
        this.advertisServiceUUIDs = advertisServiceUUIDs;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRSSI(Object RSSI) {
        this.RSSI = RSSI;
    }

    public void setServiceData(String serviceData) {
        this.serviceData = serviceData;
    }
}
