/*
 * Converts a deserialized auto-login reply into a fresh AutoLoginModel by copying its five fields
 * one to one.
 */
package olx.modules.registration.data.datasource.i2.autologin;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.registration.data.models.response.AutoLoginModel;

public class AutoLoginDataMapper
        implements ApiToDataMapper<AutoLoginModel, AutoLoginResponse> {

    @Override
    public AutoLoginModel transform(AutoLoginResponse response){
        // A null reply throws IllegalArgumentException instead of returning an empty model, so
        // callers never receive a model whose status is null.
        if(response!=null) {
            AutoLoginModel model = new AutoLoginModel();

            model.status = response.status;
            model.hasPassword = response.hasPassword;
            model.hasSmsPassword = response.hasSmsPassword;
            model.user_id = response.user_id;
            model.errorKey = response.errorKey;

            return model;
        }
        else throw new IllegalArgumentException(AutoLoginModel.class + " - AutoLogin response is null");
    }
}
