/*
 * Turns the ad-slot consumption reply into a ConsumeAdSlotModel. The status code and message are
 * copied, using 0 and an empty string when either is absent. The view and edit links are parsed
 * into Uri values that carry the device token. transform calls appendToken once for each link that
 * is present, and a missing status, data block or link leaves that part of the model untouched.
 */
package ph.norravia.modules.postad.data.datasource.openapi2.consumeadslot;

import android.net.Uri;

import olx.data.responses.mappers.ApiToDataMapper;

import ph.norravia.modules.postad.data.models.response.ConsumeAdSlotModel;

import pl.velvolin.logic.UserManager;

public class OpenApiConsumeAdSlotDataMapper implements ApiToDataMapper<ConsumeAdSlotModel, OpenApiConsumeAdSlotResponse> {
    /**
     * Keys that tell appendToken which query parameters to add; transform passes the matching one
     * with each link.
     */
    private static final String LINK_EDIT = "edit";
    private static final String LINK_VIEW = "view";


    @Override
    public ConsumeAdSlotModel transform(OpenApiConsumeAdSlotResponse inputResponse) {
        ConsumeAdSlotModel outputModel = new ConsumeAdSlotModel();
        if (inputResponse != null && inputResponse.status != null) {
            outputModel.code = inputResponse.status.code != null ? inputResponse.status.code : 0;
            outputModel.message = inputResponse.status.message != null ? inputResponse.status.message : "";
        }

        if (inputResponse != null && inputResponse.data != null && inputResponse.data.links != null) {
            if (inputResponse.data.links.view != null) {
                outputModel.viewLink = appendToken(LINK_VIEW, inputResponse.data.links.view);
            }
            if (inputResponse.data.links.edit != null) {
                outputModel.editLink = appendToken(LINK_EDIT, inputResponse.data.links.edit);
            }
        }

        return outputModel;
    }

    /**
     * Parses inputLink and adds query parameters by link kind: a view link gets only token, an
     * edit link gets json=1 and then token, and any other name returns the link parsed but
     * unchanged. Example: an edit link "/a/5" becomes "/a/5?json=1&token=" followed by the device
     * token.
     */
    public Uri appendToken(String linkName, String inputLink) {
        Uri outputUri = null;
        switch (linkName) {
            case LINK_VIEW:
                outputUri = Uri.parse(inputLink).buildUpon()
                        .appendQueryParameter("token", UserManager.getDeviceToken())
                        .build();
                break;
            case LINK_EDIT:
                outputUri = Uri.parse(inputLink).buildUpon()
                        .appendQueryParameter("json", "1")
                        .appendQueryParameter("token", UserManager.getDeviceToken())
                        .build();
                break;
            default:
                outputUri = Uri.parse(inputLink);
        }
        return outputUri;
    }
}
