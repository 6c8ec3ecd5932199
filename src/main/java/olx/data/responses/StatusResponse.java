/*
 * Jackson fills code and message from the matching JSON fields; unknown fields are skipped rather
 * than failing the parse.
 */
package olx.data.responses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Plain status reply: a code and a message.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StatusResponse extends BaseResponse {

  @JsonProperty("code")
  public int code;

  @JsonProperty("message")
  public String message;

  @Override
  public String toString() {
    // The message is shown in quotes; a null message prints as 'null'.
    return "StatusResponse{" +
        "code=" + code +
        ", message='" + message + '\'' +
        '}';
  }
}
