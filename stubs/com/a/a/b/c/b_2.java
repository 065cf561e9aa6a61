package com.a.a.b.c;

import android.view.View;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * Stand-in for Universal Image Loader's FadeInBitmapDisplayer (shrunk name): hands on to the
 * real one.
 */
public class b_2 {

	/** animate */
	public static void a(View imageView, int durationMillis) {
		FadeInBitmapDisplayer.animate(imageView, durationMillis);
	}
}
