package olx.modules.facebook.presentation.presenters;

import olx.modules.facebook.presentation.view.FacebookUnlinkView;
import olx.presentation.LoadablePresenter;

/**
 * Interface that represents a Presenter in a model view presenter (MVP) pattern.
 *
 */
public interface FacebookUnlinkPresenter extends LoadablePresenter<FacebookUnlinkView> {
  /**
   * Start unlinking Facebook process to server.
   *
   * @param userId The user id.
   * @param facebookToken Facebook access token.
   */
  public void startFacebookUnlink(String userId, String facebookToken);
}
