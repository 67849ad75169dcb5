/*
 * Checks that BannerAdListener and InterstitialLoadCallback forward ad events to mediation
 * listeners, passing the owning adapter each time. Recorder implements both listener interfaces,
 * asserts the adapter it receives, and appends an event string to a shared list. Each test
 * compares that list with the expected order. JUnit makes a new instance per test, so the list
 * starts empty.
 */
package com.rennorel.ioswallpaper;

import static com.rennorel.ioswallpaper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.ads.BannerAdListener;
import app.ads.InterstitialLoadCallback;

@RunWith(RobolectricTestRunner.class)
public class MediationTest {
    /**
     * Empty anonymous subclass that gives the tests an adapter instance whose identity the
     * recorder compares.
     */
    private final AbstractAdViewAdapter adapter = new AbstractAdViewAdapter() {
    };
    private final List<String> events = new ArrayList<>();

    /** Records each event, checking that it names the adapter. */
    private class Recorder implements MediationBannerListener, MediationInterstitialListener {
        private void record(AbstractAdViewAdapter from, String event) {
            assertEquals(adapter, from);
            events.add(event);
        }

        public void onAdLoaded(AbstractAdViewAdapter a) { record(a, "loaded"); }
        public void onAdFailedToLoad(AbstractAdViewAdapter a, LoadAdError e) { record(a, "failed " + e.message); }
        public void onAdOpened(AbstractAdViewAdapter a) { record(a, "opened"); }
        public void onAdClosed(AbstractAdViewAdapter a) { record(a, "closed"); }
        public void onAdClicked(AbstractAdViewAdapter a) { record(a, "clicked"); }
        /**
         * Records an app event as name=data, for example level=2.
         */
        public void zzd(AbstractAdViewAdapter a, String name, String data) { record(a, "event " + name + "=" + data); }
    }

    @Test
    public void bannerEventsReachTheMediationListenerWithTheAdapter() {
        BannerAdListener listener = new BannerAdListener(adapter, new Recorder());
        listener.onAdLoaded();
        listener.onAdOpened();
        listener.onAdClicked();
        listener.onAppEvent("level", "2");
        listener.onAdClosed();
        listener.onAdFailedToLoad(new LoadAdError(3, "no fill"));
        // The list matches the call order, so each banner callback is forwarded synchronously.
        assertEquals(List.of("loaded", "opened", "clicked", "event level=2", "closed", "failed no fill"), events);
    }

    @Test
    public void interstitialLoadAndShowReachTheMediationListenerWithTheAdapter() {
        InterstitialAd.load(RuntimeEnvironment.getApplication(), "unit", new AdRequest.Builder().build(), new InterstitialLoadCallback(adapter, new Recorder()));
        // The interstitial loads asynchronously. On success, the callback stores the ad on the
        // adapter's mInterstitialAd as well as reporting loaded.
        waitFor(() -> events.contains("loaded"));
        assertNotNull(adapter.mInterstitialAd);
        adapter.mInterstitialAd.show(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        // Showing the ad adds opened and then closed, which brings the list to 3 events.
        waitFor(() -> events.size() == 3);
        assertEquals(List.of("loaded", "opened", "closed"), events);

        // An empty unit id fails the load, and the error's message is passed on in the failed
        // event.
        InterstitialAd.load(RuntimeEnvironment.getApplication(), "", new AdRequest.Builder().build(), new InterstitialLoadCallback(adapter, new Recorder()));
        waitFor(() -> events.size() == 4);
        assertEquals("failed No ad unit id", events.get(3));
    }
}
