/*
 * Bridge API, registered as "bluetooth", that lets web pages open, scan and connect Bluetooth
 * through a shared static BlueToothManager. openBluetoothAdapter must run first: it creates the
 * manager and registers mReceiver on the application context. Every other method except
 * onBluetoothDeviceFound fails while the manager is null. System broadcasts flow into mReceiver,
 * which pushes each found device to the callback saved by onBluetoothDeviceFound.
 * closeBluetoothAdapter stops the manager and unregisters the receiver, and receiverContext
 * records whether a registration exists.
 */
package com.jalmetec.madp.container.api;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.jalmetec.madp.container.bean.BluetoothBean;
import com.jalmetec.madp.container.bridge.Callback;
import com.jalmetec.madp.container.bridge.IBridgeImpl;
import com.jalmetec.madp.container.utils.BlueToothManager;
import com.jalmetec.madp.container.view.IAirspaceFragment;
import com.jalmetec.madp.framework.permissions.OnPermission;
import com.jalmetec.madp.framework.permissions.PermissionsManager;
import com.jalmetec.madp.framework.util.common.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 蓝牙API
 */
public class BlueApi implements IBridgeImpl {

	public static String RegisterName = "bluetooth";
	/**
	 * Set by openBluetoothAdapter and read by the other calls; null means it was never opened or
	 * opening failed.
	 */
	private static BlueToothManager blueToothManager;
	/**
	 * Rebuilt on every broadcast, so it holds at most the single device from the latest
	 * ACTION_FOUND.
	 */
	private static List<BluetoothBean> bluetoothBeans;
	/**
	 * Receives every later ACTION_FOUND result; a new onBluetoothDeviceFound call replaces it.
	 */
	private static Callback bluetoothDeviceFoundCallback;
	/**
	 * Context that mReceiver is currently registered on, or null.
	 */
	private static Context receiverContext;

	/**
	 * Replies with adapter flags read live from the manager's adapter, for example
	 * {"available":true,"discovering":false}.
	 */
	public static void getBluetoothAdapterState(IAirspaceFragment airspaceFragment, WebView webView, JSONObject object,
			Callback callBack) {
		Context mContext = airspaceFragment.getPageControl().getContext();
		if (blueToothManager != null) {
			Map<String, Object> map = new HashMap<String, Object>();

			map.put("available", blueToothManager.getBA().isEnabled());
			map.put("discovering", blueToothManager.getBA().isDiscovering());

			Gson gson = new Gson();
			String devices = gson.toJson(map);
			callBack.applySuccess(devices);
		} else {
			callBack.applyFail("请初始化蓝牙模块");
		}
	}

	/**
	 * Saves the callback only once both location permissions are granted. Nothing is sent now;
	 * results arrive from mReceiver as devices are found.
	 */
	public static void onBluetoothDeviceFound(final IAirspaceFragment airspaceFragment, WebView webView, JSONObject object,
			final Callback callback) {
		PermissionsManager.with(airspaceFragment.getPageControl().getActivity())
				.permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
				.request(new OnPermission() {

					@Override
					public void hasPermission(List<String> granted, boolean isAll) {
						if (isAll) {
							bluetoothDeviceFoundCallback = callback;
						} else {
							callback.applyFail("没有权限");
                        }
					}

					@Override
					public void noPermission(List<String> denied, boolean quick) {
						callback.applyFail("没有权限");
                        // After a denial the user is sent to the app's permission settings.
                        PermissionsManager.gotoPermissionSettings(airspaceFragment.getPageControl().getActivity());
					}
				});


	}

	public static void closeBluetoothAdapter(IAirspaceFragment airspaceFragment, WebView webView, JSONObject object,
			Callback callback) {

		if (blueToothManager == null) {
			callback.applyFail("请初始化蓝牙模块");
			return;
        }
        // Scanning is stopped before the adapter is closed.
        blueToothManager.stops();
		blueToothManager.closeBlueTooth();
		// Unregistering only while receiverContext is set keeps a second close from unregistering
		// a receiver that is no longer registered.
		if (receiverContext != null) {
			receiverContext.unregisterReceiver(mReceiver);
			receiverContext = null;
		}
        callback.applySuccess();
	}

