/*
 * Copies ids from the compass app's generated R into constant fields of five nested holder
 * classes. Each field takes its value from R when its holder class initializes.
 */
package com.galtelio.tool.ads;

import com.galtelio.tool.compass.R;

/**
 * Resource ids of the app's R, grouped by kind, for the ads helpers and the theme wrapper.
 */
public final class AdsResources {

	public static final class StyleIds {
		public static final int platformDialogTheme = R.style.platformDialogTheme;
	}

	public static final class DrawableIds {
		public static final int ic_launcher = R.drawable.ic_launcher;
	}

	public static final class StringIds {
		/**
		 * Each field keeps the R name, rate_tiltle included. Renaming a resource stops compilation
		 * here until the matching field is changed.
		 */
		public static final int rate_tiltle = R.string.rate_tiltle;
		public static final int rate_message = R.string.rate_message;
		public static final int rate_button_exit = R.string.rate_button_exit;
		public static final int rate_button = R.string.rate_button;
		public static final int rate_cancel = R.string.rate_cancel;
	}

	public static final class LayoutIds {
		public static final int ads_dialog = R.layout.ads_dialog;
		public static final int ads_list_image = R.layout.ads_list_image;
	}

	public static final class ViewIds {
		public static final int list = R.id.list;
		public static final int image = R.id.image;
	}
}
