package com.taltato.lib.common;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * Opens the tapped entry of the directory list in DirectoryBrowserDialog.
 */
class DirectoryItemClickListener implements AdapterView.OnItemClickListener {
    final DirectoryBrowserDialog browser;
    private final List<String> directories;

    DirectoryItemClickListener(final DirectoryBrowserDialog browser, final List<String> directories) {
        this.browser = browser;
        this.directories = directories;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // position indexes the same list the adapter was built from, and that entry becomes the
        // new path to list.
        final String clicked = directories.get(position);
        browser.listDirectory(clicked);
    }
}
