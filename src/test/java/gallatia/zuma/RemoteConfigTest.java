/*
 * Checks that RemoteConfig fetches at launch. After a successful fetch a published value is read.
 * Without network the fetch fails and the default stays.
 */
package gallatia.zuma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RemoteConfigTest extends GameTest {

	@Test
	public void publishedValueIsFetchedAtStartAndRead() {
		FirebaseRemoteConfig.publish("testparam", "7");

		launch();

		assertEquals("Fetch Succeeded", ShadowToast.getTextOfLatestToast());
		assertEquals(7, RemoteConfig._getStartPresentMove());
		assertTrue(RemoteConfig._getIsTestOn());
		// Only testparam was published, so these two values come from testparam or from the
		// defaults.
		assertEquals("2/4/", RemoteConfig._getVideoPopupPlaces());
	}

	@Test
	public void failedFetchKeepsTheDefault() {
		FirebaseRemoteConfig.publish("testparam", "7");
		// With no active network, the stubbed fetch fails.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);

		launch();

		assertEquals("Fetch Failed", ShadowToast.getTextOfLatestToast());
		// 4 is the value GameTest sets before each test.
		assertEquals(4, RemoteConfig._getStartPresentMove());
	}
}
