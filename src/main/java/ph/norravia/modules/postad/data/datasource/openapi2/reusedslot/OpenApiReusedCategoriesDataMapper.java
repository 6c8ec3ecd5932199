/*
 * Maps the reused-categories reply to a ReusedCategoriesModel. The limit and the remaining, free,
 * paid and used slot counts each default to 0 when absent, and the alog string defaults to empty.
 * A null reply or a null data block leaves the model as it was constructed.
 */
package ph.norravia.modules.postad.data.datasource.openapi2.reusedslot;

import olx.data.responses.mappers.ApiToDataMapper;

import ph.norravia.modules.postad.data.models.response.ReusedCategoriesModel;

public class OpenApiReusedCategoriesDataMapper implements ApiToDataMapper<ReusedCategoriesModel, OpenApiReusedCategoriesResponse> {


    @Override
    public ReusedCategoriesModel transform(OpenApiReusedCategoriesResponse inputResponse) {
        ReusedCategoriesModel outputModel = new ReusedCategoriesModel();
        if (inputResponse != null && inputResponse.data != null) {
            outputModel.limit = inputResponse.data.limit != null ? inputResponse.data.limit : 0;
            outputModel.remaining = inputResponse.data.remaining != null ? inputResponse.data.remaining : 0;
            outputModel.remaining_free = inputResponse.data.remaining_free != null ? inputResponse.data.remaining_free : 0;
            outputModel.remaining_paid = inputResponse.data.remaining_paid != null ? inputResponse.data.remaining_paid : 0;
            outputModel.used_slots = inputResponse.data.used_slots != null ? inputResponse.data.used_slots : 0;
            // The alog value sits one level deeper, inside data.alog, so it is read from that
            // nested object rather than from data itself.
            outputModel.alog = inputResponse.data.alog.alog != null ? inputResponse.data.alog.alog : "";
        }
        return outputModel;
    }
}
