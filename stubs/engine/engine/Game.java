// Stand-in for the game engine, which is native code not held here: Robolectric shadows of the
// classes whose native methods call into the game record each call the game receives, in order.
// Beside them, the device's SoundPool tells which asset a sound was loaded from. Registered for
// every run in robolectric.properties.
package engine;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import gallatia.zuma.Facebook;
import gallatia.zuma.VideoAds;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Game {
    public static final List<String> received = new ArrayList<>();

    @Implements(VideoAds.class)
    public static class VideoAdsShadow {
        @Implementation
        protected static void callBackVideoAvailable(boolean isAvailable) {
            received.add("callBackVideoAvailable(" + isAvailable + ")");
        }

        @Implementation
        protected static void callBackVideoFinished(String zone, boolean isReward) {
            received.add("callBackVideoFinished(" + zone + ", " + isReward + ")");
        }
    }

    @Implements(Facebook.class)
    public static class FacebookShadow {
        @Implementation
        protected static void callBackFBRequestSuccess(String actionType, String[] requestIds) {
            received.add("callBackFBRequestSuccess(" + actionType + ", " + Arrays.toString(requestIds) + ")");
        }

        @Implementation
        protected static void callBackFBRequestFail() {
            received.add("callBackFBRequestFail()");
        }

        @Implementation
        protected static void callBackFBLoginSuccess() {
            received.add("callBackFBLoginSuccess()");
        }

        @Implementation
        protected static void callBackFBLoginFail() {
            received.add("callBackFBLoginFail()");
        }

        @Implementation
        protected static void publishPermissionSuccess() {
            received.add("publishPermissionSuccess()");
        }
    }

    @Implements(SoundPool.class)
    public static class SoundPoolShadow extends ShadowSoundPool {
        /** Names an asset by where its bytes stand in the package. */
        public static String pathOf(AssetFileDescriptor descriptor) {
            return descriptor.getStartOffset() + "+" + descriptor.getLength();
        }

        /**
         * Unlike SoundPool, which decodes the asset, this stub records it under its offset+length
         * name and loads no sound data.
         */
        @Implementation
        protected int load(AssetFileDescriptor descriptor, int priority) {
            return load(pathOf(descriptor), priority);
        }
    }
}
