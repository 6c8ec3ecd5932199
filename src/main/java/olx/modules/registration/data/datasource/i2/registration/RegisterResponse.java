/*
 * Jackson binding for the registration reply, with unknown JSON keys ignored. formErrors is a
 * string-keyed map whose values stay untyped Objects, so nested JSON arrives as whatever generic
 * structure Jackson builds for it.
 */
package olx.modules.registration.data.datasource.i2.registration;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import olx.data.responses.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RegisterResponse extends BaseResponse {

    @JsonProperty("status")
    public String status;

    @JsonProperty("error")
    public String error;
    @JsonProperty("errorKey")
    public String errorKey;
    @JsonProperty("formErrors")
    public Map<String, Object> formErrors;

    public static final String OK = "ok";
}
