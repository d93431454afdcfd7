// Stand-in for the game-centre SDK's exit-flow callback.
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
