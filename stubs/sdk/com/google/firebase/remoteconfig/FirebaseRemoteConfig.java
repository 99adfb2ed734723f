// Stand-in for Firebase Remote Config. Keeps default, fetched and active values apart. fetch
// takes the values published on the service's side (publish, called by a test or the start),
// fails without a network, and reuses a fetch younger than the cache expiry.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static final Map<String, String> published = new HashMap<>();
    private static FirebaseRemoteConfig instance;

    private final Map<String, Object> defaults = new HashMap<>();
    private Map<String, String> fetched;
    private final Map<String, String> active = new HashMap<>();
    private long fetchTimeMillis;
    private FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();

    public static FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** The service side: a value that the next fetch brings. */
    public static void publish(String key, String value) {
        published.put(key, value);
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        configSettings = settings;
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return new FirebaseRemoteConfigInfo(configSettings);
    }

    public void setDefaults(Map<String, Object> defaultValues) {
        defaults.clear();
        defaults.putAll(defaultValues);
    }

    /**
     * Decides at once and returns an already finished task, unlike Firebase, whose fetch completes
     * later over the network.
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        long now = System.currentTimeMillis();
        if (fetchTimeMillis != 0 && now - fetchTimeMillis < cacheExpirationSeconds * 1000) {
            return new Task<>(true);
        }
        Context context = FirebaseApp.getInstance().getApplicationContext();
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return new Task<>(false);
        }
        fetched = new HashMap<>(published);
        fetchTimeMillis = now;
        return new Task<>(true);
    }

    public boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active.clear();
        active.putAll(fetched);
        fetched = null;
        return true;
    }

    public String getString(String key) {
        if (active.containsKey(key)) {
            return active.get(key);
        }
        Object value = defaults.get(key);
        return value == null ? "" : value.toString();
    }

    public long getLong(String key) {
        String value = getString(key);
        return value.isEmpty() ? 0 : Long.parseLong(value);
    }
}
