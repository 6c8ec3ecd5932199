/*
 * Jackson binding for the item endpoint's JSON, where the advert data sits in a nested ad object.
 * Unknown fields at either level are ignored.
 */
package olx.modules.redemption.data.datasource.i2.adverts;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;

import olx.data.responses.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
public class I2AdvertsResponse extends BaseResponse {

    @JsonProperty("ad")
    public AdResponse ad;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class AdResponse {

        @JsonProperty("id")
        public String id;

        @JsonProperty("numeric_user_id")
        public String userId;

        @JsonProperty("title")
        public String title;

        @JsonProperty("created")
        public String created;

        /**
         * A list of string-to-string maps, each copied unchanged into an AdModel.Photo by the
         * mapper.
         */
        @JsonProperty("photos")
        public ArrayList<HashMap<String, String>> photos;
    }
}
