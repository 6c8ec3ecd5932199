/*
 * Dagger factory that calls provideDatabaseVersion on the wrapped module each time get is invoked
 * and returns that version.
 */
package olx.data.dependency.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideDatabaseVersionFactory implements Factory<Integer> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideDatabaseVersionFactory(DatabaseModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Integer get() {
    // The int return value is boxed to a non-null Integer, so this null check cannot fail here.
    return Preconditions.checkNotNull(module.provideDatabaseVersion(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Integer> create(DatabaseModule module) {
    return new DatabaseModule_ProvideDatabaseVersionFactory(module);
  }
}
