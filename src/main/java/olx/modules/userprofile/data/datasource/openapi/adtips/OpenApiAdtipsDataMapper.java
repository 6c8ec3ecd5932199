/*
 * Converts a deserialized OpenApiAdTipsResponse into an AdTipsModel by copying the fields of its
 * top-level data object. The nested tip and status objects are rebuilt only when they are present.
 */
package olx.modules.userprofile.data.datasource.openapi.adtips;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.userprofile.data.models.response.AdTipsModel;
import olx.modules.userprofile.data.models.response.ViewProfileModel;

public class OpenApiAdtipsDataMapper implements ApiToDataMapper<AdTipsModel, OpenApiAdTipsResponse> {
    @Override
    public AdTipsModel transform(OpenApiAdTipsResponse response) {
        // A null response is rejected with IllegalArgumentException, so the method never returns
        // an empty model.
        if (response == null) {
            throw new IllegalArgumentException(ViewProfileModel.class + " - AdTipsResponse  response is null");
        }
        AdTipsModel adTipsModel = new AdTipsModel();
        // Expects data present; a missing data.data or data.status leaves that part null.
        adTipsModel.type = response.data.type;
        adTipsModel.error = response.data.error;
        if (response.data.data != null) {
            adTipsModel.data = new AdTipsModel.Data();
            adTipsModel.data.message = response.data.data.message;
            adTipsModel.data.title = response.data.data.title;
        }
        if (response.data.status != null) {
            adTipsModel.status = new AdTipsModel.Status();
            // The code is a primitive int, so a reply with no code in its status arrives here as
            // 0.
            adTipsModel.status.code = response.data.status.code;
            adTipsModel.status.message = response.data.status.message;
        }

        return adTipsModel;
    }
}
