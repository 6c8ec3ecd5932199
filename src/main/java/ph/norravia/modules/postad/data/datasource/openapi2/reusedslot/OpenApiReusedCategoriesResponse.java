/*
 * Jackson shape of the reused-categories reply: a status with a code and a message, and a data
 * block of slot counts plus an alog string wrapped in its own object. Nested objects start as
 * empty instances, and each nested class ignores unknown JSON keys.
 */
package ph.norravia.modules.postad.data.datasource.openapi2.reusedslot;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import olx.modules.openapi.data.openapi2.response.OpenApi2BaseResponse;

public class OpenApiReusedCategoriesResponse extends OpenApi2BaseResponse {

    @JsonProperty("status")
    public Status status = new Status();

    @JsonProperty("data")
    public Data data = new Data();

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Status {
        @JsonProperty("code")
        Integer code;

        @JsonProperty("message")
        String message;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data {
        /**
         * The counts are boxed Integer values, so an absent key stays null, which the data mapper
         * turns into 0.
         */
        @JsonProperty("limit")
        Integer limit;

        @JsonProperty("remaining")
        Integer remaining;

        @JsonProperty("remaining_free")
        Integer remaining_free;

        @JsonProperty("remaining_paid")
        Integer remaining_paid;

        @JsonProperty("used_slots")
        Integer used_slots;

        @JsonProperty("alog")
        public Alog alog = new Alog();

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Alog {
            @JsonProperty("alog")
            String alog;
        }

    }
}
