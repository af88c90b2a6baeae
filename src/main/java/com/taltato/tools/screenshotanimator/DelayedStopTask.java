/*
 * Waits 5000 ms, then holds captureLock while it tells the current capture thread, if there is
 * one, to stop. If the sleep is interrupted, the stop is skipped.
 */
package com.taltato.tools.screenshotanimator;

class DelayedStopTask implements Runnable {
	@Override
	public void run() {
		try {
			Thread.sleep(5000);
			FrameCaptureService.captureLock.lock();
			try {
				if (FrameCaptureService.captureThread != null) {
					FrameCaptureService.captureThread.stopCapture();
				}
			} finally {
				FrameCaptureService.captureLock.unlock();
			}
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}
	}
}
