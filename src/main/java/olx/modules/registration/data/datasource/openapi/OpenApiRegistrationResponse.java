/*
 * Jackson binding for the OpenAPI registration reply, with the same four fields as the i2
 * registration reply. It carries no ignoreUnknown annotation of its own.
 */
package olx.modules.registration.data.datasource.openapi;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import olx.data.responses.BaseResponse;

public class OpenApiRegistrationResponse extends BaseResponse {
    public static final String OK = "ok";

    @JsonProperty("status")
    public String status;

    @JsonProperty("error")
    public String error;
    @JsonProperty("errorKey")
    public String errorKey;
    @JsonProperty("formErrors")
    public Map<String, Object> formErrors;

    @Override
    public String toString() {
        // String concatenation prints an absent field as the text null rather than failing.
        return "OpenApiRegistrationResponse{" +
                "error='" + error + '\'' +
                ", errorKey='" + errorKey + '\'' +
                ", formErrors=" + formErrors +
                ", status='" + status + '\'' +
                '}';
    }
}
