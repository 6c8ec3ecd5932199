/*
 * Builds the post-ad result from the request that was sent and the reply that came back. The
 * category id is read from the request's values, and the remaining fields are copied from the
 * reply, with the edit and view links built around the device token from UserManager. A null
 * request or a null reply leaves its matching fields at whatever the model holds after
 * construction.
 */
package ph.norravia.modules.postad.data.datasource.i2.postad;

import ph.norravia.modules.postad.data.models.request.PostAdRequest;
import ph.norravia.modules.postad.data.models.response.PostAdResponseModel;

import pl.velvolin.data.net.responses.AddAdResponse;
import pl.velvolin.logic.UserManager;

public class PostAdResponseMapper {

    public PostAdResponseModel transform(PostAdRequest inputRequestModel, AddAdResponse inputResponseModel) {
        PostAdResponseModel outputResponseModel = new PostAdResponseModel();

        // The category comes from the request, not the reply, so it is set even when the reply is
        // null.
        if (inputRequestModel != null && inputRequestModel.values != null && inputRequestModel.values.get("category_id") != null) {
            outputResponseModel.categoryId = inputRequestModel.values.get("category_id").value;
        }

        if (inputResponseModel != null) {
            outputResponseModel.adId = inputResponseModel.adId;
            outputResponseModel.isLogged = inputResponseModel.isLogged;
            outputResponseModel.isNewUser = inputResponseModel.isNewUser();
            outputResponseModel.dataUrl = inputResponseModel.dataUrl;
            outputResponseModel.statusDetails = inputResponseModel.statusDetails;
            // Each link getter is passed the device token as UserManager returns it while this
            // mapping runs, and the token is fetched separately for the edit link and the view
            // link.
            outputResponseModel.editAdUrl = inputResponseModel.getEditAdUrl(UserManager.getDeviceToken());
            outputResponseModel.viewAdUrl = inputResponseModel.getViewAdUrl(UserManager.getDeviceToken());
            outputResponseModel.paymentUrl = inputResponseModel.getPaymentUrl();
            outputResponseModel.remaining_paid = inputResponseModel.remaining_paid;
        }
        return outputResponseModel;
    }
}
