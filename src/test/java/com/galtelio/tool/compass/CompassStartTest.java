/*
 * Checks what a fresh Compass sets up. It needs an initialized image loader, the action labels,
 * one fragment, portrait lock, an attention dialog, and a wake lock held only while resumed. A
 * large-screen qualifier switches the lock to sensor landscape.
 */
package com.galtelio.tool.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.PowerManager;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class CompassStartTest {

	@Test
	public void startsWithFragmentAttentionDialogAndWakeLockWhileResumed() {
		ActivityController<Compass> controller = Robolectric.buildActivity(Compass.class).setup();
		Compass compass = controller.get();

		assertTrue(ImageLoader.getInstance().isInited());
		// The default resources give the English label.
		assertEquals("Share", ((TextView) compass.findViewById(R.id.multiple_actions_share)).getText().toString());
		assertEquals(1, compass.getFragmentManager().getFragments().size());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, compass.getRequestedOrientation());

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(compass.getString(R.string.attention), shadowOf(dialog).getTitle().toString());
		assertTrue(shadowOf(dialog.getWindow().getDecorView()).innerText()
				.contains(compass.getString(R.string.attention_message)));

		// The latest wake lock is held while the activity is resumed, and pausing through the
		// controller releases it.
		PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(wakeLock.isHeld());
		controller.pause();
		assertFalse(wakeLock.isHeld());
	}

	@Test
	@Config(qualifiers = "large")
	public void largeScreenLocksLandscape() {
		// With only the size qualifier changed, the requested orientation becomes sensor landscape
		// instead of portrait.
		Compass compass = Robolectric.setupActivity(Compass.class);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, compass.getRequestedOrientation());
	}
}
