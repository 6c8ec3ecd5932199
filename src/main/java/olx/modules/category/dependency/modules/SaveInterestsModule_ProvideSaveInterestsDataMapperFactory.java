/*
 * Wraps SaveInterestsModule so the Dagger graph can ask for its data mapper: get() calls
 * provideSaveInterestsDataMapper on each request and fails fast with NullPointerException if that
 * method returns null.
 */
package olx.modules.category.dependency.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import olx.data.responses.mappers.ApiToDataMapper;

public final class SaveInterestsModule_ProvideSaveInterestsDataMapperFactory implements Factory<ApiToDataMapper> {
  private final SaveInterestsModule module;

  public SaveInterestsModule_ProvideSaveInterestsDataMapperFactory(SaveInterestsModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Each call runs the module method again, and this class keeps no instance of its own between
   * calls.
   */
  @Override public ApiToDataMapper get() {
    return Preconditions.checkNotNull(
        module.provideSaveInterestsDataMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiToDataMapper> create(SaveInterestsModule module) {
    return new SaveInterestsModule_ProvideSaveInterestsDataMapperFactory(module);
  }
}
