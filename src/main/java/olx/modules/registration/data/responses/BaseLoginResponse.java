/*
 * Jackson-mapped error part of a login response, holding form errors, an error message and an
 * error key on top of BaseResponse.
 */
package olx.modules.registration.data.responses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import olx.data.responses.BaseResponse;

/**
 * JSON fields with no matching property are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseLoginResponse extends BaseResponse {

    @JsonProperty("formErrors")
    public Map<String, Object> formErrors;

    @JsonProperty("error")
    public String error;

    @JsonProperty("errorKey")
    public String errorKey;
}
