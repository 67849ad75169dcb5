/*
 * Stand-in for the ads SDK, which cannot be had here (see README): only the members the app calls.
 */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
