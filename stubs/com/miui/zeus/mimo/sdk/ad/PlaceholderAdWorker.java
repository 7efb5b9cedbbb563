// Stand-in for the Xiaomi MiMo ad SDK's ad workers (the ad service is not rebuilt): a load succeeds when
// the device has an active network connection, and a shown ad is a plain placeholder that a tap closes.
// Callbacks come on the main looper, after the call returns.
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

class PlaceholderAdWorker implements IAdWorker, IRewardVideoAdWorker {
    private final Context context;
    private final ViewGroup container;
    private final AdType type;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MimoAdListener listener;
    private TextView placeholder;
    private boolean ready;

    PlaceholderAdWorker(Context context, ViewGroup container, MimoAdListener listener, AdType type) {
        this.context = context;
        this.container = container;
        this.listener = listener;
        this.type = type;
    }

    public void setListener(MimoRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        load(null);
    }

    /**
     * The positionId is ignored here, while the MiMo SDK loads the ad for the given position.
     */
    public void load(String positionId) {
        handler.post(new Runnable() {
            public void run() {
                if (loaded()) {
                    listener.onAdLoaded(1);
                }
            }
        });
    }

    public void loadAndShow(String positionId) {
        handler.post(new Runnable() {
            public void run() {
                if (loaded()) {
                    present(ViewGroup.LayoutParams.WRAP_CONTENT);
                    listener.onAdLoaded(1);
                    listener.onAdPresent();
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) {
            return;
        }
        present(ViewGroup.LayoutParams.MATCH_PARENT);
        placeholder.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                recycle();
                listener.onAdDismissed();
            }
        });
        handler.post(new Runnable() {
            public void run() {
                listener.onAdPresent();
                if (listener instanceof MimoRewardVideoListener) {
                    ((MimoRewardVideoListener) listener).onVideoStart();
                    ((MimoRewardVideoListener) listener).onVideoComplete();
                }
            }
        });
    }

    public void recycle() {
        ready = false;
        if (placeholder != null) {
            container.removeView(placeholder);
            placeholder = null;
        }
    }

    private boolean loaded() {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        ready = network != null && network.isConnected();
        if (!ready) {
            listener.onAdFailed("no active network connection");
        }
        return ready;
    }

    private void present(int height) {
        placeholder = new TextView(context);
        placeholder.setText("广告");
        placeholder.setTextColor(Color.WHITE);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setMinHeight(120);
        placeholder.setBackgroundColor(type == AdType.AD_BANNER ? 0xFF1565C0 : type == AdType.AD_INTERSTITIAL ? 0xFF2E7D32 : 0xFF6A1B9A);
        container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }
}
