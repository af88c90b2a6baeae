package com.taltato.tools.screenshotanimator;

import android.preference.Preference;

import com.taltato.lib.common.DirectorySelectedListener;

class SaveLocationPickedListener implements DirectorySelectedListener {

	SaveLocationPickedListener(final SaveLocationClickListener parent, final Preference preference) {
		this.parent = parent;
		this.preference = preference;
	}
	
	final SaveLocationClickListener parent;
	
	private final Preference preference;
	
	@Override
	public void onDirectorySelected(final String dir) {
		
		// The summary changes only when putString reports success, so a failed save leaves the old
		// path shown.
		if (parent.activity.prefs.putString(parent.activity.getString(R.string.pref_video_save_loc), dir)) {
			preference.setSummary(dir);
		}
	}

}
