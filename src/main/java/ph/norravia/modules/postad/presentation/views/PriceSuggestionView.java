/*
 * Form view that shows a price suggestion; PriceSuggestionPresenter passes null when no suggestion
 * is available.
 */
package ph.norravia.modules.postad.presentation.views;

import ph.norravia.modules.postad.data.models.response.PriceSuggestionModel;

public interface PriceSuggestionView extends PostAdFormView {

    void suggestPrice(PriceSuggestionModel suggestionPayload);
}
