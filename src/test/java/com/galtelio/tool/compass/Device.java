/*
 * Wraps Robolectric shadows of the test application's sensor and location services. The
 * constructor registers an accelerometer and a magnetometer, send() hands one event to the
 * registered listeners, and fix() simulates a GPS location. Every instance uses the same test
 * application, so what one sets is seen by the activity under test.
 */
package com.galtelio.tool.compass;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * Plays the device for the app under Robolectric: its accelerometer and magnetometer, the
 * location permission and fixes.
 */
final class Device {
	final Application application = RuntimeEnvironment.getApplication();
	final SensorManager sensorManager = application.getSystemService(SensorManager.class);
	final LocationManager locationManager = application.getSystemService(LocationManager.class);
	final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	final Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);

	Device() {
		// The sensors must be added to the shadow sensor manager, or the app finds no
		// accelerometer or magnetometer.
		shadowOf(sensorManager).addSensor(accelerometer);
		shadowOf(sensorManager).addSensor(magnetometer);
	}

	void send(Sensor sensor, float... values) {
		// The tests read the screen right after this returns, so listeners must have handled the
		// event by then.
		shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).build());
	}

	/** Lying flat with its top to the west: the field's horizontal part points to its right. */
	void faceWest() {
		// Gravity of 9.81 on z only: the device lies flat, screen up.
		send(accelerometer, 0, 0, 9.81f);
		send(magnetometer, 30, 0, -40);
	}

	void grantLocation() {
		shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	/**
	 * Returns the fix so tests can compare the screen and the provider against it.
	 */
	Location fix(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		shadowOf(locationManager).simulateLocation(location);
		return location;
	}
}
