/*
 * Static wrapper around the Google Tag Manager data layer: one shared TagManager, created by
 * initialize, receives "screenName" and "event" pushes. The Context overloads create it on first
 * use, while the String-only ones assume it already exists.
 */
package pl.velvolin.tracker.trackers;

import android.content.Context;

import com.google.android.gms.tagmanager.TagManager;

public class GTM {

    /**
     * Stays null until initialize runs, and is shared by every caller in the process.
     */
    protected static TagManager tagManager;

    /**
     * Initializes Tag Manager.
     */
    public static void initialize(Context context) {
        tagManager = TagManager.getInstance(context);
    }

    public static void pushScreenView(Context context, String screenName) {
        if (tagManager == null) {
            initialize(context);
        }
        pushScreenView(screenName);
    }

    /**
     * Pushes value of screen name into GTM Tracking Code.
     */
    public static void pushScreenView(String screenName) {
        tagManager.getDataLayer().push("screenName", screenName);
    }

    public static void pushEvent(Context context, String eventName) {
        if (tagManager == null) {
            initialize(context);
        }
        pushEvent(eventName);
    }

    /**
     * Pushes event name into GTM Tracking Code.
     */
    public static void pushEvent(String eventName) {
        tagManager.getDataLayer().push("event", eventName);
    }
}
