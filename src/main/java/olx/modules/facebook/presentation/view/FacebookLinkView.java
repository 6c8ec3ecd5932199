/*
 * Contract for a view that inherits LoadDataView and is handed the FacebookLinkModel once a link
 * request produces one.
 */
package olx.modules.facebook.presentation.view;

import olx.modules.facebook.data.models.response.FacebookLinkModel;
import olx.modules.facebook.presentation.LoadDataView;

public interface FacebookLinkView extends LoadDataView {
  /**
   * Shows the Facebook Link data.
   */
  void displayFacebookLinkResult(FacebookLinkModel model);
}
