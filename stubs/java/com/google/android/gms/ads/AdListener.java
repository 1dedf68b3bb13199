// Stand-in for the ad service's listener: the ad service can't be had here, so neither call comes.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
