/*
 * Reports a reprice from the editing form only when the price actually changed. A caller stores
 * the starting price with setOriginalPrice, then builds this event with the final price and calls
 * track, which compares the two maps.
 */
package pl.velvolin.tracker.trackers.events;

import android.content.Context;

import java.util.HashMap;

import pl.velvolin.tracker.trackers.TrackablePageWithAction;

public class EditPriceItemEvent extends TrackablePageWithAction {
    /**
     * Static, so every instance shares it until it is set again or cleared after a reported
     * change.
     */
    private static HashMap<String, String> originalPrice = null;
    private HashMap<String, String> finalPrice = null;

    public EditPriceItemEvent(HashMap<String, String> finalPrice) {
        super("editing form", "reprice_item");
        this.finalPrice = finalPrice;
    }

    @Override
    public void track(Context context) {
        if (!equals(originalPrice, finalPrice)) {
            super.track(context);
            // Cleared after reporting, so a later track without a new original compares against
            // null.
            originalPrice = null;
        }
    }

    public static void setOriginalPrice(HashMap<String, String> originalPrice) {
        EditPriceItemEvent.originalPrice = originalPrice;
    }

    /**
     * Two nulls count as equal and one null as different; otherwise HashMap.equals compares the
     * entries.
     */
    private static boolean equals(HashMap<String, String> a, HashMap<String, String> b) {
        if (a == null && b == null) {
            return true;
        }

        if (a == null || b == null) {
            return false;
        }

        return a.equals(b);
    }
}
