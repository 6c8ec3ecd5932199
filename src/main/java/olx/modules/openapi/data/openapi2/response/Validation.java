package olx.modules.openapi.data.openapi2.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One rejected field of an open API v2 bad request.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Validation {

  @JsonProperty("field")
  public String field;

  @JsonProperty("title")
  public String title;

  @JsonProperty("detail")
  public String detail;
}
