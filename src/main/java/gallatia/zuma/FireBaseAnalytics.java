/*
 * Sends game analytics events to Firebase and records the device advertising id as a user
 * property. initSdk initializes Firebase for the activity, keeps the FirebaseAnalytics instance
 * and starts a background lookup of the advertising id. firebaseEvent is the static entry point:
 * on the UI thread it turns a JSON string of parameters into a Bundle and logs the event. The
 * enable flag starts true and is read by firebaseEvent and isEnabled.
 */
package gallatia.zuma;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FireBaseAnalytics  {

    private FirebaseAnalytics mFirebaseAnalytics;
    private boolean isEnable = true;

    /**
     * initializeApp runs before getInstance so the default app exists, and advertisementID starts
     * last so the id lookup begins only after mFirebaseAnalytics is set.
     */
    public void initSdk(GallaTiaOriginal activity)
    {
        FirebaseApp.initializeApp(activity);
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        // advertisement id
        advertisementID();
    }

    public boolean isEnabled() {
        return isEnable;
    }


    /**
     * Parms is a JSON object string; for example, {"level":3,"won":true} puts int level=3 and
     * boolean won=true into the Bundle. Values of any other type, such as nested objects or
     * arrays, are skipped.
     */
    public static void firebaseEvent(final String EventName, final String Parms)
    {
        // Events are sent when analytics is disabled only if the field is null. run() logs through
        // Firebase's own instance, so an event fired before the field is assigned is not lost.
        if (GallaTiaOriginal._activity._FireBaseAnalytics == null || GallaTiaOriginal._activity._FireBaseAnalytics.isEnable )
            GallaTiaOriginal._activity.runOnUiThread(new Runnable()
            {

                @Override
                public void run() {
                    Log.d("Rowan", "Rowan firebaseEvent: " + EventName + " " + Parms);
                    Bundle bundle = new Bundle();
                    // A null Parms logs the event with an empty Bundle.
                    if(Parms != null) {
                        try {
                            JSONObject json = new JSONObject(Parms);
                            JSONArray names = json.names();
                            // For an empty object the loop runs zero times, so names() is never
                            // read.
                            for (int i = 0; i < json.length(); i++) {
                                Object obj = json.get(names.getString(i));
                                if (obj instanceof Boolean)
                                    bundle.putBoolean(names.getString(i), (Boolean) obj);
                                else if (obj instanceof Integer)
                                    bundle.putInt(names.getString(i), (Integer) obj);
                                else if (obj instanceof String)
                                    bundle.putString(names.getString(i), obj.toString());
                                else if (obj instanceof Character)
                                    bundle.putChar(names.getString(i), (Character) obj);
                                else if (obj instanceof Double)
                                    bundle.putDouble(names.getString(i), (Double) obj);
                                else if (obj instanceof Float)
                                    bundle.putFloat(names.getString(i), (Float) obj);
                            }
                        } catch (JSONException e) {
                            // A parse error keeps any keys already copied, and the event is still
                            // logged below.
                            e.printStackTrace();
                        }
                    }

                    FirebaseAnalytics.getInstance(GallaTiaOriginal._activity).logEvent(EventName, bundle);
                }
            });
    }

    /**
     * Looks up the advertising id off the main thread because AdvertisingIdClient blocks. If the
     * lookup throws, idInfo stays null, the getId call then throws and is caught, and null is
     * returned.
     */
    private void advertisementID(){
        //Async task for getting AdvertisingId
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                AdvertisingIdClient.Info idInfo = null;
                String advertId = null;
                try {
                    idInfo = AdvertisingIdClient.getAdvertisingIdInfo(GallaTiaOriginal._activity.getApplicationContext());
                } catch (Exception e) {
                    Log.e("bubbles", "getAdvertisingId Error: " + e.toString());
                }

                try {
                    advertId = idInfo.getId();
                } catch (Exception e) {
                    Log.e("bubbles", "getAdvertisingId getId Error: " + e.toString());
                }

                return advertId;
            }

            @Override
            protected void onPostExecute(String advertId){
                // onPostExecute runs on the main thread after initSdk has set mFirebaseAnalytics.
                // A null id is passed on as is.
                mFirebaseAnalytics.setUserProperty("advertising_id", advertId);
            }
        };

        //Calling Async Task for getting ADID
        task.execute();
    }

}
