/*
 * Runs screencap through su as a separate process and waits for it, so each call blocks until the
 * capture has ended.
 */
package com.taltato.lib.common;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Takes screenshots through root: the device's su runs screencap
 * 
 */
public class ScreenshotUtils {

	/**
	 * Writes a PNG of the screen at path; returns false when su is missing, refuses or fails
	 */
	public static boolean takeScreenshot(final Context context, final String path) {
		try {
			// su gets the whole screencap command as one argument after -c, with path appended as
			// it is.
			final Process su = Runtime.getRuntime().exec(new String[] { "su", "-c", "screencap -p " + path });
			// Only exit code 0 counts as success.
			return su.waitFor() == 0;
		} catch (IOException ex) {
			return false;
		} catch (InterruptedException ex) {
			return false;
		}
	}

	/**
	 * Returns the screenshot file when it exists afterwards, otherwise null
	 */
	public static File tryTakeScreenshot(final Context context, final String path) {
		takeScreenshot(context, path);
		final File file = new File(path);
		// The result depends only on whether the file exists afterwards, not on what
		// takeScreenshot returned.
		return file.exists() ? file : null;
	}
}
