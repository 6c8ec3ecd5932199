package pl.velvolin.data.net.responses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * i2/ajax/account/register/: status "ok", or the form errors.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RegisterResponse extends BaseResponseWithErrors {

    public String getStatus() {
        return status;
    }
}
