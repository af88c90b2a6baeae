/*
 * Save button handler: the video is already written, so it only shows the result and leaves.
 */
package com.taltato.tools.screenshotanimator;

import android.view.View;

class ResultClickListener implements View.OnClickListener {
	final PostRecordingActivity activity;

	ResultClickListener(PostRecordingActivity postRecordingActivity) {
		this.activity = postRecordingActivity;
	}

	@Override
	public void onClick(View v) {
		activity.showResultAndExit();
	}
}
