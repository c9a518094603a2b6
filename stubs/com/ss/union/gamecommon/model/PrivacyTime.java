// Stand-in for the LightGame SDK's privacy-policy date (an ad and sign-in service, not rebuilt here).
package com.ss.union.gamecommon.model;

public class PrivacyTime {
    public final int year, month, day;

    public PrivacyTime(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
