/*
 * Holds fixed integer drawable resource ids; NotificationHelper uses ic_launcher as the small icon
 * when cancelling.
 */
package com.taltato.lib.common;

public final class DrawableIds {
	public static final int add_folder = 2130837504;
	public static final int back = 2130837505;
	public static final int check = 2130837506;
	public static final int cross = 2130837531;
	public static final int ic_launcher = 2130837533;

}
