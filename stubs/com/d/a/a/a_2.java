// Stand-in for the analytics SDK's reporting calls, shipped under these obfuscated names: the analytics
// service is not rebuilt, so each call is written to the log with what it was given.
package com.d.a.a;

import android.content.Context;
import android.util.Log;

public class a_2 {
    public static void a(Context context) {
        Log.i("analytics", "a " + context.getClass().getName());
    }

    public static void b(Context context) {
        Log.i("analytics", "b " + context.getClass().getName());
    }

    public static void c(Context context) {
        Log.i("analytics", "c " + context.getClass().getName());
    }
}
