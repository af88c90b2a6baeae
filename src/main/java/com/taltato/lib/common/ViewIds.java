/*
 * Holds the fixed view ids that DirectoryBrowserDialog looks up with findViewById in its layout.
 * Each id must exist there, or the lookup returns null.
 */
package com.taltato.lib.common;

public final class ViewIds {
	public static final int ll_buttons = 2131165212;

	public static final int lv_directories = 2131165211;
	public static final int tv_no_dir_found = 2131165213;
	public static final int ll_create_dir = 2131165214;
	public static final int et_directory_name = 2131165215;
	public static final int btn_create_directory = 2131165216;
	public static final int btn_cancel_creating_dir = 2131165217;
	public static final int btn_new = 2131165218;
	public static final int btn_back = 2131165219;
}
