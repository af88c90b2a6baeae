/*
 * Stand-in for the ad SDK (under its shrunken names), which no registry serves: the ad listener.
 */
package com.google.android.gms.ads;

public class a_2 {
	/** An ad has loaded. */
	public void a() {
	}

	/** An ad has closed. */
	public void b() {
	}
}
