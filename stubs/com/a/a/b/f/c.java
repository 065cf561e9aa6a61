package com.a.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Stand-in for Universal Image Loader's SimpleImageLoadingListener (shrunk name).
 */
public class c implements a_2 {

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
	}
}
