/*
 * Drives one launched UnityPlayerActivity through Robolectric's ActivityController and checks
 * which UnityPlayer calls each lifecycle step, input event and exit path produces, by reading the
 * UnityPlayer log tag. playerCalls both reads and clears ShadowLog. Each test therefore calls it
 * first to drop what setup logged, and every later assertion sees only the calls since the one
 * before. The launcher intent and the log reader come from UnityPlayerActivityTest.
 */
package com.unity3d.player;

import static com.unity3d.player.UnityPlayerActivityTest.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Process;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.List;

/** The player's life, input and exit, driven as Android drives the launched activity. */
@RunWith(RobolectricTestRunner.class)
public class PlayerLifeTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own controller.
     * setup() runs create, start and resume, so each test starts with the activity resumed.
     */
    private final ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class,
            UnityPlayerActivityTest.launcher()).setup();
    /**
     * The same instance is used across all controller steps, so a shadowOf(activity) setting holds
     * for the lifecycle calls that follow it.
     */
    private final UnityPlayerActivity activity = controller.get();

    /** The player calls logged since the last look, without their details. */
    private List<String> playerCalls() {
        List<String> calls = log("UnityPlayer", "");
        // The empty prefix keeps every UnityPlayer line, and each line is then cut at its first
        // colon: "windowFocusChanged: false" becomes "windowFocusChanged", and "pause", which has
        // no colon, stays whole.
        calls.replaceAll(call -> call.split(":")[0]);
        // ShadowLog.clear drops the logs of every tag, not only UnityPlayer, so the next
        // playerCalls returns only what was logged after this one.
        ShadowLog.clear();
        return calls;
    }

    @Test public void pauseAndResumeFollowMultiWindowRules() {
        playerCalls();
        // Outside multi-window mode, the pause plus stop pair is expected to give one pause, and
        // the restart plus resume pair one resume.
        controller.pause().stop();
        assertEquals(List.of("pause"), playerCalls());
        controller.restart().resume();
        assertEquals(List.of("resume"), playerCalls());

        // In multi-window mode the calls move: pause is expected at the stop step instead of at
        // pause, and resume at the restart step instead of at resume.
        shadowOf(activity).setInMultiWindowMode(true);
        controller.pause();
        assertEquals(List.of(), playerCalls());
        controller.stop();
        assertEquals(List.of("pause"), playerCalls());
        controller.restart();
        assertEquals(List.of("resume"), playerCalls());
        controller.resume();
        assertEquals(List.of(), playerCalls());

        // The mode is off at pause and switched on before resume. Unlike the block above, where
        // the mode was already on at pause, resume is then expected to reach the player at
        // onResume.
        shadowOf(activity).setInMultiWindowMode(false);
        controller.pause();
        shadowOf(activity).setInMultiWindowMode(true);
        controller.resume();
        assertEquals(List.of("pause", "resume"), playerCalls());
    }

    @Test public void intentMemoryConfigurationFocusAndDestroyReachPlayer() {
        playerCalls();
        Intent intent = new Intent().putExtra("unity", "-new");
        controller.newIntent(intent);
        // newIntent must also replace the activity's own intent, and assertSame checks that the
        // very same object is stored.
        assertSame(intent, activity.getIntent());
        // Three memory calls but only two lowMemory lines are expected below, so one of the three
        // is expected to produce no player call.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onLowMemory();
        // Copying the current configuration means that only the orientation differs from what the
        // activity already has.
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(config);
        controller.windowFocusChanged(false);
        // Outside multi-window mode, stop adds no call, so this chain is expected to log only
        // pause and then destroy.
        controller.pause().stop().destroy();
        assertEquals(List.of("newIntent", "lowMemory", "lowMemory", "configurationChanged", "windowFocusChanged",
                "pause", "destroy"), playerCalls());
    }

    @Test public void inputReachesPlayerButKeyDowns() {
        playerCalls();
        long now = SystemClock.uptimeMillis();
        assertTrue(activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        MotionEvent scroll = MotionEvent.obtain(now, now, MotionEvent.ACTION_SCROLL, 1, 1, 0);
        scroll.setSource(InputDevice.SOURCE_MOUSE);
        assertTrue(activity.dispatchGenericMotionEvent(scroll));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        // This KeyEvent constructor makes an ACTION_MULTIPLE event that carries the characters
        // "ab".
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(now, "ab", 0, 0)));
        // A key down is expected to return false and to log nothing, which is why five dispatched
        // events give four injectEvent lines.
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertEquals(List.of("injectEvent", "injectEvent", "injectEvent", "injectEvent"), playerCalls());
    }

    @Test public void backOpensExitFlowAndOnlyConfirmedExitEnds() {
        MiCommplatform.getInstance().exitCode = 0;
        // With exitCode 0, Back is expected to start MiCommplatform's exit call, and
        // dispatchKeyEvent returns false.
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // This puts back the value that UnityPlayerActivityTest.resetHosts sets, because this
        // class has no @Before of its own.
        MiCommplatform.getInstance().exitCode = 10001;
        // The exit call is expected exactly once, answered with 0, and with that answer the
        // activity must neither finish nor kill its process.
        assertEquals(List.of("miAppExit: 0"), log("MiCommplatform", "miAppExit"));
        assertFalse(activity.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test public void unloadMovesTaskBackAndQuitEndsProcess() {
        // Unloading is expected only to move the task to the back. The process is killed only once
        // the player reports that it has quit.
        activity.onUnityPlayerUnloaded();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        activity.onUnityPlayerQuitted();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
