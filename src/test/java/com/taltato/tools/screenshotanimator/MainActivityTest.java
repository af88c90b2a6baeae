/*
 * Drives MainActivity through Robolectric. Each test starts a fresh activity with storage mounted
 * and the promo postponed. It then checks labels, preference dialogs, menu intents, the back key
 * and the start/stop button against the stored preferences. Dialogs and posted work are reached
 * through the shadows, so a test must idle the main looper before reading what a click posted.
 */
package com.taltato.tools.screenshotanimator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.Preference;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.taltato.lib.common.DirectoryBrowserDialog;
import com.taltato.lib.common.Preferences;
import com.taltato.lib.common.ViewIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Lets the tests seed values before the activity starts and check what it stores afterwards.
	 */
	private Preferences prefs;

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		prefs = new Preferences(RuntimeEnvironment.getApplication());
		// The promo is not due, so its dialog stays away.
		prefs.putLong("PREF_SHOW_BATCH_UNINSTALL_AFTER", Long.MAX_VALUE);
	}

	private MainActivity start() {
		// setup takes the activity to resumed, so onCreate's work has run by the time the test
		// looks.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static void idle() {
		// Runs everything queued on the main looper, such as what a dialog dismissal posts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(MainActivity activity) {
		return ((TextView) activity.findViewById(R.id.btn_start_stop_capturing)).getText().toString();
	}

	@Test
	public void mainScreenShowsLabelSummariesAndBanner() {
		MainActivity activity = start();
		// With PREF_SERVICE_ENABLED unset, the button offers to start, the loading bar is hidden
		// and the banner shows.
		assertEquals("Start capturing", text(activity));
		assertEquals(View.GONE, activity.findViewById(R.id.pb_loading).getVisibility());
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
		// Unset values show as 1 with a seconds unit for the timescale, and as 0 for the end cut.
		assertEquals("Selected value: 1 seconds", activity.timescalePref.getSummary());
		assertEquals("Selected value: 0", activity.cutEndPref.getSummary());
		// With no stored save location, the summary falls back to the public Movies folder.
		assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath(),
				activity.findPreference(activity.getString(R.string.pref_video_save_loc)).getSummary());
	}

	@Test
	public void seekBarDialogsStoreAndShowTheValueAndIgnoreZeroOnlyForTimescaleAndTimestamp() {
		MainActivity activity = start();
		// The five seek-bar preferences, matched by index to their keys; indexes 0 and 1 are
		// timescale and pts.
		Preference[] prefsShown = { activity.timescalePref, activity.ptsPref, activity.durationPref,
				activity.cutStartPref, activity.cutEndPref };
		int[] keys = { R.string.pref_timescale, R.string.pref_pts, R.string.pref_duration, R.string.pref_cut_start,
				R.string.pref_cut_end };
		for (int i = 0; i < keys.length; i++) {
			String key = activity.getString(keys[i]);
			// Each key starts at 4, so the first dialog must open showing 4.
			prefs.putInt(key, 4);
			for (int value : new int[] { 7, 0 }) {
				Preference pref = prefsShown[i];
				assertTrue(pref.getOnPreferenceClickListener().onPreferenceClick(pref));
				Dialog dialog = ShadowDialog.getLatestDialog();
				SeekBar seekBar = (SeekBar) dialog.findViewById(R.id.sb_fps);
				// On the second round the bar shows 7, the value the first dismissal stored.
				assertEquals(value == 7 ? 4 : 7, seekBar.getProgress());
				seekBar.setProgress(value);
				// The bar's value is stored on dismissal, once the looper idles.
				dialog.dismiss();
				idle();
				// Choosing 0 leaves timescale and pts at 7, while duration and both cuts store 0.
				int kept = i < 2 ? 7 : value;
				assertEquals(key, kept, prefs.getInt(key, -1));
				// Only the timescale summary carries the seconds unit.
				assertTrue(key, pref.getSummary().toString().endsWith(": " + kept + (i == 0 ? " seconds" : "")));
			}
		}
	}

	@Test
	public void saveLocationStoresTheLongClickedFolder() {
		MainActivity activity = start();
		Preference pref = activity.findPreference(activity.getString(R.string.pref_video_save_loc));
		pref.getOnPreferenceClickListener().onPreferenceClick(pref);
		// The click must open a DirectoryBrowserDialog as the latest dialog.
		DirectoryBrowserDialog browser = (DirectoryBrowserDialog) ShadowDialog.getLatestDialog();
		ListView list = (ListView) browser.findViewById(ViewIds.lv_directories);
		// Takes the root listing's first folder, whose path must contain no space for the pick to
		// succeed.
		String folder = (String) list.getAdapter().getItem(0);
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		// The picked folder becomes both the stored save location and the summary, and the browser
		// closes.
		assertEquals(folder, prefs.getString(activity.getString(R.string.pref_video_save_loc), null));
		assertEquals(folder, pref.getSummary());
		assertFalse(browser.isShowing());
	}

	@Test
	public void menuItemsSendTheirIntents() {
		MainActivity activity = start();
		// Rate and check-for-updates open the same store page; more apps searches by publisher.
		String[] expected = { "market://details?id=com.taltato.tools.screenshotanimator",
				"market://details?id=com.taltato.tools.screenshotanimator", "market://search?q=pub:Sample Studio" };
		int[] items = { R.id.rate_5_stars, R.id.check_for_updates, R.id.more_apps };
		for (int i = 0; i < items.length; i++) {
			// clickMenuItem returns true only when the activity handled the item.
			assertTrue(shadowOf(activity).clickMenuItem(items[i]));
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(expected[i], intent.getDataString());
		}
		shadowOf(activity).clickMenuItem(R.id.send_feedback);
		// Feedback and share come wrapped in a chooser, so the real intent is read from its
		// EXTRA_INTENT.
		Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		shadowOf(activity).clickMenuItem(R.id.share_this_app);
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		// The shared text ends with the app's package name.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("com.taltato.tools.screenshotanimator"));
	}

	@Test
	public void backShowsTheLoadedInterstitialOnce() {
		MainActivity activity = start();
		// The first back is taken by the interstitial, so the activity stays; the second back
		// finishes it.
		back(activity);
		assertFalse(activity.isFinishing());
		back(activity);
		assertTrue(activity.isFinishing());
	}

	private static void back(MainActivity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Both down and up are sent, as a real key press does.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void promoShowsOnADueStartAndNotOnTheNext() throws InterruptedException {
		// A time of 0 makes the promo due at once.
		prefs.putLong("PREF_SHOW_BATCH_UNINSTALL_AFTER", 0);
		start();
		AlertDialog promo = null;
		// The promo appears asynchronously, so this polls up to 100 times at 50 ms intervals, five
		// seconds in all.
		for (int i = 0; i < 100 && promo == null; i++) {
			Thread.sleep(50);
			idle();
			promo = ShadowAlertDialog.getLatestAlertDialog();
		}
		assertEquals("Batch Uninstaller", shadowOf(promo).getMessage());
		// Clears the recorded dialog, so the next check sees only what the second start shows.
		ShadowAlertDialog.reset();
		start();
		Thread.sleep(500);
		idle();
		// After showing once, the promo is not due on the next start.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void startWithoutMountedStorageShowsNoWriteAccessDialogWhoseDismissalFinishes() {
		// Overrides the mounted state that setUp set.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		MainActivity activity = start();
		// Tapping start without write access opens the dialog instead of starting capture.
		activity.findViewById(R.id.btn_start_stop_capturing).performClick();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.no_write_access), shadowOf(dialog).getTitle());
		dialog.dismiss();
		idle();
		// Dismissing the dialog finishes the activity, and the flag is never set.
		assertTrue(activity.isFinishing());
		assertFalse(prefs.getBoolean("PREF_SERVICE_ENABLED", false));
	}

	@Test
	public void startWithRootSetsTheFlagStartsTheServiceAndFinishes() {
		MainActivity activity = start();
		// Needs a working su on PATH; NotRootedTest covers the case without it.
		activity.findViewById(R.id.btn_start_stop_capturing).performClick();
		assertTrue(prefs.getBoolean("PREF_SERVICE_ENABLED", false));
		assertEquals(FrameCaptureService.class.getName(),
				shadowOf(activity).getNextStartedService().getComponent().getClassName());
		// Starting capture sets the flag, starts FrameCaptureService and then leaves the main
		// screen.
		assertTrue(activity.isFinishing());
		// The test screenshot is removed again.
		assertEquals(0, new java.io.File(CaptureThread.getCaptureDirectory(activity)).list().length);
	}

	@Test
	public void toggleWhileCapturingClearsTheFlagAndPostsTheWaitingNotification() {
		// A set flag means capture is running, so the button opens showing Stop capturing.
		prefs.putBoolean("PREF_SERVICE_ENABLED", true);
		MainActivity activity = start();
		assertEquals("Stop capturing", text(activity));
		activity.findViewById(R.id.btn_start_stop_capturing).performClick();
		// The same button clears the flag, switches the label back and posts a notification.
		assertFalse(prefs.getBoolean("PREF_SERVICE_ENABLED", true));
		assertEquals("Start capturing", text(activity));
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals("Waiting for the recorder...",
				shadowOf(manager.getActiveNotifications()[0].getNotification()).getContentText());
	}
}
