/*
 * Turns a login reply into a LoginModel by copying status together with the error, errorKey and
 * formErrors fields that LoginResponse inherits from its base class.
 */
package olx.modules.registration.data.datasource.i2.login;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.registration.data.models.response.LoginModel;

public class LoginDataMapper
        implements ApiToDataMapper<LoginModel, LoginResponse> {

    @Override
    public LoginModel transform(LoginResponse response){
        // Null input throws IllegalArgumentException instead of producing a model.
        if(response!=null) {
            LoginModel model = new LoginModel();

            model.status = response.status;
            model.error = response.error;
            model.errorKey = response.errorKey;
            model.formErrors = response.formErrors;

            return model;
        }
        else throw new IllegalArgumentException(LoginDataMapper.class + " - Login response is null");
    }

}
