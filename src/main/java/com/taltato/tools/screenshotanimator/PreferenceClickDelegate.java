package com.taltato.tools.screenshotanimator;

import android.preference.Preference;

/**
 * Listens for click events on {@link Preference}s and delegates them to the
 * parent MainActivity.
 */
class PreferenceClickDelegate implements Preference.OnPreferenceClickListener {

	PreferenceClickDelegate(final MainActivity activity) {
		this.activity = activity;
	}
	
	final MainActivity activity;

	@Override
	public boolean onPreferenceClick(final Preference preference) {

		// The activity's result is returned as is, so it decides whether the click counts as
		// handled.
		return activity.showPtsDialog(preference);
	}
}
