/*
 * Opens PostRecordingActivity on SCREEN_RECORDER1.mp4 in a temporary save location and checks what
 * each button does with it. Play and share start intents that carry the file path. Save and
 * discard each show one toast and leave for the main screen through the interstitial.
 */
package com.taltato.tools.screenshotanimator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.android.gms.ads.InterstitialAd;
import com.taltato.lib.common.Preferences;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/** Play, save, discard and share the last video. */
@RunWith(RobolectricTestRunner.class)
public class PostRecordingActivityTest {
	@Rule
	public TemporaryFolder saveDir = new TemporaryFolder();
	private PostRecordingActivity activity;
	private File video;

	@Before
	public void setUp() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Preferences prefs = new Preferences(app);
		// PREF_VIDEO_NUMBER holds the next number, so with 2 stored the last video is number 1,
		// the file created below.
		prefs.putLong("PREF_VIDEO_NUMBER", 2);
		prefs.putString(app.getString(R.string.pref_video_save_loc), saveDir.getRoot().getPath());
		video = saveDir.newFile("SCREEN_RECORDER1.mp4");
		activity = Robolectric.buildActivity(PostRecordingActivity.class).setup().get();
	}

	private Intent click(int id) {
		activity.findViewById(id).performClick();
		// Returns the next intent the click started, or null if it started none.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Left through the interstitial (shown, so no longer loaded) for the main screen. */
	private void assertLeft(Intent started) {
		// interstitialAd is private, so it is read by reflection.
		assertFalse(((InterstitialAd) ReflectionHelpers.getField(activity, "interstitialAd")).isLoaded());
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void playAndShareSendTheVideo() {
		Intent play = click(R.id.iv_video_image);
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		// The data is the bare file path, with no scheme.
		assertEquals(video.getPath(), play.getData().toString());
		assertEquals("video/*", play.getType());
		Intent share = click(R.id.img_btn_share);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// Share sends the same path as EXTRA_STREAM.
		assertEquals(video.getPath(), share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
		assertEquals("video/*", share.getType());
	}

	@Test
	public void saveShowsTheSavedToastAndLeaves() {
		assertLeft(click(R.id.img_btn_save));
		// Saving leaves the file in place and names its path in the toast.
		assertEquals("Video successfully saved:\n" + video.getPath(), ShadowToast.getTextOfLatestToast());
		assertTrue(video.exists());
	}

	@Test
	public void discardDeletesTheVideoAndLeavesWithoutTheSavedToast() {
		assertLeft(click(R.id.img_btn_discard));
		assertFalse(video.exists());
		// Only one toast shows, so the saved message does not appear as well.
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("Video discarded!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void discardThatCannotDeleteShowsTheError() {
		// Deleting the file first makes the activity's own delete fail.
		video.delete();
		assertLeft(click(R.id.img_btn_discard));
		assertEquals(1, ShadowToast.shownToastCount());
		// The error message takes the place of the discarded message.
		assertEquals("Error while deleting the video", ShadowToast.getTextOfLatestToast());
	}
}
