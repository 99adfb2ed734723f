/*
 * Gives every test class one base: the Robolectric runner, a reset before each test of static
 * state shared by the app and its stubbed SDKs, and launch helpers. setup() drives the activity
 * through create, start and resume. A test that needs background work held back overrides the
 * executor again after this reset.
 */
package gallatia.zuma;

import static org.robolectric.util.ReflectionHelpers.setStaticField;

import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ironsource.mediationsdk.IronSource;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import engine.Game;

/** Launches the game as the device does; background tasks run at once. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

	/** Robolectric keeps static fields from one test to the next: start each test anew. */
	@Before
	public void resetStatics() {
		// AsyncTasks run on the calling thread, so the advertising-ID lookup finishes inside
		// launch().
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Game.received.clear();
		setStaticField(FacebookSdk.class, "applicationContext", null);
		AccessToken.setCurrentAccessToken(null);
		setStaticField(IronSource.class, "videoReady", false);
		setStaticField(FirebaseAnalytics.class, "instance", null);
		setStaticField(FirebaseRemoteConfig.class, "instance", null);
		// Values published by an earlier test would otherwise be fetched by the next launch.
		ReflectionHelpers.<Map<?, ?>>getStaticField(FirebaseRemoteConfig.class, "published").clear();
		setStaticField(SharedPreferncesManager.class, "sSharedPrefs", null);
		setStaticField(Logger.class, "sIsAllowedLogDevice", null);
		// 4 is the start present move that RemoteConfigTest expects when the fetch fails.
		setStaticField(RemoteConfig.class, "RCStartPresentMove", 4);
	}

	static GallaTiaOriginal launch() {
		return Robolectric.buildActivity(GallaTiaOriginal.class).setup().get();
	}

	static GallaTiaOriginal launch(Intent intent) {
		return Robolectric.buildActivity(GallaTiaOriginal.class, intent).setup().get();
	}
}
