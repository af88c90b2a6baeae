/*
 * Stand-in for the ad SDK, which no registry serves: the ad listener.
 */
package com.google.android.gms.ads;

public class AdListener {
	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
