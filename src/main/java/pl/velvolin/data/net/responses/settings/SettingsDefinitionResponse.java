/*
 * Reads the account email; keys that no field here maps are skipped.
 */
package pl.velvolin.data.net.responses.settings;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import pl.velvolin.data.net.responses.BaseResponse;

/**
 * i2/myaccount/settings/: the account's settings menu.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SettingsDefinitionResponse extends BaseResponse {

    /**
     * Null when the response has no "email" key.
     */
    @JsonProperty("email")
    public String email;
}
