// Stand-in for the phone maker's ad SDK: a loaded full-screen interstitial, shown and closed at once.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.util.Log;

import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

/**
 * In this stub, showAd ignores the activity and displays nothing. It calls onAdShown and then
 * onAdClosed at once, which a real interstitial does only after the user closes it. It needs
 * setInteractionListener first.
 */
public class MMFullScreenInterstitialAd {
    private FullScreenInterstitialAdInteractionListener listener;

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        Log.i(MiMoNewSdk.TAG, "full-screen interstitial shown and closed");
        listener.onAdShown(this);
        listener.onAdClosed(this);
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String errorMsg);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);
    }
}
