/*
 * Wraps P24Module's bad-request mapper method as a Factory whose get calls the module each time
 * and rejects a null result.
 */
package ph.norravia.modules.p24.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ph.norravia.modules.p24.data.datasource.openapi.OpenApiP24MessageBadRequestDataMapper;

public final class P24Module_ProvideBadRequestDataMapperFactory
    implements Factory<OpenApiP24MessageBadRequestDataMapper> {
  private final P24Module module;

  public P24Module_ProvideBadRequestDataMapperFactory(P24Module module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OpenApiP24MessageBadRequestDataMapper get() {
    // The module constructs a new mapper on every call, so any sharing of one instance depends on
    // how the component wraps this factory for ApplicationScope.
    return Preconditions.checkNotNull(
        module.provideBadRequestDataMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OpenApiP24MessageBadRequestDataMapper> create(P24Module module) {
    return new P24Module_ProvideBadRequestDataMapperFactory(module);
  }
}
