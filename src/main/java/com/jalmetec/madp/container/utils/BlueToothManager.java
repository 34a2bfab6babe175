package com.jalmetec.madp.container.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.jalmetec.madp.container.bean.BluetoothBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 蓝牙适配器操作：开关、搜索、已配对设备与配对连接
 */
@SuppressLint("MissingPermission")
public class BlueToothManager {

    private static volatile BlueToothManager instance;

    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    public static BlueToothManager getInstance() {
        if (instance == null) {
            synchronized (BlueToothManager.class) {
                if (instance == null) {
                    instance = new BlueToothManager();
                }
            }
        }
        return instance;
    }

    /**
     * 本机蓝牙适配器，设备不支持蓝牙时为null
     */
    public BluetoothAdapter getBA() {
        return adapter;
    }

    public boolean isEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    public void openBlueTooth() {
        if (adapter != null && !adapter.isEnabled()) {
            adapter.enable();
        }
    }

    public void closeBlueTooth() {
        if (adapter != null && adapter.isEnabled()) {
            adapter.disable();
        }
    }

    /**
     * 开始搜索，结果由 BluetoothDevice.ACTION_FOUND 广播送达
     */
    public void searchDevices() {
        if (adapter == null) {
            return;
        }
        if (adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
        adapter.startDiscovery();
    }

    public void cancelDiscovery() {
        if (adapter != null) {
            adapter.cancelDiscovery();
        }
    }

    /**
     * 停止仍在进行的搜索
     */
    public void stops() {
        if (adapter != null && adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
    }

    public List<BluetoothBean> getBondedDevices() {
        List<BluetoothBean> beans = new ArrayList<>();
        if (adapter != null) {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                beans.add(new BluetoothBean(device.getName(), device.getAddress(), "", "", Arrays.toString(device.getUuids()), "", ""));
            }
        }
        return beans;
    }

    /**
     * 与设备配对，配对结果由 BluetoothDevice.ACTION_BOND_STATE_CHANGED 广播送达
     */
    public boolean connectDevice(BluetoothDevice device) {
        cancelDiscovery();
        return device.getBondState() == BluetoothDevice.BOND_BONDED || device.createBond();
    }
}
