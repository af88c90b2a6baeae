/*
 * Decides whether to show install, rate or share prompts, using flags and timestamps kept in the
 * default shared preferences. It also launches market, share and feedback intents. Each create
 * method reads its keys and returns null when its prompt is switched off or postponed. Otherwise
 * it builds and shows a dialog through DialogFactory, whose button listeners write the keys back:
 * "later" stores a future time and "now" turns the prompt off. createPromoDialog tries install,
 * then rate, then share, and stops at the first dialog that is showing.
 */
package com.taltato.lib.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Calendar;

/**
 * Promotes app
 * 
 */
public class AppPromoter {

	/**
	 * These keys are shared with the listener classes. The keys ending in _AFTER hold epoch
	 * milliseconds before which a prompt is skipped.
	 */
	static String KEY_SHOW_SHARE_DIALOG = "PREF_SHOW_SHARE_DIALOG";
	static String KEY_SHOW_SHARE_DIALOG_AFTER = "PREF_SHOW_SHARE_DIALOG_AFTER";
	static String KEY_SHOW_RATE_DIALOG = "PREF_SHOW_RATE_DIALOG";
	static String KEY_SHOW_RATE_DIALOG_AFTER = "PREF_SHOW_RATE_DIALOG_AFTER";
	static String KEY_SHOW_INSTALL_DIALOG_AFTER = "PREF_SHOW_INSTALL_DIALOG_AFTER";

	/**
	 * Number of days added by the rate and share "later" listeners; the install "later" listener
	 * uses its own count.
	 */
	static int DAYS_TO_POSTPONE = 5;

	public static AlertDialog createShareDialog(final Context ctx, final int icon, final String title) {
		final Preferences prefs = new Preferences(ctx);
		// Defaults to true, so the dialog is offered until ShareNowListener stores false.
		if (prefs.getBoolean(KEY_SHOW_SHARE_DIALOG, true)) {
			final long showAfter = prefs.getLong(KEY_SHOW_SHARE_DIALOG_AFTER, 0);
			// The default stored time of 0 is in the past, so a prompt that was never postponed is
			// due.
			if (showAfter > Calendar.getInstance().getTimeInMillis()) {
				return null;
			} else {
				final DialogInterface.OnClickListener shareNow = new ShareNowListener(prefs, ctx);
				final DialogInterface.OnClickListener shareLater = new ShareLaterListener(prefs);
				AlertDialog dialog = null;
				// Without a connection no dialog is built, and null is returned even though the
				// prompt is due.
				if (NetworkUtils.isConnected(ctx))
					dialog = DialogFactory.createDialog(ctx,
							icon, title, ctx.getString(StringIds.share_this_app) + "?",
							null, null, null,
							ctx.getString(StringIds.share), shareNow,
							ctx.getString(StringIds.later), shareLater, null,
							null, true);
				return dialog;
			}
		} else
			// dialog will not be shown
			return null;
	}

	/**
	 * Shows the install, rate or share dialog, the first one that gets shown
	 */
	public static AlertDialog createPromoDialog(Context context, int iconRes, String title, String newAppName,
			String newAppPkgName) {
		// createDialog already shows the dialog, so isShowing tells whether the next fallback is
		// needed.
		AlertDialog dialog = createInstallDialog(context, newAppName, newAppPkgName);
		if (dialog == null || !dialog.isShowing())
			dialog = createRateDialog(context, iconRes, title);
		if (dialog == null || !dialog.isShowing())
			dialog = createShareDialog(context, iconRes, title);
		return dialog;
	}

	private static AlertDialog createInstallDialog(Context context, String appName, final String packageName) {
		final Preferences prefs = new Preferences(context);
		long showAfter = prefs.getLong(KEY_SHOW_INSTALL_DIALOG_AFTER, 0);
		// The install prompt has no on/off flag; InstallTryListener stores Long.MAX_VALUE here,
		// which keeps this check true from then on.
		if (System.currentTimeMillis() < showAfter) {
			// it won't show
			return null;
		}
		// Unlike rate and share, this prompt does not check the network first.
		return DialogFactory.createDialog(context, 0, context.getString(StringIds.new_application), appName, null,
				null, null, context.getString(StringIds.try_it_now),
				new InstallTryListener(context, packageName, prefs), context.getString(StringIds.later),
				new InstallLaterListener(prefs), null, null, true);
	}

	public static void rateApp(final Context ctx) {
		openMarket(ctx, true, ctx.getPackageName());
	}

	/**
	 * When app is true, opens the details page for a package id; when false, runs a publisher
	 * search for id. A null context or id does nothing.
	 */
	public static void openMarket(final Context ctx, boolean app, final String id) {
		if (ctx != null && id != null) {
			String market = "market://details?id=";
			if (!app)
				market = "market://search?q=pub:";
			ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(market + id)));
		}
	}

	public static AlertDialog createRateDialog(final Context ctx, final int icon, final String title) {
		final Preferences prefs = new Preferences(ctx);
		// Follows the same flag, time and network checks as createShareDialog, using the rate
		// keys.
		if (prefs.getBoolean(KEY_SHOW_RATE_DIALOG, true)) {
			final long showAfter = prefs.getLong(KEY_SHOW_RATE_DIALOG_AFTER, 0);
			if (showAfter > Calendar.getInstance().getTimeInMillis()) {
				return null;
			} else {
				final DialogInterface.OnClickListener rateNow = new RateNowListener(prefs, ctx);
				final DialogInterface.OnClickListener rateLater = new RateLaterListener(prefs);
				AlertDialog dialog = null;
				if (NetworkUtils.isConnected(ctx))
					dialog = DialogFactory.createDialog(ctx,
							icon, title, ctx.getString(StringIds.rate_5_stars) + "?",
							null, null, null, ctx.getString(StringIds.rate_now),
							rateNow, ctx.getString(StringIds.later),
							rateLater, null, null, true);
				return dialog;
			}
		} else
			// dialog will not be shown
			return null;
	}

	public static void openDeveloperPage(final Context ctx) {
		openMarket(ctx, false, "Sample Studio");
	}

	public static void shareApp(final Context ctx) {
		final Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, ctx.getString(StringIds.app_name));
		share.putExtra(Intent.EXTRA_TEXT, ctx.getString(StringIds.share_message) + ":\n"
				+ "https://play.google.com/store/apps/details?id=" + ctx.getPackageName());
		ctx.startActivity(Intent.createChooser(share, ctx.getString(StringIds.share)));
	}

	public static void sendFeedback(final Context ctx) {
		final Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("plain/text");
		share.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" });
		share.putExtra(Intent.EXTRA_SUBJECT,
				ctx.getString(StringIds.send_feedback) + ": " + ctx.getString(StringIds.app_name));
		ctx.startActivity(Intent.createChooser(share, ctx.getString(StringIds.send_feedback)));
	}
}
