// Stand-in for the phone maker's game-centre SDK (sign-in, billing, exit flow): logs each call and
// answers it at once. Payment answers unpaid unless a test's own call sets payCode to 0.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class MiCommplatform {
    static final String TAG = "MiCommplatform";
    private static final MiCommplatform INSTANCE = new MiCommplatform();

    /** The codes that the next answers give; tests may set them. */
    public int loginCode = 0;
    public int payCode = -18004;
    public int exitCode = 10001;
    public boolean userAgreed;

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public void onUserAgreed(Activity activity) {
        userAgreed = true;
        Log.i(TAG, "onUserAgreed");
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        Log.i(TAG, "miLogin: " + loginCode);
        listener.finishLoginProcess(loginCode, loginCode == 0 ? new MiAccountInfo() : null);
    }

    public void miUniPay(Activity activity, MiBuyInfo order, OnPayProcessListener listener) {
        Log.i(TAG, "miUniPay: " + order + " -> " + payCode);
        listener.finishPayProcess(payCode);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        Log.i(TAG, "miAppExit: " + exitCode);
        listener.onExit(exitCode);
    }
}
