/*
 * Forwards a message, unchanged, to the Crashlytics log.
 */
package gallatia.zuma;

import com.crashlytics.android.Crashlytics;

public class Analytics {

	public static void crashlyticsLog(String msg) {
		Crashlytics.log(msg);
	}
}
