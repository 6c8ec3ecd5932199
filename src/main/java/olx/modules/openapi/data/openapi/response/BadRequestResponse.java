/*
 * Jackson model of an error body: an outer object holding one Error with a type and a message;
 * unknown keys at either level are skipped, and toString prints both levels for logging.
 */
package olx.modules.openapi.data.openapi.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import olx.data.responses.BaseResponse;

/**
 * Body of an open API 4xx reply: {"error": {"type": ..., "message": ...}}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BadRequestResponse extends BaseResponse {

  /**
   * Stays null when the body has no error key.
   */
  @JsonProperty("error")
  public Error error;

  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class Error {
    @JsonProperty("type")
    public String type;

    @JsonProperty("message")
    public String message;

    @Override public String toString() {
      return "Error{" +
          "type='" + type + '\'' +
          ", message='" + message + '\'' +
          '}';
    }
  }

  @Override public String toString() {
    return "BadRequestResponse{" +
        "error=" + error +
        '}';
  }
}
