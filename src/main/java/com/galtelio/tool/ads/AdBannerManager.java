/*
 * Holds one eagerly created instance that shows a rating dialog and fills its list with banner
 * images fetched from a remote JSON document. showRateDialog inflates the dialog's list and, when
 * AdHelper reports a network, starts a BannerFetchTask. That task downloads the text on a worker
 * thread, then on the main thread parses it into two parallel arrays and sets a BannerAdapter on
 * that list. init must run first with an Activity, since the context is cast to Activity for the
 * UI thread, the inflater and finish(), and buildDisplayOptions must run before rows are bound.
 * Tapping a row passes the package name at the same index to AdHelper.openPlayStore.
 */
package com.galtelio.tool.ads;

import a.aa;
import a.v;
import a.y;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.a.a.b.c_2;
import com.a.a.b.d_2;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdBannerManager {



	/**
	 * Created at class load, so getInstance never returns null, but its context stays null until
	 * init is called.
	 */
	private static AdBannerManager instance = new AdBannerManager();
	c_2 displayOptions;

	/**
	 * Parallel to packageNames: index i of both comes from the i-th element of the adbanner array,
	 * and a list position indexes both.
	 */
	String[] imageUrls;
	String[] packageNames;

	/**
	 * Set by init and kept for the life of the process; it is cast to Activity in several places,
	 * so it must be one.
	 */
	private Context context;

	/**
	 * Reassigned on every showRateDialog call to the list in the newly inflated dialog;
	 * loadBanners sets the adapter on whichever list is current when it runs.
	 */
	ListView bannerList;

	android.support.v7.app.b_2.a_2 rateDialogBuilder;


	public static AdBannerManager getInstance(){
		return instance;    
	}
	public static void init(Context context){
		instance.setContext(context);    
	}

	private void setContext(Context context){
		this.context = context;
	}


	/**
	 * Holds the most recent reply from downloadString; each download overwrites it.
	 */
	aa response;

	v httpClient = new v();



	/**
	 * Parses result as a JSON object and fills both arrays from its adbanner array before
	 * attaching the adapter. For example {"adbanner":[{"packageName":"p1","urlImage":"u1"}]}
	 * yields packageNames[0] = "p1", imageUrls[0] = "u1" and one row.
	 */
	private void loadBanners(String result) {

		try {
			JSONObject jsonObject = new JSONObject(result);
			JSONArray jsonArray = jsonObject.getJSONArray("adbanner");
			imageUrls = new String[jsonArray.length()];
			packageNames = new String[jsonArray.length()];
			for (int i = 0; i < jsonArray.length(); i++) {
				packageNames[i] = jsonArray.getJSONObject(i).getString("packageName");
				imageUrls[i] = jsonArray.getJSONObject(i).getString("urlImage"); 

			} 


		} catch (JSONException e) {
			// Text that is not JSON, or a missing adbanner, packageName or urlImage key, throws
			// JSONException; the method then returns before any adapter is set.
			com.google.a.a.a.a.a.a_2.a(e);
			return;
		}

		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
					// Runs inside runOnUiThread because the list view may only be changed on the
					// UI thread.
					bannerList.setAdapter(new BannerAdapter());
					bannerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// position is the row's adapter position, which is also the index into
							// packageNames and imageUrls.
							AdHelper.openPlayStore(context, packageNames[position]);
						}
					});
					
				
			}
		});

	}

	/**
	 * Stores the reply in response before reading its body; an IOException propagates to
	 * downloadBanners, which catches it.
	 */
	String downloadString(String url) throws IOException {
		y.a_2 requestBuilder=new y.a_2();
		requestBuilder.a(url);
		y request = requestBuilder.a();
		response = httpClient.a(request).a();
		return response.e().d();

	}

	/**
	 * doInBackground runs on a worker thread and onPostExecute on the main thread, as AsyncTask
	 * defines; each delegates to a named method.
	 */
	class BannerFetchTask extends AsyncTask<String, Object, String> {



		protected String downloadBanners(String... params) {
			Log.i("json ", "doInbackground ");

			// Stays empty if the download throws, which tells onBannersFetched to skip parsing.
			String result="";
			try {
				// The address comes from the banner.url system property when it is set, otherwise
				// from the literal default.
				result=downloadString(System.getProperty("banner.url", "https://ads.example/android/toolApps/banner/banner.php"));
			} catch (IOException e) {
				com.google.a.a.a.a.a.a_2.a(e);
			}
			return result;

		}

		protected void onBannersFetched(String output) {
			super.onPostExecute(output);
			// Skips parsing on an empty result, whether from a failed download or an empty reply.
			if(!output.isEmpty()){
				Log.i("json ", output);
				loadBanners(output);
			}
		}

		@Override
		protected String doInBackground(String... params) {
			return downloadBanners(params);
		}

		@Override
		protected void onPostExecute(String output) {
			onBannersFetched(output);
		}

	}

	/**
	 * Stores the options object passed with every image request in BannerAdapter.getView; call it
	 * once before any banner list is shown, as Compass.onCreate does.
	 */
	public void buildDisplayOptions() {
		displayOptions = new c_2.a_2()
			.a(AdsResources.DrawableIds.ic_launcher)
			.b(AdsResources.DrawableIds.ic_launcher)
			.c(AdsResources.DrawableIds.ic_launcher)
		.a(true).b(true).c(true)
		.a(com.a.a.b.a.d.IN_SAMPLE_POWER_OF_2)
			.a();
	}
	/**
	 * Builds and shows a new dialog on every call and, when online, starts a new fetch. When this
	 * is called on the main thread, as onBackPressed does, bannerList is assigned before the
	 * fetch's main-thread completion can run, so the task started first still finds the new list.
	 */
	public void showRateDialog(){
		// Without a network no fetch starts, so the dialog's list gets no adapter and stays empty.
		if(AdHelper.isNetworkAvailable(context)){
			new BannerFetchTask().execute();
		}

		rateDialogBuilder = new android.support.v7.app.b_2.a_2(context)
			.a(context.getResources().getString(AdsResources.StringIds.rate_tiltle));
		// Setting Dialog Message
		rateDialogBuilder.b(context.getResources().getString(AdsResources.StringIds.rate_message));


		// Setting Exit Button
		rateDialogBuilder.a(AdsResources.StringIds.rate_button_exit, new DialogInterface.OnClickListener() {
			// Exit finishes the activity held in context, which is how the compass screen closes,
			// since its back handler only opens this dialog.
			@Override
			public void onClick(DialogInterface dialog, int which) {
				((Activity) context).finish();
			}
		});

		// Setting Rate Button
		rateDialogBuilder.c(AdsResources.StringIds.rate_button, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				// Passes this app's own package name, whereas banner rows pass the fetched ones.
				AdHelper.openPlayStore(context, context.getPackageName());

			}
		});

		// Setting Cancel Button
		rateDialogBuilder.b(AdsResources.StringIds.rate_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		rateDialogBuilder.b(context.getResources().getString(AdsResources.StringIds.rate_message));

		LayoutInflater li = ((Activity) context).getLayoutInflater();
		// Inflated with no parent; the view is then handed to the dialog builder.
		final View vw = li.inflate(AdsResources.LayoutIds.ads_dialog, null);

		// Taken from the freshly inflated view, so each dialog has its own list.
		bannerList = vw.findViewById(AdsResources.ViewIds.list);

		rateDialogBuilder.b(vw);

		// Showing Alert Message
		android.support.v7.app.b_2 alertDialog = rateDialogBuilder.b();
		alertDialog.show();

	}
	/**
	 * Calls com.a.a.b.c.b_2.a with the view and 500 only the first time each URI arrives with a
	 * non-null bitmap; later loads of that URI skip the call.
	 */
	private static class FadeInImageListener extends com.a.a.b.f.c {
		/**
		 * Static, so it outlives every adapter and dialog; this class only adds entries, so the
		 * call happens at most once per URI per process.
		 */
		static final List<String> displayedUrls = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void a(String imageUri, View view, Bitmap loadedImage) {
			// A load that ends with a null bitmap is not recorded, so a later successful load of
			// the same URI still gets the first-time call.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedUrls.contains(imageUri);
				if (firstDisplay) {
					com.a.a.b.c.b_2.a(imageView, 500);
					displayedUrls.add(imageUri);
				}
			}
		}
	}
	
	/**
	 * The row count is imageUrls.length, so the adapter may only be set after loadBanners has
	 * filled the arrays, as its UI-thread runnable does.
	 */
	class BannerAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		private com.a.a.b.f.a_2 imageListener;

		/**
		 * Each adapter gets its own listener, but all of them share
		 * FadeInImageListener.displayedUrls.
		 */
		public BannerAdapter() {
			imageListener = new FadeInImageListener();
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return imageUrls.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View view = convertView;
			// A null convertView means no recycled row: inflate one and cache its image view in a
			// ViewHolder tag; otherwise reuse the tagged holder.
			if (view == null) {
				view = inflater.inflate(AdsResources.LayoutIds.ads_list_image, parent, false);
				holder = new ViewHolder();
				holder.imageView = view.findViewById(AdsResources.ViewIds.image);


				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			// Requests imageUrls[position] into the row's image view with displayOptions, which is
			// null if buildDisplayOptions was never called, and this adapter's listener.
			d_2.a().a(imageUrls[position], holder.imageView, displayOptions, imageListener);

			return view;
		}
	}

	/**
	 * Caches the image view found once per inflated row, so recycled rows skip findViewById.
	 */
	private static class ViewHolder {
		ImageView imageView;
	}


}
