// Stand-in for the phone maker's ad SDK: the full-screen interstitial loader; a load answers one ad.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

/**
 * In this stub, load answers before it returns, with no network request, and the activity is
 * ignored. Only the orientation is read from the config, and only for the log line.
 */
public class MMAdFullScreenInterstitial {
    private final String adId;

    public MMAdFullScreenInterstitial(Activity activity, String adId) {
        this.adId = adId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        MMAdError error = MiMoNewSdk.load("full-screen interstitial " + config.interstitialOrientation, adId);
        if (error != null) {
            listener.onFullScreenInterstitialAdLoadError(error);
        } else {
            listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd());
        }
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }
}
