/*
 * Copies the status code and message of a save-interests response into a new StatusModel, and a
 * null response throws IllegalArgumentException.
 */
package olx.modules.category.data.datasource.openapi.saveinterests;

import olx.data.responses.StatusModel;
import olx.data.responses.mappers.ApiToDataMapper;

/**
 * Mapper from response to model
 *
 * @see olx.data.responses.mappers.ApiToDataMapper
 */
public class OpenApiSaveInterestsDataMapper implements ApiToDataMapper<StatusModel, OpenApiSaveInterestsResponse> {

    @Override
    public StatusModel transform (OpenApiSaveInterestsResponse response) {
        if (response == null) {
            throw new IllegalArgumentException(getClass().toString().toUpperCase() + "- RESPONSE IS NULL");
        }

        StatusModel result = new StatusModel();
        // A null status field throws NullPointerException here, before any field of the result is
        // set.
        result.code = response.status.code;
        result.message = response.status.message;

        return result;
    }
}
