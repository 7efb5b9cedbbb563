/*
 * Robolectric tests of AppActivity's start-up, lifecycle reporting and exit dialog, plus the
 * launch and logs helpers that AdsTest shares. launch runs setup, which takes the activity through
 * create, start, resume and visible. It then idles the main looper so the SDK init callback and
 * the first ad loads have run before any assertion. logs reads ShadowLog by tag, which is how the
 * logged analytics, SDK and JavaScript bridge calls are observed.
 */
package com.bridavex.CakeMaker.mi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    static AppActivity launch() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Messages come back in logging order, so index n holds the nth message for the tag.
     */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void launchStartsTheSdksShowsTheGameAndPreloadsTheAds() {
        AppActivity activity = launch();

        // The MiMo init listener logs this under the tag myapplication. It only runs after
        // launch's idle, because init reports through the looper.
        assertTrue(logs("myapplication").contains("onSdkInitSuccess: "));
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertSame(content, AppActivity.MFrameLayout);
        // When neither permission is granted, both are requested in one call.
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // 1 marks a loaded reward video; AdsTest shows 0 after a dismissal and 2 after a failed
        // load.
        assertEquals(1, AppActivity.videoLoadState);
    }

    @Test
    public void onlyTheTaskRootStartsAndItAsksOnlyForWhatIsNotGranted() {
        // Storage is already granted, so phone state is the only permission left to request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppActivity root = launch();
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(root).getLastRequestedPermission().requestedPermissions[0]);

        ActivityController<AppActivity> second = Robolectric.buildActivity(AppActivity.class);
        // A second activity that is not its task's root must neither take over AppActivity.ac nor
        // ask for any permission.
        shadowOf(second.get()).setIsTaskRoot(false);
        second.setup();
        assertSame(root, AppActivity.ac);
        assertNull(shadowOf(second.get()).getLastRequestedPermission());
    }

    @Test
    public void pauseAndResumeReportToAnalytics() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        // Clearing the log drops the start-up reports, so only pause and resume remain. Each is
        // tagged by the analytics method it called and by the activity class.
        ShadowLog.clear();
        controller.pause().resume();
        assertEquals(List.of("a " + AppActivity.class.getName(), "b " + AppActivity.class.getName()), logs("analytics"));
    }

    @Test
    public void exitDialogShowsBothButtonsAndCancelClosesIt() {
        launch();
        AppActivity.DoExit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("退出", ((Button) dialog.findViewById(R.id.btnSure)).getText().toString());
        ((Button) dialog.findViewById(R.id.btnCancel)).performClick();
        assertFalse(dialog.isShowing());
    }
}
