/*
 * Drives the exit flow of Compass under Robolectric against a local HTTP server. A back press
 * shows the rate dialog, and its list is filled from what the server answers at the URL in the
 * banner.url system property. AsyncTask work runs at once on the calling thread, while image
 * downloads are polled for. The last test checks the dialog theme wrapper on its own.
 */
package com.galtelio.tool.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.galtelio.tool.ThemeContexts;
import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import server.BannerServer;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	private HttpServer server;
	private Compass compass;

	@Before
	public void startServerAndCompass() throws Exception {
		// Port 0 takes any free port. The URL built from it is read again on each back press,
		// which the third test relies on when it changes the property between presses.
		server = BannerServer.start(0, new File("stubs/server/banners"));
		System.setProperty("banner.url", "http://localhost:" + server.getAddress().getPort() + "/");
		// Swaps the AsyncTask executor for one that runs each task immediately on the calling
		// thread, so background work needs no waiting.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		compass = Robolectric.setupActivity(Compass.class);
	}

	@After
	public void stopServer() {
		// Stopping the server and clearing the property keeps one test's server and URL from
		// reaching the next test.
		server.stop(0);
		System.clearProperty("banner.url");
	}

	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Idling the main looper runs what the click posted, such as the dismiss, before the
		// caller checks the dialog.
		ShadowLooper.idleMainLooper();
	}

	private static int imageWidth(ListView list, int row) {
		// Both casts require each row to be an ImageView holding a BitmapDrawable; any other row
		// throws here.
		return ((BitmapDrawable) ((ImageView) list.getChildAt(row)).getDrawable()).getBitmap().getWidth();
	}

	private AlertDialog back() {
		compass.onBackPressed();
		ShadowLooper.idleMainLooper();
		// getLatestDialog gives the newest dialog, so each call returns the dialog that this press
		// opened, not an earlier one.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void backShowsRateDialogWhoseButtonsCancelRateAndExit() {
		AlertDialog dialog = back();
		assertEquals(compass.getString(R.string.rate_tiltle), shadowOf(dialog).getTitle().toString());
		assertEquals(compass.getString(R.string.rate_message), shadowOf(dialog).getMessage().toString());
		// The dialog is showing but the activity is not finishing, so the back press alone does
		// not exit.
		assertFalse(compass.isFinishing());

		// Negative is cancel: it dismisses without finishing. Each later button needs a fresh back
		// press and its own dialog.
		click(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		click(back(), AlertDialog.BUTTON_NEUTRAL);
		// Neutral starts a view intent on the market: URL for the app's own package.
		assertEquals("market://details?id=com.galtelio.tool.compass",
				shadowOf(compass).getNextStartedActivity().getDataString());
		click(back(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(compass.isFinishing());
	}

	@Test
	public void bannersFromTheServerShowTheirImagesAndOpenTheirStorePages() throws Exception {
		ListView list = back().findViewById(R.id.list);
		// The server's list names two banners, so the adapter already holds two rows before any
		// image arrives.
		assertEquals(2, list.getAdapter().getCount());
		// Polls up to 500 times at 10 ms, about 5 s in all, idling the main looper each round so
		// finished downloads reach their rows. The asserts below fail if either image never
		// becomes 320 pixels wide.
		for (int i = 0; i < 500 && !(imageWidth(list, 0) == 320 && imageWidth(list, 1) == 320); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(320, imageWidth(list, 0));
		assertEquals(320, imageWidth(list, 1));
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals("market://details?id=com.example.orange",
				shadowOf(compass).getNextStartedActivity().getDataString());
	}

	@Test
	public void withoutNetworkOrWithAnEmptyOrBadAnswerTheListStaysEmpty() {
		String bannerList = System.getProperty("banner.url");
		// Appending a file name makes the app fetch that file instead of the list. Neither answer
		// gives a usable banner list, and either way the list gets no adapter.
		for (String answer : new String[]{"none.png", "com.example.orange.png"}) {
			System.setProperty("banner.url", bannerList + answer);
			assertNull(back().<ListView>findViewById(R.id.list).getAdapter());
		}

		System.setProperty("banner.url", bannerList);
		// With no active network the list also stays without an adapter.
		shadowOf(compass.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertNull(back().<ListView>findViewById(R.id.list).getAdapter());
	}

	@Test
	public void dialogThemeWrapperStylesWhatIsInflatedThroughIt() {
		Context themed = ThemeContexts.applyDialogTheme(compass);
		View view = LayoutInflater.from(themed).inflate(R.layout.dialog, null);
		// Attributes resolved through the wrapped context give windowIsFloating true, while the
		// activity's own theme gives false, so the flag comes from the wrapper.
		TypedArray floating = view.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowIsFloating});
		assertTrue(floating.getBoolean(0, false));
		assertFalse(compass.obtainStyledAttributes(new int[]{android.R.attr.windowIsFloating}).getBoolean(0, true));
	}
}
