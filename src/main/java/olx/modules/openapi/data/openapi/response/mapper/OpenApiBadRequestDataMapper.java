/*
 * Turns a parsed BadRequestResponse into a new BadRequestModel by copying the error's type and
 * message into a fresh BadRequestErrorModel.
 */
package olx.modules.openapi.data.openapi.response.mapper;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.openapi.data.openapi.model.BadRequestErrorModel;
import olx.modules.openapi.data.openapi.model.BadRequestModel;
import olx.modules.openapi.data.openapi.response.BadRequestResponse;

/**
 * Transform - {@link BadRequestResponse} to {@link BadRequestModel}
 */

public class OpenApiBadRequestDataMapper
    implements ApiToDataMapper<BadRequestModel, BadRequestResponse> {

  @Override public BadRequestModel transform(BadRequestResponse response) {
    if (response == null) {
      // A null response is rejected with an IllegalArgumentException whose message begins with the
      // upper-cased class string.
      throw new IllegalArgumentException(getClass().toString().toUpperCase() + "- RESPONSE IS NULL");
    }

    // New model objects are built on every call, so the result holds only copied field values.
    BadRequestModel model = new BadRequestModel();
    BadRequestErrorModel errorModel = new BadRequestErrorModel();
    errorModel.type = response.error.type;
    errorModel.message = response.error.message;
    model.error = errorModel;

    return model;
  }
}
