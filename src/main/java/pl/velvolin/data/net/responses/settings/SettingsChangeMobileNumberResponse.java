package pl.velvolin.data.net.responses.settings;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import pl.velvolin.data.net.responses.BaseResponseWithErrors;

/**
 * i2/ajax/myaccount/startnewsms/: an SMS code went to the new number; token goes back with the code.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SettingsChangeMobileNumberResponse extends BaseResponseWithErrors {

    @JsonProperty("token")
    public String token;
}
