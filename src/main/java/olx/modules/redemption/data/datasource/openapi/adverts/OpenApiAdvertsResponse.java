/*
 * Jackson binding for the open API advert JSON; unknown fields are ignored.
 */
package olx.modules.redemption.data.datasource.openapi.adverts;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;

import olx.data.responses.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenApiAdvertsResponse extends BaseResponse {

    @JsonProperty("id")
    public String id;

    @JsonProperty("user_id")
    public String userId;

    @JsonProperty("title")
    public String title;

    /**
     * The mapper parses this with the pattern yyyy-MM-dd HH:mm:ss; text in any other shape ends up
     * as time 0.
     */
    @JsonProperty("created_at")
    public String createdAt;

    /**
     * A JSON object of photos keyed by name, each value a map of strings.
     */
    @JsonProperty("photos")
    public HashMap<String, HashMap<String, String>> photos;
}
