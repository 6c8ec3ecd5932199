/*
 * Turns a parsed OpenApi2BadRequestResponse into a new BadRequestModel. It copies status, title
 * and detail into a fresh BadRequestErrorModel, then converts each Validation into a
 * BadRequestValidationModel. The converted validations are appended in the order the response
 * lists them.
 */
package olx.modules.openapi.data.openapi2.response.mapper;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.openapi.data.openapi2.model.BadRequestErrorModel;
import olx.modules.openapi.data.openapi2.model.BadRequestModel;
import olx.modules.openapi.data.openapi2.model.BadRequestValidationModel;
import olx.modules.openapi.data.openapi2.response.OpenApi2BadRequestResponse;
import olx.modules.openapi.data.openapi2.response.Validation;

public class OpenApi2BadRequestDataMapper
    implements ApiToDataMapper<BadRequestModel, OpenApi2BadRequestResponse> {

  @Override public BadRequestModel transform(OpenApi2BadRequestResponse response) {
    if (response == null) {
      // A null response fails fast with an IllegalArgumentException named after the upper-cased
      // class string.
      throw new IllegalArgumentException(getClass().toString().toUpperCase() + "- RESPONSE IS NULL");
    }

    BadRequestModel model = new BadRequestModel();
    BadRequestErrorModel errorModel = new BadRequestErrorModel();
    errorModel.status = response.error.status;
    errorModel.title = response.error.title;
    errorModel.detail = response.error.detail;

    // A null validations list is skipped, which leaves the model's list empty; for example, two
    // validations give a list of two.
    if (response.error.validations != null) {
      for (Validation validation : response.error.validations) {
        BadRequestValidationModel validationModel = transformValidation(validation);
        errorModel.validations.add(validationModel);
      }
    }

    model.error = errorModel;

    return model;
  }

  /**
   * Copies detail, field and title one to one into a new model, so no Validation object is kept.
   */
  private BadRequestValidationModel transformValidation(Validation validation) {
    BadRequestValidationModel model = new BadRequestValidationModel();
    model.detail = validation.detail;
    model.field = validation.field;
    model.title = validation.title;
    return model;
  }
}
