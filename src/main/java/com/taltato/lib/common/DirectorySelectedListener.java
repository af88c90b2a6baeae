package com.taltato.lib.common;

/**
 * Gets executed when the directory is selected in <code>DirectoryBrowserDialog</code>
 * 
 */
public interface DirectorySelectedListener {
	/**
	 * Gets the long-clicked path, before the dialog is dismissed.
	 */
	public void onDirectorySelected(String dir);
}
