package olx.modules.facebook.presentation.presenters;

import olx.modules.facebook.presentation.view.FacebookLinkView;
import olx.presentation.LoadablePresenter;

/**
 * Interface that represents a Presenter in a model view presenter (MVP) pattern.
 *
 */
public interface FacebookLinkPresenter extends LoadablePresenter<FacebookLinkView> {
  /**
   * Start linking Facebook process to server.
   *
   * @param userId The user id.
   * @param facebookToken Facebook access token.
   */
  public void startFacebookLink(String userId, String facebookToken);
}
