package com.google.android.gms.ads;

/**
 * Plain stand-in for the ad SDK's AdRequest (shrunk name).
 */
public class c_2 {

	/** AdRequest.Builder */
	public static class a_2 {

		/** build */
		public c_2 a() {
			return new c_2();
		}
	}
}
