package com.google.android.gms.ads;

/**
 * Plain stand-in for the ad SDK's ad listener.
 */
public abstract class AdListener {
	public static final int ERROR_CODE_NO_FILL = 3;

	public void onAdFailedToLoad(int errorCode) {
	}
}
