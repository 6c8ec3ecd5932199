package olx.modules.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import olx.data.net.ApiModule;
import olx.data.net.ApiModule_ProvideApiRestAdapterFactory;
import olx.modules.registration.data.contracts.RegistrationService;
import olx.modules.registration.data.databases.LoginInfoDataSource;
import olx.modules.registration.data.datasource.i2.login.LoginDataMapper;
import olx.modules.registration.data.datasource.i2.login.i2LoginDataStore;
import olx.modules.registration.data.datasource.i2.registration.RegisterDataMapper;
import olx.modules.registration.data.datasource.i2.registration.i2RegisterDataStore;
import olx.modules.registration.data.models.request.LoginRequestModel;
import olx.modules.registration.data.models.request.RegistrationRequestModel;
import olx.modules.registration.data.models.response.LoginModel;
import olx.modules.registration.data.models.response.RegisterModel;
import olx.modules.registration.presentation.presenter.RegistrationPresenterImpl;
import olx.modules.registration.presentation.view.RegistrationView;
import olx.presentation.BasePresenterImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import ph.norravia.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit.RetrofitError;

import stubserver.StubServer;

/**
 * Registration against the stub server: the form errors the presenter hands to the view, and the
 * login with the SMS code the server issued, which keeps the credentials.
 */
@RunWith(AppTestRunner.class)
public class RegistrationDataTest {

    private StubServer server;
    private Context context;
    private RegistrationService service;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        context = RuntimeEnvironment.getApplication();
        service = ApiModule_ProvideApiRestAdapterFactory.create(new ApiModule(server.url(), "device-token")).get()
                .create(RegistrationService.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private RegisterModel register(String phone, String pw, String pw2, String rules) throws Exception {
        RegistrationRequestModel request = new RegistrationRequestModel();
        request.phone = phone;
        request.password = pw;
        request.passwordConfirmation = pw2;
        request.rules = rules;
        return (RegisterModel) new i2RegisterDataStore(service, new RegisterDataMapper()).registerUser(request);
    }

    private LoginModel login(LoginInfoDataSource info, String user, String password) throws Exception {
        LoginRequestModel request = new LoginRequestModel();
        request.emailOrPhone = user;
        request.password = password;
        return (LoginModel) new i2LoginDataStore(service, new LoginDataMapper(), info).login(request);
    }

    @Test
    public void formErrorsReachTheirFields() throws Exception {
        RecordingView view = new RecordingView();
        RegistrationPresenterImpl presenter = new RegistrationPresenterImpl(null);
        presenter.attachView(view);

        presenter.onSuccess(null, register("09170000001", "secret9", "secret9", "0"));
        assertEquals("Accept the terms of use", view.rulesError);
        assertNull(view.otherErrors);

        presenter.onSuccess(null, register("09170000001", "secret9", "other99", "1"));
        assertTrue(view.otherErrors.containsKey("password2"));
        assertFalse(view.success);
        assertNull(server.user("09170000001"));
    }

    @Test
    public void loginWithIssuedSmsCodeConfirmsAccount() throws Exception {
        RegisterModel registered = register("09170000002", "secret9", "secret9", "1");
        assertTrue(registered.isStatusOk());
        assertFalse(server.user("09170000002").confirmed);

        LoginInfoDataSource info = new LoginInfoDataSource(context);
        LoginModel wrong = login(info, "09170000002", "0000".equals(server.lastSmsCode("09170000002")) ? "1111" : "0000");
        assertFalse(wrong.isStatusOk());
        assertFalse(info.hasLoginInfo());

        String code = server.lastSmsCode("09170000002");
        LoginModel ok = login(info, "09170000002", code);
        assertTrue(ok.isStatusOk());
        assertTrue(server.user("09170000002").confirmed);
        assertEquals("09170000002", info.getUser());
        assertEquals(code, info.getPassword());
    }

    private static class RecordingView implements RegistrationView {
        String rulesError;
        String phoneError;
        Map<String, Object> otherErrors;
        boolean success;

        @Override
        public void setRegistrationSuccess(RegisterModel registerModel) {
            success = true;
        }

        @Override
        public void setRegistrationFailedWithPhoneError(String message) {
            phoneError = message;
        }

        @Override
        public void setRegistrationFailedWithRulesError(String message) {
            rulesError = message;
        }

        @Override
        public void setOtherFormErrors(Map<String, Object> errors) {
            otherErrors = new HashMap<>(errors);
        }

        @Override
        public void showLoading(BasePresenterImpl presenter) {
        }

        @Override
        public void hideLoading(BasePresenterImpl presenter) {
        }

        @Override
        public void setLoadFailedWithErrorFromServer(BasePresenterImpl presenter, RetrofitError error) {
        }

        @Override
        public void setLoadFailedWithNetworkError(BasePresenterImpl presenter, RetrofitError error) {
        }

        @Override
        public void setLoadFailedWithUnknownExceptionError(BasePresenterImpl presenter, Exception e) {
        }
    }
}
