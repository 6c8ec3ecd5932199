/*
 * Turns a parsed bad-request body into a FacebookLinkModel, so a failed link is returned in the
 * same type as a successful one. A null body raises IllegalArgumentException. Otherwise the code,
 * detail, status and title of its error block are copied into a new Error, and only the error part
 * of the result is set.
 */
package olx.modules.facebook.data.datasource.openapi;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.facebook.data.models.FacebookBadRequestModel;
import olx.modules.facebook.data.models.response.FacebookLinkModel;

public class OpenApiFacebookBadRequestDataMapper implements ApiToDataMapper<FacebookLinkModel,FacebookBadRequestModel> {
    @Override
    public FacebookLinkModel transform(FacebookBadRequestModel response) {

        if(response==null){
            throw new IllegalArgumentException(getClass().toString().toUpperCase() + "- RESPONSE IS NULL");
        }
        FacebookLinkModel facebookLinkModel = new FacebookLinkModel();
        FacebookLinkModel.Error error = new FacebookLinkModel.Error();

        error.code=response.error.code;
        error.detail=response.error.detail;
        error.status=response.error.status;
        error.title=response.error.title;

        facebookLinkModel.error = error;

        return facebookLinkModel;

    }
}
