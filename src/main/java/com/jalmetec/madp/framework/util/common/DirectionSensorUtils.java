/*
 * Turns accelerometer and magnetic field readings into a compass heading and passes it to a single
 * callback. registerSensor stores the callback and subscribes the shared instance to both default
 * sensors. After that, every event from either sensor replaces that sensor's stored vector,
 * recomputes the orientation from both vectors and reports the heading. unregisterSensor detaches
 * the instance from every sensor it listens to.
 */
package com.jalmetec.madp.framework.util.common;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 方向感应器工具类
 */
public class DirectionSensorUtils implements SensorEventListener {

    private CompassChange compassChange;
    private SensorManager sensorManager;

    // 获取重力传感器的值
    float[] accelerometerValues = new float[3];
    // 获取地磁传感器的值
    float[] magneticValues = new float[3];

    public interface CompassChange {

        /**
         * 获取角度
         * @param degrees
         */
        void onCompassChange(float degrees);
    }

    private static DirectionSensorUtils sInstance;

    public static DirectionSensorUtils getInstance() {
        if (sInstance == null) {
            synchronized (DirectionSensorUtils.class) {
                if (sInstance == null) {
                    sInstance = new DirectionSensorUtils();
                }
            }
        }

        return sInstance;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // The values are copied because the system may reuse the event object after this
            // callback returns.
            accelerometerValues = event.values.clone();
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            magneticValues = event.values.clone();
        }
        // The heading is recomputed on every event from either sensor, using the newest stored
        // vector of the other one.
        float[] R = new float[9];
        float[] values = new float[3];
        SensorManager.getRotationMatrix(R, null, accelerometerValues, magneticValues);
        SensorManager.getOrientation(R, values);
        // values[0] is the azimuth in radians, in the range -π to π. Negating it and converting
        // gives degrees from -180 to 180; for example, an azimuth of π/2 becomes -90.
        float degrees = (float) -Math.toDegrees(values[0]);
        if (compassChange != null) {
            compassChange.onCompassChange(degrees);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * 注册方向传感器
     *
     * @param context
     */
    public void registerSensor(Context context, CompassChange compassChange) {
        // Only one callback is kept, so a second registration replaces the first caller's callback
        // and registers the listener again.
        this.compassChange = compassChange;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensorAccelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor sensorMagnetic = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        sensorManager.registerListener(this, sensorAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(this, sensorMagnetic, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * 注销方向传感器
     */
    public void unregisterSensor() {
        // The null check makes unregistering before any registration do nothing.
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }
}
