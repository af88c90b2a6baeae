/*
 * When the timescale dialog is dismissed, a nonzero chosen value is saved as an int preference and
 * shown in the timescale summary along with a seconds label.
 */
package com.taltato.tools.screenshotanimator;

import android.content.DialogInterface;

class TimescaleDismissListener implements DialogInterface.OnDismissListener {

	TimescaleDismissListener(final MainActivity activity, final SelectionOption option) {
		this.activity = activity;
		this.option = option;
	}
	
	final MainActivity activity;
	
	private final SelectionOption option;

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		
	    // A value of 0 is ignored, which leaves both the stored preference and the summary
	    // unchanged.
	    if (option.getCurrentValue() != 0) {

		activity.prefs.putInt(activity.getString(R.string.pref_timescale),
			option.getCurrentValue());
		// For a value of 2, the summary reads the selected-value label, ": 2", a space, then the
		// seconds label.
		activity.timescalePref.setSummary(new StringBuilder().append(
			activity.getString(R.string.selected_value)).append(": ")
			.append(option.getCurrentValue()).append(" ").append(
				activity.getString(R.string.seconds)).toString());
	    }
	}

}
