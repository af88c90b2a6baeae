/*
 * Offers the video to other apps through a send intent that carries the file path as its stream
 * with a video type. If no app can take it, the exception is only logged.
 */
package com.taltato.tools.screenshotanimator;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ShareClickListener implements View.OnClickListener {
	final PostRecordingActivity activity;

	ShareClickListener(PostRecordingActivity postRecordingActivity) {
		this.activity = postRecordingActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		try {
			intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(activity.videoPath));
			intent.setType("video/*");
			activity.startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			ex.printStackTrace();
		}
	}
}
