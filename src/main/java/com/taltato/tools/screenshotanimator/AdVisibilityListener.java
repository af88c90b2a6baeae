package com.taltato.tools.screenshotanimator;

import android.view.View;

class AdVisibilityListener extends com.google.android.gms.ads.a_2 {
	final MainActivity activity;

	AdVisibilityListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void a() {
		activity.adView.setVisibility(View.VISIBLE);
	}
}
