/*
 * Implements DatabaseComponent. The Builder requires a DatabaseModule, and build() throws
 * IllegalStateException when none was set. The constructor then creates one factory per exposed
 * value from that module, and each interface method delegates to its factory's get() on every
 * call.
 */
package olx.data.dependency.components;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.dependency.modules.DatabaseModule;
import olx.data.dependency.modules.DatabaseModule_ProvideDatabaseNameFactory;
import olx.data.dependency.modules.DatabaseModule_ProvideDatabaseVersionFactory;

public final class DaggerDatabaseComponent implements DatabaseComponent {
  private Provider<String> provideDatabaseNameProvider;
  private Provider<Integer> provideDatabaseVersionProvider;

  private DaggerDatabaseComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Both factories share the module instance held by the builder.
    this.provideDatabaseNameProvider =
        DatabaseModule_ProvideDatabaseNameFactory.create(builder.databaseModule);

    this.provideDatabaseVersionProvider =
        DatabaseModule_ProvideDatabaseVersionFactory.create(builder.databaseModule);
  }

  @Override
  public String provideDatabaseName() {
    return provideDatabaseNameProvider.get();
  }

  @Override
  public int provideDatabaseVersion() {
    // Unboxes the factory's Integer to match the int return type.
    return provideDatabaseVersionProvider.get().intValue();
  }

  public static final class Builder {
    private DatabaseModule databaseModule;

    private Builder() {}

    public DatabaseComponent build() {
      // Checked here because databaseModule() may never have been called.
      if (databaseModule == null) {
        throw new IllegalStateException(DatabaseModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerDatabaseComponent(this);
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      // Passing null fails at once with a NullPointerException rather than at build().
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }
  }
}
