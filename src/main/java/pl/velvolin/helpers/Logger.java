package pl.velvolin.helpers;

import android.util.Log;

/**
 * Debug log lines, tagged by area ("CACHE", "CONNECTION", ...).
 */
public class Logger {

    public static void push(String tag, String message) {
        Log.d(tag, message);
    }

    public static void push(String tag, String message, String details) {
        Log.d(tag, message + ": " + details);
    }
}
