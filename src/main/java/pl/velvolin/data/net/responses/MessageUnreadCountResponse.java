/*
 * Maps a reply that carries only the number of unread messages.
 */
package pl.velvolin.data.net.responses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageUnreadCountResponse {

    /**
     * Kept as text, so callers must parse it to get a number.
     */
    @JsonProperty("count")
    public String count;

}
