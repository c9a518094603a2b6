// Stand-in for the LightGame SDK's real-name and play-time manager (an ad and sign-in service, not
// rebuilt here): it keeps both global callbacks; only a test's own call fires them.
package com.ss.union.login.sdk;

import com.ss.union.login.sdk.callback.LGRealNameAuthCallback;

public class LGRealNameManager {
    public AntiAddictionCallback antiAddictionCallback;
    public LGRealNameAuthCallback realNameAuthCallback;

    public void setAntiAddictionGlobalCallback(AntiAddictionCallback callback) {
        antiAddictionCallback = callback;
    }

    public void setGlobalRealNameAuthCallback(LGRealNameAuthCallback callback) {
        realNameAuthCallback = callback;
    }

    public interface AntiAddictionCallback {
        void onTriggerAntiAddiction(AntiAddictionResult result);
    }

    public static class AntiAddictionResult {
        public final boolean exitApp;
        private final int errNo;
        private final String errMsg;

        public AntiAddictionResult(boolean exitApp, int errNo, String errMsg) {
            this.exitApp = exitApp;
            this.errNo = errNo;
            this.errMsg = errMsg;
        }

        public int getErrNo() {
            return errNo;
        }

        public String getErrMsg() {
            return errMsg;
        }
    }
}
