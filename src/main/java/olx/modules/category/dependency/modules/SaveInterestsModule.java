/*
 * Dagger module for the fragment-scoped save-interests chain: mapper, cloud data store,
 * repository, loader and presenter. It mirrors the get-interests module and reuses the same API
 * version, cache, service, OAuth manager and bad-request mapper bindings. The repository also
 * takes an EventBus, and the data store receives the cache and service in a different argument
 * order from the get variant.
 */
package olx.modules.category.dependency.modules;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

import de.greenrobot.event.EventBus;

import javax.inject.Named;

import olx.data.repository.cache.CacheableResponse;
import olx.data.repository.datasource.DataStore;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.category.data.contract.OpenApiInterestService;
import olx.modules.category.data.datasource.SaveInterestsDataStoreFactory;
import olx.modules.category.data.datasource.openapi.saveinterests.OpenApiSaveInterestsDataMapper;
import olx.modules.category.data.datasource.openapi.saveinterests.OpenApiSaveInterestsDataStore;
import olx.modules.category.data.repository.SaveInterestsRepositoryImpl;
import olx.modules.category.domain.interactor.SaveInterestsLoader;
import olx.modules.category.domain.repository.SaveInterestsRepository;
import olx.modules.category.presentation.presenter.SaveInterestsPresenter;
import olx.modules.category.presentation.presenter.SaveInterestsPresenterImpl;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.presentation.dependency.FragmentScope;

/**
 * Holds no fields; each binding is built only from the providers it is injected with.
 */
@Module
public class SaveInterestsModule {

    public SaveInterestsModule() {
    }

    @Provides
    @FragmentScope
    @Named("saveInterestsDataMapper")
    protected ApiToDataMapper provideSaveInterestsDataMapper() {
        // Exposed as "saveInterestsDataMapper" so it does not collide with the get-interests
        // mapper of the same ApiToDataMapper type.
        return new OpenApiSaveInterestsDataMapper();
    }

    @Provides
    @FragmentScope
    @Named("saveInterestsCloudDataStore")
    protected DataStore provideSaveInterestsCloudDataStore(final Activity activity,
                                                           final @Named("interestsApiVersion") String exception,
                                                           final @Named("interestsCache") CacheableResponse categoriesCache,
                                                           final @Named("interestsService") OpenApiInterestService interestsService,
                                                           final @Named("oAuthManager") OAuthManager oAuthManager,
                                                           final @Named("saveInterestsDataMapper") ApiToDataMapper dataMapper,
                                                           final @Named("openApiBadRequestDataMapper") ApiToDataMapper exceptionDataMapper) {
        // The constructor here takes the service before the cache, the opposite of
        // OpenApiGetInterestsDataStore. Both are different types, so a mix-up would fail to
        // compile rather than pass silently.
        return new OpenApiSaveInterestsDataStore(activity, exception, interestsService, categoriesCache, oAuthManager, dataMapper, exceptionDataMapper);
    }

    @Provides
    @FragmentScope
    @Named("saveInterestsRepository")
    SaveInterestsRepository provideSaveInterestsRepository(final SaveInterestsDataStoreFactory getCategoriesDataStore,
                                                           final EventBus eventBus
    ) {
        return new SaveInterestsRepositoryImpl(getCategoriesDataStore, eventBus);
    }

    @Provides
    @FragmentScope
    @Named("saveInterestsLoader")
    public SaveInterestsLoader provideSaveInterestsLoader(final Activity activity,
                                                          final @Named("saveInterestsRepository") SaveInterestsRepository saveInterestsRepository) {
        // The loader is given the Activity and the named save repository, matching the get-side
        // loader's shape.
        return new SaveInterestsLoader(activity, saveInterestsRepository);
    }

    @Provides
    @FragmentScope
    @Named("saveInterestsPresenter")
    public SaveInterestsPresenter provideSaveInterestsPresenterImpl(final @Named("saveInterestsLoader") SaveInterestsLoader saveInterestsLoader) {
        // The presenter wraps only the save loader, so all data access goes through the loader and
        // repository.
        return new SaveInterestsPresenterImpl(saveInterestsLoader);
    }
}
