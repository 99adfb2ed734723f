package gallatia.zuma;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class AdMobMetaDataManager {

	/**
	 * Looks the advertising ID up in the background and saves it under
	 * SharedPreferncesManager.KEY_GAID.
	 */
	public static class Gaid extends AsyncTask<Context, Void, String> {

		/** The saved advertising ID, or null before it is known. */
		public static String getGaid() {
			return SharedPreferncesManager.getString(SharedPreferncesManager.KEY_GAID);
		}

		@Override
		protected String doInBackground(Context... contexts) {
			try {
				// The lookup blocks, so it runs here in the background rather than on the main
				// thread.
				String gaid = AdvertisingIdClient.getAdvertisingIdInfo(contexts[0]).getId();
				SharedPreferncesManager.saveString(SharedPreferncesManager.KEY_GAID, gaid, true);
				return gaid;
			} catch (Exception e) {
				// Any failure is logged and gives null, and nothing is saved.
				Log.e(Logger.GAID_TASK, "getAdvertisingId Error: " + e.toString());
				return null;
			}
		}
	}
}
