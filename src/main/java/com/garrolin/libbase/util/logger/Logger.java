/*
 * Thin wrappers over android.util.Log at error level; error logs the throwable's message together
 * with its stack trace.
 */
package com.garrolin.libbase.util.logger;

import android.util.Log;

/**
 * 日志
 */
public final class Logger {

    private Logger() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, Throwable e) {
        // String.valueOf turns a null message into "null", so Log is never given a null message.
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }
}
