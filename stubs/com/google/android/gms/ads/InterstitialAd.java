/*
 * Stand-in for the ad SDK's InterstitialAd (Google Mobile Ads), which can't be had here.
 * There is no ad network: an ad never loads, isLoaded() answers false and the app goes on.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}

	public void setAdListener(AdListener adListener) {
	}
}
