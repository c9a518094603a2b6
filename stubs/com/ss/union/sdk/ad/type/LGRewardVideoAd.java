// Stand-in for the LightGame SDK's rewarded video ad (an ad service, not rebuilt here): showing
// plays it after the call returns: show, video complete, reward verify with the request's reward,
// close.
package com.ss.union.sdk.ad.type;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ss.union.sdk.ad.dto.LGRewardVideoAdDTO;

public class LGRewardVideoAd {
    private final LGRewardVideoAdDTO dto;
    private InteractionCallback callback;

    public LGRewardVideoAd(LGRewardVideoAdDTO dto) {
        this.dto = dto;
    }

    public void setInteractionCallback(InteractionCallback callback) {
        this.callback = callback;
    }

    public void showRewardVideoAd(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onAdShow();
            callback.onVideoComplete();
            callback.onRewardVerify(true, dto.rewardAmount, dto.rewardName);
            callback.onAdClose();
        });
    }

    public interface InteractionCallback {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }
}
