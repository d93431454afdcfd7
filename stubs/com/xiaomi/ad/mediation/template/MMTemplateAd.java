// Stand-in for the phone maker's ad SDK: a loaded template ad, shown as a solid box with the word
// "AD"; a tap on it dismisses it.
package com.xiaomi.ad.mediation.template;

import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

/**
 * In this stub, showAd draws a fixed 480 by 320 red "AD" box and ignores the config's view sizes.
 * It reports onAdLoaded and onAdShow at once. A tap removes the box and reports only
 * onAdDismissed, never onAdClicked. The real SDK renders the fetched template instead.
 */
public class MMTemplateAd {
    private final MMAdConfig config;

    MMTemplateAd(MMAdConfig config) {
        this.config = config;
    }

    public void showAd(TemplateAdInteractionListener listener) {
        ViewGroup container = config.templateContainer;
        TextView box = new TextView(container.getContext());
        box.setText("AD");
        box.setGravity(Gravity.CENTER);
        box.setTextColor(Color.WHITE);
        box.setBackgroundColor(Color.rgb(200, 30, 60));
        box.setOnClickListener(view -> {
            container.removeView(view);
            Log.i(MiMoNewSdk.TAG, "template ad dismissed");
            listener.onAdDismissed();
        });
        container.addView(box, new ViewGroup.LayoutParams(480, 320));
        Log.i(MiMoNewSdk.TAG, "template ad shown");
        listener.onAdLoaded();
        listener.onAdShow();
    }

    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onAdRenderFailed();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }
}
