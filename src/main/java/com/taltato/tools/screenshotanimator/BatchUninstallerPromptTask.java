/*
 * A runnable that first refreshes the activity's batch uninstall state and then asks AppPromoter
 * for a promotion dialog naming the Batch Uninstaller app. It reaches the activity through the
 * deferred task that posted it.
 */
package com.taltato.tools.screenshotanimator;

import com.taltato.lib.common.AppPromoter;

class BatchUninstallerPromptTask implements Runnable {

	BatchUninstallerPromptTask(final DeferredBatchUninstallTask parent) {
		this.parent = parent;
	}

	final DeferredBatchUninstallTask parent;

	@Override
	public void run() {

		parent.activity.updateBatchUninstallState();

		AppPromoter.createPromoDialog(parent.activity, R.drawable.ic_launcher,
				parent.activity.getString(R.string.app_name),
				"Batch Uninstaller", "com.taltato.tools.quickuninstaller");

	}
}
