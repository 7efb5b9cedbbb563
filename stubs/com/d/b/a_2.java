// Stand-in for the analytics SDK's start call, shipped under this obfuscated name: the analytics service
// is not rebuilt, so the call is written to the log with what it was given.
package com.d.b;

import android.content.Context;
import android.util.Log;

public class a_2 {
    public static void a(Context context, String appKey, String channel, int type, String extra) {
        Log.i("analytics", "start " + context.getPackageName() + " " + appKey + " " + channel + " " + type + " " + extra);
    }
}
