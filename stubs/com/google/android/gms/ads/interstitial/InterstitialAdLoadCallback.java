// Stand-in for the AdMob SDK's interstitial load callback, a service that is not rebuilt here.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }
}
