/*
 * Stand-in for the ads SDK, which cannot be had here (see README): the interface through which the
 * SDK reports an ad's click.
 */
package com.google.android.gms.ads.internal.client;

public interface zza {
    void onAdClicked();
}
