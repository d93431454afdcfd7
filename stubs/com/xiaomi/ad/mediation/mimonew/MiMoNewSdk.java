// Stand-in for the phone maker's ad SDK: init answers success at once. Tests may set failNextLoad
// to make the next ad load answer its error callback, and noFillNextLoad to make the next template
// load answer an empty list.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    public static final String TAG = "MiMoNewSdk";
    public static boolean failNextLoad;
    public static boolean noFillNextLoad;

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        Log.i(TAG, "init: " + appId + " " + appName + " debug=" + config.debug);
        listener.onSuccess();
    }

    /** Logs a load; returns the error that it answers, or null when it loads. */
    public static MMAdError load(String kind, String adId) {
        MMAdError error = failNextLoad ? new MMAdError(-100, "no fill") : null;
        failNextLoad = false;
        Log.i(TAG, "load " + kind + " " + adId + (error == null ? ": loaded" : ": " + error));
        return error;
    }
}
