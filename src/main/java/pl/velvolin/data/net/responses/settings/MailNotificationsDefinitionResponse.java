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
    private boolean newsletter;

    @JsonProperty("notifications")
    private boolean notifications;

    @JsonProperty("alarms")
    private boolean alarms;

    public boolean isNewsletter() {
        return newsletter;
    }

    public boolean isNotifications() {
        return notifications;
    }

    public boolean isAlarms() {
        return alarms;
    }
}
