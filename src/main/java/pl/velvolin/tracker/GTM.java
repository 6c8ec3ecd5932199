/*
 * Wraps Google Tag Manager, and every call is gated on GTM_ID being non-empty. initialize gets the
 * TagManager singleton and loads the container for GTM_ID, with the bundled raw container resource
 * as the default. The Context overloads initialize lazily when tagManager is still null, then
 * push. Screen views go to the data layer as an "openScreen" event carrying screenName; other
 * events are pushed with an empty map.
 */
package pl.velvolin.tracker;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import pl.velvolin.R;

public class GTM {
    /**
     * Not final. While it is empty, isAvailable returns false and the methods here do nothing.
     */
    static String GTM_ID = "";

    protected static TagManager tagManager;

    public static boolean isAvailable() {
        return !TextUtils.isEmpty(GTM_ID);
    }

    public static void initialize(Context context) {
        if (isAvailable()) {
            tagManager = TagManager.getInstance(context);
            tagManager.loadContainerPreferNonDefault(GTM_ID, R.raw.gtm_container);
        }
    }

    public static void pushScreenView(Context context, String screenName) {
        if (isAvailable()) {
            if (tagManager == null) {
                initialize(context);
            }

            pushScreenView(screenName);
        }
    }

    /**
     * Requires tagManager to have been set by an earlier initialize, because only GTM_ID is
     * checked here.
     */
    public static void pushScreenView(String screenName) {
        if (isAvailable()) {
            tagManager.getDataLayer().pushEvent("openScreen", DataLayer.mapOf("screenName", screenName));
        }
    }

    public static void pushEvent(Context context, String eventName) {
        if (isAvailable()) {
            if (tagManager == null) {
                initialize(context);
            }

            pushEvent(eventName);
        }
    }

    /**
     * Checks only tagManager, not GTM_ID; an event pushed before initialize is dropped.
     */
    public static void pushEvent(String eventName) {
        if (tagManager != null) {
            tagManager.getDataLayer().pushEvent(eventName, DataLayer.mapOf());
        }
    }

}
