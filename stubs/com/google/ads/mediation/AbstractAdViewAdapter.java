/*
 * Stand-in for the ads SDK, which cannot be had here (see README): only the members the app calls.
 */
package com.google.ads.mediation;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class AbstractAdViewAdapter {
    public InterstitialAd mInterstitialAd;
}
