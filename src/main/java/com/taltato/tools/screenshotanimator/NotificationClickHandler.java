/*
 * Activity opened by tapping the notification; it stops capture and closes at once, without a
 * layout.
 */
package com.taltato.tools.screenshotanimator;

import android.app.Activity;
import android.os.Bundle;

public class NotificationClickHandler extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MainActivity.stopCapture(this);
		finish();
	}
}
