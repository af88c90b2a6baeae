/*
 * When the presentation timestamp dialog is dismissed, a nonzero chosen value is saved as an int
 * preference and shown in a two-line summary.
 */
package com.taltato.tools.screenshotanimator;

import android.content.DialogInterface;

class PresentationTimestampDismissListener implements DialogInterface.OnDismissListener {

	PresentationTimestampDismissListener(final MainActivity activity, final SelectionOption option) {
		this.activity = activity;
		this.option = option;
	}
	
	final MainActivity activity;
	
	private final SelectionOption option;

	@Override
	public void onDismiss(final DialogInterface dialogInterface) {
		
		// A value of 0 is skipped entirely, so neither the saved preference nor the summary
		// changes and the previous setting stays in place.
		if (option.getCurrentValue() != 0) {
		    
		    activity.prefs.putInt(activity.getString(R.string.pref_pts), option.getCurrentValue());
			
		    // The first line is the timestamp label; the second is the selected-value label, a
		    // colon and the number, for example ": 30" for 30.
		    activity.ptsPref.setSummary(new StringBuilder()
			.append(activity.getString(R.string.presentation_timestamp_in_timescale))
			.append("\n")
			.append(activity.getString(R.string.selected_value)).append(": ")
			    .append(option.getCurrentValue()).toString());
		}
	}

}
