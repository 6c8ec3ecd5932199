package pl.velvolin.data.net.responses.settings;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import pl.velvolin.data.net.responses.BaseResponse;

/**
 * i2/myaccount/settings_password/: whether the user has a password yet and must accept the rules.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PasswordChangeDefinitionResponse extends BaseResponse {

    @JsonProperty("hasPassword")
    private boolean hasPassword;

    @JsonProperty("hasRules")
    private boolean hasRules;

    public boolean isHasPassword() {
        return hasPassword;
    }

    public boolean isHasRules() {
        return hasRules;
    }
}
