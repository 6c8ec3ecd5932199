/*
 * Turns an interests API response into an InterestsModel by copying the response's category ids
 * into a HashSet, so duplicates collapse: ids [3, 3, 5] become {3, 5}. A null response throws
 * IllegalArgumentException, and a null category list leaves the model's categories as the new
 * model holds them.
 */
package olx.modules.category.data.datasource.openapi.getinterests;

import java.util.HashSet;
import java.util.Set;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.category.data.models.response.InterestsModel;

/**
 * Mapper from response to model
 *
 * @see olx.data.responses.mappers.ApiToDataMapper
 */
public class OpenApiGetInterestsDataMapper implements ApiToDataMapper<InterestsModel, OpenApiGetInterestsResponse> {

    @Override
    public InterestsModel transform(OpenApiGetInterestsResponse response) {
        if (response == null) {
            throw new IllegalArgumentException(getClass().toString().toUpperCase() + "- RESPONSE IS NULL");
        }

        InterestsModel result = new InterestsModel();

        // A null data field throws NullPointerException here, since only the category list itself
        // is null-checked.
        if (response.data.categories != null) {
            Set<Integer> categories = new HashSet<>();

            for (Integer category : response.data.categories) {
                categories.add(category);
            }

            result.categories = categories;
        }
        return result;
    }
}
