/*
 * Supplies the Facebook link data mapper to injection. Each get() call asks the module's provider
 * method for the mapper again.
 */
package olx.modules.facebook.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import olx.data.responses.mappers.ApiToDataMapper;

public final class FacebookModule_ProvideFacebookLinkDataMapperFactory implements Factory<ApiToDataMapper> {
  private final FacebookModule module;

  public FacebookModule_ProvideFacebookLinkDataMapperFactory(FacebookModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ApiToDataMapper get() {
    // If the module returns null, this throws a NullPointerException with the given message, so
    // callers never receive null.
    return Preconditions.checkNotNull(
        module.provideFacebookLinkDataMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiToDataMapper> create(FacebookModule module) {
    return new FacebookModule_ProvideFacebookLinkDataMapperFactory(module);
  }
}
