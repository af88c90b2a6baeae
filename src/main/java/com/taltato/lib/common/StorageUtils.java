package com.taltato.lib.common;

import android.os.Environment;

public class StorageUtils {

	/**
	 * Determines whether the external storage is mounted
	 */
	public static boolean isExternalStorageMounted() {
		// Only MEDIA_MOUNTED counts, so a read-only mount returns false.
		final String state = Environment.getExternalStorageState();
		return state.equals(Environment.MEDIA_MOUNTED);
	}
}
