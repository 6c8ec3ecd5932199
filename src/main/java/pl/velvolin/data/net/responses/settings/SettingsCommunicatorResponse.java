/*
 * Jackson reads the linked messenger number from the "gg" key into a public field.
 */
package pl.velvolin.data.net.responses.settings;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import pl.velvolin.data.net.responses.BaseResponse;

/**
 * i2/ajax/myaccount/settings_gg/: the messenger number linked to the account.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SettingsCommunicatorResponse extends BaseResponse {

    /**
     * The field name differs from the JSON key; the value is null when the key is missing.
     */
    @JsonProperty("gg")
    public String number;
}
