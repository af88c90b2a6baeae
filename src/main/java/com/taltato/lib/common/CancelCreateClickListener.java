/*
 * Cancels the create-folder form by asking DirectoryBrowserDialog to restore its list views and
 * re-enable the new-folder button.
 */
package com.taltato.lib.common;

import android.view.View;

class CancelCreateClickListener implements View.OnClickListener {
    final DirectoryBrowserDialog browser;

    CancelCreateClickListener(final DirectoryBrowserDialog browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(final View v) {
        browser.refreshViews();
    }
}
