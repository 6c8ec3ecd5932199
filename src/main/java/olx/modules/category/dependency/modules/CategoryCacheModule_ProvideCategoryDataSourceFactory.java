/*
 * Supplies the category DataSource on demand. Each get() pulls the database, the parameter data
 * source and the language preference from their providers, in that order, and hands them to
 * CategoryCacheModule.provideCategoryDataSource.
 */
package olx.modules.category.dependency.modules;

import android.database.sqlite.SQLiteDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.preferences.Preference;
import olx.data.repository.datasource.DataSource;

public final class CategoryCacheModule_ProvideCategoryDataSourceFactory implements Factory<DataSource> {
  private final CategoryCacheModule module;
  private final Provider<SQLiteDatabase> databaseProvider;
  private final Provider<DataSource> parameterDataSourceProvider;
  private final Provider<Preference<String>> languageProvider;

  public CategoryCacheModule_ProvideCategoryDataSourceFactory(CategoryCacheModule module,
      Provider<SQLiteDatabase> databaseProvider,
      Provider<DataSource> parameterDataSourceProvider,
      Provider<Preference<String>> languageProvider) {
    // Asserts guard only when assertions are enabled; without them a null provider is kept and
    // surfaces as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert parameterDataSourceProvider != null;
    this.parameterDataSourceProvider = parameterDataSourceProvider;
    assert languageProvider != null;
    this.languageProvider = languageProvider;
  }

  @Override
  public DataSource get() {
    // Calling get() on parameterDataSourceProvider may itself build a parameter data source, so
    // one category lookup can trigger a second construction; a null return from the module throws
    // NullPointerException with the message.
    return Preconditions.checkNotNull(
        module.provideCategoryDataSource(databaseProvider.get(), parameterDataSourceProvider.get(), languageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataSource> create(CategoryCacheModule module,
      Provider<SQLiteDatabase> databaseProvider,
      Provider<DataSource> parameterDataSourceProvider,
      Provider<Preference<String>> languageProvider) {
    return new CategoryCacheModule_ProvideCategoryDataSourceFactory(module, databaseProvider, parameterDataSourceProvider, languageProvider);
  }
}
