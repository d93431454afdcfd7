// Stand-in for the phone maker's ad SDK: a loaded reward video, which plays once, always to the end;
// showing it again answers an error.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

/**
 * In this stub, showAd plays nothing and ignores the activity. On the first call it reports shown,
 * reward, complete and closed at once, with no skip or click, which a real video spreads over
 * playback. Later calls report error -200.
 */
public class MMRewardVideoAd {
    private RewardVideoAdInteractionListener listener;
    private boolean shown;

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        if (shown) {
            listener.onAdError(this, new MMAdError(-200, "ad already shown"));
            return;
        }
        shown = true;
        Log.i(MiMoNewSdk.TAG, "reward video shown, rewarded and closed");
        listener.onAdShown(this);
        listener.onAdReward(this, new MMAdReward());
        listener.onAdVideoComplete(this);
        listener.onAdClosed(this);
    }

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);
    }
}
