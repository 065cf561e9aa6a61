/*
 * Wraps any context in a ContextThemeWrapper carrying the
 * AdsResources.StyleIds.platformDialogTheme style, so views inflated through it take that theme.
 */
package com.galtelio.tool;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.galtelio.tool.ads.AdsResources;

public final class ThemeContexts {

	  public static Context applyDialogTheme(Context context) {
		    return new ContextThemeWrapper(context, AdsResources.StyleIds.platformDialogTheme);
		  }
}
