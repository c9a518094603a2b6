package com.jalbenor;

import com.ss.union.sdk.ad.LGAdManager;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start example: plays the Unity host's part. It launches AppActivity under Robolectric as
 * Android would, waits for SDK init and the first ad loads, makes the calls that the game's
 * scripts make, and prints what reached Unity and the analytics. Run it with
 * mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        AppActivity activity = AppActivityTest.launch();

        System.out.println("interstitial available: " + activity.IsInterstitialAdAvailableForTag("main"));
        System.out.println("rewarded available: " + activity.IsIncentivizedAdAvailableForTag("main"));
        activity.ShowInterstitialAdForTag("main");
        activity.ShowIncentivizedAdForTag("main");
        HashMap<String, String> params = new HashMap<>();
        params.put("level", "12");
        params.put("result", "win");
        activity.Track("level_end", params);
        AppActivityTest.waitFor(() -> AppActivityTest.logs("Unity").size() == 5);

        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (List.of("Unity", "AppLog").contains(item.tag)) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
    }
}
