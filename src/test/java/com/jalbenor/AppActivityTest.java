package com.jalbenor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.ss.union.gamecommon.LGConfig;
import com.ss.union.game.sdk.LGSDK;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /** The messages logged under a tag: what reached Unity ("Unity") or AppLog ("AppLog"). */
    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** Runs the main looper until done holds, letting the activity's Timer threads post to it. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** How many AppLog events start with event and hold text, such as an ad type. */
    static long count(String event, String text) {
        return logs("AppLog").stream().filter(msg -> msg.startsWith(event) && msg.contains(text)).count();
    }

    /** Launches AppActivity as Android would and waits for SDK init and both first ad loads. */
    static AppActivity launch() throws InterruptedException {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        waitFor(() -> count("gt_ad_send", "") == 2);
        return activity;
    }

    @Test
    public void launchInitsSdkWithManifestValuesThenAsksPermissionsAndLoadsBothAds() throws Exception {
        AppActivity activity = launch();

        LGConfig config = LGSDK.getConfig();
        assertEquals("lightgame-app-id", config.appID);
        assertEquals("lightgame", config.channel);
        assertEquals("Example Game", config.appName);
        assertArrayEquals(new String[] {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(List.of("gt_ad_request {\"ad_type\":\"插屏\",\"rit_id\":\"945000001\"}",
                "gt_ad_request {\"ad_type\":\"激励视频\",\"rit_id\":\"945000002\"}",
                "gt_ad_send {\"ad_type\":\"插屏\",\"rit_id\":945000001,\"ad_code\":\"2000\"}",
                "gt_ad_send {\"ad_type\":\"激励视频\",\"rit_id\":945000002,\"ad_code\":\"2000\"}"),
                logs("AppLog").stream().sorted().collect(Collectors.toList()));
    }
}
