/*
 * Static helpers for the compass screen. They give the declination at a fix and the current time
 * from the platform's GeomagneticField model, 16-point cardinal labels for a heading, and a
 * four-point label. They also check the device's location setting across API levels, write a fix
 * as degrees, minutes and seconds, and open this app's store page with a web fallback.
 */
package com.galtelio.tool.compass;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.hardware.GeomagneticField;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

public class CompassUtils {
    /**
     * N appears at both ends so that rounding |degree| / 90 up to 4 maps back to N: 350 / 90 =
     * 3.89 rounds to 4, giving N 350.
     */
    private final static String[] cardinalNames = {"N", "E", "S", "W", "N"};

    public static float getDeclination(Location loc)
    {
        // Takes altitude in metres from the Location, which is 0 when the fix has none, and the
        // current time; the result is in degrees, positive east.
        GeomagneticField geomagneticField =
            new GeomagneticField((float)loc.getLatitude(),
                (float)loc.getLongitude(),
                (float)loc.getAltitude(),
                System.currentTimeMillis());
        return geomagneticField.getDeclination();
    }

    public static String cardinalOf(float degree) {
        // Sixteen 22.5° sectors centred on multiples of 22.5. Any value at or below 11.25,
        // including negatives, returns N. Each sector starts just above the previous one's bound.
        if (degree >= 348.76 || degree <= 11.25)
            return "N";
        // For example 30 lies in (11.25, 33.75] and gives NNE, and 200 lies in (191.25, 213.75]
        // and gives SSW.
        if (degree > 11.25 && degree <= 33.75)
            return "NNE";
        if (degree > 33.75 && degree <= 56.25)
            return "NE";
        if (degree > 56.25 && degree <= 78.75)
            return "ENE";
        if (degree > 78.75 && degree <= 101.25)
            return "E";
        if (degree > 101.25 && degree <= 123.75)
            return "ESE";
        if (degree > 123.75 && degree <= 146.25)
            return "SE";
        if (degree > 146.25 && degree <= 168.75)
            return "SSE";
        if (degree > 168.75 && degree <= 191.25)
            return "S";
        if (degree > 191.25 && degree <= 213.75)
            return "SSW";
        if (degree > 213.75 && degree <= 236.25)
            return "SW";
        if (degree > 236.25 && degree <= 258.75)
            return "WSW";
        if (degree > 258.75 && degree <= 281.25)
            return "W";
        if (degree > 281.25 && degree <= 303.75)
            return "WNW";
        if (degree > 303.75 && degree <= 326.25)
            return "NW";
        if (degree > 326.25 && degree <= 348.75)
            return "NNW";
        return "???";
    }

    public static String degreeLabel(int degree) {
      
         // Rounds to the nearest quarter. For example, 80 gives "E 80", and -75 gives "E 75".
         int i = Math.round(Math.abs(degree) / 90f);
         if (i == 5) i = 0;
        return cardinalNames[i] + " " +
            Math.abs(Math.round(degree));

    }

    public static boolean isLocationEnabled(Context context) {
    	 // LOCATION_MODE exists from KitKat on; older releases keep a comma-separated list of
    	 // allowed providers instead.
    	 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
             // Stays 0, which equals LOCATION_MODE_OFF, if the setting is missing, so a failed
             // lookup reports location as disabled.
             int locationMode = 0;
             try {
             	locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
             	
             } catch (Settings.SettingNotFoundException e) {
 				com.google.a.a.a.a.a.a_2.a(e);
 			}

             return locationMode != Settings.Secure.LOCATION_MODE_OFF;

         } else {
             String locationProviders = Settings.Secure.getString(context.getContentResolver(),
                 Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
             // A null or empty provider list means no location provider is allowed.
             return !TextUtils.isEmpty(locationProviders);
         }
	}
    public static String formatCoordinates(final Location loc) {
        double lat = loc.getLatitude(), lon = loc.getLongitude();

        // For example, latitude 48.8584 gives minutes 0.8584 × 60 = 51.504 and seconds 0.504 × 60
        // = 30.24, shown as "N 48 51' 30.240''". South and west are given by the letter, so
        // minutes and seconds stay positive.
        double latMinutes = Math.abs(lat - (int)lat) * 60;
        // (int) truncates toward zero, so the fraction keeps the input's sign and Math.abs removes
        // it; for example longitude -2.25 gives 0.25 × 60 = 15 minutes and 0 seconds, shown as W 2
        // 15' 0.000''.
        double lonMinutes = Math.abs(lon - (int)lon) * 60;

        double latSeconds = (latMinutes - (int)latMinutes) * 60;
        double lonSeconds = (lonMinutes - (int)lonMinutes) * 60;

        // %S upper-cases the hemisphere letter and degrees, and %.3f uses the default locale, so
        // the seconds may show a comma as decimal separator.
        return
            String.format("%S %d' %.3f''", (lat < 0 ? "S " : "N ") + Math.abs((int) lat),
                (int) latMinutes, latSeconds) + " "+
                String.format("%S %d' %.3f''", (lon < 0 ? "W " : "E ") + Math.abs((int) lon),
                    (int) lonMinutes, lonSeconds);

    }

    public static void rateApp(Context context) {
	 	// Tries the market: scheme first; if no app handles it, the ActivityNotFoundException
	 	// branch opens a web store page instead.
	 	Uri marketUri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
         try {
        	 context.startActivity(marketIntent);
        	 }
        catch (ActivityNotFoundException e)	{
        	context.startActivity(new Intent(Intent.ACTION_VIEW,
        			Uri.parse("https://play.google.com/store/apps/details?id=com.example.tool.compass")));
        	}
    }
}
