package com.qq.e.comm.util;

import android.util.Log;

/** Stand-in for the GDT ad SDK (not served): reports by logging. */
public class GDTLogger {
    public static void report(String message, Throwable error) {
        Log.e("GDTLogger", message, error);
    }
}
