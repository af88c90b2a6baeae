/*
 * Forwards every click on the view it is attached to straight to the activity's onActionClick
 * handler.
 */
package com.taltato.tools.screenshotanimator;

import android.view.View;

class ActionButtonClickListener implements View.OnClickListener {

	ActionButtonClickListener(final MainActivity activity) {
		this.activity = activity;
	}
	
	final MainActivity activity;

	@Override
	public void onClick(final View v) {
		
		activity.onActionClick();
	}

}
