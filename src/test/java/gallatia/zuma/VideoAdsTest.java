/*
 * Checks that VideoAds tells the game when an IronSource video becomes ready. Show then opens it,
 * adding one to CrossPromotion's opened count, reports the video unavailable, and finishes without
 * reward for the zone it was given.
 */
package gallatia.zuma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ilyon.crosspromotion.CrossPromotion;
import com.ironsource.mediationsdk.IronSource;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import engine.Game;

public class VideoAdsTest extends GameTest {

	@Test
	public void readyVideoIsShownAndFinishesInTheGameForItsZone() {
		launch();
		IronSource.makeVideoReady();
		assertEquals(Collections.singletonList("callBackVideoAvailable(true)"), Game.received);
		assertTrue(VideoAds.canShow());
		int opened = CrossPromotion.getOpenedCount();

		VideoAds.Show("zone_a");

		assertEquals(opened + 1, CrossPromotion.getOpenedCount());
		assertEquals(Arrays.asList("callBackVideoAvailable(true)", "callBackVideoAvailable(false)",
				"callBackVideoFinished(zone_a, false)"), Game.received);
		assertFalse(VideoAds.canShow());
	}

	@Test
	public void showWithoutVideoGivesNoFinishedCallback() {
		launch();

		// With no ready video, Show makes no callback to the game at all.
		VideoAds.Show("zone_a");

		assertTrue(Game.received.isEmpty());
	}
}
