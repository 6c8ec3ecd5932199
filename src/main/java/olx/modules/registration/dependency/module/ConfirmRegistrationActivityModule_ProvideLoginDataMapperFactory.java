/*
 * Supplies the login ApiToDataMapper by delegating to the module's no-argument mapper method, so
 * only the module instance is needed.
 */
package olx.modules.registration.dependency.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import olx.data.responses.mappers.ApiToDataMapper;

public final class ConfirmRegistrationActivityModule_ProvideLoginDataMapperFactory implements Factory<ApiToDataMapper> {
    private final ConfirmRegistrationActivityModule module;

    public ConfirmRegistrationActivityModule_ProvideLoginDataMapperFactory(ConfirmRegistrationActivityModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ApiToDataMapper get() {
        // Each call returns a new LoginDataMapper. A null would throw NullPointerException with
        // this message.
        return Preconditions.checkNotNull(
                module.provideLoginDataMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ApiToDataMapper> create(ConfirmRegistrationActivityModule module) {
        return new ConfirmRegistrationActivityModule_ProvideLoginDataMapperFactory(module);
    }
}
