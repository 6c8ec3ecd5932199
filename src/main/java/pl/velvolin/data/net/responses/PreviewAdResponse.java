/*
 * Models the reply to previewing an ad: the status, an error key, the ad id and the ad itself,
 * plus any form errors keyed by field.
 */
package pl.velvolin.data.net.responses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;

import pl.velvolin.data.ad.Ad;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PreviewAdResponse {
    @JsonProperty("status")
    public String status;
    @JsonProperty("errorKey")
    public String errorKey;
    @JsonProperty("id")
    public String adId;
    @JsonProperty("is_logged")
    public Boolean isLogged;
    @JsonProperty("ad")
    public Ad ad;
    /**
     * Form errors from the "formErrors" key, keyed by field name; null when the reply has no such
     * key.
     */
    @JsonProperty("formErrors")
    public HashMap<String, String> errors;
    /**
     * Has no renamed key and starts as an empty map, so it is not null when no other code fills
     * it.
     */
    public HashMap<String, String> normalizedErrors = new HashMap<>();
}
