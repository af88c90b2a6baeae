/*
 * Repeats MainActivityTest's start tap on a device where su can't run, and expects a not-rooted
 * dialog instead of a started service.
 */
package com.taltato.tools.screenshotanimator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;
import android.os.Looper;

import com.taltato.lib.common.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Runs without the device stand-in on PATH (surefire's no-root execution): a phone without root.
 */
@RunWith(RobolectricTestRunner.class)
public class NotRootedTest {
	@Test
	public void startWithoutRootShowsNotRootedDialogWhoseDismissalFinishes() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Preferences prefs = new Preferences(RuntimeEnvironment.getApplication());
		// Postpones the promo, so its dialog can't be the latest one fetched below.
		prefs.putLong("PREF_SHOW_BATCH_UNINSTALL_AFTER", Long.MAX_VALUE);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		activity.findViewById(R.id.btn_start_stop_capturing).performClick();
		// Idles so the dialog the click posted is shown before it is fetched.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.not_rooted), shadowOf(dialog).getTitle());
		// The activity keeps running while the dialog is open.
		assertFalse(activity.isFinishing());
		dialog.dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		// Dismissal finishes the activity without ever setting PREF_SERVICE_ENABLED.
		assertTrue(activity.isFinishing());
		assertFalse(prefs.getBoolean("PREF_SERVICE_ENABLED", false));
	}
}
