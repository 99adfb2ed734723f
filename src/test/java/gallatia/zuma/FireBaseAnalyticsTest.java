/*
 * Checks that FireBaseAnalytics.firebaseEvent passes game events to the stubbed FirebaseAnalytics,
 * with JSON parameters turned into typed Bundle values, and reads them back from its events list.
 * Also checks that the advertising ID looked up at launch becomes a user property.
 */
package gallatia.zuma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.util.Pair;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;

public class FireBaseAnalyticsTest extends GameTest {

	private static Pair<String, Bundle> lastEvent(GallaTiaOriginal activity) {
		java.util.List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(activity).events;
		// Gives the newest event and throws if none was logged.
		return events.get(events.size() - 1);
	}

	@Test
	public void gameEventIsLoggedWithTypedParameters() {
		GallaTiaOriginal activity = launch();

		FireBaseAnalytics.firebaseEvent("level_up", "{\"level\":3,\"name\":\"a\",\"bonus\":true,\"score\":2.5,\"big\":12345678901}");

		assertEquals("level_up", lastEvent(activity).first);
		Bundle params = lastEvent(activity).second;
		assertEquals(3, params.get("level"));
		assertEquals("a", params.get("name"));
		assertEquals(true, params.get("bonus"));
		assertEquals(2.5, params.get("score"));
		// 12345678901 is beyond int range, so it is left out rather than stored. 3 arrives as an
		// Integer and 2.5 as a Double.
		assertFalse(params.containsKey("big"));
	}

	@Test
	public void eventWithBadOrNoParametersIsStillLogged() {
		GallaTiaOriginal activity = launch();

		// Malformed JSON still logs the event name, and null parameters give an empty Bundle.
		FireBaseAnalytics.firebaseEvent("bad", "{level:");
		assertEquals("bad", lastEvent(activity).first);
		FireBaseAnalytics.firebaseEvent("plain", null);

		assertEquals("plain", lastEvent(activity).first);
		assertTrue(lastEvent(activity).second.isEmpty());
	}

	@Test
	public void eventFiredBeforeAnalyticsIsAssignedIsStillLogged() {
		GallaTiaOriginal activity = launch();
		// firebaseEvent is static, so it must not depend on this field. Clearing the field shows
		// the event still goes through.
		activity._FireBaseAnalytics = null;

		FireBaseAnalytics.firebaseEvent("early", null);

		assertEquals("early", lastEvent(activity).first);
	}

	@Test
	public void advertisingIdBecomesUserProperty() {
		AdvertisingIdClient.setDeviceId("38400000-8cf0-11bd-b23e-10b96e40000d");

		GallaTiaOriginal activity = launch();

		assertEquals("38400000-8cf0-11bd-b23e-10b96e40000d",
				FirebaseAnalytics.getInstance(activity).userProperties.get("advertising_id"));
	}
}
