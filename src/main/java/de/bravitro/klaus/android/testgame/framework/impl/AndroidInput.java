/*
 * Android calls onSensorChanged and onTouch while the render thread reads through the Input
 * getters. Sensor values keep only the latest sample; lifted fingers are queued under the object's
 * lock until getTouchEvents takes the whole list.
 */
package de.bravitro.klaus.android.testgame.framework.impl;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;

import de.bravitro.klaus.android.testgame.framework.Input;

import java.util.ArrayList;
import java.util.List;

/**
 * Beschleunigungssensor und Tipps auf die View; die Tipps werden auf den Framebuffer skaliert.
 */
public class AndroidInput implements Input, SensorEventListener, View.OnTouchListener {
	float accelX;
	float accelY;
	float scaleX;
	float scaleY;
	List<TouchEvent> tipps = new ArrayList<TouchEvent>();

	public AndroidInput(Context context, View view, float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Without an accelerometer both values stay 0, which reads as a flat device.
		if (sensor != null)
			manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		view.setOnTouchListener(this);
	}

	public void onSensorChanged(SensorEvent event) {
		accelX = event.values[0];
		accelY = event.values[1];
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public boolean onTouch(View view, MotionEvent event) {
		// Only ACTION_UP, the last finger lifting, makes a tap.
		if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			TouchEvent tipp = new TouchEvent();
			tipp.x = (int) (event.getX() * scaleX);
			tipp.y = (int) (event.getY() * scaleY);
			synchronized (this) {
				tipps.add(tipp);
			}
		}
		// Returning true for every event, including DOWN, keeps Android sending the later UP to
		// this listener.
		return true;
	}

	public float getAccelX() {
		return accelX;
	}

	public float getAccelY() {
		return accelY;
	}

	public synchronized List<TouchEvent> getTouchEvents() {
		List<TouchEvent> neu = tipps;
		// A fresh list is swapped in instead of clearing the old one, so the caller owns the
		// returned list; with no taps it is empty, not null.
		tipps = new ArrayList<TouchEvent>();
		return neu;
	}
}
