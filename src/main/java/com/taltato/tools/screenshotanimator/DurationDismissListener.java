/*
 * When the duration dialog is dismissed, this listener saves the chosen value as an int preference
 * and rebuilds the duration preference summary from it.
 */
package com.taltato.tools.screenshotanimator;

import android.content.DialogInterface;

class DurationDismissListener implements DialogInterface.OnDismissListener {

	DurationDismissListener(final MainActivity activity, final SelectionOption option) {
		this.activity = activity;
		this.option = option;
	}
	
	final MainActivity activity;
	
	private final SelectionOption option;

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		
		int value = option.getCurrentValue();
		
		activity.prefs.putInt(activity.getString(R.string.pref_duration),
                value);
		// The summary has two lines: the duration label, then the selected-value label, a colon
		// and the number. For example, a value of 5 ends the second line with ": 5".
		activity.durationPref.setSummary(new StringBuilder()
    		.append(activity.getString(R.string.duration_of_screenshot))
    		.append("\n")
    		.append(activity.getString(R.string.selected_value)).append(": ")
    		.append(value).toString());
	}

}
