// Stand-in for Crashlytics: a log line goes to Logcat.
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {
    /**
     * Writes to Logcat, unlike Crashlytics, which keeps the line for crash reports.
     */
    public static void log(String msg) {
        Log.d("Crashlytics", msg);
    }
}
