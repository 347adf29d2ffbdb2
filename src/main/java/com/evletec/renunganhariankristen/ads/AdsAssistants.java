package com.evletec.renunganhariankristen.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.evletec.renunganhariankristen.util.ContentClient;
import com.startapp.sdk.adsbase.StartAppSDK;

import org.json.JSONObject;

/**
 * Loads the ads config from the content server into a session, and starts the ad SDK from it.
 */
public class AdsAssistants {
    /**
     * Each name is both the JSON key and the preference key.
     */
    private static final String ACTIVATED_ADS = "activated_ads";
    private static final String ADS_MERGE = "ads_merge";
    private static final String STARTAPP_ID = "startapp_id";

    private Activity activity;
    private SharedPreferences session;
    private AdsLoadListener adsLoadListener;

    public AdsAssistants(Activity activity) {
        this.activity = activity;
        // Private to the app; the values stay across launches until resetSession.
        session = activity.getSharedPreferences("ads_session", Context.MODE_PRIVATE);
    }

    public void setAdsLoadListener(AdsLoadListener adsLoadListener) {
        this.adsLoadListener = adsLoadListener;
    }

    public void resetSession() {
        // After this, getActivatedAds gives "" and getAdsMerge gives 0.
        session.edit().clear().apply();
    }

    /**
     * Fetches ads_config.json off the UI thread, keeps its values, then tells the listener on the
     * UI thread; a failed fetch or broken JSON keeps nothing and still tells it.
     */
    public void prepareAdsConfig() {
        new Thread() {
            @Override
            public void run() {
                try {
                    JSONObject config = new JSONObject(ContentClient.get(activity, "ads_config.json"));
                    // All three keys are read before apply, so a config that lacks any of them
                    // writes nothing.
                    session.edit()
                            .putString(ACTIVATED_ADS, config.getString(ACTIVATED_ADS))
                            .putInt(ADS_MERGE, config.getInt(ADS_MERGE))
                            .putString(STARTAPP_ID, config.getString(STARTAPP_ID))
                            .apply();
                } catch (Exception e) {
                } finally {
                    // Posted from finally, so it runs on failure too; setAdsLoadListener has to
                    // come first.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adsLoadListener.onConfigLoaded();
                        }
                    });
                }
            }
        }.start();
    }

    public String getActivatedAds() {
        // Empty when no config has been kept.
        return session.getString(ACTIVATED_ADS, "");
    }

    public int getAdsMerge() {
        return session.getInt(ADS_MERGE, 0);
    }

    public void runStartApp(boolean returnAds) {
        // Uses whatever id the last complete config kept.
        StartAppSDK.init(activity, session.getString(STARTAPP_ID, ""), returnAds);
    }
}
