/*
 * Settings screen that starts and stops capture and edits the encoding values that
 * FrameCaptureService reads. The start/stop button goes through canStartCapture, which on a start
 * checks storage and takes a test screenshot. onToggleClicked then flips the shared
 * "PREF_SERVICE_ENABLED" flag: turning it on starts the service, and turning it off lets the
 * capture loop end and schedules a delayed stop. Each preference row opens a SelectionOption
 * seeded with the stored value, and the defaults used here match the ones the service uses.
 */
package com.taltato.tools.screenshotanimator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.taltato.lib.common.AppPromoter;
import com.taltato.lib.common.Preferences;
import com.taltato.lib.common.ScreenshotUtils;
import com.taltato.lib.common.StorageUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class MainActivity extends PreferenceActivity {
	private Button startStopButton;
	Preferences prefs;
	AdView adView;
	/**
	 * Main-looper handler used to post dialogs; canStartCapture only queues them, so they appear
	 * after the current click has been handled.
	 */
	Handler handler = new Handler(Looper.getMainLooper());
	private InterstitialAd interstitialAd;
	Preference timescalePref;
	Preference durationPref;
	Preference cutStartPref;
	Preference cutEndPref;
	Preference ptsPref;

	/**
	 * Returns true at once while capturing, so a stop is never blocked. A start needs mounted
	 * storage and a test screenshot for which tryTakeScreenshot returns non-null.
	 */
	final boolean canStartCapture() {
		boolean shouldContinue = true;
		if (!prefs.getBoolean("PREF_SERVICE_ENABLED", false)) {
			if (!StorageUtils.isExternalStorageMounted()) {
				handler.post(new NoWriteAccessDialogTask(this));
				shouldContinue = false;
			} else {
				// The test frame goes into the capture folder, which CaptureThread clears when it
				// starts; it is deleted here if it was written.
				File test = new File(CaptureThread.getCaptureDirectory(this), System.currentTimeMillis() + ".png");
				if (ScreenshotUtils.tryTakeScreenshot(this, test.getAbsolutePath()) == null) {
					handler.post(new NotRootedDialogTask(this));
					shouldContinue = false;
				} else if (test.exists()) {
					test.delete();
				}
			}
		}
		return shouldContinue;
	}

	private String getToggleLabel(boolean serviceEnabled) {
		if (serviceEnabled) {
			return getString(R.string.stop_capturing);
		} else {
			return getString(R.string.start_capturing);
		}
	}

	private void initAds() {
		adView = (AdView) findViewById(R.id.adView);
		adView.setAdListener(new AdVisibilityListener(this));
		adView.loadAd(new AdRequest.Builder().build());

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Only clears the flag and schedules the delayed stop. Whichever of the loop's end and the
	 * delayed stop reaches CaptureThread.stopCapture first delivers the callback; the later call
	 * finds the listener cleared.
	 */
	public static void stopCapture(Context context) {
		Preferences prefs = new Preferences(context);
		prefs.putBoolean("PREF_SERVICE_ENABLED", false);
		FrameCaptureService.scheduleDelayedStop(context);
	}

	/**
	 * Returns true so the preference click counts as handled; the dismiss listener receives the
	 * dialog so it can read the chosen value.
	 */
	final boolean showTimescaleDialog(Preference pref) {
		SelectionOption timescaleDialog = new SelectionOption(this, prefs.getInt(getString(R.string.pref_timescale), 1));
		timescaleDialog.setTitle(getString(R.string.timescale));
		timescaleDialog.setOnDismissListener(new TimescaleDismissListener(this, timescaleDialog));
		timescaleDialog.show();
		return true;
	}

	/**
	 * The toggle runs only when canStartCapture allows it; any dialog it needs is posted
	 * separately.
	 */
	final void onActionClick() {
		if (canStartCapture()) {
			onToggleClicked();
		}
	}

	/**
	 * The promo is due once the current time has reached the stored time; the default 0 makes it
	 * due on the first start.
	 */
	final boolean needsBatchUninstallPrompt() {
		return System.currentTimeMillis() >= prefs.getLong("PREF_SHOW_BATCH_UNINSTALL_AFTER", 0);
	}

	/**
	 * Moves the next due time one day ahead: 24 * 60 * 60 * 1000 = 86,400,000 ms after now.
	 */
	final void updateBatchUninstallState() {
		prefs.putLong("PREF_SHOW_BATCH_UNINSTALL_AFTER", System.currentTimeMillis() + 24 * 60 * 60 * 1000L);
	}

	/**
	 * The label is set to the opposite state before acting, because the flag is read once here and
	 * the action then flips it.
	 */
	final void onToggleClicked() {
		boolean serviceEnabled = prefs.getBoolean("PREF_SERVICE_ENABLED", false);
		startStopButton.setText(getToggleLabel(!serviceEnabled));

		if (serviceEnabled) {
			stopCapture(this);
		} else {
			// The flag is written before the service starts because the capture loop checks it
			// after its first shot; if it still read false there, capture would end after one
			// frame.
			prefs.putBoolean("PREF_SERVICE_ENABLED", true);
			startService(new Intent(this, FrameCaptureService.class));
			finish();
		}
	}

	final boolean showPtsDialog(Preference pref) {
		SelectionOption ptsDialog = new SelectionOption(this, prefs.getInt(getString(R.string.pref_pts), 1));
		ptsDialog.setTitle(getString(R.string.presentation_timestamp));
		ptsDialog.setOnDismissListener(new PresentationTimestampDismissListener(this, ptsDialog));
		ptsDialog.show();
		return true;
	}

	/**
	 * Each summary shows the stored value with the same default that the service and its dialog
	 * use: 1 for timescale, pts and duration, and 0 for both cuts.
	 */
	private void initPreferences() {
		startStopButton = (Button) findViewById(R.id.btn_start_stop_capturing);
		startStopButton.setText(getToggleLabel(prefs.getBoolean("PREF_SERVICE_ENABLED", false)));
		startStopButton.setOnClickListener(new ActionButtonClickListener(this));

		timescalePref = findPreference(getString(R.string.pref_timescale));
		timescalePref.setSummary(getString(R.string.selected_value) + ": " + prefs.getInt(getString(R.string.pref_timescale), 1) + " " + getString(R.string.seconds));
		timescalePref.setOnPreferenceClickListener(new DelegatingPreferenceClickListener(this));

		ptsPref = findPreference(getString(R.string.pref_pts));
		ptsPref.setSummary(getString(R.string.presentation_timestamp_in_timescale) + "\n" + getString(R.string.selected_value) + ": " + prefs.getInt(getString(R.string.pref_pts), 1));
		ptsPref.setOnPreferenceClickListener(new PreferenceClickDelegate(this));

		durationPref = findPreference(getString(R.string.pref_duration));
		durationPref.setSummary(getString(R.string.duration_of_screenshot) + "\n" + getString(R.string.selected_value) + ": " + prefs.getInt(getString(R.string.pref_duration), 1));
		durationPref.setOnPreferenceClickListener(new DurationClickListener(this));

		cutStartPref = findPreference(getString(R.string.pref_cut_start));
		cutStartPref.setSummary(getString(R.string.selected_value) + ": " + prefs.getInt(getString(R.string.pref_cut_start), 0));
		cutStartPref.setOnPreferenceClickListener(new CutStartClickListener(this));

		cutEndPref = findPreference(getString(R.string.pref_cut_end));
		cutEndPref.setSummary(getString(R.string.selected_value) + ": " + prefs.getInt(getString(R.string.pref_cut_end), 0));
		cutEndPref.setOnPreferenceClickListener(new CutEndClickListener(this));

		// Defaults to the public Movies folder, as FrameCaptureService.getVideoDirectory does, so
		// the path shown matches where videos are written.
		Preference saveLocationPref = findPreference(getString(R.string.pref_video_save_loc));
		saveLocationPref.setSummary(prefs.getString(getString(R.string.pref_video_save_loc), Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath()));
		saveLocationPref.setOnPreferenceClickListener(new SaveLocationClickListener(this, saveLocationPref));
	}

	final boolean showDurationDialog(Preference pref) {
		SelectionOption durationDialog = new SelectionOption(this, prefs.getInt(getString(R.string.pref_duration), 1));
		durationDialog.setTitle(getString(R.string.duration));
		durationDialog.setOnDismissListener(new DurationDismissListener(this, durationDialog));
		durationDialog.show();
		return true;
	}

	/**
	 * Ads are set up before preferences, and the loading spinner is hidden only after both are
	 * done.
	 */
	final void setupViews() {
		initAds();
		initPreferences();

		findViewById(R.id.pb_loading).setVisibility(View.GONE);
	}

	/**
	 * Cuts default to 0, so without a stored value no frames are trimmed.
	 */
	final boolean showCutStartDialog(Preference pref) {
		SelectionOption cutStartDialog = new SelectionOption(this, prefs.getInt(getString(R.string.pref_cut_start), 0));
		cutStartDialog.setTitle(getString(R.string.cut_screenshots_from_start));
		cutStartDialog.setOnDismissListener(new CutStartDismissListener(this, cutStartDialog));
		cutStartDialog.show();
		return true;
	}

	final boolean showCutEndDialog(Preference pref) {
		SelectionOption cutEndDialog = new SelectionOption(this, prefs.getInt(getString(R.string.pref_cut_end), 0));
		cutEndDialog.setTitle(getString(R.string.cut_screenshots_from_end));
		cutEndDialog.setOnDismissListener(new CutEndDismissListener(this, cutEndDialog));
		cutEndDialog.show();
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// The preferences must be loaded and prefs created before setupViews, because
		// initPreferences looks up preferences and reads stored values.
		addPreferencesFromResource(R.xml.settings);
		prefs = new Preferences(this);
		setupViews();

		new Thread(new DeferredBatchUninstallTask(this)).start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is taken over only on the first press, not key repeats, while not capturing and
		// when interstitialAd.isLoaded() returns true.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			boolean isCapturing = prefs.getBoolean("PREF_SERVICE_ENABLED", false);
			if (!isCapturing && interstitialAd != null && interstitialAd.isLoaded()) {
				interstitialAd.show();
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Rating and checking for updates both call AppPromoter.rateApp; unknown items return false so
	 * the default menu handling runs.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		boolean handled = true;
		switch (menuItem.getItemId()) {
		case R.id.rate_5_stars:
		case R.id.check_for_updates:
			AppPromoter.rateApp(this);
			break;
		case R.id.more_apps:
			AppPromoter.openDeveloperPage(this);
			break;
		case R.id.send_feedback:
			AppPromoter.sendFeedback(this);
			break;
		case R.id.share_this_app:
			AppPromoter.shareApp(this);
			break;
		default:
			handled = false;
			break;
		}
		return handled;
	}
}
