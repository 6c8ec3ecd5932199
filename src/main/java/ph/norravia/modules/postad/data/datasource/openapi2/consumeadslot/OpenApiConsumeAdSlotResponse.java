/*
 * Jackson shape of the ad-slot consumption reply: a status with a code and a message, and a data
 * block holding the ad id and its view and edit links. Nested objects start as empty instances, so
 * the mapper can read one level down when the reply leaves them out. An explicit JSON null still
 * sets the field to null.
 */
package ph.norravia.modules.postad.data.datasource.openapi2.consumeadslot;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import olx.modules.openapi.data.openapi2.response.OpenApi2BaseResponse;

public class OpenApiConsumeAdSlotResponse extends OpenApi2BaseResponse {

    @JsonProperty("status")
    public OpenApiConsumeAdSlotResponse.Status status = new OpenApiConsumeAdSlotResponse.Status();

    @JsonProperty("data")
    public OpenApiConsumeAdSlotResponse.Data data = new OpenApiConsumeAdSlotResponse.Data();

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Status {
        @JsonProperty("code")
        public Integer code;

        @JsonProperty("message")
        public String message;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data {
        @JsonProperty("adId")
        public String adId;

        @JsonProperty("links")
        public OpenApiConsumeAdSlotResponse.Data.Links links = new OpenApiConsumeAdSlotResponse.Data.Links();

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Links {
            @JsonProperty("view")
            public String view;

            @JsonProperty("edit")
            public String edit;
        }
    }
}
