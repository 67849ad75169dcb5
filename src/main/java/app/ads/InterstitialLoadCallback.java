/*
 * Reports the outcome of an interstitial load to the mediation interstitial listener; a failure
 * passes the LoadAdError through as is.
 */
package app.ads;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AbstractAdViewAdapter adapter;
    public final MediationInterstitialListener listener;

    public InterstitialLoadCallback(AbstractAdViewAdapter abstractAdViewAdapter, MediationInterstitialListener mediationInterstitialListener) {
        this.adapter = abstractAdViewAdapter;
        this.listener = mediationInterstitialListener;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        this.listener.onAdFailedToLoad(this.adapter, loadAdError);
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        // The ad is kept on the adapter before the listener hears of it, so code answering
        // onAdLoaded can already find it in mInterstitialAd.
        this.adapter.mInterstitialAd = interstitialAd;
        // This callback shares the same adapter and listener and carries the later open and close
        // events.
        interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(this.adapter, this.listener));
        this.listener.onAdLoaded(this.adapter);
    }
}
