package com.a.a.b.a;

/**
 * Stand-in for Universal Image Loader's ImageScaleType (shrunk name).
 */
public enum d {
	/**
	 * Only this one of the library's scale types is kept.
	 */
	IN_SAMPLE_POWER_OF_2
}
