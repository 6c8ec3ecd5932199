/*
 * Jackson reads the notification phone number into a private field that this class exposes only
 * through its getter.
 */
package pl.velvolin.data.net.responses.settings;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import pl.velvolin.data.net.responses.BaseResponse;

/**
 * i2/ajax/myaccount/settings_sms/: the number that gets SMS notifications.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SettingsSMSNotificationResponse extends BaseResponse {

    @JsonProperty("phone")
    private String phone;

    /**
     * Returns null when the response has no "phone" key.
     */
    public String getPhone() {
        return phone;
    }
}
