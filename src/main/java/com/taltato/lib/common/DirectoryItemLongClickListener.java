package com.taltato.lib.common;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.List;

/**
 * Selects a folder on long press. A path that contains a space is rejected with a toast. Otherwise
 * the dialog's listener, if one is set, receives the path, and the dialog closes.
 */
class DirectoryItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final DirectoryBrowserDialog browser;
    private final List<String> directories;

    DirectoryItemLongClickListener(final DirectoryBrowserDialog browser, final List<String> directories) {
        this.browser = browser;
        this.directories = directories;
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        if (directories.get(position).contains(" ")) {
            Toast.makeText(browser.context, browser.context.getString(StringIds.path_cannot_contain_space),
                    Toast.LENGTH_SHORT).show();
            // Returns before dismiss, so the dialog stays open for another choice.
            return false;
        }
        if (browser.listener != null)
            browser.listener.onDirectorySelected(directories.get(position));
        // Closes even when no listener is set.
        browser.dismiss();
        return true;
    }
}
