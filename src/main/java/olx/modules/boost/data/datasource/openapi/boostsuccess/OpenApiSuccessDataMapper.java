/*
 * Converts a parsed boost success reply into a BoostSuccessModel, copying its status, error and
 * data sections into newly created model sections. Status and error are copied only when the reply
 * contains them; otherwise those sections stay null in the result.
 */
package olx.modules.boost.data.datasource.openapi.boostsuccess;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.boost.data.models.response.BoostSuccessModel;

/**
 * Class is responsible to map received boostsuccess response from server to success model.
 */
public class OpenApiSuccessDataMapper implements ApiToDataMapper<BoostSuccessModel, OpenApiSuccessResponse> {

    @Override
    public BoostSuccessModel transform(OpenApiSuccessResponse apiData) {

        // A null reply is rejected with an IllegalArgumentException rather than mapped to an empty
        // model.
        if (apiData == null) {
            throw new IllegalArgumentException(BoostSuccessModel.class + "- BoostSuccesMode is null");
        }

        final BoostSuccessModel response = new BoostSuccessModel();

        try {
            if (apiData.status != null) {
                response.status = new BoostSuccessModel.Status();
                response.status.code = apiData.status.code;
                response.status.message = apiData.status.message;
            }

            if (apiData.error != null) {
                response.error = new BoostSuccessModel.Error();
                response.error.type = apiData.error.type;
                response.error.message = apiData.error.message;
            }

            if (apiData != null) {
                response.data = new BoostSuccessModel.Data();
                response.data.adPerformanceLink = apiData.data.adPerformanceLink;
                response.data.sessionId = apiData.data.sessionId;
                response.data.url = apiData.data.url;
                // Snake-case reply keys become camel-case model fields, so new_expiry_date maps to
                // newExpiryDate and new_post_date to newPostDate.
                response.data.newExpiryDate = apiData.data.new_expiry_date;
                response.data.newPostDate = apiData.data.new_post_date;

            }
        }catch (Exception e) {
            // An exception raised while copying is printed and swallowed. The model is still
            // returned, holding the sections filled before the exception.
            e.printStackTrace();
        }

        return response;
    }
}
