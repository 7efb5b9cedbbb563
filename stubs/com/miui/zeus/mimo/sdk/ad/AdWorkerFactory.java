// Stand-in for the Xiaomi MiMo ad SDK's worker factory (the ad service is not rebuilt): its workers load
// when the device has an active network connection and show a plain placeholder in place of an ad.
package com.miui.zeus.mimo.sdk.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

public class AdWorkerFactory {
    public static IAdWorker getAdWorker(Context context, ViewGroup container, MimoAdListener listener, AdType type) {
        return new PlaceholderAdWorker(context, container, listener, type);
    }

    /**
     * The positionId is ignored here, unlike the MiMo SDK, which ties the worker to that ad
     * position.
     */
    public static IRewardVideoAdWorker getRewardVideoAdWorker(Context context, String positionId, AdType type) {
        return new PlaceholderAdWorker(context, (ViewGroup) ((Activity) context).getWindow().getDecorView(), null, type);
    }
}
