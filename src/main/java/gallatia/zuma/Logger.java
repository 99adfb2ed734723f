/*
 * Gates diagnostic logging on the device's advertising ID. Logmsg writes to logcat only when the
 * ID returned by AdMobMetaDataManager.Gaid is in a fixed allow-list. The check is done lazily, on
 * the first call that finds a non-empty ID, and the answer is cached in sIsAllowedLogDevice.
 * Messages sent before the ID is known are dropped, not queued.
 */
package gallatia.zuma;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class Logger {

    public static final boolean LOG_ALL_UNDER_GENERAL_APP_TAG = true;  // set to true or false to enable/disable all the logs under 1 general tag

    public static final String GENERAL_TAG = "GeneralAllMsg";
    public static final String LOG_TAG_ADS_UNITS = "NativeAdsUnits";
    public static final String LOG_TAG_NATIVE_ADS_POP_UPS = "NativeAdsPopUps";
    public static final String NATIVE_ADS_ADMOB_MEDIATION = "NativeAdsAdMob";
    public static final String GAID_TASK = "GaidTask";

    public static final String GAID_QA_DEVICE_26 = "707eaa7a-2098-491a-8773-1a315a7c2800";
    public static final String GAID_GILI_XIAOMI_S3 = "4daeeb08-a0cf-44b6-b3d1-dcdf5ea13d29";
    public static final String GAID_GILI_XIAOMI_NOTE_4 = "4daeeb08-a0cf-44b6-b3d1-dcdf5ea13d29";

    public static final String ADMOB = "AdMobAds";
    static final String FIREBASE = "FireBaseRemoteConfig";
    static final String IRON_SOURCE = "Rewarded_Videos";

    private static final Set<String> ALLOWED_DEVICES_FOR_LOGGING = new HashSet<String>();
    /**
     * Has three states: null while the ID is still unknown, then true or false for the rest of the
     * process once decided.
     */
    private static Boolean sIsAllowedLogDevice;

    static
    {
        ALLOWED_DEVICES_FOR_LOGGING.add(GAID_GILI_XIAOMI_S3);
        ALLOWED_DEVICES_FOR_LOGGING.add(GAID_QA_DEVICE_26);
        ALLOWED_DEVICES_FOR_LOGGING.add(GAID_GILI_XIAOMI_NOTE_4);
    }

    public static void Logmsg(String tag , String msg) {
        if (isRunningOnAllowedLogDevice() != null && isRunningOnAllowedLogDevice())
        {
            if (sIsAllowedLogDevice != null)
            {
                Log.i("IlyonQaAdsLogs",msg);
            }
            else if (Logger.LOG_ALL_UNDER_GENERAL_APP_TAG)
            {
                Log.i(Logger.GENERAL_TAG,msg);
            }
            else
            {
                Log.i(tag,msg);
            }
        }
    }

    private static Boolean isRunningOnAllowedLogDevice() {
        // The lookup repeats on every call while the ID is null or empty, so an early miss is
        // retried later instead of being stored as false.
        if (sIsAllowedLogDevice == null)
        {
            String gaid = AdMobMetaDataManager.Gaid.getGaid();
            if (!TextUtils.isEmpty(gaid))
            {
                sIsAllowedLogDevice = ALLOWED_DEVICES_FOR_LOGGING.contains(gaid);
            }
        }
        return sIsAllowedLogDevice;
    }

}
