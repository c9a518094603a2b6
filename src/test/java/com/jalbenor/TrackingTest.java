/*
 * Checks how Track turns parameter values into AppLog JSON, how the play-time limit ends the game,
 * and how real-name results are logged. The LGRealNameManager stub keeps the callbacks that
 * AppActivity registers but never fires them, so each test fires them directly through its public
 * fields.
 */
package com.jalbenor;

import static com.jalbenor.AppActivityTest.launch;
import static com.jalbenor.AppActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.ss.union.game.sdk.LGSDK;
import com.ss.union.login.sdk.LGException;
import com.ss.union.login.sdk.LGRealNameManager;
import com.ss.union.login.sdk.LGRealNameManager.AntiAddictionResult;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    @Test
    public void trackConvertsIntegerValuesForAppLogOnly() throws Exception {
        AppActivity activity = launch();
        HashMap<String, String> params = new HashMap<>();
        params.put("level", "12");
        // 3000000000 exceeds the int range, so it stays a string.
        params.put("score", "3000000000");
        params.put("name", "a");
        params.put("ad_code", "2000");
        params.put("rid_id", "77");
        activity.Track("level_end", params);
        activity.Track("empty", new HashMap<>());
        // Neither an empty map nor the single-value overload puts anything in the JSON.
        activity.Track("start", "param");

        List<String> events = logs("AppLog");
        // Two events follow level_end, so it is third from last; the name and space are cut off
        // before parsing.
        JSONObject json = new JSONObject(events.get(events.size() - 3).substring("level_end ".length()));
        // JSONObject.get gives back an Integer here, so this compares int 12.
        assertEquals(12, json.get("level"));
        assertEquals("3000000000", json.get("score"));
        assertEquals("a", json.get("name"));
        assertEquals("2000", json.get("ad_code"));
        assertEquals(0, json.get("rid_id"));
        assertEquals(List.of("empty {}", "start {}"), events.subList(events.size() - 2, events.size()));
    }

    @Test
    public void playTimeLimitShowsAFixedDialogOrExitsAtOnce() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        LGRealNameManager realName = LGSDK.getRealNameManager();
        // With exitApp false a dialog is shown first.
        realName.antiAddictionCallback.onTriggerAntiAddiction(new AntiAddictionResult(false, -5001, "time up"));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ShadowAlertDialog shown = shadowOf(dialog);
        assertEquals("实名认证限制", shown.getTitle().toString());
        assertTrue(shown.getMessage().toString().startsWith("您今日的游戏时长已到"));
        // The dialog cannot be cancelled, so the positive button is the only way out, and it
        // finishes the activity.
        assertFalse(shown.isCancelable());
        assertFalse(controller.get().isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
        // The first activity is torn down before a second is built, and setting up the second
        // replaces the shared manager's callback.
        controller.pause().stop().destroy();

        AppActivity other = Robolectric.buildActivity(AppActivity.class).setup().get();
        realName.antiAddictionCallback.onTriggerAntiAddiction(new AntiAddictionResult(true, -5002, "night"));
        // With exitApp true the activity finishes at once.
        assertTrue(other.isFinishing());
    }

    @Test
    public void realNameResultsAreLogged() {
        Robolectric.buildActivity(AppActivity.class).setup();
        LGRealNameManager realName = LGSDK.getRealNameManager();
        // Each result is expected under the tag RealNameAuthResult in the exact formats asserted
        // below.
        realName.realNameAuthCallback.onSuccess(true, false);
        realName.realNameAuthCallback.onFail(new LGException(-1003, "network"));
        assertEquals(List.of("onSuccess isRealNameValid : true--isAdult = false", "onFail errorCode : -1003--errorMsg = network"),
                logs("RealNameAuthResult"));
    }
}
