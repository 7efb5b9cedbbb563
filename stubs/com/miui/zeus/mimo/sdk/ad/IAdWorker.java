// Stand-in for the Xiaomi MiMo ad SDK's banner and interstitial worker (the ad service is not rebuilt).
package com.miui.zeus.mimo.sdk.ad;

public interface IAdWorker {
    void load(String positionId);

    void loadAndShow(String positionId);

    boolean isReady();

    void show();

    void recycle();
}
