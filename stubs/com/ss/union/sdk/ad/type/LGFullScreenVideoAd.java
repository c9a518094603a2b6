// Stand-in for the LightGame SDK's full-screen video ad (an ad service, not rebuilt here): showing
// plays it after the call returns: show, video complete, close.
package com.ss.union.sdk.ad.type;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class LGFullScreenVideoAd {
    private InteractionCallback callback;

    public void setInteractionCallback(InteractionCallback callback) {
        this.callback = callback;
    }

    public void showFullScreenVideoAd(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onAdShow();
            callback.onVideoComplete();
            callback.onAdClose();
        });
    }

    public interface InteractionCallback {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
