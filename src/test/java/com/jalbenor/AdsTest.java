/*
 * Drives AppActivity's ad calls under Robolectric and checks what reached Unity and the analytics
 * log. Each test starts from AppActivityTest.launch, which returns once both first loads have
 * reported. It then shows ads, runs the main looper so the stub ads play their callbacks, and
 * counts gt_ad_request and gt_ad_send events. The tests expect a show that finds nothing cached to
 * start a load instead. Reloads that AppActivity schedules on Timer threads (100 ms after a close
 * or a miss, five seconds after a failure) are awaited with waitFor, which idles the looper
 * between sleeps.
 */
package com.jalbenor;

import static com.jalbenor.AppActivityTest.count;
import static com.jalbenor.AppActivityTest.launch;
import static com.jalbenor.AppActivityTest.logs;
import static com.jalbenor.AppActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ss.union.game.sdk.LGSDK;
import com.ss.union.sdk.ad.type.LGRewardVideoAd;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The ad_type values that AppLog events carry; count matches them as substrings of the logged
     * JSON.
     */
    static final String INTERSTITIAL = "插屏", REWARDED = "激励视频";
    /**
     * Whole messages as the Unity stub logs them; the expected message part is empty.
     */
    static final String SHOW = "SDKManager.callback_didShowAdWithTag()";
    static final String COMPLETE = "SDKManager.callback_didCompleteAdWithTag()";
    static final String HIDE = "SDKManager.callback_didHideAdWithTag()";

    /**
     * Stub loads and stub ad playback are posted to the main looper, and Robolectric runs those
     * tasks only when the looper is idled.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs show twice on another thread, as Unity calls in, before the posted shows run. */
    static void showTwiceFromUnity(Runnable show) throws InterruptedException {
        // The thread is joined before idling, so both calls return before either posted show
        // plays.
        Thread unity = new Thread(() -> {
            show.run();
            show.run();
        });
        unity.start();
        unity.join();
        idle();
    }

    @Test
    public void interstitialShowsOnceAndItsCloseReloads() throws Exception {
        AppActivity activity = launch();
        assertTrue(activity.IsInterstitialAdAvailableForTag("level"));
        activity.ShowInterstitialAdForTag("level");
        idle();
        assertEquals(List.of(SHOW, HIDE), logs("Unity"));
        // Two sends for INTERSTITIAL: the launch load and the reload that followed the close.
        waitFor(() -> count("gt_ad_send", INTERSTITIAL) == 2);
        assertTrue(activity.IsStaticInterstitialAdAvailableForTag("level"));

        activity.ShowStaticInterstitialAdForTag("level");
        activity.ShowStaticInterstitialAdForTag("level"); // nothing cached: loads instead
        // The cached ad is already gone before the looper runs, so the interstitial and static
        // calls draw on the same slot.
        assertFalse(activity.IsInterstitialAdAvailableForTag("level"));
        idle();
        assertTrue(activity.IsStaticInterstitialAdAvailableForTag("level"));
        // Three requests: launch, after the first close, and the miss on the second static show.
        assertEquals(3, count("gt_ad_request", INTERSTITIAL));

        showTwiceFromUnity(() -> activity.ShowInterstitialAdForTag("level"));
        // Three shows in all, since only the first of the two thread calls finds an ad.
        assertEquals(3, logs("Unity").stream().filter(SHOW::equals).count());
        waitFor(() -> count("gt_ad_send", INTERSTITIAL) == 4); // the second request loads instead
    }

    @Test
    public void rewardedCompletesWithItsRewardAndIsDropped() throws Exception {
        AppActivity activity = launch();
        assertTrue(activity.IsIncentivizedAdAvailableForTag("coins"));
        activity.ShowIncentivizedAdForTag("coins");
        idle();
        // Unlike the interstitial, the rewarded ad also sends COMPLETE.
        assertEquals(List.of(SHOW, COMPLETE, HIDE), logs("Unity"));
        // The reward amount and name come from the request that AppActivity built.
        assertTrue(logs(AppActivity.TAG).contains("verify:true amount:1 name:金币"));
        assertEquals(1, count("gt_ad_request", REWARDED));

        assertFalse(activity.IsIncentivizedAdAvailableForTag("coins"));
        idle();
        assertTrue(activity.IsIncentivizedAdAvailableForTag("coins"));
        activity.ShowIncentivizedAdForTag("coins");
        activity.ShowIncentivizedAdForTag("coins"); // nothing cached: loads 100 ms later
        // Three sends: launch, the load seen at the next idle, and the load after the miss.
        waitFor(() -> count("gt_ad_send", REWARDED) == 3);

        showTwiceFromUnity(() -> activity.ShowIncentivizedAdForTag("coins"));
        assertEquals(3, logs("Unity").stream().filter(COMPLETE::equals).count());
        waitFor(() -> count("gt_ad_send", REWARDED) == 4);
    }

    @Test
    public void failedLoadAndVideoErrorRetryAfterFiveSeconds() throws Exception {
        AppActivity activity = launch();
        LGRewardVideoAd.InteractionCallback rewarded =
                ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "rewardVideoAd"), "callback");
        activity.ShowInterstitialAdForTag("level");
        activity.ShowIncentivizedAdForTag("coins");
        idle(); // the interstitial's close loads again 100 ms later: that load fails
        // Set before that 100 ms Timer fires, so the reload answers with this code.
        LGSDK.getAdManager().failNextLoad(40001, "no fill");
        waitFor(() -> count("gt_ad_send", "40001") == 1);
        long failedAt = System.nanoTime();
        // The flag is cleared after a failure, so a later load may start.
        assertFalse(activity.isFullVideoAdLoading);
        assertTrue(logs("AppLog").contains("gt_ad_send {\"ad_type\":\"插屏\",\"rit_id\":945000001,\"ad_code\":\"40001\"}"));
        rewarded.onVideoError();

        waitFor(() -> count("gt_ad_send", "2000") == 4);
        // The 4.5 s bound leaves slack under the five-second retry delay.
        assertTrue(System.nanoTime() - failedAt > 4_500_000_000L);
        // The close and the video error yield just one rewarded send after launch.
        assertEquals(2, count("gt_ad_send", REWARDED));
    }

    @Test
    public void pauseDropsPendingLoadsAndResumeReloadsOnlyMissingAds() throws Exception {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        // The SDK's init callbacks run only on a later looper pass, so nothing has loaded yet
        // right after setup.
        assertTrue(logs("AppLog").isEmpty()); // resumed before SDK init: nothing loads
        waitFor(() -> count("gt_ad_send", "") == 2);
        controller.get().ShowIncentivizedAdForTag("coins");
        controller.get().ShowIncentivizedAdForTag("coins"); // a load is pending for 100 ms
        controller.pause();
        Thread.sleep(300);
        idle();
        // The pending load never ran: pause dropped it.
        assertEquals(1, count("gt_ad_request", REWARDED));

        controller.resume();
        waitFor(() -> count("gt_ad_request", REWARDED) == 2);
        // The interstitial is still cached, so resume requests only the rewarded ad.
        assertEquals(1, count("gt_ad_request", INTERSTITIAL));
    }
}
