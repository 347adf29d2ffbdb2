// Stand-in for StartApp's ad SDK, which no registry here serves: a plain init that starts nothing.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAds) {
    }
}
