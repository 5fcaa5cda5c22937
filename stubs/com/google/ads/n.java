/* Stand-in for the ad SDK's internals, which no registry serves: only the members that r and u call. */
package com.google.ads;

import android.content.Context;

/** The ad's state: its Context and its URL appender. */
public class n {
	public final Value<Context> f;
	public final Value<al> s;

	public n(Context context, al appender) {
		f = new Value<Context>(context);
		s = new Value<al>(appender);
	}

	public static class Value<T> {
		private final T value;

		Value(T value) {
			this.value = value;
		}

		public T a() {
			return value;
		}
	}
}
