package pl.velvolin.data.net.responses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * i2/ajax/myaccount/confirm/: the waiting ad was confirmed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConfirmAdResponse extends BaseResponseWithErrors {

    /**
     * Set when the ad needs a payment (or its category's limit is reached) before it goes live:
     * the page to open.
     */
    @JsonProperty("links")
    public Links links;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Links {

        @JsonProperty("payment")
        public String payment;

        @JsonProperty("limit")
        public String limit;
    }
}
