package com.galtelio.tool.compass;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric, its host here: the Application and Compass from the
 * manifest, on a device lying flat facing west with a fix in Paris. It prints the texts that the
 * screen shows and saves a screenshot to target/compass.png. Not part of the test run:
 * mvn -q test -Dtest=CompassLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class CompassLauncher {

	@Test
	public void launch() throws Exception {
		Device device = new Device();
		device.grantLocation();
		Compass compass = Robolectric.setupActivity(Compass.class);
		// Arrives after setup through the listener registered on resume; idling lets the screen
		// take it.
		device.fix(48.8584, 2.2945);
		shadowOf(compass.getMainLooper()).idle();
		// Eleven readings, since the field strength is only shown on the eleventh magnetometer
		// event.
		for (int i = 0; i < 11; i++) {
			device.faceWest();
		}
		shadowOf(compass.getMainLooper()).idle();

		View screen = compass.getWindow().getDecorView();
		System.out.println("Compass screen:");
		print(screen);
		System.out.println("Dialog:");
		// The attention dialog shown at start is still the latest.
		print(ShadowDialog.getLatestDialog().getWindow().getDecorView());

		// Sized by the qualifier; NATIVE graphics makes draw produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// Relative to the working directory, so run from the project root where target exists.
		try (FileOutputStream out = new FileOutputStream("target/compass.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/compass.png");
	}

	private static void print(View view) {
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
