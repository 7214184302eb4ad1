// Stand-in for the HSP SDK (not the real library): the device's time zone as an offset from UTC.
package com.ixrorio.hsp.util;

import java.util.TimeZone;

public class TimeZoneUtil {
    /** For example "UTC+09:00". */
    public static String getUTCTimeZoneString() {
        int minutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        return String.format("UTC%c%02d:%02d", minutes < 0 ? '-' : '+', Math.abs(minutes) / 60, Math.abs(minutes) % 60);
    }
}
