/*
 * Turns the share prompt off, then opens the system share chooser with this app's store link.
 */
package com.taltato.lib.common;

import android.content.Context;
import android.content.DialogInterface;

class ShareNowListener implements DialogInterface.OnClickListener {
    private final Preferences prefs;
    private final Context context;

    ShareNowListener(final Preferences prefs, final Context context) {
        this.prefs = prefs;
        this.context = context;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Once false is stored, createShareDialog returns null before it checks any time or the
        // network.
        prefs.putBoolean(AppPromoter.KEY_SHOW_SHARE_DIALOG, false);
        AppPromoter.shareApp(context);
    }
}
