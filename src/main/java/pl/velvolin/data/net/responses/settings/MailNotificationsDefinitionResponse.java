/*
 * Jackson keeps the three mail switches as raw strings. Each getter turns its string into a
 * boolean with Flags.isOn, so "1", "true" or "on" count as on.
 */
package pl.velvolin.data.net.responses.settings;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import pl.velvolin.data.net.responses.BaseResponse;

/**
 * i2/myaccount/settings_notifications/: which mails the user gets.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MailNotificationsDefinitionResponse extends BaseResponse {

    @JsonProperty("newsletter")
    private String newsletter;

    @JsonProperty("notifications")
    private String notifications;

    @JsonProperty("alarms")
    private String alarms;

    /**
     * A missing or null value, or any other text such as "0", gives false.
     */
    public boolean isNewsletter() {
        return Flags.isOn(newsletter);
    }

    public boolean isNotifications() {
        return Flags.isOn(notifications);
    }

    public boolean isAlarms() {
        return Flags.isOn(alarms);
    }
}
