// Stand-in for the logging SDK: writes through android.util.Log.
package com.snail.utilsdk;

import android.util.Log;

public class AnalyticsLogger {

    public static boolean isDebug() {
        return Log.isLoggable("AnalyticsLogger", Log.DEBUG);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
