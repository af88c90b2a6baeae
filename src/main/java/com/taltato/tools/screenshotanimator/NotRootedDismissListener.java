/*
 * Finishes the activity when the not-rooted dialog is dismissed. It reaches the activity through
 * the task that built that dialog.
 */
package com.taltato.tools.screenshotanimator;

import android.content.DialogInterface;

class NotRootedDismissListener implements DialogInterface.OnDismissListener {

	@Override
	public void onDismiss(final DialogInterface dialogInterface) {
		
		parent.activity.finish();
	}

	NotRootedDismissListener(final NotRootedDialogTask parent) {
		this.parent = parent;
	}
	
	final NotRootedDialogTask parent;

}
