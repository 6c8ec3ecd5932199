/*
 * Supplies the bad-request mapper by calling FacebookModule.provideBadRequestDataMapper, which
 * creates a new mapper on each call. The @ApplicationScope on that module method is what lets
 * Dagger keep a single instance per component; this factory caches nothing itself.
 */
package olx.modules.facebook.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import olx.modules.facebook.data.datasource.openapi.OpenApiFacebookBadRequestDataMapper;

public final class FacebookModule_ProvideBadRequestDataMapperFactory implements Factory<OpenApiFacebookBadRequestDataMapper> {
    private final FacebookModule module;

    /**
     * The assert runs only with Java assertions enabled; otherwise a null module fails at get().
     */
    public FacebookModule_ProvideBadRequestDataMapperFactory(FacebookModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public OpenApiFacebookBadRequestDataMapper get() {
        // A null mapper from the module method would throw a NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(
                module.provideBadRequestDataMapper(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OpenApiFacebookBadRequestDataMapper> create(FacebookModule module) {
        return new FacebookModule_ProvideBadRequestDataMapperFactory(module);
    }
}
