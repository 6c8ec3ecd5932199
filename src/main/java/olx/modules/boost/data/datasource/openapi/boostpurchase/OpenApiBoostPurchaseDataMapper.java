/*
 * Converts a parsed boost purchase reply into a BoostPurchaseModel by copying its status, data and
 * error sections field by field. Each model section is created only when the matching reply
 * section is non-null, so a section missing from the reply stays null in the result.
 */
package olx.modules.boost.data.datasource.openapi.boostpurchase;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.boost.data.models.response.BoostPurchaseModel;

/**
 * Class is responsible to map received boost purchase response from server to purchase model.
 */
public class OpenApiBoostPurchaseDataMapper implements ApiToDataMapper<BoostPurchaseModel, OpenApiBoostPurchaseResponse> {

    /**
     * Mappper to tranform api data to BoostPurcahse model
     */
    @Override
    public BoostPurchaseModel transform(OpenApiBoostPurchaseResponse apiData) {

        // A null reply is rejected with an IllegalArgumentException instead of being mapped to an
        // empty model.
        if (apiData == null) {
            throw new IllegalArgumentException(BoostPurchaseModel.class + "- BoostPurchaseModel is null");
        }

        final BoostPurchaseModel response = new BoostPurchaseModel();

        try {

            if (apiData.status != null) {
                response.status = new BoostPurchaseModel.Status();
                response.status.code = apiData.status.code;
                response.status.message = apiData.status.message;
            }
            if (apiData.data != null) {
                response.data = new BoostPurchaseModel.Data();
                response.data.adPerformanceLink = apiData.data.adPerformanceLink;
                response.data.sessionId = apiData.data.sessionId;
                response.data.url = apiData.data.url;
                // Snake-case reply fields map onto camel-case model fields here, so
                // new_expiry_date becomes newExpiryDate and new_post_date becomes newPostDate.
                response.data.newExpiryDate = apiData.data.new_expiry_date;
                response.data.newPostDate = apiData.data.new_post_date;
            }
            if (apiData.error != null) {
                response.error = new BoostPurchaseModel.Error();
                response.error.type = apiData.error.type;
                response.error.message = apiData.error.message;

            }

        } catch (Exception e) {
            // Any exception raised while copying is printed and swallowed. The model is still
            // returned, holding whatever sections were filled before the failure.
            e.printStackTrace();
        }
        return response;
    }
}
