/*
 * Gives the Jackson-bound shape of a profile reply: flat user fields plus nested rating and
 * online-status objects. Unknown JSON keys are ignored at every level. Several Java names differ
 * from their JSON keys, so a JSON rename must be made in the annotation, not in the field.
 * OpenApiViewProfileDataMapper reads every field declared here.
 */
package olx.modules.userprofile.data.datasource.openapi.viewprofile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import olx.data.responses.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenApiViewProfileResponse extends BaseResponse {
    @JsonProperty("default_city_id")
    public int city_id;
    @JsonProperty("created_at")
    public String created_at;
    @JsonProperty("credits")
    public String credits;
    @JsonProperty("credits_formatted")
    public String credits_formatted;
    @JsonProperty("default_phone")
    public String default_phone;
    @JsonProperty("default_person")
    public String default_person;
    @JsonProperty("email")
    public String email;
    /**
     * These notification flags are primitive ints, so a key missing from the JSON leaves them at
     * 0.
     */
    @JsonProperty("email_alarms_notif")
    public int email_alarms_notif;
    @JsonProperty("email_msg_notif")
    public int email_msg_notif;
    @JsonProperty("facebook_link")
    public String facebook_link;
    @JsonProperty("facebook_photo_link")
    public String facebook_photo_link;
    @JsonProperty("followers")
    public int followers;
    @JsonProperty("following")
    public int following;
    @JsonProperty("id")
    public String id;
    /**
     * Bound from the JSON key paying_user; as a primitive boolean, it is false when the key is
     * absent.
     */
    @JsonProperty("paying_user")
    public boolean isPayingUser;
    @JsonProperty("last_login_at")
    public String last_login_at;
    @JsonProperty("location")
    public String location;

    /**
     * This stays null when the reply has no rating object, and the mapper dereferences it without
     * a check.
     */
    @JsonProperty("rating")
    public Rating rating;

    @JsonProperty("newsletter")
    public String newsletter;
    @JsonProperty("default_region_id")
    public int region_id;
    @JsonProperty("sms_phone")
    public String sms_phone;
    @JsonProperty("default_subregion_id")
    public int subregion_id;
    /**
     * Bound from the JSON key online_status, and null when that key is absent.
     */
    @JsonProperty("online_status")
    public OnlineStatus onlineStatus;
    @JsonProperty("registration_date_label")
    public String registration_date_label;
    @JsonProperty("error")
    public String error;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public class Rating {
        @JsonProperty("label")
        public String label;
        @JsonProperty("value")
        public String value;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public class OnlineStatus {
        /**
         * The Boxed Boolean keeps three states: true, false, or null when user_online_status is
         * absent.
         */
        @JsonProperty("user_online_status")
        public Boolean isOnline;
        @JsonProperty("user_online_message")
        public String user_online_message;
    }
}
