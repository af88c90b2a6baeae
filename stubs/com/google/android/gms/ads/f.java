/*
 * Stand-in for the ad SDK (under its shrunken names), which no registry serves: the interstitial ad;
 * every load succeeds at once, and showing it closes it at once.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class f {
	private a_2 listener;
	private boolean loaded;

	public f(Context context) {
	}

	public void a(String adUnitId) {
	}

	public void a(a_2 listener) {
		this.listener = listener;
	}

	public void a(c_2 request) {
		loaded = true;
		if (listener != null) {
			listener.a();
		}
	}

	/** Whether an ad is loaded. */
	public boolean a() {
		return loaded;
	}

	/** Shows the ad, which closes at once. */
	public void b() {
		loaded = false;
		if (listener != null) {
			listener.b();
		}
	}
}
