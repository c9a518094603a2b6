// Stand-in for the LightGame SDK's ad request (an ad service, not rebuilt here).
package com.ss.union.sdk.ad.dto;

import android.content.Context;

public class LGBaseConfigAdDTO {
    public Context context;
    public String codeID;
    public ExpectedImageSize expectedImageSize;
    public int videoPlayOrientation;
    public boolean isExpressAd;

    public static class ExpectedImageSize {
        public final int width, height;

        public ExpectedImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
