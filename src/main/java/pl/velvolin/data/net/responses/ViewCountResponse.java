/*
 * Maps the view count of an ad and the owner's online status from the reply.
 */
package pl.velvolin.data.net.responses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ViewCountResponse {
    /**
     * An Integer, so it is null when the reply has no "views" key.
     */
    @JsonProperty("views")
    public Integer count;
    @JsonProperty("user_online_message")
    public String user_online_message;
    @JsonProperty("user_online_status")
    public Integer user_online_status;
}
