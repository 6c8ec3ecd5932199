/*
 * Binds the category cache chain for fragment-scoped graphs. A parameter data source reads the
 * shared database using the language preference. A category data source wraps it together with the
 * same database and preference, and a cache wraps the category source with an expiry in seconds.
 * The @Named keys let the plain DataSource type carry both data-source bindings without clashing.
 */
package olx.modules.category.dependency.modules;

import android.database.sqlite.SQLiteDatabase;

import dagger.Provides;

import javax.inject.Named;

import olx.data.preferences.Preference;
import olx.data.qualifiers.Language;
import olx.data.repository.cache.CacheableResponse;
import olx.data.repository.datasource.DataSource;
import olx.modules.category.data.cache.CategoryCacheImpl;
import olx.modules.category.data.database.CategoryDataSource;
import olx.modules.category.data.database.ParameterDataSource;
import olx.presentation.dependency.FragmentScope;

@dagger.Module
public class CategoryCacheModule {

    @Provides @Named("parameterDataSource") @FragmentScope
    protected DataSource provideParameterDataSource(
            @Named("database") SQLiteDatabase database,
            @Language Preference<String> languagePreference) {
        return new ParameterDataSource(database, languagePreference);
    }

    /**
     * Takes the parameterDataSource binding as input, so building the category source first
     * resolves the parameter source.
     */
    @Provides @Named("categoryDataSource") @FragmentScope
    protected DataSource provideCategoryDataSource(
            @Named("database") SQLiteDatabase database,
            @Named("parameterDataSource") DataSource parameterDataSource,
            @Language Preference<String> languagePreference) {
        return new CategoryDataSource(database, parameterDataSource, languagePreference);
    }

    /**
     * cacheExpireInSeconds comes from a binding of that name, such as the one CategoryModule
     * provides from its constructor or builder value.
     */
    @Provides @Named("categoryCache") @FragmentScope
    protected CacheableResponse provideCategoryCache(
            @Named("categoryDataSource") DataSource dataSource,
            @Named("cacheExpireInSeconds") int cacheExpireInSeconds) {
        return new CategoryCacheImpl<>(dataSource, cacheExpireInSeconds);
    }
}
