package com.galtelio.tool.compass;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Listens to the banner ad of Compass and logs what the ad SDK reports.
 */
public class CompassAdListener extends AdListener {

	private final Context context;

	public CompassAdListener(Context context) {
		this.context = context;
	}

	/**
	 * Only load failures are handled; other ad events keep AdListener's empty defaults.
	 */
	@Override
	public void onAdFailedToLoad(int errorCode) {
		Log.w("CompassAdListener", "No ad for " + context.getPackageName() + ", error " + errorCode);
	}
}
