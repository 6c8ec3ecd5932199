/*
 * View contract for reactivation, adding one success callback with the reactivated model to the
 * inherited loading and error callbacks.
 */
package ph.norravia.modules.reactivate.presentation;

import ph.norravia.modules.p24.presentation.view.LoadDataView;
import ph.norravia.modules.reactivate.data.models.response.ReactivateModel;

public interface ReactivateView extends LoadDataView{
    void successfulReactivateAd(ReactivateModel data);
}
