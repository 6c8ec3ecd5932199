/*
 * Presenter contract for a user profile view: it adds startViewProfile, which takes the user id to
 * load, to the loadable presenter lifecycle.
 */
package olx.modules.userprofile.presentation.presenters;

import olx.modules.userprofile.presentation.views.UserProfileView;
import olx.presentation.LoadablePresenter;

public interface ViewProfilePresenter extends LoadablePresenter<UserProfileView> {
    void startViewProfile(String userId);
}
