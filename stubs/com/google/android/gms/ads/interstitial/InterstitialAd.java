// Stand-in for the AdMob SDK's interstitial ad, a service that is not rebuilt here: load hands an ad
// over at once, and show logs and reports the ad closed at once.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        loadCallback.onAdLoaded(new InterstitialAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        Log.d("InterstitialAd", "show (stand-in)");
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
