/*
 * Maps string names used by the promoter, the directory browser and the feedback code to fixed
 * integer resource ids. These ids are passed to Context.getString, so each value has to be an id
 * that exists in the app's resources.
 */
package com.taltato.lib.common;

/**
 * Contains IDs of string resources
 * 
 * 
 */
public final class StringIds {
	/**
	 * app_name fills the subject of both the share intent and the feedback intent.
	 */
	public static final int app_name = 2131034144;

	public static final int rate_5_stars = 2131034149;
	public static final int send_feedback = 2131034148;
	public static final int share_this_app = 2131034157;
	public static final int no_internet = 2131034159;
	public static final int unknown = 2131034158;

	/**
	 * share labels the share button and also titles the share chooser.
	 */
	public static final int share = 2131034147;
	public static final int rate_now = 2131034150;
	public static final int later = 2131034151;
	public static final int perform_long_click_to_select_folder = 2131034156;
	public static final int share_message = 2131034146;

	public static final int enter_folder_name = 2131034152;

	public static final int error_while_creating_folder = 2131034154;
	public static final int folder_created_successfully = 2131034155;
	public static final int no_directories_found = 2131034145;
	/**
	 * Shown when a long-pressed path contains a space.
	 */
	public static final int path_cannot_contain_space = 2131034160;
	public static final int please_enter_folder_name = 2131034153;

	/**
	 * try_it_now and new_application label the install prompt's button and title.
	 */
	public static final int try_it_now = 2131034162;
	public static final int new_application = 2131034161;

}
