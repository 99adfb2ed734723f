// The start: Robolectric launches GallaTiaOriginal and, in the game's place, makes a few of the
// game's calls and prints what comes back. Run by the README's start command; not a test.
package engine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.facebook.login.LoginManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ironsource.mediationsdk.IronSource;

import gallatia.zuma.Facebook;
import gallatia.zuma.FireBaseAnalytics;
import gallatia.zuma.GallaTiaOriginal;
import gallatia.zuma.NativeSound;
import gallatia.zuma.RemoteConfig;
import gallatia.zuma.VideoAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // publish exists only on this stubbed FirebaseRemoteConfig. The real library takes its
        // values from the Firebase console, not from app code.
        FirebaseRemoteConfig.publish("testparam", "7");
        GallaTiaOriginal activity = Robolectric.buildActivity(GallaTiaOriginal.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://fb.example/zuma?request_ids=11,22"))).setup().get();
        System.out.println("activity up: " + (GallaTiaOriginal._activity == activity) + ", remote config: "
                + ShadowToast.getTextOfLatestToast() + ", start present move " + RemoteConfig._getStartPresentMove());

        // makeVideoReady is a hook of the stubbed IronSource that the real SDK does not have.
        IronSource.makeVideoReady();
        System.out.println("VideoAds.canShow() = " + VideoAds.canShow());
        VideoAds.Show("zone_a");

        Facebook.Login("public_profile, email, publish_actions");
        Facebook.Login("public_profile, email, publish_actions");
        ShadowActivity screen = shadowOf(activity);
        Intent login = screen.getNextStartedActivity();
        System.out.println("login screen asks " + login.getStringArrayListExtra(LoginManager.EXTRA_PERMISSIONS));
        screen.receiveResult(login, Activity.RESULT_OK, new Intent());
        System.out.println("Facebook.IsLoggedIn() = " + Facebook.IsLoggedIn() + ", GetAccessToken() = "
                + Facebook.GetAccessToken() + ", GetOpenedRequestIds() = " + Facebook.GetOpenedRequestIds());

        FireBaseAnalytics.firebaseEvent("level_up", "{\"level\":3}");
        NativeSound.playSoundEffect("sounds_ogg/pop.ogg");
        System.out.println("the game received: " + Game.received);
    }
}
