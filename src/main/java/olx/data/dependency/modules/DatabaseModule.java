/*
 * Dagger module that supplies the database name and version passed to its constructor, under the
 * qualifiers "databaseName" and "databaseVersion".
 */
package olx.data.dependency.modules;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class DatabaseModule {

    private String mDatabaseName;
    private int mDbVersion;

    /**
     * Both values are fixed here, so each provide call returns the same pair for the module's
     * lifetime.
     */
    public DatabaseModule(String databaseName, int dbVersion) {
        mDatabaseName = databaseName;
        mDbVersion = dbVersion;
    }

    @Provides @Named("databaseName") public String provideDatabaseName() {
        return mDatabaseName;
    }

    @Provides @Named("databaseVersion") public int provideDatabaseVersion() {
        return mDbVersion;
    }
}
