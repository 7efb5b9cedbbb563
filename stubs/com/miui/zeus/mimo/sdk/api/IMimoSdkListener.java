// Stand-in for the Xiaomi MiMo ad SDK's init listener (the ad service is not rebuilt).
package com.miui.zeus.mimo.sdk.api;

public interface IMimoSdkListener {
    void onSdkInitSuccess();

    void onSdkInitFailed();
}
