package com.taltato.tools.screenshotanimator;

class PostRecordingAdListener extends com.google.android.gms.ads.AdListener {

	PostRecordingAdListener(PostRecordingActivity activity) {
		this.activity = activity;
	}
	
	final PostRecordingActivity activity;
	
	@Override
	public void onAdClosed() {
		// When the ad closes, the activity goes back to the main screen.
		activity.returnToMain();
	}
}
