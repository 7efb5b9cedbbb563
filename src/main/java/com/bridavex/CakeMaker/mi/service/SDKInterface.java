/*
 * Declares the methods an SDK component must provide to receive Android Activity-style lifecycle,
 * intent, result and saved-state callbacks, plus setup through a Context and an OpenGL surface
 * view.
 */
package com.bridavex.CakeMaker.mi.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

public interface SDKInterface {
    /**
     * Parameters match the Activity onActivityResult signature.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);

    void onBackPressed();

    void onPause();

    void onResume();

    void onStart();

    void onRestart();

    void onStop();

    void onDestroy();

    void onConfigurationChanged(Configuration newConfig);

    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedInstanceState);

    /**
     * The interface fixes no call order between init and the lifecycle methods.
     */
    void init(Context context);

    void setGLSurfaceView(GLSurfaceView glSurfaceView);
}
