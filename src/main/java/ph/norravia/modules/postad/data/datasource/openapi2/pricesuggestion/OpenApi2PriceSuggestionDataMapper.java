/*
 * Maps the price-suggestion reply to a PriceSuggestionModel, reading the lower and upper bounds
 * from the doubly nested data block and using 0 for any bound the reply leaves out.
 */
package ph.norravia.modules.postad.data.datasource.openapi2.pricesuggestion;

import olx.data.responses.mappers.ApiToDataMapper;

import ph.norravia.modules.postad.data.models.response.PriceSuggestionModel;

public class OpenApi2PriceSuggestionDataMapper implements ApiToDataMapper<PriceSuggestionModel, OpenApi2PriceSuggestionResponse> {


    @Override
    public PriceSuggestionModel transform(OpenApi2PriceSuggestionResponse inputResponse) {
        PriceSuggestionModel outputModel = new PriceSuggestionModel();
        if (inputResponse != null && inputResponse.data != null) {
            // A null reply or a null outer data block leaves both bounds at the model's defaults.
            outputModel.priceFrom = inputResponse.data.data.priceFrom != null ? inputResponse.data.data.priceFrom : 0;
            outputModel.priceTo = inputResponse.data.data.priceTo != null ? inputResponse.data.data.priceTo : 0;
        }
        return outputModel;
    }
}
