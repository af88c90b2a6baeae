/*
 * Passes a click on the duration preference to MainActivity's slider dialog and returns its result
 * as the handled flag.
 */
package com.taltato.tools.screenshotanimator;

import android.preference.Preference;

class DurationClickListener implements Preference.OnPreferenceClickListener {
	final MainActivity activity;

	DurationClickListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public boolean onPreferenceClick(Preference pref) {
		return activity.showDurationDialog(pref);
	}
}
