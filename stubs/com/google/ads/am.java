/* Stand-in for the ad SDK's internals, which no registry serves: only the members that r and u call. */
package com.google.ads;

/** A URL that the appender can't take. */
public class am extends Exception {
}
