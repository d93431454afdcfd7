// Stand-in for the phone maker's ad SDK: a loaded banner, shown as a solid bar with the word "AD".
package com.xiaomi.ad.mediation.bannermimo;

import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

/**
 * In this stub, show adds a plain yellow "AD" bar of viewWidth by viewHeight to the banner
 * container. It reports onAdShow at once and never reports a click or dismissal. The real SDK
 * renders the fetched creative instead.
 */
public class MMBannerAd {
    private final MMAdConfig config;

    MMBannerAd(MMAdConfig config) {
        this.config = config;
    }

    public void show(AdBannerActionListener listener) {
        TextView bar = new TextView(config.bannerContainer.getContext());
        bar.setText("AD");
        bar.setGravity(Gravity.CENTER);
        bar.setTextColor(Color.BLACK);
        bar.setBackgroundColor(Color.rgb(255, 200, 0));
        config.bannerContainer.addView(bar, new ViewGroup.LayoutParams(config.viewWidth, config.viewHeight));
        Log.i(MiMoNewSdk.TAG, "banner shown");
        listener.onAdShow();
    }

    public interface AdBannerActionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);
    }
}
