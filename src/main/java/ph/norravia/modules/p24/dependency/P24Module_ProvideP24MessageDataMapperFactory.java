/*
 * Wraps P24Module's message mapper method as a Factory; each get returns a new
 * OpenApiP24MessageDataMapper from the module.
 */
package ph.norravia.modules.p24.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import olx.data.responses.mappers.ApiToDataMapper;

public final class P24Module_ProvideP24MessageDataMapperFactory
    implements Factory<ApiToDataMapper> {
  private final P24Module module;

  public P24Module_ProvideP24MessageDataMapperFactory(P24Module module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ApiToDataMapper get() {
    // A null from the module is turned into an exception here rather than being injected.
    return Preconditions.checkNotNull(
        module.provideP24MessageDataMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiToDataMapper> create(P24Module module) {
    return new P24Module_ProvideP24MessageDataMapperFactory(module);
  }
}
