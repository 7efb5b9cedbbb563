/*
 * Passes the host activity's lifecycle and system callbacks on to a list of SDK services that are
 * built by reflection from the class names in the project.json asset. Only init and
 * setGLSurfaceView bring a Context, so only they build the list, and it is built on whichever of
 * them comes first. Every other forwarder walks the list as it stands, so one of those two must
 * run before any of them, because until then the list is null. Services are called in the order
 * their names appear in the array.
 */
package com.bridavex.CakeMaker.mi;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;

import com.bridavex.CakeMaker.mi.service.SDKInterface;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Forwards the host activity's overrides to every SDK service. The services are the classes named
 * under "serviceClassPath" in the game's settings asset project.json, loaded at the first call
 * that brings a Context.
 */
public class SDKWrapper {
    private static final SDKWrapper instance = new SDKWrapper();
    /**
     * Null until loadServices runs, and never reassigned after that, even when loading fails part
     * way. Services loaded before a failure stay in the list and the rest are never retried.
     */
    private List<SDKInterface> services;

    public static SDKWrapper getInstance() {
        return instance;
    }

    private void loadServices(Context context) {
        // This guard makes loading happen at most once, so the second of init and setGLSurfaceView
        // reuses the list the first one built.
        if (services != null) {
            return;
        }
        // The list is assigned before anything is read, so any failure below leaves an empty or
        // partial list rather than null.
        services = new ArrayList<>();
        try (InputStream in = context.getAssets().open("project.json")) {
            // The \A delimiter makes Scanner return the whole stream as one token. The JSON root
            // must be an object with a serviceClassPath array; otherwise the JSONException, or an
            // empty file's NoSuchElementException, falls to the generic catch.
            JSONArray names = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("serviceClassPath");
            for (int i = 0; i < names.length(); i++) {
                // Each named class needs an accessible no-argument constructor and must implement
                // SDKInterface. Otherwise the reflection or the cast throws, and loading stops at
                // that entry.
                services.add((SDKInterface) Class.forName(names.getString(i)).getDeclaredConstructor().newInstance());
            }
        } catch (IOException e) {
            // An IOException here, such as a missing asset, leaves the list empty, so every
            // forwarder does nothing.
            Log.i("SDKWrapper", "no project.json: no SDK service found");
        } catch (Exception e) {
            Log.e("SDKWrapper", "loading the SDK services failed", e);
        }
    }

    public void init(Context context) {
        loadServices(context);
        for (SDKInterface sdk : services) {
            sdk.init(context);
        }
    }

    public void setGLSurfaceView(GLSurfaceView view, Context context) {
        // Loads the services too, so a host that sets the view before calling init still reaches
        // them. Each service gets the view but not the Context.
        loadServices(context);
        for (SDKInterface sdk : services) {
            sdk.setGLSurfaceView(view);
        }
    }

    /**
     * This and the forwarders below pass their arguments through unchanged and never load the
     * services themselves.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (SDKInterface sdk : services) {
            sdk.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        for (SDKInterface sdk : services) {
            sdk.onNewIntent(intent);
        }
    }

    public void onBackPressed() {
        for (SDKInterface sdk : services) {
            sdk.onBackPressed();
        }
    }

    public void onPause() {
        for (SDKInterface sdk : services) {
            sdk.onPause();
        }
    }

    public void onResume() {
        for (SDKInterface sdk : services) {
            sdk.onResume();
        }
    }

    public void onStart() {
        for (SDKInterface sdk : services) {
            sdk.onStart();
        }
    }

    public void onRestart() {
        for (SDKInterface sdk : services) {
            sdk.onRestart();
        }
    }

    public void onStop() {
        for (SDKInterface sdk : services) {
            sdk.onStop();
        }
    }

    public void onDestroy() {
        for (SDKInterface sdk : services) {
            sdk.onDestroy();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (SDKInterface sdk : services) {
            sdk.onConfigurationChanged(newConfig);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        for (SDKInterface sdk : services) {
            sdk.onSaveInstanceState(outState);
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        for (SDKInterface sdk : services) {
            sdk.onRestoreInstanceState(savedInstanceState);
        }
    }
}
