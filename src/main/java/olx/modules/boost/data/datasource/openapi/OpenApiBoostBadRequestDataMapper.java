/*
 * Turns a parsed bad-request body into a BoostPackageModel carrying only an error, copying its
 * code, detail, status and title; the model's status and data stay null.
 */
package olx.modules.boost.data.datasource.openapi;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.boost.data.models.BoostPackageBadRequest;
import olx.modules.boost.data.models.response.BoostPackageModel;

public class OpenApiBoostBadRequestDataMapper implements ApiToDataMapper<BoostPackageModel, BoostPackageBadRequest>
{
    public OpenApiBoostBadRequestDataMapper() {
    }

    @Override
    public BoostPackageModel transform(BoostPackageBadRequest boostPackageBadRequest)
    {
        // A null body is rejected outright; the body's error must be non-null too, as its fields
        // are read unchecked.
        if (boostPackageBadRequest == null)
        {
            throw new IllegalArgumentException(getClass().toString().toUpperCase() + "- " + "RESPONSE IS NULL");
        }
        BoostPackageModel boostPackageModel = new BoostPackageModel();
        BoostPackageModel.Error error = new BoostPackageModel.Error();
        error.code = boostPackageBadRequest.error.code;
        error.detail = boostPackageBadRequest.error.detail;
        error.status = boostPackageBadRequest.error.status;
        error.title = boostPackageBadRequest.error.title;
        boostPackageModel.error = error;
        return boostPackageModel;
    }
}
