/*
 * Posts and cancels status-bar notifications through NotificationManager, building them from
 * optional parts with the support-library NotificationCompat builder. Each method returns false
 * when no manager is available.
 */
package com.taltato.lib.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

public class NotificationHelper {

	/**
	 * Shows notification
	 */
	public static boolean showNotification(final Context context, final int smallIcon, final int largeIcon,
			final String title, final String message, final Intent intent, final String ticker,
			final int notificationFlags, final int id) {
		boolean resultOK = false;
		final NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		if (manager == null)
			return false;

		final NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

		// A notification needs a small icon, so zero aborts with false after the builder is made.
		if (smallIcon == 0)
			return false;

		builder.setSmallIcon(smallIcon);

		if (largeIcon != 0)
			builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon));
		if (title != null)
			builder.setContentTitle(title);
		if (message != null)
			builder.setContentText(message);
		// With request code 0 and FLAG_CANCEL_CURRENT, a matching pending intent that already
		// exists is cancelled and replaced by a new one.
		if (intent != null)
			builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT));
		if (ticker != null)
			builder.setTicker(ticker);

		final Notification notification = builder.getNotification();

		if (notification != null) {
			// The caller's flags are ORed onto whatever flags the builder set.
			notification.flags |= notificationFlags;
			manager.notify(id, notification);
			resultOK = true;
		}
		return resultOK;
	}

	/**
	 * Returns true whenever a manager exists, whether or not a notification with this id was
	 * showing.
	 */
	public static boolean cancelNotification(final Context context, final int id, final String ticker) {
		boolean result = false;
		final NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		if (manager != null) {
			if (ticker != null)
				// shows the ticker before the notification is cancelled
				showNotification(context, DrawableIds.ic_launcher, 0, null, null, null, ticker, 0, id);
			// Cancels the same id, so a ticker notification posted just above is removed as well.
			manager.cancel(id);
			result = true;
		}
		return result;
	}
}
