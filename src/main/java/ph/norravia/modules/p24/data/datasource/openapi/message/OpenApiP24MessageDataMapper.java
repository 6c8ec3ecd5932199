/*
 * Copies the six string fields of a successful message response into a new P24MessageModel and
 * rejects a null response with IllegalArgumentException.
 */
package ph.norravia.modules.p24.data.datasource.openapi.message;

import olx.data.responses.mappers.ApiToDataMapper;

import ph.norravia.modules.p24.data.models.response.P24MessageModel;

public class OpenApiP24MessageDataMapper implements ApiToDataMapper<P24MessageModel, OpenApiP24MessageResponse> {

    @Override
    public P24MessageModel transform(OpenApiP24MessageResponse response) {

        if (response == null) {
            throw new IllegalArgumentException("" + P24MessageModel.class + " - P24MessageModel response is null");
        }
        P24MessageModel p24MessageModel = new P24MessageModel();

        // The response's nested error is not carried over, so an error sent alongside these fields
        // is dropped here.
        p24MessageModel.fromEmailAddress = response.fromEmailAddress;
        p24MessageModel.fromMobileNumber = response.fromMobileNumber;
        p24MessageModel.fromName = response.fromName;
        p24MessageModel.leadType = response.leadType;
        p24MessageModel.listingNumber = response.listingNumber;
        p24MessageModel.message = response.message;

        return p24MessageModel;
    }
}
