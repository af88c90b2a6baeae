/*
 * Checks whether the batch uninstall prompt is due and, only then, posts the prompt task to the
 * activity's handler.
 */
package com.taltato.tools.screenshotanimator;

class DeferredBatchUninstallTask implements Runnable {

	DeferredBatchUninstallTask(final MainActivity activity) {
		this.activity = activity;
	}

	final MainActivity activity;

	@Override
	public void run() {

		if (activity.needsBatchUninstallPrompt()) {

			activity.handler.post(new BatchUninstallerPromptTask(this));
		}
	}
}
