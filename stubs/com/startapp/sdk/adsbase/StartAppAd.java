// Stand-in for the StartApp ad SDK, a service that is not rebuilt here: showing an ad only logs.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    public static void showAd(Context context) {
        Log.d("StartAppAd", "showAd (stand-in)");
    }
}
