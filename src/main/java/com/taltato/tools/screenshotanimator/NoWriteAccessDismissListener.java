/*
 * Finishes the activity when the no-write-access dialog is dismissed. It reaches the activity
 * through the task that built that dialog.
 */
package com.taltato.tools.screenshotanimator;

import android.content.DialogInterface;

class NoWriteAccessDismissListener implements DialogInterface.OnDismissListener {

	@Override
	public void onDismiss(final DialogInterface dialogInterface) {
		
		parent.activity.finish();
	}

	NoWriteAccessDismissListener(final NoWriteAccessDialogTask parent) {
		this.parent = parent;
	}
	
	final NoWriteAccessDialogTask parent;

}
