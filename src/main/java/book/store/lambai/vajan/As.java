/*
 * Shows a grid of promoted apps fetched from a server, and offers to open a tapped entry in the
 * Play Store. When a network is connected at creation, an AsyncTask posts this app's package name
 * to Uu.AD_MAIN in the background and parses the JSON reply into AdData objects. It then publishes
 * them through a static list, and back on the UI thread builds a GridAdAdapter that reads that
 * list. Item clicks index the same static list and open a confirmation dialog that launches a
 * market link, with a web link as the fallback. Buttons open other activities only while online,
 * and back always moves to La.
 */
package book.store.lambai.vajan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import engin.android.data.TestClass;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Apache HttpClient and NetworkInfo are deprecated on Android, so warnings for them are muted
 * across the class.
 */
@SuppressWarnings("deprecation")
public class As extends Activity implements AdapterView.OnItemClickListener {

	// Declare Variable
	GridView adGrid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before findViewById, or the grid lookup below finds nothing.
		setContentView(R.layout.main);
		Log.d("", "[onCreate] Success");
		TestClass test = new TestClass();
		Log.d("", "[onCreate] testClass=" + test);
		adGrid = (GridView) findViewById(R.id.adGrid);

		// Taps on grid cells reach onItemClick in this activity.
		adGrid.setOnItemClickListener(this);

		// When offline, no fetch is started and the grid never gets an adapter; nothing retries
		// later.
		if (isOnline()) {
			new AdDataFetch().execute();

		}

