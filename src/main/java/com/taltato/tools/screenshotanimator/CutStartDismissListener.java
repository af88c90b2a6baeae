/*
 * When the cut-start dialog is dismissed, this listener reads the chosen value, saves it as an int
 * preference and shows it in the cut-start preference summary.
 */
package com.taltato.tools.screenshotanimator;

import android.content.DialogInterface;

class CutStartDismissListener implements DialogInterface.OnDismissListener {

	CutStartDismissListener(final MainActivity activity, final SelectionOption option) {
		this.activity = activity;
		this.option = option;
	}
	
	final MainActivity activity;
	
	private final SelectionOption option;

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		
	    // The value is read once, so the saved number and the displayed summary always agree.
	    int value = option.getCurrentValue();
	    activity.prefs.putInt(activity.getString(R.string.pref_cut_start), value);
		activity.cutStartPref.setSummary(new StringBuilder().append(
			activity.getString(R.string.selected_value)).append(": ")
			.append(value).toString());
	}

}
