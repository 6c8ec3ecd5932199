/*
 * Load-data view that also receives the model returned when an ad slot is consumed.
 */
package ph.norravia.modules.postad.presentation.views;

import olx.modules.userprofile.presentation.LoadDataView;

import ph.norravia.modules.postad.data.models.response.ConsumeAdSlotModel;

public interface ConsumeAdSlotView extends LoadDataView {
    void displayConsumeAdSlotResult(ConsumeAdSlotModel result);
}
