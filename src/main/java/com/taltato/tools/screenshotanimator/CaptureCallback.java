/*
 * Receives the end of a capture with the milliseconds spent taking screenshots.
 */
package com.taltato.tools.screenshotanimator;

public interface CaptureCallback {
	public void onCaptureStopped(long elapsedMillis);
}
