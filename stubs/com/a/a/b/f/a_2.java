package com.a.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Stand-in for Universal Image Loader's ImageLoadingListener (shrunk name).
 */
public interface a_2 {

	/** onLoadingComplete */
	void a(String imageUri, View view, Bitmap loadedImage);
}
