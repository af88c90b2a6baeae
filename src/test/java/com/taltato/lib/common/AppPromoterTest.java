/*
 * Drives AppPromoter's dialog sequence against one Robolectric activity. Each createPromoDialog
 * call returns the next due dialog (install, then rate, then share) and returns null once none is
 * left. Buttons are pressed through the real dialog views, so each choice carries over to later
 * calls within a test.
 */
package com.taltato.lib.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppPromoterTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private AlertDialog promo() {
		// Every call passes the same icon, names and package, so any difference between calls
		// comes from what earlier presses changed.
		return AppPromoter.createPromoDialog(activity, DrawableIds.ic_launcher, "App", "Other App", "org.example.other");
	}

	private static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling the main looper runs the work the click posted before the next dialog is
		// requested.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void laterPostponesEachDialogAndTheNextDueOneShows() {
		AlertDialog install = promo();
		assertEquals("Other App", message(install));
		press(install, AlertDialog.BUTTON_NEUTRAL);
		AlertDialog rate = promo();
		assertEquals("Rate 5 stars?", message(rate));
		press(rate, AlertDialog.BUTTON_NEUTRAL);
		AlertDialog share = promo();
		assertEquals("Share this app?", message(share));
		press(share, AlertDialog.BUTTON_NEUTRAL);
		// Once all three have been postponed, nothing is due right away.
		assertNull(promo());
	}

	@Test
	public void tryAndNowOpenTheirPagesAndTurnTheirDialogOff() {
		press(promo(), AlertDialog.BUTTON_POSITIVE);
		// The install choice opens the store page of the package passed in.
		assertEquals("market://details?id=org.example.other", shadowOf(activity).getNextStartedActivity().getDataString());
		AlertDialog rate = promo();
		press(rate, AlertDialog.BUTTON_POSITIVE);
		// Rating opens the store page of this app's own package.
		assertEquals("market://details?id=" + activity.getPackageName(),
				shadowOf(activity).getNextStartedActivity().getDataString());
		press(promo(), AlertDialog.BUTTON_POSITIVE);
		// Sharing starts a chooser rather than a direct send.
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
		assertNull(promo());
	}

	@Test
	public void withoutNetworkNoRateOrShareDialogShows() {
		press(promo(), AlertDialog.BUTTON_NEUTRAL);
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Leaves the connectivity service with no active network, after the install dialog was
		// postponed.
		shadowOf(manager).setActiveNetworkInfo(null);
		// With no network, the rate and share dialogs are held back as well.
		assertNull(promo());
	}
}
