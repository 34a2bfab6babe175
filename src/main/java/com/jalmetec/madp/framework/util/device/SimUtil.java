/*
 * Collects SIM and network details from TelephonyManager into a JSONObject and returns it as a
 * string. Each getter's result goes under its own key. A JSONException or SecurityException stops
 * the filling at that point, and the keys gathered so far are still returned.
 */
package com.jalmetec.madp.framework.util.device;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SimUtil {

	/**
	 * 该函数获取的是sim卡信息，并不是设备信息
	 * getNetworkCountryIso  在网络中查询时通过什么国家进行查询
	 * getNetworkOperator//getNetworkOperator 返回的是例如46000
	 * getNetworkOperatorName//getNetworkOperatorName 根据network类型返回不同的运行商例如 中国移动
	 * getNetworkType//getNetworkType 返回值为NETWORK_TYPE_UMTS网络类型通过网络传递数据 Network type is unknown
	 * getPhoneType //getPhoneType 手机类型 返回值为PHONE_TYPE_NONE为空
	 * getSimOperatorName//getPhoneTypeName:根据international区码不同返回不同的运行商的名字相当于
	 * getNetworkOperatorName
	 * @param activity 上下文
	 */
	@SuppressLint("MissingPermission")
    public static String getSimInfo(Activity activity){

			JSONObject jSonObject=new JSONObject();
            // The Activity serves only as a Context for looking up the telephony service.
            TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            // In org.json, put with a null value removes the key, so getters that return null
            // leave their key out of the result.
            try {
                //返回设备的软件版本
                jSonObject.put("deviceSoftwareVersion",telephonyManager.getDeviceSoftwareVersion());
                //返回手机号码 需要权限  << uses-permission android:name="android.permission.READ_PHONE_STATE"></ uses-permission>
                //getLine1Number 就是当前手机所应该填入的电话号码
                jSonObject.put("phoneNumber",telephonyManager.getLine1Number());
                //相当于getNetworkCountryIso 在网络中查询时通过什么国家进行查询
                jSonObject.put("networkCountryIso",telephonyManager.getNetworkCountryIso());
                //getNetworkOperator//getNetworkOperator 返回的是例如46000
                jSonObject.put("networkOperator",telephonyManager.getNetworkOperator());
                //getNetworkOperatorName//getNetworkOperatorName 根据network类型返回不同的运行商例如 中国移动
                jSonObject.put("networkOperatorName",telephonyManager.getNetworkOperatorName());
                //getNetworkType//getNetworkType 返回值为NETWORK_TYPE_UMTS网络类型通过网络传递数据 Network type is unknown
                jSonObject.put("networkType",telephonyManager.getNetworkType());
                //getPhoneType //getPhoneType 手机类型 返回值为PHONE_TYPE_NONE为空
                jSonObject.put("phoneType",telephonyManager.getPhoneType());
                //getSimCountryIso//getSimCountryIso 根据Sim卡来判断国家
                jSonObject.put("simCountryIso",telephonyManager.getSimCountryIso());
                //getSimOperator//getSimOperator  运行商数字表示例如46000
                jSonObject.put("simOperator",telephonyManager.getSimOperator());
                //getSimOperatorName//getPhoneTypeName:根据international区码不同返回不同的运行商的名字相当于 getNetworkOperatorName
                jSonObject.put("phoneTypeName",telephonyManager.getSimOperatorName());
                //返回的是手机的sim卡的系列号通过getSimState()返回值可以判断是否有sim卡
                jSonObject.put("simSerialNumber",telephonyManager.getSimSerialNumber());
                //getSimState//getSimState sim卡状态
                jSonObject.put("simState",telephonyManager.getSimState());
                //用户标识例如真实手机的IMSI
                jSonObject.put("subscriberId",telephonyManager.getSubscriberId());
                //isNetworkRoaming 获取手机信号是否在漫游中
                jSonObject.put("isNetworkRoadming",telephonyManager.isNetworkRoaming());
                //再次写入sim卡序列号
                jSonObject.put("simSerialNumber",telephonyManager.getSimSerialNumber());
            } catch (JSONException | SecurityException e) {
                // Either exception ends collection early, and the partly filled object is still
                // serialized below.
                e.printStackTrace();
            }
            return jSonObject.toString();
        }
    }
