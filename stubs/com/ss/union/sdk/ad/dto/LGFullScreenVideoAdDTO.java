// Stand-in for the LightGame SDK's full-screen video request (an ad service, not rebuilt here).
package com.ss.union.sdk.ad.dto;

public class LGFullScreenVideoAdDTO extends LGBaseConfigAdDTO {
}
