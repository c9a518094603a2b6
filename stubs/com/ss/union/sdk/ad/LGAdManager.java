// Stand-in for the LightGame SDK's ad manager (an ad service, not rebuilt here): a load answers
// later on the main thread with an ad built from the request, or with the failure that a test's
// own call to failNextLoad set.
package com.ss.union.sdk.ad;

import android.os.Handler;
import android.os.Looper;

import com.ss.union.sdk.ad.dto.LGFullScreenVideoAdDTO;
import com.ss.union.sdk.ad.dto.LGRewardVideoAdDTO;
import com.ss.union.sdk.ad.type.LGFullScreenVideoAd;
import com.ss.union.sdk.ad.type.LGRewardVideoAd;

public class LGAdManager {
    private Integer failCode;
    private String failMessage;

    /** For tests: the next load fails with this code and message. */
    public void failNextLoad(int code, String message) {
        failCode = code;
        failMessage = message;
    }

    public void loadFullScreenVideoAd(LGFullScreenVideoAdDTO dto, FullScreenVideoAdListener listener) {
        answer(listener, () -> listener.onFullScreenVideoAdLoad(new LGFullScreenVideoAd()));
    }

    public void loadRewardVideoAd(LGRewardVideoAdDTO dto, RewardVideoAdListener listener) {
        answer(listener, () -> listener.onRewardVideoAdLoad(new LGRewardVideoAd(dto)));
    }

    private void answer(ErrorListener listener, Runnable loaded) {
        Integer code = failCode;
        String message = failMessage;
        failCode = null;
        new Handler(Looper.getMainLooper()).post(code == null ? loaded : () -> listener.onError(code, message));
    }

    interface ErrorListener {
        void onError(int code, String message);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(LGFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(LGRewardVideoAd ad);
    }
}
