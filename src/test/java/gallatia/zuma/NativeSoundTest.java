/*
 * Checks that NativeSound loads its sounds in the background at launch and plays a sound by its
 * asset path. It also checks that a name with no loaded sound plays nothing. Which asset played is
 * read from the shadowed SoundPool, which names each sound by its offset and length in the
 * package.
 */
package gallatia.zuma;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.SoundPool;

import org.junit.Test;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import engine.Game;

public class NativeSoundTest extends GameTest {

	private static boolean played(Context context, String name) throws IOException {
		SoundPool pool = ReflectionHelpers.getStaticField(NativeSound.class, "soundPool");
		// openFd gives the same offset and length as at load time, so the path matches the one
		// load recorded.
		return shadowOf(pool).wasPathPlayed(Game.SoundPoolShadow.pathOf(context.getAssets().openFd(name)));
	}

	@Test
	public void everySoundIsLoadedAndPlaysByName() throws IOException {
		GallaTiaOriginal activity = launch();

		NativeSound.playSoundEffect("sounds_ogg/pop.ogg");
		assertTrue(played(activity, "sounds_ogg/pop.ogg"));
		assertFalse(played(activity, "sounds_ogg/shoot.ogg"));
		NativeSound.playSoundEffect("sounds_ogg/shoot.ogg");

		assertTrue(played(activity, "sounds_ogg/shoot.ogg"));
	}

	@Test
	public void unknownNameOrUnfinishedLoadingPlaysNothing() throws IOException {
		PausedExecutorService loader = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(loader);
		GallaTiaOriginal activity = launch();

		// With loading held, this call finds no sound and is dropped, not queued. After runAll,
		// only the full asset path plays.
		NativeSound.playSoundEffect("sounds_ogg/pop.ogg");
		loader.runAll();
		NativeSound.playSoundEffect("pop.ogg");
		NativeSound.playSoundEffect("sounds_ogg/shoot.ogg");

		assertFalse(played(activity, "sounds_ogg/pop.ogg"));
		assertTrue(played(activity, "sounds_ogg/shoot.ogg"));
	}
}
