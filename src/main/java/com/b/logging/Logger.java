/*
 * Formats a message with optional printf-style arguments and, if a throwable is given, appends its
 * stack trace, then writes it to the Android log under the tag from Settings. The public debug,
 * info and warn wrappers all pass a null error.
 */
package com.b.logging;

import android.util.Log;

import com.lib.common.config.Settings;

public final class Logger {

    private static void log(int logLevel, Throwable error, String msg,
            Object... arguments) {
        if (Logger.disabled) {
            return;
        }
        // Formatting runs only when arguments are given, so a message with a literal percent sign
        // and no arguments is logged unchanged.
        if (arguments.length > 0) {
            msg = String.format(msg, arguments);
        }
        if (error != null) {
            if (msg == null) {
                msg = error.getMessage();
            }
            msg = String.format("%1$s\n%2$s", msg,
                    Log.getStackTraceString(error));
        }
        Log.println(logLevel, Settings.tag, msg);
    }

    public static void debug(String msg, Object... arguments) {
        log(Log.DEBUG, null, msg, arguments);
    }

    public static void info(String msg, Object... arguments) {
        log(Log.INFO, null, msg, arguments);
    }

    public static void warn(String msg, Object... arguments) {
        log(Log.WARN, null, msg, arguments);
    }

    private static volatile boolean disabled = false;
}
