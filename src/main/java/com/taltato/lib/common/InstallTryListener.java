/*
 * Opens the market page of the promoted package, then stores Long.MAX_VALUE as the install
 * prompt's show-after time.
 */
package com.taltato.lib.common;

import android.content.Context;
import android.content.DialogInterface;

class InstallTryListener implements DialogInterface.OnClickListener {
    private final Context context;
    private final String packageName;
    private final Preferences prefs;

    InstallTryListener(final Context context, final String packageName, final Preferences prefs) {
        this.context = context;
        this.packageName = packageName;
        this.prefs = prefs;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        AppPromoter.openMarket(context, true, packageName);
        // No current time in milliseconds reaches this value, so createInstallDialog stops
        // offering the prompt.
        prefs.putLong(AppPromoter.KEY_SHOW_INSTALL_DIALOG_AFTER, Long.MAX_VALUE);
    }
}
