/*
 * Taps each action of the Compass screen under Robolectric and checks the intent started, the
 * clipboard or the toast. Location is granted before setup, and most tests simulate a fix near
 * Paris before the activity exists. Turning on checkActivities and adding fake activities means
 * only matching activities take intents. This lets tests switch between the maps app, any viewer,
 * and none.
 */
package com.galtelio.tool.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CompassActionsTest {
	/**
	 * The fix 48.8584, 2.2945 is written with six decimals, 48.858400 and 2.294500, as the
	 * destination address.
	 */
	private static final String MAPS = "http://maps.google.com/maps?&daddr=48.858400,2.294500 (Your Position)";
	private final Device device = new Device();
	private final ShadowPackageManager packages = shadowOf(device.application.getPackageManager());
	private Compass compass;

	/**
	 * Permission is granted first, so the app's check passes when it starts. With withFix false,
	 * no location is simulated at all.
	 */
	private void start(boolean withFix) {
		device.grantLocation();
		if (withFix) {
			device.fix(48.8584, 2.2945);
		}
		compass = Robolectric.setupActivity(Compass.class);
	}

	private Intent tap(int id) {
		compass.findViewById(id).performClick();
		// Gives the oldest started intent not yet read, or null when the tap started none. Tests
		// rely on null for taps that do nothing or only toast.
		return shadowOf(compass).getNextStartedActivity();
	}

	/** From here on only installed activities take intents; this one views the scheme. */
	private ComponentName install(String packageName, String className, String scheme) throws Exception {
		shadowOf(device.application).checkActivities(true);
		ComponentName viewer = new ComponentName(packageName, className);
		packages.addActivityIfNotPresent(viewer);
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		// Implicit startActivity intents carry CATEGORY_DEFAULT, so a filter without it would not
		// match them.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme(scheme);
		packages.addIntentFilterForActivity(viewer, filter);
		return viewer;
	}

	@Test
	@Config(qualifiers = "de")
	public void locationTapAndMainButtonOpenMapsAtTheFix() throws Exception {
		// Even under the de locale the URL keeps dots and the English label, so the coordinates
		// here do not follow the device locale.
		start(true);
		install("com.google.android.apps.maps", "com.google.android.maps.MapsActivity", "http");
		// The location text and the first floating action both send the same URL explicitly to the
		// maps package.
		for (int id : new int[]{R.id.location, R.id.multiple_actions_1}) {
			Intent maps = tap(id);
			assertEquals("com.google.android.apps.maps", maps.getComponent().getPackageName());
			assertEquals(MAPS, maps.getDataString());
		}
	}

	@Test
	public void withoutMapsAnyViewerThenAToast() throws Exception {
		start(true);
		ComponentName viewer = install("com.example.viewer", "Viewer", "http");
		Intent view = tap(R.id.location);
		// With only a generic viewer installed, the intent has no component and is left for the
		// system to resolve.
		assertNull(view.getComponent());
		assertEquals(MAPS, view.getDataString());

		// Once no activity handles http, the tap starts nothing and a toast asks for a maps app.
		packages.removeActivity(viewer);
		assertNull(tap(R.id.location));
		assertEquals("Please install a maps application", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void locationOffOpensLocationSettings() {
		start(true);
		// With location off, the tap opens the location source settings instead of maps, even
		// though a fix exists.
		shadowOf(device.locationManager).setLocationEnabled(false);
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, tap(R.id.location).getAction());
	}

	@Test
	public void copyPutsCoordinatesAndDateOnClipboard() {
		start(true);
		// Copy starts no activity.
		assertNull(tap(R.id.multiple_actions_copy));
		String copied = compass.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
		String coordinates = CompassUtils.formatCoordinates(LocationProvider.getInstance().getLocation());
		// \Q…\E matches the coordinates literally, since they contain quotes and dots. The date is
		// checked only for its yyyy-MM-dd HH:mm:ss shape, because its value depends on the clock.
		assertTrue(copied, copied.matches("My position: \\Q" + coordinates + "\\E \\(\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\)"));
		assertEquals(compass.getString(R.string.copy), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareSendsTheTextOnTheFirstTap() {
		start(true);
		Intent share = tap(R.id.multiple_actions_share);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		// 48.8584 degrees is 48 plus 0.8584·60 = 51.504 minutes, which is 51' plus 0.504·60 =
		// 30.240''. The longitude 2.2945 gives 0.2945·60 = 17.67, so 17'.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("My position: N 48 51' 30.240'' E 2 17'"));
	}

	@Test
	public void rateOpensMarketThenTheWebPage() throws Exception {
		start(true);
		// On the first tap checkActivities is still off, so the market: intent is simply recorded.
		// After install turns checking on, only the https browser matches, so the second tap opens
		// the web page.
		assertEquals("market://details?id=com.galtelio.tool.compass", tap(R.id.rate).getDataString());
		install("com.example.browser", "Browser", "https");
		assertEquals("https://play.google.com/store/apps/details?id=com.example.tool.compass",
				tap(R.id.rate).getDataString());
	}

	@Test
	public void withoutFixNothingHappens() {
		start(false);
		// Without a fix, every location action does nothing: it starts no intent and leaves
		// nothing on the clipboard.
		assertNull(tap(R.id.location));
		assertNull(tap(R.id.multiple_actions_1));
		assertNull(tap(R.id.multiple_actions_copy));
		assertNull(tap(R.id.multiple_actions_share));
		assertFalse(compass.getSystemService(ClipboardManager.class).hasPrimaryClip());
	}
}
