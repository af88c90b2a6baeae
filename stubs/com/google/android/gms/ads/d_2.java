/*
 * Stand-in for the ad SDK (under its shrunken names), which no registry serves: the builder of an ad request.
 */
package com.google.android.gms.ads;

public class d_2 {
	public c_2 a() {
		return new c_2();
	}
}
