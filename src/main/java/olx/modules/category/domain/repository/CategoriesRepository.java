/*
 * Data-access contract for the category list. It takes a non-null OfflineRequestModel and returns
 * a ListModel of models, failing with BadRequestException or IOException.
 */
package olx.modules.category.domain.repository;

import android.support.annotation.NonNull;

import java.io.IOException;

import olx.data.exceptions.BadRequestException;
import olx.data.responses.ListModel;
import olx.data.responses.Model;
import olx.modules.category.data.models.request.OfflineRequestModel;

public interface CategoriesRepository {
    ListModel<Model> getCategories(@NonNull OfflineRequestModel request)
            throws BadRequestException, IOException;
}
