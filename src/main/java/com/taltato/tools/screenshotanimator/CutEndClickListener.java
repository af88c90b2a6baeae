package com.taltato.tools.screenshotanimator;

import android.preference.Preference;

/**
 * Passes a click on the cut-from-end preference to MainActivity's slider dialog and returns its
 * result as the handled flag.
 */
class CutEndClickListener implements Preference.OnPreferenceClickListener {
	final MainActivity activity;

	CutEndClickListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public boolean onPreferenceClick(Preference pref) {
		return activity.showCutEndDialog(pref);
	}
}
