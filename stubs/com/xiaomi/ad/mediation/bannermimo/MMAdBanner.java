// Stand-in for the phone maker's ad SDK: the banner loader; a load answers a list of one banner.
package com.xiaomi.ad.mediation.bannermimo;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import java.util.Collections;
import java.util.List;

/**
 * In this stub, load answers the listener before it returns, with no network request, and ignores
 * the activity and the config's settings. The real SDK fetches the ad and answers later.
 */
public class MMAdBanner {
    private final String adId;

    public MMAdBanner(Activity activity, String adId) {
        this.adId = adId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        MMAdError error = MiMoNewSdk.load("banner", adId);
        if (error != null) {
            listener.onBannerAdLoadError(error);
        } else {
            listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config)));
        }
    }

    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> ads);

        void onBannerAdLoadError(MMAdError error);
    }
}
