/*
 * Models the JSON reply to deactivating an ad, which adds a form error block to the fields
 * inherited from BaseResponse. Keys other than those mapped here are ignored.
 */
package pl.velvolin.data.net.responses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DeactivateAdResponse extends BaseResponse {

    @JsonProperty("formErrors")
    private FormErrorsAd formErrors;

    public FormErrorsAd getFormErrors() {
        return formErrors;
    }

    /**
     * Holds the error text under the "ad" key; getAd returns null when the reply has no such key.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class FormErrorsAd {
        @JsonProperty("ad")
        private String ad;

        public String getAd() {
            return ad;
        }
    }

}
