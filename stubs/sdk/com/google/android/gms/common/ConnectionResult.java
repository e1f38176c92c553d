// Stand-in for Google Play services (not served by any registry here): only the types the app names.
package com.google.android.gms.common;

/** The outcome of a failed connection (none is ever made here). */
public class ConnectionResult {
}
