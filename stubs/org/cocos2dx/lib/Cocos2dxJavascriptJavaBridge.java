// Stand-in for the Cocos engine's JavaScript bridge: the game's scripts are not here to run, so the
// script it is given is written to the log.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String value) {
        // Only logs the script here; the Cocos bridge evaluates it in its JavaScript engine.
        Log.i("Cocos2dxJavascriptJavaBridge", value);
    }
}
