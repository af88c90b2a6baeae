/*
 * When the rate prompt's "later" button is pressed, stores a time DAYS_TO_POSTPONE days ahead;
 * createRateDialog skips the prompt until then.
 */
package com.taltato.lib.common;

import android.content.DialogInterface;

import java.util.Calendar;

class RateLaterListener implements DialogInterface.OnClickListener {
    private final Preferences prefs;

    RateLaterListener(final Preferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final Calendar cal = Calendar.getInstance();
        // With five days, pressing "later" at noon on the 1st hides the prompt until noon on the
        // 6th.
        cal.add(Calendar.DAY_OF_MONTH, AppPromoter.DAYS_TO_POSTPONE);
        prefs.putLong(AppPromoter.KEY_SHOW_RATE_DIALOG_AFTER, cal.getTimeInMillis());
    }
}
