/*
 * Holds application-wide settings for the category feature and exposes them as named bindings: the
 * API version, cache expiry, offline resource id, two REST service interfaces, a SQLite helper and
 * database, and a Jackson ObjectMapper. Values come either from the public constructor or from the
 * Builder. The database binding depends on the helper binding, and the helper relies on the
 * Context kept here, so the context must stay usable for as long as the graph lives.
 */
package olx.modules.category.dependency.modules;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.Provides;

import javax.inject.Named;

import olx.modules.category.data.contract.OpenApi2CategoryService;
import olx.modules.category.data.contract.OpenApiCategoryService;
import olx.modules.category.data.database.CategorySQLiteDatabaseHelper;
import olx.presentation.dependency.ApplicationScope;

import retrofit.RestAdapter;

@dagger.Module
public class CategoryModule {
    /**
     * Used only when building the database helper.
     */
    private Context mContext;
    private int mCacheExpireInSeconds;
    private String mApiVersion;
    /**
     * Boxed so that "not set" can be told apart from a real id; the public constructor never sets
     * it, so it stays null there.
     */
    private Integer mCategoryResourceId;

    /**
     * Leaves the offline resource id null, which makes provideOfflineCategoryResource return 0.
     */
    public CategoryModule(Context context, String categoryApiVersion,
            int cacheExpireInSeconds) {
        mCacheExpireInSeconds = cacheExpireInSeconds;
        mContext = context;
        mApiVersion = categoryApiVersion;
    }

    /**
     * Copies all four builder fields; anything the builder never set keeps its default of null or
     * 0.
     */
    private CategoryModule(Builder builder) {
        mContext = builder.mContext;
        mCacheExpireInSeconds = builder.mCacheExpireInSeconds;
        mApiVersion = builder.mApiVersion;
        mCategoryResourceId = builder.mResRawCategories;
    }

    @Provides @Named("categoryApiVersion")  @ApplicationScope
    protected String provideCategoryApiVersion() {
        // May return null when built through the Builder without apiVersion(); the matching
        // factory then throws NullPointerException on get().
        return mApiVersion;
    }

    @Provides @Named("cacheExpireInSeconds") @ApplicationScope
    protected int provideCacheExpireInSeconds() {
        return mCacheExpireInSeconds;
    }

    @Provides @Named("categoryService") @ApplicationScope
    protected OpenApiCategoryService provideCategoryService(
            @Named("openApiRestAdapter") RestAdapter restAdapter) {
        // Retrofit's RestAdapter.create returns a proxy implementing the interface's declared
        // endpoints; both services below share the same named adapter.
        return restAdapter.create(OpenApiCategoryService.class);
    }

    @Provides @Named("openApi2CategoryService") @ApplicationScope
    protected OpenApi2CategoryService provideOpenApiCategoryService(
            @Named("openApiRestAdapter") RestAdapter restAdapter) {
        return restAdapter.create(OpenApi2CategoryService.class);
    }

    @Provides @Named("databaseHelper") @ApplicationScope
    protected SQLiteOpenHelper provideDatabaseHelper(
            @Named("databaseName") String name,
            @Named("databaseVersion") int version) {
        // The database name and version come from other named bindings that this module does not
        // provide.
        return new CategorySQLiteDatabaseHelper(mContext, name, version);
    }

    @Provides @Named("database") @ApplicationScope
    protected SQLiteDatabase provideDatabase(
            @Named("databaseHelper") SQLiteOpenHelper databaseHelper) {
        // getWritableDatabase opens the database, creating or upgrading it through the helper on
        // first use, so the first injection of "database" can do disk work.
        return databaseHelper.getWritableDatabase();
    }

    @Provides @Named("objectMapper") @ApplicationScope
    protected ObjectMapper provideObjectMapper() {
        // A plain ObjectMapper with default settings; scoped to the application, so one instance
        // serves every consumer.
        return new ObjectMapper();
    }

    @Provides @Named("resRawCategories") @ApplicationScope
    protected Integer provideOfflineCategoryResource() {
        // Falls back to 0 when no resource id was set, since the factory rejects null: for
        // example, the public constructor gives 0, while offlineResourceId(5) gives 5.
        return mCategoryResourceId != null ? mCategoryResourceId
                : 0;
    }

    public static final class Builder {
        private Context mContext;
        private int mCacheExpireInSeconds;
        private String mApiVersion;
        private Integer mResRawCategories;

        /**
         * Starts with expiry 0 and with the API version and resource id both null until their
         * setters are called.
         */
        public Builder(Context context) {
            this.mContext = context;
        }
        /**
         * Sets the cache expire period in seconds for cacheable datasource
         *
         * @param cacheExpireInSeconds Positive integer represents seconds
         * @return CategoryModule Builder
         */
        public Builder cacheExpireInSeconds(int cacheExpireInSeconds) {
            this.mCacheExpireInSeconds = cacheExpireInSeconds;
            return this;
        }

        /**
         * Sets the Api version of Category.
         *
         * @param apiVersion
         * @return CategoryModule Builder
         */
        public Builder apiVersion(String apiVersion) {
            this.mApiVersion = apiVersion;
            return this;
        }

        /**
         * Provide Raw Categories resource
         * @param resRawCategories
         * @return CategoryModule Builder
         */
        public Builder offlineResourceId(Integer resRawCategories) {
            this.mResRawCategories = resRawCategories;
            return this;
        }
        /**
         * Builds Category Module
         *
         * @return CategoryModule
         */
        public CategoryModule build() {
            // Each setter may be called any number of times; the last value wins, and build()
            // copies the values at that moment.
            return new CategoryModule(this);
        }
    }
}
