/* Stand-in for the ad SDK's internals, which no registry serves: only the members that r and u call. */
package com.google.ads;

import android.webkit.WebView;

import com.google.ads.internal.d;

import java.util.HashMap;

/** Handles one message from an ad. */
public interface o {
	void a(d adManager, HashMap<String, String> params, WebView webView);
}
