/*
 * Wires the save-interests feature for the second open API variant as a Dagger module: a response
 * mapper feeds a cloud data store, a repository is built from a data-store factory and an event
 * bus, a loader wraps the repository with the activity, and a presenter wraps the loader. Every
 * binding carries a string qualifier, so consumers must ask for exactly the same name. Each
 * binding is also fragment-scoped, so one instance is shared within a component bound to that
 * scope.
 */
package olx.modules.category.dependency.modules.openapi2;

import android.app.Activity;

import dagger.Provides;

import de.greenrobot.event.EventBus;

import javax.inject.Named;

import olx.data.repository.cache.CacheableResponse;
import olx.data.repository.datasource.DataStore;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.category.data.contract.OpenApi2InterestService;
import olx.modules.category.data.datasource.SaveInterestsDataStoreFactory;
import olx.modules.category.data.datasource.openapi2.saveinterests.OpenApi2SaveInterestsDataMapper;
import olx.modules.category.data.datasource.openapi2.saveinterests.OpenApi2SaveInterestsDataStore;
import olx.modules.category.data.repository.SaveInterestsRepositoryImpl;
import olx.modules.category.domain.interactor.SaveInterestsLoader;
import olx.modules.category.domain.repository.SaveInterestsRepository;
import olx.modules.category.presentation.presenter.SaveInterestsPresenter;
import olx.modules.category.presentation.presenter.SaveInterestsPresenterImpl;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.presentation.dependency.FragmentScope;

@dagger.Module
public class OpenApi2SaveInterestsModule {

	@FragmentScope
	@Provides
	@Named("saveInterestsDataMapper")
	protected ApiToDataMapper provideSaveInterestsDataMapper() {
		return new OpenApi2SaveInterestsDataMapper();
	}

	@FragmentScope
	@Provides
	@Named("saveInterestsCloudDataStore")
	protected DataStore provideSaveInterestsCloudDataStore(
			Activity activity,
			@Named("interestsApiVersion") String apiVersion,
			@Named("interestsCache") CacheableResponse cacheableResponse,
			@Named("openApi2InterestsService") OpenApi2InterestService openApi2InterestService,
	 		@Named("oAuthManager") OAuthManager oAuthManager,
			@Named("saveInterestsDataMapper") ApiToDataMapper saveInterestsDataMapper,
			@Named("openApi2BadRequestDataMapper") ApiToDataMapper saveInterestsBadRequestDataMapper) {
		return new OpenApi2SaveInterestsDataStore(
				activity,
				apiVersion,
				openApi2InterestService,
				cacheableResponse,
				oAuthManager,
				saveInterestsDataMapper,
				saveInterestsBadRequestDataMapper);
	}

	@FragmentScope
	@Provides @Named("saveInterestsRepository")
	SaveInterestsRepository provideSaveInterestsRepository(SaveInterestsDataStoreFactory saveInterestsDataStoreFactory,
														   EventBus eventBus) {
		return new SaveInterestsRepositoryImpl(saveInterestsDataStoreFactory, eventBus);
	}

	@FragmentScope
	@Provides @Named("saveInterestsLoader")
	public SaveInterestsLoader provideSaveInterestsLoader(Activity activity, @Named("saveInterestsRepository") SaveInterestsRepository saveInterestsRepository) {
		return new SaveInterestsLoader(activity, saveInterestsRepository);
	}

	@FragmentScope
	@Provides @Named("saveInterestsPresenter")
	public SaveInterestsPresenter provideSaveInterestsPresenterImpl(
			@Named("saveInterestsLoader") SaveInterestsLoader saveInterestsLoader) {
		return new SaveInterestsPresenterImpl(saveInterestsLoader);
	}

}
