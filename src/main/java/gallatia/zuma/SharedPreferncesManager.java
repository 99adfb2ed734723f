package gallatia.zuma;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * init must run before saveString or getString, which use the static preferences without a null
 * check.
 */
public class SharedPreferncesManager {

    private static SharedPreferences sSharedPrefs;

    public static final String KEY_GAID = "key_gaid";

    public static void init(Context context)
    {
        // The first context wins; later calls do nothing.
        if (sSharedPrefs == null)
        {
            sSharedPrefs = context.getSharedPreferences(getSharedPreferncesFileName(context), Context.MODE_PRIVATE);
        }
    }

    private static String getSharedPreferncesFileName(Context context)
    {
        // For example, package "gallatia.zuma" gives "gallatia.zuma.shared_preferences".
        return context.getPackageName().concat(".shared_preferences");
    }

    /**
     *
     * @param commit true - save shared pref synchronously, false - save shared pref asynchronously
     * @return null if commit = false, true / false if commit = true (whether the operation succeeded)
     */
    public static Boolean saveString (String key, String value, boolean commit)
    {
        if (commit)
        {
            return sSharedPrefs.edit().putString(key, value).commit();
        }
        else
        {
            sSharedPrefs.edit().putString(key, value).apply(); // apply is asynchronous
            return null;
        }
    }

    public static String getString (String key)
    {
        // Returns null when the key was never saved.
        return sSharedPrefs.getString(key, null);
    }
}
