package book.store.lambai.vajan;

import android.graphics.Bitmap;

/**
 * Values shared by the screens: the server's addresses, the ad unit ids, and what one screen
 * sets for another (the image path parts, the chosen category's pid and the shared image).
 */
public class Uu {
	public static String primary, secondnary, pid;
	public static Bitmap lbm;

	public static final String BANNER_AD_PUB_ID = "banner-ad-unit";
	public static final String INTRESTITIAL_AD_PUB_ID = "interstitial-ad-unit";

	static final String SERVER = "http://app-host.example/";
	public static final String AD_MAIN = SERVER + "ad_main";
	public static final String CATEGORY = SERVER + "category";
	public static final String DESCRIPTION = SERVER + "description";
}
