/*
 * Supplies the parameter DataSource on demand. Each get() reads the database and the language
 * preference from providers and passes them to CategoryCacheModule.provideParameterDataSource.
 */
package olx.modules.category.dependency.modules;

import android.database.sqlite.SQLiteDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.preferences.Preference;
import olx.data.repository.datasource.DataSource;

public final class CategoryCacheModule_ProvideParameterDataSourceFactory implements Factory<DataSource> {
  private final CategoryCacheModule module;
  private final Provider<SQLiteDatabase> databaseProvider;
  private final Provider<Preference<String>> languageProvider;

  public CategoryCacheModule_ProvideParameterDataSourceFactory(CategoryCacheModule module,
      Provider<SQLiteDatabase> databaseProvider,
      Provider<Preference<String>> languageProvider) {
    // Null checks here depend on assertions being enabled at runtime.
    assert module != null;
    this.module = module;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert languageProvider != null;
    this.languageProvider = languageProvider;
  }

  @Override
  public DataSource get() {
    // The module never returns null as written, because it always constructs a new
    // ParameterDataSource, so the checkNotNull guard only matters if the module method changes.
    return Preconditions.checkNotNull(
        module.provideParameterDataSource(databaseProvider.get(), languageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataSource> create(CategoryCacheModule module,
      Provider<SQLiteDatabase> databaseProvider,
      Provider<Preference<String>> languageProvider) {
    return new CategoryCacheModule_ProvideParameterDataSourceFactory(module, databaseProvider, languageProvider);
  }
}
