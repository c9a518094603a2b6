// Stand-in for the LightGame SDK's error (an ad and sign-in service, not rebuilt here).
package com.ss.union.login.sdk;

public class LGException extends Exception {
    private final int errorCode;
    private final String errorMsg;

    public LGException(int errorCode, String errorMsg) {
        super(errorMsg);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getError_code() {
        return errorCode;
    }

    public String getError_msg() {
        return errorMsg;
    }
}
