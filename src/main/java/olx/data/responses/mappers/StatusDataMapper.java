/*
 * Copies code and message from an API StatusResponse into a new StatusModel.
 */
package olx.data.responses.mappers;

import olx.data.responses.StatusModel;
import olx.data.responses.StatusResponse;

public class StatusDataMapper implements ApiToDataMapper<StatusModel, StatusResponse> {

  @Override
  public StatusModel transform(StatusResponse data) {
    // Null input fails fast with IllegalArgumentException whose message starts with this class's
    // name in upper case.
    if (data == null) {
      throw new IllegalArgumentException(getClass().toString().toUpperCase() + "- RESPONSE IS NULL");
    }

    StatusModel status = new StatusModel();
    status.code = data.code;
    status.message = data.message;

    return status;
  }
}
