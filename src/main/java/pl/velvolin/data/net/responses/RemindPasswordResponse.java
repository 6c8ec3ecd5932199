package pl.velvolin.data.net.responses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * i2/ajax/account/password/: a new password (or a new SMS code) was sent, or the form errors.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RemindPasswordResponse extends BaseResponseWithErrors {

    public String getStatus() {
        return status;
    }
}
