package com.taltato.lib.common;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final DirectoryBrowserDialog browser;

    BackClickListener(final DirectoryBrowserDialog browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(final View v) {
        // At the root the back button closes the dialog instead of listing.
        if (browser.getCurrentPath() == "/")
            browser.dismiss();
        else {
            String newPath = "/";
            // A path with a single slash, such as /sdcard, has the root as its parent. Otherwise
            // the last segment is dropped, so /mnt/sdcard becomes /mnt.
            if (browser.getCurrentPath().indexOf('/') == browser.getCurrentPath().lastIndexOf('/'))
                newPath = "/";
            else
                newPath = browser.getCurrentPath().substring(0, browser.getCurrentPath().lastIndexOf('/'));
            browser.listDirectory(newPath);
        }
    }
}
