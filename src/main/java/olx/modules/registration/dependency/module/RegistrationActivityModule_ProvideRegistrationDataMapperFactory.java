/*
 * Supplies the registration ApiToDataMapper by delegating to the module's no-argument mapper
 * method, so only the module is held.
 */
package olx.modules.registration.dependency.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import olx.data.responses.mappers.ApiToDataMapper;

public final class RegistrationActivityModule_ProvideRegistrationDataMapperFactory implements Factory<ApiToDataMapper> {
    private final RegistrationActivityModule module;

    public RegistrationActivityModule_ProvideRegistrationDataMapperFactory(RegistrationActivityModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ApiToDataMapper get() {
        // Each call yields a new RegisterDataMapper. A null would throw NullPointerException here.
        return Preconditions.checkNotNull(
                module.provideRegistrationDataMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ApiToDataMapper> create(RegistrationActivityModule module) {
        return new RegistrationActivityModule_ProvideRegistrationDataMapperFactory(module);
    }
}
