package pl.velvolin.data.net.responses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Login answers: status, and on failure the form errors, an error text and its key.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseLoginResponse extends BaseResponseWithErrors {

    @JsonProperty("error")
    public String error;
}
