/*
 * Copies status, error, errorKey and formErrors from a registration reply into a new
 * RegisterModel. formErrors is assigned by reference, so the model and the reply share the same
 * map instance.
 */
package olx.modules.registration.data.datasource.i2.registration;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.registration.data.models.response.RegisterModel;

public class RegisterDataMapper
        implements ApiToDataMapper<RegisterModel, RegisterResponse> {

    @Override
    public RegisterModel transform(RegisterResponse response){
        // A null reply throws IllegalArgumentException.
        if(response!=null) {
            RegisterModel model = new RegisterModel();

            model.error = response.error;
            model.errorKey = response.errorKey;
            model.formErrors = response.formErrors;
            model.status = response.status;

            return model;
        }
        else throw new IllegalArgumentException(RegisterDataMapper.class + " - Register response is null");
    }

}
