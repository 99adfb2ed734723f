/*
 * Fetches Firebase Remote Config values and copies one of them into static settings that the rest
 * of the game reads through the underscore-prefixed getters. The static fields start with built-in
 * defaults, so the getters return usable values before any fetch, or without one.
 * RemoteConfigSetup must be called on an instance to start the asynchronous fetch. Its completion
 * listener then overwrites RCStartPresentMove.
 */
package gallatia.zuma;

import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RemoteConfig {
    private static boolean TestGroupON = true;
    private static int RCStartPresentMove = 4;
    /**
     * Slash-separated string returned unparsed by _getVideoPopupPlaces.
     */
    private static String popupArray = "2/4/";

    public static boolean _getIsTestOn() {
        return TestGroupON;
    }
    public static int _getStartPresentMove() { return RCStartPresentMove; }
    public static String _getVideoPopupPlaces(){return popupArray;}

    /**
     * Set by RemoteConfigSetup; null until then.
     */
    public FirebaseRemoteConfig mFirebaseRemoteConfig;

    RemoteConfig()
    {

    }

    public void RemoteConfigSetup() {
        // Get Remote Config instance.
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // Create Remote Config Setting with developer mode disabled.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);
        Map<String, Object> defaultConfigMap = new HashMap<>();
        defaultConfigMap.put("testparam", "4");
        // Default for testparam, so getString still yields "4" when no fetch has succeeded.
        mFirebaseRemoteConfig.setDefaults(defaultConfigMap);

        // Fetched values younger than this many seconds are served from the cache instead of the
        // network.
        long cacheExpiration = 3600; // 1 hour in seconds.
        // If your app is using developer mode, cacheExpiration is set to 0, so each fetch will
        // retrieve values from the service.
        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }
        // The listener is tied to the activity, so it is dropped if the activity stops before the
        // fetch ends. It runs on the main thread, which is why it can show toasts.
        mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(GallaTiaOriginal._activity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            Toast.makeText(GallaTiaOriginal._activity, "Fetch Succeeded",
                                    Toast.LENGTH_SHORT).show();

                            // After config data is successfully fetched, it must be activated before newly fetched
                            // values are returned.
                            mFirebaseRemoteConfig.activateFetched();
                        } else {
                            Toast.makeText(GallaTiaOriginal._activity, "Fetch Failed",
                                    Toast.LENGTH_SHORT).show();
                        }
                        // Runs after both success and failure; after a failure it reads the last
                        // activated value or the default "4". A value that isn't a decimal integer
                        // makes Integer.valueOf throw NumberFormatException inside the callback.
                        RCStartPresentMove = Integer.valueOf(mFirebaseRemoteConfig.getString("testparam"));
                    }
                });


    }

    private void activatePulledUpdates() {
        int pulled_start_present_move = Integer.valueOf(mFirebaseRemoteConfig.getString("_629_start_present_move"));
        String pulled_string = mFirebaseRemoteConfig.getString("experimentGroup619");
        long pulled_TS_start = mFirebaseRemoteConfig.getLong("_619_timestamp_start");
        long pulled_TS_end = mFirebaseRemoteConfig.getLong("_619_timestamp_end");
        long currTime = (new Date().getTime() / 1000); //time in sec

        RCStartPresentMove = pulled_start_present_move;

        Log.d("ALOG: FIREBASE ", "currTime = "+currTime);
        if (currTime >=  pulled_TS_start && currTime <=  pulled_TS_end){

            FirebaseAnalytics.getInstance(GallaTiaOriginal._activity).setUserProperty("experimentGroup619", pulled_string);
            Log.d("ALOG: FIREBASE ", "pulled_string = "+pulled_string);
            if (pulled_string.equals("TestGroupA"))
                TestGroupON = true;
        }
    }
}
