package com.taltato.tools.screenshotanimator;

import android.preference.Preference;

class DelegatingPreferenceClickListener implements Preference.OnPreferenceClickListener {

	DelegatingPreferenceClickListener(final MainActivity activity) {
		this.activity = activity;
	}
	
	final MainActivity activity;

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Every click goes to the timescale handler, whichever preference was clicked, and its
		// result becomes the handled flag.
		return activity.showTimescaleDialog(preference);
	}

}
