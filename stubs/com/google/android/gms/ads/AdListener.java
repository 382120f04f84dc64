/*
 * Stand-in for the ad SDK's AdListener (Google Mobile Ads), which can't be had here.
 * No ad ever shows, so no event is ever sent.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}
