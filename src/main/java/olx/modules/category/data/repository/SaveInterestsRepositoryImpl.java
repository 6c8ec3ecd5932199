/*
 * Saves a user's interests through a data store obtained from the factory. It then announces the
 * change on the greenrobot EventBus so that subscribers can react.
 */
package olx.modules.category.data.repository;

import de.greenrobot.event.EventBus;

import olx.data.exceptions.BadRequestException;
import olx.data.responses.Model;
import olx.data.responses.RequestModel;
import olx.modules.category.data.datasource.SaveInterestsDataStore;
import olx.modules.category.data.datasource.SaveInterestsDataStoreFactory;
import olx.modules.category.domain.events.InterestsUpdatedEvent;
import olx.modules.category.domain.repository.SaveInterestsRepository;

public class SaveInterestsRepositoryImpl implements SaveInterestsRepository {

	private final SaveInterestsDataStoreFactory mFactory;
	private final EventBus mEventBus;

	public SaveInterestsRepositoryImpl(SaveInterestsDataStoreFactory factory, EventBus eventBus) {
		mFactory = factory;
		mEventBus = eventBus;
	}

	@Override
	public Model saveInterests(RequestModel model) throws BadRequestException {
		// Cast as in the get path, so a store of another type throws ClassCastException before
		// anything is saved.
		SaveInterestsDataStore dataStore = (SaveInterestsDataStore) mFactory.getDataStore();
		Model saveInterests = dataStore.saveInterests(model);
		// Posted only after saveInterests returns. If that call throws BadRequestException, no
		// InterestsUpdatedEvent is sent. The saved result is returned unchanged after posting.
		mEventBus.post(new InterestsUpdatedEvent());
		return saveInterests;
	}
}
