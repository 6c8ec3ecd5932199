/*
 * Models the reply to tracking a contact, and turns its status text into a ResponseStatus.
 */
package pl.velvolin.data.net.responses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TrackContactResponse {
    @JsonProperty("status")
    public String status;

    @JsonProperty("tracking")
    public Tracking tracking;
    
    private ResponseStatus statusType;

    /**
     * Parses the status once and caches it. A null result is not cached, so unknown text is parsed
     * again on each call. Once a value is cached, later changes to status are not picked up.
     */
    public ResponseStatus getStatusType() {
        if (statusType == null) {
            statusType = ResponseStatus.fromName(this.status);
        }
        return statusType;
    }

    /**
     * True only for "success" or "ok"; for example, "error", unknown text and null all return
     * false.
     */
    public boolean isSucceeded() {
        ResponseStatus statusType = getStatusType();
        return statusType != null && statusType == ResponseStatus.Success;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Tracking {
        public String tracker_tid;
    }
}
