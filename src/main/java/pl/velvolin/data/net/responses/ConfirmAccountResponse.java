/*
 * Result of an account confirmation request: a status string, an error text and a user id.
 * isStatusOk compares status to "ok" exactly, case included, and gives false when status is null,
 * because the constant is the receiver of equals.
 */
package pl.velvolin.data.net.responses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConfirmAccountResponse {

    public static final String OK = "ok";

    @JsonProperty("status")
    public String status;
    @JsonProperty("error")
    public String error;
    @JsonProperty("user_id")
    public String userId;

    public boolean isStatusOk() {
        return OK.equals(status);
    }

}
