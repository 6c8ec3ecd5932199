/*
 * Jackson binding for the login reply that adds status to the base login fields and ignores
 * unknown keys.
 */
package olx.modules.registration.data.datasource.i2.login;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import olx.modules.registration.data.responses.BaseLoginResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginResponse extends BaseLoginResponse {

    @JsonProperty("status")
    public String status;

    /**
     * i2LoginDataStore compares status with this value to keep or clear stored credentials.
     */
    public static final String OK = "ok";
}
