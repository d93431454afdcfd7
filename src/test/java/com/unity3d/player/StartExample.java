/*
 * Runs as a JUnit test so that Robolectric can host the activity, but it prints instead of
 * asserting. It launches the game, lets the main looper run, then calls each method named in the
 * calls property by reflection. After each call it runs the looper again, so that posted work and
 * SDK callbacks happen, and builds every activity that the call started. At the end it prints the
 * view tree of each activity shown, the game's first.
 */
package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The start, not run by the plain test command: launches UnityPlayerActivity as Android's launcher
 * would, then calls the public methods that the game's Unity scripts would call, and prints the
 * log and the views on screen.
 * mvn -q test -Dtest=StartExample -Dcalls="Version;OnAndroidBuy NoAD;GameVideo1 3;ChaPing;YinSi" [-Dunity="..."]
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test public void start() throws Exception {
        // Sends every Log line to the console, so the output includes what the activity and the
        // SDK classes log.
        ShadowLog.stream = System.out;
        Intent launch = UnityPlayerActivityTest.launcher();
        if (System.getProperty("unity") != null) {
            launch.putExtra("unity", System.getProperty("unity"));
        }
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class, launch).setup();
        UnityPlayerActivity game = controller.get();
        // The list has to be a mutable copy because started activities are added to it, and
        // List.of alone is immutable.
        List<Activity> shown = new ArrayList<>(List.of(game));
        // 5000 ms of looper time covers work that the activity posts with a delay, such as the
        // banner that UnityPlayerActivityTest sees after 2000 ms.
        UnityPlayerActivityTest.runLooper(5000);
        // An unset property gives "", which splits into one empty entry. The isEmpty check below
        // skips that entry, and blank entries such as the middle of "a;;b" too.
        for (String call : System.getProperty("calls", "").split(";")) {
            // The limit of 2 keeps everything after the first space as one argument: "GameVideo1
            // 3" gives the name GameVideo1 and the argument "3".
            String[] nameAndArgument = call.trim().split(" ", 2);
            if (nameAndArgument[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + call.trim());
            // With no argument this looks up a public no-argument method, otherwise one taking a
            // single String. Any other name or signature makes getMethod throw, and the run fails.
            Object result = nameAndArgument.length == 1
                    ? UnityPlayerActivity.class.getMethod(nameAndArgument[0]).invoke(game)
                    : UnityPlayerActivity.class.getMethod(nameAndArgument[0], String.class).invoke(game, nameAndArgument[1]);
            // Void methods return null through invoke, so only methods with a result print a "<"
            // line.
            if (result != null) {
                System.out.println("< " + result);
            }
            UnityPlayerActivityTest.runLooper(5000);
            // Takes every activity the call started, such as the one YinSi starts, until no intent
            // is left.
            for (Intent started; (started = shadowOf(game).getNextStartedActivity()) != null; ) {
                // Each started intent must name its component class, and that class must be an
                // Activity, or asSubclass throws ClassCastException.
                Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
                // The game is paused before the new activity is set up and stopped after it, in
                // the order Android uses when one activity covers another.
                controller.pause();
                shown.add(Robolectric.buildActivity(type, started).setup().get());
                controller.stop();
            }
        }
        for (Activity activity : shown) {
            System.out.println("Views of " + activity.getClass().getSimpleName() + ":");
            // Starts at the content frame, so every view added to it is printed: the player, and
            // any banner or template layers the activity adds.
            printViews(activity.findViewById(android.R.id.content), "  ");
        }
    }

    private static void printViews(View view, String indent) {
        // Each level indents two more spaces, and a TextView also prints its text in quotes, which
        // is how the ads' "AD" labels show.
        System.out.println(indent + view.getClass().getSimpleName()
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printViews(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
