/*
 * Checks that Logger.Logmsg writes only on a QA device, known by its saved advertising ID, and
 * stays silent until that ID has been saved.
 */
package gallatia.zuma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.junit.Test;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class LoggerTest extends GameTest {

	private static boolean logged(String msg) {
		return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals(msg));
	}

	@Test
	public void qaDeviceLogsOnceItsAdvertisingIdIsKnown() {
		AdvertisingIdClient.setDeviceId(Logger.GAID_QA_DEVICE_26);
		PausedExecutorService lookup = new PausedExecutorService();
		// The paused executor holds the Gaid task, so the ID is still unsaved when the first
		// message is logged.
		ShadowPausedAsyncTask.overrideExecutor(lookup);
		launch();

		Logger.Logmsg("Tag", "before the id");
		lookup.runAll();
		Logger.Logmsg("Tag", "after the id");

		// runAll finished the lookup, which saved the ID that getGaid reads back.
		assertEquals(Logger.GAID_QA_DEVICE_26, AdMobMetaDataManager.Gaid.getGaid());
		assertFalse(logged("before the id"));
		assertTrue(logged("after the id"));
	}

	@Test
	public void otherDeviceLogsNothing() {
		// Any ID other than Logger.GAID_QA_DEVICE_26 keeps logging off.
		AdvertisingIdClient.setDeviceId("0f0f0f0f-0000-4000-8000-000000000000");
		launch();

		Logger.Logmsg("Tag", "hidden");

		assertFalse(logged("hidden"));
	}
}
