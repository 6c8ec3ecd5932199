/*
 * Converts a check-VAS API response into a CheckVasModel whose status and data objects are always
 * non-null. It copies the status fields and the error text, and parses the credits and price
 * strings into floats. Only a null response throws; parts that are absent leave the model's
 * defaults.
 */
package olx.modules.redemption.data.datasource.openapi.checkvas;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.redemption.data.models.response.CheckVasModel;

public class OpenApiCheckVasDataMapper implements ApiToDataMapper<CheckVasModel, OpenApiCheckVasResponse> {

    @Override
    public CheckVasModel transform(OpenApiCheckVasResponse response) {
        if (response == null) throw new IllegalArgumentException(
                CheckVasModel.class +
                        " - PaymentCheckVasResponse response is null");

        CheckVasModel model = new CheckVasModel();
        model.status = new CheckVasModel.Status();
        if (response.status != null) {
            model.status.code = response.status.code;
            model.status.message = response.status.message;
        }

        model.data = new CheckVasModel.Data();
        if (response.data != null) {
            // Because parseFloat maps null or non-numeric text to 0.0f, a missing price and a
            // price of "0" end up the same.
            model.data.credits = parseFloat(response.data.credits);
            model.data.price = parseFloat(response.data.price);
            model.data.alog = response.data.alog;
        }

        model.error = response.error;
        return model;
    }

    /**
     * Float.parseFloat throws NullPointerException or NumberFormatException on bad input and
     * either one is swallowed, so "3.5" gives 3.5f while "n/a" gives 0.0f.
     */
    protected float parseFloat(String floatString) {
        float output = 0.0f;
        try {
            output = Float.parseFloat(floatString);
        } catch (Exception e) {
        }
        return output;
    }
}