	public static void openBluetoothAdapter(IAirspaceFragment airspaceFragment, WebView webView, JSONObject object,
			Callback callback) {
		Context mContext = airspaceFragment.getPageControl().getContext();
		// Each open builds a fresh manager, replacing any earlier one.
		blueToothManager = new BlueToothManager();
		blueToothManager.openBlueTooth();
		if (blueToothManager.getBA() != null) {
			Map<String, Object> map = new HashMap<String, Object>();
			// 蓝牙是否已打开
			map.put("bluetoothIsopen", blueToothManager.isEnabled());
			Gson gson = new Gson();
			String devices = gson.toJson(map);
			callback.applySuccess(devices);
		} else {
			// Clearing the manager makes later calls fail with the initialize message.
			blueToothManager = null;
			callback.applyFail("蓝牙初始化失败");
		}

		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		filter.addAction(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
		filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
		// Drops any earlier registration, so repeated opens leave exactly one registration of
		// mReceiver.
		if (receiverContext != null) {
			receiverContext.unregisterReceiver(mReceiver);
		}
		// The application context is not tied to the page, so the registration lasts until
		// closeBluetoothAdapter removes it.
		receiverContext = mContext.getApplicationContext();
		receiverContext.registerReceiver(mReceiver, filter);
	}

	/**
	 * Handles the six actions in the filter; only ACTION_FOUND and ACTION_BOND_STATE_CHANGED lead
	 * to callbacks, searches or logging.
	 */
	private static BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			bluetoothBeans = new ArrayList<BluetoothBean>();
			String action = intent.getAction();
			BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
				//开始扫描
			}
			if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
				//扫描结束
			}
			if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				//获取蓝牙设备的信号强度等信息
				bluetoothBeans.clear();
				// RSSI is sent as text; a missing extra gives Short.MIN_VALUE, so the field reads
				// "-32768".
				bluetoothBeans.add(new BluetoothBean(device.getName(), device.getAddress(),
						intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE) + "", "", Arrays.toString(device.getUuids()),
						"", ""));
                 Map<String, Object> map = new HashMap<String, Object>();
                map.put("devices", bluetoothBeans);

				// Without a saved callback, the found device is dropped.
				if (bluetoothDeviceFoundCallback != null) {
					Gson gson = new Gson();
					String devices = gson.toJson(map);
					bluetoothDeviceFoundCallback.applySuccess(devices);
				}
			}

			if (BluetoothAdapter.ACTION_SCAN_MODE_CHANGED.equals(action)) {
				intent.getIntExtra(BluetoothAdapter.EXTRA_SCAN_MODE, 0);
			}


			if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
				// Bond broadcasts without a device are ignored.
				if (device == null)
					return;
				int currentState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, 0);
				// A finished pairing starts a new device search through
				// BlueToothManager.getInstance() rather than through the static field.
				if (currentState == BluetoothDevice.BOND_BONDED) {
					BlueToothManager.getInstance().searchDevices();
					LogUtils.d("BluetoothDevice", "配对完成" + device.getName());

				} else if (currentState == BluetoothDevice.BOND_BONDING) {
					LogUtils.d("BluetoothDevice", "正在配对 " + device.getName());

				} else if (currentState == BluetoothDevice.BOND_NONE) {
					LogUtils.d("BluetoothDevice", "配对失败 " + device.getName());

				}

			}

		};
	};

	/**
	 * Needs an opened adapter and both location permissions. Success is reported right after
	 * searchDevices is called, and found devices come later through mReceiver.
	 */
	public static void startBluetoothDevicesDiscovery(final IAirspaceFragment airspaceFragment, WebView webView, JSONObject object,
			final Callback callback) {
		if (blueToothManager == null) {
			callback.applyFail("请初始化蓝牙模块");
			return;
		}

		PermissionsManager.with(airspaceFragment.getPageControl().getActivity())
		.permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
				.request(new OnPermission() {

					@Override
					public void hasPermission(List<String> granted, boolean isAll) {
						if (isAll) {
							blueToothManager.searchDevices();
							callback.applySuccess();
						} else {
							callback.applyFail("没有权限");
                        }
					}

					@Override
					public void noPermission(List<String> denied, boolean quick) {
						callback.applyFail("没有权限");
                        PermissionsManager.gotoPermissionSettings(airspaceFragment.getPageControl().getActivity());
					}
				});
	}

	public static void stopBluetoothDevicesDiscovery(IAirspaceFragment airspaceFragment, WebView webView, JSONObject object,
			Callback callback) {
		if (blueToothManager == null) {
			callback.applyFail("请初始化蓝牙模块");
			return;
		}
		// Cancels the adapter's discovery, then stops the manager's own work.
		blueToothManager.cancelDiscovery();
        blueToothManager.stops();
		callback.applySuccess();
	}

	public static void getBluetoothDevices(IAirspaceFragment airspaceFragment, WebView webView, JSONObject object,
			Callback callback) {
		Context mContext = airspaceFragment.getPageControl().getContext();
		if (blueToothManager == null) {
			callback.applyFail("请初始化蓝牙模块");
			return;
		}

		Gson gson = new Gson();
		// Serializes whatever getBondedDevices returns with Gson, so the reply's shape follows
		// that type.
		String devices = gson.toJson(blueToothManager.getBondedDevices());
		callback.applySuccess(devices);

	}

	public static void createBLEConnection(IAirspaceFragment airspaceFragment, WebView webView, JSONObject object,
			Callback callback) {

		if (blueToothManager == null) {
			callback.applyFail("请初始化蓝牙模块");
			return;
		}
		// deviceId must be a MAC address in upper-case form such as "00:11:22:AA:BB:CC". A missing
		// key becomes an empty string and fails this check.
		String deviceId = object.optString("deviceId");
		if (!BluetoothAdapter.checkBluetoothAddress(deviceId)) {
			callback.applyFail("设备ID无效");
			return;
		}
        BluetoothDevice remoteDevice = blueToothManager.getBA().getRemoteDevice(deviceId);
        // connectDevice returns a boolean, which is reported here as success or as a connection
        // failure.
        if (blueToothManager.connectDevice(remoteDevice)) {
            callback.applySuccess();
        } else {
            callback.applyFail("蓝牙连接失败");
        }
	}


}
