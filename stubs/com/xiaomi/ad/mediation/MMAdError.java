// Stand-in for the phone maker's ad SDK: a failed load.
package com.xiaomi.ad.mediation;

public class MMAdError {
    private final int errorCode;
    private final String errorMessage;

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override public String toString() {
        return "MMAdError " + errorCode + ": " + errorMessage;
    }
}
