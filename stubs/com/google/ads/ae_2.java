/* Stand-in for the ad SDK's internals, which no registry serves: only the members that r and u call. */
package com.google.ads;

import android.content.Context;

import com.google.ads.util.b;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Pings a URL: a GET whose response is read and dropped. */
public class ae_2 implements Runnable {
	private final String url;

	public ae_2(String url, Context context) {
		this.url = url;
	}

	@Override
	public void run() {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				connection.getResponseCode();
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			b.e("Unable to ping the URL: " + url);
		}
	}
}
