/* Stand-in for the ad SDK's internals, which no registry serves: only the members that r and u call. */
package com.google.ads.util;

import android.util.Log;

/** The SDK's log. */
public class b {
	public static void e(String message) {
		Log.e("Ads", message);
	}
}
