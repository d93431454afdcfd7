/*
 * Checks the launched activity's start and each public method that the Unity scripts call. It
 * reads the log lines of UnityPlayer, MiCommplatform and MiMoNewSdk through ShadowLog, and
 * inspects the views the activity adds. The static helpers are shared with PlayerLifeTest and
 * StartExample. resetHosts sets MiCommplatform's answer codes and the MiMoNewSdk load flags before
 * every test, so each test changes only what it needs. Delayed work, such as the banner or a
 * sign-in retry, runs only when runLooper moves the main looper's clock forward.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.unity3d.player.privacyview.PrivacyPolicyActivity;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/** The start and the methods that the game's Unity scripts call, through the launched activity. */
@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * Sign-in answers 0 and exit answers 10001. Pay answers -18004, which
     * buyMapsProductCodesAndAnswersOnlyWhenPaid expects to end a purchase without Buy_CallBack.
     * Both load flags are cleared.
     */
    @Before public void resetHosts() {
        MiCommplatform.getInstance().loginCode = 0;
        MiCommplatform.getInstance().payCode = -18004;
        MiCommplatform.getInstance().exitCode = 10001;
        MiMoNewSdk.failNextLoad = false;
        MiMoNewSdk.noFillNextLoad = false;
    }

    /** The intent with which Android's launcher starts the game. */
    static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    static UnityPlayerActivity launch() {
        // "-batchmode" is the unity extra that startShowsBannerAtTopAndPreloadsRewardVideo expects
        // to find in UnityPlayer's start line.
        return Robolectric.buildActivity(UnityPlayerActivity.class, launcher().putExtra("unity", "-batchmode")).setup().get();
    }

    static void runLooper(long millis) {
        // Moves the main looper's clock forward by millis and runs every task due by then,
        // including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static List<String> log(String tag, String start) {
        // An empty start keeps every message of the tag. Logs add up within a test, so a second
        // launch adds to the earlier counts.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg)
                .filter(msg -> msg.startsWith(start)).collect(Collectors.toList());
    }

    static List<String> messages() {
        return log("UnityPlayer", "UnitySendMessage: ");
    }

    @Test public void startShowsBannerAtTopAndPreloadsRewardVideo() {
        UnityPlayerActivity activity = launch();
        assertEquals(List.of("start: unity=-batchmode"), log("UnityPlayer", "start"));
        // MiCommplatform's userAgreed is expected to be set to true during start.
        assertTrue(MiCommplatform.getInstance().userAgreed);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Before the looper runs, content holds only the player view, because the banner is added
        // later.
        assertEquals(1, content.getChildCount());

        runLooper(2000);
        View banner = activity.findViewById(R.id.view_ad_container);
        // The first child is the "AD" bar that MMBannerAd.show adds.
        assertEquals("AD", ((TextView) ((ViewGroup) banner).getChildAt(0)).getText());
        View bannerLayout = (View) banner.getParent();
        // The banner's layout is expected to sit directly in content, pinned to the top and
        // centred across.
        assertEquals(content, bannerLayout.getParent());
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) bannerLayout.getLayoutParams()).gravity);

        // A reward video has been preloaded by now, so one call shows it and sends
        // AdSuccessCallBack with the same argument.
        activity.GameVideo1("3");
        assertEquals(List.of("UnitySendMessage: AndroidObj.AdSuccessCallBack(3)"), messages());
    }

    @Test public void signInStopsOnListedCodeAndRetriesOnOthers() {
        // With -18006, sign-in is expected to be tried once and never retried, even after 4000 ms,
        // and MiMoNewSdk.init is never called.
        MiCommplatform.getInstance().loginCode = -18006;
        launch();
        runLooper(4000);
        assertEquals(1, log("MiCommplatform", "miLogin").size());
        assertTrue(log("MiMoNewSdk", "init").isEmpty());

        MiCommplatform.getInstance().loginCode = -1;
        launch();
        // The count includes the first launch's single attempt: this launch tries at once (2),
        // then not in the next 1900 ms, then a retry by 2000 ms (3).
        assertEquals(2, log("MiCommplatform", "miLogin").size());
        runLooper(1900);
        assertEquals(2, log("MiCommplatform", "miLogin").size());
        MiCommplatform.getInstance().loginCode = 0;
        runLooper(100);
        assertEquals(3, log("MiCommplatform", "miLogin").size());
        // MiMoNewSdk.init is expected only after a sign-in succeeds, so only the last attempt adds
        // it.
        assertEquals(1, log("MiMoNewSdk", "init").size());
    }

    @Test public void versionSendsChannel() {
        launch().Version();
        // Version answers with a message to Canvas.QuDao_CallBack, not with a return value.
        assertEquals(List.of("UnitySendMessage: Canvas.QuDao_CallBack(XIAOMI)"), messages());
    }

    @Test public void buyMapsProductCodesAndAnswersOnlyWhenPaid() {
        UnityPlayerActivity activity = launch();
        activity.OnAndroidBuy("Yhlb");
        activity.OnAndroidBuy("NoAD");
        activity.OnAndroidBuy("Coins100");
        List<String> orders = log("MiCommplatform", "miUniPay");
        // Yhlb and NoAD are expected to map to other product codes, while an unlisted name such as
        // Coins100 passes through unchanged. Each order is for a count of 1.
        assertTrue(orders.get(0).endsWith(" product yhlb2 count 1 -> -18004"));
        assertTrue(orders.get(1).endsWith(" product nad count 1 -> -18004"));
        assertTrue(orders.get(2).endsWith(" product Coins100 count 1 -> -18004"));
        // The third space-separated word of each order line must differ across the three orders,
        // so no two purchases repeat that value.
        assertEquals(3, orders.stream().map(order -> order.split(" ")[2]).distinct().count());
        // While pay answers -18004, the game gets no message.
        assertTrue(messages().isEmpty());

        MiCommplatform.getInstance().payCode = 0;
        activity.OnAndroidBuy("NoAD");
        // Only a pay answer of 0 sends Buy_CallBack, and it carries the name the game passed
        // (NoAD), not the mapped code nad.
        assertEquals(List.of("UnitySendMessage: Main Camera.Buy_CallBack(NoAD)"), messages());
    }

    @Test public void rewardVideoBeforeLoadOnlyLoadsFailedLoadRetriesAndEachShowLoadsNext() {
        // The preload at start fails. Neither call right after it is expected to show a video or
        // send a message.
        MiMoNewSdk.failNextLoad = true;
        UnityPlayerActivity activity = launch();
        activity.GameVideo1("1");
        assertTrue(messages().isEmpty());
        activity.GameVideo1("2");
        assertTrue(messages().isEmpty());
        runLooper(2000);
        // After 2000 ms of looper time a video is ready and the call shows it.
        activity.GameVideo1("2");
        assertEquals(List.of("UnitySendMessage: AndroidObj.AdSuccessCallBack(2)"), messages());
        // An MMRewardVideoAd refuses a second showAd, so the callback for "5" right after "2"
        // shows that a new video is ready as soon as one is shown.
        activity.GameVideo1("5");
        assertEquals(List.of("UnitySendMessage: AndroidObj.AdSuccessCallBack(2)",
                "UnitySendMessage: AndroidObj.AdSuccessCallBack(5)"), messages());
    }

    @Test public void chaPingShowsTemplateOverScreenWhileGateIsOpen() {
        UnityPlayerActivity activity = launch();
        ViewGroup content = activity.findViewById(android.R.id.content);
        activity.ChaPing();
        ViewGroup container = activity.findViewById(R.id.template_container);
        // The template container is expected two levels below content, over the player, with one
        // ad in it.
        assertEquals(content, container.getParent().getParent());
        assertEquals(1, container.getChildCount());
        // The tap runs MMTemplateAd's click listener, which removes the ad.
        container.getChildAt(0).performClick();
        assertEquals(0, container.getChildCount());
        // Once the ad is dismissed, ChaPing loads again, for two template loads in all.
        activity.ChaPing();
        assertEquals(2, log("MiMoNewSdk", "load template").size());

        MiMoNewSdk.failNextLoad = true;
        // A failed load still leaves ChaPing loading on each call: two calls give two loads, 4 in
        // all.
        activity.ChaPing();
        activity.ChaPing();
        assertEquals(4, log("MiMoNewSdk", "load template").size());

        MiMoNewSdk.noFillNextLoad = true;
        // An empty list (no fill) also leaves ChaPing loading on each call: two calls give two
        // loads, 6 in all.
        activity.ChaPing();
        activity.ChaPing();
        assertEquals(6, log("MiMoNewSdk", "load template").size());

        // InChaping is a public field. With it false, ChaPing is expected to load nothing, and the
        // count stays at 6.
        activity.InChaping = false;
        activity.ChaPing();
        assertEquals(6, log("MiMoNewSdk", "load template").size());
    }

    @Test public void fullInterstitialLoadsLandscapeAndShows() {
        launch().ShowFullInter();
        // The interstitial is expected to load in horizontal orientation with this ad id.
        assertEquals(List.of("load full-screen interstitial ORIENTATION_HORIZONTAL YOUR_INTERSTITIAL_AD_ID: loaded"),
                log("MiMoNewSdk", "load full"));
        // The prefix also matches MMFullScreenInterstitialAd's "shown and closed" line.
        assertEquals(1, log("MiMoNewSdk", "full-screen interstitial shown").size());
    }

    @Test public void yinSiOpensPrivacyPolicy() {
        UnityPlayerActivity activity = launch();
        activity.YinSi();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The test builds PrivacyPolicyActivity itself from the started intent, so it does not
        // check which class the intent names.
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, started).setup().get();
        ViewGroup scroll = (ViewGroup) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(policy.getString(R.string.privacy_policy), ((TextView) scroll.getChildAt(0)).getText().toString());
    }

    @Test public void timeHasPatternAndIsPastDeadline() {
        UnityPlayerActivity activity = launch();
        // The pattern is a four-digit year, month and day, a space, then a colon before the hour,
        // minute and second.
        assertTrue(activity.GetTime().matches("\\d{4}-\\d\\d-\\d\\d :\\d\\d:\\d\\d:\\d\\d"));
        assertTrue(activity.IsNative());
        // Strings of this fixed, zero-padded shape sort as text in the same order as in time.
        // compareTo therefore checks that the current time is not before the fixed string, and the
        // test fails if it runs earlier.
        assertFalse("2025-05-14 :18:00:00".compareTo(activity.GetTime()) > 0);
    }
}
