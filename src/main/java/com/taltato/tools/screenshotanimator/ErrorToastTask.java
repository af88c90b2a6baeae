/*
 * Shows the long frame-capture error toast; it is posted to a main-looper handler because the
 * failure is found on a background thread.
 */
package com.taltato.tools.screenshotanimator;

import android.widget.Toast;

class ErrorToastTask implements Runnable {
	final FrameCaptureService service;

	ErrorToastTask(FrameCaptureService frameCaptureService) {
		this.service = frameCaptureService;
	}

	@Override
	public void run() {
		Toast.makeText(service, service.getString(R.string.error_while_capturing_frames), Toast.LENGTH_LONG).show();
	}
}
