/*
 * Runs the app's start-up in onCreate. It stores the activity and its launch data in static
 * fields, and it sets up preferences before starting the advertising-ID task that saves into them.
 * It then creates the analytics, Facebook, ads, sound and remote-config parts and checks the cache
 * size. Static helpers read _activity, so they need onCreate to have run first. onActivityResult
 * hands every result on to the shared Facebook CallbackManager.
 */
package gallatia.zuma;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.CallbackManager;

/**
 * The launcher activity. It creates and starts every part that the game calls through JNI.
 */
public class GallaTiaOriginal extends Activity {

	public static GallaTiaOriginal _activity;

	/** Data of the intent that launched the activity, e.g. a game-request link. */
	public static Uri target;

	public static CallbackManager callbackManager;

	public FireBaseAnalytics _FireBaseAnalytics;

	public Facebook facebook;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_activity = this;
		target = getIntent().getData();

		// This must come before the Gaid task, because its doInBackground saves the ID through
		// SharedPreferncesManager.
		SharedPreferncesManager.init(this);
		new AdMobMetaDataManager.Gaid().execute(getApplicationContext());

		_FireBaseAnalytics = new FireBaseAnalytics();
		_FireBaseAnalytics.initSdk(this);

		facebook = new Facebook();
		callbackManager = CallbackManager.Factory.create();

		new VideoAds();
		new NativeSound(this);
		new RemoteConfig().RemoteConfigSetup();
		DataCleaner.getInstance().checkCacheSize();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	public static boolean HasInternetConnection() {
		// _activity is set only in onCreate, so this needs an activity to have been created.
		ConnectivityManager manager = (ConnectivityManager) _activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}

	/**
	 * This only checks that the package is installed. It does not check its version or whether it
	 * is enabled.
	 */
	public boolean isGooglePlayServicesAvailable() {
		try {
			getPackageManager().getPackageInfo("com.google.android.gms", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
