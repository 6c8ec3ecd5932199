/*
 * Fetches the category list by asking the injected factory for a data store chosen for the given
 * request. It then delegates the call to that store, passing the same request on.
 */
package olx.modules.category.data.repository;

import android.support.annotation.NonNull;

import java.io.IOException;

import olx.data.exceptions.BadRequestException;
import olx.data.responses.ListModel;
import olx.data.responses.Model;
import olx.modules.category.data.datasource.CategoriesDataStoreFactory;
import olx.modules.category.data.models.request.OfflineRequestModel;
import olx.modules.category.domain.repository.CategoriesRepository;

public class CategoriesRepositoryImpl implements CategoriesRepository {

	private final CategoriesDataStoreFactory mFactory;

	public CategoriesRepositoryImpl(CategoriesDataStoreFactory factory) {
		mFactory = factory;
	}

	@Override
	public ListModel<Model> getCategories(@NonNull OfflineRequestModel categoriesUrl) throws BadRequestException, IOException {
		return mFactory.getDataStore(categoriesUrl).getCategories(categoriesUrl);
	}
}
