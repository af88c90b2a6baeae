/*
 * When the image is tapped, opens the activity's recorded video in whichever app handles viewing
 * video.
 */
package com.taltato.tools.screenshotanimator;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class VideoImageClickListener implements View.OnClickListener {
	final PostRecordingActivity activity;

	VideoImageClickListener(PostRecordingActivity postRecordingActivity) {
		this.activity = postRecordingActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		try {
			intent.setDataAndType(Uri.parse(activity.videoPath), "video/*");
			activity.startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			// When no app matches, the error is only printed and the tap does nothing else.
			ex.printStackTrace();
		}
	}
}
