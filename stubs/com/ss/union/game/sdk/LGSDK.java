// Stand-in for the LightGame SDK's entry point (an ad and sign-in service, not rebuilt here):
// init keeps the config, init callbacks run on the main thread once init has happened, and the
// permissions that the privacy-policy callback lists are asked of the activity.
package com.ss.union.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.ss.union.gamecommon.LGConfig;
import com.ss.union.login.sdk.LGRealNameManager;
import com.ss.union.sdk.ad.LGAdManager;

import java.util.ArrayList;
import java.util.List;

public class LGSDK {
    private static LGConfig config;
    private static PrivacyPolicyCallback privacyPolicyCallback;
    private static final List<SdkInitCallback> pendingInitCallbacks = new ArrayList<>();
    private static final LGAdManager adManager = new LGAdManager();
    private static final LGRealNameManager realNameManager = new LGRealNameManager();

    public static void init(Context context, LGConfig lgConfig) {
        config = lgConfig;
        for (SdkInitCallback callback : pendingInitCallbacks) {
            addSdkInitCallback(callback);
        }
        pendingInitCallbacks.clear();
    }

    /** The config that init kept. */
    public static LGConfig getConfig() {
        return config;
    }

    public static void addSdkInitCallback(SdkInitCallback callback) {
        if (config == null) {
            pendingInitCallbacks.add(callback);
        } else {
            new Handler(Looper.getMainLooper()).post(callback::onSdkInitSuccess);
        }
    }

    public static void setPrivacyPolicyCallback(PrivacyPolicyCallback callback) {
        privacyPolicyCallback = callback;
    }

    public static void requestPermissionIfNecessary(Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String permission : privacyPolicyCallback.getPrivacyPermissions()) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            activity.requestPermissions(missing.toArray(new String[0]), 1);
        }
    }

    public static LGAdManager getAdManager() {
        return adManager;
    }

    public static LGRealNameManager getRealNameManager() {
        return realNameManager;
    }

    public interface SdkInitCallback {
        void onSdkInitSuccess();
    }

    public interface PrivacyPolicyCallback {
        List<String> getPrivacyPermissions();
    }
}
