/*
 * Maps the OpenAPI registration reply onto the same RegisterModel the i2 path produces, copying
 * status, error, errorKey and formErrors, so callers get one model type whichever backend
 * answered.
 */
package olx.modules.registration.data.datasource.openapi;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.registration.data.models.response.RegisterModel;

public class OpenApiRegistrationDataMapper
        implements ApiToDataMapper<RegisterModel, OpenApiRegistrationResponse> {

    @Override
    public RegisterModel transform(OpenApiRegistrationResponse response){
        // Null input throws IllegalArgumentException, as in the other mappers.
        if(response!=null) {
            RegisterModel model = new RegisterModel();

            model.error = response.error;
            model.errorKey = response.errorKey;
            model.formErrors = response.formErrors;
            model.status = response.status;

            return model;
        }
        else throw new IllegalArgumentException(OpenApiRegistrationDataMapper.class + " - Register response is null");
    }
}
