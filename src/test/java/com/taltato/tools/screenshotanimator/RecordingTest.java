/*
 * Runs a whole recording and the encoding behind it. MainActivity starts FrameCaptureService,
 * screenshots collect in the capture directory, a notification click stops capture, and
 * onCaptureStopped turns the PNGs into SCREEN_RECORDERn.mp4 in the save location. The other tests
 * call onCaptureStopped directly on a stopped service with five generated one-pixel frames, then
 * read the MP4 back with jcodec to check order, cuts and timing. PREF_VIDEO_NUMBER names the next
 * video and only grows when one is written.
 */
package com.taltato.tools.screenshotanimator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Environment;
import android.os.Looper;

import com.taltato.lib.common.Preferences;

import org.jcodec.common.NIOUtils;
import org.jcodec.common.SeekableByteChannel;
import org.jcodec.common.model.Packet;
import org.jcodec.containers.mp4.demuxer.AbstractMP4DemuxerTrack;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** Capture through the stand-ins, the stop, and the encoding. */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest {
	@Rule
	public TemporaryFolder saveDir = new TemporaryFolder();
	private Application app;
	private Preferences prefs;
	private FrameCaptureService service;

	@Before
	public void setUp() throws InterruptedException {
		// A delayed stop still pending from an earlier test would stop this test's capture.
		for (Thread thread : Thread.getAllStackTraces().keySet())
			for (StackTraceElement frame : thread.getStackTrace())
				if (frame.getClassName().endsWith(".DelayedStopTask"))
					thread.join();
		app = RuntimeEnvironment.getApplication();
		prefs = new Preferences(app);
		// Every test writes its video into its own temporary folder.
		prefs.putString(app.getString(R.string.pref_video_save_loc), saveDir.getRoot().getPath());
	}

	@Test
	public void recordingEncodesTheShotsInOrderLessTheCutsThenOpensPostRecording() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Keeps the promo away, so it can't interfere with the start tap.
		prefs.putLong("PREF_SHOW_BATCH_UNINSTALL_AFTER", Long.MAX_VALUE);
		// One shot is cut from each end of the recording.
		cuts(1, 1);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btn_start_stop_capturing).performClick();
		// The intent MainActivity started is used to create the service here, because Robolectric
		// records started services without running them.
		var controller = Robolectric.buildService(FrameCaptureService.class, shadowOf(main).getNextStartedService()).create();
		assertEquals("Screenshot Animator|Running|Starting...", notification());
		File captures = new File(CaptureThread.getCaptureDirectory(app));
		File[] shots;
		// Waits for four shots, checking at most 600 times at 50 ms intervals, thirty seconds in
		// all.
		for (int i = 0; (shots = captures.listFiles()) == null || shots.length < 4; i++) {
			assertTrue(i < 600);
			Thread.sleep(50);
		}
		// The test takes name order as capture order.
		Arrays.sort(shots);
		// With a start cut of 1 the first shot is dropped, so the second shot becomes the video's
		// first frame.
		byte[] second = Files.readAllBytes(shots[1].toPath());

		// Opening NotificationClickHandler is what stops capture here.
		Robolectric.buildActivity(NotificationClickHandler.class).setup();
		// Waits up to 30 s for the capture thread to finish encoding.
		FrameCaptureService.captureThread.join(30000);
		List<Packet> frames = read(video(1));
		assertTrue(frames.size() >= 2);
		assertArrayEquals(second, NIOUtils.toArray(frames.get(0).getData()));
		for (int k = 1; k < frames.size(); k++)
			assertTrue(colour(frames.get(k - 1)) < colour(frames.get(k)));
		assertEquals(2, prefs.getLong("PREF_VIDEO_NUMBER", 1));
		// After encoding, the number has moved on and the capture directory is gone.
		assertFalse(captures.exists());
		assertTrue(shadowOf(controller.get()).isStoppedBySelf());

		controller.destroy();
		// Destroying the service removes notification 1 and opens PostRecordingActivity.
		assertEquals(null, notification());
		assertEquals(PostRecordingActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void noFramesOrAFailedEncodeShowTheErrorToastAndWriteNoVideo() throws Exception {
		// Leaves no capture running, so the test can call onCaptureStopped itself.
		createStoppedService();
		long number = prefs.getLong("PREF_VIDEO_NUMBER", 1);
		// No frames at all gives the first error toast.
		service.onCaptureStopped(5000);
		// A frame, but a save location that is gone: the video can't be written.
		prefs.putString(app.getString(R.string.pref_video_save_loc), new File(saveDir.getRoot(), "gone").getPath());
		// An empty file is enough to count as a frame here.
		assertTrue(new File(CaptureThread.getCaptureDirectory(service), "1700000000000.png").createNewFile());
		service.onCaptureStopped(5000);
		shadowOf(Looper.getMainLooper()).idle();
		// Two toasts appear, the latest being the capture error, and the number has not moved on.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("Error while capturing frames", ShadowToast.getTextOfLatestToast());
		assertEquals(number, prefs.getLong("PREF_VIDEO_NUMBER", 1));
		assertFalse(video(number).exists());
	}

	@Test
	public void cutsKeepTheFramesBetweenUnlessTheyWouldDropAll() throws Exception {
		createStoppedService();
		// Unset cuts are 0, as the main screen shows them.
		assertEncoded(0, 1, 1, 1, 0, 1, 2, 3, 4);
		cuts(1, 2);
		// Cutting 1 from the start and 2 from the end of colours 0 to 4 leaves 1 and 2.
		assertEncoded(0, 1, 1, 1, 1, 2);
		cuts(2, 3);
		// Cuts of 2 + 3 would remove all five frames, so none are cut.
		assertEncoded(0, 1, 1, 1, 0, 1, 2, 3, 4);
	}

	@Test
	public void videoSettingsOnlyWithTheCheckBoxAndZeroBecomesOne() throws Exception {
		createStoppedService();
		cuts(0, 0);
		// These stored values apply only once the default-settings check box is set.
		settings(7, 3, 2);
		// No check box: timescale 15000 ms / 5 frames in whole seconds, pts and duration 1.
		assertEncoded(15000, 3, 1, 1, 0, 1, 2, 3, 4);
		// 4999 ms / 5 frames is 999 ms, which is 0 whole seconds and becomes 1.
		assertEncoded(4999, 1, 1, 1, 0, 1, 2, 3, 4);
		prefs.putBoolean(app.getString(R.string.pref_default_video_settings), true);
		// With the check box set, the stored 7, 3 and 2 are used as they are.
		assertEncoded(15000, 7, 3, 2, 0, 1, 2, 3, 4);
		settings(0, 0, 0);
		// Stored zeros also become 1.
		assertEncoded(15000, 1, 1, 1, 0, 1, 2, 3, 4);
	}

	private void cuts(int start, int end) {
		prefs.putInt(app.getString(R.string.pref_cut_start), start);
		prefs.putInt(app.getString(R.string.pref_cut_end), end);
	}

	private void settings(int timescale, int pts, int duration) {
		prefs.putInt(app.getString(R.string.pref_timescale), timescale);
		prefs.putInt(app.getString(R.string.pref_pts), pts);
		prefs.putInt(app.getString(R.string.pref_duration), duration);
	}

	/** A created service whose own capture thread has taken one shot and stopped. */
	private void createStoppedService() throws InterruptedException {
		// Cleared before create, so the thread that create starts stops on its own after its shot.
		prefs.putBoolean("PREF_SERVICE_ENABLED", false);
		service = Robolectric.buildService(FrameCaptureService.class).create().get();
		// Joined so the capture thread has ended before the test drives encoding itself.
		FrameCaptureService.captureThread.join(30000);
	}

	/** Encodes frames 0 to 4 (pixel colour = index, named by increasing ms) and checks the new video. */
	private void assertEncoded(long elapsedMillis, int timescale, int pts, int duration, int... colours) throws IOException {
		for (int k = 0; k < 5; k++) {
			BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
			// The pixel's RGB value is k, so each frame can be identified after decoding.
			image.setRGB(0, 0, k);
			// Names 40 ms apart from one fixed time keep the five frames in order.
			ImageIO.write(image, "png", new File(CaptureThread.getCaptureDirectory(service), 1700000000000L + 40 * k + ".png"));
		}
		long number = prefs.getLong("PREF_VIDEO_NUMBER", 1);
		service.onCaptureStopped(elapsedMillis);
		// Each successful encode writes the video under the old number and raises
		// PREF_VIDEO_NUMBER by one.
		assertEquals(number + 1, prefs.getLong("PREF_VIDEO_NUMBER", 1));
		List<Packet> frames = read(video(number));
		assertEquals(colours.length, frames.size());
		for (int k = 0; k < colours.length; k++) {
			assertEquals(colours[k], colour(frames.get(k)));
			assertEquals(timescale, frames.get(k).getTimescale());
			// Presentation times start at 0 and step by pts per frame.
			assertEquals(k * pts, frames.get(k).getPts());
			assertEquals(duration, frames.get(k).getDuration());
		}
	}

	private File video(long number) {
		return new File(saveDir.getRoot(), "SCREEN_RECORDER" + number + ".mp4");
	}

	private List<Packet> read(File video) throws IOException {
		try (SeekableByteChannel in = NIOUtils.readableFileChannel(video)) {
			AbstractMP4DemuxerTrack track = new MP4Demuxer(in).getVideoTrack();
			List<Packet> frames = new ArrayList<>();
			// nextFrame returns null after the last frame.
			for (Packet frame; (frame = track.nextFrame()) != null;)
				frames.add(frame);
			return frames;
		}
	}

	private static int colour(Packet frame) throws IOException {
		// getRGB returns ARGB, so the mask drops the alpha byte.
		return ImageIO.read(new ByteArrayInputStream(NIOUtils.toArray(frame.getData()))).getRGB(0, 0) & 0xFFFFFF;
	}

	/** Title|text|ticker of notification 1, or null. */
	private String notification() {
		Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
		// The shadow's getNotification returns null when no notification with id 1 is posted.
		return n == null ? null : n.extras.get(Notification.EXTRA_TITLE) + "|" + n.extras.get(Notification.EXTRA_TEXT) + "|" + n.tickerText;
	}
}
