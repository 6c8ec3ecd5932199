/*
 * Fetches a single category by letting the factory pick a data store for the request, then
 * forwarding the same request to that store's getCategory.
 */
package olx.modules.category.data.repository;

import android.support.annotation.NonNull;

import olx.data.exceptions.BadRequestException;
import olx.data.responses.Model;
import olx.data.responses.RequestModel;
import olx.modules.category.data.datasource.CategoryDataStoreFactory;
import olx.modules.category.domain.repository.CategoryRepository;

public class CategoryRepositoryImpl implements CategoryRepository {

	private final CategoryDataStoreFactory mFactory;

	public CategoryRepositoryImpl(CategoryDataStoreFactory factory) {
		mFactory = factory;
	}

	@Override
	public Model getCategory(@NonNull RequestModel categoriesUrl) throws BadRequestException {
		return mFactory.getDataStore(categoriesUrl).getCategory(categoriesUrl);
	}
}
