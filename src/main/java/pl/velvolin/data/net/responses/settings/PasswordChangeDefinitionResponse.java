package pl.velvolin.data.net.responses.settings;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import pl.velvolin.data.net.responses.BaseResponse;

/**
 * i2/myaccount/settings_password/: whether the user has a password yet and must accept the rules.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PasswordChangeDefinitionResponse extends BaseResponse {

    @JsonProperty("has_password")
    private String hasPassword;

    /**
     * Set when the user must accept the rules with the new password.
     */
    @JsonProperty("has_rules")
    private String hasRules;

    public boolean isHasPassword() {
        return Flags.isOn(hasPassword);
    }

    public boolean isHasRules() {
        return Flags.isOn(hasRules);
    }
}
