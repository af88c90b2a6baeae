/*
 * When the share prompt's "later" button is pressed, stores a time DAYS_TO_POSTPONE days ahead;
 * createShareDialog skips the prompt until then.
 */
package com.taltato.lib.common;

import android.content.DialogInterface;

import java.util.Calendar;

class ShareLaterListener implements DialogInterface.OnClickListener {
    private final Preferences prefs;

    ShareLaterListener(final Preferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final Calendar cal = Calendar.getInstance();
        // Calendar carries the days across month ends, so the 30th plus five days lands in the
        // next month.
        cal.add(Calendar.DAY_OF_MONTH, AppPromoter.DAYS_TO_POSTPONE);
        prefs.putLong(AppPromoter.KEY_SHOW_SHARE_DIALOG_AFTER, cal.getTimeInMillis());
    }
}
