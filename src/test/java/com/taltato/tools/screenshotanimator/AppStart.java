/*
 * Prints the capture button's label in brackets, then every top-level preference, each title
 * followed by its summary indented four spaces, so the main screen can be read as plain text.
 */
package com.taltato.tools.screenshotanimator;

import android.content.Intent;
import android.os.Environment;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The start: Robolectric, the app's host here, launches MainActivity as the launcher would, and this
 * prints what the main screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() {
		// The host's part: a phone whose storage is mounted, and the launcher's intent.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// setup runs the activity through create, start and resume, so the layout and preferences
		// exist before they are read.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		System.out.println("[" + ((Button) activity.findViewById(R.id.btn_start_stop_capturing)).getText() + "]");
		PreferenceScreen screen = activity.getPreferenceScreen();
		for (int i = 0; i < screen.getPreferenceCount(); i++) {
			Preference pref = screen.getPreference(i);
			// A null summary prints the title alone, and newlines inside a summary are indented
			// like its first line.
			System.out.println(pref.getTitle() + (pref.getSummary() == null ? "" : "\n    " + pref.getSummary().toString().replace("\n", "\n    ")));
		}
	}
}
