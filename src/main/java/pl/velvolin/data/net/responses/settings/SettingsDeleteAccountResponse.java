package pl.velvolin.data.net.responses.settings;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import pl.velvolin.data.net.responses.BaseResponse;

/**
 * i2/myaccount/settings_delete/: the text to confirm and the hash that confirms the deletion.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SettingsDeleteAccountResponse extends BaseResponse {

    @JsonProperty("removehash")
    private String removehash;

    public String getRemovehash() {
        return removehash;
    }
}
