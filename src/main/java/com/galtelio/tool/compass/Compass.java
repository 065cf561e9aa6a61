/*
 * Shows a compass screen: an activity that sets up an ad view, a fixed orientation, a partial wake
 * lock, the banner manager and a notice dialog, and hosts one fragment that turns accelerometer
 * and magnetometer readings into a rotating dial image and text. The fragment keeps the latest
 * reading of each sensor and, once both have reported, computes the azimuth, the magnetic heading,
 * a true heading corrected by the declination at the last LocationProvider fix, and that fix's
 * coordinates. Taps on the location text and the floating buttons open maps, copy or share the
 * coordinates. Pressing back opens AdBannerManager's rate dialog, whose exit button finishes the
 * activity.
 */
package com.galtelio.tool.compass;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.app.l;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.h;
import com.galtelio.floatingbutton.FloatingActionButton;
import com.galtelio.tool.ads.AdBannerManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Compass extends android.support.v7.app.c implements android.support.v4.app.a_2.a_3 {
	
	/**
	 * Acquired in onResume and released in onPause, so it is held only between those calls; the
	 * two must stay paired, because releasing a reference-counted lock that is not held throws.
	 */
	PowerManager.WakeLock wl;
	private AlertDialog.Builder dialogBuilder;
	CountDownTimer timer;	 
	private AdBannerManager bannerManager;
	private int count=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_compass);
		 // Initialize the Mobile Ads SDK.
	    h.a(this, getString(R.string.ad_unit_id));
	    
	    // Look up the AdView as a resource and load a request.
	    adView = findViewById(R.id.adView);
	    adView.setAdListener(new CompassAdListener(this));

	    // Start loading the ad
	    adView.a(new c_2.a_2().a());
	
		// R.bool.land comes from resources, so the device's resource qualifiers decide between
		// sensor landscape and fixed portrait.
		boolean isLand=getResources().getBoolean(R.bool.land);
		if(isLand){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}
		else{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "My wakelook");

		// A new CompassFragment is made only when savedInstanceState is null, that is on first
		// creation rather than after the activity is recreated.
		if (savedInstanceState == null) {
			e().a()
			.a(R.id.container, new CompassFragment())
			.a();
		}
		
		 // init must run before any back press, because showRateDialog uses the context it sets;
		 // the manager keeps a reference to this activity.
		 bannerManager = AdBannerManager.getInstance();
		AdBannerManager.init(this);
		bannerManager.buildDisplayOptions();
		
		showAttentionDialog();
	}

	/**
	 * Shown from every onCreate; the OK button has no listener, so clicking it only dismisses the
	 * dialog.
	 */
	void showAttentionDialog()
	{
		 dialogBuilder = new AlertDialog.Builder(this)
		.setTitle(getString(R.string.attention));
 		 
  	   dialogBuilder.setNegativeButton(getResources().getString(android.R.string.ok), null);
  	   
	   FrameLayout layout = new FrameLayout(this);
	   dialogBuilder.setView(layout);
	   AlertDialog dialog = dialogBuilder.create();
	   // Inflated with the dialog's own inflater into the FrameLayout already set as the dialog
	   // view, so the layout appears inside the dialog.
	   dialog.getLayoutInflater().inflate(R.layout.dialog , layout);
 	   dialog.show();
		
	}
	 /**
	  * Does not call super, so back never closes this screen by itself; it opens the rate dialog
	  * instead.
	  */
	 @Override
	 public void onBackPressed(){
	  bannerManager.showRateDialog();
	    
	 }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		 

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		return super.onOptionsItemSelected(item);
	}
	  private AdView adView;
	  
	@Override
	protected void onPause() {
		super.onPause();
		wl.release();
		adView.b();
		if(timer!=null)
			timer.cancel();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		adView.c();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		wl.acquire();
		adView.a();
	}


	/**
	 * The view-creating a(...) uses locationProvider, which a(Bundle) sets, so a(Bundle) must have
	 * run first; m() and n() register and unregister the sensors and resume or pause location.
	 */
	public static class CompassFragment extends l implements SensorEventListener {

		private FloatingActionButton fabMain;
		private FloatingActionButton fabCopy;
		private FloatingActionButton fabShare;

		public static ImageView compassImage;


		
		private TextView trueNorthText;
		private TextView directionText;
		private TextView magneticFieldText;
		private TextView locationText;
		private TextView rateText;


		private LocationProvider locationProvider;

		private SensorManager sensorManager = null;

		private Sensor accelerometer;
		private Sensor magnetometer;

		/**
		 * These hold the latest raw readings. hasGravity and hasGeomagnetic stay false until each
		 * sensor has reported once, so no rotation matrix is built from the zero-filled initial
		 * arrays.
		 */
		private float[] gravity = new float[3];
		private float[] geomagnetic = new float[3];
		private boolean hasGravity = false;
		private boolean hasGeomagnetic = false;

		/**
		 * A 3 x 3 rotation matrix, plus azimuth, pitch and roll in radians; SensorManager fills
		 * both in place on each update.
		 */
		private float[] rotationMatrix = new float[9];
		private float[] orientation = new float[3];


		/**
		 * Written to trueNorthText at the start of every update, clearing it before it is
		 * refilled.
		 */
		private String placeholder = "";

		/**
		 * Degrees, east positive, from GeomagneticField; set both by the location callback and on
		 * each sensor update that has a fix.
		 */
		private double declination = 0;

		/**
		 * Negated azimuth of the last animation target, used as the start angle of the next
		 * animation and in the true-north sum.
		 */
		private float lastAzimuth = 0;
		private int updateCounter =0;


		double magneticFieldStrength = 0;
		/**
		 * Counts magnetometer events so the strength text is redrawn once every 11 events.
		 */
		int magneticSampleCount = 0;


		/**
		 * Tries the maps app named by setClassName first. If a(...) throws
		 * ActivityNotFoundException, it retries with the same URI and no component so any app
		 * handling it can answer, and shows a toast if none does.
		 */
		private void openMaps(double latitude, double longitude)
		{

			// Locale.US keeps a dot as the decimal separator whatever the device locale; %f gives
			// six decimals, so 48.8584 becomes 48.858400.
			String nav = String.format (java.util.Locale.US, "http://maps.google.com/maps?&daddr=%f,%f (%s)",
					latitude, longitude, "Your Position");

			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(nav));
			intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");

			try {
				a(intent);
			}
			catch (ActivityNotFoundException ex) {
				try {
					Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(nav));
					a(unrestrictedIntent);
				} catch (ActivityNotFoundException innerEx) {
					Toast.makeText(g(), "Please install a maps application", Toast.LENGTH_SHORT).show();
				}
			}

		}


		@Override
		public View a(LayoutInflater inflater,
						ViewGroup container, Bundle savedInstanceState) {

			View rootView = inflater.inflate(R.layout.fragment_compass, container, false);


			if (trueNorthText == null) {

				trueNorthText = rootView.findViewById(R.id.true_north);
				directionText = rootView.findViewById(R.id.direction);
				magneticFieldText = rootView.findViewById(R.id.magnetic_field);
				locationText = rootView.findViewById(R.id.location);
				fabMain = rootView.findViewById(R.id.multiple_actions_1);
				fabCopy = rootView.findViewById(R.id.multiple_actions_copy);
				fabShare = rootView.findViewById(R.id.multiple_actions_share);
			
				rateText = rootView.findViewById(R.id.rate);
				
				compassImage = rootView.findViewById(R.id.compass);

			}



			rateText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CompassUtils.rateApp(g());

				}
			});

			
			locationText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Location loc = locationProvider.getLocation();
					// With no fix the tap does nothing. With a fix, maps opens only when location
					// is enabled; otherwise the location source settings screen is requested.
					if (loc != null) {
						if (CompassUtils.isLocationEnabled(g()))
							openMaps(loc.getLatitude(), loc.getLongitude());
						else{
							Intent gpsOptionsIntent = new Intent(
									Settings.ACTION_LOCATION_SOURCE_SETTINGS);
							a(gpsOptionsIntent);
						}
					}

				}
			});
			
			// Unlike the location text, this button opens maps for any fix without checking the
			// location setting.
			fabMain.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Location loc = locationProvider.getLocation();
					if (loc != null) {
						openMaps(loc.getLatitude(), loc.getLongitude());
					}

				}
			});

			fabCopy.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (locationProvider.getLocation() != null){
						// Formats the current time with the default locale and time zone.
						String date =
								new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
										new Date(System.currentTimeMillis()));


						// copytext receives the coordinates as its first argument and the
						// timestamp as its second; fabShare builds the same text.
						String text = String.format(h().getString(R.string.copytext),
							CompassUtils.formatCoordinates(locationProvider.getLocation()), date );


						android.content.ClipboardManager clipboard =
								(android.content.ClipboardManager)g().getSystemService(Context.CLIPBOARD_SERVICE);
						android.content.ClipData clip =
								android.content.ClipData.newPlainText("", text);
						clipboard.setPrimaryClip(clip);

						Toast.makeText(g(), h().getString(R.string.copy), Toast.LENGTH_SHORT).show();
					}
				}
			});

					fabShare.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Returns early without a fix; otherwise sends the same text as
							// fabCopy through an ACTION_SEND intent of type text/plain.
							if (locationProvider.getLocation() == null) return;
							String date =
									new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
											new Date(System.currentTimeMillis()));

							String text = String.format(h().getString(R.string.copytext), 
									CompassUtils.formatCoordinates(locationProvider.getLocation()), date);

							Intent shareIntent = new Intent();
							shareIntent.setAction(Intent.ACTION_SEND);
							shareIntent.putExtra(Intent.EXTRA_TEXT, text);
							shareIntent.setType("text/plain");
							a(shareIntent);
						}
					});



			// Each new fix updates declination, and a null fix shows the location_error toast. The
			// sensor handler also recomputes declination from the current fix, so both paths agree
			// once a fix exists.
			locationProvider.setLocationCallback(new LocationProvider.LocationCallback() {
				@Override
				public void onLocationChanged(Location loc) {
					if (loc != null) {
						Log.i("MagneticActivity", "d. latitude: " +
								loc.getLatitude() + " , longtitude: " +
								loc.getLongitude());
						declination = CompassUtils.getDeclination(loc);
					} else {
						Toast.makeText(g(), h().getString(R.string.location_error),
								Toast.LENGTH_SHORT).show();
					}
				}
			});

			return rootView;
		}


		@Override
		public void a(int requestCode, String permissions[], int[] grantResults) {
			// Forwards the permission result to locationProvider before the superclass sees it.
			locationProvider.onRequestPermissionsResult(requestCode, permissions, grantResults);
			super.a(requestCode, permissions, grantResults);
		}

		/**
		 * Looks up the sensor service and the default accelerometer and magnetometer, and
		 * initialises the LocationProvider singleton, all of which view creation and the lifecycle
		 * overrides use.
		 */
		@Override
		public void a(Bundle savedInstanceState) {
			super.a(savedInstanceState);


			sensorManager = (SensorManager) g()
					.getSystemService(Context.SENSOR_SERVICE);

			// getDefaultSensor gives null on a device without the sensor; then no event ever
			// matches it and the heading never updates.
			accelerometer = sensorManager
					.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);


			magnetometer = sensorManager
					.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

			locationProvider = LocationProvider.getInstance();
			LocationProvider.init(g(), g());
		}


		@Override
		public void c() {
			super.c();
			// Starts location updates; m() and n() then resume and pause them.
			locationProvider.start();
		}


		@Override
		public void m() {
			super.m();
			locationProvider.resume();
			// SENSOR_DELAY_GAME requests a fast event rate; every registration made here is undone
			// in n().
			sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
			sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME);
		}


		@Override
		public void n() {
			super.n();
			locationProvider.pause();
			sensorManager.unregisterListener(this, accelerometer);
			sensorManager.unregisterListener(this, magnetometer);
		}


		@Override
		public void onAccuracyChanged(Sensor sensor, int arg1) {

		}

		@Override
		public void onSensorChanged(SensorEvent event) {

			// Events are told apart by comparing them with the stored sensor objects; the values
			// array is kept by reference, not copied.
			if (event.sensor == accelerometer) {
				gravity = event.values;
				hasGravity = true;
			}
			if (event.sensor == magnetometer) {
				geomagnetic = event.values;
				hasGeomagnetic = true;

				// Field strength in microtesla is the length of the x, y, z vector; for example
				// (20, 0, -40) gives sqrt(2000) ≈ 44.7, shown as 45µT.
				magneticFieldStrength =
						Math.sqrt(
								event.values[0]*event.values[0] +
									event.values[1]*event.values[1] +
									event.values[2]*event.values[2]);

				// The post-increment test succeeds when the count was 10 and then resets it, so
				// the text changes on the 11th, 22nd and every further 11th magnetometer event.
				if(magneticSampleCount++ == 10) {
					magneticSampleCount=0;
					magneticFieldText.setText(Math.round(magneticFieldStrength)
							+ "\u00b5T");
				}
			}

			// Both sensors must have reported at least once before a heading can be derived.
			if (hasGravity && hasGeomagnetic) {
				if (updateCounter++ == 0) {
					updateCounter = 0;
					// angle between the magnetic north direction
					// 0=North, 90=East, 180=South, 270=West
					SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic);
					// orientation[0] is the azimuth in radians, in [-π, π].
					SensorManager.getOrientation(rotationMatrix, orientation);
					// Adding 360 and taking the remainder maps the azimuth into [0, 360); for
					// example -π/2 gives -90 + 360 = 270, shown as 270 W, and π/6 gives 390 % 360
					// = 30.
					float azimuth = (float) (Math.toDegrees(orientation[0])+360) % 360;

					// Rotates the dial about its centre from the previous target to -azimuth,
					// turning it against the heading; for example, from -30 with azimuth 40 it
					// turns to -40.
					RotateAnimation ra = new RotateAnimation(
							lastAzimuth,
							-azimuth,
							Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);

					// Each new event starts a fresh 5-second animation from the previous target
					// angle, replacing the one still running.
					ra.setDuration(5000);

					// Keeps the final rotation after the animation ends; without it the image
					// would snap back to 0 degrees.
					ra.setFillAfter(true);

					compassImage.startAnimation(ra);
					// Must be updated before the true-north sum below, which subtracts lastAzimuth
					// and so adds the new azimuth.
					lastAzimuth = -azimuth;

					trueNorthText.setText(placeholder);

					directionText.setText(Math.round(azimuth)
							+ " " + CompassUtils.cardinalOf(azimuth));
					Location location = locationProvider.getLocation();
					// When location is off, both texts show the disable string; when it is on but
					// no fix has arrived, the location text shows Loading....
					if(CompassUtils.isLocationEnabled(g())){
						if (location != null) {
							// Recomputed from the current fix on each update, using the current
							// time.
							declination = CompassUtils.getDeclination(location);

							// The azimuth plus the declination, in [0, 360). For example, azimuth 358
							// and declination 5 give 3 N.
							float trueNorth =  (float) ((declination - lastAzimuth + 360) % 360);
							trueNorthText.setText(Math.round(
								trueNorth) + " " +
									CompassUtils.cardinalOf(trueNorth));


							locationText.setText(
								CompassUtils.formatCoordinates(location));
						} else {
							trueNorthText.setText(h().getText(R.string.disable)); 
							locationText.setText("Loading...");
						}
					}
					else{
						trueNorthText.setText(h().getText(R.string.disable)); 
						locationText.setText(h().getText(R.string.disable));
					}	  
				}
			}
		}
	}
}
