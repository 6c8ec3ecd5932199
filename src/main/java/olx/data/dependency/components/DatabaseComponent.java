/*
 * Dagger component exposing the database name and version, both taken from DatabaseModule under
 * the qualifiers "databaseName" and "databaseVersion".
 */
package olx.data.dependency.components;

import dagger.Component;

import javax.inject.Named;

import olx.data.dependency.modules.DatabaseModule;

@Component(modules = {DatabaseModule.class})
public interface DatabaseComponent {
    @Named("databaseName")
    String provideDatabaseName();

    @Named("databaseVersion")
    int provideDatabaseVersion();
}
