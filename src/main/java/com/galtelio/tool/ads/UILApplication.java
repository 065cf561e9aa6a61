/*
 * Runs from Application.onCreate, which the platform calls before any activity when this class is
 * the manifest's application, to build one e_2 configuration from the application context and hand
 * it to d_2.a().
 */
package com.galtelio.tool.ads;

import android.app.Application;
import android.content.Context;

import com.a.a.b.a.g;
import com.a.a.b.d_2;
import com.a.a.b.e_2;

public class UILApplication extends Application{

	@Override
	public void onCreate() {
		super.onCreate();
		
		initImageLoader(getApplicationContext());
	}
	public static void initImageLoader(Context context) {
		e_2 config = new e_2.a_2(context)
			.a(3)
			.a()
			.a(new com.a.a.a.a.b.c())
			.b(20971520)
			.a(g.LIFO)
			.b();

		// Initialize ImageLoader with configuration.
		d_2.a().a(config);
	}
}
