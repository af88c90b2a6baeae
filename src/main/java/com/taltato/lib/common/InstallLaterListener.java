/*
 * When the install prompt's "later" button is pressed, stores a time three days ahead;
 * createInstallDialog skips the prompt until then.
 */
package com.taltato.lib.common;

import android.content.DialogInterface;

import java.util.Calendar;

class InstallLaterListener implements DialogInterface.OnClickListener {
    private final Preferences prefs;

    InstallLaterListener(final Preferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final Calendar cal = Calendar.getInstance();
        // Uses three days rather than AppPromoter.DAYS_TO_POSTPONE.
        cal.add(Calendar.DAY_OF_MONTH, 3);
        prefs.putLong(AppPromoter.KEY_SHOW_INSTALL_DIALOG_AFTER, cal.getTimeInMillis());
    }
}
