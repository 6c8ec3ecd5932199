/*
 * Supplies the database name String from DatabaseModule to Dagger; get calls
 * module.provideDatabaseName on every request and fails rather than return null.
 */
package olx.data.dependency.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideDatabaseNameFactory implements Factory<String> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideDatabaseNameFactory(DatabaseModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    // The result is not kept, so each call may build the name anew.
    return Preconditions.checkNotNull(module.provideDatabaseName(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(DatabaseModule module) {
    return new DatabaseModule_ProvideDatabaseNameFactory(module);
  }
}
