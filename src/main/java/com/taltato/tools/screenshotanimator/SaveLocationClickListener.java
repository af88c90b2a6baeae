/*
 * Opens a directory browser when the save-location preference is clicked. The chosen directory
 * goes to a picked-listener, which gets this listener and the preference passed in at
 * construction.
 */
package com.taltato.tools.screenshotanimator;

import android.preference.Preference;

import com.taltato.lib.common.DirectoryBrowserDialog;

class SaveLocationClickListener implements Preference.OnPreferenceClickListener {

	SaveLocationClickListener(final MainActivity activity, final Preference preference) {
		this.activity = activity;
		this.preference = preference;
	}
	
	final MainActivity activity;
	
	private final Preference preference;

	@Override
	public boolean onPreferenceClick(final Preference p) {
		
		final DirectoryBrowserDialog directoryBrowserDialog = new DirectoryBrowserDialog(activity);
		// The summary update targets the preference stored at construction, not the clicked
		// preference p.
		directoryBrowserDialog.setDirectorySelectedListener(new SaveLocationPickedListener(this, preference));
		directoryBrowserDialog.show();
		// Returning true marks the click as handled.
		return true;
	}

}
