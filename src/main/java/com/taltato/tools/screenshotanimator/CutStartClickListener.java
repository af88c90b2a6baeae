package com.taltato.tools.screenshotanimator;

import android.preference.Preference;

/**
 * Passes a click on the cut-from-start preference to MainActivity's slider dialog and returns its
 * result as the handled flag.
 */
class CutStartClickListener implements Preference.OnPreferenceClickListener {
	final MainActivity activity;

	CutStartClickListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public boolean onPreferenceClick(Preference pref) {
		return activity.showCutStartDialog(pref);
	}
}
