// Stand-in for the HSP SDK (not the real library): the SDK's log, written to the Android log.
package com.ixrorio.hsp.util;

public class Log {
    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        android.util.Log.i(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        android.util.Log.e(tag, message, throwable);
    }
}
