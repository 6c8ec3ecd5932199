/*
 * Tracks the start or end of filling one posting-form field. The action name is built from an
 * action and a field string.
 */
package pl.velvolin.tracker.trackers.events;

import pl.velvolin.tracker.trackers.TrackablePageWithAction;

public class FillOutSellFormEvent extends TrackablePageWithAction {

    public static final String ACTION_START = "start";
    public static final String ACTION_FINISH = "end";
    public static final String FIELD_CATEGORY = "category";
    public static final String FIELD_TITLE = "title";
    public static final String FIELD_LOCATION = "location";
    public static final String FIELD_DESCRIPTION = "description";
    public static final String FIELD_PERSON = "person";
    public static final String FIELD_PHONE = "phone";
    public static final String FIELD_PHOTO = "photo";
    public static final String FIELD_GEOLOCATION = "geolocation";
    public static final String FIELD_EMAIL = "email";

    /**
     * For example, ACTION_START with FIELD_PHONE gives "start_fill_out_phone". Any strings are
     * accepted, not only the constants.
     */
    public FillOutSellFormEvent(String action, String field) {
        super("posting form", action + "_fill_out_" + field);
    }
}
