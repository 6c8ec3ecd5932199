/*
 * Registers a user through the registration service. registerUser delegates to the inherited
 * sendRequest, and getResponseFromCloud passes phone, password, password confirmation and rules
 * from the request to the service and maps the reply into a RegisterModel.
 */
package olx.modules.registration.data.datasource.i2.registration;

import android.support.annotation.NonNull;

import olx.data.exceptions.BadRequestException;
import olx.data.repository.datasource.i2DataStore;
import olx.data.responses.Model;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.registration.data.contracts.RegistrationService;
import olx.modules.registration.data.datasource.RegistrationDataStore;
import olx.modules.registration.data.models.request.RegistrationRequestModel;
import olx.modules.registration.data.models.response.RegisterModel;

import retrofit.RetrofitError;

public class i2RegisterDataStore extends i2DataStore<RegistrationRequestModel>
        implements RegistrationDataStore<RegistrationRequestModel> {

    private final RegistrationService mService;
    private final ApiToDataMapper<RegisterModel, RegisterResponse> mResponseMapper;

    /**
     * The raw mapper parameter is not type-checked against RegisterResponse and RegisterModel, so
     * a mismatched mapper fails only at transform time.
     */
    public i2RegisterDataStore(
            @NonNull RegistrationService service, @NonNull ApiToDataMapper responseMapper){
        mService = service;
        mResponseMapper = responseMapper;
    }

    @Override
    public Model registerUser(final RegistrationRequestModel registrationRequestModel) throws RetrofitError, BadRequestException {
        return super.sendRequest(registrationRequestModel);
    }

    @Override
    public Model getResponseFromCloud(final RegistrationRequestModel registrationRequestModel) {
        // Unlike login, this path touches no local state; a null reply surfaces as
        // IllegalArgumentException from the mapper.
        final RegisterResponse response = mService.register(registrationRequestModel.phone,registrationRequestModel.password,
                registrationRequestModel.passwordConfirmation, registrationRequestModel.rules);
        return mResponseMapper.transform(response);
    }

}
