/*
 * Checks that DataCleaner, run from GallaTiaOriginal.onCreate, deletes ad SDK folders by size. A
 * folder over 10 MB on its own is deleted, and once the folders together pass 40 MB the largest
 * goes first. Each test builds folders in the app's cache, files or external directories and then
 * launches the activity.
 */
package gallatia.zuma;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class DataCleanerTest extends GameTest {

	private static final long MB = 1024 * 1024;

	/** An ad SDK's folder holding one file of the given length. */
	private static File adFolder(File root, String name, long length) throws IOException {
		File folder = new File(root, name);
		folder.mkdirs();
		try (RandomAccessFile file = new RandomAccessFile(new File(folder, "ad.bin"), "rw")) {
			// setLength extends the file to the given length without writing any content, so a
			// large folder can be built quickly.
			file.setLength(length);
		}
		return folder;
	}

	@Test
	public void folderOverTenMegabytesIsDeletedAtStart() throws IOException {
		Context app = RuntimeEnvironment.getApplication();
		File supersonic = adFolder(app.getExternalCacheDir(), "supersonicads", 11 * MB);
		File applovin = adFolder(app.getFilesDir(), "al", MB);

		launch();

		assertFalse(supersonic.exists());
		assertTrue(applovin.exists());
		assertTrue(ShadowLog.getLogsForTag("Crashlytics").stream()
				.anyMatch(log -> log.msg.equals("DataCleaner::checkCacheSize end")));
	}

	@Test
	public void overFortyMegabytesTogetherTheLargestGoFirst() throws IOException {
		Context app = RuntimeEnvironment.getApplication();
		File supersonic = adFolder(app.getCacheDir(), "supersonicads", 10 * MB);
		File unity = adFolder(app.getCacheDir(), "UnityAdsCache", 9 * MB);
		File applovin = adFolder(app.getFilesDir(), "al", 8 * MB);
		File adcolony = adFolder(app.getExternalFilesDir(null), "adc3", 7 * MB);
		// 10 + 9 + 8 + 7 + 7 = 41 MB, which is over 40. Deleting the 10 MB folder leaves 31 MB, so
		// the other four stay.
		File vungle = adFolder(app.getFilesDir(), ".vungle", 7 * MB);

		launch();

		assertFalse(supersonic.exists());
		assertTrue(unity.exists() && applovin.exists() && adcolony.exists() && vungle.exists());
	}
}
