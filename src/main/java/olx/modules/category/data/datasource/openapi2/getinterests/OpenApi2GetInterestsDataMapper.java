/*
 * Turns the interests response into an InterestsModel whose categories are a set of category ids.
 */
package olx.modules.category.data.datasource.openapi2.getinterests;

import java.util.HashSet;
import java.util.Set;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.category.data.models.response.InterestsModel;

public class OpenApi2GetInterestsDataMapper implements ApiToDataMapper<InterestsModel, OpenApi2GetInterestsResponse> {

    public OpenApi2GetInterestsDataMapper() {
    }

    @Override
    public InterestsModel transform(OpenApi2GetInterestsResponse responseModel) {

        if (responseModel == null)
            throw new IllegalArgumentException(getClass().toString().toUpperCase() + "- RESPONSE IS NULL");

        InterestsModel interestsModel = new InterestsModel();

        // A null list leaves interestsModel.categories as the constructor set it. Otherwise the
        // ids are copied into a HashSet, which drops duplicates and order, so [3, 5, 3] becomes
        // {3, 5}.
        if (responseModel.categories != null) {
            Set<Integer> interestedCategoriesId = new HashSet<>();
            for (Integer categoryId : responseModel.categories) {
                interestedCategoriesId.add(categoryId);
            }
            interestsModel.categories = interestedCategoriesId;
        }

        return interestsModel;
    }
}
