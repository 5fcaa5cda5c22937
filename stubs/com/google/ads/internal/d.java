/* Stand-in for the ad SDK's internals, which no registry serves: only the members that r and u call. */
package com.google.ads.internal;

import com.google.ads.n;

/** The ad manager: its state and its click reporter (or null). */
public class d {
	private final n state;
	private final g clickReporter;

	public d(n state, g clickReporter) {
		this.state = state;
		this.clickReporter = clickReporter;
	}

	public g n() {
		return clickReporter;
	}

	public n i() {
		return state;
	}
}
