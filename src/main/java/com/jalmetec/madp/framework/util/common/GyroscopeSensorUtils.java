/*
 * Forwards raw gyroscope events to a single callback without processing them. registerSensor
 * stores the callback and subscribes the shared instance to the default gyroscope at the caller's
 * rate. unregisterSensor detaches the instance again, and the callback is kept only until the next
 * registration replaces it.
 */
package com.jalmetec.madp.framework.util.common;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 陀螺仪感应器工具类
 */
public class GyroscopeSensorUtils implements SensorEventListener {

    private GyroscopeChange gyroscopeChange;
    private SensorManager sensorManager;

    public interface GyroscopeChange {

        /**
         * 获取陀螺仪数据
         * @param event
         */
        void onGyroscopeChange(SensorEvent event);
    }

    private static GyroscopeSensorUtils sInstance;

    public static GyroscopeSensorUtils getInstance() {
        if (sInstance == null) {
            synchronized (GyroscopeSensorUtils.class) {
                if (sInstance == null) {
                    sInstance = new GyroscopeSensorUtils();
                }
            }
        }

        return sInstance;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (gyroscopeChange != null) {
            // The receiver gets the event object itself, not a copy, so it must copy any values it
            // wants to keep after returning.
            gyroscopeChange.onGyroscopeChange(event);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * 注册陀螺仪传感器
     *
     * @param context
     */
    public void registerSensor(Context context, int sensorManagerType, GyroscopeChange gyroscopeChange) {
        this.gyroscopeChange = gyroscopeChange;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensorGyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        // sensorManagerType is passed straight through as the delay, for example
        // SensorManager.SENSOR_DELAY_GAME or a sampling period in microseconds.
        sensorManager.registerListener(this, sensorGyroscope, sensorManagerType);
    }

    /**
     * 注销陀螺仪传感器
     */
    public void unregisterSensor() {
        // The null check makes unregistering before any registration do nothing.
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }
}
