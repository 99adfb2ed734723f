/*
 * Bridges IronSource rewarded video ads to native game code. The constructor starts the SDK on the
 * UI thread, with the device's ANDROID_ID as user ID, and registers the instance as listener. Show
 * stores the requested zone in a static field so the later reward callback can report it.
 * Availability changes and reward events are handed to the native methods.
 */
package gallatia.zuma;

import android.provider.Settings;

import com.ilyon.crosspromotion.CrossPromotion;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class VideoAds implements RewardedVideoListener {
    /**
     * Shared across instances and overwritten by each Show, so a second Show before the reward
     * arrives makes the first reward report the later zone.
     */
    private static String Zone = "";
    private boolean monetizationEnable = true;

    public VideoAds() {
        GallaTiaOriginal._activity.runOnUiThread(new Runnable() {
            public void run() {
                String mUserId = Settings.Secure.getString(GallaTiaOriginal._activity.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                String mAppKey = "YOUR_IRONSOURCE_APP_KEY";
                IronSource.setUserId(mUserId);
                IronSource.init(GallaTiaOriginal._activity, mAppKey, IronSource.AD_UNIT.REWARDED_VIDEO);
            }
        });
        // Registered on the calling thread right away, while init itself is posted to the UI
        // thread and may run later.
        IronSource.setRewardedVideoListener(this);
    }

    public static boolean canShow() {
        return IronSource.isRewardedVideoAvailable();
    }

    public static void Show(String zone) {
        Zone = zone;
        CrossPromotion.nativeOpened();
        IronSource.showRewardedVideo(zone);
    }

    public static void Hide() {}
    /**
     * Posts the native callback to the UI thread, so native code is always entered from that
     * thread.
     */
    public void CallBackVideoFinished(final String zone, final boolean isSkipped)
    {
        GallaTiaOriginal._activity.runOnUiThread(new Runnable() {
            public void run() {
                callBackVideoFinished(zone, isSkipped);
            }
        });
    }


    public static native void callBackVideoAvailable(boolean isAvailable);
    public static native void callBackVideoFinished(String zone, boolean isReward);


    // IronSource Interface

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        CallBackVideoFinished(Zone, false);
    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoAdStarted() {

    }

    @Override
    public void onRewardedVideoAdEnded() {


    }
    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {

        // Availability changes reach native code only while monetizationEnable is true.
        if(monetizationEnable) {
            callBackVideoAvailable(available);
        }
    }
    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
    }
}
