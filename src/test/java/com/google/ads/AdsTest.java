/*
 * Calls the a(...) method of r and u with a d, a parameter map and a null WebView. It then checks
 * which requests reach the LocalSite class rule and which lines are logged under the "Ads" tag.
 * The d is built from an n holding the application Context and an optional al, plus a g. The
 * site's request queue is shared by every test, so it is cleared before each one.
 */
package com.google.ads;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.ads.internal.d;
import com.google.ads.internal.g;
import com.telvivel.recipes4u.LocalSite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The click (r) and track (u) messages, whose pings arrive at LocalSite. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	@ClassRule
	public static final LocalSite site = new LocalSite();

	@Before
	public void forgetRequests() {
		site.requests.clear();
	}

	private static d adManager(al appender) {
		return new d(new n(RuntimeEnvironment.getApplication(), appender), new g());
	}

	/**
	 * The message's URL goes under the key "u".
	 */
	private static HashMap<String, String> url(String url) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("u", url);
		return params;
	}

	private static List<String> adLogs() {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void aClickPingsItsUrlAndReportsAdMobTargetsOnly() throws Exception {
		new r().a(adManager(new al("client", "recipes4u")), url("http://ads.admob.com/a/b/c/d"), null);
		// A request is recorded as its Host header followed by its URI, so the scheme drops out
		// and the al's client=recipes4u shows as an appended query. The 5-second wait allows for a
		// ping that arrives after a(...) returns.
		assertEquals("ads.admob.com/a/b/c/d?client=recipes4u", site.requests.poll(5, SECONDS));
		new r().a(adManager(null), url("http://www.recipes.example/a/b/c/d"), null);
		assertEquals("www.recipes.example/a/b/c/d", site.requests.poll(5, SECONDS));
		// Only the first click's target is expected in the log; the second click, made without an
		// al, must add no line.
		assertEquals(List.of("Click target: b/c"), adLogs());
	}

	@Test
	public void aTrackPingsItsUrl() throws Exception {
		new u().a(adManager(null), url("http://ads.admob.com/track?id=7"), null);
		assertEquals("ads.admob.com/track?id=7", site.requests.poll(5, SECONDS));
	}

	@Test
	public void aMessageWithoutUrlIsLoggedAndPingsNothing() throws Exception {
		new r().a(adManager(null), new HashMap<String, String>(), null);
		new u().a(adManager(null), url(""), null);
		assertEquals(List.of("Could not get URL from click gmsg.", "Could not get URL from track gmsg."), adLogs());
		// Nothing should arrive, so a one-second wait is enough to show that no ping was made.
		assertNull(site.requests.poll(1, SECONDS));
	}
}
