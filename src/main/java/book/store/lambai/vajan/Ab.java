/*
 * Lists the items of the category picked in Aa. It reads the "pos" extra and takes that category's
 * id and name from the CategoryListData cache. The rows come from the DescListData cache or from a
 * fresh download. The "check_point" preference remembers the last opened position: opening a
 * different category forces a download, while reopening the same one reuses a non-empty cache.
 * Tapping a row opens Ac at that row's index.
 */
package book.store.lambai.vajan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
import data.load.server.DescListData;
import data.load.server.JSONParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ab extends Activity {
	
	ListView list;
	TextView txt_title;
	Cursor curser;
	SharedPreferences pref;
	SLAdap adp;
	int start_pos,main_pos,cid;
	String strCategoryId,strGetThoughts,txt_name,strThoughts;
	SQLiteDatabase myDB;
	private InterstitialAd interstitial;
	AdRequest adRequest;
	ArrayList<CategoryListData> arr_c=new ArrayList<CategoryListData>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.second);
		
		pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy); 
		
		list = (ListView) findViewById(R.id.listCategory);

		// Falls back to 0 when the extra is missing, which selects the first category.
		main_pos = getIntent().getIntExtra("pos", 0);
		// After the process is restored the category cache is empty: go back to Aa, which
		// fetches it again.
		if(CategoryListData.getArrAdListData().size()<=main_pos){
			// Returning right after finish keeps the code below from indexing the cache out of
			// range. For example, with 3 cached categories and pos 3, the check 3 <= 3 closes the
			// screen.
			finish();
			return;
		}
		
		// Reload descriptions when a different category is opened than last time
		if(pref.getInt("check_point", 0)!=main_pos){
			new JSONParse().execute();
			SharedPreferences.Editor edt=pref.edit();
			edt.putInt("check_point",main_pos);
			// commit writes the new position synchronously, before onCreate goes on.
			edt.commit();
		}
		else{
			// When the stored position matches but the cache is empty (such as a first visit to
			// category 0, or an earlier empty result), the items are fetched anyway.
			if(DescListData.getArr().size()>=1){
				adp = new SLAdap(Ab.this,DescListData.getArr());
				list.setAdapter(adp);
			}
			else{
				new JSONParse().execute();
			}
		}
		txt_title= (TextView) findViewById(R.id.title);
		arr_c=CategoryListData.getArrAdListData();
		// These lookups rely on the size check above, which ensures main_pos is a valid index into
		// arr_c.
		cid=arr_c.get(main_pos).getCat_id();
		txt_name=arr_c.get(main_pos).getCat_name();
		txt_title.setText(" "+txt_name);
		
		try{
			AdView adView = new AdView(this);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(Uu.BANNER_AD_PUB_ID);
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
			layout.addView(adView);
			adRequest= new AdRequest.Builder().build();
			adView.loadAd(adRequest);

			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(Uu.INTRESTITIAL_AD_PUB_ID);

			// The interstitial gets a unit id and a listener here but no load request.
			// onBackPressed sends that request, and the listener shows the ad once it has loaded.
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
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				
				Intent i=new Intent(Ab.this,Ac.class);
				// Ac uses "sec_pos" as an index into the DescListData cache to choose its starting
				// page.
				i.putExtra("sec_pos", position);
				i.putExtra("sec_name", txt_name);
				startActivity(i);
				overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_top);
			}
		});
	}
		
	/**
	 * Only the gift_app view is handled, and only when a network is connected. Other ids are
	 * ignored.
	 */
	public void topBtn(View v) {
		
		switch (v.getId()) 
		{
		case R.id.gift_app:

			if(isNetworkAvailable()){
				Intent i =new Intent(Ab.this,Ga.class);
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
	 * False when there is no active network or when the active one is not connected.
	 */
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	public void onBackPressed() {
		// The ad is requested just before leaving this screen. Loading is asynchronous, so the
		// listener shows the ad whenever loading completes.
		interstitial.loadAd(adRequest);
		finish();
		super.onBackPressed();
		overridePendingTransition(R.anim.abc_slide_in_top, R.anim.abc_slide_out_bottom);
	}
		
	/**
	 * Same flow as the category task in Aa, but reads the description URL and fills the
	 * DescListData cache.
	 */
	private class JSONParse extends AsyncTask<String, String, JSONObject> {

		private ProgressDialog pDialog;

		JSONArray jsonArray = null;
		ArrayList<DescListData> desc_arr = new ArrayList<DescListData>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			pDialog = new ProgressDialog(Ab.this);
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
			JSONObject json = jParser.getJSONFromUrl(Uu.DESCRIPTION);

			return json;
		}

		@Override
		protected void onPostExecute(JSONObject json) {

			try {
				// Each item needs an int "p_id" and the strings "c_name" and "c_desc". Parsing
				// stops at the first item that lacks one, and earlier items are kept.
				jsonArray = json.getJSONArray("app_list");

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject2 = jsonArray.getJSONObject(i);
					int desc_id = jsonObject2.getInt("p_id");
					String desc_title = jsonObject2.getString("c_name");
					String desc_detail = jsonObject2.getString("c_desc");

					DescListData data = new DescListData();
					data.setPid(desc_id);
					data.setDesc_title(desc_title);
					data.setDesc_detail(desc_detail);
					desc_arr.add(data);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			// The cache is replaced even when nothing was parsed. An empty result therefore leaves
			// an empty cache, and the empty-cache branch in onCreate downloads again on the next
			// visit.
			DescListData.setArr(desc_arr);
			
			adp = new SLAdap(Ab.this, desc_arr);
			list.setAdapter(adp);
			pDialog.dismiss();
		}

	}

}
