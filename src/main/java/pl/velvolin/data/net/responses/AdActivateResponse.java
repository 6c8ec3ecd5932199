/*
 * Action response that adds the affected id, a data url and three remaining counters to the base
 * status and message. Unknown keys are ignored, and a missing counter stays 0.
 */
package pl.velvolin.data.net.responses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AdActivateResponse extends BaseResponse {
    @JsonProperty("id")
    public String id;

    @JsonProperty("dataUrl")
    public String dataUrl;

    @JsonProperty("remaining")
    public int remaining;

    @JsonProperty("remaining_slots")
    public int remaining_slots;

    @JsonProperty("remaining_paid")
    public int remaining_paid;
}
