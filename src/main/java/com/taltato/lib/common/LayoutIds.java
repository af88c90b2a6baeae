package com.taltato.lib.common;

/**
 * Contains IDs of layout resources
 * 
 * 
 */
public final class LayoutIds {
	/**
	 * Set as the content of DirectoryBrowserDialog in onCreate.
	 */
	public static final int dialog_directory_browser = 2130903042;
}
