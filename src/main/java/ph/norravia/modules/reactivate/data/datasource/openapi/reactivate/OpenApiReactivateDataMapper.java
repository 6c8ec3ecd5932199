/*
 * Copies an OpenApiReactivateResponse into a ReactivateModel. The status code and message are
 * always copied, and the paywall fields are copied only when the response has a data block. The
 * response's type field is not carried over. A null response throws IllegalArgumentException
 * instead of returning an empty model, so callers get either a filled status or an exception.
 */
package ph.norravia.modules.reactivate.data.datasource.openapi.reactivate;

import olx.data.responses.mappers.ApiToDataMapper;

import ph.norravia.modules.reactivate.data.models.response.ReactivateModel;

public class OpenApiReactivateDataMapper implements ApiToDataMapper<ReactivateModel, OpenApiReactivateResponse> {
    @Override
    public ReactivateModel transform(OpenApiReactivateResponse openApiReactivateResponse) {
        if (openApiReactivateResponse == null) {
            // The message starts with the class's toString, e.g. "class
            // ph.norravia.modules.reactivate.data.models.response.ReactivateModel - ...".
            throw new IllegalArgumentException(ReactivateModel.class + " - ReactivateModel response is null");
        }
        else {
            ReactivateModel reactivateModel = new ReactivateModel();
            reactivateModel.status = new ReactivateModel.ReactivateStatus();
            // Expects the response to have a status object; without one this line throws
            // NullPointerException.
            reactivateModel.status.code = openApiReactivateResponse.status.code;
            reactivateModel.status.message = openApiReactivateResponse.status.message;

            // When the response has no data block, reactivateModel.data is left as ReactivateModel
            // sets it by default, so readers must check it before using it.
            if(openApiReactivateResponse.data != null) {
                reactivateModel.data = new ReactivateModel.PaywallData();
                reactivateModel.data.status = openApiReactivateResponse.data.status;
                reactivateModel.data.dataurl = openApiReactivateResponse.data.dataurl;
                reactivateModel.data.remaining = openApiReactivateResponse.data.remaining;
                reactivateModel.data.remaining_paid = openApiReactivateResponse.data.remaining_paid;
                reactivateModel.data.remaining_slots = openApiReactivateResponse.data.remaining_slots;
            }
            return reactivateModel;
        }
    }
}
