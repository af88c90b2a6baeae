/*
 * Builds a not-rooted dialog whose only button is OK. It attaches a listener that finishes the
 * activity once the dialog is dismissed.
 */
package com.taltato.tools.screenshotanimator;

import android.app.Dialog;

import com.taltato.lib.common.DialogFactory;

class NotRootedDialogTask implements Runnable {

	NotRootedDialogTask(final MainActivity activity) {
		this.activity = activity;
	}
	
	final MainActivity activity;
	
	@Override
	public void run() {
		
		final Dialog dialog = DialogFactory.createDialog(activity, R.drawable.ic_launcher,
				activity.getString(R.string.not_rooted),
				activity.getString(R.string.device_requires_root),
				null,
				null,
				null,
				activity.getString(R.string.ok),
				null,
				null,
				null,
				null,
				null,
				true);
		// The dismiss listener fires on any dismissal, not only on OK, so every way of closing the
		// dialog ends the activity.
		dialog.setOnDismissListener(new NotRootedDismissListener(this));

	}

}
