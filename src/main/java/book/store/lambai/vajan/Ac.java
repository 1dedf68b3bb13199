/*
 * Shows one description item per ViewPager page from the DescListData cache, starting at the
 * "sec_pos" index, with the title bar showing the current item's title. intPos tracks the page on
 * screen. Swipes update it through the page listener, and the Prev and Next buttons update it
 * directly. The mail, message, copy, share and package-specific send buttons all read the detail
 * text of the item at intPos. Ads are set up first, and the interstitial is shown as soon as it
 * loads.
 */
package book.store.lambai.vajan;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.ClipboardManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import data.load.server.DescListData;

import java.util.ArrayList;

/**
 * TargetApi only silences lint for newer API calls. The copy button still checks SDK_INT at
 * runtime before using them.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Ac extends Activity{
	/**
	 * intposition keeps the starting index from the intent, while intPos follows the page
	 * currently shown.
	 */
	int intposition = 0,intPos=0;
	TextView txt,txt_tit;
	CPAdap mCustomPagerAdapter;
	ViewPager mViewPager;
	ArrayList<DescListData> arr_t=new ArrayList<DescListData>();
	private InterstitialAd interstitial;
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_shayari);

		// Ad setup failures are swallowed, so the pager below is still built.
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
			interstitial.loadAd(adRequest);
			
			interstitial.setAdListener(new AdListener() {
				public void onAdLoaded() {
					if (interstitial.isLoaded()) {
						interstitial.show();
					}	    	
				}
				public void onAdFailedToLoad(int errorCode) {
				}
			});
		}catch(Exception ad){
		}

		// The fullscreen flag hides the status bar while this screen is shown.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		txt_tit= (TextView) findViewById(R.id.title);
		// The asset font is applied only to the title view.
		Typeface tf = Typeface.createFromAsset(getAssets(), "font.ttf");
		txt_tit.setTypeface(tf);
		intposition = getIntent().getIntExtra("sec_pos", 0);
		intPos=intposition;
		arr_t=DescListData.getArr();
		// After the process is restored the description cache is empty: go back to Ab, which
		// fetches it again.
		if(arr_t.size()<=intPos){
			// For example, with sec_pos 4 and only 4 cached items, the check 4 <= 4 closes the
			// screen before get(4) can run.
			finish();
			return;
		}
		txt_tit.setText(arr_t.get(intPos).getDesc_title());
		
		mCustomPagerAdapter = new CPAdap(this, arr_t);

		mViewPager = (ViewPager) findViewById(R.id.viewPager);
		// A failure while setting the page transformer is ignored, and the pager keeps its default
		// page animation.
		try{
			mViewPager.setPageTransformer(true, new DPTrans());
		}catch(Exception ex){}
		mViewPager.setAdapter(mCustomPagerAdapter);
		// The listener is attached only after this jump, so reaching the starting page does not
		// call onPageSelected. The title for that page comes from the setText above.
		mViewPager.setCurrentItem(intPos);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// Keeps intPos in step with swipes, because every button reads the item at intPos.
				intPos=position;
				txt_tit.setText(arr_t.get(intPos).getDesc_title());
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	public void onClickButton(View v) {

		switch (v.getId()) 
		{
		case R.id.btnPrev:

			// Prev and Next keep intPos within 0 to size-1. For example, with 5 items and intPos
			// 4, Next leaves intPos at 4 and only sets the title again. A real move also triggers
			// onPageSelected, which sets the same values.
			if (intPos > 0){
				intPos = intPos - 1;
				mViewPager.setCurrentItem(intPos);
			}
			txt_tit.setText(arr_t.get(intPos).getDesc_title());
			break;

		case R.id.btnNext:

			if (intPos < arr_t.size() - 1){
				intPos = intPos + 1;	
				mViewPager.setCurrentItem(intPos);
			}
			txt_tit.setText(arr_t.get(intPos).getDesc_title());
			break;

		case R.id.btnMail:

			// The message/rfc822 type limits the choice to apps that handle email. If none is
			// installed, the ActivityNotFoundException leads to the toast.
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Via..."+ getResources().getString(R.string.app_name));
			emailIntent.putExtra(Intent.EXTRA_TEXT,getResources().getString(R.string.app_name)+" : "+arr_t.get(intPos).getDesc_detail());
			emailIntent.setType("message/rfc822");
			try {
			    startActivity(emailIntent);
			} catch (ActivityNotFoundException ex) {
			    Toast.makeText(getApplicationContext(), "No email app has been installed.", Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.btnMessage:

			// Opens a messaging screen with the app name and the detail text passed in the
			// "sms_body" extra.
			Intent sms_intent = new Intent();
			sms_intent.setAction(Intent.ACTION_VIEW);
			sms_intent.setType("vnd.android-dir/mms-sms");			
			sms_intent.putExtra("sms_body",getResources().getString(R.string.app_name)+" : "+arr_t.get(intPos).getDesc_detail());
			try {
			    startActivity(sms_intent);
			} catch (ActivityNotFoundException ex) {
			    Toast.makeText(getApplicationContext(), "No messaging app has been installed.", Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.btnCopy:

			// On newer versions only the detail text is copied. On older ones the app name is
			// added in front of it, so the copied text differs by version. In the older path
			// errors are swallowed, and the success toast appears either way.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			{
				android.content.ClipboardManager myClipboard 	= (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData myClip 								= ClipData.newPlainText("label", arr_t.get(intPos).getDesc_detail());
				myClipboard.setPrimaryClip(myClip);	    
				Toast.makeText(this, "Copied successfully", Toast.LENGTH_SHORT).show();
			}
			else
			{
				try {
					ClipboardManager myClipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
					myClipboard.setText(getResources().getString(R.string.app_name)+" : " + arr_t.get(intPos).getDesc_detail());
				} catch (Exception e) {}
				Toast.makeText(this, "Copied successfully", Toast.LENGTH_SHORT).show();
			}	
			break;

		case R.id.btnShare:

			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name)+" : "+arr_t.get(intPos).getDesc_detail());
			// createChooser makes the system show a picker rather than launching a default app.
			startActivity(Intent.createChooser(sharingIntent, "Share via..."));
			break;

		case R.id.btnWhatsaap:
			
			Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
			whatsappIntent.setType("text/plain");
			// setPackage limits the intent to one named package. If that package is not installed,
			// startActivity throws and the toast is shown instead.
			whatsappIntent.setPackage("com.whatsapp");
			whatsappIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name)+" : "+ arr_t.get(intPos).getDesc_detail());
			try {
			    startActivity(whatsappIntent);
			} catch (ActivityNotFoundException ex) {
			    Toast.makeText(getApplicationContext(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
			}
			break;
			
		}
	}

	@Override
	public void onBackPressed() {
		// overridePendingTransition follows finish so that it replaces the exit animation.
		finish();
		super.onBackPressed();
		overridePendingTransition(R.anim.abc_slide_in_top, R.anim.abc_slide_out_bottom);
	}
	
}
