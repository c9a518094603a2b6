// Stand-in for the LightGame SDK's real-name result callback (an ad and sign-in service, not rebuilt here).
package com.ss.union.login.sdk.callback;

import com.ss.union.login.sdk.LGException;

public interface LGRealNameAuthCallback {
    void onSuccess(boolean isRealNameValid, boolean isAdult);

    void onFail(LGException e);
}
