/*
 * Turns a save-interests response into a status model, and rejects a null response with an
 * IllegalArgumentException whose message holds the upper-cased class string.
 */
package olx.modules.category.data.datasource.openapi2.saveinterests;

import olx.data.responses.StatusModel;
import olx.data.responses.mappers.ApiToDataMapper;

public class OpenApi2SaveInterestsDataMapper implements ApiToDataMapper<StatusModel, OpenApi2SaveInterestsResponse> {
    @Override
    public StatusModel transform(OpenApi2SaveInterestsResponse apiModel) {
        if (apiModel == null) {
            throw new IllegalArgumentException(getClass().toString().toUpperCase() + "- RESPONSE IS NULL");
        }

        // The response's own fields are never read, so any non-null response maps to code 1 and
        // message "success".
        StatusModel model = new StatusModel();

        if (apiModel != null) {
            //TODO change hard coded values to constants.
            model.code = 1;
            model.message = "success";
        }

        return model;
    }
}
