// Stand-in for IronSource's ad network. It has no video until the test or the start calls
// makeVideoReady(); showing a ready video plays it through the listener and uses it up.
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public final class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO }

    private static String userId;
    private static String appKey;
    private static RewardedVideoListener listener;
    private static boolean videoReady;

    public static void setUserId(String id) {
        userId = id;
    }

    public static String getUserId() {
        return userId;
    }

    public static void init(Activity activity, String key, AD_UNIT... adUnits) {
        appKey = key;
    }

    public static void setRewardedVideoListener(RewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    public static boolean isRewardedVideoAvailable() {
        return videoReady;
    }

    /** The network side: a video has loaded for this app (only after init). */
    public static void makeVideoReady() {
        if (appKey != null && !videoReady) {
            setVideoReady(true);
        }
    }

    private static void setVideoReady(boolean ready) {
        videoReady = ready;
        listener.onRewardedVideoAvailabilityChanged(ready);
    }

    public static void showRewardedVideo(String placementName) {
        if (!videoReady) {
            listener.onRewardedVideoAdShowFailed(new IronSourceError(509, "No ads to show"));
            return;
        }
        setVideoReady(false);
        // All callbacks fire inside this call, while IronSource sends them later, and rewarded may
        // come after closed.
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoAdStarted();
        listener.onRewardedVideoAdEnded();
        listener.onRewardedVideoAdRewarded(new Placement(placementName));
        listener.onRewardedVideoAdClosed();
    }
}
