// Stand-in for the Xiaomi MiMo ad SDK's entry point (the ad service is not rebuilt): init reports on the
// main looper, success unless the app id is empty.
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;

public class MimoSdk {
    public static void init(Context context, String appId, String appKey, String appToken, final IMimoSdkListener listener) {
        final boolean failed = TextUtils.isEmpty(appId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (failed) {
                    listener.onSdkInitFailed();
                } else {
                    listener.onSdkInitSuccess();
                }
            }
        });
    }
}
