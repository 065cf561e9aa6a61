package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plain stand-in for the ad SDK's banner view: it shows no ad, and each load tells the listener
 * that no ad came.
 */
public class AdView extends View {
	private AdListener adListener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/** loadAd */
	public void a(c_2 request) {
		// The failure comes at once, inside the load call, not later as in the SDK.
		if (adListener != null) {
			adListener.onAdFailedToLoad(AdListener.ERROR_CODE_NO_FILL);
		}
	}

	/** resume */
	public void a() {
	}

	/** pause */
	public void b() {
	}

	/** destroy */
	public void c() {
	}
}
