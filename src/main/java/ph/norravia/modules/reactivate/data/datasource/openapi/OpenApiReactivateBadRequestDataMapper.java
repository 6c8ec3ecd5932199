/*
 * Turns a parsed error body into a ReactivateModel that carries only an error, with its message
 * and one of two types. A null input throws IllegalArgumentException, with the upper-cased class
 * string in the message.
 */
package ph.norravia.modules.reactivate.data.datasource.openapi;

import olx.data.responses.mappers.ApiToDataMapper;

import ph.norravia.modules.reactivate.data.models.ReactivateBadRequestModel;
import ph.norravia.modules.reactivate.data.models.response.ReactivateModel;

public class OpenApiReactivateBadRequestDataMapper implements ApiToDataMapper<ReactivateModel, ReactivateBadRequestModel> {

    @Override
    public ReactivateModel transform(ReactivateBadRequestModel reactivateBadRequestModel) {
        if (reactivateBadRequestModel == null) {
            throw new IllegalArgumentException(
                    this.getClass().toString().toUpperCase() + "- RESPONSE IS NULL"
            );
        }

        ReactivateModel reactivateModel = new ReactivateModel();
        reactivateModel.error = new ReactivateModel.Error();
        // Expects the input's error object and its type to be non-null; a missing error object
        // fails on this line, a missing type on the next.
        reactivateModel.error.msg = reactivateBadRequestModel.error.message;
        // The type must match the enum constant name exactly. "ForbiddenException" maps to
        // ForbiddenException, while any other string, even "forbiddenexception", maps to
        // BadRequestException.
        if(reactivateBadRequestModel.error.type.equals(ReactivateModel.ERROR_TYPE.ForbiddenException.name())) {
            reactivateModel.error.type = ReactivateModel.ERROR_TYPE.ForbiddenException;
        }else{
            reactivateModel.error.type = ReactivateModel.ERROR_TYPE.BadRequestException;
        }
        return reactivateModel;
    }
}
