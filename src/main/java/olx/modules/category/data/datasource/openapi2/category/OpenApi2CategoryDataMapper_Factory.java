/*
 * A Dagger factory that builds a new OpenApi2CategoryDataMapper on each get(), passing the
 * language preference the provider returns at that moment; create wraps a provider in such a
 * factory.
 */
package olx.modules.category.data.datasource.openapi2.category;

import dagger.internal.Factory;

import javax.inject.Provider;

import olx.data.preferences.Preference;

public final class OpenApi2CategoryDataMapper_Factory implements Factory<OpenApi2CategoryDataMapper> {

    private final Provider<Preference<String>> languageProvider ;

    public OpenApi2CategoryDataMapper_Factory(Provider<Preference<String>> languageProvider) {
        // This null check runs only when Java assertions are enabled.
        assert languageProvider != null;
        this.languageProvider = languageProvider;
    }

    @Override public OpenApi2CategoryDataMapper get() {
        return new OpenApi2CategoryDataMapper(languageProvider.get());
    }

    public static Factory<OpenApi2CategoryDataMapper> create(Provider<Preference<String>> languageProvider) {
        return new OpenApi2CategoryDataMapper_Factory(languageProvider);
    }
}
