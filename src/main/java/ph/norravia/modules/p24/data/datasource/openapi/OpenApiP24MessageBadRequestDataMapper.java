/*
 * Turns a parsed bad-request body into a P24MessageModel that carries only an error, copying the
 * error's message and type into it.
 */
package ph.norravia.modules.p24.data.datasource.openapi;

import olx.data.responses.mappers.ApiToDataMapper;

import ph.norravia.modules.p24.data.models.P24MessageBadRequestModel;
import ph.norravia.modules.p24.data.models.response.P24MessageModel;

public class OpenApiP24MessageBadRequestDataMapper implements ApiToDataMapper<P24MessageModel, P24MessageBadRequestModel> {


    @Override
    public P24MessageModel transform(P24MessageBadRequestModel response) {
         // A null response throws IllegalArgumentException. A response whose error is null instead
         // throws NullPointerException at the field reads below.
         if (response == null) {
            throw new IllegalArgumentException("" + this.getClass().toString().toUpperCase() + "- RESPONSE IS NULL");
        }
        P24MessageModel p24MessageModel = new P24MessageModel();
        p24MessageModel.error = new P24MessageModel.Error();
        p24MessageModel.error.msg = response.error.message;
        p24MessageModel.error.type = response.error.type;
        return p24MessageModel;
    }
}
