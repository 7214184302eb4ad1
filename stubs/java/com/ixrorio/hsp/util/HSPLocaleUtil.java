// Stand-in for the HSP SDK (not the real library): the device's locale.
package com.ixrorio.hsp.util;

import java.util.Locale;

public class HSPLocaleUtil {
    public static boolean isJapan() {
        return "JP".equals(Locale.getDefault().getCountry());
    }
}
