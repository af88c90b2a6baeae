/*
 * Deletes a folder tree depth first, because File.delete fails on a folder that still has entries;
 * for a plain file, listFiles returns null and the recursion ends.
 */
package com.taltato.lib.common;

import java.io.File;

public class FileUtils {

	/**
	 * Deletes the folder with everything in it; returns whether the folder itself was deleted
	 */
	public static boolean deleteDirectory(final String path) {
		final File dir = new File(path);
		final File[] files = dir.listFiles();
		if (files != null)
			for (final File file : files)
				deleteDirectory(file.getAbsolutePath());
		return dir.delete();
	}
}
