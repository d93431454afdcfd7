// Stand-in for the phone maker's ad SDK: the template ad loader; a load answers a list of one ad, or
// an empty one for no fill.
package com.xiaomi.ad.mediation.template;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import java.util.Collections;
import java.util.List;

public class MMAdTemplate {
    private final String adId;

    public MMAdTemplate(Activity activity, String adId) {
        this.adId = adId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, TemplateAdListener listener) {
        MMAdError error = MiMoNewSdk.load("template", adId);
        if (error != null) {
            listener.onTemplateAdLoadError(error);
        } else if (MiMoNewSdk.noFillNextLoad) {
            MiMoNewSdk.noFillNextLoad = false;
            listener.onTemplateAdLoaded(Collections.emptyList());
        } else {
            listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(config)));
        }
    }

    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> ads);

        void onTemplateAdLoadError(MMAdError error);
    }
}
