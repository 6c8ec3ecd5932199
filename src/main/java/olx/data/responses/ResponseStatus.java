/*
 * Maps status strings from responses to two enum values.
 */
package olx.data.responses;

public enum  ResponseStatus implements ResponseStatusExtra {
  Success(ResponseStatusExtra.STATUS_SUCCESS),
  Error(ResponseStatusExtra.STATUS_ERROR);

  private String value;

  ResponseStatus(String value) {
    this.value = value;
  }

  /**
   * Success reports "success" here, never "ok".
   */
  public String getName() {
    return value;
  }

  /**
   * Matching is case-sensitive: "success" and "ok" both give Success, "error" gives Error, and
   * null or any other text gives null, so callers must check for null.
   */
  public static ResponseStatus fromName(String status) {
    ResponseStatus responseStatus = null;

    if (status != null) {
      if(status.equals(ResponseStatusExtra.STATUS_SUCCESS) || status.equals(ResponseStatusExtra.STATUS_SUCCESS_2)) {
        responseStatus  = ResponseStatus.Success;
      } else if(status.equals(ResponseStatusExtra.STATUS_ERROR)) {
        responseStatus  = ResponseStatus.Error;
      }
    }
    return responseStatus;
  }
}
