/*
 * Singleton that forwards accelerometer readings to one registered callback. registerSensor stores
 * the callback, looks up the default accelerometer and registers the shared instance at the given
 * sampling period. Each event then passes through onSensorChanged to the callback, and
 * unregisterSensor detaches the instance from the sensor manager. Because the instance is shared,
 * a later registerSensor call replaces the callback for all callers.
 */
package com.jalmetec.madp.framework.util.common;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class AccelerometerSensorUtils implements SensorEventListener {

	private SensorManager sensorManager;
	private static AccelerometerSensorUtils sInstance;

	public static AccelerometerSensorUtils getInstance() {
		if (sInstance == null) {
			synchronized (AccelerometerSensorUtils.class) {
				if (sInstance == null) {
					sInstance = new AccelerometerSensorUtils();
				}
			}
		}
		return sInstance;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Events that arrive while no callback is set are dropped.
		if (accelerometerChange != null) {
			accelerometerChange.onAccelerometerChange(event);
		}
	}

	private AccelerometerChange accelerometerChange;

	public void registerSensor(Context context, int mSamplingPeriodUs, AccelerometerChange accelerometerChange) {
		this.accelerometerChange = accelerometerChange;
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		// 获取传感器类型
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// 注册监听，第一个参数是SensorEventListener对象，
		// 第二个参数是与Sensor相关的Sensor对象。
		// 第三个参数则是更新数据的延迟常量
		sensorManager.registerListener(this, sensor, mSamplingPeriodUs);
	}

	public void unregisterSensor() {
		// Before any registerSensor call there is no manager, so this does nothing.
		if (sensorManager != null)
			sensorManager.unregisterListener(this);
	}

	/** 加速度感应器变化主动回调接口 */
	public interface AccelerometerChange {

		public void onAccelerometerChange(SensorEvent event);
	}

}
