/*
 * Runs one capture per service lifetime and turns its frames into an MP4. onCreate publishes a new
 * CaptureThread through the static captureLock and captureThread, which DelayedStopTask also
 * reads, and posts an ongoing notification whose tap opens NotificationClickHandler.
 * onCaptureStopped encodes the sorted frames with VideoEncoder, advances the video counter,
 * deletes the frames and calls stopSelf. onDestroy then clears the static thread and opens
 * PostRecordingActivity.
 */
package com.taltato.tools.screenshotanimator;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.taltato.lib.common.FileUtils;
import com.taltato.lib.common.NotificationHelper;
import com.taltato.lib.common.Preferences;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.locks.ReentrantLock;

public class FrameCaptureService extends Service implements CaptureCallback {

	/**
	 * Bound to the main looper so that toasts can be posted from the background thread that runs
	 * onCaptureStopped.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	static ReentrantLock captureLock;
	static CaptureThread captureThread;

	/**
	 * Example: number 3 gives SCREEN_RECORDER3.mp4 inside the configured save folder.
	 */
	public static String getVideoPath(Context context, long videoNumber) {
		return new File(getVideoDirectory(context), "SCREEN_RECORDER" + videoNumber + ".mp4").getAbsolutePath();
	}

	/**
	 * Replaces notification 1 with a waiting message, then stops capture on a new thread after
	 * DelayedStopTask's wait, so the caller's thread is not blocked.
	 */
	public static void scheduleDelayedStop(Context context) {
		NotificationHelper.showNotification(context, //
				R.drawable.ic_launcher, //
				R.drawable.ic_launcher, //
				context.getString(R.string.app_name), //
				context.getString(R.string.waiting_for_recorder) + "...",//
				new Intent(), //
				context.getString(R.string.waiting_for_recorder) + "...",//
				Notification.FLAG_NO_CLEAR,//
				1);

		new Thread(new DelayedStopTask()).start();
	}

	private static String getVideoDirectory(Context context) {
		Preferences prefs = new Preferences(context);
		String videoDir = prefs.getString(context.getString(R.string.pref_video_save_loc),
				Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath());
		return new File(videoDir).getAbsolutePath();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		captureLock = new ReentrantLock();
		captureLock.lock();
		try {
			captureThread = new CaptureThread(this, this);
			captureThread.start();
		} finally {
			captureLock.unlock();
		}

		NotificationHelper.showNotification(this, //
				R.drawable.ic_launcher, //
				R.drawable.ic_launcher, //
				getString(R.string.app_name), //
				getString(R.string.running),//
				new Intent(this, NotificationClickHandler.class), //
				getString(R.string.starting) + "...",//
				Notification.FLAG_NO_CLEAR,//
				1);
	}

	/**
	 * Runs on the thread that calls CaptureThread.stopCapture, which is either the capture loop or
	 * the delayed-stop thread; this is why toasts go through handler.
	 */
	@Override
	public void onCaptureStopped(long elapsedMillis) {
		NotificationHelper.showNotification(this, //
				R.drawable.ic_launcher, //
				R.drawable.ic_launcher, //
				getString(R.string.app_name), //
				getString(R.string.processing_video) + "...",//
				new Intent(), //
				getString(R.string.processing_video) + "...",//
				Notification.FLAG_NO_CLEAR,//
				1);
		try {
			File imgDir = new File(CaptureThread.getCaptureDirectory(this));
			File[] images = imgDir.listFiles();
			// listFiles returns null when the folder is missing or unreadable; that case, like an
			// empty folder, ends with the error toast.
			if (images == null || images.length <= 0) {
				handler.post(new ErrorToastTask(this));
				return; // note the finally block
			}
			// The names are capture times in milliseconds, so name order is capture order.
			Arrays.sort(images);

			Preferences prefs = new Preferences(this);
			// The counter starts at 1 and moves on only after a successful encode, so a failed run
			// reuses its number.
			long videoNumber = prefs.getLong("PREF_VIDEO_NUMBER", 1);
			String videoPath = getVideoPath(this, videoNumber);
			File videoFile = new File(videoPath);

			// This is the average whole seconds per frame. For example, 30000 ms over 10 frames
			// gives 3, while 3000 ms over 5 frames gives 0, which is raised to 1 below.
			int timescale = (int) (elapsedMillis / (images.length * 1000));
			int pts = 1;
			int duration = 1;
			if (prefs.getBoolean(getString(R.string.pref_default_video_settings), false)) {
				timescale = prefs.getInt(getString(R.string.pref_timescale), 1);
				pts = prefs.getInt(getString(R.string.pref_pts), 1);
				duration = prefs.getInt(getString(R.string.pref_duration), 1);
			}

			// Values below 1 become 1, so the encoder never gets a zero or negative timescale,
			// step or duration.
			timescale = timescale <= 0 ? 1 : timescale;
			pts = pts <= 0 ? 1 : pts;
			duration = duration <= 0 ? 1 : duration;
			VideoEncoder videoEncoder = new VideoEncoder(videoFile, timescale, pts, duration);

			int cutStart = prefs.getInt(getString(R.string.pref_cut_start), 0);
			int cutEnd = prefs.getInt(getString(R.string.pref_cut_end), 0);
			int frameCut = cutStart + cutEnd;

			// Trimming applies only when the cuts leave at least one frame. A total of zero, or
			// one that reaches the frame count, keeps every frame.
			boolean skipFrames = !(frameCut == 0 || frameCut >= images.length);
			for (int i = 0; i < images.length; i++) {
				// Example: with 10 frames, cutStart 2 and cutEnd 3, indices 2 to 6 are kept, which
				// is five frames.
				if (skipFrames && !(i >= cutStart && i < images.length - cutEnd)) {
					continue;
				}
				File file = images[i];
				if (file != null && file.exists()) {
					videoEncoder.addFrame(file);
				}
			}

			videoEncoder.finish();

			prefs.putLong("PREF_VIDEO_NUMBER", videoNumber + 1);

		} catch (IOException ex) {
			ex.printStackTrace();
			handler.post(new ErrorToastTask(this));
			return; // note the finally block
		} finally {
			// Runs on every exit, including both early returns, so each exit clears the frames and
			// stops the service.
			FileUtils.deleteDirectory(CaptureThread.getCaptureDirectory(this));
			stopSelf();
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public void onDestroy() {

		// Because the static reference is cleared under the lock, a pending DelayedStopTask then
		// finds null and does nothing.
		captureLock.lock();
		try {
			captureThread = null;
		} finally {
			captureLock.unlock();
		}

		NotificationHelper.showNotification(this, //
				R.drawable.ic_launcher, //
				R.drawable.ic_launcher, //
				getString(R.string.app_name), //
				getString(R.string.stopping),//
				new Intent(), //
				getString(R.string.stopping) + "...", //
				0,//
				1);

		NotificationHelper.cancelNotification(this, 1, null);

		Intent postRecordingIntent = new Intent(this, PostRecordingActivity.class);
		postRecordingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(postRecordingIntent);

		super.onDestroy();
	}
}
