/*
 * Runs a background loop that saves screenshots as PNG files in a capture folder until the shared
 * "PREF_SERVICE_ENABLED" flag reads false. run clears the folder first and adds up only the time
 * spent inside each screenshot call. The total reaches the callback through stopCapture, which the
 * end of the loop or another thread may call. Because the listener is cleared under the lock, only
 * the first call reaches it.
 */
package com.taltato.tools.screenshotanimator;

import android.content.Context;
import android.os.Environment;

import com.taltato.lib.common.FileUtils;
import com.taltato.lib.common.Preferences;
import com.taltato.lib.common.ScreenshotUtils;
import com.taltato.lib.common.StringUtils;

import java.io.File;
import java.util.concurrent.locks.ReentrantLock;

public class CaptureThread extends Thread {
	private Context context;
	private boolean running;
	private ReentrantLock lock;
	private CaptureCallback listener;
	private long elapsedMillis;

	public CaptureThread(Context context, CaptureCallback listener) {
		this.context = context;
		this.lock = new ReentrantLock();
		this.lock.lock();
		try {
			this.listener = listener;
		} finally {
			this.lock.unlock();
		}
		this.elapsedMillis = 0;
		setRunning(false);
	}

	/**
	 * Example: a root of "/sdcard" gets a slash, then the app name with its whitespace removed,
	 * then another slash; the folder is created if it is missing.
	 */
	public static String getCaptureDirectory(Context context) {
		String captureDir = Environment.getExternalStorageDirectory().getAbsolutePath();

		if (!captureDir.endsWith("/")) {
			captureDir = captureDir + "/";
		}
		captureDir = captureDir + StringUtils.removeWhitespace(context.getString(R.string.app_name)) + "/";
		File captureDirFile = new File(captureDir);
		if (!captureDirFile.exists()) {
			captureDirFile.mkdirs();
		}
		return captureDir;
	}

	private synchronized void setRunning(boolean running) {
		this.running = running;
	}

	public void stopCapture() {
		this.lock.lock();
		try {
			if (this.listener != null) {
				this.listener.onCaptureStopped(elapsedMillis);
				this.listener = null;
			}
		} finally {
			lock.unlock();
		}
	}

	@Override
	public void run() {
		setRunning(true);
		FileUtils.deleteDirectory(getCaptureDirectory(context));

		boolean shouldStopCapture = false;
		elapsedMillis = 0;
		String capturePath;
		while (!shouldStopCapture) {
			capturePath = getCaptureDirectory(context) + System.currentTimeMillis() + ".png";
			long startMillis = System.currentTimeMillis();
			ScreenshotUtils.takeScreenshot(context, capturePath);
			elapsedMillis = elapsedMillis + (System.currentTimeMillis() - startMillis);
			// The flag is checked only after each shot, so at least one screenshot is always
			// attempted.
			shouldStopCapture = !new Preferences(context).getBoolean("PREF_SERVICE_ENABLED", false);
		}

		stopCapture();
		setRunning(false);
	}
}
