/*
 * Builds an AlertDialog from optional parts, setting only those that were given, and shows it
 * before returning it.
 */
package com.taltato.lib.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Helps to create dialogs
 * 
 */
public class DialogFactory {
	/**
	 * Creates complex dialog and shows it
	 */
	public static AlertDialog createDialog(final Context ctx, final int icon,
			final String title, final String message, final View view,
			final String[] items, final DialogInterface.OnClickListener itemsListener,
			final String button1, final DialogInterface.OnClickListener button1Listener,
			final String button2, final DialogInterface.OnClickListener button2Listener,
			final String button3, final DialogInterface.OnClickListener button3Listener,
			final boolean cancelable) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		// Zero means no icon; createInstallDialog passes 0.
		if (icon != 0)
			builder.setIcon(icon);
		if (title != null && !StringUtils.isEmpty(title))
			builder.setTitle(title);
		if (message != null && !StringUtils.isEmpty(message))
			builder.setMessage(message);
		if (view != null)
			builder.setView(view);
		// The items listener may be null; the list is set whenever items is non-null.
		if (items != null)
			builder.setItems(items, itemsListener);
		// button1, button2 and button3 become the positive, neutral and negative buttons. Callers
		// that pass two buttons get a positive and a neutral one.
		if (button1 != null && !StringUtils.isEmpty(button1))
			builder.setPositiveButton(button1, button1Listener);
		if (button2 != null && !StringUtils.isEmpty(button2))
			builder.setNeutralButton(button2, button2Listener);
		if (button3 != null && !StringUtils.isEmpty(button3))
			builder.setNegativeButton(button3, button3Listener);
		final AlertDialog dialog = builder.create();
		// The dialog is shown here, so callers receive a visible dialog; AppPromoter relies on
		// this when it checks isShowing.
		dialog.show();

		return dialog;
	}
}
