/*
 * Listener that InterstitialAdvertiser forwards its events to, for one showing at a time.
 */
package all.messenger.video.ads;

/**
 * Events of one interstitial showing.
 */
public interface AdCallback {
    void onAdLoaded();

    void onAdClosed();

    void onAdClicked();
}
