/*
 * Binds the registration dependencies: the API version string given to the constructor, two
 * Retrofit service interfaces built from differently named RestAdapter bindings, and an optional
 * SmsCodeListener. The listener is mutable state read each time it is provided, so
 * setSmsCodeListener must run before anything injects it.
 */
package olx.modules.registration.dependency.module;

import android.support.annotation.Nullable;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import olx.modules.registration.data.contracts.OpenApiRegistrationService;
import olx.modules.registration.data.contracts.RegistrationService;
import olx.modules.registration.presentation.listeners.SmsCodeListener;
import olx.presentation.dependency.ApplicationScope;

import retrofit.RestAdapter;

@Module
public class RegistrationModule {

    private final String mApiVersion;

    private SmsCodeListener mSmsCodeListener;

    public void setSmsCodeListener(SmsCodeListener smsCodeListener) {
        this.mSmsCodeListener = smsCodeListener;
    }

    public RegistrationModule(String apiVersion) {
        mApiVersion = apiVersion;
    }

    @Provides
    @Named("registrationApiVersion")
    @ApplicationScope
    String provideRegistrationApiVersion() {
        return mApiVersion;
    }

    @Provides
    @Named("i2RegistrationService")
    @ApplicationScope
    RegistrationService provideRegistrationService(@Named("i2RestAdapter") RestAdapter restAdapter) {
        return restAdapter.create(RegistrationService.class);
    }

    @Provides
    @Named("openApiRegistrationService")
    @ApplicationScope
    OpenApiRegistrationService provideOpenApiRegistrationService(@Named("openApiRestAdapter") RestAdapter restAdapter) {
        return restAdapter.create(OpenApiRegistrationService.class);
    }

    @Provides
    @Nullable
    SmsCodeListener provideSmsCodeListener() {
        return mSmsCodeListener;
    }
}
