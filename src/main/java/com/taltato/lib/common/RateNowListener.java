/*
 * Turns the rate prompt off and opens this app's page in the market.
 */
package com.taltato.lib.common;

import android.content.Context;
import android.content.DialogInterface;

class RateNowListener implements DialogInterface.OnClickListener {
    private final Preferences prefs;
    private final Context context;

    RateNowListener(final Preferences prefs, final Context context) {
        this.prefs = prefs;
        this.context = context;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The flag is committed synchronously before the market activity is started.
        prefs.putBoolean(AppPromoter.KEY_SHOW_RATE_DIALOG, false);
        AppPromoter.rateApp(context);
    }
}
