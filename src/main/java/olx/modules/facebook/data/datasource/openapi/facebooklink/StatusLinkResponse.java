/*
 * Jackson model of the status object inside a link reply, with an integer code and a message, plus
 * a nested Data class carrying the linked profile's email, id, link, name and profile_photo.
 * Unknown JSON keys are ignored in both.
 */
package olx.modules.facebook.data.datasource.openapi.facebooklink;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StatusLinkResponse {

    /**
     * Being a primitive int, a reply without a code leaves this field at 0 rather than null.
     */
    @JsonProperty("code")
    public int code;

    @JsonProperty("message")
    public String message;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data {

            @JsonProperty("email")
            public String email;

            @JsonProperty("id")
            public String id;

            @JsonProperty("link")
            public String link;

            @JsonProperty("name")
            public String name;

            @JsonProperty("profile_photo")
            public String profile_photo;

    }

}
