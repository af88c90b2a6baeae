package com.taltato.tools.screenshotanimator;

class PostRecordingAdListener extends com.google.android.gms.ads.a_2 {

	PostRecordingAdListener(PostRecordingActivity activity) {
		this.activity = activity;
	}
	
	final PostRecordingActivity activity;
	
	@Override
	public void b() {
		// Forwards this call to the activity's onAdClosed with no other work.
		activity.onAdClosed();
	}
}
