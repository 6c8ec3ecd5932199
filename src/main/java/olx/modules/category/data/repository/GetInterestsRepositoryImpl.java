/*
 * Loads a user's interests by taking the data store from the injected factory and forwarding the
 * request to it.
 */
package olx.modules.category.data.repository;

import olx.data.exceptions.BadRequestException;
import olx.data.responses.Model;
import olx.data.responses.RequestModel;
import olx.modules.category.data.datasource.GetInterestsDataStore;
import olx.modules.category.data.datasource.GetInterestsDataStoreFactory;
import olx.modules.category.domain.repository.GetInterestsRepository;

public class GetInterestsRepositoryImpl implements GetInterestsRepository {

	private final GetInterestsDataStoreFactory mFactory;

	public GetInterestsRepositoryImpl(GetInterestsDataStoreFactory factory) {
		mFactory = factory;
	}

	@Override
	public Model getInterests(RequestModel model) throws BadRequestException {
		// The factory is not given the request. Its result is cast to GetInterestsDataStore, so a
		// factory that returns any other store type throws ClassCastException here.
		GetInterestsDataStore dataStore = (GetInterestsDataStore) mFactory.getDataStore();
		return dataStore.getInterests(model);
	}
}
