package pl.velvolin.data.net.responses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;

/**
 * i2/ajax/ad/abuse/{id}/: the report was taken, or the form errors as texts by field.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReportAbuseResponse extends BaseResponse {

    @JsonProperty("formErrors")
    protected HashMap<String, String> formErrors;

    public HashMap<String, String> getFormErrors() {
        return formErrors;
    }
}
