/*
 * Produces the SQLiteOpenHelper by reading the database name and version from their providers and
 * passing them to CategoryModule along with the module's stored Context.
 */
package olx.modules.category.dependency.modules;

import android.database.sqlite.SQLiteOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategoryModule_ProvideDatabaseHelperFactory implements Factory<SQLiteOpenHelper> {
  private final CategoryModule module;
  private final Provider<String> databaseNameProvider;
  private final Provider<Integer> databaseVersionProvider;

  public CategoryModule_ProvideDatabaseHelperFactory(CategoryModule module,
      Provider<String> databaseNameProvider,
      Provider<Integer> databaseVersionProvider) {
    // These null checks run only with assertions enabled.
    assert module != null;
    this.module = module;
    assert databaseNameProvider != null;
    this.databaseNameProvider = databaseNameProvider;
    assert databaseVersionProvider != null;
    this.databaseVersionProvider = databaseVersionProvider;
  }

  @Override
  public SQLiteOpenHelper get() {
    // The Integer version is unboxed into an int parameter, so a null version throws
    // NullPointerException before the module runs; every get() builds a new helper object.
    return Preconditions.checkNotNull(
        module.provideDatabaseHelper(databaseNameProvider.get(), databaseVersionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SQLiteOpenHelper> create(CategoryModule module,
      Provider<String> databaseNameProvider,
      Provider<Integer> databaseVersionProvider) {
    return new CategoryModule_ProvideDatabaseHelperFactory(module, databaseNameProvider, databaseVersionProvider);
  }
}
