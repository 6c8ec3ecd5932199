/*
 * Holds the error body of an OAuth reply: Jackson maps each snake_case JSON key, such as
 * error_description, onto its public field. toString prints all four values, each in single
 * quotes.
 */
package olx.modules.openapi.data.oauth.responses;

import com.fasterxml.jackson.annotation.JsonProperty;

public class OAuthErrorResponse {
  @JsonProperty("error") public String error;

  @JsonProperty("error_description") public String errorDescription;

  @JsonProperty("error_human_title") public String errorHumanTitle;

  @JsonProperty("error_human_message") public String errorHumanMessage;

  @Override public String toString() {
    return "OAuthErrorResponse{"
        + "error='"
        + error
        + '\''
        + ", errorDescription='"
        + errorDescription
        + '\''
        + ", errorHumanTitle='"
        + errorHumanTitle
        + '\''
        + ", errorHumanMessage='"
        + errorHumanMessage
        + '\''
        + '}';
  }
}
