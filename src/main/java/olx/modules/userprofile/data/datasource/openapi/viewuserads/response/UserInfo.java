/*
 * Jackson maps each snake_case JSON key of the advertiser block to the public String field with
 * the same name. Because unknown properties are ignored, extra keys in the response do not make
 * deserialization fail.
 */
package olx.modules.userprofile.data.datasource.openapi.viewuserads.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The advertiser as shown on the ad. Unknown JSON fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserInfo {
    @JsonProperty(value = "email")
    public String email;
    @JsonProperty(value = "last_access_from")
    public String last_access_from;
    @JsonProperty(value = "sms_phone")
    public String sms_phone;
    @JsonProperty(value = "registered_at")
    public String registered_at;
    @JsonProperty(value = "last_login_at")
    public String last_login_at;
    @JsonProperty(value = "member_address")
    public String member_address;
    @JsonProperty(value = "username")
    public String username;
}
