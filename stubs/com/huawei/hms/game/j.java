// Stand-in for the game SDK's turn-over gesture: calls back when the phone is turned face down and then up again.
package com.huawei.hms.game;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class j implements SensorEventListener {
    private static j instance;
    private SensorManager sensorManager;
    private c callback;
    private boolean faceDown = false;

    public interface c {
        void a();
    }

    public static synchronized j a() {
        if (instance == null) {
            instance = new j();
        }
        return instance;
    }

    // whether an accelerometer exists
    public boolean a(Context context) {
        if (context == null) {
            return false;
        }
        this.sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        return this.sensorManager != null && this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
    }

    public synchronized void a(c reverseCallback) {
        if (this.sensorManager == null) {
            h.b("ReverseSensor", "no sensor manager, call a(context) first");
            return;
        }
        Sensor sensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor == null) {
            h.b("ReverseSensor", "no accelerometer");
            return;
        }
        d();
        this.callback = reverseCallback;
        this.sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public synchronized void d() {
        if (this.sensorManager != null && this.callback != null) {
            this.sensorManager.unregisterListener(this);
        }
        this.callback = null;
        this.faceDown = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        c reverseCallback;
        synchronized (this) {
            if (event == null || event.values == null || event.values.length < 3 || this.callback == null) {
                return;
            }
            float z = event.values[2];
            if (z < -7.0f) {
                this.faceDown = true;
                return;
            }
            if (!this.faceDown || z <= 7.0f) {
                return;
            }
            this.faceDown = false;
            reverseCallback = this.callback;
        }
        h.c("ReverseSensor", "phone turned face down and up again");
        reverseCallback.a();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
