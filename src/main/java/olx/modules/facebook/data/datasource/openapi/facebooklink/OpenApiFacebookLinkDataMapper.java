/*
 * Copies a parsed link response into a FacebookLinkModel field by field, building new nested Data,
 * ProfileData, StatusLink and Error objects rather than reusing the Jackson classes. A null
 * response raises IllegalArgumentException; any other input returns a model whose data is at least
 * an empty Data.
 */
package olx.modules.facebook.data.datasource.openapi.facebooklink;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.facebook.data.models.response.FacebookLinkModel;

public class OpenApiFacebookLinkDataMapper implements ApiToDataMapper<FacebookLinkModel, OpenApiFacebookLinkResponse> {
    @Override
    public FacebookLinkModel transform(OpenApiFacebookLinkResponse response) {

        if (response == null) {
            throw new IllegalArgumentException(FacebookLinkModel.class + " - FacebookLinkModel response is null");
        }

        FacebookLinkModel model = new FacebookLinkModel();

        model.data = new FacebookLinkModel.Data();

        // Any exception while copying, such as a missing data or status block, is printed and then
        // caught, and the model keeps what was copied before it; for example, with response.data
        // null the result carries the error and an empty ProfileData but no status or type.
        try {
            // The error block is copied first, so an answer without data still carries it.
            if (response.error != null) {
                model.error = new FacebookLinkModel.Error();
                model.error.code = response.error.code;
                model.error.detail = response.error.detail;
                model.error.status = response.error.status;
                model.error.title = response.error.title;
            }

            model.data.data = new FacebookLinkModel.Data.ProfileData();
            model.data.data.email = response.data.data.email;
            model.data.data.id = response.data.data.id;
            model.data.data.link = response.data.data.link;
            model.data.data.name = response.data.data.name;
            model.data.data.profile_photo = response.data.data.profile_photo;


            model.data.status = new FacebookLinkModel.Data.StatusLink();
            model.data.status.code = response.data.status.code;
            model.data.status.message = response.data.status.message;



            model.data.type = response.data.type;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return model;
    }
}
