/*
 * Jackson binding for the auto-login reply. Unknown JSON keys are skipped rather than failing the
 * parse, and both boolean flags stay false when their keys are absent.
 */
package olx.modules.registration.data.datasource.i2.autologin;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import olx.data.responses.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AutoLoginResponse extends BaseResponse {

    @JsonProperty("status")
    public String status;

    @JsonProperty("hasPassword")
    public boolean hasPassword;
    @JsonProperty("hasSmsPassword")
    public boolean hasSmsPassword;

    @JsonProperty("user_id")
    public String user_id;

    @JsonProperty("errorKey")
    public String errorKey;

    public static final String OK = "ok";
}
