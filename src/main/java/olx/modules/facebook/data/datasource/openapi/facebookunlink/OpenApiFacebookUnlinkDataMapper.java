/*
 * Converts a deserialized unlink API response into a FacebookUnlinkModel. It copies the status
 * code, message and type from the data part, and the four error fields from the error part. The
 * result always has non-null data and status objects, so callers can read them even when the
 * response had no data. The error object is set only when the response carried one.
 */
package olx.modules.facebook.data.datasource.openapi.facebookunlink;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.facebook.data.models.response.FacebookLinkModel;
import olx.modules.facebook.data.models.response.FacebookUnlinkModel;

public class OpenApiFacebookUnlinkDataMapper implements ApiToDataMapper<FacebookUnlinkModel,
        OpenApiFacebookUnlinkResponse> {

    @Override
    public FacebookUnlinkModel transform(OpenApiFacebookUnlinkResponse response) {

        // A null response is rejected with an IllegalArgumentException instead of being mapped to
        // an empty model.
        if (response == null) {
            throw new IllegalArgumentException(FacebookLinkModel.class +
                    " - FacebookUnlinkModel response is null");
        }

        FacebookUnlinkModel facebookUnlinkModel = new FacebookUnlinkModel();
        facebookUnlinkModel.data = new FacebookUnlinkModel.Data();
        facebookUnlinkModel.data.status = new FacebookUnlinkModel.Data.StatusUnlink();
        if (response.data != null) {
            facebookUnlinkModel.data.status.code = response.data.status.code;
            facebookUnlinkModel.data.status.message = response.data.status.message;
            facebookUnlinkModel.data.type = response.data.type;
        }

        if (response.error != null) {
            facebookUnlinkModel.error = new FacebookUnlinkModel.Error();
            facebookUnlinkModel.error.code = response.error.code;
            facebookUnlinkModel.error.detail = response.error.detail;
            facebookUnlinkModel.error.status = response.error.status;
            facebookUnlinkModel.error.title = response.error.title;
        }
        return facebookUnlinkModel;
    }
}
