/*
 * Screen shown after recording that lets the user save, discard or share the newest video.
 * setupViews loads an interstitial ad and works out videoPath from the video counter. The button
 * listeners use videoPath and end in showResultAndExit, which shows the ad if it has loaded or
 * otherwise returns to MainActivity.
 */
package com.taltato.tools.screenshotanimator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.taltato.lib.common.Preferences;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class PostRecordingActivity extends Activity {
	String videoPath;
	private InterstitialAd interstitialAd;

	/**
	 * Starts MainActivity anew, because MainActivity finished itself when capture began.
	 */
	final void returnToMain() {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * The discard and share listeners read videoPath, so it is resolved here during onCreate.
	 */
	private void setupViews() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		interstitialAd.setAdListener(new PostRecordingAdListener(this));
		interstitialAd.loadAd(new AdRequest.Builder().build());
		Preferences prefs=new Preferences(this);
		// The counter already points past the saved video, so one is subtracted: a stored 4 gives
		// SCREEN_RECORDER3.mp4.
		videoPath = FrameCaptureService.getVideoPath(this, prefs.getLong("PREF_VIDEO_NUMBER", 1)-1);
		ImageView ivVideoImage = (ImageView) findViewById(R.id.iv_video_image);
		ivVideoImage.setOnClickListener(new VideoImageClickListener(this));

		ImageButton imgBtnSave = (ImageButton) findViewById(R.id.img_btn_save);
		imgBtnSave.setOnClickListener(new ResultClickListener(this));

		ImageButton imgBtnDiscard = (ImageButton) findViewById(R.id.img_btn_discard);
		imgBtnDiscard.setOnClickListener(new DiscardClickListener(this));

		ImageButton imgBtnShare = (ImageButton) findViewById(R.id.img_btn_share);
		imgBtnShare.setOnClickListener(new ShareClickListener(this));
	}

	/**
	 * The saved toast appears only if the file still exists, so not after a successful discard.
	 * Returns to main only when interstitialAd.isLoaded() is false.
	 */
	final void showResultAndExit() {
		File file = new File(videoPath);
		if (file.exists()) {
			Toast.makeText(this, getString(R.string.video_successfully_saved) + ":\n" + videoPath, Toast.LENGTH_SHORT).show();
		}
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			returnToMain();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_recording);

		setupViews();
	}
}
