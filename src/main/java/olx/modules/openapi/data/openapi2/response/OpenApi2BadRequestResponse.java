/*
 * Jackson model of a v2 error body, whose Error carries a status, a title, a detail and a list of
 * per-field Validation entries; unknown keys are skipped.
 */
package olx.modules.openapi.data.openapi2.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Body of an open API v2 4xx reply: {"error": {"status", "title", "detail", "validations": [...]}}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenApi2BadRequestResponse extends OpenApi2BaseResponse {

  @JsonProperty("error")
  public Error error;

  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class Error {
    /**
     * A primitive int, so an absent status reads as 0, while absent strings and validations stay
     * null.
     */
    @JsonProperty("status")
    public int status;

    @JsonProperty("title")
    public String title;

    @JsonProperty("detail")
    public String detail;

    @JsonProperty("validations")
    public List<Validation> validations;
  }
}
