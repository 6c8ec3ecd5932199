/*
 * View contract for the message screen: the loading and error callbacks of LoadDataView, plus a
 * success callback carrying the P24MessageModel.
 */
package ph.norravia.modules.p24.presentation;

import ph.norravia.modules.p24.data.models.response.P24MessageModel;
import ph.norravia.modules.p24.presentation.view.LoadDataView;

public interface P24MessageView extends LoadDataView {
  void successP24MessageResult(P24MessageModel result);
}
