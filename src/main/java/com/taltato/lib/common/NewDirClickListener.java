/*
 * Opens DirectoryBrowserDialog's create-folder form, which hides the list and disables this button
 * until refreshViews runs.
 */
package com.taltato.lib.common;

import android.view.View;

class NewDirClickListener implements View.OnClickListener {
    final DirectoryBrowserDialog browser;

    NewDirClickListener(final DirectoryBrowserDialog browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(final View v) {
        browser.showCreateDirForm();
    }
}
