/*
 * Robolectric tests of the ad flow that AppActivity's static methods drive, run against the
 * placeholder ad workers. Each test starts a banner, interstitial or reward video, idles the main
 * looper so the workers' queued callbacks run, then checks the views on screen, AppActivity's
 * static state fields and the messages logged by the JavaScript bridge. Launching and log reading
 * come from AppActivityTest's helpers. The banner layout field is static, so it is cleared before
 * each test.
 */
package com.bridavex.CakeMaker.mi;

import static com.bridavex.CakeMaker.mi.AppActivityTest.launch;
import static com.bridavex.CakeMaker.mi.AppActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.ad.IAdWorker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Before
    public void forgetTheLastActivitysBanner() {
        // The field is static and would otherwise still hold the view made by the previous test's
        // activity.
        AppActivity.mbannerlayout = null;
    }

    private static void idle() {
        // Runs every callback posted to the main looper. The workers report loads only after the
        // call returns, so any assertion about a load has to follow an idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The ad placeholder laid over the activity, or null when none is shown. */
    private static TextView shownAd(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The placeholder is appended to the decor view, so an open ad shows up as a TextView in
        // the last child position.
        View last = decor.getChildAt(decor.getChildCount() - 1);
        return last instanceof TextView ? (TextView) last : null;
    }

    @Test
    public void bannerReloadsOnAFirstRunAndHidesAndShowsAgain() {
        AppActivity activity = launch();
        assertTrue(AppActivity.isFirstRun);
        AppActivity.AddBannerAds();
        IAdWorker first = AppActivity.mBannerAd;
        idle();

        FrameLayout banner = AppActivity.mbannerlayout;
        assertSame(activity.findViewById(android.R.id.content), banner.getParent());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        // The worker captured before idling must have been replaced by then, which is the reload
        // that a first run triggers.
        assertNotSame(first, AppActivity.mBannerAd);
        assertEquals(1, banner.getChildCount());
        assertFalse(AppActivity.isFirstRun);

        // DestoryAds hides the banner rather than removing it, so the next AddBannerAds makes the
        // same layout visible again.
        AppActivity.DestoryAds();
        assertEquals(View.GONE, banner.getVisibility());
        AppActivity.AddBannerAds();
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void onlyTheFirstStartIsAFirstRun() {
        launch();
        assertTrue(AppActivity.isFirstRun);
        launch();
        assertFalse(AppActivity.isFirstRun);
    }

    @Test
    public void interstitialShowsWhenReadyAndTheNextLoadsAfterClosing() {
        AppActivity activity = launch();
        // Shows the interstitial preloaded at launch. A tap dismisses it, and after idling the
        // next one has loaded, so the second ShowInt shows an ad again.
        AppActivity.ShowInt(0);
        TextView ad = shownAd(activity);
        ad.performClick();
        assertNull(shownAd(activity));
        idle();
        AppActivity.ShowInt(0);
        assertNotNull(shownAd(activity));
    }

    @Test
    public void rewardVideoRewardsTheSceneItsTypeNames() {
        AppActivity activity = launch();
        String[] scenes = {"CakeEmbryoScene", "BakingCakeScene", "DecorateCakeScene"};
        for (int type = 0; type < scenes.length; type++) {
            AppActivity.ShowRewardVideo(type);
            idle();
            // Each round logs exactly one script, so the script for type n sits at index n. For
            // example, type 1 must name BakingCakeScene.
            String script = logs("Cocos2dxJavascriptJavaBridge").get(type);
            assertTrue(script, script.contains("getComponent(\"" + scenes[type] + "\").GetReward()"));
            shownAd(activity).performClick();
            // videoLoadState drops to 0 when the video is dismissed and returns to 1 once the
            // reload has finished.
            assertEquals(0, AppActivity.videoLoadState);
            idle();
            assertEquals(1, AppActivity.videoLoadState);
        }
        // Type 3 names no scene, so no fourth script may be logged.
        AppActivity.ShowRewardVideo(3);
        idle();
        assertEquals(3, logs("Cocos2dxJavascriptJavaBridge").size());
    }

    @Test
    public void withoutNetworkNoAdShowsAndTheRewardVideoReportsTheFailure() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, every placeholder load fails, including the reward video
        // preloaded during launch, which sets videoLoadState to 2.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AppActivity activity = launch();
        assertEquals(2, AppActivity.videoLoadState);

        AppActivity.ShowInt(0);
        AppActivity.ShowRewardVideo(0);
        idle();
        assertNull(shownAd(activity));
        // The failed reward video is reported in a dialog, and no reward script reaches the
        // bridge.
        assertEquals("广告加载失败请检查网络或重试", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(logs("Cocos2dxJavascriptJavaBridge").isEmpty());
    }
}
