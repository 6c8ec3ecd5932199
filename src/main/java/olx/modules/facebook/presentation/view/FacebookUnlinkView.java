/*
 * Contract for a view that inherits LoadDataView and is handed the FacebookUnlinkModel once an
 * unlink request produces one.
 */
package olx.modules.facebook.presentation.view;

import olx.modules.facebook.data.models.response.FacebookUnlinkModel;
import olx.modules.facebook.presentation.LoadDataView;

public interface FacebookUnlinkView extends LoadDataView {

  /**
   * Shows the Facebook Unlink data.
   */
  void displayFacebookUnlinkResult(FacebookUnlinkModel model);
}
