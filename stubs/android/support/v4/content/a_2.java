// Stand-in for the support library's permission check, shipped under this obfuscated name (the real
// library is served only as AARs and never under it): asks the Context itself.
package android.support.v4.content;

import android.content.Context;

public class a_2 {
    public static int b(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
