/*
 * Logs in through the registration service and keeps locally stored credentials in step with the
 * outcome. login delegates to the inherited sendRequest, while getResponseFromCloud sends
 * email-or-phone and password, maps the reply, and then either saves those credentials in
 * LoginInfoDataSource on an ok status or clears them.
 */
package olx.modules.registration.data.datasource.i2.login;

import android.support.annotation.NonNull;

import olx.data.exceptions.BadRequestException;
import olx.data.repository.datasource.i2DataStore;
import olx.data.responses.Model;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.registration.data.contracts.RegistrationService;
import olx.modules.registration.data.databases.LoginInfoDataSource;
import olx.modules.registration.data.datasource.LoginDataStore;
import olx.modules.registration.data.models.request.LoginRequestModel;
import olx.modules.registration.data.models.response.LoginModel;

import retrofit.RetrofitError;

public class i2LoginDataStore extends i2DataStore<LoginRequestModel>
        implements LoginDataStore<LoginRequestModel> {

    private final RegistrationService mService;
    private final ApiToDataMapper<LoginModel, LoginResponse> mResponseMapper;
    private final LoginInfoDataSource mLoginInfoDataSource;

    /**
     * The raw mapper parameter is not type-checked against LoginResponse and LoginModel, so a
     * mismatched mapper fails only when transform runs.
     */
    public i2LoginDataStore(
            @NonNull RegistrationService service,
            @NonNull ApiToDataMapper responseMapper,
            @NonNull LoginInfoDataSource loginInfoDataSource){
        mService = service;
        mResponseMapper = responseMapper;
        mLoginInfoDataSource = loginInfoDataSource;
    }

    @Override
    public Model login(final LoginRequestModel loginRequestModel) throws RetrofitError, BadRequestException {
        return super.sendRequest(loginRequestModel);
    }

    @Override
    public Model getResponseFromCloud(final LoginRequestModel loginRequestModel) {
        try {
            LoginResponse loginResponse = mService.login(loginRequestModel.emailOrPhone, loginRequestModel.password);
            LoginModel loginModel = mResponseMapper.transform(loginResponse);

            // Credentials are saved only when status equals "ok" exactly. Any other status, null
            // included, clears them, so a failed attempt also removes credentials stored by an
            // earlier success.
            if(loginResponse!=null && LoginResponse.OK.equals(loginResponse.status))
                mLoginInfoDataSource.setLoginInfo(loginRequestModel.emailOrPhone,loginRequestModel.password);
            else mLoginInfoDataSource.clearLoginInfo();

            return loginModel;
        } catch (Exception e) {
            mLoginInfoDataSource.clearLoginInfo();
            throw e;
        }
    }

}
