/*
 * Makes the main activity's banner view visible once an ad finishes loading; before that its
 * visibility stays as laid out.
 */
package com.taltato.tools.screenshotanimator;

import android.view.View;

class AdVisibilityListener extends com.google.android.gms.ads.AdListener {
	final MainActivity activity;

	AdVisibilityListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onAdLoaded() {
		activity.adView.setVisibility(View.VISIBLE);
	}
}
