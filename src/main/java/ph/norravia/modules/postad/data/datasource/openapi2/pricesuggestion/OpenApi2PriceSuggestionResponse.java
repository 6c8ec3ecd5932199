/*
 * Jackson shape of the price-suggestion reply. The outer data object wraps both a status and an
 * inner data object holding the priceFrom and priceTo bounds. Nested objects start as empty
 * instances, and unknown keys are ignored at each nested level.
 */
package ph.norravia.modules.postad.data.datasource.openapi2.pricesuggestion;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import olx.modules.openapi.data.openapi2.response.OpenApi2BaseResponse;

public class OpenApi2PriceSuggestionResponse extends OpenApi2BaseResponse {

    @JsonProperty("data")
    public Data data = new Data();

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data {
        @JsonProperty("data")
        public DataData data = new DataData();

        @JsonProperty("status")
        public Status status = new Status();

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Status {
            /**
             * These fields are package-private, so only code in this package, such as the data
             * mapper, can read them.
             */
            @JsonProperty("code")
            Integer code;

            @JsonProperty("message")
            String message;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class DataData {
            @JsonProperty("priceFrom")
            Integer priceFrom;

            @JsonProperty("priceTo")
            Integer priceTo;
        }
    }
}
