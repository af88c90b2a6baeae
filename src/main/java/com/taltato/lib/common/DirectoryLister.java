/*
 * Turns one folder path into a list of subfolder path strings, with DirectoryFilter deciding which
 * entries count.
 */
package com.taltato.lib.common;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the folders inside a folder
 * 
 */
public class DirectoryLister {
	/**
	 * Returns the absolute paths of the subfolders that DirectoryFilter accepts, in name order. A
	 * folder that can't be read gives an empty list.
	 */
	public static List<String> list(final String dir) {
		final List<String> paths = new ArrayList<String>();
		// listFiles also returns null for a path that is not a folder, not only for one that can't
		// be read.
		final File[] dirs = new File(dir).listFiles(new DirectoryFilter());
		if (dirs != null) {
			Arrays.sort(dirs);
			for (final File d : dirs)
				paths.add(d.getAbsolutePath());
		}
		return paths;
	}
}
