/*
 * Shows the top-level category list. On creation it fetches a remote image into Uu.lbm on the main
 * thread, sets up a banner and an interstitial ad, and then fills the ListView. The list comes
 * from the static CategoryListData cache, or from a background JSON download that also refills the
 * cache when the cache is empty. Tapping a row stores a 1-based row number in Uu.pid and opens Ab
 * with the 0-based position, so Ab depends on the cache order matching the row order.
 */
package book.store.lambai.vajan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import data.load.server.CategoryListData;
import data.load.server.JSONParser;

import engin.android.data.TestClass;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Aa extends Activity {
	
	ListView list;
	TextView txt;
	Cursor curser;
	SharedPreferences pref;
	LAdap adapter;
	int start_pos;
	private InterstitialAd interstitial;
	String strCategoryName;
	SQLiteDatabase myDB;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_main);

		// Uu.secondnary must be assigned before the image URL below is built, because that URL
		// reads it.
		Uu.secondnary = String.valueOf(TestClass.mData[322]);

		pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy); 
		// Fetch the remote image into Uu.lbm on the main thread (allowed by the policy above)
		InputStream input = null;
		try {
			input = new URL("http://app-host.example/"+Uu.primary+"/"+Uu.secondnary+"/"+TestClass.mData[191]+".png").openStream();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// This runs even when opening the stream threw, in which case input is still null.
		Uu.lbm = BitmapFactory.decodeStream(input);
		try {
			// The null check covers the case where openStream threw and there is no stream to
			// close.
			if (input != null)
				input.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Any exception during ad setup is swallowed, so a failure there does not stop the
		// category list from being loaded below.
		try{
			AdView adView = new AdView(this);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(Uu.BANNER_AD_PUB_ID);
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
			layout.addView(adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);

			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(Uu.INTRESTITIAL_AD_PUB_ID);

			// The same AdRequest serves both the banner and the interstitial.
			interstitial.loadAd(adRequest);
			// The interstitial is shown as soon as it finishes loading, on top of this screen. A
			// failed load is ignored.
			interstitial.setAdListener(new AdListener() {
				public void onAdLoaded() {
					if (interstitial.isLoaded()) {
						interstitial.show();
					}	    	
				}
				public void onAdFailedToLoad(int errorCode) {
				}
			});
		}catch(Exception ad){}

		// showCategories assigns list, so it must run before list is used below.
		showCategories();
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,long id) {

				// Uu.pid is 1-based, so row 0 gives "1". The "pos" extra stays 0-based because Ab
				// uses it as an index into the category cache.
				Uu.pid = String.valueOf(pos+1);
				Intent intent = new Intent(Aa.this, Ab.class);
				intent.putExtra("pos",  pos);
				startActivity(intent);
				overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_top);
			}
		});
	}

	/**
	 * Only the gift_app view is handled, and only when a network is connected. Any other id falls
	 * through to the empty default.
	 */
	public void topBtn(View v) {
		
		switch (v.getId()) 
		{
		case R.id.gift_app:

			if(isNetworkAvailable()){
				Intent i =new Intent(Aa.this,Ga.class);
				startActivity(i);
				overridePendingTransition(R.anim.abc_slide_in_top, R.anim.abc_slide_out_bottom);
			}
			else{
				Toast.makeText(getApplicationContext(), "Please check internet connection", Toast.LENGTH_SHORT).show();
			}
			break;
			
		default:
			break;
		}
	}

	/**
	 * Returns false both when there is no active network (getActiveNetworkInfo gave null) and when
	 * there is one that is not connected.
	 */
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	/**
	 * Cached categories are reused whenever at least one exists, so the server is contacted only
	 * while the cache is empty. In that case the list stays empty until JSONParse finishes.
	 */
	private void showCategories() {
		
		list = (ListView) findViewById(R.id.listCategory);

		if(CategoryListData.getArrAdListData().size()>=1){

			adapter = new LAdap(Aa.this,CategoryListData.getArrAdListData());
			list.setAdapter(adapter);
		}
		else{
			new JSONParse().execute();
		}
	}


	@Override
	public void onBackPressed() {
		
		// overridePendingTransition comes after finish so that it replaces the exit animation.
		finish();
		super.onBackPressed();
		overridePendingTransition(R.anim.abc_slide_in_top, R.anim.abc_slide_out_bottom);
	}

	/**
	 * Downloads the category JSON off the UI thread and builds the list back on it. The dialog
	 * cannot be cancelled, so it covers the screen until onPostExecute dismisses it.
	 */
	private class JSONParse extends AsyncTask<String, String, JSONObject> {

		private ProgressDialog pDialog;

		JSONArray jsonArray = null;
		ArrayList<CategoryListData> cat_arr = new ArrayList<CategoryListData>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			pDialog = new ProgressDialog(Aa.this);
			pDialog.setMessage("Loading Data, Please wait few seconds...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			if (pDialog.isShowing())
				pDialog.dismiss();
			pDialog.show();
		}

		@Override
		protected JSONObject doInBackground(String... args) {
			JSONParser jParser = new JSONParser();

			// Getting JSON from URL
			JSONObject json = jParser.getJSONFromUrl(Uu.CATEGORY);

			return json;
		}

		@Override
		protected void onPostExecute(JSONObject json) {

			try {
				// Expects an "app_list" array whose items carry an int "cat_id" and a string
				// "cat_name". A JSONException stops the loop at the bad item, and the items parsed
				// before it are kept.
				jsonArray = json.getJSONArray("app_list");

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject2 = jsonArray.getJSONObject(i);
					int cat_id = jsonObject2.getInt("cat_id");
					String cat_name = jsonObject2.getString("cat_name");

					CategoryListData data = new CategoryListData();
					data.setCat_id(cat_id);
					data.setCat_name(cat_name);
					cat_arr.add(data);

					// The cache is set inside the loop, so an empty "app_list" never updates it.
					// The cache then stays empty and the next visit downloads again.
					CategoryListData.setArrAdListData(cat_arr);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			// The adapter uses whatever was parsed, even when parsing stopped early, so a partial
			// list can appear.
			adapter = new LAdap(Aa.this,cat_arr);
			list.setAdapter(adapter);

			pDialog.dismiss();
		}

	}

}
