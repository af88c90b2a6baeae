/*
 * Stand-in for the ad SDK (under its shrunken names), which no registry serves: the banner, a plain
 * placeholder that shows when made visible; every load succeeds at once.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private a_2 listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.LTGRAY);
	}

	public void setAdListener(a_2 listener) {
		this.listener = listener;
	}

	public void a(c_2 request) {
		if (listener != null) {
			listener.a();
		}
	}
}
