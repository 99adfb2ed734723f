/*
 * Launches the activity once and checks the wiring done in onCreate. That covers the static
 * activity, the analytics and Facebook fields, the IronSource user ID taken from ANDROID_ID, the
 * remote-config toast, and the forwarding of results to the shared CallbackManager.
 */
package gallatia.zuma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.ironsource.mediationsdk.IronSource;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class GallaTiaOriginalTest extends GameTest {

	@Test
	public void startCreatesAndJoinsEveryPart() {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");

		GallaTiaOriginal activity = launch();

		assertSame(activity, GallaTiaOriginal._activity);
		assertNotNull(activity._FireBaseAnalytics);
		assertNotNull(activity.facebook);
		assertEquals("device-7", IronSource.getUserId());
		assertEquals("Fetch Succeeded", ShadowToast.getTextOfLatestToast());
		final int[] handed = {0};
		// The callback records the result code it is handed, which proves onActivityResult
		// forwarded it.
		GallaTiaOriginal.callbackManager.registerCallback(42, (resultCode, data) -> handed[0] = resultCode);
		activity.onActivityResult(42, Activity.RESULT_OK, new Intent());
		assertEquals(Activity.RESULT_OK, handed[0]);
	}
}
