/* Stand-in for the ad SDK's internals, which no registry serves: only the members that r and u call. */
package com.google.ads.internal;

import android.util.Log;

/** Reports the target of a click; here it logs it. */
public class g {
	public void a(String clickTarget) {
		Log.i("Ads", "Click target: " + clickTarget);
	}
}
