package com.galtelio.tool.compass;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

/**
 * Process-wide singleton over the framework's LocationManager. It asks for the location
 * permission, takes fixes from the enabled providers while resumed, keeps the last one and hands
 * each to the callback. A refused permission hands the callback null.
 */
public class LocationProvider implements LocationListener {

	public interface LocationCallback {
		void onLocationChanged(Location location);
	}

	static final int REQUEST_LOCATION = 1;

	/**
	 * Created at class load with null fields; any call before init fails on context or
	 * locationManager.
	 */
	private static LocationProvider instance = new LocationProvider();

	private Context context;
	private Activity activity;
	private LocationManager locationManager;
	private LocationCallback locationCallback;
	private Location location;
	private boolean resumed;

	public static LocationProvider getInstance() {
		return instance;
	}

	/**
	 * Binds the provider to a new fragment's activity. The fix of an earlier one is dropped; the
	 * next resume takes the last known fix again.
	 */
	public static void init(Context context, Activity activity) {
		instance.context = context;
		instance.activity = activity;
		instance.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// resumed and the callback are kept, so a callback set for an earlier fragment still gets
		// fixes.
		instance.location = null;
	}

	public void setLocationCallback(LocationCallback locationCallback) {
		this.locationCallback = locationCallback;
	}

	public Location getLocation() {
		return location;
	}

	private boolean isGranted() {
		return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
				== PackageManager.PERMISSION_GRANTED;
	}

	public void start() {
		if (!isGranted()) {
			// Both are asked for, but isGranted checks only fine location; the answer comes back
			// with REQUEST_LOCATION.
			activity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
					Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
		}
	}

	public void resume() {
		// Set before requestUpdates, which returns early while not resumed.
		resumed = true;
		requestUpdates();
	}

	public void pause() {
		resumed = false;
		// One call drops every provider registered in requestUpdates, since all share this
		// listener.
		locationManager.removeUpdates(this);
	}

	/**
	 * Updates start only while resumed and granted; a refusal is reported as a null fix.
	 */
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode != REQUEST_LOCATION) {
			return;
		}
		// Only the first result counts, which is fine location as start asks for it; an empty
		// array from a cancelled request counts as refused.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			requestUpdates();
		} else if (locationCallback != null) {
			// The held fix stays as it was; only the callback sees null.
			locationCallback.onLocationChanged(null);
		}
	}

	private void requestUpdates() {
		if (!resumed || !isGranted()) {
			return;
		}
		// Only enabled providers; one turned on later is picked up at the next resume.
		for (String provider : locationManager.getProviders(true)) {
			Location lastKnown = locationManager.getLastKnownLocation(provider);
			// A last-known fix is taken only while none is held, so after the first one the other
			// providers' are skipped.
			if (lastKnown != null && location == null) {
				onLocationChanged(lastKnown);
			}
			locationManager.requestLocationUpdates(provider, 1000, 0, this);
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		this.location = location;
		if (locationCallback != null) {
			locationCallback.onLocationChanged(location);
		}
	}
}
