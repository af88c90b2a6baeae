/*
 * Wraps the default SharedPreferences so that a null context still works: reads return the given
 * default and writes return false.
 */
package com.taltato.lib.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * <code>SharedPreferences</code> wrapper
 * 
 * 
 */
public class Preferences {
	/**
	 * Stays null when no context is given; every accessor checks it before use.
	 */
	private SharedPreferences prefs;

	public Preferences(final Context context) {
		if (context != null)
		    prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public int getInt(final String key, final int defValue) {
		if (prefs == null)
			return defValue;
		return prefs.getInt(key, defValue);
	}

	public long getLong(final String key, final long defValue) {
		if (prefs == null)
			return defValue;
		return prefs.getLong(key, defValue);
	}

	public String getString(final String key, final String defValue) {
		if (prefs == null)
			return defValue;
		return prefs.getString(key, defValue);
	}

	public boolean getBoolean(final String key, final boolean defValue) {
		if (prefs == null)
			return defValue;
		return prefs.getBoolean(key, defValue);
	}

	public boolean putInt(final String key, final int value) {
		if (prefs == null)
			return false;
		// Each put method writes one key and commits at once. commit is synchronous and returns
		// whether the write succeeded, and that result is passed back to the caller.
		return prefs.edit().putInt(key, value).commit();
	}

	public boolean putLong(final String key, final long value) {
		if (prefs == null)
			return false;
		return prefs.edit().putLong(key, value).commit();
	}

	public boolean putString(final String key, final String value) {
		if (prefs == null)
			return false;
		return prefs.edit().putString(key, value).commit();
	}

	public boolean putBoolean(final String key, final boolean value) {
		if (prefs == null)
			return false;
		return prefs.edit().putBoolean(key, value).commit();
	}

}
