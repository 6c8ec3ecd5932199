/*
 * Contract for an analytics event that can send itself and build its JSON parameters.
 */
package pl.velvolin.tracker.mixpanel;

import org.json.JSONException;
import org.json.JSONObject;

public interface TrackableEvent {

    void track();
    JSONObject constructParams() throws JSONException;

}
