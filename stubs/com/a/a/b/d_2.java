package com.a.a.b;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Stand-in for Universal Image Loader's ImageLoader (shrunk name): hands on to the real one.
 */
public class d_2 {
	private static final d_2 instance = new d_2();

	/** getInstance */
	public static d_2 a() {
		return instance;
	}

	/** init */
	public void a(e_2 configuration) {
		ImageLoader.getInstance().init(configuration.configuration);
	}

	/** displayImage */
	public void a(String uri, ImageView imageView, c_2 options, final com.a.a.b.f.a_2 listener) {
		// Null options or listener fail in this stub; Universal Image Loader substitutes its
		// defaults.
		ImageLoader.getInstance().displayImage(uri, imageView, options.options, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				listener.a(imageUri, view, loadedImage);
			}
		});
	}
}
