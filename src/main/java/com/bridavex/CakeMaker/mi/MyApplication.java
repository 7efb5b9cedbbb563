/*
 * Runs once per process when the application starts, before AppActivity is created. It makes two
 * calls into a_2 classes, then initializes the Mimo ad SDK with the app's ID, key and token.
 */
package com.bridavex.CakeMaker.mi;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import com.d.b.a_2;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;

public class MyApplication extends Application {
    private static final String APP_ID = "YOUR_MIMO_APP_ID";
    private static final String APP_KEY = "fake_app_key";
    private static final String APP_TOKEN = "fake_app_token";
    public void onCreate() {
        super.onCreate();
        a_2.a(this,"YOUR_ANALYTICS_APP_KEY",Build.BRAND.toUpperCase(),1,null);
        com.d.a.a.a_2.c(this);
        // The init result is only logged, so a failure does not stop the activities from
        // requesting ads.
        MimoSdk.init(this, APP_ID,APP_KEY, APP_TOKEN, new IMimoSdkListener() {
            @Override
            public void onSdkInitSuccess() {
                Log.i("myapplication", "onSdkInitSuccess: ");
            }

            @Override
            public void onSdkInitFailed() {
                Log.i("myapplication", "onSdkInitFailed: ");
            }
        });
    }
}
