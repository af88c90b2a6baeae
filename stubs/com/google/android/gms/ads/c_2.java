/*
 * Stand-in for the ad SDK (under its shrunken names), which no registry serves: an ad request.
 */
package com.google.android.gms.ads;

public class c_2 {
}
