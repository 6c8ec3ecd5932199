package ph.norravia.modules.p24.data.datasource.openapi.message;

import olx.data.responses.mappers.ApiToDataMapper;

import ph.norravia.modules.p24.data.models.response.P24MessageModel;

public class OpenApiP24MessageDataMapper implements ApiToDataMapper<P24MessageModel, OpenApiP24MessageResponse> {

    /**
     * Rejects a null response with IllegalArgumentException. Otherwise it copies the six sender
     * and listing fields one to one and leaves any error on the response unmapped.
     */
    @Override
    public P24MessageModel transform(OpenApiP24MessageResponse response) {

        if (response == null) {
            throw new IllegalArgumentException("" + P24MessageModel.class + " - P24MessageModel response is null");
        }
        P24MessageModel mP24MessageModel = new P24MessageModel();

        mP24MessageModel.fromEmailAddress = response.fromEmailAddress;
        mP24MessageModel.fromMobileNumber = response.fromMobileNumber;
        mP24MessageModel.fromName = response.fromName;
        mP24MessageModel.leadType = response.leadType;
        mP24MessageModel.listingNumber = response.listingNumber;
        mP24MessageModel.message = response.message;

        return mP24MessageModel;
    }
}
