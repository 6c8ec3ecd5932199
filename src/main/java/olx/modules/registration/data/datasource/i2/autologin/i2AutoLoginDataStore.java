/*
 * Runs auto-login against the registration service. autoLogin hands the request to the sendRequest
 * inherited from i2DataStore, and getResponseFromCloud supplies the network step: it sends only
 * the request's code and maps the reply into an AutoLoginModel.
 */
package olx.modules.registration.data.datasource.i2.autologin;

import android.support.annotation.NonNull;

import olx.data.exceptions.BadRequestException;
import olx.data.repository.datasource.i2DataStore;
import olx.data.responses.Model;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.registration.data.contracts.RegistrationService;
import olx.modules.registration.data.datasource.AutoLoginDataStore;
import olx.modules.registration.data.models.request.AutoLoginRequestModel;
import olx.modules.registration.data.models.response.AutoLoginModel;

import retrofit.RetrofitError;

public class i2AutoLoginDataStore extends i2DataStore<AutoLoginRequestModel>
        implements AutoLoginDataStore<AutoLoginRequestModel> {

    private final RegistrationService mService;
    private final ApiToDataMapper<AutoLoginModel, AutoLoginResponse> mResponseMapper;

    /**
     * The mapper parameter is a raw ApiToDataMapper assigned to a typed field, so the compiler
     * does not check that it maps AutoLoginResponse to AutoLoginModel; a mismatched mapper fails
     * only when transform runs, with a ClassCastException.
     */
    public i2AutoLoginDataStore(
            @NonNull RegistrationService service, @NonNull ApiToDataMapper responseMapper){
        mService = service;
        mResponseMapper = responseMapper;
    }

    @Override
    public Model autoLogin(final AutoLoginRequestModel autoLoginRequestModel) throws RetrofitError, BadRequestException {
        return super.sendRequest(autoLoginRequestModel);
    }

    @Override
    public Model getResponseFromCloud(final AutoLoginRequestModel autoLoginRequestModel) {
        // A null reply makes the mapper throw IllegalArgumentException.
        final AutoLoginResponse response = mService.autoLogin(autoLoginRequestModel.code);
        return mResponseMapper.transform(response);
    }

}
