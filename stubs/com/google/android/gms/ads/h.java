package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Plain stand-in for the ad SDK's MobileAds (shrunk name): there is no ad service to start.
 */
public class h {

	/** initialize */
	public static void a(Context context, String applicationId) {
		Log.i("MobileAds", "stand-in: no ads for " + applicationId);
	}
}