		// Stores element 245 of TestClass.mData as a string in Uu.primary; the array needs at
		// least 246 elements or this line throws ArrayIndexOutOfBoundsException.
		Uu.primary=String.valueOf(TestClass.mData[245]);
	}

	

	/*
	 * //----------------------Check Internet Connectivity-----------------
	 */
	private boolean isOnline() {
		// getActiveNetworkInfo returns null when no network is active, which is why the null check
		// comes before isConnected.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		return false;
	}

	// -------------------Top button click---------------------------------------------------
	public void topBtn(View v) {
		// Only the gift_app id acts; any other id falls to default and does nothing.
		switch (v.getId()) {
		case R.id.gift_app:
			if (isOnline()) {
				Intent i = new Intent(As.this, Ga.class);
				startActivity(i);
				// The transition override applies to the activity just started, so it must follow
				// startActivity.
				overridePendingTransition(R.anim.abc_slide_in_top,R.anim.abc_slide_out_bottom);
			} else {
				Toast.makeText(getApplicationContext(),
						"Please check internet connection",Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
	/*------------------------------------------start method--------------------------------*/
	
	public void setStart(View v) {
		if (isOnline()) {
			Intent startintent = new Intent(As.this, Aa.class);
			startActivity(startintent);
			overridePendingTransition(R.anim.abc_slide_in_bottom,R.anim.abc_slide_out_top); 
		
	
		} else {
			Toast.makeText(getApplicationContext(),
					"Please start internet connection.", Toast.LENGTH_SHORT)
					.show();
		}

	}
/*------------------------------------------------Call on Back Press----------------------------------*/
	@Override
	public void onBackPressed() {
		// Back always opens La and then finishes this activity, instead of returning to whatever
		// was below it on the stack.
		Intent i=new Intent(As.this, La.class);
		startActivity(i);
		overridePendingTransition(R.anim.anim_slide_in_right,R.anim.anim_slide_out_left);
		finish();
		

	}

	/*---------------------------ad-Data-rerived-from-server----------------------------------------------*/
	public void getAdData() {

		// Runs on the AsyncTask's background thread, since Android rejects network calls on the
		// main thread.
		ArrayList<AdData> arrAd = new ArrayList<AdData>();

		String json_url = Uu.AD_MAIN;
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(json_url);
		try {
			List<NameValuePair> nameValuePairs;
			// Add your data
			nameValuePairs = new ArrayList<NameValuePair>(3);
			// The request carries a single form field, pid, set to this app's package name.
			nameValuePairs.add(new BasicNameValuePair("pid",
					getApplicationContext().getPackageName()));

			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			// Execute HTTP Post Request
			HttpResponse response = httpclient.execute(httppost);

			// The reply must be a JSON object with an int success; when that is 1, app_list holds
			// objects with app_name, package_name and infinity_icon.
			String jsonResult = EntityUtils.toString(response.getEntity());
			JSONObject jsonObject = new JSONObject(jsonResult);
			// getInt throws JSONException if success is absent, and that lands in the catch below.
			int rightway = jsonObject.getInt("success");
			if (rightway == 1) {

				JSONArray jsonArray = jsonObject.getJSONArray("app_list");
				for (int i = 0; i < jsonArray.length(); i++) {

					JSONObject jsonObject2 = jsonArray.getJSONObject(i);
					String app_name = jsonObject2.getString("app_name");

					String package_name = jsonObject2.getString("package_name");

					String app_icon = jsonObject2.getString("infinity_icon");

					Log.i("app_name", app_name);
					Log.i("app_icon", app_icon);

					AdData adData = new AdData();
					adData.setApp_name(app_name);
					adData.setPackage_name(package_name);
					adData.setApp_icon(app_icon);

					arrAd.add(adData);
					// Points the shared static list at arrAd on each pass, so after the loop it
					// holds every entry; if success isn't 1 or app_list is empty, the static list
					// keeps what it held before.
					AdData.setArrAdData(arrAd);

				}

			}

		} catch (ClientProtocolException e) {
		} catch (IOException | JSONException e) {

		} finally {
			// Releases the connection after success and failure alike.
			httpclient.getConnectionManager().shutdown();
		}

	}

	/*------------------------------------------ad-data-model------------------------------------*/
	public static class AdData {

		String app_name, package_name, app_icon;
		/**
		 * Shared by getAdData (writer), GridAdAdapter (reader at construction) and onItemClick
		 * (reader on tap).
		 */
		public static ArrayList<AdData> arrAdData = new ArrayList<AdData>();

		/**
		 * Fields start as empty strings so an entry never holds null text.
		 */
		public AdData() {
			app_name = "";
			package_name = "";
			app_icon = "";

		}

		public String getApp_name() {
			return app_name;
		}

		public void setApp_name(String app_name) {
			this.app_name = app_name;
		}

		public String getPackage_name() {
			return package_name;
		}

		public void setPackage_name(String package_name) {
			this.package_name = package_name;
		}

		public String getApp_icon() {
			return app_icon;
		}

		public void setApp_icon(String app_icon) {
			this.app_icon = app_icon;
		}

		public static ArrayList<AdData> getArrAdData() {
			return arrAdData;
		}

		public static void setArrAdData(ArrayList<AdData> arrAdData) {
			AdData.arrAdData = arrAdData;
		}

	}

	/*----------------------------------------Ad-Async-Task-----------------------------------------*/
	private class AdDataFetch extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Void... params) {

			// The fetch blocks here off the UI thread until the response is parsed or fails.
			getAdData();

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// onPostExecute runs on the UI thread, so setting the grid's adapter is allowed here.
			showAd();
		}
	}

	/*---------------------------------------show----------------------------------------------------------*/
	public void showAd() {

		// A new adapter is built after each fetch so it picks up the list reference current at
		// that moment.
		GridAdAdapter adAdapter = new GridAdAdapter(getApplicationContext());
		adGrid.setAdapter(adAdapter);
	}

	/*-------------------------------ad-Adapter------------------------------------------------*/
	public static class GridAdAdapter extends BaseAdapter {

		ScaleAnimation anim;
		Context activity;
		/**
		 * Captures the static list reference once, at construction; a later setArrAdData call does
		 * not change what this adapter shows.
		 */
		ArrayList<AdData> adData = AdData.getArrAdData();

		LayoutInflater inflater;

		public GridAdAdapter(Context context) {
			activity = context;
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return adData.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the AdData at that position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View vi = convertView;
			ViewHolder RecordHolder;

			// Only newly inflated cells get a holder and the animation; recycled cells reuse the
			// holder stored in their tag.
			if (convertView == null) {

				vi = inflater.inflate(R.layout.ad_main_item, null);
				RecordHolder = new ViewHolder();
				RecordHolder.app_img = (ImageView) vi.findViewById(R.id.appicon);
				RecordHolder.app_name = (TextView) vi.findViewById(R.id.appname);
				// Scales the cell between 100% and 90% about its centre, 600 ms each way and
				// reversing forever; a 100 px cell pulses down to 90 px and back every 1.2 s.
				anim = new ScaleAnimation(1f, .9f, 1f, .9f,
						Animation.RELATIVE_TO_SELF, .5f,
						Animation.RELATIVE_TO_SELF, .5f);
				vi.startAnimation(anim);
				anim.setDuration(600);

				anim.setInterpolator(new LinearInterpolator());
				anim.setRepeatCount(Animation.INFINITE);
				anim.setRepeatMode(Animation.REVERSE);

				vi.setTag(RecordHolder);
			} else {

				RecordHolder = (ViewHolder) vi.getTag();
			}

			// Picasso loads the icon URL asynchronously, and a new request for a recycled cell
			// replaces the one for its previous position.
			Picasso.with(activity).load(adData.get(position).getApp_icon()).into(RecordHolder.app_img);

			
			RecordHolder.app_name.setText(adData.get(position).getApp_name());

			return vi;
		}

		public static class ViewHolder {
			public ImageView app_img;
			public TextView app_name;
		}
	}
	/*-----------------------------fun-for-download--from-googlePlay-----------------------------*/
		private void goToPlaystore(String appname, final String packagename) {

			// With cancelable off, only the Yes or No button closes the dialog.
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);

			// set title
			alertDialogBuilder.setTitle(appname);
			alertDialogBuilder.setCancelable(false);

			// set dialog message
			alertDialogBuilder
					.setMessage(
							"Are you sure, you want to open " + appname
									+ " in Play Store?")
					.setCancelable(false)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.dismiss();

									// The market: URI needs an app that handles it; when none
									// exists, ActivityNotFoundException triggers the http Play
									// Store URL instead.
									try {
										startActivity(new Intent(
												Intent.ACTION_VIEW,
												Uri.parse("market://details?id="
														+ packagename)));
									} catch (ActivityNotFoundException e) {
										startActivity(new Intent(
												Intent.ACTION_VIEW,
												Uri.parse("http://play.google.com/store/apps/details?id="
														+ packagename)));

									}
								}
							})
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// if this button is clicked, just close
									// the dialog box and do nothing
									dialog.dismiss();
								}
							});

			AlertDialog alertDialog = alertDialogBuilder.create();

			alertDialog.show();

		}
		
	/**
	 * pos is the grid position, used directly as an index into the static list the adapter was
	 * built from.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

		goToPlaystore(AdData.getArrAdData().get(pos).getApp_name(),
				AdData.getArrAdData().get(pos).getPackage_name());
	}
}
