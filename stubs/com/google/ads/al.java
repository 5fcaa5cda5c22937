/* Stand-in for the ad SDK's internals, which no registry serves: only the members that r and u call. */
package com.google.ads;

import android.content.Context;
import android.net.Uri;

/** Appends one query parameter to the URLs that lack it. */
public class al {
	private final String name;
	private final String value;

	public al(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public boolean a(Uri uri) {
		return uri.getQueryParameter(name) == null;
	}

	public Uri a(Uri uri, Context context) throws am {
		return uri.buildUpon().appendQueryParameter(name, value).build();
	}
}
