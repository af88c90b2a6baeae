/*
 * Handles the create button of the folder form by delegating to
 * DirectoryBrowserDialog.createDirectory, which validates the name and reports the result.
 */
package com.taltato.lib.common;

import android.view.View;

class CreateDirClickListener implements View.OnClickListener {
    final DirectoryBrowserDialog browser;

    CreateDirClickListener(final DirectoryBrowserDialog browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(final View v) {
        browser.createDirectory();
    }
}
