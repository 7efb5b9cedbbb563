// Stand-in for the Xiaomi MiMo ad SDK's reward video listener (the ad service is not rebuilt).
package com.miui.zeus.mimo.sdk.listener;

public interface MimoRewardVideoListener extends MimoAdListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();
}
