/*
 * Contract that fetches one category Model for a non-null request, or throws BadRequestException.
 */
package olx.modules.category.domain.repository;

import android.support.annotation.NonNull;

import olx.data.exceptions.BadRequestException;
import olx.data.responses.Model;
import olx.data.responses.RequestModel;

public interface CategoryRepository {
    Model getCategory(@NonNull RequestModel request) throws BadRequestException;
}
