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

    public i2RegisterDataStore(
            @NonNull RegistrationService service, @NonNull ApiToDataMapper responseMapper){
        mService = service;
        mResponseMapper = responseMapper;
    }

    @Override
    public Model registerUser(final RegistrationRequestModel RegistrationRequestModel) throws RetrofitError, BadRequestException {
        return super.sendRequest(RegistrationRequestModel);
    }

    @Override
    public Model getResponseFromCloud(final RegistrationRequestModel RegistrationRequestModel) {
        final RegisterResponse response = mService.register(RegistrationRequestModel.phone,RegistrationRequestModel.password,
                RegistrationRequestModel.passwordConfirmation, RegistrationRequestModel.rules);
        return mResponseMapper.transform(response);
    }

}
