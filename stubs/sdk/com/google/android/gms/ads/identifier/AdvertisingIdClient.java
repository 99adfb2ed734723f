// Stand-in for Play services' advertising ID: a random UUID kept for the device; a test may set it.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.util.UUID;

public final class AdvertisingIdClient {
    private static String deviceId = UUID.randomUUID().toString();

    public static void setDeviceId(String id) {
        deviceId = id;
    }

    /**
     * There is no main-thread check here, unlike Play services.
     */
    public static Info getAdvertisingIdInfo(Context context) {
        return new Info(deviceId);
    }

    public static final class Info {
        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
