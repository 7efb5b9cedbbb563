// Stand-in for the support library's permission request, shipped under this obfuscated name (the real
// library is served only as AARs and never under it): asks the Activity itself.
package android.support.v4.a;

import android.app.Activity;

public class a_2 {
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
