// Stand-in for the Litmus library (not the real library): Base64 check and decode.
package com.nhncorp.mobilesec.litmus;

import android.util.Base64;

public final class a {
    public static boolean a(byte[] data) {
        try {
            Base64.decode(data, Base64.DEFAULT);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public static byte[] c(byte[] data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
