/*
 * Converts a payment-start response into a PaymentStartModel. Unlike the check mappers, it creates
 * status, data and error only when the response contains them, so any of the three may be null in
 * the result. The error is read from inside data, so a response without data also yields no error.
 */
package olx.modules.redemption.data.datasource.openapi.paymentstart;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.redemption.data.models.response.PaymentStartModel;

public class OpenApiPaymentStartDataMapper implements ApiToDataMapper<PaymentStartModel, OpenApiPaymentStartResponse> {

    @Override
    public PaymentStartModel transform(OpenApiPaymentStartResponse response) {
        if (response == null) throw new IllegalArgumentException(
                PaymentStartModel.class +
                        " - PaymentCheckVasResponse response is null");

        PaymentStartModel model = new PaymentStartModel();
        if (response.status != null) {
            model.status = new PaymentStartModel.Status();
            model.status.code = response.status.code;
            model.status.message = response.status.message;
        }

        if (response.data != null) {
            model.data = new PaymentStartModel.Data();
            model.data.url = response.data.url;
            model.data.sessionId = response.data.sessionId;

            // The error sits nested in the response's data rather than at the top level, so it is
            // copied only inside this branch.
            if (response.data.error != null) {
                model.error = new PaymentStartModel.Error();
                model.error.type = response.data.error.type;
                model.error.message = response.data.error.message;
            }
        }

        return model;
    }
}
