/*
 * Thin wrapper over android.util.Log whose every write is silenced unless a process-wide flag is
 * switched on. The one-argument overloads use the fixed "Apollo" tag, and the exception overloads
 * log the full stack trace text built by getErrorString.
 */
package com.syletia.apollo.utils;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Logger {

  /**
   * Static and shared by all callers; off by default, so nothing is logged until setEnabled(true)
   * runs.
   */
  private static boolean debug = false;

  private static final String LOG_TAG = "Apollo";

  public static void setEnabled(boolean value) {
    debug = value;
  }

  public static boolean isEnabled() {
    return debug;
  }

  public static void v(String message) {
    v(LOG_TAG, message);
  }

  public static void w(String message) {
    w(LOG_TAG, message);
  }

  public static void e(String message) {
    e(LOG_TAG, message);
  }

  public static void d(String message) {
    d(LOG_TAG, message);
  }

  public static void i(String message) {
    i(LOG_TAG, message);
  }

  public static void v(String tag, String message) {
    if (debug) {
      Log.v(tag, message);
    }
  }

  public static void w(String tag, String message) {
    if (debug) {
      Log.w(tag, message);
    }
  }

  public static void w(String tag, Exception exception) {
    if (debug) {
      Log.w(tag, getErrorString(exception));
    }
  }

  public static void e(String tag, String message) {
    if (debug) {
      Log.e(tag, message);
    }
  }

  public static void e(String tag, Exception exception) {
    if (debug) {
      Log.e(tag, getErrorString(exception));
    }
  }

  public static void d(String tag, String message) {
    if (debug) {
      Log.d(tag, message);
    }
  }

  public static void i(String tag, String message) {
    if (debug) {
      Log.i(tag, message);
    }
  }

  /**
   * Captures the text printStackTrace would print, including causes, into a String; this method
   * itself is not gated by the debug flag.
   */
  public static String getErrorString(Exception exception) {
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    exception.printStackTrace(pw);
    return sw.toString();
  }
}
