/*
 * Feeds sensor events and location fixes through Device into a running Compass and checks what the
 * screen shows. It covers heading with cardinal, field strength, true north and coordinates, plus
 * the states without a fix or with location off. It also checks the permission request, and that
 * pausing removes the location listeners. Last, it calls CompassUtils directly for its cardinal
 * sector bounds and coordinate format.
 */
package com.galtelio.tool.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CompassReadingsTest {
	private final Device device = new Device();

	private static String text(Compass compass, int id) {
		return ((TextView) compass.findViewById(id)).getText().toString();
	}

	private static float degrees(Object turn, String field) throws Exception {
		// RotateAnimation has no public getter for its angles, so the private field is read by
		// reflection.
		Field degrees = RotateAnimation.class.getDeclaredField(field);
		degrees.setAccessible(true);
		return degrees.getFloat(turn);
	}

	@Test
	public void headingTurnsImageAndShowsDegreesWithCardinal() throws Exception {
		Compass compass = Robolectric.setupActivity(Compass.class);
		device.faceWest();
		device.faceWest();
		// 270 degrees lies inside the W sector, which runs from 258.75 to 281.25.
		assertEquals("270 W", text(compass, R.id.direction));
		Object turn = compass.findViewById(R.id.compass).getAnimation();
		// From and to are both -270: the second reading repeats the first, so the last animation
		// has no turn left in it.
		assertEquals(-270, degrees(turn, "mFromDegrees"), 0.5);
		assertEquals(-270, degrees(turn, "mToDegrees"), 0.5);
	}

	@Test
	public void fieldStrengthShowsOnEveryEleventhMagnetometerEvent() {
		Compass compass = Robolectric.setupActivity(Compass.class);
		for (int i = 0; i < 10; i++) {
			// Ten events leave the text empty. The eleventh shows the magnitude of (30, 0, 40),
			// which is sqrt(900 + 1600) = 50.
			device.send(device.magnetometer, 30, 0, 40);
		}
		assertEquals("", text(compass, R.id.magnetic_field));
		device.send(device.magnetometer, 30, 0, 40);
		assertEquals("50\u00b5T", text(compass, R.id.magnetic_field));
	}

	@Test
	public void grantedPermissionBringsFixesTrueNorthAndCoordinatesUntilPaused() {
		// buildActivity keeps the controller so the test can pause the activity later.
		ActivityController<Compass> controller = Robolectric.buildActivity(Compass.class).setup();
		Compass compass = controller.get();
		ShadowActivity.PermissionsRequest request = shadowOf(compass).getLastRequestedPermission();
		assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
		// LocationProvider.requestUpdates checks the permission again, so it must be granted on
		// the device before the result is delivered.
		device.grantLocation();
		compass.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
				new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

		Location fix = device.fix(40.7, -74);
		// Idling the main looper delivers the simulated fix before the provider is read.
		ShadowLooper.idleMainLooper();
		assertEquals(fix.getLongitude(), LocationProvider.getInstance().getLocation().getLongitude(), 0);
		device.faceWest();
		device.send(device.magnetometer, -5, 30, -40);
		// The horizontal field (-5, 30) gives atan2(5, 30) ≈ 9.46 degrees. Adding the declination
		// at the fix and then 360 keeps the sum positive before the modulo.
		double trueNorth = Math.toDegrees(Math.atan2(5, 30)) + CompassUtils.getDeclination(fix) + 360;
		assertEquals(Math.round(trueNorth) % 360 + " N", text(compass, R.id.true_north));
		assertEquals(CompassUtils.formatCoordinates(fix), text(compass, R.id.location));

		controller.pause();
		// After pause, no location listener is left registered.
		assertTrue(shadowOf(device.locationManager).getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void refusedPermissionToastsLocationError() {
		Compass compass = Robolectric.setupActivity(Compass.class);
		ShadowActivity.PermissionsRequest request = shadowOf(compass).getLastRequestedPermission();
		// A denied result gives a location_error toast, and the provider keeps no fix.
		compass.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
				new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
		assertEquals(compass.getString(R.string.location_error), ShadowToast.getTextOfLatestToast());
		assertNull(LocationProvider.getInstance().getLocation());
	}

	@Test
	public void noFixShowsLoadingAndLocationOffShowsDisable() {
		device.grantLocation();
		Compass compass = Robolectric.setupActivity(Compass.class);
		device.faceWest();
		// Granted but without a fix, a heading event shows true north as the disable string and
		// the location as Loading....
		assertEquals(compass.getString(R.string.disable), text(compass, R.id.true_north));
		assertEquals("Loading...", text(compass, R.id.location));

		shadowOf(device.locationManager).setLocationEnabled(false);
		device.faceWest();
		// With location turned off, both fields read the disable string.
		assertEquals(compass.getString(R.string.disable), text(compass, R.id.true_north));
		assertEquals(compass.getString(R.string.disable), text(compass, R.id.location));
	}

	@Test
	public void cardinalSectorsAtTheirBoundsAndCoordinateFormat() {
		// -5 wraps into N. The upper edge of each sector is inclusive: 11.25 is still N and 11.26
		// is NNE, while 348.76 wraps back to N.
		assertEquals("N", CompassUtils.cardinalOf(-5));
		assertEquals("N", CompassUtils.cardinalOf(11.25f));
		assertEquals("NNE", CompassUtils.cardinalOf(11.26f));
		assertEquals("E", CompassUtils.cardinalOf(101.25f));
		assertEquals("ESE", CompassUtils.cardinalOf(101.26f));
		assertEquals("NNW", CompassUtils.cardinalOf(348.75f));
		assertEquals("N", CompassUtils.cardinalOf(348.76f));

		Location fix = new Location("gps");
		fix.setLatitude(-48.8584);
		fix.setLongitude(-2.5);
		// The sign picks S or W. Here -2.5 gives 2 30' 0.000'', since half a degree is exactly 30
		// minutes, and seconds keep three decimals.
		assertEquals("S 48 51' 30.240'' W 2 30' 0.000''", CompassUtils.formatCoordinates(fix));
	}
}
