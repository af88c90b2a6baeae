/*
 * Deletes the recorded video file and shows a toast saying whether that worked. It then hands off
 * to showResultAndExit, which shows the ad or returns to the main screen.
 */
package com.taltato.tools.screenshotanimator;

import android.view.View;
import android.widget.Toast;

import java.io.File;

class DiscardClickListener implements View.OnClickListener {
	final PostRecordingActivity activity;

	DiscardClickListener(PostRecordingActivity postRecordingActivity) {
		this.activity = postRecordingActivity;
	}

	@Override
	public void onClick(View v) {
		File videoFile = new File(activity.videoPath);
		String message;
		// File.delete returns false when the file is missing or cannot be removed.
		if (videoFile.delete()) {
			message = activity.getString(R.string.video_discarded) + "!";
		} else {
			message = activity.getString(R.string.error_while_deleting_video);
		}
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		activity.showResultAndExit();
	}
}
